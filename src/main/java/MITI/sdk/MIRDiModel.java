/*
 * Models a data integration model that owns six kinds of child objects, holds two many-to-many
 * links to store connections and holds at most one variable connection data set. Each owned child
 * has a single back field, hasDiModel, which the add methods check and set, so a child belongs to
 * at most one model at a time. Store connections instead keep their own reverse collections of
 * models. Every collection field stays null while empty: adds create it through a protected
 * getter, and removals set it back to null. getSqlQuery scans the transformations, and the static
 * metaclass lists all nine links by id.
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

/** Generated model class DiModel (element type 258). */
@SuppressWarnings("unused")
public class MIRDiModel extends MIRStoreModel
{
	public MIRDiModel() { }
	/**
	 * setFrom adds nothing here beyond the inherited copy.
	 */
	public MIRDiModel(MIRDiModel source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDiModel(this); }
	@Override
	public short getElementType() { return 258; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * Returns false for null and otherwise uses only the inherited comparison; none of the links
	 * below are compared.
	 */
	public boolean isSimilar(MIRDiModel source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link ClassifierMap (2016) with ClassifierMap, reverse DiModel (2017)
	protected transient MIRObjectCollection<MIRClassifierMap> classifierMaps = null;
	/**
	 * Reassigns the field from MIRObjectCollections.get, passing the current value and
	 * Type.OBJECT. Code that adds must go through this getter rather than the field, which is null
	 * while there are no children.
	 */
	protected MIRObjectCollection<MIRClassifierMap> getClassifierMapCollection() { classifierMaps = MIRObjectCollections.get(classifierMaps, MIRSdkCollection.Type.OBJECT); return classifierMaps; }
	/**
	 * Passes the field as it is, possibly null, to MIRObjectCollections.sortedSet.
	 */
	public SortedSet<MIRClassifierMap> getClassifierMaps() { return MIRObjectCollections.sortedSet(classifierMaps); }
	/**
	 * The non-unique form throws NAME_COLLISION on a clash instead of renaming. Its result is
	 * dropped because, without renaming, the worker can only return false.
	 */
	public void addClassifierMap(MIRClassifierMap child) { _addClassifierMap(child, false, '/'); }
	/**
	 * Uses '/' as the separator and returns true only when the child had to be renamed to fit.
	 */
	public boolean addClassifierMapUniqueName(MIRClassifierMap child) { return _addClassifierMap(child, true, '/'); }
	public boolean addClassifierMapUniqueName(MIRClassifierMap child, char separator) { return _addClassifierMap(child, true, separator); }
	/**
	 * Shared worker for the three add methods. The null, self, owner and duplicate checks all run
	 * before any state changes.
	 */
	private boolean _addClassifierMap(MIRClassifierMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiModel", "ClassifierMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiModel", "ClassifierMap"));
		// Rejects a child already owned by another model. A child whose back field already points
		// here passes this check and is then caught as a duplicate if it is in the collection.
		if (child.hasDiModel != null && !child.hasDiModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "DiModel"));
		boolean changed = false;
		// With no collection yet there is nothing to clash with, so the first child skips both the
		// duplicate and the name check.
		if (classifierMaps != null) {
			if (classifierMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiModel", "ClassifierMap"));
			if (!_allowName(classifierMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", getPath(), "ClassifierMap", "Name", child.getPath()));
				// Example: with unique true and a name already taken in this collection, the child
				// is renamed to whatever _setUniqueName picks for this collection and separator,
				// then added, and the method returns true. With unique false the same clash throws
				// before anything changes.
				child._rename(child._setUniqueName(classifierMaps, separator));
				changed = true;
			}
		}
		// The rename happens before this add, so the child enters the collection under its final
		// name; the back field is set only after the child is in the collection.
		getClassifierMapCollection().add(child);
		child.hasDiModel = this;
		return changed;
	}
	/**
	 * Count, contains, lookup and iteration all treat a null collection as empty, giving 0, false,
	 * null and an empty iterator, so callers need no null check.
	 */
	public int getClassifierMapCount() { return classifierMaps == null ? 0 : classifierMaps.size(); }
	public boolean containsClassifierMap(MIRClassifierMap item) { return item != null && classifierMaps != null && classifierMaps.contains(item); }
	/**
	 * Looks the child up by name; returns null when absent or when there are no children.
	 */
	public MIRClassifierMap getClassifierMap(String name) { return classifierMaps == null ? null : classifierMaps.get(name); }
	public Iterator<MIRClassifierMap> getClassifierMapIterator() { return classifierMaps == null ? MIRObjectCollections.<MIRClassifierMap>emptySet().iterator() : classifierMaps.iterator(); }
	public boolean removeClassifierMap(MIRClassifierMap item) {
		// The order of the checks matters: the null tests guard the remove call, and a false
		// remove means the item was not a child here, so its back field is left as it is.
		if (item == null || classifierMaps == null || !classifierMaps.remove(item)) return false;
		item.hasDiModel = null;
		// Drops the emptied collection to keep the null-for-empty rule that the count and add
		// methods rely on.
		if (classifierMaps != null && classifierMaps.isEmpty()) classifierMaps = null;
		return true;
	}
	public void removeClassifierMaps() {
		if (classifierMaps == null) return;
		// Clears each child's back field from a snapshot of the values, then discards the whole
		// collection at once rather than removing entries one by one.
		for (MIRClassifierMap item : new ArrayList<MIRClassifierMap>(classifierMaps.values())) { item.hasDiModel = null; }
		classifierMaps = null;
	}

	// Link DestinationStoreConnection (2020) with StoreConnection, reverse DestinationOfDiModel (2021)
	protected transient MIRObjectCollection<MIRStoreConnection> destinationStoreConnections = null;
	/**
	 * Same lazy getter with Type.OBJECT; it is also the only path the add uses to create the
	 * collection.
	 */
	protected MIRObjectCollection<MIRStoreConnection> getDestinationStoreConnectionCollection() { destinationStoreConnections = MIRObjectCollections.get(destinationStoreConnections, MIRSdkCollection.Type.OBJECT); return destinationStoreConnections; }
	public SortedSet<MIRStoreConnection> getDestinationStoreConnections() { return MIRObjectCollections.sortedSet(destinationStoreConnections); }
	public void addDestinationStoreConnection(MIRStoreConnection child) { _addDestinationStoreConnection(child, false, '/'); }
	public boolean addDestinationStoreConnectionUniqueName(MIRStoreConnection child) { return _addDestinationStoreConnection(child, true, '/'); }
	public boolean addDestinationStoreConnectionUniqueName(MIRStoreConnection child, char separator) { return _addDestinationStoreConnection(child, true, separator); }
	/**
	 * Store connections are linked many-to-many, so unlike the owned children there is no owner
	 * check. A connection may be a destination of several models, and only a duplicate within this
	 * model's own collection is rejected.
	 */
	private boolean _addDestinationStoreConnection(MIRStoreConnection child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiModel", "DestinationStoreConnection"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiModel", "DestinationStoreConnection"));
		boolean changed = false;
		if (destinationStoreConnections != null) {
			if (destinationStoreConnections.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiModel", "DestinationStoreConnection"));
			if (!_allowName(destinationStoreConnections, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", getPath(), "DestinationStoreConnection", "Name", child.getPath()));
				child._rename(child._setUniqueName(destinationStoreConnections, separator));
				changed = true;
			}
		}
		getDestinationStoreConnectionCollection().add(child);
		// Registers this model in the connection's reverse collection through its getter, because
		// that field is set to null whenever it empties.
		child.getDestinationOfDiModelCollection().add(this);
		return changed;
	}
	public int getDestinationStoreConnectionCount() { return destinationStoreConnections == null ? 0 : destinationStoreConnections.size(); }
	public boolean containsDestinationStoreConnection(MIRStoreConnection item) { return item != null && destinationStoreConnections != null && destinationStoreConnections.contains(item); }
	public MIRStoreConnection getDestinationStoreConnection(String name) { return destinationStoreConnections == null ? null : destinationStoreConnections.get(name); }
	public Iterator<MIRStoreConnection> getDestinationStoreConnectionIterator() { return destinationStoreConnections == null ? MIRObjectCollections.<MIRStoreConnection>emptySet().iterator() : destinationStoreConnections.iterator(); }
	public boolean removeDestinationStoreConnection(MIRStoreConnection item) {
		if (item == null || destinationStoreConnections == null || !destinationStoreConnections.remove(item)) return false;
		// Mirrors the add by removing this model from the connection's reverse collection and
		// setting that collection to null when it becomes empty. This only happens if the item was
		// really in this side.
		if (item.destinationOfDiModels != null) { item.destinationOfDiModels.remove(this); if (item.destinationOfDiModels.isEmpty()) item.destinationOfDiModels = null; }
		if (destinationStoreConnections != null && destinationStoreConnections.isEmpty()) destinationStoreConnections = null;
		return true;
	}
	public void removeDestinationStoreConnections() {
		if (destinationStoreConnections == null) return;
		// For each connection in a snapshot, removes this model from its reverse collection and
		// nulls that collection if it empties; only after the loop is this side discarded.
		for (MIRStoreConnection item : new ArrayList<MIRStoreConnection>(destinationStoreConnections.values())) { if (item.destinationOfDiModels != null) { item.destinationOfDiModels.remove(this); if (item.destinationOfDiModels.isEmpty()) item.destinationOfDiModels = null; } }
		destinationStoreConnections = null;
	}

	// Link SourceStoreConnection (2022) with StoreConnection, reverse SourceOfDiModel (2023)
	protected transient MIRObjectCollection<MIRStoreConnection> sourceStoreConnections = null;
	protected MIRObjectCollection<MIRStoreConnection> getSourceStoreConnectionCollection() { sourceStoreConnections = MIRObjectCollections.get(sourceStoreConnections, MIRSdkCollection.Type.OBJECT); return sourceStoreConnections; }
	public SortedSet<MIRStoreConnection> getSourceStoreConnections() { return MIRObjectCollections.sortedSet(sourceStoreConnections); }
	public void addSourceStoreConnection(MIRStoreConnection child) { _addSourceStoreConnection(child, false, '/'); }
	public boolean addSourceStoreConnectionUniqueName(MIRStoreConnection child) { return _addSourceStoreConnection(child, true, '/'); }
	public boolean addSourceStoreConnectionUniqueName(MIRStoreConnection child, char separator) { return _addSourceStoreConnection(child, true, separator); }
	/**
	 * Same many-to-many rules as destination connections, applied to the source collection and the
	 * connection's sourceOfDiModels.
	 */
	private boolean _addSourceStoreConnection(MIRStoreConnection child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiModel", "SourceStoreConnection"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiModel", "SourceStoreConnection"));
		boolean changed = false;
		if (sourceStoreConnections != null) {
			if (sourceStoreConnections.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiModel", "SourceStoreConnection"));
			if (!_allowName(sourceStoreConnections, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", getPath(), "SourceStoreConnection", "Name", child.getPath()));
				child._rename(child._setUniqueName(sourceStoreConnections, separator));
				changed = true;
			}
		}
		getSourceStoreConnectionCollection().add(child);
		// Adds this model to the connection's source-side collection through its getter, for the
		// same null-for-empty reason.
		child.getSourceOfDiModelCollection().add(this);
		return changed;
	}
	public int getSourceStoreConnectionCount() { return sourceStoreConnections == null ? 0 : sourceStoreConnections.size(); }
	public boolean containsSourceStoreConnection(MIRStoreConnection item) { return item != null && sourceStoreConnections != null && sourceStoreConnections.contains(item); }
	public MIRStoreConnection getSourceStoreConnection(String name) { return sourceStoreConnections == null ? null : sourceStoreConnections.get(name); }
	public Iterator<MIRStoreConnection> getSourceStoreConnectionIterator() { return sourceStoreConnections == null ? MIRObjectCollections.<MIRStoreConnection>emptySet().iterator() : sourceStoreConnections.iterator(); }
	public boolean removeSourceStoreConnection(MIRStoreConnection item) {
		if (item == null || sourceStoreConnections == null || !sourceStoreConnections.remove(item)) return false;
		// Keeps the connection's sourceOfDiModels in step with this side, nulling it once it is
		// empty.
		if (item.sourceOfDiModels != null) { item.sourceOfDiModels.remove(this); if (item.sourceOfDiModels.isEmpty()) item.sourceOfDiModels = null; }
		if (sourceStoreConnections != null && sourceStoreConnections.isEmpty()) sourceStoreConnections = null;
		return true;
	}
	public void removeSourceStoreConnections() {
		if (sourceStoreConnections == null) return;
		for (MIRStoreConnection item : new ArrayList<MIRStoreConnection>(sourceStoreConnections.values())) { if (item.sourceOfDiModels != null) { item.sourceOfDiModels.remove(this); if (item.sourceOfDiModels.isEmpty()) item.sourceOfDiModels = null; } }
		sourceStoreConnections = null;
	}

	// Link ActivityStep (2024) with ActivityStep, reverse DiModel (2025)
	protected transient MIRObjectCollection<MIRActivityStep> activitySteps = null;
	/**
	 * Created with Type.PHYSICAL_NAME, unlike the OBJECT type used for classifier maps, parameter
	 * contexts and both store connection collections. Parameter definitions, transformations and
	 * used parameters use PHYSICAL_NAME as well.
	 */
	protected MIRObjectCollection<MIRActivityStep> getActivityStepCollection() { activitySteps = MIRObjectCollections.get(activitySteps, MIRSdkCollection.Type.PHYSICAL_NAME); return activitySteps; }
	public SortedSet<MIRActivityStep> getActivitySteps() { return MIRObjectCollections.sortedSet(activitySteps); }
	public void addActivityStep(MIRActivityStep child) { _addActivityStep(child, false, '/'); }
	public boolean addActivityStepUniqueName(MIRActivityStep child) { return _addActivityStep(child, true, '/'); }
	public boolean addActivityStepUniqueName(MIRActivityStep child, char separator) { return _addActivityStep(child, true, separator); }
	/**
	 * Same validation, naming and back-field rules as classifier maps, applied to activity steps.
	 */
	private boolean _addActivityStep(MIRActivityStep child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiModel", "ActivityStep"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiModel", "ActivityStep"));
		if (child.hasDiModel != null && !child.hasDiModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ActivityStep", "DiModel"));
		boolean changed = false;
		if (activitySteps != null) {
			if (activitySteps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiModel", "ActivityStep"));
			if (!_allowName(activitySteps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", getPath(), "ActivityStep", "Name", child.getPath()));
				child._rename(child._setUniqueName(activitySteps, separator));
				changed = true;
			}
		}
		getActivityStepCollection().add(child);
		child.hasDiModel = this;
		return changed;
	}
	public int getActivityStepCount() { return activitySteps == null ? 0 : activitySteps.size(); }
	public boolean containsActivityStep(MIRActivityStep item) { return item != null && activitySteps != null && activitySteps.contains(item); }
	public MIRActivityStep getActivityStep(String name) { return activitySteps == null ? null : activitySteps.get(name); }
	public Iterator<MIRActivityStep> getActivityStepIterator() { return activitySteps == null ? MIRObjectCollections.<MIRActivityStep>emptySet().iterator() : activitySteps.iterator(); }
	public boolean removeActivityStep(MIRActivityStep item) {
		if (item == null || activitySteps == null || !activitySteps.remove(item)) return false;
		// Clears the back field only after a successful remove, so a step owned elsewhere is never
		// detached by mistake.
		item.hasDiModel = null;
		if (activitySteps != null && activitySteps.isEmpty()) activitySteps = null;
		return true;
	}
	public void removeActivitySteps() {
		if (activitySteps == null) return;
		// Clears every step's back field from a snapshot before dropping the collection.
		for (MIRActivityStep item : new ArrayList<MIRActivityStep>(activitySteps.values())) { item.hasDiModel = null; }
		activitySteps = null;
	}

	// Link ParameterContext (2026) with ParameterContext, reverse DiModel (2027)
	protected transient MIRObjectCollection<MIRParameterContext> parameterContexts = null;
	/**
	 * Lazy getter with Type.OBJECT; parameter contexts follow the classifier map pattern.
	 */
	protected MIRObjectCollection<MIRParameterContext> getParameterContextCollection() { parameterContexts = MIRObjectCollections.get(parameterContexts, MIRSdkCollection.Type.OBJECT); return parameterContexts; }
	public SortedSet<MIRParameterContext> getParameterContexts() { return MIRObjectCollections.sortedSet(parameterContexts); }
	public void addParameterContext(MIRParameterContext child) { _addParameterContext(child, false, '/'); }
	public boolean addParameterContextUniqueName(MIRParameterContext child) { return _addParameterContext(child, true, '/'); }
	public boolean addParameterContextUniqueName(MIRParameterContext child, char separator) { return _addParameterContext(child, true, separator); }
	/**
	 * An owned-child add: a context held by another model throws ALREADY_LINKED, and a name clash
	 * either throws or renames depending on unique.
	 */
	private boolean _addParameterContext(MIRParameterContext child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiModel", "ParameterContext"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiModel", "ParameterContext"));
		if (child.hasDiModel != null && !child.hasDiModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterContext", "DiModel"));
		boolean changed = false;
		if (parameterContexts != null) {
			if (parameterContexts.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiModel", "ParameterContext"));
			if (!_allowName(parameterContexts, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", getPath(), "ParameterContext", "Name", child.getPath()));
				child._rename(child._setUniqueName(parameterContexts, separator));
				changed = true;
			}
		}
		getParameterContextCollection().add(child);
		child.hasDiModel = this;
		return changed;
	}
	public int getParameterContextCount() { return parameterContexts == null ? 0 : parameterContexts.size(); }
	public boolean containsParameterContext(MIRParameterContext item) { return item != null && parameterContexts != null && parameterContexts.contains(item); }
	public MIRParameterContext getParameterContext(String name) { return parameterContexts == null ? null : parameterContexts.get(name); }
	public Iterator<MIRParameterContext> getParameterContextIterator() { return parameterContexts == null ? MIRObjectCollections.<MIRParameterContext>emptySet().iterator() : parameterContexts.iterator(); }
	public boolean removeParameterContext(MIRParameterContext item) {
		if (item == null || parameterContexts == null || !parameterContexts.remove(item)) return false;
		item.hasDiModel = null;
		if (parameterContexts != null && parameterContexts.isEmpty()) parameterContexts = null;
		return true;
	}
	public void removeParameterContexts() {
		if (parameterContexts == null) return;
		for (MIRParameterContext item : new ArrayList<MIRParameterContext>(parameterContexts.values())) { item.hasDiModel = null; }
		parameterContexts = null;
	}

	// Link ParameterDefinition (2028) with ParameterDefinition, reverse DiModel (2029)
	protected transient MIRObjectCollection<MIRParameterDefinition> parameterDefinitions = null;
	/**
	 * Lazy getter with Type.PHYSICAL_NAME for parameter definitions.
	 */
	protected MIRObjectCollection<MIRParameterDefinition> getParameterDefinitionCollection() { parameterDefinitions = MIRObjectCollections.get(parameterDefinitions, MIRSdkCollection.Type.PHYSICAL_NAME); return parameterDefinitions; }
	public SortedSet<MIRParameterDefinition> getParameterDefinitions() { return MIRObjectCollections.sortedSet(parameterDefinitions); }
	public void addParameterDefinition(MIRParameterDefinition child) { _addParameterDefinition(child, false, '/'); }
	public boolean addParameterDefinitionUniqueName(MIRParameterDefinition child) { return _addParameterDefinition(child, true, '/'); }
	public boolean addParameterDefinitionUniqueName(MIRParameterDefinition child, char separator) { return _addParameterDefinition(child, true, separator); }
	/**
	 * Owned-child add with the same check order; the back field is set only after the collection
	 * holds the definition.
	 */
	private boolean _addParameterDefinition(MIRParameterDefinition child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiModel", "ParameterDefinition"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiModel", "ParameterDefinition"));
		if (child.hasDiModel != null && !child.hasDiModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition", "DiModel"));
		boolean changed = false;
		if (parameterDefinitions != null) {
			if (parameterDefinitions.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiModel", "ParameterDefinition"));
			if (!_allowName(parameterDefinitions, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", getPath(), "ParameterDefinition", "Name", child.getPath()));
				child._rename(child._setUniqueName(parameterDefinitions, separator));
				changed = true;
			}
		}
		getParameterDefinitionCollection().add(child);
		child.hasDiModel = this;
		return changed;
	}
	public int getParameterDefinitionCount() { return parameterDefinitions == null ? 0 : parameterDefinitions.size(); }
	public boolean containsParameterDefinition(MIRParameterDefinition item) { return item != null && parameterDefinitions != null && parameterDefinitions.contains(item); }
	public MIRParameterDefinition getParameterDefinition(String name) { return parameterDefinitions == null ? null : parameterDefinitions.get(name); }
	public Iterator<MIRParameterDefinition> getParameterDefinitionIterator() { return parameterDefinitions == null ? MIRObjectCollections.<MIRParameterDefinition>emptySet().iterator() : parameterDefinitions.iterator(); }
	public boolean removeParameterDefinition(MIRParameterDefinition item) {
		if (item == null || parameterDefinitions == null || !parameterDefinitions.remove(item)) return false;
		item.hasDiModel = null;
		if (parameterDefinitions != null && parameterDefinitions.isEmpty()) parameterDefinitions = null;
		return true;
	}
	public void removeParameterDefinitions() {
		if (parameterDefinitions == null) return;
		for (MIRParameterDefinition item : new ArrayList<MIRParameterDefinition>(parameterDefinitions.values())) { item.hasDiModel = null; }
		parameterDefinitions = null;
	}

	// Link Transformation (2030) with Transformation, reverse DiModel (2031)
	protected transient MIRObjectCollection<MIRTransformation> transformations = null;
	/**
	 * Lazy getter with Type.PHYSICAL_NAME; getSqlQuery reads this collection through its iterator.
	 */
	protected MIRObjectCollection<MIRTransformation> getTransformationCollection() { transformations = MIRObjectCollections.get(transformations, MIRSdkCollection.Type.PHYSICAL_NAME); return transformations; }
	public SortedSet<MIRTransformation> getTransformations() { return MIRObjectCollections.sortedSet(transformations); }
	public void addTransformation(MIRTransformation child) { _addTransformation(child, false, '/'); }
	public boolean addTransformationUniqueName(MIRTransformation child) { return _addTransformation(child, true, '/'); }
	public boolean addTransformationUniqueName(MIRTransformation child, char separator) { return _addTransformation(child, true, separator); }
	/**
	 * Owned-child add for transformations. A renamed transformation is added under its new name,
	 * and the worker returns true in that case.
	 */
	private boolean _addTransformation(MIRTransformation child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiModel", "Transformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiModel", "Transformation"));
		if (child.hasDiModel != null && !child.hasDiModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Transformation", "DiModel"));
		boolean changed = false;
		if (transformations != null) {
			if (transformations.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiModel", "Transformation"));
			if (!_allowName(transformations, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", getPath(), "Transformation", "Name", child.getPath()));
				child._rename(child._setUniqueName(transformations, separator));
				changed = true;
			}
		}
		getTransformationCollection().add(child);
		child.hasDiModel = this;
		return changed;
	}
	public int getTransformationCount() { return transformations == null ? 0 : transformations.size(); }
	public boolean containsTransformation(MIRTransformation item) { return item != null && transformations != null && transformations.contains(item); }
	public MIRTransformation getTransformation(String name) { return transformations == null ? null : transformations.get(name); }
	public Iterator<MIRTransformation> getTransformationIterator() { return transformations == null ? MIRObjectCollections.<MIRTransformation>emptySet().iterator() : transformations.iterator(); }
	public boolean removeTransformation(MIRTransformation item) {
		if (item == null || transformations == null || !transformations.remove(item)) return false;
		// After this, the transformation no longer points at any model and can be added to another
		// one.
		item.hasDiModel = null;
		if (transformations != null && transformations.isEmpty()) transformations = null;
		return true;
	}
	public void removeTransformations() {
		if (transformations == null) return;
		for (MIRTransformation item : new ArrayList<MIRTransformation>(transformations.values())) { item.hasDiModel = null; }
		transformations = null;
	}

	// Link UsedParameter (2032) with UsedParameter, reverse DiModel (2033)
	protected transient MIRObjectCollection<MIRUsedParameter> usedParameters = null;
	/**
	 * Lazy getter with Type.PHYSICAL_NAME for used parameters.
	 */
	protected MIRObjectCollection<MIRUsedParameter> getUsedParameterCollection() { usedParameters = MIRObjectCollections.get(usedParameters, MIRSdkCollection.Type.PHYSICAL_NAME); return usedParameters; }
	public SortedSet<MIRUsedParameter> getUsedParameters() { return MIRObjectCollections.sortedSet(usedParameters); }
	public void addUsedParameter(MIRUsedParameter child) { _addUsedParameter(child, false, '/'); }
	public boolean addUsedParameterUniqueName(MIRUsedParameter child) { return _addUsedParameter(child, true, '/'); }
	public boolean addUsedParameterUniqueName(MIRUsedParameter child, char separator) { return _addUsedParameter(child, true, separator); }
	/**
	 * Owned-child add for used parameters, with the same owner, duplicate and name rules as the
	 * other owned collections.
	 */
	private boolean _addUsedParameter(MIRUsedParameter child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiModel", "UsedParameter"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiModel", "UsedParameter"));
		if (child.hasDiModel != null && !child.hasDiModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UsedParameter", "DiModel"));
		boolean changed = false;
		if (usedParameters != null) {
			if (usedParameters.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiModel", "UsedParameter"));
			if (!_allowName(usedParameters, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", getPath(), "UsedParameter", "Name", child.getPath()));
				child._rename(child._setUniqueName(usedParameters, separator));
				changed = true;
			}
		}
		getUsedParameterCollection().add(child);
		child.hasDiModel = this;
		return changed;
	}
	public int getUsedParameterCount() { return usedParameters == null ? 0 : usedParameters.size(); }
	public boolean containsUsedParameter(MIRUsedParameter item) { return item != null && usedParameters != null && usedParameters.contains(item); }
	public MIRUsedParameter getUsedParameter(String name) { return usedParameters == null ? null : usedParameters.get(name); }
	public Iterator<MIRUsedParameter> getUsedParameterIterator() { return usedParameters == null ? MIRObjectCollections.<MIRUsedParameter>emptySet().iterator() : usedParameters.iterator(); }
	public boolean removeUsedParameter(MIRUsedParameter item) {
		if (item == null || usedParameters == null || !usedParameters.remove(item)) return false;
		item.hasDiModel = null;
		if (usedParameters != null && usedParameters.isEmpty()) usedParameters = null;
		return true;
	}
	public void removeUsedParameters() {
		if (usedParameters == null) return;
		// Detaches each used parameter from a snapshot, then discards the collection.
		for (MIRUsedParameter item : new ArrayList<MIRUsedParameter>(usedParameters.values())) { item.hasDiModel = null; }
		usedParameters = null;
	}

	// Link VariableConnectionDataSet (2034) with ConnectionDataSet, reverse VariableOfDiModel (2035)
	protected transient MIRConnectionDataSet hasVariableConnectionDataSet = null;
	/**
	 * One-to-one link, checked from both sides. A data set that already serves another model
	 * throws ALREADY_LINKED for the data set side. If this model already holds a data set, the
	 * same one throws CANNOT_ADD_TWICE and any other throws ALREADY_LINKED.
	 */
	public void addVariableConnectionDataSet(MIRConnectionDataSet child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiModel", "VariableConnectionDataSet"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiModel", "VariableConnectionDataSet"));
		if (child.hasVariableOfDiModel != null && !child.hasVariableOfDiModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "VariableOfDiModel"));
		if (hasVariableConnectionDataSet != null) {
			if (hasVariableConnectionDataSet._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiModel", "VariableConnectionDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiModel", "VariableConnectionDataSet"));
		}
		hasVariableConnectionDataSet = child;
		// Both fields are set only after every check passes, so the two sides change together.
		child.hasVariableOfDiModel = this;
	}
	/**
	 * Returns null when no data set is linked.
	 */
	public MIRConnectionDataSet getVariableConnectionDataSet() { return hasVariableConnectionDataSet; }
	public boolean removeVariableConnectionDataSet() {
		if (hasVariableConnectionDataSet == null) return false;
		// Clears the data set's back field before this one, because once the field here is null
		// the data set can no longer be reached from this model.
		hasVariableConnectionDataSet.hasVariableOfDiModel = null;
		hasVariableConnectionDataSet = null;
		return true;
	}

	/**
	 * Walks the transformations in iteration order and returns the first whose isInstanceOf check
	 * passes for type code 318, cast to MIRSqlQuery. Any later matches are ignored. Returns null
	 * when there are no transformations or none match.
	 */
	public MIRSqlQuery getSqlQuery() { for (Iterator<MIRTransformation> it = getTransformationIterator(); it.hasNext(); ) { MIRTransformation t = it.next(); if (t.isInstanceOf((short) 318)) return (MIRSqlQuery) t; } return null; }


	/**
	 * Filled in by calling staticGetMetaClass during class initialization; the null guard makes
	 * every later call return the same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStoreModel.staticGetMetaClass(), (short) 258, "DiModel", false);
			// Registers nine links, one per link section above. Each carries the forward and
			// reverse ids named in that section's comment, for example 2016 and 2017 for
			// classifier maps.
			new MIRMetaLink(metaClass, (short) 2016, "ClassifierMap", false, (byte) 3, (short) 76, (short) 2017);
			new MIRMetaLink(metaClass, (short) 2020, "DestinationStoreConnection", false, (byte) 0, (short) 216, (short) 2021);
			new MIRMetaLink(metaClass, (short) 2022, "SourceStoreConnection", false, (byte) 0, (short) 216, (short) 2023);
			new MIRMetaLink(metaClass, (short) 2024, "ActivityStep", false, (byte) 3, (short) 297, (short) 2025);
			new MIRMetaLink(metaClass, (short) 2026, "ParameterContext", false, (byte) 3, (short) 296, (short) 2027);
			new MIRMetaLink(metaClass, (short) 2028, "ParameterDefinition", false, (byte) 3, (short) 304, (short) 2029);
			new MIRMetaLink(metaClass, (short) 2030, "Transformation", false, (byte) 3, (short) 79, (short) 2031);
			new MIRMetaLink(metaClass, (short) 2032, "UsedParameter", false, (byte) 3, (short) 281, (short) 2033);
			new MIRMetaLink(metaClass, (short) 2034, "VariableConnectionDataSet", true, (byte) 3, (short) 254, (short) 2035);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
