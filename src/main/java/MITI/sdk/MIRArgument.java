/*
 * Model feature of element type 346 that may belong to at most one Operation. The link is a field
 * here, mirrored by this argument's entry in the operation's arguments collection. Adding checks
 * null, self, an existing link and a sibling with the same name before it sets both sides.
 * Removing clears both sides and nulls the operation's collection once it empties. Renames and
 * name validation consult that collection before the superclass.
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

/** Generated model class Argument (element type 346). */
@SuppressWarnings("unused")
public class MIRArgument extends MIRFeature
{
	public MIRArgument() { }
	public MIRArgument(MIRArgument source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRArgument(this); }
	@Override
	public short getElementType() { return 346; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRArgument source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// With no operation, the parent comes from the superclass, and getParentCount adds one
		// only while an operation is linked.
		if (hasOperation != null) return hasOperation;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasOperation != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		if (hasOperation != null && hasOperation.arguments != null) hasOperation.arguments.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		if (hasOperation != null && hasOperation.arguments != null && !hasOperation._allowName(hasOperation.arguments, this)) return false;
		return super._isValidName();
	}

	// Link Operation (2111) with Operation, reverse Argument (2110)
	protected transient MIROperation hasOperation = null;
	public void addOperation(MIROperation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Argument", "Operation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Argument", "Operation"));
		if (hasOperation != null) {
			if (hasOperation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Argument", "Operation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Argument", "Operation"));
		}
		// A name clash with an argument already in the operation throws; this side has no variant
		// that renames instead.
		if (child.arguments != null && !_allowName(child.arguments, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Operation", child.getPath(), "Argument", "Name", getPath()));
		hasOperation = child;
		// The back pointer is set first, then membership is added through the operation's
		// accessor, since its arguments field is null while empty.
		child.getArgumentCollection().add(this);
	}
	public MIROperation getOperation() { return hasOperation; }
	public boolean removeOperation() {
		if (hasOperation == null) return false;
		// Returns false when unlinked; otherwise drops this argument from the operation and nulls
		// that collection if it became empty.
		if (hasOperation.arguments != null) { hasOperation.arguments.remove(this); if (hasOperation.arguments.isEmpty()) hasOperation.arguments = null; }
		hasOperation = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Type 346 matches getElementType; link 2111 names 2110 as its reverse, as the field
			// comment states.
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), (short) 346, "Argument", false);
			new MIRMetaLink(metaClass, (short) 2111, "Operation", true, (byte) 2, (short) 299, (short) 2110);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
