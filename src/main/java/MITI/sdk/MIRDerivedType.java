/*
 * Models a derived type that may point to one concrete type it derives from, while that concrete
 * type lists its derived types in a name-keyed collection. Adding or removing the link updates
 * both sides. Renaming this type re-keys it in that collection before the inherited rename runs.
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

/** Generated model class DerivedType (element type 5). */
@SuppressWarnings("unused")
public class MIRDerivedType extends MIRConcreteType
{
	public MIRDerivedType() { }
	public MIRDerivedType(MIRDerivedType source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDerivedType(this); }
	@Override
	public short getElementType() { return 5; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRDerivedType source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		// The owner's derivedTypes collection is given the old name so it can re-key this entry
		// under the current name.
		if (hasDerivedFromConcreteType != null && hasDerivedFromConcreteType.derivedTypes != null) hasDerivedFromConcreteType.derivedTypes.rename(this, oldName);
		super._rename(oldName);
	}

	// Link DerivedFromConcreteType (84) with ConcreteType, reverse DerivedType (74)
	protected transient MIRConcreteType hasDerivedFromConcreteType = null;
	/**
	 * Only one concrete type may be linked: linking the same one again or a different one throws,
	 * so remove the current link first. The collection on the other side is created on demand by
	 * getDerivedTypeCollection.
	 */
	public void addDerivedFromConcreteType(MIRConcreteType child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DerivedType", "DerivedFromConcreteType"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DerivedType", "DerivedFromConcreteType"));
		if (hasDerivedFromConcreteType != null) {
			if (hasDerivedFromConcreteType._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DerivedType", "DerivedFromConcreteType"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DerivedType", "DerivedFromConcreteType"));
		}
		hasDerivedFromConcreteType = child;
		child.getDerivedTypeCollection().add(this);
	}
	public MIRConcreteType getDerivedFromConcreteType() { return hasDerivedFromConcreteType; }
	public boolean removeDerivedFromConcreteType() {
		if (hasDerivedFromConcreteType == null) return false;
		// Removes this type from the owner's collection and sets that collection to null once it
		// is empty, matching the lazy creation used on add.
		if (hasDerivedFromConcreteType.derivedTypes != null) { hasDerivedFromConcreteType.derivedTypes.remove(this); if (hasDerivedFromConcreteType.derivedTypes.isEmpty()) hasDerivedFromConcreteType.derivedTypes = null; }
		hasDerivedFromConcreteType = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRConcreteType.staticGetMetaClass(), (short) 5, "DerivedType", false);
			new MIRMetaLink(metaClass, (short) 84, "DerivedFromConcreteType", true, (byte) 1, (short) 50, (short) 74);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
