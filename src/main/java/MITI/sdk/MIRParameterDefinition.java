/*
 * Models a parameter definition that carries one string value. It links to at most one embedded
 * call step and at most one DI model, and to any number of parameter contexts. The two single
 * links are fields here, while each owner keeps this definition in its own parameterDefinitions
 * collection, so every add and remove updates both sides. Names must stay unique inside each
 * owner's collection: adding checks _allowName first, _rename passes name changes to the owners,
 * and _isValidName checks against both owners again. Attribute and link descriptions are
 * registered once in a static meta class whose parent is the MIRModelObject one.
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

/** Generated model class ParameterDefinition (element type 304). */
@SuppressWarnings("unused")
public class MIRParameterDefinition extends MIRModelObject
{
	public MIRParameterDefinition() { }
	/**
	 * The copy gets whatever the superclass setFrom copies plus the Value attribute; this class's
	 * setFrom sets none of the link fields.
	 */
	public MIRParameterDefinition(MIRParameterDefinition source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRParameterDefinition(this); }
	@Override
	public short getElementType() { return 304; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Value is copied only when the source is a ParameterDefinition (element type 304), so the
		// cast cannot fail; for any other MIR_Object only the superclass part applies.
		if (source.isInstanceOf((short) 304)) {
			setValue(((MIRParameterDefinition) source).getValue());
		}
	}
	/**
	 * Similar when the Value strings are equal and the superclass finds the rest similar; aValue
	 * is never null because setValue stores "" for null, so equals is never called on null.
	 */
	public boolean isSimilar(MIRParameterDefinition source) {
		if (source == null) return false;
		if (!this.aValue.equals(source.aValue)) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The embedded call step takes priority over the DI model when both are set; the
		// superclass parent is used only when neither is.
		if (hasEmbeddedCallStep != null) return hasEmbeddedCallStep;
		if (hasDiModel != null) return hasDiModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Counts every set link instead of picking one, so with both links set and one inherited
		// parent the result is 3.
		return (hasEmbeddedCallStep != null ? 1 : 0) + (hasDiModel != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Each owner's parameterDefinitions collection is given the old name so it can update its
		// entry for this object; owners that are unlinked or have a null collection are skipped.
		if (hasEmbeddedCallStep != null && hasEmbeddedCallStep.parameterDefinitions != null) hasEmbeddedCallStep.parameterDefinitions.rename(this, oldName);
		if (hasDiModel != null && hasDiModel.parameterDefinitions != null) hasDiModel.parameterDefinitions.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// The current name is rejected if either linked owner's _allowName refuses it for that
		// owner's collection; an owner whose collection is still null imposes no rule.
		if (hasEmbeddedCallStep != null && hasEmbeddedCallStep.parameterDefinitions != null && !hasEmbeddedCallStep._allowName(hasEmbeddedCallStep.parameterDefinitions, this)) return false;
		if (hasDiModel != null && hasDiModel.parameterDefinitions != null && !hasDiModel._allowName(hasDiModel.parameterDefinitions, this)) return false;
		return super._isValidName();
	}

	/**
	 * Never null: the setter replaces null with "", which is also the default registered in the
	 * meta attribute.
	 */
	protected transient String aValue = "";
	public void setValue(String value) { aValue = value == null ? "" : value; }
	public String getValue() { return aValue; }

	// Link EmbeddedCallStep (924) with EmbeddedCallStep, reverse ParameterDefinition (923)
	protected transient MIREmbeddedCallStep hasEmbeddedCallStep = null;
	/**
	 * Throws IllegalArgumentException for null, for the step being this object, when this step is
	 * already linked (add twice), when a different step is linked, and on a name clash in the
	 * step's collection. Otherwise the forward field is set before the step's collection receives
	 * this definition.
	 */
	public void addEmbeddedCallStep(MIREmbeddedCallStep child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterDefinition", "EmbeddedCallStep"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterDefinition", "EmbeddedCallStep"));
		if (hasEmbeddedCallStep != null) {
			if (hasEmbeddedCallStep._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterDefinition", "EmbeddedCallStep"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition", "EmbeddedCallStep"));
		}
		// The clash test runs only when the step already holds definitions, so a step with none
		// accepts any name.
		if (child.parameterDefinitions != null && !_allowName(child.parameterDefinitions, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedCallStep", child.getPath(), "ParameterDefinition", "Name", getPath()));
		hasEmbeddedCallStep = child;
		child.getParameterDefinitionCollection().add(this);
	}
	public MIREmbeddedCallStep getEmbeddedCallStep() { return hasEmbeddedCallStep; }
	/**
	 * Returns false when no step is linked. Otherwise it removes this definition from the step's
	 * collection, resets that collection to null once empty, and clears the forward field.
	 */
	public boolean removeEmbeddedCallStep() {
		if (hasEmbeddedCallStep == null) return false;
		if (hasEmbeddedCallStep.parameterDefinitions != null) { hasEmbeddedCallStep.parameterDefinitions.remove(this); if (hasEmbeddedCallStep.parameterDefinitions.isEmpty()) hasEmbeddedCallStep.parameterDefinitions = null; }
		hasEmbeddedCallStep = null;
		return true;
	}

	// Link DiModel (2029) with DiModel, reverse ParameterDefinition (2028)
	protected transient MIRDiModel hasDiModel = null;
	/**
	 * Same checks and order as addEmbeddedCallStep, applied to the DI model link; a definition may
	 * hold both links at once.
	 */
	public void addDiModel(MIRDiModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterDefinition", "DiModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterDefinition", "DiModel"));
		if (hasDiModel != null) {
			if (hasDiModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterDefinition", "DiModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition", "DiModel"));
		}
		if (child.parameterDefinitions != null && !_allowName(child.parameterDefinitions, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", child.getPath(), "ParameterDefinition", "Name", getPath()));
		hasDiModel = child;
		child.getParameterDefinitionCollection().add(this);
	}
	public MIRDiModel getDiModel() { return hasDiModel; }
	/**
	 * Mirrors removeEmbeddedCallStep: false when unlinked, otherwise both sides are cleared and an
	 * emptied collection on the model goes back to null.
	 */
	public boolean removeDiModel() {
		if (hasDiModel == null) return false;
		if (hasDiModel.parameterDefinitions != null) { hasDiModel.parameterDefinitions.remove(this); if (hasDiModel.parameterDefinitions.isEmpty()) hasDiModel.parameterDefinitions = null; }
		hasDiModel = null;
		return true;
	}

	// Link ParameterContext (2199) with ParameterContext, reverse ParameterDefinition (2198)
	protected transient MIRObjectCollection<MIRParameterContext> parameterContexts = null;
	/**
	 * Used on the add path; stores back whatever MIRObjectCollections.get returns for the current
	 * field, so later reads of parameterContexts see that same collection.
	 */
	protected MIRObjectCollection<MIRParameterContext> getParameterContextCollection() { parameterContexts = MIRObjectCollections.get(parameterContexts, MIRSdkCollection.Type.OBJECT); return parameterContexts; }
	public SortedSet<MIRParameterContext> getParameterContexts() { return MIRObjectCollections.sortedSet(parameterContexts); }
	public void addParameterContext(MIRParameterContext child) { _addParameterContext(child, false, '/'); }
	public boolean addParameterContextUniqueName(MIRParameterContext child) { return _addParameterContext(child, true, '/'); }
	public boolean addParameterContextUniqueName(MIRParameterContext child, char separator) { return _addParameterContext(child, true, separator); }
	/**
	 * Shared by the three public adders. Throws on null, on self, on a context already present, or
	 * on a name clash when unique is false. With unique true, a clashing child is renamed to a
	 * name unique in this collection using separator, and true is returned; otherwise the result
	 * is false. The context enters this collection first, then this definition enters the
	 * context's collection.
	 */
	private boolean _addParameterContext(MIRParameterContext child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterDefinition", "ParameterContext"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterDefinition", "ParameterContext"));
		boolean changed = false;
		if (parameterContexts != null) {
			if (parameterContexts.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterDefinition", "ParameterContext"));
			// Duplicate and name checks run only when the collection exists, so the first context
			// is always accepted.
			if (!_allowName(parameterContexts, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ParameterDefinition", getPath(), "ParameterContext", "Name", child.getPath()));
				// The value from _setUniqueName is passed to _rename as the old name, so
				// collections holding the child under its previous name can update it.
				child._rename(child._setUniqueName(parameterContexts, separator));
				changed = true;
			}
		}
		getParameterContextCollection().add(child);
		child.getParameterDefinitionCollection().add(this);
		return changed;
	}
	public int getParameterContextCount() { return parameterContexts == null ? 0 : parameterContexts.size(); }
	public boolean containsParameterContext(MIRParameterContext item) { return item != null && parameterContexts != null && parameterContexts.contains(item); }
	public MIRParameterContext getParameterContext(String name) { return parameterContexts == null ? null : parameterContexts.get(name); }
	public Iterator<MIRParameterContext> getParameterContextIterator() { return parameterContexts == null ? MIRObjectCollections.<MIRParameterContext>emptySet().iterator() : parameterContexts.iterator(); }
	public boolean removeParameterContext(MIRParameterContext item) {
		// False for null, for an empty link set, or for an item not in the set; the context's
		// back-reference is cleared only after a successful remove.
		if (item == null || parameterContexts == null || !parameterContexts.remove(item)) return false;
		if (item.parameterDefinitions != null) { item.parameterDefinitions.remove(this); if (item.parameterDefinitions.isEmpty()) item.parameterDefinitions = null; }
		// An emptied set goes back to null so getParameterContextCount and the iterator take their
		// empty branch.
		if (parameterContexts != null && parameterContexts.isEmpty()) parameterContexts = null;
		return true;
	}
	public void removeParameterContexts() {
		if (parameterContexts == null) return;
		// Walks a copy of the values and removes this definition from each context's collection,
		// nulling any that become empty; the local set is then dropped in one step.
		for (MIRParameterContext item : new ArrayList<MIRParameterContext>(parameterContexts.values())) { if (item.parameterDefinitions != null) { item.parameterDefinitions.remove(this); if (item.parameterDefinitions.isEmpty()) item.parameterDefinitions = null; } }
		parameterContexts = null;
	}

	/**
	 * Assigned during class initialisation: staticGetMetaClass finds the field still null, builds
	 * the description, and the result is stored here.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 304, "ParameterDefinition", false);
			// Registers Value with default "" and one entry per link; the link ids and reverse ids
			// match the comments above the link fields, and the boolean is true for the two single
			// links and false for the context collection.
			new MIRMetaAttribute(metaClass, (short) 1546, "Value", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 924, "EmbeddedCallStep", true, (byte) 2, (short) 313, (short) 923);
			new MIRMetaLink(metaClass, (short) 2029, "DiModel", true, (byte) 2, (short) 258, (short) 2028);
			new MIRMetaLink(metaClass, (short) 2199, "ParameterContext", false, (byte) 1, (short) 296, (short) 2198);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
