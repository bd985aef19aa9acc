/*
 * Models a join linked to JoinRole members and to features. Join roles are one-to-many: each role
 * carries a single hasJoin back-reference, and the add helper refuses to overwrite it with a
 * different join. Features are many-to-many: each feature keeps its own joins collection, so
 * adding and removing update both collections. Both collections are created with type OBJECT and
 * are held as null while empty.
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

/** Generated model class Join (element type 306). */
@SuppressWarnings("unused")
public class MIRJoin extends MIRModelElement
{
	public MIRJoin() { }
	public MIRJoin(MIRJoin source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRJoin(this); }
	@Override
	public short getElementType() { return 306; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRJoin source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link JoinRole (2116) with JoinRole, reverse Join (2117)
	protected transient MIRObjectCollection<MIRJoinRole> joinRoles = null;
	protected MIRObjectCollection<MIRJoinRole> getJoinRoleCollection() { joinRoles = MIRObjectCollections.get(joinRoles, MIRSdkCollection.Type.OBJECT); return joinRoles; }
	public SortedSet<MIRJoinRole> getJoinRoles() { return MIRObjectCollections.sortedSet(joinRoles); }
	public void addJoinRole(MIRJoinRole child) { _addJoinRole(child, false, '/'); }
	public boolean addJoinRoleUniqueName(MIRJoinRole child) { return _addJoinRole(child, true, '/'); }
	public boolean addJoinRoleUniqueName(MIRJoinRole child, char separator) { return _addJoinRole(child, true, separator); }
	/**
	 * Rejects a role that already points at another join. Duplicate and name checks run only once
	 * the collection exists, since a null collection means there are no members.
	 */
	private boolean _addJoinRole(MIRJoinRole child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Join", "JoinRole"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Join", "JoinRole"));
		if (child.hasJoin != null && !child.hasJoin._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinRole", "Join"));
		boolean changed = false;
		if (joinRoles != null) {
			if (joinRoles.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Join", "JoinRole"));
			if (!_allowName(joinRoles, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Join", getPath(), "JoinRole", "Name", child.getPath()));
				// In unique mode, a refused name is replaced through _setUniqueName, and the
				// returned value is handed to _rename so the role is re-keyed; the method then
				// reports true.
				child._rename(child._setUniqueName(joinRoles, separator));
				changed = true;
			}
		}
		getJoinRoleCollection().add(child);
		// The back-reference is set last, after the role is in the collection, so removeJoinRole
		// can clear both sides.
		child.hasJoin = this;
		return changed;
	}
	public int getJoinRoleCount() { return joinRoles == null ? 0 : joinRoles.size(); }
	public boolean containsJoinRole(MIRJoinRole item) { return item != null && joinRoles != null && joinRoles.contains(item); }
	public MIRJoinRole getJoinRole(String name) { return joinRoles == null ? null : joinRoles.get(name); }
	public Iterator<MIRJoinRole> getJoinRoleIterator() { return joinRoles == null ? MIRObjectCollections.<MIRJoinRole>emptySet().iterator() : joinRoles.iterator(); }
	public boolean removeJoinRole(MIRJoinRole item) {
		if (item == null || joinRoles == null || !joinRoles.remove(item)) return false;
		item.hasJoin = null;
		if (joinRoles != null && joinRoles.isEmpty()) joinRoles = null;
		return true;
	}
	public void removeJoinRoles() {
		if (joinRoles == null) return;
		for (MIRJoinRole item : new ArrayList<MIRJoinRole>(joinRoles.values())) { item.hasJoin = null; }
		joinRoles = null;
	}

	// Link Feature (2118) with Feature, reverse Join (2119)
	protected transient MIRObjectCollection<MIRFeature> features = null;
	protected MIRObjectCollection<MIRFeature> getFeatureCollection() { features = MIRObjectCollections.get(features, MIRSdkCollection.Type.OBJECT); return features; }
	public SortedSet<MIRFeature> getFeatures() { return MIRObjectCollections.sortedSet(features); }
	public void addFeature(MIRFeature child) { _addFeature(child, false, '/'); }
	public boolean addFeatureUniqueName(MIRFeature child) { return _addFeature(child, true, '/'); }
	public boolean addFeatureUniqueName(MIRFeature child, char separator) { return _addFeature(child, true, separator); }
	/**
	 * There is no ALREADY_LINKED check because a feature may belong to many joins; only the null,
	 * self, duplicate and name rules apply.
	 */
	private boolean _addFeature(MIRFeature child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Join", "Feature"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Join", "Feature"));
		boolean changed = false;
		if (features != null) {
			if (features.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Join", "Feature"));
			if (!_allowName(features, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Join", getPath(), "Feature", "Name", child.getPath()));
				child._rename(child._setUniqueName(features, separator));
				changed = true;
			}
		}
		getFeatureCollection().add(child);
		// Adds this join to the feature's own joins collection, keeping the many-to-many link
		// symmetric.
		child.getJoinCollection().add(this);
		return changed;
	}
	public int getFeatureCount() { return features == null ? 0 : features.size(); }
	public boolean containsFeature(MIRFeature item) { return item != null && features != null && features.contains(item); }
	public MIRFeature getFeature(String name) { return features == null ? null : features.get(name); }
	public Iterator<MIRFeature> getFeatureIterator() { return features == null ? MIRObjectCollections.<MIRFeature>emptySet().iterator() : features.iterator(); }
	/**
	 * Returns a new list copied from the values and sorted with MIRFeature.ByPosition, so
	 * reordering the result does not change the stored collection. With no features it returns
	 * MIRObjectCollections.emptyList().
	 */
	public List<MIRFeature> getFeatureByPosition() {
		if (features == null) return MIRObjectCollections.<MIRFeature>emptyList();
		List<MIRFeature> ret = new ArrayList<MIRFeature>(features.values());
		MIRObjectCollections.<MIRFeature>sort(ret, MIRFeature.ByPosition);
		return ret;
	}
	public boolean removeFeature(MIRFeature item) {
		if (item == null || features == null || !features.remove(item)) return false;
		// Also removes this join from the feature's side and nulls the feature's joins field once
		// it becomes empty.
		if (item.joins != null) { item.joins.remove(this); if (item.joins.isEmpty()) item.joins = null; }
		if (features != null && features.isEmpty()) features = null;
		return true;
	}
	public void removeFeatures() {
		if (features == null) return;
		// For each feature in a copy of the values, detaches this join from the feature's
		// collection, then drops the features field.
		for (MIRFeature item : new ArrayList<MIRFeature>(features.values())) { if (item.joins != null) { item.joins.remove(this); if (item.joins.isEmpty()) item.joins = null; } }
		features = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Link targets match the classes they name: 305 is MIRJoinRole's element type, and
			// reverse id 2117 is the Join link declared in MIRJoinRole.
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 306, "Join", false);
			new MIRMetaLink(metaClass, (short) 2116, "JoinRole", false, (byte) 3, (short) 305, (short) 2117);
			new MIRMetaLink(metaClass, (short) 2118, "Feature", false, (byte) 0, (short) 77, (short) 2119);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
