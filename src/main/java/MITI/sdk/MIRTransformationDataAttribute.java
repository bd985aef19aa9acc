/*
 * Keeps a two-way link between a transformation data attribute and its sort items. The attribute
 * holds the items in a collection that exists only while it is non-empty, and each item points
 * back through hasTransformationDataAttribute. All adds share one private routine that validates
 * the item, resolves name clashes and sets both sides. Removals clear the back-reference and drop
 * an emptied collection, and every reader treats a null collection as empty.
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

/** Generated model class TransformationDataAttribute (element type 255). */
@SuppressWarnings("unused")
public class MIRTransformationDataAttribute extends MIRDataAttribute
{
	public MIRTransformationDataAttribute() { }
	/**
	 * Copies through setFrom, which adds nothing to the parent's copy, so sort-item links are not
	 * copied to the new object.
	 */
	public MIRTransformationDataAttribute(MIRTransformationDataAttribute source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRTransformationDataAttribute(this); }
	@Override
	public short getElementType() { return 255; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRTransformationDataAttribute source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link TransformationSortItem (2168) with TransformationSortItem, reverse TransformationDataAttribute (2169)
	protected transient MIRObjectCollection<MIRTransformationSortItem> transformationSortItems = null;
	protected MIRObjectCollection<MIRTransformationSortItem> getTransformationSortItemCollection() { transformationSortItems = MIRObjectCollections.get(transformationSortItems, MIRSdkCollection.Type.OBJECT); return transformationSortItems; }
	public SortedSet<MIRTransformationSortItem> getTransformationSortItems() { return MIRObjectCollections.sortedSet(transformationSortItems); }
	public void addTransformationSortItem(MIRTransformationSortItem child) { _addTransformationSortItem(child, false, '/'); }
	public boolean addTransformationSortItemUniqueName(MIRTransformationSortItem child) { return _addTransformationSortItem(child, true, '/'); }
	public boolean addTransformationSortItemUniqueName(MIRTransformationSortItem child, char separator) { return _addTransformationSortItem(child, true, separator); }
	/**
	 * Throws, in this order, for a null item, for the attribute itself, for an item owned by
	 * another attribute, for an item already held, and for a name clash when unique is false. The
	 * clash check is skipped while the collection is null. With unique true, a clashing item is
	 * renamed through _setUniqueName using the separator ('/' by default) and true is returned; in
	 * every other successful case false is returned.
	 */
	private boolean _addTransformationSortItem(MIRTransformationSortItem child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataAttribute", "TransformationSortItem"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataAttribute", "TransformationSortItem"));
		// An item already pointing at this attribute passes this check, then fails as a duplicate
		// if the collection holds it.
		if (child.hasTransformationDataAttribute != null && !child.hasTransformationDataAttribute._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationSortItem", "TransformationDataAttribute"));
		boolean changed = false;
		if (transformationSortItems != null) {
			if (transformationSortItems.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataAttribute", "TransformationSortItem"));
			if (!_allowName(transformationSortItems, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationDataAttribute", getPath(), "TransformationSortItem", "Name", child.getPath()));
				child._rename(child._setUniqueName(transformationSortItems, separator));
				changed = true;
			}
		}
		// Both sides are written only after every check has passed, so a rejected item is left
		// unchanged.
		getTransformationSortItemCollection().add(child);
		child.hasTransformationDataAttribute = this;
		return changed;
	}
	public int getTransformationSortItemCount() { return transformationSortItems == null ? 0 : transformationSortItems.size(); }
	public boolean containsTransformationSortItem(MIRTransformationSortItem item) { return item != null && transformationSortItems != null && transformationSortItems.contains(item); }
	public MIRTransformationSortItem getTransformationSortItem(String name) { return transformationSortItems == null ? null : transformationSortItems.get(name); }
	public Iterator<MIRTransformationSortItem> getTransformationSortItemIterator() { return transformationSortItems == null ? MIRObjectCollections.<MIRTransformationSortItem>emptySet().iterator() : transformationSortItems.iterator(); }
	/**
	 * Sorts a fresh copy with ByPosition, so the stored collection's order is untouched; with no
	 * items it returns an empty list.
	 */
	public List<MIRTransformationSortItem> getTransformationSortItemByPosition() {
		if (transformationSortItems == null) return MIRObjectCollections.<MIRTransformationSortItem>emptyList();
		List<MIRTransformationSortItem> ret = new ArrayList<MIRTransformationSortItem>(transformationSortItems.values());
		MIRObjectCollections.<MIRTransformationSortItem>sort(ret, MIRTransformationSortItem.ByPosition);
		return ret;
	}
	public boolean removeTransformationSortItem(MIRTransformationSortItem item) {
		if (item == null || transformationSortItems == null || !transformationSortItems.remove(item)) return false;
		item.hasTransformationDataAttribute = null;
		// Dropping the emptied collection keeps the rule that null means no items.
		if (transformationSortItems != null && transformationSortItems.isEmpty()) transformationSortItems = null;
		return true;
	}
	public void removeTransformationSortItems() {
		if (transformationSortItems == null) return;
		// Clears each item's back-reference while iterating a copied list, then discards the whole
		// collection at once.
		for (MIRTransformationSortItem item : new ArrayList<MIRTransformationSortItem>(transformationSortItems.values())) { item.hasTransformationDataAttribute = null; }
		transformationSortItems = null;
	}

	/**
	 * Set by calling staticGetMetaClass at class load; the null check there builds the meta class
	 * and its sort-item link (id 2168, reverse 2169) just once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRDataAttribute.staticGetMetaClass(), (short) 255, "TransformationDataAttribute", false);
			new MIRMetaLink(metaClass, (short) 2168, "TransformationSortItem", false, (byte) 0, (short) 284, (short) 2169);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
