/*
 * Models a classifier map. It is an element with an Operation string and links to an owning
 * transformation, DI model or database operation. It also links to control, source and destination
 * classifiers, to one expression, and to the feature maps it owns. Each add method rejects null,
 * self and duplicate children, sets this side's field and then records this map on the other side,
 * either in that object's collection or in its back-reference field. Each remove method clears
 * both sides and sets a collection that has become empty back to null. The three owner links drive
 * getParent, getParentCount and _rename, and a static metaclass built once lists the attribute and
 * links by number.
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

/** Generated model class ClassifierMap (element type 76). */
@SuppressWarnings("unused")
public class MIRClassifierMap extends MIRModelElement
{
	/**
	 * Leaves every field at its declared default: an empty Operation, no owner, no classifiers, no
	 * expression and no feature maps.
	 */
	public MIRClassifierMap() { }
	/**
	 * Copies through setFrom; the only field declared in this class that it fills is Operation, so
	 * the new map starts with none of this class's links.
	 */
	public MIRClassifierMap(MIRClassifierMap source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRClassifierMap(this); }
	@Override
	public short getElementType() { return 76; }
	@Override
	public void setFrom(MIR_Object source) {
		// Inherited attributes are copied first. Operation is copied only when the source is
		// itself a classifier map, so copying from a plainer model element leaves Operation as it
		// was.
		super.setFrom(source);
		if (source.isInstanceOf((short) 76)) {
			setOperation(((MIRClassifierMap) source).getOperation());
		}
	}
	public boolean isSimilar(MIRClassifierMap source) {
		if (source == null) return false;
		// equals needs no null guard here: the field starts as the empty string and setOperation
		// stores the empty string for null.
		if (!this.aOperation.equals(source.aOperation)) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// Owners are tried in a fixed order: transformation, then DI model, then database
		// operation, and the first one set wins. For example, a map linked to both a
		// transformation and a database operation reports the transformation.
		if (hasTransformation != null) return hasTransformation;
		if (hasDiModel != null) return hasDiModel;
		if (hasDatabaseOperation != null) return hasDatabaseOperation;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Counts every owner link that is set, on top of the inherited count. In the example above
		// this adds 2, even though getParent returns only one of the two.
		return (hasTransformation != null ? 1 : 0) + (hasDiModel != null ? 1 : 0) + (hasDatabaseOperation != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Each owner keeps this map in a collection looked up by name, so the entry filed under
		// oldName must be moved before the inherited rename runs. An owner with a null collection
		// has nothing to update.
		if (hasTransformation != null && hasTransformation.classifierMaps != null) hasTransformation.classifierMaps.rename(this, oldName);
		if (hasDiModel != null && hasDiModel.classifierMaps != null) hasDiModel.classifierMaps.rename(this, oldName);
		if (hasDatabaseOperation != null && hasDatabaseOperation.classifierMaps != null) hasDatabaseOperation.classifierMaps.rename(this, oldName);
		super._rename(oldName);
	}

	/**
	 * Never null, because the setter below turns null into the empty string.
	 */
	protected transient String aOperation = "";
	public void setOperation(String value) { aOperation = value == null ? "" : value; }
	public String getOperation() { return aOperation; }

	// Link Transformation (2015) with Transformation, reverse ClassifierMap (2014)
	protected transient MIRTransformation hasTransformation = null;
	/**
	 * One transformation at most. Adding the same one again throws CANNOT_ADD_TWICE, and adding a
	 * different one throws ALREADY_LINKED, so removeTransformation must come first to change
	 * owner. Both sides change only after every check passes.
	 */
	public void addTransformation(MIRTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap", "Transformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap", "Transformation"));
		if (hasTransformation != null) {
			if (hasTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap", "Transformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "Transformation"));
		}
		hasTransformation = child;
		child.getClassifierMapCollection().add(this);
	}
	public MIRTransformation getTransformation() { return hasTransformation; }
	public boolean removeTransformation() {
		if (hasTransformation == null) return false;
		// Takes this map out of the owner's collection and nulls that collection once it is empty,
		// before clearing the forward field. Returns false, changing nothing, when no
		// transformation was linked.
		if (hasTransformation.classifierMaps != null) { hasTransformation.classifierMaps.remove(this); if (hasTransformation.classifierMaps.isEmpty()) hasTransformation.classifierMaps = null; }
		hasTransformation = null;
		return true;
	}

