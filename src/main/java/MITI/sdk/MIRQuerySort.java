/*
 * Models a sort specification that belongs to at most one query table and owns a collection of
 * sort items held by name. The table link is one-to-one and mirrored through the table's
 * hasQuerySort field. The items link is one-to-many: items sit in querySortItems and each points
 * back through its own hasQuerySort. That collection is null whenever there are no items, and
 * every reader here treats null as empty. The linked table, when set, is reported as the parent.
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

/** Generated model class QuerySort (element type 341). */
@SuppressWarnings("unused")
public class MIRQuerySort extends MIRModelObject
{
	public MIRQuerySort() { }
	public MIRQuerySort(MIRQuerySort source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRQuerySort(this); }
	@Override
	public short getElementType() { return 341; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRQuerySort source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The linked query table takes precedence; only an unattached sort falls back to the
		// superclass parent.
		if (hasQueryTable != null) return hasQueryTable;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Adds one for the linked table on top of the superclass count, so an unattached sort
		// reports only the superclass count.
		return (hasQueryTable != null ? 1 : 0) + super.getParentCount();
	}

	// Link QueryTable (1095) with QueryTable, reverse QuerySort (1098)
	protected transient MIRQueryTable hasQueryTable = null;
	public void addQueryTable(MIRQueryTable child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QuerySort", "QueryTable"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QuerySort", "QueryTable"));
		if (child.hasQuerySort != null && !child.hasQuerySort._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "QuerySort"));
		if (hasQueryTable != null) {
			if (hasQueryTable._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QuerySort", "QueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySort", "QueryTable"));
		}
		hasQueryTable = child;
		child.hasQuerySort = this;
	}
	public MIRQueryTable getQueryTable() { return hasQueryTable; }
	public boolean removeQueryTable() {
		if (hasQueryTable == null) return false;
		hasQueryTable.hasQuerySort = null;
		hasQueryTable = null;
		return true;
	}

	// Link QuerySortItem (2166) with QuerySortItem, reverse QuerySort (2167)
	protected transient MIRObjectCollection<MIRQuerySortItem> querySortItems = null;
	/**
	 * Stores back whatever MIRObjectCollections.get returns for the current field. The collection
	 * that callers then add to is therefore the one held by this sort.
	 */
	protected MIRObjectCollection<MIRQuerySortItem> getQuerySortItemCollection() { querySortItems = MIRObjectCollections.get(querySortItems, MIRSdkCollection.Type.OBJECT); return querySortItems; }
	public SortedSet<MIRQuerySortItem> getQuerySortItems() { return MIRObjectCollections.sortedSet(querySortItems); }
	public void addQuerySortItem(MIRQuerySortItem child) { _addQuerySortItem(child, false, '/'); }
	public boolean addQuerySortItemUniqueName(MIRQuerySortItem child) { return _addQuerySortItem(child, true, '/'); }
	public boolean addQuerySortItemUniqueName(MIRQuerySortItem child, char separator) { return _addQuerySortItem(child, true, separator); }
	/**
	 * Returns true only when the child had to be renamed. With no items yet, neither the duplicate
	 * check nor the name check runs, and the child goes in as is. With items present, a duplicate
	 * throws. A name that _allowName rejects either throws NAME_COLLISION or, in unique mode, gets
	 * a new name from _setUniqueName using the separator ('/' by default). That call's result is
	 * passed to _rename as the old name, so the child is rekeyed in the collections that hold it.
	 */
	private boolean _addQuerySortItem(MIRQuerySortItem child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QuerySort", "QuerySortItem"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QuerySort", "QuerySortItem"));
		if (child.hasQuerySort != null && !child.hasQuerySort._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySortItem", "QuerySort"));
		boolean changed = false;
		if (querySortItems != null) {
			if (querySortItems.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QuerySort", "QuerySortItem"));
			if (!_allowName(querySortItems, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("QuerySort", getPath(), "QuerySortItem", "Name", child.getPath()));
				child._rename(child._setUniqueName(querySortItems, separator));
				changed = true;
			}
		}
		// Goes through the getter rather than the field because the field is still null when the
		// first item is added.
		getQuerySortItemCollection().add(child);
		child.hasQuerySort = this;
		return changed;
	}
	public int getQuerySortItemCount() { return querySortItems == null ? 0 : querySortItems.size(); }
	public boolean containsQuerySortItem(MIRQuerySortItem item) { return item != null && querySortItems != null && querySortItems.contains(item); }
	public MIRQuerySortItem getQuerySortItem(String name) { return querySortItems == null ? null : querySortItems.get(name); }
	public Iterator<MIRQuerySortItem> getQuerySortItemIterator() { return querySortItems == null ? MIRObjectCollections.<MIRQuerySortItem>emptySet().iterator() : querySortItems.iterator(); }
	/**
	 * Copies the items into a new list and orders it with ByPosition, so positions 2, 0, 1 come
	 * back as 0, 1, 2. The stored collection is not reordered, and with no items an empty list
	 * from MIRObjectCollections is returned.
	 */
	public List<MIRQuerySortItem> getQuerySortItemByPosition() {
		if (querySortItems == null) return MIRObjectCollections.<MIRQuerySortItem>emptyList();
		List<MIRQuerySortItem> ret = new ArrayList<MIRQuerySortItem>(querySortItems.values());
		MIRObjectCollections.<MIRQuerySortItem>sort(ret, MIRQuerySortItem.ByPosition);
		return ret;
	}
	public boolean removeQuerySortItem(MIRQuerySortItem item) {
		// Short-circuit order means remove runs only on a non-null item and collection. When
		// remove returns false, the item's back-reference is left untouched.
		if (item == null || querySortItems == null || !querySortItems.remove(item)) return false;
		item.hasQuerySort = null;
		// Resetting an emptied collection to null keeps the rule that null means no items.
		if (querySortItems != null && querySortItems.isEmpty()) querySortItems = null;
		return true;
	}
	public void removeQuerySortItems() {
		if (querySortItems == null) return;
		// Each item's back-reference is cleared before the collection is dropped, so afterwards no
		// item still points at this sort.
		for (MIRQuerySortItem item : new ArrayList<MIRQuerySortItem>(querySortItems.values())) { item.hasQuerySort = null; }
		querySortItems = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 341, "QuerySort", false);
			new MIRMetaLink(metaClass, (short) 1095, "QueryTable", true, (byte) 2, (short) 243, (short) 1098);
			new MIRMetaLink(metaClass, (short) 2166, "QuerySortItem", false, (byte) 3, (short) 289, (short) 2167);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
