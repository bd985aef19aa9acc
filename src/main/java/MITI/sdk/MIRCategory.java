/*
 * Model class for a category (element type 195) that can belong to one glossary model. The link is
 * stored both as a field here and as membership in the model's category collection. The overrides
 * of getParent, getParentCount, _rename and _isValidName make the inherited naming code treat that
 * model as an extra parent.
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

/** Generated model class Category (element type 195). */
@SuppressWarnings("unused")
public class MIRCategory extends MIRModelElement
{
	public MIRCategory() { }
	public MIRCategory(MIRCategory source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRCategory(this); }
	@Override
	public short getElementType() { return 195; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRCategory source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The glossary model takes precedence; the inherited parent is returned only when no model
		// is linked.
		if (hasGlossaryModel != null) return hasGlossaryModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Example: a category in a model whose inherited parent count is 0 reports 1.
		return (hasGlossaryModel != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// The model's collection is updated with the old name before the inherited rename runs,
		// which keeps that collection in step with the category's name.
		if (hasGlossaryModel != null && hasGlossaryModel.categories != null) hasGlossaryModel.categories.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// A name that collides inside the model's categories is invalid, even if the inherited
		// checks pass.
		if (hasGlossaryModel != null && hasGlossaryModel.categories != null && !hasGlossaryModel._allowName(hasGlossaryModel.categories, this)) return false;
		return super._isValidName();
	}

	// Link GlossaryModel (790) with GlossaryModel, reverse Category (789)
	protected transient MIRGlossaryModel hasGlossaryModel = null;
	/**
	 * The argument is the owning model. There is no unique-name variant, so a name clash always
	 * throws, and the clash test runs before either side changes.
	 */
	public void addGlossaryModel(MIRGlossaryModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Category", "GlossaryModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Category", "GlossaryModel"));
		if (hasGlossaryModel != null) {
			if (hasGlossaryModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Category", "GlossaryModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Category", "GlossaryModel"));
		}
		if (child.categories != null && !_allowName(child.categories, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GlossaryModel", child.getPath(), "Category", "Name", getPath()));
		hasGlossaryModel = child;
		child.getCategoryCollection().add(this);
	}
	public MIRGlossaryModel getGlossaryModel() { return hasGlossaryModel; }
	/**
	 * Removes this category from the model's collection, nulls that collection when it becomes
	 * empty, then clears the field.
	 */
	public boolean removeGlossaryModel() {
		if (hasGlossaryModel == null) return false;
		if (hasGlossaryModel.categories != null) { hasGlossaryModel.categories.remove(this); if (hasGlossaryModel.categories.isEmpty()) hasGlossaryModel.categories = null; }
		hasGlossaryModel = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 195, "Category", false);
			new MIRMetaLink(metaClass, (short) 790, "GlossaryModel", true, (byte) 2, (short) 266, (short) 789);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
