/*
 * Defines model element type 75 and manages a classifier's links: two single parents (connection
 * package and report), name-keyed feature and join-role collections it owns, and control, source
 * and destination links to classifier maps. Each add method rejects null, self, duplicate and
 * already-linked children, checks for name collisions and, in the UniqueName variants, renames the
 * child instead of failing, then updates both ends. Remove methods undo both ends and set emptied
 * collections back to null, so a null collection means none. Collections are created lazily
 * through the get…Collection helpers. The report, when set, is the parent and governs name
 * validity.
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

/** Generated model class Classifier (element type 75). */
@SuppressWarnings("unused")
public class MIRClassifier extends MIRNamespaceElement
{
	public MIRClassifier() { }
	public MIRClassifier(MIRClassifier source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRClassifier(this); }
	@Override
	public short getElementType() { return 75; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * Null gives false; otherwise only the base comparison decides, and none of the links below
	 * are compared.
	 */
	public boolean isSimilar(MIRClassifier source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// A linked report takes precedence over whatever parent the base class reports.
		if (hasReport != null) return hasReport;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Adds one for a linked report, e.g. a report plus a base count of 1 gives 2.
		return (hasReport != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Both parent collections are re-keyed from the old name before the base rename; each step
		// is skipped when that parent or its collection is null.
		if (hasConnectionPackage != null && hasConnectionPackage.classifiers != null) hasConnectionPackage.classifiers.rename(this, oldName);
		if (hasReport != null && hasReport.classifiers != null) hasReport.classifiers.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// Only the report's classifier collection can veto the name; the connection package is not
		// consulted here.
		if (hasReport != null && hasReport.classifiers != null && !hasReport._allowName(hasReport.classifiers, this)) return false;
		return super._isValidName();
	}

	// Link ConnectionPackage (634) with ConnectionPackage, reverse Classifier (633)
	protected transient MIRConnectionPackage hasConnectionPackage = null;
	public void addConnectionPackage(MIRConnectionPackage child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Classifier", "ConnectionPackage"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Classifier", "ConnectionPackage"));
		// Single-valued link: the same package again gives CANNOT_ADD_TWICE and any other package
		// ALREADY_LINKED until removeConnectionPackage is called.
		if (hasConnectionPackage != null) {
			if (hasConnectionPackage._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Classifier", "ConnectionPackage"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Classifier", "ConnectionPackage"));
		}
		// Unlike addReport, no name-collision check is made against the package's classifiers.
		hasConnectionPackage = child;
		child.getClassifierCollection().add(this);
	}
	public MIRConnectionPackage getConnectionPackage() { return hasConnectionPackage; }
	public boolean removeConnectionPackage() {
		if (hasConnectionPackage == null) return false;
		// Detaches from the package's collection and nulls it when emptied, then clears this side.
		if (hasConnectionPackage.classifiers != null) { hasConnectionPackage.classifiers.remove(this); if (hasConnectionPackage.classifiers.isEmpty()) hasConnectionPackage.classifiers = null; }
		hasConnectionPackage = null;
		return true;
	}

	// Link Report (372) with Report, reverse Classifier (371)
	protected transient MIRReport hasReport = null;
	public void addReport(MIRReport child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Classifier", "Report"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Classifier", "Report"));
		if (hasReport != null) {
			if (hasReport._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Classifier", "Report"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Classifier", "Report"));
		}
		// The name is checked against the report's existing classifiers before any field changes,
		// so a collision leaves both objects untouched.
		if (child.classifiers != null && !_allowName(child.classifiers, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Report", child.getPath(), "Classifier", "Name", getPath()));
		hasReport = child;
		child.getClassifierCollection().add(this);
	}
	public MIRReport getReport() { return hasReport; }
	/**
	 * Returns false when no report is linked, true after both ends are cleared.
	 */
	public boolean removeReport() {
		if (hasReport == null) return false;
		if (hasReport.classifiers != null) { hasReport.classifiers.remove(this); if (hasReport.classifiers.isEmpty()) hasReport.classifiers = null; }
		hasReport = null;
		return true;
	}

	// Link Feature (2060) with Feature, reverse Classifier (2061)
	protected transient MIRObjectCollection<MIRFeature> features = null;
	/**
	 * Stores the result back into features; add paths use this instead of the field because the
	 * field stays null while no feature is linked.
	 */
	protected MIRObjectCollection<MIRFeature> getFeatureCollection() { features = MIRObjectCollections.get(features, MIRSdkCollection.Type.PHYSICAL_NAME); return features; }
	/**
	 * Works on the field directly, so it is also called when features is null.
	 */
	public SortedSet<MIRFeature> getFeatures() { return MIRObjectCollections.sortedSet(features); }
	/**
	 * The plain add throws on a name clash; the UniqueName variants rename the child instead and
	 * return true only when they did, with '/' as the default separator.
	 */
	public void addFeature(MIRFeature child) { _addFeature(child, false, '/'); }
	public boolean addFeatureUniqueName(MIRFeature child) { return _addFeature(child, true, '/'); }
	public boolean addFeatureUniqueName(MIRFeature child, char separator) { return _addFeature(child, true, separator); }
	private boolean _addFeature(MIRFeature child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Classifier", "Feature"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Classifier", "Feature"));
		// A feature owned by another classifier is refused; one already pointing here passes and
		// is caught by the duplicate check below.
		if (child.hasClassifier != null && !child.hasClassifier._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "Classifier"));
		boolean changed = false;
		// With no collection yet there is nothing to clash with, so duplicate and name checks are
		// skipped.
		if (features != null) {
			if (features.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Classifier", "Feature"));
			if (!_allowName(features, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Classifier", getPath(), "Feature", "Name", child.getPath()));
				// _rename takes the old name, so the value returned by _setUniqueName is passed as
				// that old name, letting collections that hold the child re-key it.
				child._rename(child._setUniqueName(features, separator));
				changed = true;
			}
		}
		// The collection is filled before the back-pointer is set; the reverse end is a plain
		// field on the feature.
		getFeatureCollection().add(child);
		child.hasClassifier = this;
		return changed;
	}
	/**
	 * A null collection counts as empty for the count, lookup and iterator methods.
	 */
	public int getFeatureCount() { return features == null ? 0 : features.size(); }
	public boolean containsFeature(MIRFeature item) { return item != null && features != null && features.contains(item); }
	public MIRFeature getFeature(String name) { return features == null ? null : features.get(name); }
	public Iterator<MIRFeature> getFeatureIterator() { return features == null ? MIRObjectCollections.<MIRFeature>emptySet().iterator() : features.iterator(); }
	/**
	 * Builds a new list on each call, sorted by MIRFeature.ByPosition, leaving the name-keyed
	 * collection unchanged.
	 */
	public List<MIRFeature> getFeatureByPosition() {
		if (features == null) return MIRObjectCollections.<MIRFeature>emptyList();
		List<MIRFeature> ret = new ArrayList<MIRFeature>(features.values());
		MIRObjectCollections.<MIRFeature>sort(ret, MIRFeature.ByPosition);
		return ret;
	}
	public boolean removeFeature(MIRFeature item) {
		// The back-pointer is cleared only when the collection actually held the item.
		if (item == null || features == null || !features.remove(item)) return false;
		item.hasClassifier = null;
		if (features != null && features.isEmpty()) features = null;
		return true;
	}
	public void removeFeatures() {
		if (features == null) return;
		// Iterates over a copy of the values, clears each feature's back-pointer, then drops the
		// whole collection at once.
		for (MIRFeature item : new ArrayList<MIRFeature>(features.values())) { item.hasClassifier = null; }
		features = null;
	}

	// Link ControlOfClassifierMap (2067) with ClassifierMap, reverse ControlClassifier (2066)
	protected transient MIRObjectCollection<MIRClassifierMap> controlOfClassifierMaps = null;
	/**
	 * Uses the OBJECT collection type, whereas features use PHYSICAL_NAME.
	 */
	protected MIRObjectCollection<MIRClassifierMap> getControlOfClassifierMapCollection() { controlOfClassifierMaps = MIRObjectCollections.get(controlOfClassifierMaps, MIRSdkCollection.Type.OBJECT); return controlOfClassifierMaps; }
	public SortedSet<MIRClassifierMap> getControlOfClassifierMaps() { return MIRObjectCollections.sortedSet(controlOfClassifierMaps); }
	public void addControlOfClassifierMap(MIRClassifierMap child) { _addControlOfClassifierMap(child, false, '/'); }
	public boolean addControlOfClassifierMapUniqueName(MIRClassifierMap child) { return _addControlOfClassifierMap(child, true, '/'); }
	public boolean addControlOfClassifierMapUniqueName(MIRClassifierMap child, char separator) { return _addControlOfClassifierMap(child, true, separator); }
	/**
	 * There is no already-linked check because a map may hold several control classifiers; only
	 * duplicates and name clashes are refused.
	 */
	private boolean _addControlOfClassifierMap(MIRClassifierMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Classifier", "ControlOfClassifierMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Classifier", "ControlOfClassifierMap"));
		boolean changed = false;
		if (controlOfClassifierMaps != null) {
			if (controlOfClassifierMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Classifier", "ControlOfClassifierMap"));
			if (!_allowName(controlOfClassifierMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Classifier", getPath(), "ControlOfClassifierMap", "Name", child.getPath()));
				child._rename(child._setUniqueName(controlOfClassifierMaps, separator));
				changed = true;
			}
		}
		getControlOfClassifierMapCollection().add(child);
		// Adds this classifier to the map's controlClassifiers collection, creating it on demand.
		child.getControlClassifierCollection().add(this);
		return changed;
	}
	public int getControlOfClassifierMapCount() { return controlOfClassifierMaps == null ? 0 : controlOfClassifierMaps.size(); }
	public boolean containsControlOfClassifierMap(MIRClassifierMap item) { return item != null && controlOfClassifierMaps != null && controlOfClassifierMaps.contains(item); }
	public MIRClassifierMap getControlOfClassifierMap(String name) { return controlOfClassifierMaps == null ? null : controlOfClassifierMaps.get(name); }
	public Iterator<MIRClassifierMap> getControlOfClassifierMapIterator() { return controlOfClassifierMaps == null ? MIRObjectCollections.<MIRClassifierMap>emptySet().iterator() : controlOfClassifierMaps.iterator(); }
	public boolean removeControlOfClassifierMap(MIRClassifierMap item) {
		if (item == null || controlOfClassifierMaps == null || !controlOfClassifierMaps.remove(item)) return false;
		// Clears the reverse entry and nulls the map's collection once it is empty.
		if (item.controlClassifiers != null) { item.controlClassifiers.remove(this); if (item.controlClassifiers.isEmpty()) item.controlClassifiers = null; }
		if (controlOfClassifierMaps != null && controlOfClassifierMaps.isEmpty()) controlOfClassifierMaps = null;
		return true;
	}
	public void removeControlOfClassifierMaps() {
		if (controlOfClassifierMaps == null) return;
		// The copy keeps the loop independent of the collection, which is discarded afterwards.
		for (MIRClassifierMap item : new ArrayList<MIRClassifierMap>(controlOfClassifierMaps.values())) { if (item.controlClassifiers != null) { item.controlClassifiers.remove(this); if (item.controlClassifiers.isEmpty()) item.controlClassifiers = null; } }
		controlOfClassifierMaps = null;
	}

	// Link DestinationOfClassifierMap (2069) with ClassifierMap, reverse DestinationClassifier (2068)
	protected transient MIRClassifierMap hasDestinationOfClassifierMap = null;
	/** Every map whose destination this is, oldest first (hasDestinationOfClassifierMap is the last). */
	transient final List<MIRClassifierMap> destinationOfClassifierMaps = new ArrayList<MIRClassifierMap>(1);
	public void addDestinationOfClassifierMap(MIRClassifierMap child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Classifier", "DestinationOfClassifierMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Classifier", "DestinationOfClassifierMap"));
		// A map whose destination is already another classifier is refused before this side is
		// inspected.
		if (child.hasDestinationClassifier != null && !child.hasDestinationClassifier._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "DestinationClassifier"));
		// Only one destination map is held at a time; removeDestinationOfClassifierMap must run
		// before another can be added.
		if (hasDestinationOfClassifierMap != null) {
			if (hasDestinationOfClassifierMap._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Classifier", "DestinationOfClassifierMap"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Classifier", "DestinationOfClassifierMap"));
		}
		hasDestinationOfClassifierMap = child;
		child.hasDestinationClassifier = this;
		// With the methods here, a map is appended only while hasDestinationOfClassifierMap was
		// null.
		destinationOfClassifierMaps.add(child);
	}
	public MIRClassifierMap getDestinationOfClassifierMap() { return hasDestinationOfClassifierMap; }
	public boolean removeDestinationOfClassifierMap() {
		if (hasDestinationOfClassifierMap == null) return false;
		// Clears the back-pointer on every recorded map, not only the current one, then empties
		// the list.
		for (MIRClassifierMap map : destinationOfClassifierMaps) map.hasDestinationClassifier = null;
		destinationOfClassifierMaps.clear();
		hasDestinationOfClassifierMap = null;
		return true;
	}

	// Link SourceOfClassifierMap (2071) with ClassifierMap, reverse SourceClassifier (2070)
	protected transient MIRObjectCollection<MIRClassifierMap> sourceOfClassifierMaps = null;
	protected MIRObjectCollection<MIRClassifierMap> getSourceOfClassifierMapCollection() { sourceOfClassifierMaps = MIRObjectCollections.get(sourceOfClassifierMaps, MIRSdkCollection.Type.OBJECT); return sourceOfClassifierMaps; }
	public SortedSet<MIRClassifierMap> getSourceOfClassifierMaps() { return MIRObjectCollections.sortedSet(sourceOfClassifierMaps); }
	public void addSourceOfClassifierMap(MIRClassifierMap child) { _addSourceOfClassifierMap(child, false, '/'); }
	public boolean addSourceOfClassifierMapUniqueName(MIRClassifierMap child) { return _addSourceOfClassifierMap(child, true, '/'); }
	public boolean addSourceOfClassifierMapUniqueName(MIRClassifierMap child, char separator) { return _addSourceOfClassifierMap(child, true, separator); }
	/**
	 * Mirrors the control-map add: duplicates and name clashes are refused, and the map's
	 * sourceClassifiers collection receives this classifier.
	 */
	private boolean _addSourceOfClassifierMap(MIRClassifierMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Classifier", "SourceOfClassifierMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Classifier", "SourceOfClassifierMap"));
		boolean changed = false;
		if (sourceOfClassifierMaps != null) {
			if (sourceOfClassifierMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Classifier", "SourceOfClassifierMap"));
			if (!_allowName(sourceOfClassifierMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Classifier", getPath(), "SourceOfClassifierMap", "Name", child.getPath()));
				child._rename(child._setUniqueName(sourceOfClassifierMaps, separator));
				changed = true;
			}
		}
		getSourceOfClassifierMapCollection().add(child);
		// Reverse end is a collection, so one map may have several source classifiers.
		child.getSourceClassifierCollection().add(this);
		return changed;
	}
	public int getSourceOfClassifierMapCount() { return sourceOfClassifierMaps == null ? 0 : sourceOfClassifierMaps.size(); }
	public boolean containsSourceOfClassifierMap(MIRClassifierMap item) { return item != null && sourceOfClassifierMaps != null && sourceOfClassifierMaps.contains(item); }
	public MIRClassifierMap getSourceOfClassifierMap(String name) { return sourceOfClassifierMaps == null ? null : sourceOfClassifierMaps.get(name); }
	public Iterator<MIRClassifierMap> getSourceOfClassifierMapIterator() { return sourceOfClassifierMaps == null ? MIRObjectCollections.<MIRClassifierMap>emptySet().iterator() : sourceOfClassifierMaps.iterator(); }
	public boolean removeSourceOfClassifierMap(MIRClassifierMap item) {
		if (item == null || sourceOfClassifierMaps == null || !sourceOfClassifierMaps.remove(item)) return false;
		// Removes this classifier from the map's collection and nulls that collection when it is
		// emptied.
		if (item.sourceClassifiers != null) { item.sourceClassifiers.remove(this); if (item.sourceClassifiers.isEmpty()) item.sourceClassifiers = null; }
		if (sourceOfClassifierMaps != null && sourceOfClassifierMaps.isEmpty()) sourceOfClassifierMaps = null;
		return true;
	}
	public void removeSourceOfClassifierMaps() {
		if (sourceOfClassifierMaps == null) return;
		// Iterates over a copy before discarding the collection.
		for (MIRClassifierMap item : new ArrayList<MIRClassifierMap>(sourceOfClassifierMaps.values())) { if (item.sourceClassifiers != null) { item.sourceClassifiers.remove(this); if (item.sourceClassifiers.isEmpty()) item.sourceClassifiers = null; } }
		sourceOfClassifierMaps = null;
	}

	// Link JoinRole (2121) with JoinRole, reverse Classifier (2120)
	protected transient MIRObjectCollection<MIRJoinRole> joinRoles = null;
	protected MIRObjectCollection<MIRJoinRole> getJoinRoleCollection() { joinRoles = MIRObjectCollections.get(joinRoles, MIRSdkCollection.Type.OBJECT); return joinRoles; }
	public SortedSet<MIRJoinRole> getJoinRoles() { return MIRObjectCollections.sortedSet(joinRoles); }
	public void addJoinRole(MIRJoinRole child) { _addJoinRole(child, false, '/'); }
	public boolean addJoinRoleUniqueName(MIRJoinRole child) { return _addJoinRole(child, true, '/'); }
	public boolean addJoinRoleUniqueName(MIRJoinRole child, char separator) { return _addJoinRole(child, true, separator); }
	private boolean _addJoinRole(MIRJoinRole child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Classifier", "JoinRole"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Classifier", "JoinRole"));
		// A join role belongs to at most one classifier; one already pointing here passes to the
		// duplicate check.
		if (child.hasClassifier != null && !child.hasClassifier._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinRole", "Classifier"));
		boolean changed = false;
		if (joinRoles != null) {
			if (joinRoles.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Classifier", "JoinRole"));
			if (!_allowName(joinRoles, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Classifier", getPath(), "JoinRole", "Name", child.getPath()));
				// Same unique-name step as for features: the returned value is passed to _rename
				// as the old name.
				child._rename(child._setUniqueName(joinRoles, separator));
				changed = true;
			}
		}
		getJoinRoleCollection().add(child);
		// Sets the join role's single back-pointer after it is added to the collection.
		child.hasClassifier = this;
		return changed;
	}
	public int getJoinRoleCount() { return joinRoles == null ? 0 : joinRoles.size(); }
	public boolean containsJoinRole(MIRJoinRole item) { return item != null && joinRoles != null && joinRoles.contains(item); }
	public MIRJoinRole getJoinRole(String name) { return joinRoles == null ? null : joinRoles.get(name); }
	public Iterator<MIRJoinRole> getJoinRoleIterator() { return joinRoles == null ? MIRObjectCollections.<MIRJoinRole>emptySet().iterator() : joinRoles.iterator(); }
	public boolean removeJoinRole(MIRJoinRole item) {
		// The back-pointer is cleared only if the item was present; an emptied collection becomes
		// null.
		if (item == null || joinRoles == null || !joinRoles.remove(item)) return false;
		item.hasClassifier = null;
		if (joinRoles != null && joinRoles.isEmpty()) joinRoles = null;
		return true;
	}
	public void removeJoinRoles() {
		if (joinRoles == null) return;
		// Clears every join role's back-pointer from a copy, then drops the collection.
		for (MIRJoinRole item : new ArrayList<MIRJoinRole>(joinRoles.values())) { item.hasClassifier = null; }
		joinRoles = null;
	}

	/**
	 * Runs at class initialization; the null check keeps the metaclass and its links from being
	 * registered twice.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Chains to the namespace-element metaclass so inherited metadata comes first.
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 75, "Classifier", true);
			// In each link the first id and the last id match the link comment above its field and
			// that link's reverse.
			new MIRMetaLink(metaClass, (short) 634, "ConnectionPackage", true, (byte) 0, (short) 215, (short) 633);
			new MIRMetaLink(metaClass, (short) 372, "Report", true, (byte) 2, (short) 119, (short) 371);
			new MIRMetaLink(metaClass, (short) 2060, "Feature", false, (byte) 3, (short) 77, (short) 2061);
			new MIRMetaLink(metaClass, (short) 2067, "ControlOfClassifierMap", false, (byte) 1, (short) 76, (short) 2066);
			new MIRMetaLink(metaClass, (short) 2069, "DestinationOfClassifierMap", true, (byte) 1, (short) 76, (short) 2068);
			new MIRMetaLink(metaClass, (short) 2071, "SourceOfClassifierMap", false, (byte) 1, (short) 76, (short) 2070);
			new MIRMetaLink(metaClass, (short) 2121, "JoinRole", false, (byte) 1, (short) 305, (short) 2120);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
