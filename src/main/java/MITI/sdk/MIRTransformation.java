/*
 * Models a transformation that a DiModel or an embedded call transformation can own, and that
 * holds classifier maps plus input, output and variable transformation data sets. Single links are
 * plain fields paired with the other side's field or collection. Multi links are collections
 * created on first add and set back to null when emptied, and every reader treats null as empty.
 * Each add runs all its checks before writing anything, then sets both ends, and each remove
 * clears both. Both owners feed getParent, the name checks and renames, and the static metaclass
 * records all six links by id.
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

/** Generated model class Transformation (element type 79). */
@SuppressWarnings("unused")
public class MIRTransformation extends MIRModelElement
{
	public MIRTransformation() { }
	/**
	 * setFrom here only delegates, so a copy made through this constructor or clone carries none
	 * of this class's links or collections.
	 */
	public MIRTransformation(MIRTransformation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRTransformation(this); }
	@Override
	public short getElementType() { return 79; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRTransformation source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The DiModel is checked first, so when both owners are set it is the parent.
		// getParentCount counts each owner that is set; with both set and no superclass parent it
		// returns 2.
		if (hasDiModel != null) return hasDiModel;
		if (hasEmbeddedCallTransformation != null) return hasEmbeddedCallTransformation;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasDiModel != null ? 1 : 0) + (hasEmbeddedCallTransformation != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Each owner whose collection exists learns of the rename, with the old name, before the
		// superclass step.
		if (hasDiModel != null && hasDiModel.transformations != null) hasDiModel.transformations.rename(this, oldName);
		if (hasEmbeddedCallTransformation != null && hasEmbeddedCallTransformation.transformations != null) hasEmbeddedCallTransformation.transformations.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// The name must be allowed in every existing owner collection; a clash under either owner
		// makes it invalid even if the other would accept it.
		if (hasDiModel != null && hasDiModel.transformations != null && !hasDiModel._allowName(hasDiModel.transformations, this)) return false;
		if (hasEmbeddedCallTransformation != null && hasEmbeddedCallTransformation.transformations != null && !hasEmbeddedCallTransformation._allowName(hasEmbeddedCallTransformation.transformations, this)) return false;
		return super._isValidName();
	}

