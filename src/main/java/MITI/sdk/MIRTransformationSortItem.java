/*
 * Models a sort entry that has an ascending flag and an integer position and can be linked to at
 * most one owning transformation data attribute. setFrom copies both attributes only when the
 * source is also element type 284, and isSimilar compares them before deferring to the superclass.
 * The owner link is kept two-way: linking sets the local field and adds this item to the owner's
 * sort-item collection, while unlinking removes it from that collection and nulls the collection
 * once it is empty. The metaclass records both attributes with their defaults and the owner link.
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

/** Generated model class TransformationSortItem (element type 284). */
@SuppressWarnings("unused")
public class MIRTransformationSortItem extends MIRObject
{
	public MIRTransformationSortItem() { }
	public MIRTransformationSortItem(MIRTransformationSortItem source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRTransformationSortItem(this); }
	@Override
	public short getElementType() { return 284; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// A source of another element type contributes only the superclass fields, so this item's
		// flag and position stay as they were.
		if (source.isInstanceOf((short) 284)) {
			setAscending(((MIRTransformationSortItem) source).getAscending());
			setPosition(((MIRTransformationSortItem) source).getPosition());
		}
	}
	public boolean isSimilar(MIRTransformationSortItem source) {
		if (source == null) return false;
		// Both attributes are primitives, so they are compared with != before the superclass
		// comparison runs.
		if (this.aAscending != source.aAscending || this.aPosition != source.aPosition) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		// Lets the owner's sort-item collection update its entry for this item from oldName before
		// the superclass rename logic runs.
		if (hasTransformationDataAttribute != null && hasTransformationDataAttribute.transformationSortItems != null) hasTransformationDataAttribute.transformationSortItems.rename(this, oldName);
		super._rename(oldName);
	}
	/**
	 * Orders items by position first, so positions 1 and 3 compare as negative; items with equal
	 * positions fall back to compareTo as the tie-breaker.
	 */
	public static final Comparator<MIRTransformationSortItem> ByPosition = new Comparator<MIRTransformationSortItem>() {
		public int compare(MIRTransformationSortItem a, MIRTransformationSortItem b) { int d = Integer.compare(a.getPosition(), b.getPosition()); return d != 0 ? d : a.compareTo(b); }
	};

	protected transient boolean aAscending = false;
	public void setAscending(boolean value) { aAscending = value; }
	public boolean getAscending() { return aAscending; }

	protected transient int aPosition = 0;
	public void setPosition(int value) { aPosition = value; }
	public int getPosition() { return aPosition; }

	// Link TransformationDataAttribute (2169) with TransformationDataAttribute, reverse TransformationSortItem (2168)
	protected transient MIRTransformationDataAttribute hasTransformationDataAttribute = null;
	/**
	 * The checks run in a fixed order: null, self, then an existing owner. Relinking to the same
	 * owner is reported as a duplicate and any other owner as already linked, so
	 * removeTransformationDataAttribute must be called first. Unlike the other links here, no
	 * name-collision check is made.
	 */
	public void addTransformationDataAttribute(MIRTransformationDataAttribute child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationSortItem", "TransformationDataAttribute"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationSortItem", "TransformationDataAttribute"));
		if (hasTransformationDataAttribute != null) {
			if (hasTransformationDataAttribute._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationSortItem", "TransformationDataAttribute"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationSortItem", "TransformationDataAttribute"));
		}
		hasTransformationDataAttribute = child;
		// The reverse entry is added only after every check has passed, so a rejected call leaves
		// both sides unchanged.
		child.getTransformationSortItemCollection().add(this);
	}
	public MIRTransformationDataAttribute getTransformationDataAttribute() { return hasTransformationDataAttribute; }
	public boolean removeTransformationDataAttribute() {
		if (hasTransformationDataAttribute == null) return false;
		// The owner's collection is reset to null when its last item leaves, which keeps the null
		// checks used elsewhere valid.
		if (hasTransformationDataAttribute.transformationSortItems != null) { hasTransformationDataAttribute.transformationSortItems.remove(this); if (hasTransformationDataAttribute.transformationSortItems.isEmpty()) hasTransformationDataAttribute.transformationSortItems = null; }
		hasTransformationDataAttribute = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		// The metaclass is built on the first call and cached in the static field; later calls
		// return the same instance.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 284, "TransformationSortItem", false);
			new MIRMetaAttribute(metaClass, (short) 1561, "Ascending", "java.lang.Boolean", null, Boolean.FALSE);
			new MIRMetaAttribute(metaClass, (short) 1562, "Position", "java.lang.Integer", null, Integer.valueOf(0));
			new MIRMetaLink(metaClass, (short) 2169, "TransformationDataAttribute", true, (byte) 1, (short) 255, (short) 2168);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
