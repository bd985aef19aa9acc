/*
 * Models a query group-by that hangs under one QueryTable and owns a name-keyed collection of
 * QueryColumns. The table link is one-to-one: each side stores the other in a plain field, and
 * that table becomes this object's parent. The column collection is created on the first add and
 * set back to null when it empties. Adds check ownership, duplicates and name clashes before
 * storing, and each added column gets its hasQueryGroupBy back-pointer set here. MIRQueryColumn
 * writes to this queryColumns field directly when it links or renames itself.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Generated model class QueryGroupBy (element type 340). */
@SuppressWarnings("unused")
public class MIRQueryGroupBy extends MIRModelObject
{
	public MIRQueryGroupBy() { }
	public MIRQueryGroupBy(MIRQueryGroupBy source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRQueryGroupBy(this); }
	@Override
	public short getElementType() { return 340; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRQueryGroupBy source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The QueryTable takes precedence as parent, and getParentCount counts it once.
		if (hasQueryTable != null) return hasQueryTable;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasQueryTable != null ? 1 : 0) + super.getParentCount();
	}

	// Link QueryTable (1093) with QueryTable, reverse QueryGroupBy (1097)
	protected transient MIRQueryTable hasQueryTable = null;
	public void addQueryTable(MIRQueryTable child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryGroupBy", "QueryTable"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryGroupBy", "QueryTable"));
		// Refuses a table that already has a different group-by, then refuses a second table on
		// this side. Both sides are written only after every check passes.
		if (child.hasQueryGroupBy != null && !child.hasQueryGroupBy._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "QueryGroupBy"));
		if (hasQueryTable != null) {
			if (hasQueryTable._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryGroupBy", "QueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryGroupBy", "QueryTable"));
		}
		hasQueryTable = child;
		child.hasQueryGroupBy = this;
	}
	public MIRQueryTable getQueryTable() { return hasQueryTable; }
	public boolean removeQueryTable() {
		if (hasQueryTable == null) return false;
		hasQueryTable.hasQueryGroupBy = null;
		hasQueryTable = null;
		return true;
	}

	// Link QueryColumn (2162) with QueryColumn, reverse QueryGroupBy (2163)
	protected transient MIRObjectCollection<MIRQueryColumn> queryColumns = null;
	protected MIRObjectCollection<MIRQueryColumn> getQueryColumnCollection() { queryColumns = MIRObjectCollections.get(queryColumns, MIRSdkCollection.Type.OBJECT); return queryColumns; }
	public SortedSet<MIRQueryColumn> getQueryColumns() { return MIRObjectCollections.sortedSet(queryColumns); }
	public void addQueryColumn(MIRQueryColumn child) { _addQueryColumn(child, false, '/'); }
	public boolean addQueryColumnUniqueName(MIRQueryColumn child) { return _addQueryColumn(child, true, '/'); }
	public boolean addQueryColumnUniqueName(MIRQueryColumn child, char separator) { return _addQueryColumn(child, true, separator); }
	/**
	 * Behaves like MIRQueryColumn's sort-item add. A name clash throws unless unique is true, in
	 * which case the column is renamed using the separator. Returns whether a rename took place.
	 */
	private boolean _addQueryColumn(MIRQueryColumn child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryGroupBy", "QueryColumn"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryGroupBy", "QueryColumn"));
		// A column owned by another group-by is refused. If its back-pointer already names this
		// group-by, the contains test below throws CANNOT_ADD_TWICE instead.
		if (child.hasQueryGroupBy != null && !child.hasQueryGroupBy._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryColumn", "QueryGroupBy"));
		boolean changed = false;
		if (queryColumns != null) {
			if (queryColumns.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryGroupBy", "QueryColumn"));
			// _allowName decides whether the column's name clashes with the existing entries. The
			// check is skipped entirely while queryColumns is null, because a null collection
			// holds no names.
			if (!_allowName(queryColumns, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("QueryGroupBy", getPath(), "QueryColumn", "Name", child.getPath()));
				child._rename(child._setUniqueName(queryColumns, separator));
				changed = true;
			}
		}
		getQueryColumnCollection().add(child);
		child.hasQueryGroupBy = this;
		return changed;
	}
	public int getQueryColumnCount() { return queryColumns == null ? 0 : queryColumns.size(); }
	public boolean containsQueryColumn(MIRQueryColumn item) { return item != null && queryColumns != null && queryColumns.contains(item); }
	public MIRQueryColumn getQueryColumn(String name) { return queryColumns == null ? null : queryColumns.get(name); }
	public Iterator<MIRQueryColumn> getQueryColumnIterator() { return queryColumns == null ? MIRObjectCollections.<MIRQueryColumn>emptySet().iterator() : queryColumns.iterator(); }
	public List<MIRQueryColumn> getQueryColumnByPosition() {
		if (queryColumns == null) return MIRObjectCollections.<MIRQueryColumn>emptyList();
		// A copied list sorted with MIRFeature.ByPosition. The stored collection keeps its own
		// order.
		List<MIRQueryColumn> ret = new ArrayList<MIRQueryColumn>(queryColumns.values());
		MIRObjectCollections.<MIRQueryColumn>sort(ret, MIRFeature.ByPosition);
		return ret;
	}
	public boolean removeQueryColumn(MIRQueryColumn item) {
		// Returns false without side effects for a null item, no collection, or an item that is
		// not in it. Otherwise it also clears the column's back-pointer.
		if (item == null || queryColumns == null || !queryColumns.remove(item)) return false;
		item.hasQueryGroupBy = null;
		if (queryColumns != null && queryColumns.isEmpty()) queryColumns = null;
		return true;
	}
	public void removeQueryColumns() {
		if (queryColumns == null) return;
		// Clears each column's back-pointer over a copied list, then discards the collection
		// rather than removing columns one at a time.
		for (MIRQueryColumn item : new ArrayList<MIRQueryColumn>(queryColumns.values())) { item.hasQueryGroupBy = null; }
		queryColumns = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 340, "QueryGroupBy", false);
			new MIRMetaLink(metaClass, (short) 1093, "QueryTable", true, (byte) 2, (short) 243, (short) 1097);
			new MIRMetaLink(metaClass, (short) 2162, "QueryColumn", false, (byte) 0, (short) 242, (short) 2163);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
