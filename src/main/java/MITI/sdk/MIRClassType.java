/*
 * Defines model element type 343, a subtype of MIRType whose only state of its own is an optional
 * link to one MIRClass. Linking sets the field here and adds this object to the class's ClassType
 * collection. Unlinking removes it there and drops that collection once it is empty. Renaming
 * re-keys this object in the linked class's collection before the base rename. Its metadata is
 * built once into a static field and shared by all instances.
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

/** Generated model class ClassType (element type 343). */
@SuppressWarnings("unused")
public class MIRClassType extends MIRType
{
	public MIRClassType() { }
	public MIRClassType(MIRClassType source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRClassType(this); }
	@Override
	public short getElementType() { return 343; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRClassType source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		// Passes the old name so the linked class's classTypes collection can re-key this entry;
		// skipped when unlinked or when that collection is null.
		if (hasAssociatedClass != null && hasAssociatedClass.classTypes != null) hasAssociatedClass.classTypes.rename(this, oldName);
		super._rename(oldName);
	}

	// Link AssociatedClass (2102) with Class, reverse ClassType (2103)
	protected transient MIRClass hasAssociatedClass = null;
	public void addAssociatedClass(MIRClass child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassType", "AssociatedClass"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassType", "AssociatedClass"));
		// Only one class may be linked. The same class again gives CANNOT_ADD_TWICE and a
		// different one gives ALREADY_LINKED, so callers must call removeAssociatedClass first.
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassType", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassType", "AssociatedClass"));
		}
		hasAssociatedClass = child;
		child.getClassTypeCollection().add(this);
	}
	public MIRClass getAssociatedClass() { return hasAssociatedClass; }
	public boolean removeAssociatedClass() {
		if (hasAssociatedClass == null) return false;
		// An emptied collection on the class side is set back to null rather than kept empty.
		if (hasAssociatedClass.classTypes != null) { hasAssociatedClass.classTypes.remove(this); if (hasAssociatedClass.classTypes.isEmpty()) hasAssociatedClass.classTypes = null; }
		hasAssociatedClass = null;
		return true;
	}

	/**
	 * Runs at class initialization; the null check in staticGetMetaClass keeps later calls from
	 * building a second metaclass and link.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRType.staticGetMetaClass(), (short) 343, "ClassType", false);
			new MIRMetaLink(metaClass, (short) 2102, "AssociatedClass", true, (byte) 0, (short) 13, (short) 2103);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