	// Link DiModel (2017) with DiModel, reverse ClassifierMap (2016)
	protected transient MIRDiModel hasDiModel = null;
	/**
	 * Same single-owner rules as addTransformation, with this map recorded in the DI model's
	 * classifier-map collection.
	 */
	public void addDiModel(MIRDiModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap", "DiModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap", "DiModel"));
		if (hasDiModel != null) {
			if (hasDiModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap", "DiModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "DiModel"));
		}
		hasDiModel = child;
		child.getClassifierMapCollection().add(this);
	}
	public MIRDiModel getDiModel() { return hasDiModel; }
	/**
	 * Returns false when no DI model is linked; otherwise it unlinks both sides and leaves an
	 * emptied reverse collection null.
	 */
	public boolean removeDiModel() {
		if (hasDiModel == null) return false;
		if (hasDiModel.classifierMaps != null) { hasDiModel.classifierMaps.remove(this); if (hasDiModel.classifierMaps.isEmpty()) hasDiModel.classifierMaps = null; }
		hasDiModel = null;
		return true;
	}

	// Link DatabaseOperation (2019) with Operation, reverse ClassifierMap (2018): the operation whose code the map is
	protected transient MIROperation hasDatabaseOperation = null;
	/**
	 * Same single-owner rules for the database operation: a map already bound to one must be
	 * unlinked from it before another can be added.
	 */
	public void addDatabaseOperation(MIROperation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap", "DatabaseOperation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap", "DatabaseOperation"));
		if (hasDatabaseOperation != null) {
			if (hasDatabaseOperation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap", "DatabaseOperation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "DatabaseOperation"));
		}
		hasDatabaseOperation = child;
		child.getClassifierMapCollection().add(this);
	}
	public MIROperation getDatabaseOperation() { return hasDatabaseOperation; }
	/**
	 * Mirrors removeTransformation for the database operation, including nulling the owner's
	 * emptied collection.
	 */
	public boolean removeDatabaseOperation() {
		if (hasDatabaseOperation == null) return false;
		if (hasDatabaseOperation.classifierMaps != null) { hasDatabaseOperation.classifierMaps.remove(this); if (hasDatabaseOperation.classifierMaps.isEmpty()) hasDatabaseOperation.classifierMaps = null; }
		hasDatabaseOperation = null;
		return true;
	}

	// Link ControlClassifier (2066) with Classifier, reverse ControlOfClassifierMap (2067)
	protected transient MIRObjectCollection<MIRClassifier> controlClassifiers = null;
	/**
	 * Passes the current field to the collection helper with the OBJECT kind and stores the
	 * result. Add paths go through this getter, while the read paths below use the field directly
	 * and treat null as empty.
	 */
	protected MIRObjectCollection<MIRClassifier> getControlClassifierCollection() { controlClassifiers = MIRObjectCollections.get(controlClassifiers, MIRSdkCollection.Type.OBJECT); return controlClassifiers; }
	/**
	 * Builds the sorted set from the field, which is null before the first add and again after the
	 * last removal.
	 */
	public SortedSet<MIRClassifier> getControlClassifiers() { return MIRObjectCollections.sortedSet(controlClassifiers); }
	public void addControlClassifier(MIRClassifier child) { _addControlClassifier(child, false, '/'); }
	public boolean addControlClassifierUniqueName(MIRClassifier child) { return _addControlClassifier(child, true, '/'); }
	public boolean addControlClassifierUniqueName(MIRClassifier child, char separator) { return _addControlClassifier(child, true, separator); }
	/**
	 * Checks run in order: null, self, already present, then name clash. The clash check runs only
	 * when the collection exists, since without one there are no names to collide with. With
	 * unique false a clash throws NAME_COLLISION; with unique true the classifier is renamed to a
	 * name unused in this collection, built with separator, and the method returns true. Both
	 * sides are then linked.
	 */
	private boolean _addControlClassifier(MIRClassifier child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap", "ControlClassifier"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap", "ControlClassifier"));
		boolean changed = false;
		if (controlClassifiers != null) {
			if (controlClassifiers.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap", "ControlClassifier"));
			if (!_allowName(controlClassifiers, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ClassifierMap", getPath(), "ControlClassifier", "Name", child.getPath()));
				// The rename happens before the add, so the classifier enters the collection under
				// its new name.
				child._rename(child._setUniqueName(controlClassifiers, separator));
				changed = true;
			}
		}
		getControlClassifierCollection().add(child);
		child.getControlOfClassifierMapCollection().add(this);
		return changed;
	}
	/**
	 * A null collection counts as zero, which covers both a link never used and one emptied by
	 * removals.
	 */
	public int getControlClassifierCount() { return controlClassifiers == null ? 0 : controlClassifiers.size(); }
	public boolean containsControlClassifier(MIRClassifier item) { return item != null && controlClassifiers != null && controlClassifiers.contains(item); }
	/**
	 * Looks up by name and gives null when there is no collection or no entry with that name.
	 */
	public MIRClassifier getControlClassifier(String name) { return controlClassifiers == null ? null : controlClassifiers.get(name); }
	/**
	 * Returns an empty iterator for a null collection, so callers can loop without checking for
	 * null.
	 */
	public Iterator<MIRClassifier> getControlClassifierIterator() { return controlClassifiers == null ? MIRObjectCollections.<MIRClassifier>emptySet().iterator() : controlClassifiers.iterator(); }
	public boolean removeControlClassifier(MIRClassifier item) {
		// Returns false, leaving the classifier side untouched, for null input, a missing
		// collection or an item not in it.
		if (item == null || controlClassifiers == null || !controlClassifiers.remove(item)) return false;
		if (item.controlOfClassifierMaps != null) { item.controlOfClassifierMaps.remove(this); if (item.controlOfClassifierMaps.isEmpty()) item.controlOfClassifierMaps = null; }
		// Nulls the collection when its last item goes, keeping count, contains and the iterator
		// on their null paths.
		if (controlClassifiers != null && controlClassifiers.isEmpty()) controlClassifiers = null;
		return true;
	}
	public void removeControlClassifiers() {
		if (controlClassifiers == null) return;
		// Unlinks each classifier's reverse side from a copied list of the values, then drops this
		// side's whole collection at once.
		for (MIRClassifier item : new ArrayList<MIRClassifier>(controlClassifiers.values())) { if (item.controlOfClassifierMaps != null) { item.controlOfClassifierMaps.remove(this); if (item.controlOfClassifierMaps.isEmpty()) item.controlOfClassifierMaps = null; } }
		controlClassifiers = null;
	}

	// Link DestinationClassifier (2068) with Classifier, reverse DestinationOfClassifierMap (2069); a classifier may be
	// the destination of several maps (several statements load one table): its reverse is the latest map added that
	// still has it
	protected transient MIRClassifier hasDestinationClassifier = null;
	/**
	 * Unlike the expression link, the classifier's own back-reference is not checked, so many maps
	 * may share one destination. Each successful add makes this map the classifier's current
	 * back-reference and appends it to that classifier's list of destination maps.
	 */
	public void addDestinationClassifier(MIRClassifier child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap", "DestinationClassifier"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap", "DestinationClassifier"));
		if (hasDestinationClassifier != null) {
			if (hasDestinationClassifier._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap", "DestinationClassifier"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "DestinationClassifier"));
		}
		hasDestinationClassifier = child;
		child.hasDestinationOfClassifierMap = this;
		child.destinationOfClassifierMaps.add(this);
	}
	public MIRClassifier getDestinationClassifier() { return hasDestinationClassifier; }
	public boolean removeDestinationClassifier() {
		if (hasDestinationClassifier == null) return false;
		// others is the classifier's list of every map that names it as destination, and this map
		// is taken out of it first.
		List<MIRClassifierMap> others = hasDestinationClassifier.destinationOfClassifierMaps;
		others.remove(this);
		// If this map was the current back-reference, the role passes to the last map left in the
		// list, or to null when none remain. For example, adding maps A then B to one table gives
		// [A, B] with B current. Removing B leaves [A] with A current; removing A instead leaves
		// [B] with B still current.
		if (hasDestinationClassifier.hasDestinationOfClassifierMap == this) hasDestinationClassifier.hasDestinationOfClassifierMap = others.isEmpty() ? null : others.get(others.size() - 1);
		hasDestinationClassifier = null;
		return true;
	}

	// Link SourceClassifier (2070) with Classifier, reverse SourceOfClassifierMap (2071)
	protected transient MIRObjectCollection<MIRClassifier> sourceClassifiers = null;
	/**
	 * Same lazy collection fetch as the control classifier link, with the OBJECT kind.
	 */
	protected MIRObjectCollection<MIRClassifier> getSourceClassifierCollection() { sourceClassifiers = MIRObjectCollections.get(sourceClassifiers, MIRSdkCollection.Type.OBJECT); return sourceClassifiers; }
	public SortedSet<MIRClassifier> getSourceClassifiers() { return MIRObjectCollections.sortedSet(sourceClassifiers); }
	public void addSourceClassifier(MIRClassifier child) { _addSourceClassifier(child, false, '/'); }
	public boolean addSourceClassifierUniqueName(MIRClassifier child) { return _addSourceClassifier(child, true, '/'); }
	public boolean addSourceClassifierUniqueName(MIRClassifier child, char separator) { return _addSourceClassifier(child, true, separator); }
	/**
	 * Same check order and renaming rules as _addControlClassifier, applied to the source
	 * collection and to the classifier's source-of collection.
	 */
	private boolean _addSourceClassifier(MIRClassifier child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap", "SourceClassifier"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap", "SourceClassifier"));
		boolean changed = false;
		if (sourceClassifiers != null) {
			if (sourceClassifiers.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap", "SourceClassifier"));
			if (!_allowName(sourceClassifiers, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ClassifierMap", getPath(), "SourceClassifier", "Name", child.getPath()));
				child._rename(child._setUniqueName(sourceClassifiers, separator));
				changed = true;
			}
		}
		getSourceClassifierCollection().add(child);
		child.getSourceOfClassifierMapCollection().add(this);
		return changed;
	}
	public int getSourceClassifierCount() { return sourceClassifiers == null ? 0 : sourceClassifiers.size(); }
	public boolean containsSourceClassifier(MIRClassifier item) { return item != null && sourceClassifiers != null && sourceClassifiers.contains(item); }
	public MIRClassifier getSourceClassifier(String name) { return sourceClassifiers == null ? null : sourceClassifiers.get(name); }
	public Iterator<MIRClassifier> getSourceClassifierIterator() { return sourceClassifiers == null ? MIRObjectCollections.<MIRClassifier>emptySet().iterator() : sourceClassifiers.iterator(); }
	public boolean removeSourceClassifier(MIRClassifier item) {
		// Returns false, leaving the classifier untouched, when the item is null or not linked as
		// a source.
		if (item == null || sourceClassifiers == null || !sourceClassifiers.remove(item)) return false;
		if (item.sourceOfClassifierMaps != null) { item.sourceOfClassifierMaps.remove(this); if (item.sourceOfClassifierMaps.isEmpty()) item.sourceOfClassifierMaps = null; }
		if (sourceClassifiers != null && sourceClassifiers.isEmpty()) sourceClassifiers = null;
		return true;
	}
	public void removeSourceClassifiers() {
		if (sourceClassifiers == null) return;
		// Same bulk unlink as removeControlClassifiers, for the source links.
		for (MIRClassifier item : new ArrayList<MIRClassifier>(sourceClassifiers.values())) { if (item.sourceOfClassifierMaps != null) { item.sourceOfClassifierMaps.remove(this); if (item.sourceOfClassifierMaps.isEmpty()) item.sourceOfClassifierMaps = null; } }
		sourceClassifiers = null;
	}

	// Link Expression (2072) with Expression, reverse ClassifierMap (2073)
	protected transient MIRExpression hasExpression = null;
	/**
	 * One-to-one in both directions: the expression may not belong to another map, and this map
	 * may hold only one expression. An expression whose back-reference already points at this map
	 * passes the first check.
	 */
	public void addExpression(MIRExpression child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap", "Expression"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap", "Expression"));
		if (child.hasClassifierMap != null && !child.hasClassifierMap._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Expression", "ClassifierMap"));
		if (hasExpression != null) {
			if (hasExpression._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap", "Expression"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "Expression"));
		}
		hasExpression = child;
		child.hasClassifierMap = this;
	}
	public MIRExpression getExpression() { return hasExpression; }
	public boolean removeExpression() {
		if (hasExpression == null) return false;
		// Clears the expression's back-reference before forgetting the expression here, so neither
		// side keeps half a link.
		hasExpression.hasClassifierMap = null;
		hasExpression = null;
		return true;
	}

	// Link FeatureMap (2074) with FeatureMap, reverse ClassifierMap (2075)
	protected transient MIRObjectCollection<MIRFeatureMap> featureMaps = null;
	protected MIRObjectCollection<MIRFeatureMap> getFeatureMapCollection() { featureMaps = MIRObjectCollections.get(featureMaps, MIRSdkCollection.Type.OBJECT); return featureMaps; }
	public SortedSet<MIRFeatureMap> getFeatureMaps() { return MIRObjectCollections.sortedSet(featureMaps); }
	public void addFeatureMap(MIRFeatureMap child) { _addFeatureMap(child, false, '/'); }
	public boolean addFeatureMapUniqueName(MIRFeatureMap child) { return _addFeatureMap(child, true, '/'); }
	public boolean addFeatureMapUniqueName(MIRFeatureMap child, char separator) { return _addFeatureMap(child, true, separator); }
	/**
	 * A feature map belongs to at most one classifier map, so one owned elsewhere is refused with
	 * ALREADY_LINKED before the duplicate and name checks. The back-reference is a plain field set
	 * after the add.
	 */
	private boolean _addFeatureMap(MIRFeatureMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ClassifierMap", "FeatureMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ClassifierMap", "FeatureMap"));
		if (child.hasClassifierMap != null && !child.hasClassifierMap._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap", "ClassifierMap"));
		boolean changed = false;
		if (featureMaps != null) {
			if (featureMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ClassifierMap", "FeatureMap"));
			if (!_allowName(featureMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ClassifierMap", getPath(), "FeatureMap", "Name", child.getPath()));
				child._rename(child._setUniqueName(featureMaps, separator));
				changed = true;
			}
		}
		getFeatureMapCollection().add(child);
		child.hasClassifierMap = this;
		return changed;
	}
	public int getFeatureMapCount() { return featureMaps == null ? 0 : featureMaps.size(); }
	public boolean containsFeatureMap(MIRFeatureMap item) { return item != null && featureMaps != null && featureMaps.contains(item); }
	public MIRFeatureMap getFeatureMap(String name) { return featureMaps == null ? null : featureMaps.get(name); }
	public Iterator<MIRFeatureMap> getFeatureMapIterator() { return featureMaps == null ? MIRObjectCollections.<MIRFeatureMap>emptySet().iterator() : featureMaps.iterator(); }
	/**
	 * Returns a new list sorted with the ByPosition comparator of the feature map class, so the
	 * caller may change it without touching this map. An empty list comes back when there are no
	 * feature maps.
	 */
	public List<MIRFeatureMap> getFeatureMapByPosition() {
		if (featureMaps == null) return MIRObjectCollections.<MIRFeatureMap>emptyList();
		List<MIRFeatureMap> ret = new ArrayList<MIRFeatureMap>(featureMaps.values());
		MIRObjectCollections.<MIRFeatureMap>sort(ret, MIRFeatureMap.ByPosition);
		return ret;
	}
	public boolean removeFeatureMap(MIRFeatureMap item) {
		if (item == null || featureMaps == null || !featureMaps.remove(item)) return false;
		// The feature map side holds a single field, so clearing it is the whole reverse unlink.
		item.hasClassifierMap = null;
		if (featureMaps != null && featureMaps.isEmpty()) featureMaps = null;
		return true;
	}
	public void removeFeatureMaps() {
		if (featureMaps == null) return;
		// Clears every feature map's back-reference, then drops the collection.
		for (MIRFeatureMap item : new ArrayList<MIRFeatureMap>(featureMaps.values())) { item.hasClassifierMap = null; }
		featureMaps = null;
	}

	/**
	 * Returns the same object as getDestinationClassifier.
	 */
	public MIRClassifier getClassifier() { return getDestinationClassifier(); }


	/**
	 * Filled while the class initializes, by calling the method below.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		// Built only once. The parent metaclass is fetched first so this one can extend it, then
		// the Operation attribute and the eight links are registered. The boolean argument is true
		// for exactly the links this class holds in a single field and false for those held in
		// collections. The last argument repeats the reverse link number given in each link's
		// comment above.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 76, "ClassifierMap", false);
			new MIRMetaAttribute(metaClass, (short) 1526, "Operation", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 2015, "Transformation", true, (byte) 2, (short) 79, (short) 2014);
			new MIRMetaLink(metaClass, (short) 2017, "DiModel", true, (byte) 2, (short) 258, (short) 2016);
			new MIRMetaLink(metaClass, (short) 2019, "DatabaseOperation", true, (byte) 2, (short) 299, (short) 2018);
			new MIRMetaLink(metaClass, (short) 2066, "ControlClassifier", false, (byte) 0, (short) 75, (short) 2067);
			new MIRMetaLink(metaClass, (short) 2068, "DestinationClassifier", true, (byte) 0, (short) 75, (short) 2069);
			new MIRMetaLink(metaClass, (short) 2070, "SourceClassifier", false, (byte) 0, (short) 75, (short) 2071);
			new MIRMetaLink(metaClass, (short) 2072, "Expression", true, (byte) 3, (short) 312, (short) 2073);
			new MIRMetaLink(metaClass, (short) 2074, "FeatureMap", false, (byte) 3, (short) 78, (short) 2075);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
