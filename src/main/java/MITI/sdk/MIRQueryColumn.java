/*
 * Models a query column that can belong to one QueryGroupBy and can own a collection of
 * QuerySortItems keyed by name. Links are kept from both ends. The single group-by link is added
 * through the group-by's collection accessor. The sort-item link sets each item's hasQueryColumn
 * back-pointer when the item goes into this column's collection. The collection stays null until
 * the first add and goes back to null when it empties, so every read method checks for null first.
 * A static metaclass records both links under element type 242.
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

/** Generated model class QueryColumn (element type 242). */
@SuppressWarnings("unused")
public class MIRQueryColumn extends MIRTransformationDataAttribute
{
	public MIRQueryColumn() { }
	public MIRQueryColumn(MIRQueryColumn source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRQueryColumn(this); }
	@Override
	public short getElementType() { return 242; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRQueryColumn source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		// The QueryGroupBy stores columns in a collection addressed by name, so it is told the old
		// name before the superclass completes the rename.
		if (hasQueryGroupBy != null && hasQueryGroupBy.queryColumns != null) hasQueryGroupBy.queryColumns.rename(this, oldName);
		super._rename(oldName);
	}

	// Link QueryGroupBy (2163) with QueryGroupBy, reverse QueryColumn (2162)
	protected transient MIRQueryGroupBy hasQueryGroupBy = null;
	/**
	 * Only one group-by per column. The same group-by is reported as CANNOT_ADD_TWICE and a
	 * different one as ALREADY_LINKED. The column goes straight into the group-by's collection,
	 * without the name-collision check that MIRQueryGroupBy.addQueryColumn performs.
	 */
	public void addQueryGroupBy(MIRQueryGroupBy child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryColumn", "QueryGroupBy"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryColumn", "QueryGroupBy"));
		if (hasQueryGroupBy != null) {
			if (hasQueryGroupBy._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryColumn", "QueryGroupBy"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryColumn", "QueryGroupBy"));
		}
		hasQueryGroupBy = child;
		child.getQueryColumnCollection().add(this);
	}
	public MIRQueryGroupBy getQueryGroupBy() { return hasQueryGroupBy; }
	public boolean removeQueryGroupBy() {
		if (hasQueryGroupBy == null) return false;
		if (hasQueryGroupBy.queryColumns != null) { hasQueryGroupBy.queryColumns.remove(this); if (hasQueryGroupBy.queryColumns.isEmpty()) hasQueryGroupBy.queryColumns = null; }
		hasQueryGroupBy = null;
		return true;
	}

	// Link QuerySortItem (2165) with QuerySortItem, reverse QueryColumn (2164)
	protected transient MIRObjectCollection<MIRQuerySortItem> querySortItems = null;
	/**
	 * Every add goes through this accessor. It stores the collection returned by
	 * MIRObjectCollections.get back into the field, and the plain readers below use the field
	 * directly.
	 */
	protected MIRObjectCollection<MIRQuerySortItem> getQuerySortItemCollection() { querySortItems = MIRObjectCollections.get(querySortItems, MIRSdkCollection.Type.OBJECT); return querySortItems; }
	public SortedSet<MIRQuerySortItem> getQuerySortItems() { return MIRObjectCollections.sortedSet(querySortItems); }
	public void addQuerySortItem(MIRQuerySortItem child) { _addQuerySortItem(child, false, '/'); }
	public boolean addQuerySortItemUniqueName(MIRQuerySortItem child) { return _addQuerySortItem(child, true, '/'); }
	public boolean addQuerySortItemUniqueName(MIRQuerySortItem child, char separator) { return _addQuerySortItem(child, true, separator); }
	/**
	 * Shared by the three add variants. unique=false makes a name clash throw NAME_COLLISION.
	 * unique=true renames the item with _setUniqueName, using the given separator ('/' by
	 * default). Returns true only when a rename happened.
	 */
	private boolean _addQuerySortItem(MIRQuerySortItem child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryColumn", "QuerySortItem"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryColumn", "QuerySortItem"));
		// An item already owned by a different column is rejected. An item whose back-pointer
		// already names this column passes this check and is then caught by the contains test
		// below.
		if (child.hasQueryColumn != null && !child.hasQueryColumn._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySortItem", "QueryColumn"));
		boolean changed = false;
		// Duplicate and name checks are skipped while the collection is null, because an empty
		// collection is always stored as null and so cannot hold a clash.
		if (querySortItems != null) {
			if (querySortItems.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryColumn", "QuerySortItem"));
			if (!_allowName(querySortItems, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("QueryColumn", getPath(), "QuerySortItem", "Name", child.getPath()));
				child._rename(child._setUniqueName(querySortItems, separator));
				changed = true;
			}
		}
		// The item is added to the collection before its back-pointer is set, and only after every
		// check has passed, so a thrown exception leaves both sides unchanged.
		getQuerySortItemCollection().add(child);
		child.hasQueryColumn = this;
		return changed;
	}
	public int getQuerySortItemCount() { return querySortItems == null ? 0 : querySortItems.size(); }
	public boolean containsQuerySortItem(MIRQuerySortItem item) { return item != null && querySortItems != null && querySortItems.contains(item); }
	public MIRQuerySortItem getQuerySortItem(String name) { return querySortItems == null ? null : querySortItems.get(name); }
	public Iterator<MIRQuerySortItem> getQuerySortItemIterator() { return querySortItems == null ? MIRObjectCollections.<MIRQuerySortItem>emptySet().iterator() : querySortItems.iterator(); }
	public List<MIRQuerySortItem> getQuerySortItemByPosition() {
		if (querySortItems == null) return MIRObjectCollections.<MIRQuerySortItem>emptyList();
		// Copies the values into a new list before sorting with MIRQuerySortItem.ByPosition, so
		// the name-keyed collection is never reordered.
		List<MIRQuerySortItem> ret = new ArrayList<MIRQuerySortItem>(querySortItems.values());
		MIRObjectCollections.<MIRQuerySortItem>sort(ret, MIRQuerySortItem.ByPosition);
		return ret;
	}
	public boolean removeQuerySortItem(MIRQuerySortItem item) {
		if (item == null || querySortItems == null || !querySortItems.remove(item)) return false;
		item.hasQueryColumn = null;
		// Keeps the rule that an empty collection is stored as null, which the count, lookup and
		// iterator methods depend on.
		if (querySortItems != null && querySortItems.isEmpty()) querySortItems = null;
		return true;
	}
	public void removeQuerySortItems() {
		if (querySortItems == null) return;
		// Iterates over a copy while clearing every item's back-pointer, then drops the whole
		// collection in one step.
		for (MIRQuerySortItem item : new ArrayList<MIRQuerySortItem>(querySortItems.values())) { item.hasQueryColumn = null; }
		querySortItems = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformationDataAttribute.staticGetMetaClass(), (short) 242, "QueryColumn", false);
			new MIRMetaLink(metaClass, (short) 2163, "QueryGroupBy", true, (byte) 1, (short) 340, (short) 2162);
			// The sort-item link is flagged false, unlike the single-valued QueryGroupBy link
			// flagged true. The last shorts name the reverse links 2162 and 2164.
			new MIRMetaLink(metaClass, (short) 2165, "QuerySortItem", false, (byte) 1, (short) 289, (short) 2164);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
