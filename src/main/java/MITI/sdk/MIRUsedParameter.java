/*
 * Model object for element type 281 that holds four attributes and two links, a single owning
 * DiModel and many using Elements. Each add method fills both ends of a link, and each remove
 * method clears both ends. A collection that becomes empty is set back to null, and the accessors
 * read null as empty. The name hooks keep the DiModel's collection keyed by the current name.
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

/** Generated model class UsedParameter (element type 281). */
@SuppressWarnings("unused")
public class MIRUsedParameter extends MIRModelObject
{
	public MIRUsedParameter() { }
	public MIRUsedParameter(MIRUsedParameter source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRUsedParameter(this); }
	@Override
	public short getElementType() { return 281; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Attributes are copied only when the source reports element type 281; otherwise only what
		// the superclass copies is set. This method leaves links alone.
		if (source.isInstanceOf((short) 281)) {
			setValue(((MIRUsedParameter) source).getValue());
			setDefaultValue(((MIRUsedParameter) source).getDefaultValue());
			setDefinitionSource(((MIRUsedParameter) source).getDefinitionSource());
			setResolved(((MIRUsedParameter) source).getResolved());
		}
	}
	public boolean isSimilar(MIRUsedParameter source) {
		if (source == null) return false;
		// equals cannot meet a null here, because the fields start as "" and the setters turn null
		// into "". For example, after setValue(null) on both objects, both values are "" and
		// compare equal.
		if (!this.aValue.equals(source.aValue) || !this.aDefaultValue.equals(source.aDefaultValue) || !this.aDefinitionSource.equals(source.aDefinitionSource) || this.aResolved != source.aResolved) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// When an owning DiModel is set, it takes precedence over any parent the superclass
		// reports.
		if (hasDiModel != null) return hasDiModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasDiModel != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Re-keys this object in the owner's collection, passing along the old name, so that
		// lookups by name still find it.
		if (hasDiModel != null && hasDiModel.usedParameters != null) hasDiModel.usedParameters.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// The name is invalid when the owning DiModel's collection would not allow it beside the
		// other used parameters.
		if (hasDiModel != null && hasDiModel.usedParameters != null && !hasDiModel._allowName(hasDiModel.usedParameters, this)) return false;
		return super._isValidName();
	}

	protected transient String aValue = "";
	public void setValue(String value) { aValue = value == null ? "" : value; }
	public String getValue() { return aValue; }

	protected transient String aDefaultValue = "";
	public void setDefaultValue(String value) { aDefaultValue = value == null ? "" : value; }
	public String getDefaultValue() { return aDefaultValue; }

	protected transient String aDefinitionSource = "";
	public void setDefinitionSource(String value) { aDefinitionSource = value == null ? "" : value; }
	public String getDefinitionSource() { return aDefinitionSource; }

	protected transient boolean aResolved = false;
	public void setResolved(boolean value) { aResolved = value; }
	public boolean getResolved() { return aResolved; }

