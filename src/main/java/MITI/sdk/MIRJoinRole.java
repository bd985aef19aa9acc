/*
 * Represents one side of a join, with a boolean Left flag and two single-valued links: to its
 * owning join and to a classifier. Each link is set from this side by storing the field and then
 * adding this role to the target's joinRoles collection; removal reverses both steps. Renaming
 * re-keys this role in both targets' joinRoles collections before the superclass rename runs.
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

/** Generated model class JoinRole (element type 305). */
@SuppressWarnings("unused")
public class MIRJoinRole extends MIRModelObject
{
	public MIRJoinRole() { }
	public MIRJoinRole(MIRJoinRole source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRJoinRole(this); }
	@Override
	public short getElementType() { return 305; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Copies Left only when the source is a JoinRole (element type 305), which also keeps the
		// cast valid; any other source contributes only the superclass fields.
		if (source.isInstanceOf((short) 305)) {
			setLeft(((MIRJoinRole) source).getLeft());
		}
	}
	public boolean isSimilar(MIRJoinRole source) {
		if (source == null) return false;
		// Roles with different Left flags are never similar, whatever the superclass comparison
		// says.
		if (this.aLeft != source.aLeft) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The owning join is the parent when set; otherwise the superclass decides, and
		// getParentCount adds one for the join.
		if (hasJoin != null) return hasJoin;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasJoin != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		if (hasJoin != null && hasJoin.joinRoles != null) hasJoin.joinRoles.rename(this, oldName);
		if (hasClassifier != null && hasClassifier.joinRoles != null) hasClassifier.joinRoles.rename(this, oldName);
		super._rename(oldName);
	}

	protected transient boolean aLeft = false;
	public void setLeft(boolean value) { aLeft = value; }
	public boolean getLeft() { return aLeft; }

	// Link Join (2117) with Join, reverse JoinRole (2116)
	protected transient MIRJoin hasJoin = null;
	public void addJoin(MIRJoin child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinRole", "Join"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinRole", "Join"));
		// A second link is refused rather than replaced. The same join gives CANNOT_ADD_TWICE and
		// any other join gives ALREADY_LINKED, so call removeJoin first to switch joins.
		if (hasJoin != null) {
			if (hasJoin._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinRole", "Join"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinRole", "Join"));
		}
		hasJoin = child;
		// Adds straight into the join's collection, so the name and duplicate checks of MIRJoin's
		// add helper are not applied on this path.
		child.getJoinRoleCollection().add(this);
	}
	public MIRJoin getJoin() { return hasJoin; }
	public boolean removeJoin() {
		if (hasJoin == null) return false;
		// Removes this role from the join's collection and nulls that collection once it is empty,
		// keeping the null-when-empty convention.
		if (hasJoin.joinRoles != null) { hasJoin.joinRoles.remove(this); if (hasJoin.joinRoles.isEmpty()) hasJoin.joinRoles = null; }
		hasJoin = null;
		return true;
	}

	// Link Classifier (2120) with Classifier, reverse JoinRole (2121)
	protected transient MIRClassifier hasClassifier = null;
	public void addClassifier(MIRClassifier child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinRole", "Classifier"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinRole", "Classifier"));
		if (hasClassifier != null) {
			if (hasClassifier._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinRole", "Classifier"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinRole", "Classifier"));
		}
		hasClassifier = child;
		child.getJoinRoleCollection().add(this);
	}
	public MIRClassifier getClassifier() { return hasClassifier; }
	public boolean removeClassifier() {
		if (hasClassifier == null) return false;
		if (hasClassifier.joinRoles != null) { hasClassifier.joinRoles.remove(this); if (hasClassifier.joinRoles.isEmpty()) hasClassifier.joinRoles = null; }
		hasClassifier = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 305, "JoinRole", false);
			// The metadata default Boolean.FALSE matches the aLeft field initializer.
			new MIRMetaAttribute(metaClass, (short) 1539, "Left", "java.lang.Boolean", null, Boolean.FALSE);
			new MIRMetaLink(metaClass, (short) 2117, "Join", true, (byte) 2, (short) 306, (short) 2116);
			new MIRMetaLink(metaClass, (short) 2120, "Classifier", true, (byte) 0, (short) 75, (short) 2121);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
