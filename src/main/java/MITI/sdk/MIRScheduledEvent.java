/*
 * Model element of type 177, a repository object that can be attached to one MIRRepository, which
 * then acts as its parent. The link is stored on both ends: this side holds the repository, and
 * the repository's scheduledEvents collection holds this event. Renames and name checks are
 * therefore routed through that collection, which is nulled once it is emptied.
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

/** Generated model class ScheduledEvent (element type 177). */
@SuppressWarnings("unused")
public class MIRScheduledEvent extends MIRRepositoryObject
{
	public MIRScheduledEvent() { }
	public MIRScheduledEvent(MIRScheduledEvent source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRScheduledEvent(this); }
	@Override
	public short getElementType() { return 177; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRScheduledEvent source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// A linked repository overrides the parent from the superclass, and getParentCount adds
		// one for it; for example, 0 from the superclass gives 1.
		if (hasRepository != null) return hasRepository;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasRepository != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Passes the old name so that the repository's collection can update its entry for this
		// event before the superclass rename runs.
		if (hasRepository != null && hasRepository.scheduledEvents != null) hasRepository.scheduledEvents.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// A name that the repository's collection would refuse makes this event's name invalid.
		if (hasRepository != null && hasRepository.scheduledEvents != null && !hasRepository._allowName(hasRepository.scheduledEvents, this)) return false;
		return super._isValidName();
	}

	// Link Repository (432) with Repository, reverse ScheduledEvent (431)
	protected transient MIRRepository hasRepository = null;
	public void addRepository(MIRRepository child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ScheduledEvent", "Repository"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ScheduledEvent", "Repository"));
		// At most one repository can be linked. Relinking to the same one throws CANNOT_ADD_TWICE
		// and linking to another throws ALREADY_LINKED, so call removeRepository first.
		if (hasRepository != null) {
			if (hasRepository._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ScheduledEvent", "Repository"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ScheduledEvent", "Repository"));
		}
		// A name clash in the repository's collection always throws; this link has no unique-name
		// fallback.
		if (child.scheduledEvents != null && !_allowName(child.scheduledEvents, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Repository", child.getPath(), "ScheduledEvent", "Name", getPath()));
		hasRepository = child;
		child.getScheduledEventCollection().add(this);
	}
	public MIRRepository getRepository() { return hasRepository; }
	public boolean removeRepository() {
		// Returns false when nothing is linked. Otherwise it removes both ends and nulls the
		// repository's collection when that collection becomes empty.
		if (hasRepository == null) return false;
		if (hasRepository.scheduledEvents != null) { hasRepository.scheduledEvents.remove(this); if (hasRepository.scheduledEvents.isEmpty()) hasRepository.scheduledEvents = null; }
		hasRepository = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 177, "ScheduledEvent", false);
			new MIRMetaLink(metaClass, (short) 432, "Repository", true, (byte) 2, (short) 156, (short) 431);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
