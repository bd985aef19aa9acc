/*
 * Models one entry of a sort: an ascending flag, an integer position, and links to a query column
 * and to the owning query sort. Both links are many-to-one. This item keeps a single reference,
 * and the column or sort holds the item in its querySortItems collection, so add and remove update
 * that collection as well as the field. A rename rekeys the item in both collections. MIRQuerySort
 * orders its items with ByPosition.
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

/** Generated model class QuerySortItem (element type 289). */
@SuppressWarnings("unused")
public class MIRQuerySortItem extends MIRObject
{
	public MIRQuerySortItem() { }
	public MIRQuerySortItem(MIRQuerySortItem source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRQuerySortItem(this); }
	@Override
	public short getElementType() { return 289; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Attributes are copied only when the source is a sort item. Any other source still gets
		// the superclass copy, but Ascending and Position keep their current values.
		if (source.isInstanceOf((short) 289)) {
			setAscending(((MIRQuerySortItem) source).getAscending());
			setPosition(((MIRQuerySortItem) source).getPosition());
		}
	}
	public boolean isSimilar(MIRQuerySortItem source) {
		if (source == null) return false;
		// Both attributes are compared before delegating, so a mismatch in either returns false
		// without reaching the superclass check.
		if (this.aAscending != source.aAscending || this.aPosition != source.aPosition) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// Only the owning sort counts as parent; the column link is not a parent.
		if (hasQuerySort != null) return hasQuerySort;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasQuerySort != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Each collection holding this item is given the old name, so its lookup by name follows
		// the rename. A holder without a collection is skipped.
		if (hasQueryColumn != null && hasQueryColumn.querySortItems != null) hasQueryColumn.querySortItems.rename(this, oldName);
		if (hasQuerySort != null && hasQuerySort.querySortItems != null) hasQuerySort.querySortItems.rename(this, oldName);
		super._rename(oldName);
	}
	public static final Comparator<MIRQuerySortItem> ByPosition = new Comparator<MIRQuerySortItem>() {
		// Integer.compare avoids the overflow that subtracting positions could hit, as with
		// Integer.MIN_VALUE minus 1. Equal positions fall back to compareTo, so items sharing a
		// position are still ordered.
		public int compare(MIRQuerySortItem a, MIRQuerySortItem b) { int d = Integer.compare(a.getPosition(), b.getPosition()); return d != 0 ? d : a.compareTo(b); }
	};

	protected transient boolean aAscending = false;
	public void setAscending(boolean value) { aAscending = value; }
	public boolean getAscending() { return aAscending; }

	protected transient int aPosition = 0;
	public void setPosition(int value) { aPosition = value; }
	public int getPosition() { return aPosition; }

	// Link QueryColumn (2164) with QueryColumn, reverse QuerySortItem (2165)
	protected transient MIRQueryColumn hasQueryColumn = null;
	/**
	 * The column's side is not checked, since a column may hold many items; only this item's own
	 * reference must be empty. The item is then added straight to the column's collection.
	 */
	public void addQueryColumn(MIRQueryColumn child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QuerySortItem", "QueryColumn"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QuerySortItem", "QueryColumn"));
		if (hasQueryColumn != null) {
			if (hasQueryColumn._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QuerySortItem", "QueryColumn"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySortItem", "QueryColumn"));
		}
		hasQueryColumn = child;
		child.getQuerySortItemCollection().add(this);
	}
	public MIRQueryColumn getQueryColumn() { return hasQueryColumn; }
	public boolean removeQueryColumn() {
		if (hasQueryColumn == null) return false;
		// Drops the column's collection to null once this was its last item, matching the
		// null-means-empty rule the holders use.
		if (hasQueryColumn.querySortItems != null) { hasQueryColumn.querySortItems.remove(this); if (hasQueryColumn.querySortItems.isEmpty()) hasQueryColumn.querySortItems = null; }
		hasQueryColumn = null;
		return true;
	}

	// Link QuerySort (2167) with QuerySort, reverse QuerySortItem (2166)
	protected transient MIRQuerySort hasQuerySort = null;
	/**
	 * Adds this item straight to the sort's collection through getQuerySortItemCollection. This
	 * path skips the duplicate and name checks that MIRQuerySort.addQuerySortItem performs.
	 */
	public void addQuerySort(MIRQuerySort child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QuerySortItem", "QuerySort"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QuerySortItem", "QuerySort"));
		if (hasQuerySort != null) {
			if (hasQuerySort._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QuerySortItem", "QuerySort"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySortItem", "QuerySort"));
		}
		hasQuerySort = child;
		child.getQuerySortItemCollection().add(this);
	}
	public MIRQuerySort getQuerySort() { return hasQuerySort; }
	public boolean removeQuerySort() {
		if (hasQuerySort == null) return false;
		if (hasQuerySort.querySortItems != null) { hasQuerySort.querySortItems.remove(this); if (hasQuerySort.querySortItems.isEmpty()) hasQuerySort.querySortItems = null; }
		hasQuerySort = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 289, "QuerySortItem", false);
			// The defaults registered here, false and 0, match the field initializers.
			new MIRMetaAttribute(metaClass, (short) 1559, "Ascending", "java.lang.Boolean", null, Boolean.FALSE);
			new MIRMetaAttribute(metaClass, (short) 1560, "Position", "java.lang.Integer", null, Integer.valueOf(0));
			new MIRMetaLink(metaClass, (short) 2164, "QueryColumn", true, (byte) 0, (short) 242, (short) 2165);
			new MIRMetaLink(metaClass, (short) 2167, "QuerySort", true, (byte) 2, (short) 341, (short) 2166);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
