/*
 * Models a synonym group that at most one glossary model owns, and the glossary keeps its groups
 * in a collection. The owner link feeds parent lookup, name checks and renames. getParent and
 * getParentCount count the glossary, addGlossaryModel and _isValidName test the group's name
 * against the glossary's other groups, and _rename updates the glossary's collection. Add and
 * remove keep the forward field and that collection in step.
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

/** Generated model class SynonymGroup (element type 202). */
@SuppressWarnings("unused")
public class MIRSynonymGroup extends MIRModelElement
{
	public MIRSynonymGroup() { }
	public MIRSynonymGroup(MIRSynonymGroup source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRSynonymGroup(this); }
	@Override
	public short getElementType() { return 202; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRSynonymGroup source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// A linked glossary takes precedence over any parent the superclass reports.
		// getParentCount adds 1 for it, so a linked group whose superclass reports no parent
		// counts 1.
		if (hasGlossaryModel != null) return hasGlossaryModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasGlossaryModel != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// The glossary's collection learns of the rename, with the old name, before the superclass
		// step.
		if (hasGlossaryModel != null && hasGlossaryModel.synonymGroups != null) hasGlossaryModel.synonymGroups.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// The name is invalid when the glossary does not allow it within its group collection.
		// With no glossary, or a glossary whose collection is null, only the superclass decides.
		if (hasGlossaryModel != null && hasGlossaryModel.synonymGroups != null && !hasGlossaryModel._allowName(hasGlossaryModel.synonymGroups, this)) return false;
		return super._isValidName();
	}

	// Link GlossaryModel (560) with GlossaryModel, reverse SynonymGroup (559)
	protected transient MIRGlossaryModel hasGlossaryModel = null;
	public void addGlossaryModel(MIRGlossaryModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SynonymGroup", "GlossaryModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SynonymGroup", "GlossaryModel"));
		if (hasGlossaryModel != null) {
			if (hasGlossaryModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SynonymGroup", "GlossaryModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SynonymGroup", "GlossaryModel"));
		}
		// The collision test runs before either field is written, so a clash throws with nothing
		// linked. This link has no unique-name fallback; the caller must rename first.
		if (child.synonymGroups != null && !_allowName(child.synonymGroups, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GlossaryModel", child.getPath(), "SynonymGroup", "Name", getPath()));
		hasGlossaryModel = child;
		child.getSynonymGroupCollection().add(this);
	}
	public MIRGlossaryModel getGlossaryModel() { return hasGlossaryModel; }
	public boolean removeGlossaryModel() {
		if (hasGlossaryModel == null) return false;
		// Removes this group from the glossary's collection, sets that collection to null once
		// empty, then clears the forward field; returns false when unlinked.
		if (hasGlossaryModel.synonymGroups != null) { hasGlossaryModel.synonymGroups.remove(this); if (hasGlossaryModel.synonymGroups.isEmpty()) hasGlossaryModel.synonymGroups = null; }
		hasGlossaryModel = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 202, "SynonymGroup", false);
			new MIRMetaLink(metaClass, (short) 560, "GlossaryModel", true, (byte) 2, (short) 266, (short) 559);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
