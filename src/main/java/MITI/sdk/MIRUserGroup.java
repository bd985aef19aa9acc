/*
 * Model object for element type 170 with two single-valued links, a default ConfigurationContent
 * and an owning Repository. Only the Repository counts as its parent and takes part in name
 * validity, yet a rename re-keys this group in both collections. Each add method checks before it
 * links and fills both ends. Each remove method clears both ends and turns an emptied collection
 * into null.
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

/** Generated model class UserGroup (element type 170). */
@SuppressWarnings("unused")
public class MIRUserGroup extends MIRRepositoryObject
{
	public MIRUserGroup() { }
	public MIRUserGroup(MIRUserGroup source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRUserGroup(this); }
	@Override
	public short getElementType() { return 170; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRUserGroup source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// Only the Repository link counts as a parent; the default ConfigurationContent does not.
		if (hasRepository != null) return hasRepository;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasRepository != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// A rename must re-key this group in both collections that hold it, otherwise lookups by
		// name in the stale one would miss it.
		if (hasDefaultConfigurationContent != null && hasDefaultConfigurationContent.defaultOfUserGroups != null) hasDefaultConfigurationContent.defaultOfUserGroups.rename(this, oldName);
		if (hasRepository != null && hasRepository.userGroups != null) hasRepository.userGroups.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// Only the Repository's collection is checked here; names are not validated against the
		// ConfigurationContent.
		if (hasRepository != null && hasRepository.userGroups != null && !hasRepository._allowName(hasRepository.userGroups, this)) return false;
		return super._isValidName();
	}

	// Link DefaultConfigurationContent (455) with ConfigurationContent, reverse DefaultOfUserGroup (456)
	protected transient MIRConfigurationContent hasDefaultConfigurationContent = null;
	/**
	 * Unlike addRepository, this method makes no name-clash check, so any ConfigurationContent
	 * that passes the null, self and already-linked tests is accepted.
	 */
	public void addDefaultConfigurationContent(MIRConfigurationContent child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UserGroup", "DefaultConfigurationContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UserGroup", "DefaultConfigurationContent"));
		if (hasDefaultConfigurationContent != null) {
			if (hasDefaultConfigurationContent._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UserGroup", "DefaultConfigurationContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UserGroup", "DefaultConfigurationContent"));
		}
		hasDefaultConfigurationContent = child;
		child.getDefaultOfUserGroupCollection().add(this);
	}
	public MIRConfigurationContent getDefaultConfigurationContent() { return hasDefaultConfigurationContent; }
	public boolean removeDefaultConfigurationContent() {
		if (hasDefaultConfigurationContent == null) return false;
		// Removes this group from the content's defaults and sets that collection to null when it
		// empties.
		if (hasDefaultConfigurationContent.defaultOfUserGroups != null) { hasDefaultConfigurationContent.defaultOfUserGroups.remove(this); if (hasDefaultConfigurationContent.defaultOfUserGroups.isEmpty()) hasDefaultConfigurationContent.defaultOfUserGroups = null; }
		hasDefaultConfigurationContent = null;
		return true;
	}

	// Link Repository (430) with Repository, reverse UserGroup (429)
	protected transient MIRRepository hasRepository = null;
	/**
	 * All the checks, including the name clash in userGroups, run before any state changes, so a
	 * throw leaves both ends unlinked.
	 */
	public void addRepository(MIRRepository child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UserGroup", "Repository"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UserGroup", "Repository"));
		if (hasRepository != null) {
			if (hasRepository._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UserGroup", "Repository"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UserGroup", "Repository"));
		}
		if (child.userGroups != null && !_allowName(child.userGroups, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Repository", child.getPath(), "UserGroup", "Name", getPath()));
		hasRepository = child;
		child.getUserGroupCollection().add(this);
	}
	public MIRRepository getRepository() { return hasRepository; }
	public boolean removeRepository() {
		if (hasRepository == null) return false;
		// When the last group is removed, the collection goes back to null, which the Repository
		// reads as empty.
		if (hasRepository.userGroups != null) { hasRepository.userGroups.remove(this); if (hasRepository.userGroups.isEmpty()) hasRepository.userGroups = null; }
		hasRepository = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 170, "UserGroup", false);
			new MIRMetaLink(metaClass, (short) 455, "DefaultConfigurationContent", true, (byte) 0, (short) 168, (short) 456);
			new MIRMetaLink(metaClass, (short) 430, "Repository", true, (byte) 2, (short) 156, (short) 429);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
