/*
 * Represents a feature map model element. It holds an operation string and a position, and links
 * to one owning classifier map, any number of control and source features, one destination feature
 * and one expression. Each add method checks its argument, sets this side's field and then records
 * this object on the other end; each remove method undoes both ends, so the two sides of a link
 * stay in step. Collection links are created on first add and reset to null once emptied, so null
 * means empty throughout. A static meta class built once describes the same attributes and links
 * with their ids.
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

/** Generated model class FeatureMap (element type 78). */
@SuppressWarnings("unused")
public class MIRFeatureMap extends MIRModelElement
{
	public MIRFeatureMap() { }
	/**
	 * Delegates to setFrom, so a copy gets the inherited state plus operation and position;
	 * setFrom in this class copies no links.
	 */
	public MIRFeatureMap(MIRFeatureMap source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRFeatureMap(this); }
	@Override
	public short getElementType() { return 78; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The two attributes are copied only when the source is itself a feature map (element type
		// 78); any other source gives only the inherited state.
		if (source.isInstanceOf((short) 78)) {
			setOperation(((MIRFeatureMap) source).getOperation());
			setPosition(((MIRFeatureMap) source).getPosition());
		}
	}
	public boolean isSimilar(MIRFeatureMap source) {
		if (source == null) return false;
		// Operation can be compared with equals directly because the setter never stores null.
		// Both attributes must match before the inherited comparison runs.
		if (!this.aOperation.equals(source.aOperation) || this.aPosition != source.aPosition) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The owning classifier map takes precedence as parent; the inherited parent applies only
		// when there is none.
		if (hasClassifierMap != null) return hasClassifierMap;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasClassifierMap != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Before the inherited rename runs, the owner's feature map collection is told about the
		// change under the old name so its name lookup stays in step. An owner that has no
		// collection yet is skipped.
		if (hasClassifierMap != null && hasClassifierMap.featureMaps != null) hasClassifierMap.featureMaps.rename(this, oldName);
		super._rename(oldName);
	}
	/**
	 * Orders by position first and falls back to compareTo on ties. For example, positions 2 and 5
	 * give a negative result, while two maps both at position 3 are ordered by compareTo.
	 */
	public static final Comparator<MIRFeatureMap> ByPosition = new Comparator<MIRFeatureMap>() {
		public int compare(MIRFeatureMap a, MIRFeatureMap b) { int d = Integer.compare(a.getPosition(), b.getPosition()); return d != 0 ? d : a.compareTo(b); }
	};

	protected transient String aOperation = "";
	/**
	 * Null is stored as the empty string, so getOperation never returns null and matches the
	 * default declared in the meta class.
	 */
	public void setOperation(String value) { aOperation = value == null ? "" : value; }
	public String getOperation() { return aOperation; }

	protected transient short aPosition = 0;
	public void setPosition(short value) { aPosition = value; }
	public short getPosition() { return aPosition; }

	// Link ClassifierMap (2075) with ClassifierMap, reverse FeatureMap (2074)
	protected transient MIRClassifierMap hasClassifierMap = null;
	/**
	 * Single-valued link to the owner. It rejects null, this object itself, the same owner twice
	 * and any second owner, in that order, then enters this map in the owner's feature map
	 * collection so both ends agree.
	 */
	public void addClassifierMap(MIRClassifierMap child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "ClassifierMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "ClassifierMap"));
		if (hasClassifierMap != null) {
			if (hasClassifierMap._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "ClassifierMap"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap", "ClassifierMap"));
		}
		hasClassifierMap = child;
		child.getFeatureMapCollection().add(this);
	}
	public MIRClassifierMap getClassifierMap() { return hasClassifierMap; }
	public boolean removeClassifierMap() {
		if (hasClassifierMap == null) return false;
		// The owner's collection loses this map and goes back to null when emptied, which keeps
		// the null-means-empty rule.
		if (hasClassifierMap.featureMaps != null) { hasClassifierMap.featureMaps.remove(this); if (hasClassifierMap.featureMaps.isEmpty()) hasClassifierMap.featureMaps = null; }
		hasClassifierMap = null;
		return true;
	}

	// Link ControlFeature (2080) with Feature, reverse ControlOfFeatureMap (2081)
	protected transient MIRObjectCollection<MIRFeature> controlFeatures = null;
	/**
	 * Creates the collection on first use. Read-only methods test the field for null instead, so
	 * reading never allocates.
	 */
	protected MIRObjectCollection<MIRFeature> getControlFeatureCollection() { controlFeatures = MIRObjectCollections.get(controlFeatures, MIRSdkCollection.Type.OBJECT); return controlFeatures; }
	public SortedSet<MIRFeature> getControlFeatures() { return MIRObjectCollections.sortedSet(controlFeatures); }
	public void addControlFeature(MIRFeature child) { _addControlFeature(child, false, '/'); }
	public boolean addControlFeatureUniqueName(MIRFeature child) { return _addControlFeature(child, true, '/'); }
	public boolean addControlFeatureUniqueName(MIRFeature child, char separator) { return _addControlFeature(child, true, separator); }
	/**
	 * Shared by the three public add methods. The plain add throws on a name clash; the UniqueName
	 * forms rename the child using the given separator ('/' by default) and return true when they
	 * did. The duplicate and name checks run only once the collection exists, so the first feature
	 * added is never renamed. The child is then entered on both ends.
	 */
	private boolean _addControlFeature(MIRFeature child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "ControlFeature"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "ControlFeature"));
		boolean changed = false;
		if (controlFeatures != null) {
			if (controlFeatures.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "ControlFeature"));
			if (!_allowName(controlFeatures, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("FeatureMap", getPath(), "ControlFeature", "Name", child.getPath()));
				// The value returned by _setUniqueName is passed to _rename as the old name, so
				// collections that hold the child can re-key it.
				child._rename(child._setUniqueName(controlFeatures, separator));
				changed = true;
			}
		}
		getControlFeatureCollection().add(child);
		child.getControlOfFeatureMapCollection().add(this);
		return changed;
	}
	public int getControlFeatureCount() { return controlFeatures == null ? 0 : controlFeatures.size(); }
	public boolean containsControlFeature(MIRFeature item) { return item != null && controlFeatures != null && controlFeatures.contains(item); }
	public MIRFeature getControlFeature(String name) { return controlFeatures == null ? null : controlFeatures.get(name); }
	public Iterator<MIRFeature> getControlFeatureIterator() { return controlFeatures == null ? MIRObjectCollections.<MIRFeature>emptySet().iterator() : controlFeatures.iterator(); }
	/**
	 * Returns a new list sorted by MIRFeature.ByPosition, so callers can reorder it without
	 * touching the collection.
	 */
	public List<MIRFeature> getControlFeatureByPosition() {
		if (controlFeatures == null) return MIRObjectCollections.<MIRFeature>emptyList();
		List<MIRFeature> ret = new ArrayList<MIRFeature>(controlFeatures.values());
		MIRObjectCollections.<MIRFeature>sort(ret, MIRFeature.ByPosition);
		return ret;
	}
	public boolean removeControlFeature(MIRFeature item) {
		// Returns false with no change when the item is null, no collection exists or the item is
		// not linked. Otherwise the feature's reverse collection is pruned as well, and either
		// side goes back to null when emptied.
		if (item == null || controlFeatures == null || !controlFeatures.remove(item)) return false;
		if (item.controlOfFeatureMaps != null) { item.controlOfFeatureMaps.remove(this); if (item.controlOfFeatureMaps.isEmpty()) item.controlOfFeatureMaps = null; }
		if (controlFeatures != null && controlFeatures.isEmpty()) controlFeatures = null;
		return true;
	}
	public void removeControlFeatures() {
		if (controlFeatures == null) return;
		// The reverse side is updated item by item over a copy of the values; the forward
		// collection is then dropped whole rather than emptied.
		for (MIRFeature item : new ArrayList<MIRFeature>(controlFeatures.values())) { if (item.controlOfFeatureMaps != null) { item.controlOfFeatureMaps.remove(this); if (item.controlOfFeatureMaps.isEmpty()) item.controlOfFeatureMaps = null; } }
		controlFeatures = null;
	}

	// Link DestinationFeature (2082) with Feature, reverse DestinationOfFeatureMap (2083); a feature may be the
	// destination of several maps: its reverse is the latest map added that still has it
	protected transient MIRFeature hasDestinationFeature = null;
	/**
	 * This side holds one feature. The feature keeps a list of every map that points at it, plus a
	 * pointer to the most recently added one, which this method sets. It fails on null, on this
	 * object, on the same feature twice and on a second destination.
	 */
	public void addDestinationFeature(MIRFeature child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "DestinationFeature"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "DestinationFeature"));
		if (hasDestinationFeature != null) {
			if (hasDestinationFeature._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "DestinationFeature"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap", "DestinationFeature"));
		}
		hasDestinationFeature = child;
		child.hasDestinationOfFeatureMap = this;
		child.destinationOfFeatureMaps.add(this);
	}
	public MIRFeature getDestinationFeature() { return hasDestinationFeature; }
	public boolean removeDestinationFeature() {
		if (hasDestinationFeature == null) return false;
		List<MIRFeatureMap> others = hasDestinationFeature.destinationOfFeatureMaps;
		others.remove(this);
		// If this map was the feature's current pointer, the pointer falls back to the last map
		// left in the list, or to null. For example, adding maps A then B gives pointer B;
		// removing B leaves A, and then removing A leaves null.
		if (hasDestinationFeature.hasDestinationOfFeatureMap == this) hasDestinationFeature.hasDestinationOfFeatureMap = others.isEmpty() ? null : others.get(others.size() - 1);
		hasDestinationFeature = null;
		return true;
	}

	// Link SourceFeature (2084) with Feature, reverse SourceOfFeatureMap (2085)
	protected transient MIRObjectCollection<MIRFeature> sourceFeatures = null;
	protected MIRObjectCollection<MIRFeature> getSourceFeatureCollection() { sourceFeatures = MIRObjectCollections.get(sourceFeatures, MIRSdkCollection.Type.OBJECT); return sourceFeatures; }
	public SortedSet<MIRFeature> getSourceFeatures() { return MIRObjectCollections.sortedSet(sourceFeatures); }
	public void addSourceFeature(MIRFeature child) { _addSourceFeature(child, false, '/'); }
	public boolean addSourceFeatureUniqueName(MIRFeature child) { return _addSourceFeature(child, true, '/'); }
	public boolean addSourceFeatureUniqueName(MIRFeature child, char separator) { return _addSourceFeature(child, true, separator); }
	/**
	 * Works like the control feature add, but on the source collection and on the feature's
	 * source-of-feature-map reverse collection.
	 */
	private boolean _addSourceFeature(MIRFeature child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "SourceFeature"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "SourceFeature"));
		boolean changed = false;
		if (sourceFeatures != null) {
			if (sourceFeatures.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "SourceFeature"));
			if (!_allowName(sourceFeatures, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("FeatureMap", getPath(), "SourceFeature", "Name", child.getPath()));
				child._rename(child._setUniqueName(sourceFeatures, separator));
				changed = true;
			}
		}
		getSourceFeatureCollection().add(child);
		child.getSourceOfFeatureMapCollection().add(this);
		return changed;
	}
	public int getSourceFeatureCount() { return sourceFeatures == null ? 0 : sourceFeatures.size(); }
	public boolean containsSourceFeature(MIRFeature item) { return item != null && sourceFeatures != null && sourceFeatures.contains(item); }
	public MIRFeature getSourceFeature(String name) { return sourceFeatures == null ? null : sourceFeatures.get(name); }
	public Iterator<MIRFeature> getSourceFeatureIterator() { return sourceFeatures == null ? MIRObjectCollections.<MIRFeature>emptySet().iterator() : sourceFeatures.iterator(); }
	public List<MIRFeature> getSourceFeatureByPosition() {
		if (sourceFeatures == null) return MIRObjectCollections.<MIRFeature>emptyList();
		List<MIRFeature> ret = new ArrayList<MIRFeature>(sourceFeatures.values());
		MIRObjectCollections.<MIRFeature>sort(ret, MIRFeature.ByPosition);
		return ret;
	}
	public boolean removeSourceFeature(MIRFeature item) {
		if (item == null || sourceFeatures == null || !sourceFeatures.remove(item)) return false;
		// The feature's reverse collection is pruned and nulled when empty, as with control
		// features.
		if (item.sourceOfFeatureMaps != null) { item.sourceOfFeatureMaps.remove(this); if (item.sourceOfFeatureMaps.isEmpty()) item.sourceOfFeatureMaps = null; }
		if (sourceFeatures != null && sourceFeatures.isEmpty()) sourceFeatures = null;
		return true;
	}
	public void removeSourceFeatures() {
		if (sourceFeatures == null) return;
		for (MIRFeature item : new ArrayList<MIRFeature>(sourceFeatures.values())) { if (item.sourceOfFeatureMaps != null) { item.sourceOfFeatureMaps.remove(this); if (item.sourceOfFeatureMaps.isEmpty()) item.sourceOfFeatureMaps = null; } }
		sourceFeatures = null;
	}

	// Link Expression (2086) with Expression, reverse FeatureMap (2087)
	protected transient MIRExpression hasExpression = null;
	/**
	 * One-to-one link. Besides the checks on this side, it refuses an expression already tied to a
	 * different feature map, then sets the pointer on both ends.
	 */
	public void addExpression(MIRExpression child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FeatureMap", "Expression"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FeatureMap", "Expression"));
		if (child.hasFeatureMap != null && !child.hasFeatureMap._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Expression", "FeatureMap"));
		if (hasExpression != null) {
			if (hasExpression._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FeatureMap", "Expression"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap", "Expression"));
		}
		hasExpression = child;
		child.hasFeatureMap = this;
	}
	public MIRExpression getExpression() { return hasExpression; }
	public boolean removeExpression() {
		if (hasExpression == null) return false;
		// Clearing the expression's back pointer lets it be linked to another map afterwards.
		hasExpression.hasFeatureMap = null;
		hasExpression = null;
		return true;
	}

	/**
	 * Set while the class loads through staticGetMetaClass; the null check there makes every later
	 * call return the same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class is fetched first. The attribute defaults given here ("" and 0)
			// match the field initialisers, and each link's last id names its reverse, for example
			// 2075 with 2074.
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 78, "FeatureMap", false);
			new MIRMetaAttribute(metaClass, (short) 1527, "Operation", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1528, "Position", "java.lang.Short", null, Short.valueOf((short) 0));
			new MIRMetaLink(metaClass, (short) 2075, "ClassifierMap", true, (byte) 2, (short) 76, (short) 2074);
			new MIRMetaLink(metaClass, (short) 2080, "ControlFeature", false, (byte) 0, (short) 77, (short) 2081);
			new MIRMetaLink(metaClass, (short) 2082, "DestinationFeature", true, (byte) 0, (short) 77, (short) 2083);
			new MIRMetaLink(metaClass, (short) 2084, "SourceFeature", false, (byte) 0, (short) 77, (short) 2085);
			new MIRMetaLink(metaClass, (short) 2086, "Expression", true, (byte) 3, (short) 312, (short) 2087);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
