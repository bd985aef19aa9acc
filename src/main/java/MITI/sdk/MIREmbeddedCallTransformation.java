/*
 * Models an embedded call transformation: a MIRCallTransformation that owns a set of
 * MIRTransformation children and keeps both ends of that link in step. Each add sets the child's
 * hasEmbeddedCallTransformation back-reference, and each remove clears it. The child collection is
 * created on the first add and dropped again once it empties, so every reader treats a null field
 * as empty. Copying and similarity add nothing of their own and defer to the superclass.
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

/** Generated model class EmbeddedCallTransformation (element type 320). */
@SuppressWarnings("unused")
public class MIREmbeddedCallTransformation extends MIRCallTransformation
{
	public MIREmbeddedCallTransformation() { }
	public MIREmbeddedCallTransformation(MIREmbeddedCallTransformation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIREmbeddedCallTransformation(this); }
	@Override
	public short getElementType() { return 320; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIREmbeddedCallTransformation source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link Transformation (2142) with Transformation, reverse EmbeddedCallTransformation (2143)
	protected transient MIRObjectCollection<MIRTransformation> transformations = null;
	/**
	 * Stores whatever MIRObjectCollections.get returns for the current field, using the
	 * PHYSICAL_NAME collection type, so an add can go through it even while the field is still
	 * null.
	 */
	protected MIRObjectCollection<MIRTransformation> getTransformationCollection() { transformations = MIRObjectCollections.get(transformations, MIRSdkCollection.Type.PHYSICAL_NAME); return transformations; }
	public SortedSet<MIRTransformation> getTransformations() { return MIRObjectCollections.sortedSet(transformations); }
	public void addTransformation(MIRTransformation child) { _addTransformation(child, false, '/'); }
	public boolean addTransformationUniqueName(MIRTransformation child) { return _addTransformation(child, true, '/'); }
	public boolean addTransformationUniqueName(MIRTransformation child, char separator) { return _addTransformation(child, true, separator); }
	/**
	 * Checks run before any state changes, in this order: null child, the child being this object,
	 * and a child owned by another embedded call transformation. Then, only once the collection
	 * exists, come a duplicate add and a name clash. A clash throws unless unique is true; in that
	 * case the child is renamed with the separator and the method returns true. A child re-added
	 * to its current owner passes the ownership check but fails as a duplicate.
	 */
	private boolean _addTransformation(MIRTransformation child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedCallTransformation", "Transformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedCallTransformation", "Transformation"));
		if (child.hasEmbeddedCallTransformation != null && !child.hasEmbeddedCallTransformation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Transformation", "EmbeddedCallTransformation"));
		boolean changed = false;
		if (transformations != null) {
			if (transformations.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedCallTransformation", "Transformation"));
			if (!_allowName(transformations, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedCallTransformation", getPath(), "Transformation", "Name", child.getPath()));
				child._rename(child._setUniqueName(transformations, separator));
				changed = true;
			}
		}
		getTransformationCollection().add(child);
		child.hasEmbeddedCallTransformation = this;
		return changed;
	}
	public int getTransformationCount() { return transformations == null ? 0 : transformations.size(); }
	public boolean containsTransformation(MIRTransformation item) { return item != null && transformations != null && transformations.contains(item); }
	public MIRTransformation getTransformation(String name) { return transformations == null ? null : transformations.get(name); }
	public Iterator<MIRTransformation> getTransformationIterator() { return transformations == null ? MIRObjectCollections.<MIRTransformation>emptySet().iterator() : transformations.iterator(); }
	public boolean removeTransformation(MIRTransformation item) {
		// Returns false without touching the item when it is null, when no collection exists, or
		// when the collection did not hold it. An item owned by another object therefore keeps its
		// back-reference.
		if (item == null || transformations == null || !transformations.remove(item)) return false;
		item.hasEmbeddedCallTransformation = null;
		if (transformations != null && transformations.isEmpty()) transformations = null;
		return true;
	}
	public void removeTransformations() {
		if (transformations == null) return;
		// Clears every child's back-reference from a copy of the values, then discards the
		// collection in one step. Each former child is then free to be added elsewhere.
		for (MIRTransformation item : new ArrayList<MIRTransformation>(transformations.values())) { item.hasEmbeddedCallTransformation = null; }
		transformations = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	/**
	 * Builds the meta class at most once under the null check, with the call transformation meta
	 * class as parent. It adds one descriptor for the Transformation link, paired with its reverse
	 * link 2143.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRCallTransformation.staticGetMetaClass(), (short) 320, "EmbeddedCallTransformation", false);
			new MIRMetaLink(metaClass, (short) 2142, "Transformation", false, (byte) 3, (short) 79, (short) 2143);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
