/*
 * Model feature element, type 77, holding a short position and an int of lineage option bits. It
 * has single-valued links to a connection element, a type, a classifier and a destination feature
 * map, and collection links to report fields, control and source feature maps, and joins. Each add
 * method validates its input before linking and then writes both ends. Each remove method clears
 * both ends and sets lazily created link collections back to null when they empty. The classifier
 * acts as the parent and scopes the name, so renaming and name validation consult its features
 * collection.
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

/** Generated model class Feature (element type 77). */
@SuppressWarnings("unused")
public class MIRFeature extends MIRModelElement
{
	public MIRFeature() { }
	public MIRFeature(MIRFeature source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRFeature(this); }
	@Override
	public short getElementType() { return 77; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Position and lineage bits are copied only when source reports element type 77 through
		// isInstanceOf. Other sources get only the inherited fields copied, and this method copies
		// no links.
		if (source.isInstanceOf((short) 77)) {
			setPosition(((MIRFeature) source).getPosition());
			setLineageOption(((MIRFeature) source).getLineageOption());
		}
	}
	public boolean isSimilar(MIRFeature source) {
		if (source == null) return false;
		// The two plain attributes are compared by value first, then the inherited check decides.
		// Links are not compared here.
		if (this.aPosition != source.aPosition || this.aLineageOption != source.aLineageOption) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// When a classifier is linked it takes precedence over any inherited parent, and
		// getParentCount adds one for it.
		if (hasClassifier != null) return hasClassifier;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasClassifier != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Each owner holding this feature in a collection re-keys it from oldName: the connection
		// element, the type and the classifier, in that order, before the inherited rename. An
		// owner whose collection was dropped as empty is skipped.
		if (hasDomainConnectionElement != null && hasDomainConnectionElement.domainOfFeatures != null) hasDomainConnectionElement.domainOfFeatures.rename(this, oldName);
		if (hasType != null && hasType.features != null) hasType.features.rename(this, oldName);
		if (hasClassifier != null && hasClassifier.features != null) hasClassifier.features.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// A name is invalid when the linked classifier's _allowName rejects it within its features
		// collection. Only after that check passes are the inherited rules checked.
		if (hasClassifier != null && hasClassifier.features != null && !hasClassifier._allowName(hasClassifier.features, this)) return false;
		return super._isValidName();
	}
	/**
	 * Integer.compare orders by position, and ties fall back to compareTo. For example, positions
	 * 3 and 1 put the second feature first, while positions 2 and 2 are ordered by compareTo.
	 */
	public static final Comparator<MIRFeature> ByPosition = new Comparator<MIRFeature>() {
		public int compare(MIRFeature a, MIRFeature b) { int d = Integer.compare(a.getPosition(), b.getPosition()); return d != 0 ? d : a.compareTo(b); }
	};

	protected transient short aPosition = 0;
	public void setPosition(short value) { aPosition = value; }
	public short getPosition() { return aPosition; }

	/**
	 * Used as a bit set by hasLineageOption and unsetLineageOption further down. setLineageOption
	 * replaces every bit at once.
	 */
	protected transient int aLineageOption = 0;
	public void setLineageOption(int value) { aLineageOption = value; }
	public int getLineageOption() { return aLineageOption; }

