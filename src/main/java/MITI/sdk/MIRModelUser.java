/*
 * Specializes a model object that can sit under one glossary model. That owner becomes the
 * object's first-choice parent, and the rename and name-check hooks are extended so that the
 * glossary's user collection stays keyed by the current name. The link is held on both sides: as
 * hasGlossaryModel here and in the glossary's modelUsers collection.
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

/** Generated model class ModelUser (element type 201). */
@SuppressWarnings("unused")
public class MIRModelUser extends MIRModelObject
{
	public MIRModelUser() { }
	public MIRModelUser(MIRModelUser source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRModelUser(this); }
	@Override
	public short getElementType() { return 201; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRModelUser source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		if (hasGlossaryModel != null) return hasGlossaryModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Counts the glossary link as one parent on top of the inherited count.
		return (hasGlossaryModel != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Re-keys this object in the glossary's collection from oldName to the new name before the
		// inherited hooks run; without this step, name lookups in the glossary would miss the
		// renamed user.
		if (hasGlossaryModel != null && hasGlossaryModel.modelUsers != null) hasGlossaryModel.modelUsers.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// A name is invalid when it would collide inside the glossary's user collection, and in
		// that case the inherited rules are not consulted. setPhysicalName uses this result to
		// roll back a clashing rename.
		if (hasGlossaryModel != null && hasGlossaryModel.modelUsers != null && !hasGlossaryModel._allowName(hasGlossaryModel.modelUsers, this)) return false;
		return super._isValidName();
	}

	// Link GlossaryModel (582) with GlossaryModel, reverse ModelUser (581)
	protected transient MIRGlossaryModel hasGlossaryModel = null;
	/**
	 * Rejects a null glossary, this object itself, a second link to the same glossary (reported as
	 * a duplicate) and any other glossary while one is set; removeGlossaryModel must be called
	 * first to move the user. The name check runs before either side is written.
	 */
	public void addGlossaryModel(MIRGlossaryModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelUser", "GlossaryModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelUser", "GlossaryModel"));
		if (hasGlossaryModel != null) {
			if (hasGlossaryModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelUser", "GlossaryModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ModelUser", "GlossaryModel"));
		}
		if (child.modelUsers != null && !_allowName(child.modelUsers, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GlossaryModel", child.getPath(), "ModelUser", "Name", getPath()));
		hasGlossaryModel = child;
		child.getModelUserCollection().add(this);
	}
	public MIRGlossaryModel getGlossaryModel() { return hasGlossaryModel; }
	public boolean removeGlossaryModel() {
		if (hasGlossaryModel == null) return false;
		if (hasGlossaryModel.modelUsers != null) { hasGlossaryModel.modelUsers.remove(this); if (hasGlossaryModel.modelUsers.isEmpty()) hasGlossaryModel.modelUsers = null; }
		hasGlossaryModel = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 201, "ModelUser", false);
			new MIRMetaLink(metaClass, (short) 582, "GlossaryModel", true, (byte) 2, (short) 266, (short) 581);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