	// Link DiModel (2033) with DiModel, reverse UsedParameter (2032)
	protected transient MIRDiModel hasDiModel = null;
	/**
	 * All checks run before any state changes, so a throw leaves both ends unlinked. They test for
	 * null, for self, for an existing link (the same model counts as added twice, another model as
	 * already linked) and for a name clash in the model's collection.
	 */
	public void addDiModel(MIRDiModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UsedParameter", "DiModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UsedParameter", "DiModel"));
		if (hasDiModel != null) {
			if (hasDiModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UsedParameter", "DiModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter", "DiModel"));
		}
		if (child.usedParameters != null && !_allowName(child.usedParameters, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", child.getPath(), "UsedParameter", "Name", getPath()));
		hasDiModel = child;
		child.getUsedParameterCollection().add(this);
	}
	public MIRDiModel getDiModel() { return hasDiModel; }
	public boolean removeDiModel() {
		if (hasDiModel == null) return false;
		// Setting an emptied collection back to null keeps the rule that null means no members.
		if (hasDiModel.usedParameters != null) { hasDiModel.usedParameters.remove(this); if (hasDiModel.usedParameters.isEmpty()) hasDiModel.usedParameters = null; }
		hasDiModel = null;
		return true;
	}

	// Link UsedByElement (2077) with Element, reverse UsesUsedParameter (2076)
	protected transient MIRObjectCollection<MIRElement> usedByElements = null;
	/**
	 * Creates the collection on first use; the other accessors read the field directly.
	 */
	protected MIRObjectCollection<MIRElement> getUsedByElementCollection() { usedByElements = MIRObjectCollections.get(usedByElements, MIRSdkCollection.Type.OBJECT); return usedByElements; }
	public SortedSet<MIRElement> getUsedByElements() { return MIRObjectCollections.sortedSet(usedByElements); }
	public void addUsedByElement(MIRElement child) { _addUsedByElement(child, false, '/'); }
	public boolean addUsedByElementUniqueName(MIRElement child) { return _addUsedByElement(child, true, '/'); }
	public boolean addUsedByElementUniqueName(MIRElement child, char separator) { return _addUsedByElement(child, true, separator); }
	/**
	 * When unique is false, a name clash throws; when it is true, the child is renamed with the
	 * separator and the method returns true. If there is no clash it returns false. The checks run
	 * only once the collection exists, so the first element is never renamed.
	 */
	private boolean _addUsedByElement(MIRElement child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UsedParameter", "UsedByElement"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UsedParameter", "UsedByElement"));
		boolean changed = false;
		if (usedByElements != null) {
			if (usedByElements.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UsedParameter", "UsedByElement"));
			if (!_allowName(usedByElements, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("UsedParameter", getPath(), "UsedByElement", "Name", child.getPath()));
				child._rename(child._setUniqueName(usedByElements, separator));
				changed = true;
			}
		}
		getUsedByElementCollection().add(child);
		child.getUsesUsedParameterCollection().add(this);
		return changed;
	}
	public int getUsedByElementCount() { return usedByElements == null ? 0 : usedByElements.size(); }
	public boolean containsUsedByElement(MIRElement item) { return item != null && usedByElements != null && usedByElements.contains(item); }
	public MIRElement getUsedByElement(String name) { return usedByElements == null ? null : usedByElements.get(name); }
	public Iterator<MIRElement> getUsedByElementIterator() { return usedByElements == null ? MIRObjectCollections.<MIRElement>emptySet().iterator() : usedByElements.iterator(); }
	public boolean removeUsedByElement(MIRElement item) {
		// Returns false, and leaves the element untouched, when the element was not linked here.
		if (item == null || usedByElements == null || !usedByElements.remove(item)) return false;
		if (item.usesUsedParameters != null) { item.usesUsedParameters.remove(this); if (item.usesUsedParameters.isEmpty()) item.usesUsedParameters = null; }
		if (usedByElements != null && usedByElements.isEmpty()) usedByElements = null;
		return true;
	}
	public void removeUsedByElements() {
		if (usedByElements == null) return;
		// Unlinks the reverse side of each element while iterating a copy of the values, then
		// drops this side in one step.
		for (MIRElement item : new ArrayList<MIRElement>(usedByElements.values())) { if (item.usesUsedParameters != null) { item.usesUsedParameters.remove(this); if (item.usesUsedParameters.isEmpty()) item.usesUsedParameters = null; } }
		usedByElements = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 281, "UsedParameter", false);
			// The defaults given here ("" and FALSE) match the initial values of the fields.
			new MIRMetaAttribute(metaClass, (short) 1547, "Value", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1548, "DefaultValue", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1549, "DefinitionSource", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1550, "Resolved", "java.lang.Boolean", null, Boolean.FALSE);
			new MIRMetaLink(metaClass, (short) 2033, "DiModel", true, (byte) 2, (short) 258, (short) 2032);
			new MIRMetaLink(metaClass, (short) 2077, "UsedByElement", false, (byte) 1, (short) 0, (short) 2076);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
