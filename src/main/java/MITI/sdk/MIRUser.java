/*
 * Model object for element type 176 whose single owning Repository serves as its parent.
 * addRepository checks everything before it links, then fills both ends. removeRepository clears
 * both ends and turns an emptied collection into null. The rename and validity hooks keep this
 * object correctly keyed by name in the Repository's users collection.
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

/** Generated model class User (element type 176). */
@SuppressWarnings("unused")
public class MIRUser extends MIRRepositoryObject
{
	public MIRUser() { }
	public MIRUser(MIRUser source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRUser(this); }
	@Override
	public short getElementType() { return 176; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRUser source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		if (hasRepository != null) return hasRepository;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasRepository != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Re-keys this user under its new name in the Repository's collection, so lookups by name
		// still find it.
		if (hasRepository != null && hasRepository.users != null) hasRepository.users.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// The name is invalid when the Repository would not allow it beside its other users.
		if (hasRepository != null && hasRepository.users != null && !hasRepository._allowName(hasRepository.users, this)) return false;
		return super._isValidName();
	}

	// Link Repository (452) with Repository, reverse User (451)
	protected transient MIRRepository hasRepository = null;
	/**
	 * The checks test null, self, an existing link (the same repository counts as added twice) and
	 * a name clash. All of them run before the field is set, so a failure leaves both ends
	 * unchanged.
	 */
	public void addRepository(MIRRepository child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("User", "Repository"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("User", "Repository"));
		if (hasRepository != null) {
			if (hasRepository._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("User", "Repository"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("User", "Repository"));
		}
		if (child.users != null && !_allowName(child.users, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Repository", child.getPath(), "User", "Name", getPath()));
		hasRepository = child;
		child.getUserCollection().add(this);
	}
	public MIRRepository getRepository() { return hasRepository; }
	public boolean removeRepository() {
		if (hasRepository == null) return false;
		// When the last user is removed, the collection goes back to null, which the Repository's
		// accessors read as empty.
		if (hasRepository.users != null) { hasRepository.users.remove(this); if (hasRepository.users.isEmpty()) hasRepository.users = null; }
		hasRepository = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 176, "User", false);
			new MIRMetaLink(metaClass, (short) 452, "Repository", true, (byte) 2, (short) 156, (short) 451);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
