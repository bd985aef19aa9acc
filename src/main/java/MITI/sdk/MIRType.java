/*
 * Models a type that can belong to one model, which then becomes its parent, and that holds a
 * collection of features each pointing back to it. Names are checked against the owning collection
 * both when the type joins a model and when a feature is added. The unique-name variants rename a
 * clashing feature instead of throwing. The features collection is created on the first add and
 * set back to null when it empties, and every reader treats null as empty. The data-type accessors
 * return fixed empty values.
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

/** Generated model class Type (element type 282). */
@SuppressWarnings("unused")
public class MIRType extends MIRModelElement
{
	public MIRType() { }
	public MIRType(MIRType source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRType(this); }
	@Override
	public short getElementType() { return 282; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRType source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The owning model takes priority over any parent the superclass reports, and
		// getParentCount adds one for it.
		if (hasModel != null) return hasModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasModel != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		if (hasModel != null && hasModel.types != null) hasModel.types.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// A name that the owning model's types collection would reject makes this type invalid,
		// whatever the superclass decides.
		if (hasModel != null && hasModel.types != null && !hasModel._allowName(hasModel.types, this)) return false;
		return super._isValidName();
	}

	// Link Model (2007) with Model, reverse Type (2006)
	protected transient MIRModel hasModel = null;
	public void addModel(MIRModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Type", "Model"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Type", "Model"));
		if (hasModel != null) {
			if (hasModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Type", "Model"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Type", "Model"));
		}
		// The collision check runs before either side is changed, so a failing add needs no
		// rollback.
		if (child.types != null && !_allowName(child.types, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Model", child.getPath(), "Type", "Name", getPath()));
		hasModel = child;
		child.getTypeCollection().add(this);
	}
	public MIRModel getModel() { return hasModel; }
	public boolean removeModel() {
		if (hasModel == null) return false;
		if (hasModel.types != null) { hasModel.types.remove(this); if (hasModel.types.isEmpty()) hasModel.types = null; }
		hasModel = null;
		return true;
	}

	// Link Feature (2009) with Feature, reverse Type (2008)
	protected transient MIRObjectCollection<MIRFeature> features = null;
	/**
	 * Creates the collection on demand; adds go through this, while read methods use the raw field
	 * and treat null as empty.
	 */
	protected MIRObjectCollection<MIRFeature> getFeatureCollection() { features = MIRObjectCollections.get(features, MIRSdkCollection.Type.OBJECT); return features; }
	public SortedSet<MIRFeature> getFeatures() { return MIRObjectCollections.sortedSet(features); }
	public void addFeature(MIRFeature child) { _addFeature(child, false, '/'); }
	public boolean addFeatureUniqueName(MIRFeature child) { return _addFeature(child, true, '/'); }
	public boolean addFeatureUniqueName(MIRFeature child, char separator) { return _addFeature(child, true, separator); }
	/**
	 * Returns true only when the child had to be renamed. A feature already owned by another type
	 * is rejected; one owned by this type is caught by the contains check. When features is still
	 * null, the duplicate and name checks are skipped because nothing can clash.
	 */
	private boolean _addFeature(MIRFeature child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Type", "Feature"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Type", "Feature"));
		if (child.hasType != null && !child.hasType._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "Type"));
		boolean changed = false;
		if (features != null) {
			if (features.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Type", "Feature"));
			if (!_allowName(features, child)) {
				// Without the unique flag, a clash throws; with it, the child is renamed using the
				// given separator, which defaults to '/'.
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Type", getPath(), "Feature", "Name", child.getPath()));
				// The value from _setUniqueName is passed to _rename as the old name so that
				// collections keyed by name can follow the change.
				child._rename(child._setUniqueName(features, separator));
				changed = true;
			}
		}
		getFeatureCollection().add(child);
		// The back-reference is set directly on the feature rather than through a method on it, so
		// no second round of checks runs.
		child.hasType = this;
		return changed;
	}
	public int getFeatureCount() { return features == null ? 0 : features.size(); }
	public boolean containsFeature(MIRFeature item) { return item != null && features != null && features.contains(item); }
	public MIRFeature getFeature(String name) { return features == null ? null : features.get(name); }
	public Iterator<MIRFeature> getFeatureIterator() { return features == null ? MIRObjectCollections.<MIRFeature>emptySet().iterator() : features.iterator(); }
	/**
	 * Returns a new sorted list and leaves the collection untouched; features at positions 2, 0, 1
	 * come back ordered 0, 1, 2.
	 */
	public List<MIRFeature> getFeatureByPosition() {
		if (features == null) return MIRObjectCollections.<MIRFeature>emptyList();
		List<MIRFeature> ret = new ArrayList<MIRFeature>(features.values());
		MIRObjectCollections.<MIRFeature>sort(ret, MIRFeature.ByPosition);
		return ret;
	}
	public boolean removeFeature(MIRFeature item) {
		// Short-circuits, so a null item, an empty collection or an item not in the collection
		// returns false without touching any state.
		if (item == null || features == null || !features.remove(item)) return false;
		item.hasType = null;
		if (features != null && features.isEmpty()) features = null;
		return true;
	}
	public void removeFeatures() {
		if (features == null) return;
		// Clears every feature's back-reference, then drops the whole collection at once instead
		// of removing items one by one.
		for (MIRFeature item : new ArrayList<MIRFeature>(features.values())) { item.hasType = null; }
		features = null;
	}

	/**
	 * These return a fixed empty string or zero; no field of this class holds a data type, length
	 * or scale.
	 */
	public String getDataType() { return ""; }
	public int getLength() { return 0; }
	public int getScale() { return 0; }
	public String getNativeDataType() { return ""; }


	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Two links are registered: 2007 to the owning model with reverse 2006, and 2009 to
			// the features with reverse 2008.
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 282, "Type", true);
			new MIRMetaLink(metaClass, (short) 2007, "Model", true, (byte) 2, (short) 218, (short) 2006);
			new MIRMetaLink(metaClass, (short) 2009, "Feature", false, (byte) 1, (short) 77, (short) 2008);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
