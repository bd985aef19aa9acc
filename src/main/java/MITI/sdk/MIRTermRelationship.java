/*
 * Models a term relationship that at most one glossary model owns, stored in the glossary's term
 * relationship collection. The single owner field drives getParent, getParentCount, name
 * validation and renames. addGlossaryModel checks that the name is free among the glossary's
 * relationships before it links both sides. removeGlossaryModel undoes both sides and drops the
 * glossary's collection once it is empty.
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

/** Generated model class TermRelationship (element type 204). */
@SuppressWarnings("unused")
public class MIRTermRelationship extends MIRModelElement
{
	public MIRTermRelationship() { }
	public MIRTermRelationship(MIRTermRelationship source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRTermRelationship(this); }
	@Override
	public short getElementType() { return 204; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRTermRelationship source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// When linked, the glossary is the parent ahead of anything the superclass reports;
		// getParentCount adds 1 for it on top of the superclass count.
		if (hasGlossaryModel != null) return hasGlossaryModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasGlossaryModel != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// The glossary's keyed collection is updated with the old name first, then the superclass
		// performs its own rename handling.
		if (hasGlossaryModel != null && hasGlossaryModel.termRelationships != null) hasGlossaryModel.termRelationships.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// The name fails when the glossary's relationship collection rejects it for this object; a
		// missing glossary or a null collection leaves the decision to the superclass.
		if (hasGlossaryModel != null && hasGlossaryModel.termRelationships != null && !hasGlossaryModel._allowName(hasGlossaryModel.termRelationships, this)) return false;
		return super._isValidName();
	}

	// Link GlossaryModel (562) with GlossaryModel, reverse TermRelationship (561)
	protected transient MIRGlossaryModel hasGlossaryModel = null;
	/**
	 * Rejects null, self, the same glossary twice and a second glossary. Then it tests the name
	 * against the glossary's relationships, so a clash throws before either side changes; there is
	 * no renaming variant.
	 */
	public void addGlossaryModel(MIRGlossaryModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TermRelationship", "GlossaryModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TermRelationship", "GlossaryModel"));
		if (hasGlossaryModel != null) {
			if (hasGlossaryModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TermRelationship", "GlossaryModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TermRelationship", "GlossaryModel"));
		}
		if (child.termRelationships != null && !_allowName(child.termRelationships, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GlossaryModel", child.getPath(), "TermRelationship", "Name", getPath()));
		hasGlossaryModel = child;
		child.getTermRelationshipCollection().add(this);
	}
	public MIRGlossaryModel getGlossaryModel() { return hasGlossaryModel; }
	public boolean removeGlossaryModel() {
		if (hasGlossaryModel == null) return false;
		// Leaves no empty collection behind on the glossary: it is set to null once the last
		// relationship leaves. Returns false when not linked.
		if (hasGlossaryModel.termRelationships != null) { hasGlossaryModel.termRelationships.remove(this); if (hasGlossaryModel.termRelationships.isEmpty()) hasGlossaryModel.termRelationships = null; }
		hasGlossaryModel = null;
		return true;
	}

	/**
	 * The metaclass is built after the model element metaclass it extends and registers the one
	 * owner link by the ids given in the comment above the field.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 204, "TermRelationship", false);
			new MIRMetaLink(metaClass, (short) 562, "GlossaryModel", true, (byte) 2, (short) 266, (short) 561);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