	// Link ClassifierMap (2014) with ClassifierMap, reverse Transformation (2015)
	protected transient MIRObjectCollection<MIRClassifierMap> classifierMaps = null;
	/**
	 * Creates the collection on first use through MIRObjectCollections.get with type OBJECT and
	 * stores the result back. Within this class only this getter creates it, while removals reset
	 * it to null once it is empty.
	 */
	protected MIRObjectCollection<MIRClassifierMap> getClassifierMapCollection() { classifierMaps = MIRObjectCollections.get(classifierMaps, MIRSdkCollection.Type.OBJECT); return classifierMaps; }
	/**
	 * Passes the field as it stands, null included when no maps are held, to the sorted-set
	 * helper.
	 */
	public SortedSet<MIRClassifierMap> getClassifierMaps() { return MIRObjectCollections.sortedSet(classifierMaps); }
	/**
	 * The plain add passes unique=false, so a name clash throws. The UniqueName variants rename
	 * the child instead and return whether they did, with '/' as the default separator.
	 */
	public void addClassifierMap(MIRClassifierMap child) { _addClassifierMap(child, false, '/'); }
	public boolean addClassifierMapUniqueName(MIRClassifierMap child) { return _addClassifierMap(child, true, '/'); }
	public boolean addClassifierMapUniqueName(MIRClassifierMap child, char separator) { return _addClassifierMap(child, true, separator); }
	/**
	 * Checks run in this order: null, self, a child owned by another transformation, a child
	 * already held, then the name. On a clash with unique set, the child's _setUniqueName gets the
	 * collection and separator, and its result goes to _rename as the old name. Returns true only
	 * after such a rename. For example, adding through addClassifierMapUniqueName a map whose name
	 * is taken returns true, and one whose name is free returns false.
	 */
	private boolean _addClassifierMap(MIRClassifierMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Transformation", "ClassifierMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Transformation", "ClassifierMap"));
		if (child.hasTransformation != null && !child.hasTransformation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "Transformation"));
		boolean changed = false;
		// A null collection holds nothing to clash with, so the duplicate and name checks are
		// skipped for the first child.
		if (classifierMaps != null) {
			if (classifierMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Transformation", "ClassifierMap"));
			if (!_allowName(classifierMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Transformation", getPath(), "ClassifierMap", "Name", child.getPath()));
				child._rename(child._setUniqueName(classifierMaps, separator));
				changed = true;
			}
		}
		getClassifierMapCollection().add(child);
		child.hasTransformation = this;
		return changed;
	}
	/**
	 * Count, contains, lookup by name and the iterator all treat a null collection as empty,
	 * giving 0, false, null and an empty iterator.
	 */
	public int getClassifierMapCount() { return classifierMaps == null ? 0 : classifierMaps.size(); }
	public boolean containsClassifierMap(MIRClassifierMap item) { return item != null && classifierMaps != null && classifierMaps.contains(item); }
	public MIRClassifierMap getClassifierMap(String name) { return classifierMaps == null ? null : classifierMaps.get(name); }
	public Iterator<MIRClassifierMap> getClassifierMapIterator() { return classifierMaps == null ? MIRObjectCollections.<MIRClassifierMap>emptySet().iterator() : classifierMaps.iterator(); }
	/**
	 * Returns false for null, for no collection, or for an item not held. Otherwise it clears the
	 * child's back-link and drops the collection if this removal emptied it.
	 */
	public boolean removeClassifierMap(MIRClassifierMap item) {
		if (item == null || classifierMaps == null || !classifierMaps.remove(item)) return false;
		item.hasTransformation = null;
		if (classifierMaps != null && classifierMaps.isEmpty()) classifierMaps = null;
		return true;
	}
	/**
	 * Clears each child's back-link while iterating a snapshot of the values, then drops the whole
	 * collection at once rather than removing entries one by one.
	 */
	public void removeClassifierMaps() {
		if (classifierMaps == null) return;
		for (MIRClassifierMap item : new ArrayList<MIRClassifierMap>(classifierMaps.values())) { item.hasTransformation = null; }
		classifierMaps = null;
	}

	// Link DiModel (2031) with DiModel, reverse Transformation (2030)
	protected transient MIRDiModel hasDiModel = null;
	/**
	 * Rejects null, self, the same DiModel twice and a second DiModel, then tests the name against
	 * the DiModel's transformations before linking. It does not look at
	 * hasEmbeddedCallTransformation, so both owners can be set at once.
	 */
	public void addDiModel(MIRDiModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Transformation", "DiModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Transformation", "DiModel"));
		if (hasDiModel != null) {
			if (hasDiModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Transformation", "DiModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Transformation", "DiModel"));
		}
		if (child.transformations != null && !_allowName(child.transformations, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", child.getPath(), "Transformation", "Name", getPath()));
		hasDiModel = child;
		child.getTransformationCollection().add(this);
	}
	public MIRDiModel getDiModel() { return hasDiModel; }
	/**
	 * Removes this transformation from the DiModel's collection, sets that collection to null once
	 * empty, then clears the forward field; returns false when no DiModel is linked.
	 */
	public boolean removeDiModel() {
		if (hasDiModel == null) return false;
		if (hasDiModel.transformations != null) { hasDiModel.transformations.remove(this); if (hasDiModel.transformations.isEmpty()) hasDiModel.transformations = null; }
		hasDiModel = null;
		return true;
	}

	// Link InputTransformationDataSet (2126) with TransformationDataSet, reverse InputOfTransformation (2127)
	protected transient MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;
	/**
	 * Same lazy creation as the classifier maps, but with type PHYSICAL_NAME instead of OBJECT;
	 * the output collection below uses the same type.
	 */
	protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection() { inputTransformationDataSets = MIRObjectCollections.get(inputTransformationDataSets, MIRSdkCollection.Type.PHYSICAL_NAME); return inputTransformationDataSets; }
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() { return MIRObjectCollections.sortedSet(inputTransformationDataSets); }
	public void addInputTransformationDataSet(MIRTransformationDataSet child) { _addInputTransformationDataSet(child, false, '/'); }
	public boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet child) { return _addInputTransformationDataSet(child, true, '/'); }
	public boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet child, char separator) { return _addInputTransformationDataSet(child, true, separator); }
	/**
	 * Follows the same steps as _addClassifierMap for inputs, with hasInputOfTransformation as the
	 * back-link checked and set. Only that back-link is examined, so a data set held as input can
	 * also pass the output or variable checks. The return value again reports only whether a
	 * rename took place.
	 */
	private boolean _addInputTransformationDataSet(MIRTransformationDataSet child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Transformation", "InputTransformationDataSet"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Transformation", "InputTransformationDataSet"));
		if (child.hasInputOfTransformation != null && !child.hasInputOfTransformation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfTransformation"));
		boolean changed = false;
		if (inputTransformationDataSets != null) {
			if (inputTransformationDataSets.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Transformation", "InputTransformationDataSet"));
			if (!_allowName(inputTransformationDataSets, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Transformation", getPath(), "InputTransformationDataSet", "Name", child.getPath()));
				child._rename(child._setUniqueName(inputTransformationDataSets, separator));
				changed = true;
			}
		}
		getInputTransformationDataSetCollection().add(child);
		child.hasInputOfTransformation = this;
		return changed;
	}
	public int getInputTransformationDataSetCount() { return inputTransformationDataSets == null ? 0 : inputTransformationDataSets.size(); }
	public boolean containsInputTransformationDataSet(MIRTransformationDataSet item) { return item != null && inputTransformationDataSets != null && inputTransformationDataSets.contains(item); }
	public MIRTransformationDataSet getInputTransformationDataSet(String name) { return inputTransformationDataSets == null ? null : inputTransformationDataSets.get(name); }
	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() { return inputTransformationDataSets == null ? MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator() : inputTransformationDataSets.iterator(); }
	/**
	 * Returns false when the item is null or not held; otherwise it clears the input back-link and
	 * drops the collection once it is empty.
	 */
	public boolean removeInputTransformationDataSet(MIRTransformationDataSet item) {
		if (item == null || inputTransformationDataSets == null || !inputTransformationDataSets.remove(item)) return false;
		item.hasInputOfTransformation = null;
		if (inputTransformationDataSets != null && inputTransformationDataSets.isEmpty()) inputTransformationDataSets = null;
		return true;
	}
	/**
	 * Clears every input back-link from a snapshot and drops the collection in one step.
	 */
	public void removeInputTransformationDataSets() {
		if (inputTransformationDataSets == null) return;
		for (MIRTransformationDataSet item : new ArrayList<MIRTransformationDataSet>(inputTransformationDataSets.values())) { item.hasInputOfTransformation = null; }
		inputTransformationDataSets = null;
	}

	// Link OutputTransformationDataSet (2128) with TransformationDataSet, reverse OutputOfTransformation (2129)
	protected transient MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;
	protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection() { outputTransformationDataSets = MIRObjectCollections.get(outputTransformationDataSets, MIRSdkCollection.Type.PHYSICAL_NAME); return outputTransformationDataSets; }
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() { return MIRObjectCollections.sortedSet(outputTransformationDataSets); }
	public void addOutputTransformationDataSet(MIRTransformationDataSet child) { _addOutputTransformationDataSet(child, false, '/'); }
	public boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet child) { return _addOutputTransformationDataSet(child, true, '/'); }
	public boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet child, char separator) { return _addOutputTransformationDataSet(child, true, separator); }
	/**
	 * Same steps as the input add, against the output collection and hasOutputOfTransformation.
	 * Inputs and outputs sit in separate collections, so their names are checked separately and an
	 * input and an output may share a name.
	 */
	private boolean _addOutputTransformationDataSet(MIRTransformationDataSet child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Transformation", "OutputTransformationDataSet"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Transformation", "OutputTransformationDataSet"));
		if (child.hasOutputOfTransformation != null && !child.hasOutputOfTransformation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfTransformation"));
		boolean changed = false;
		if (outputTransformationDataSets != null) {
			if (outputTransformationDataSets.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Transformation", "OutputTransformationDataSet"));
			if (!_allowName(outputTransformationDataSets, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Transformation", getPath(), "OutputTransformationDataSet", "Name", child.getPath()));
				child._rename(child._setUniqueName(outputTransformationDataSets, separator));
				changed = true;
			}
		}
		getOutputTransformationDataSetCollection().add(child);
		child.hasOutputOfTransformation = this;
		return changed;
	}
	public int getOutputTransformationDataSetCount() { return outputTransformationDataSets == null ? 0 : outputTransformationDataSets.size(); }
	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet item) { return item != null && outputTransformationDataSets != null && outputTransformationDataSets.contains(item); }
	public MIRTransformationDataSet getOutputTransformationDataSet(String name) { return outputTransformationDataSets == null ? null : outputTransformationDataSets.get(name); }
	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() { return outputTransformationDataSets == null ? MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator() : outputTransformationDataSets.iterator(); }
	/**
	 * Returns false when the item is null or not held; otherwise it clears the output back-link
	 * and drops the collection once it is empty.
	 */
	public boolean removeOutputTransformationDataSet(MIRTransformationDataSet item) {
		if (item == null || outputTransformationDataSets == null || !outputTransformationDataSets.remove(item)) return false;
		item.hasOutputOfTransformation = null;
		if (outputTransformationDataSets != null && outputTransformationDataSets.isEmpty()) outputTransformationDataSets = null;
		return true;
	}
	/**
	 * Clears every output back-link from a snapshot and drops the collection in one step.
	 */
	public void removeOutputTransformationDataSets() {
		if (outputTransformationDataSets == null) return;
		for (MIRTransformationDataSet item : new ArrayList<MIRTransformationDataSet>(outputTransformationDataSets.values())) { item.hasOutputOfTransformation = null; }
		outputTransformationDataSets = null;
	}

	// Link VariableTransformationDataSet (2130) with TransformationDataSet, reverse VariableOfTransformation (2131)
	protected transient MIRTransformationDataSet hasVariableTransformationDataSet = null;
	/**
	 * One-to-one with no name check. The child is rejected if its variable back-link points at
	 * another transformation, and this side holds one variable data set at a time, so
	 * removeVariableTransformationDataSet must be called before linking a different one.
	 */
	public void addVariableTransformationDataSet(MIRTransformationDataSet child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Transformation", "VariableTransformationDataSet"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Transformation", "VariableTransformationDataSet"));
		if (child.hasVariableOfTransformation != null && !child.hasVariableOfTransformation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "VariableOfTransformation"));
		if (hasVariableTransformationDataSet != null) {
			if (hasVariableTransformationDataSet._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Transformation", "VariableTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Transformation", "VariableTransformationDataSet"));
		}
		hasVariableTransformationDataSet = child;
		child.hasVariableOfTransformation = this;
	}
	public MIRTransformationDataSet getVariableTransformationDataSet() { return hasVariableTransformationDataSet; }
	/**
	 * Clears the data set's variable back-link, then the forward field; returns false when nothing
	 * is linked.
	 */
	public boolean removeVariableTransformationDataSet() {
		if (hasVariableTransformationDataSet == null) return false;
		hasVariableTransformationDataSet.hasVariableOfTransformation = null;
		hasVariableTransformationDataSet = null;
		return true;
	}

	// Link EmbeddedCallTransformation (2143) with EmbeddedCallTransformation, reverse Transformation (2142)
	protected transient MIREmbeddedCallTransformation hasEmbeddedCallTransformation = null;
	/**
	 * Same pattern as addDiModel, but the name is tested against the embedded call
	 * transformation's collection; the DiModel owner is not consulted.
	 */
	public void addEmbeddedCallTransformation(MIREmbeddedCallTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Transformation", "EmbeddedCallTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Transformation", "EmbeddedCallTransformation"));
		if (hasEmbeddedCallTransformation != null) {
			if (hasEmbeddedCallTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Transformation", "EmbeddedCallTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Transformation", "EmbeddedCallTransformation"));
		}
		if (child.transformations != null && !_allowName(child.transformations, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedCallTransformation", child.getPath(), "Transformation", "Name", getPath()));
		hasEmbeddedCallTransformation = child;
		child.getTransformationCollection().add(this);
	}
	public MIREmbeddedCallTransformation getEmbeddedCallTransformation() { return hasEmbeddedCallTransformation; }
	/**
	 * Removes this transformation from the embedded call transformation's collection, sets that
	 * collection to null once empty, then clears the field; returns false when unlinked.
	 */
	public boolean removeEmbeddedCallTransformation() {
		if (hasEmbeddedCallTransformation == null) return false;
		if (hasEmbeddedCallTransformation.transformations != null) { hasEmbeddedCallTransformation.transformations.remove(this); if (hasEmbeddedCallTransformation.transformations.isEmpty()) hasEmbeddedCallTransformation.transformations = null; }
		hasEmbeddedCallTransformation = null;
		return true;
	}

	/**
	 * Built at class initialization after the model element metaclass. In each MIRMetaLink the
	 * first id is the link and the last its reverse, matching the comments above the fields. The
	 * boolean is true for exactly the three single-valued links and false for the three
	 * collections.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 79, "Transformation", true);
			new MIRMetaLink(metaClass, (short) 2014, "ClassifierMap", false, (byte) 3, (short) 76, (short) 2015);
			new MIRMetaLink(metaClass, (short) 2031, "DiModel", true, (byte) 2, (short) 258, (short) 2030);
			new MIRMetaLink(metaClass, (short) 2126, "InputTransformationDataSet", false, (byte) 3, (short) 256, (short) 2127);
			new MIRMetaLink(metaClass, (short) 2128, "OutputTransformationDataSet", false, (byte) 3, (short) 256, (short) 2129);
			new MIRMetaLink(metaClass, (short) 2130, "VariableTransformationDataSet", true, (byte) 3, (short) 256, (short) 2131);
			new MIRMetaLink(metaClass, (short) 2143, "EmbeddedCallTransformation", true, (byte) 2, (short) 320, (short) 2142);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
