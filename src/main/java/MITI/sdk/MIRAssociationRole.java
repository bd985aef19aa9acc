/*
 * Model object of element type 344 holding a Multiplicity string and a Source flag, linked to at
 * most one Association and at most one Class. Each link is a single field here, mirrored by this
 * role's entry in the other side's associationRoles collection, which is null while empty. Adding
 * sets both sides and removing clears both. A rename updates the name in both collections before
 * the superclass handles it.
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

/** Generated model class AssociationRole (element type 344). */
@SuppressWarnings("unused")
public class MIRAssociationRole extends MIRModelObject
{
	public MIRAssociationRole() { }
	public MIRAssociationRole(MIRAssociationRole source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRAssociationRole(this); }
	@Override
	public short getElementType() { return 344; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Multiplicity and Source are copied only from another AssociationRole (type 344); other
		// sources leave them unchanged.
		if (source.isInstanceOf((short) 344)) {
			setMultiplicity(((MIRAssociationRole) source).getMultiplicity());
			setSource(((MIRAssociationRole) source).getSource());
		}
	}
	public boolean isSimilar(MIRAssociationRole source) {
		if (source == null) return false;
		// Multiplicity can be compared with equals without a null test because the field starts as
		// "" and the setter maps null to "".
		if (!this.aMultiplicity.equals(source.aMultiplicity) || this.aSource != source.aSource) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		if (hasAssociation != null) return hasAssociation;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasAssociation != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Both owning collections are looked up by name, so each must replace the old name with
		// the new one.
		if (hasAssociation != null && hasAssociation.associationRoles != null) hasAssociation.associationRoles.rename(this, oldName);
		if (hasAssociatedClass != null && hasAssociatedClass.associationRoles != null) hasAssociatedClass.associationRoles.rename(this, oldName);
		super._rename(oldName);
	}

	protected transient String aMultiplicity = "";
	/**
	 * Example: setMultiplicity(null) stores "", so getMultiplicity never returns null.
	 */
	public void setMultiplicity(String value) { aMultiplicity = value == null ? "" : value; }
	public String getMultiplicity() { return aMultiplicity; }

	protected transient boolean aSource = false;
	public void setSource(boolean value) { aSource = value; }
	public boolean getSource() { return aSource; }

	// Link Association (2091) with Association, reverse AssociationRole (2090)
	protected transient MIRAssociation hasAssociation = null;
	public void addAssociation(MIRAssociation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRole", "Association"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRole", "Association"));
		// Only null, self and an existing link are checked on this path; name clashes with the
		// association's other roles are not tested here, unlike MIRAssociation's own add.
		if (hasAssociation != null) {
			if (hasAssociation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRole", "Association"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRole", "Association"));
		}
		hasAssociation = child;
		// Goes through the association's collection accessor because its associationRoles field is
		// null while it has no roles.
		child.getAssociationRoleCollection().add(this);
	}
	public MIRAssociation getAssociation() { return hasAssociation; }
	public boolean removeAssociation() {
		if (hasAssociation == null) return false;
		// Returns false when unlinked; otherwise removes this role from the association and nulls
		// that collection if it became empty.
		if (hasAssociation.associationRoles != null) { hasAssociation.associationRoles.remove(this); if (hasAssociation.associationRoles.isEmpty()) hasAssociation.associationRoles = null; }
		hasAssociation = null;
		return true;
	}

	// Link AssociatedClass (2092) with Class, reverse AssociationRole (2093)
	protected transient MIRClass hasAssociatedClass = null;
	public void addAssociatedClass(MIRClass child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRole", "AssociatedClass"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRole", "AssociatedClass"));
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRole", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRole", "AssociatedClass"));
		}
		hasAssociatedClass = child;
		// Membership is added through the class's own collection accessor, the same way as for the
		// association.
		child.getAssociationRoleCollection().add(this);
	}
	public MIRClass getAssociatedClass() { return hasAssociatedClass; }
	public boolean removeAssociatedClass() {
		if (hasAssociatedClass == null) return false;
		// Mirrors removeAssociation for the class side: both sides are cleared and an emptied
		// collection becomes null.
		if (hasAssociatedClass.associationRoles != null) { hasAssociatedClass.associationRoles.remove(this); if (hasAssociatedClass.associationRoles.isEmpty()) hasAssociatedClass.associationRoles = null; }
		hasAssociatedClass = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 344, "AssociationRole", false);
			// The defaults "" and FALSE match the field initializers. Link 2091 targets 345,
			// MIRAssociation's element type, with reverse 2090, and link 2092 pairs with 2093 as
			// its field comment states.
			new MIRMetaAttribute(metaClass, (short) 1568, "Multiplicity", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1569, "Source", "java.lang.Boolean", null, Boolean.FALSE);
			new MIRMetaLink(metaClass, (short) 2091, "Association", true, (byte) 2, (short) 345, (short) 2090);
			new MIRMetaLink(metaClass, (short) 2092, "AssociatedClass", true, (byte) 0, (short) 13, (short) 2093);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