	// Link DomainConnectionElement (1041) with ConnectionElement, reverse DomainOfFeature (1040)
	protected transient MIRConnectionElement hasDomainConnectionElement = null;
	public void addDomainConnectionElement(MIRConnectionElement child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "DomainConnectionElement"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "DomainConnectionElement"));
		// Only one connection element can be linked. A different one is refused until
		// removeDomainConnectionElement runs, and linking the same one twice has its own message.
		if (hasDomainConnectionElement != null) {
			if (hasDomainConnectionElement._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "DomainConnectionElement"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "DomainConnectionElement"));
		}
		hasDomainConnectionElement = child;
		child.getDomainOfFeatureCollection().add(this);
	}
	public MIRConnectionElement getDomainConnectionElement() { return hasDomainConnectionElement; }
	public boolean removeDomainConnectionElement() {
		if (hasDomainConnectionElement == null) return false;
		// Removal takes this feature out of the connection element's collection and sets that
		// collection to null when it empties, so emptied link collections are held as null on both
		// ends.
		if (hasDomainConnectionElement.domainOfFeatures != null) { hasDomainConnectionElement.domainOfFeatures.remove(this); if (hasDomainConnectionElement.domainOfFeatures.isEmpty()) hasDomainConnectionElement.domainOfFeatures = null; }
		hasDomainConnectionElement = null;
		return true;
	}

	// Link ReportField (317) with ReportField, reverse Feature (319)
	protected transient MIRObjectCollection<MIRReportField> reportFields = null;
	protected MIRObjectCollection<MIRReportField> getReportFieldCollection() { reportFields = MIRObjectCollections.get(reportFields, MIRSdkCollection.Type.OBJECT); return reportFields; }
	public SortedSet<MIRReportField> getReportFields() { return MIRObjectCollections.sortedSet(reportFields); }
	public void addReportField(MIRReportField child) { _addReportField(child, false, '/'); }
	public boolean addReportFieldUniqueName(MIRReportField child) { return _addReportField(child, true, '/'); }
	public boolean addReportFieldUniqueName(MIRReportField child, char separator) { return _addReportField(child, true, separator); }
	/**
	 * All checks run before anything changes, so a refused field is left as it was. The checks
	 * reject null, this feature itself, a field owned by another feature, a field already held,
	 * and a name clash when unique is false. Returns true only when the field was renamed to fit.
	 */
	private boolean _addReportField(MIRReportField child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "ReportField"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "ReportField"));
		if (child.hasFeature != null && !child.hasFeature._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReportField", "Feature"));
		boolean changed = false;
		// With no collection yet there is nothing to clash with, so the duplicate and name checks
		// only run once a field has been added.
		if (reportFields != null) {
			if (reportFields.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "ReportField"));
			if (!_allowName(reportFields, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Feature", getPath(), "ReportField", "Name", child.getPath()));
				// In unique mode, _setUniqueName picks a name free within reportFields using
				// separator ('/' by default). Its return value is handed to the field's _rename as
				// oldName.
				child._rename(child._setUniqueName(reportFields, separator));
				changed = true;
			}
		}
		// The collection is created on demand only after all checks pass. The back-pointer is set
		// last, so the field is then reachable from both ends.
		getReportFieldCollection().add(child);
		child.hasFeature = this;
		return changed;
	}
	public int getReportFieldCount() { return reportFields == null ? 0 : reportFields.size(); }
	public boolean containsReportField(MIRReportField item) { return item != null && reportFields != null && reportFields.contains(item); }
	public MIRReportField getReportField(String name) { return reportFields == null ? null : reportFields.get(name); }
	public Iterator<MIRReportField> getReportFieldIterator() { return reportFields == null ? MIRObjectCollections.<MIRReportField>emptySet().iterator() : reportFields.iterator(); }
	/**
	 * Sorts a fresh copy of the field values with MIRFeature.ByPosition, so reordering the result
	 * leaves reportFields untouched. With no fields, the shared empty list comes back instead.
	 */
	public List<MIRReportField> getReportFieldByPosition() {
		if (reportFields == null) return MIRObjectCollections.<MIRReportField>emptyList();
		List<MIRReportField> ret = new ArrayList<MIRReportField>(reportFields.values());
		MIRObjectCollections.<MIRReportField>sort(ret, MIRFeature.ByPosition);
		return ret;
	}
	public boolean removeReportField(MIRReportField item) {
		// A return of false means nothing changed: the item was null, there was no collection, or
		// the collection did not hold the item.
		if (item == null || reportFields == null || !reportFields.remove(item)) return false;
		item.hasFeature = null;
		if (reportFields != null && reportFields.isEmpty()) reportFields = null;
		return true;
	}
	public void removeReportFields() {
		if (reportFields == null) return;
		// Back-pointers are cleared from a snapshot list, then the collection is dropped in one
		// step instead of entry by entry.
		for (MIRReportField item : new ArrayList<MIRReportField>(reportFields.values())) { item.hasFeature = null; }
		reportFields = null;
	}

	// Link Type (2008) with Type, reverse Feature (2009)
	protected transient MIRType hasType = null;
	/**
	 * A single-valued link like the connection element one. Unlike the classifier link, it makes
	 * no name check against the type's features.
	 */
	public void addType(MIRType child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "Type"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "Type"));
		if (hasType != null) {
			if (hasType._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "Type"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "Type"));
		}
		hasType = child;
		child.getFeatureCollection().add(this);
	}
	public MIRType getType() { return hasType; }
	public boolean removeType() {
		if (hasType == null) return false;
		if (hasType.features != null) { hasType.features.remove(this); if (hasType.features.isEmpty()) hasType.features = null; }
		hasType = null;
		return true;
	}

	// Link Classifier (2061) with Classifier, reverse Feature (2060)
	protected transient MIRClassifier hasClassifier = null;
	public void addClassifier(MIRClassifier child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "Classifier"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "Classifier"));
		if (hasClassifier != null) {
			if (hasClassifier._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "Classifier"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "Classifier"));
		}
		// The name clash is checked against the classifier's features before linking. Unlike the
		// collection adds, there is no unique-name fallback, so a clashing feature must be renamed
		// before this call.
		if (child.features != null && !_allowName(child.features, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Classifier", child.getPath(), "Feature", "Name", getPath()));
		hasClassifier = child;
		child.getFeatureCollection().add(this);
	}
	public MIRClassifier getClassifier() { return hasClassifier; }
	public boolean removeClassifier() {
		if (hasClassifier == null) return false;
		if (hasClassifier.features != null) { hasClassifier.features.remove(this); if (hasClassifier.features.isEmpty()) hasClassifier.features = null; }
		hasClassifier = null;
		return true;
	}

	// Link ControlOfFeatureMap (2081) with FeatureMap, reverse ControlFeature (2080)
	protected transient MIRObjectCollection<MIRFeatureMap> controlOfFeatureMaps = null;
	protected MIRObjectCollection<MIRFeatureMap> getControlOfFeatureMapCollection() { controlOfFeatureMaps = MIRObjectCollections.get(controlOfFeatureMaps, MIRSdkCollection.Type.OBJECT); return controlOfFeatureMaps; }
	public SortedSet<MIRFeatureMap> getControlOfFeatureMaps() { return MIRObjectCollections.sortedSet(controlOfFeatureMaps); }
	public void addControlOfFeatureMap(MIRFeatureMap child) { _addControlOfFeatureMap(child, false, '/'); }
	public boolean addControlOfFeatureMapUniqueName(MIRFeatureMap child) { return _addControlOfFeatureMap(child, true, '/'); }
	public boolean addControlOfFeatureMapUniqueName(MIRFeatureMap child, char separator) { return _addControlOfFeatureMap(child, true, separator); }
	/**
	 * Many-to-many, so there is no already-linked check, only null, self, duplicate and name
	 * checks against this feature's own collection.
	 */
	private boolean _addControlOfFeatureMap(MIRFeatureMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "ControlOfFeatureMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "ControlOfFeatureMap"));
		boolean changed = false;
		if (controlOfFeatureMaps != null) {
			if (controlOfFeatureMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "ControlOfFeatureMap"));
			if (!_allowName(controlOfFeatureMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Feature", getPath(), "ControlOfFeatureMap", "Name", child.getPath()));
				child._rename(child._setUniqueName(controlOfFeatureMaps, separator));
				changed = true;
			}
		}
		getControlOfFeatureMapCollection().add(child);
		// The map's controlFeatures collection also receives this feature, so the link is visible
		// from both ends.
		child.getControlFeatureCollection().add(this);
		return changed;
	}
	public int getControlOfFeatureMapCount() { return controlOfFeatureMaps == null ? 0 : controlOfFeatureMaps.size(); }
	public boolean containsControlOfFeatureMap(MIRFeatureMap item) { return item != null && controlOfFeatureMaps != null && controlOfFeatureMaps.contains(item); }
	public MIRFeatureMap getControlOfFeatureMap(String name) { return controlOfFeatureMaps == null ? null : controlOfFeatureMaps.get(name); }
	public Iterator<MIRFeatureMap> getControlOfFeatureMapIterator() { return controlOfFeatureMaps == null ? MIRObjectCollections.<MIRFeatureMap>emptySet().iterator() : controlOfFeatureMaps.iterator(); }
	public List<MIRFeatureMap> getControlOfFeatureMapByPosition() {
		if (controlOfFeatureMaps == null) return MIRObjectCollections.<MIRFeatureMap>emptyList();
		List<MIRFeatureMap> ret = new ArrayList<MIRFeatureMap>(controlOfFeatureMaps.values());
		MIRObjectCollections.<MIRFeatureMap>sort(ret, MIRFeatureMap.ByPosition);
		return ret;
	}
	public boolean removeControlOfFeatureMap(MIRFeatureMap item) {
		if (item == null || controlOfFeatureMaps == null || !controlOfFeatureMaps.remove(item)) return false;
		// The map's end is cleared only after this end's remove has succeeded. Each side's
		// collection is set to null when it empties.
		if (item.controlFeatures != null) { item.controlFeatures.remove(this); if (item.controlFeatures.isEmpty()) item.controlFeatures = null; }
		if (controlOfFeatureMaps != null && controlOfFeatureMaps.isEmpty()) controlOfFeatureMaps = null;
		return true;
	}
	public void removeControlOfFeatureMaps() {
		if (controlOfFeatureMaps == null) return;
		// For each held map, this feature is taken out of the map's controlFeatures, which is set
		// to null if it empties. This end is dropped afterwards.
		for (MIRFeatureMap item : new ArrayList<MIRFeatureMap>(controlOfFeatureMaps.values())) { if (item.controlFeatures != null) { item.controlFeatures.remove(this); if (item.controlFeatures.isEmpty()) item.controlFeatures = null; } }
		controlOfFeatureMaps = null;
	}

	// Link DestinationOfFeatureMap (2083) with FeatureMap, reverse DestinationFeature (2082)
	protected transient MIRFeatureMap hasDestinationOfFeatureMap = null;
	/** Every map whose destination this is, oldest first (hasDestinationOfFeatureMap is the last). */
	transient final List<MIRFeatureMap> destinationOfFeatureMaps = new ArrayList<MIRFeatureMap>(1);
	public void addDestinationOfFeatureMap(MIRFeatureMap child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "DestinationOfFeatureMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "DestinationOfFeatureMap"));
		// A map already pointing at another feature as its destination is refused. A map already
		// pointing at this feature passes this check.
		if (child.hasDestinationFeature != null && !child.hasDestinationFeature._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap", "DestinationFeature"));
		// Only one destination map is kept in hasDestinationOfFeatureMap. Both a repeat of the
		// same map and a different map throw until removeDestinationOfFeatureMap runs.
		if (hasDestinationOfFeatureMap != null) {
			if (hasDestinationOfFeatureMap._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "DestinationOfFeatureMap"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "DestinationOfFeatureMap"));
		}
		hasDestinationOfFeatureMap = child;
		child.hasDestinationFeature = this;
		// The list records the map so that removal can clear the map's back-pointer.
		destinationOfFeatureMaps.add(child);
	}
	public MIRFeatureMap getDestinationOfFeatureMap() { return hasDestinationOfFeatureMap; }
	public boolean removeDestinationOfFeatureMap() {
		if (hasDestinationOfFeatureMap == null) return false;
		// Every map in the list has its hasDestinationFeature cleared. The final list is then
		// emptied in place rather than replaced.
		for (MIRFeatureMap map : destinationOfFeatureMaps) map.hasDestinationFeature = null;
		destinationOfFeatureMaps.clear();
		hasDestinationOfFeatureMap = null;
		return true;
	}

	// Link SourceOfFeatureMap (2085) with FeatureMap, reverse SourceFeature (2084)
	protected transient MIRObjectCollection<MIRFeatureMap> sourceOfFeatureMaps = null;
	protected MIRObjectCollection<MIRFeatureMap> getSourceOfFeatureMapCollection() { sourceOfFeatureMaps = MIRObjectCollections.get(sourceOfFeatureMaps, MIRSdkCollection.Type.OBJECT); return sourceOfFeatureMaps; }
	public SortedSet<MIRFeatureMap> getSourceOfFeatureMaps() { return MIRObjectCollections.sortedSet(sourceOfFeatureMaps); }
	public void addSourceOfFeatureMap(MIRFeatureMap child) { _addSourceOfFeatureMap(child, false, '/'); }
	public boolean addSourceOfFeatureMapUniqueName(MIRFeatureMap child) { return _addSourceOfFeatureMap(child, true, '/'); }
	public boolean addSourceOfFeatureMapUniqueName(MIRFeatureMap child, char separator) { return _addSourceOfFeatureMap(child, true, separator); }
	/**
	 * Same flow as the control maps: validation first, then this collection and the map's
	 * sourceFeatures both gain the entry. There is no already-linked check.
	 */
	private boolean _addSourceOfFeatureMap(MIRFeatureMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "SourceOfFeatureMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "SourceOfFeatureMap"));
		boolean changed = false;
		if (sourceOfFeatureMaps != null) {
			if (sourceOfFeatureMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "SourceOfFeatureMap"));
			if (!_allowName(sourceOfFeatureMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Feature", getPath(), "SourceOfFeatureMap", "Name", child.getPath()));
				child._rename(child._setUniqueName(sourceOfFeatureMaps, separator));
				changed = true;
			}
		}
		getSourceOfFeatureMapCollection().add(child);
		child.getSourceFeatureCollection().add(this);
		return changed;
	}
	public int getSourceOfFeatureMapCount() { return sourceOfFeatureMaps == null ? 0 : sourceOfFeatureMaps.size(); }
	public boolean containsSourceOfFeatureMap(MIRFeatureMap item) { return item != null && sourceOfFeatureMaps != null && sourceOfFeatureMaps.contains(item); }
	public MIRFeatureMap getSourceOfFeatureMap(String name) { return sourceOfFeatureMaps == null ? null : sourceOfFeatureMaps.get(name); }
	public Iterator<MIRFeatureMap> getSourceOfFeatureMapIterator() { return sourceOfFeatureMaps == null ? MIRObjectCollections.<MIRFeatureMap>emptySet().iterator() : sourceOfFeatureMaps.iterator(); }
	public List<MIRFeatureMap> getSourceOfFeatureMapByPosition() {
		if (sourceOfFeatureMaps == null) return MIRObjectCollections.<MIRFeatureMap>emptyList();
		List<MIRFeatureMap> ret = new ArrayList<MIRFeatureMap>(sourceOfFeatureMaps.values());
		MIRObjectCollections.<MIRFeatureMap>sort(ret, MIRFeatureMap.ByPosition);
		return ret;
	}
	public boolean removeSourceOfFeatureMap(MIRFeatureMap item) {
		if (item == null || sourceOfFeatureMaps == null || !sourceOfFeatureMaps.remove(item)) return false;
		// Mirrors removeControlOfFeatureMap, acting on the map's sourceFeatures end.
		if (item.sourceFeatures != null) { item.sourceFeatures.remove(this); if (item.sourceFeatures.isEmpty()) item.sourceFeatures = null; }
		if (sourceOfFeatureMaps != null && sourceOfFeatureMaps.isEmpty()) sourceOfFeatureMaps = null;
		return true;
	}
	public void removeSourceOfFeatureMaps() {
		if (sourceOfFeatureMaps == null) return;
		for (MIRFeatureMap item : new ArrayList<MIRFeatureMap>(sourceOfFeatureMaps.values())) { if (item.sourceFeatures != null) { item.sourceFeatures.remove(this); if (item.sourceFeatures.isEmpty()) item.sourceFeatures = null; } }
		sourceOfFeatureMaps = null;
	}

	// Link Join (2119) with Join, reverse Feature (2118)
	protected transient MIRObjectCollection<MIRJoin> joins = null;
	protected MIRObjectCollection<MIRJoin> getJoinCollection() { joins = MIRObjectCollections.get(joins, MIRSdkCollection.Type.OBJECT); return joins; }
	public SortedSet<MIRJoin> getJoins() { return MIRObjectCollections.sortedSet(joins); }
	public void addJoin(MIRJoin child) { _addJoin(child, false, '/'); }
	public boolean addJoinUniqueName(MIRJoin child) { return _addJoin(child, true, '/'); }
	public boolean addJoinUniqueName(MIRJoin child, char separator) { return _addJoin(child, true, separator); }
	/**
	 * Joins relate to features many-to-many. The join's features collection also gains this
	 * feature, and the removals below strip it from both ends.
	 */
	private boolean _addJoin(MIRJoin child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Feature", "Join"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Feature", "Join"));
		boolean changed = false;
		if (joins != null) {
			if (joins.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Feature", "Join"));
			if (!_allowName(joins, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Feature", getPath(), "Join", "Name", child.getPath()));
				child._rename(child._setUniqueName(joins, separator));
				changed = true;
			}
		}
		getJoinCollection().add(child);
		child.getFeatureCollection().add(this);
		return changed;
	}
	public int getJoinCount() { return joins == null ? 0 : joins.size(); }
	public boolean containsJoin(MIRJoin item) { return item != null && joins != null && joins.contains(item); }
	public MIRJoin getJoin(String name) { return joins == null ? null : joins.get(name); }
	public Iterator<MIRJoin> getJoinIterator() { return joins == null ? MIRObjectCollections.<MIRJoin>emptySet().iterator() : joins.iterator(); }
	public boolean removeJoin(MIRJoin item) {
		if (item == null || joins == null || !joins.remove(item)) return false;
		if (item.features != null) { item.features.remove(this); if (item.features.isEmpty()) item.features = null; }
		if (joins != null && joins.isEmpty()) joins = null;
		return true;
	}
	public void removeJoins() {
		if (joins == null) return;
		for (MIRJoin item : new ArrayList<MIRJoin>(joins.values())) { if (item.features != null) { item.features.remove(this); if (item.features.isEmpty()) item.features = null; } }
		joins = null;
	}

	/**
	 * True when any bit of option is set, not all of them. With aLineageOption 5 (binary 101),
	 * option 4 and option 6 both give true, while option 2 gives false.
	 */
	public boolean hasLineageOption(int option) { return (aLineageOption & option) != 0; }
	/**
	 * Clears only the bits in option and keeps the rest. For example, 5 with option 4 becomes 1,
	 * and clearing a bit that is already clear changes nothing.
	 */
	public void unsetLineageOption(int option) { aLineageOption &= ~option; }


	/**
	 * Built during class initialization. staticGetMetaClass builds the model element metaclass
	 * first, so the parent exists before the attribute and link descriptors are created against
	 * this one.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 77, "Feature", true);
			// The defaults of 0 match the initial values of aPosition and aLineageOption.
			new MIRMetaAttribute(metaClass, (short) 1522, "Position", "java.lang.Short", null, Short.valueOf((short) 0));
			new MIRMetaAttribute(metaClass, (short) 1523, "LineageOption", "java.lang.Integer", null, Integer.valueOf(0));
			// In each link descriptor, the first and last short arguments repeat the link and
			// reverse numbers from that link's field comment. The descriptors are not stored in
			// any field here.
			new MIRMetaLink(metaClass, (short) 1041, "DomainConnectionElement", true, (byte) 1, (short) 317, (short) 1040);
			new MIRMetaLink(metaClass, (short) 317, "ReportField", false, (byte) 0, (short) 123, (short) 319);
			new MIRMetaLink(metaClass, (short) 2008, "Type", true, (byte) 0, (short) 282, (short) 2009);
			new MIRMetaLink(metaClass, (short) 2061, "Classifier", true, (byte) 2, (short) 75, (short) 2060);
			new MIRMetaLink(metaClass, (short) 2081, "ControlOfFeatureMap", false, (byte) 1, (short) 78, (short) 2080);
			new MIRMetaLink(metaClass, (short) 2083, "DestinationOfFeatureMap", true, (byte) 1, (short) 78, (short) 2082);
			new MIRMetaLink(metaClass, (short) 2085, "SourceOfFeatureMap", false, (byte) 1, (short) 78, (short) 2084);
			new MIRMetaLink(metaClass, (short) 2119, "Join", false, (byte) 1, (short) 306, (short) 2118);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
