/*
 * Models a drill path as an element that owns three separate lists of drill path level
 * associations: bottom, general and top. Each list is created only when something is first added,
 * and it is set back to null once it becomes empty. Every add and remove also sets or clears the
 * association's matching back-reference field, so both sides of the link always agree. The bottom,
 * general and top lists each use a different back-reference field, so one association can sit in
 * several of them at once. A static metaclass describes the type and its three links; it is built
 * once and shared by every instance.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class MIRDrillPath extends MIRModelElement  {

	// ===========================================================================================
	// Constructor / initializer.

	public MIRDrillPath() {
	}

	/**
	 * Copies state from an existing drill path through setFrom. clone relies on this constructor,
	 * so whatever setFrom copies is exactly what a clone gets.
	 */
	public MIRDrillPath(MIRDrillPath source) {
		setFrom(source);
	}

	// ===========================================================================================
	// Core methods.

	@Override
	public Object clone() {
		return new MIRDrillPath(this);
	}

	// ===========================================================================================
	// Element type related methods.

	@Override
	public short getElementType() {
		// Type code returned for every drill path; the same value is passed to the MIRMetaClass
		// built in staticGetMetaClass, so the two must change together.
		return 108;
	}

	// -------BottomDrillPathLevelAssociations------------------------------------------------------

	// Collection (lazy initialization).
	protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> bottomDrillPathLevelAssociations = null;

	// Get BottomDrillPathLevelAssociations collection.
	protected MIRObjectCollection<MIRDrillPathLevelAssociation> getBottomDrillPathLevelAssociationCollection() {
		// The current field is handed to the helper and the result is stored back. The field is
		// the only place the collection is kept, and a null field means the list is empty.
		bottomDrillPathLevelAssociations = MIRObjectCollections.get(bottomDrillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return bottomDrillPathLevelAssociations;
	}

	/**
	 * The sorted set of bottom drill path level associations of the DrillPath.
	 * You must use {@link #addBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation)} to add new elements.
	 */
	public SortedSet<MIRDrillPathLevelAssociation> getBottomDrillPathLevelAssociations() {
		// Reads the field directly rather than through the lazy getter, so looking at the set
		// never creates an empty collection.
		return MIRObjectCollections.sortedSet(bottomDrillPathLevelAssociations);
	}

	/**
	 * @param aBottomDrillPathLevelAssociation The new association for the DrillPath. Cannot be null.
	 */
	public final void addBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation aBottomDrillPathLevelAssociation) {
		// Checks run in this order: null, self, already linked to some drill path as its bottom,
		// then duplicate in this list. Only after all four pass is anything changed, so a rejected
		// add leaves both sides untouched.
		if (aBottomDrillPathLevelAssociation == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPath", "BottomDrillPathLevelAssociation"));
		}
		if (aBottomDrillPathLevelAssociation._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPath", "BottomDrillPathLevelAssociation"));
		}
		// Rejects an association that already points to a bottom drill path, even a different one.
		// It must first be removed from that drill path, which clears the pointer.
		if (aBottomDrillPathLevelAssociation.hasBottomOfDrillPath != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
		}
		if (bottomDrillPathLevelAssociations != null && bottomDrillPathLevelAssociations.contains(aBottomDrillPathLevelAssociation)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPath", "BottomDrillPathLevelAssociation"));
		}
		// The lazy getter is used here because this is the only place a new collection may be
		// created. The back-reference is set right after, keeping the pair consistent.
		getBottomDrillPathLevelAssociationCollection().add(aBottomDrillPathLevelAssociation);
		aBottomDrillPathLevelAssociation.hasBottomOfDrillPath = this;
	}

	/**
	 * A null field means no associations were ever added or all were removed, so the count is 0.
	 */
	public final int getBottomDrillPathLevelAssociationCount() {
		if (bottomDrillPathLevelAssociations != null) {
			return bottomDrillPathLevelAssociations.size();
		}
		return 0;
	}

	public final boolean containsBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation aBottomDrillPathLevelAssociation) {
		if (aBottomDrillPathLevelAssociation != null && bottomDrillPathLevelAssociations != null) {
			return bottomDrillPathLevelAssociations.contains(aBottomDrillPathLevelAssociation);
		}
		return false;
	}

	/**
	 * Looks up a member by its path string. It returns null both when no member matches and when
	 * the list has never been created.
	 */
	public final MIRDrillPathLevelAssociation getBottomDrillPathLevelAssociation(String aPath) {
		if (bottomDrillPathLevelAssociations != null) {
			return bottomDrillPathLevelAssociations.get(aPath);
		}
		return null;
	}

	/**
	 * With no collection yet, an empty iterator is returned instead of null, so callers can loop
	 * without a null check.
	 */
	public final Iterator<MIRDrillPathLevelAssociation> getBottomDrillPathLevelAssociationIterator() {
		if (bottomDrillPathLevelAssociations != null) {
			return bottomDrillPathLevelAssociations.iterator();
		}
		return MIRObjectCollections.<MIRDrillPathLevelAssociation>emptySet().iterator();
	}

	/**
	 * Returns false, and changes nothing, for a null argument, a missing list or a non-member.
	 * Only a real removal clears the association's bottom back-reference.
	 */
	public final boolean removeBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation aBottomDrillPathLevelAssociation) {
		if (aBottomDrillPathLevelAssociation != null && bottomDrillPathLevelAssociations != null) {
			if (bottomDrillPathLevelAssociations.remove(aBottomDrillPathLevelAssociation)) {
				aBottomDrillPathLevelAssociation.hasBottomOfDrillPath = null;
				// Manage lazy collection.
				if (bottomDrillPathLevelAssociations.isEmpty()) {
					bottomDrillPathLevelAssociations = null;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears every member's back-reference and then drops the whole collection at once. This
	 * avoids calling remove while iterating, which would change the collection under its own
	 * iterator.
	 */
	public final void removeBottomDrillPathLevelAssociations() {
		if (bottomDrillPathLevelAssociations != null) {
			for (Iterator bottomDrillPathLevelAssociationsIter = bottomDrillPathLevelAssociations.iterator(); bottomDrillPathLevelAssociationsIter.hasNext();) {
				MIRDrillPathLevelAssociation bottomDrillPathLevelAssociation = (MIRDrillPathLevelAssociation)bottomDrillPathLevelAssociationsIter.next();
				bottomDrillPathLevelAssociation.hasBottomOfDrillPath = null;
			}
			bottomDrillPathLevelAssociations = null;
		}
	}
	// -------DrillPathLevelAssociations------------------------------------------------------

	// Collection (lazy initialization).
	protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> drillPathLevelAssociations = null;

	// Get DrillPathLevelAssociations collection.
	protected MIRObjectCollection<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationCollection() {
		// Same lazy pattern as the bottom list, but for the general associations, whose
		// back-reference field is hasDrillPath.
		drillPathLevelAssociations = MIRObjectCollections.get(drillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return drillPathLevelAssociations;
	}

	/**
	 * The sorted set of drill path level associations of the DrillPath.
	 * You must use {@link #addDrillPathLevelAssociation(MIRDrillPathLevelAssociation)} to add new elements.
	 */
	public SortedSet<MIRDrillPathLevelAssociation> getDrillPathLevelAssociations() {
		return MIRObjectCollections.sortedSet(drillPathLevelAssociations);
	}

	/**
	 * @param aDrillPathLevelAssociation The new association for the DrillPath. Cannot be null.
	 */
	public final void addDrillPathLevelAssociation(MIRDrillPathLevelAssociation aDrillPathLevelAssociation) {
		// Same four checks as the bottom add, in the same order. Here "already linked" means
		// hasDrillPath is set, so an association that is already a bottom or top of a drill path
		// can still be added.
		if (aDrillPathLevelAssociation == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPath", "DrillPathLevelAssociation"));
		}
		if (aDrillPathLevelAssociation._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPath", "DrillPathLevelAssociation"));
		}
		if (aDrillPathLevelAssociation.hasDrillPath != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "DrillPath"));
		}
		if (drillPathLevelAssociations != null && drillPathLevelAssociations.contains(aDrillPathLevelAssociation)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPath", "DrillPathLevelAssociation"));
		}
		// Creates the collection on demand, then links the association back to this drill path.
		getDrillPathLevelAssociationCollection().add(aDrillPathLevelAssociation);
		aDrillPathLevelAssociation.hasDrillPath = this;
	}

	public final int getDrillPathLevelAssociationCount() {
		if (drillPathLevelAssociations != null) {
			return drillPathLevelAssociations.size();
		}
		return 0;
	}

	public final boolean containsDrillPathLevelAssociation(MIRDrillPathLevelAssociation aDrillPathLevelAssociation) {
		if (aDrillPathLevelAssociation != null && drillPathLevelAssociations != null) {
			return drillPathLevelAssociations.contains(aDrillPathLevelAssociation);
		}
		return false;
	}

	/**
	 * Path-keyed lookup; it returns null when the list is absent or nothing matches.
	 */
	public final MIRDrillPathLevelAssociation getDrillPathLevelAssociation(String aPath) {
		if (drillPathLevelAssociations != null) {
			return drillPathLevelAssociations.get(aPath);
		}
		return null;
	}

	public final Iterator<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationIterator() {
		if (drillPathLevelAssociations != null) {
			return drillPathLevelAssociations.iterator();
		}
		return MIRObjectCollections.<MIRDrillPathLevelAssociation>emptySet().iterator();
	}

	/**
	 * Builds a fresh ArrayList from the collection's values and sorts it with the association's
	 * ByPosition comparator. Sorting the copy leaves the stored collection and its own order
	 * untouched. Callers get a new list on each call, so changing it does not affect this drill
	 * path. This is the only one of the three lists with a by-position view.
	 */
	public final List<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationByPosition() {
		if (drillPathLevelAssociations != null) {
			// Prepare list to be returned.
			List<MIRDrillPathLevelAssociation> listToBeSorted = new ArrayList();
			// Fill list.
			listToBeSorted.addAll(drillPathLevelAssociations.values());
			// Sort it.
			MIRObjectCollections.sort(listToBeSorted, MIRDrillPathLevelAssociation.ByPosition);
			return listToBeSorted;
		}
		// Returned when no general associations exist, so callers never receive null.
		return MIRObjectCollections.emptyList();
	}

	/**
	 * Returns true only when the association was actually a member. In that case hasDrillPath is
	 * cleared, and the collection is set back to null if this was its last member.
	 */
	public final boolean removeDrillPathLevelAssociation(MIRDrillPathLevelAssociation aDrillPathLevelAssociation) {
		if (aDrillPathLevelAssociation != null && drillPathLevelAssociations != null) {
			if (drillPathLevelAssociations.remove(aDrillPathLevelAssociation)) {
				aDrillPathLevelAssociation.hasDrillPath = null;
				// Manage lazy collection.
				if (drillPathLevelAssociations.isEmpty()) {
					drillPathLevelAssociations = null;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlinks every general association and discards the collection. Afterwards the count is 0 and
	 * the iterator is empty.
	 */
	public final void removeDrillPathLevelAssociations() {
		if (drillPathLevelAssociations != null) {
			for (Iterator drillPathLevelAssociationsIter = drillPathLevelAssociations.iterator(); drillPathLevelAssociationsIter.hasNext();) {
				MIRDrillPathLevelAssociation drillPathLevelAssociation = (MIRDrillPathLevelAssociation)drillPathLevelAssociationsIter.next();
				drillPathLevelAssociation.hasDrillPath = null;
			}
			drillPathLevelAssociations = null;
		}
	}
	// -------TopDrillPathLevelAssociations------------------------------------------------------

	// Collection (lazy initialization).
	protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> topDrillPathLevelAssociations = null;

	// Get TopDrillPathLevelAssociations collection.
	protected MIRObjectCollection<MIRDrillPathLevelAssociation> getTopDrillPathLevelAssociationCollection() {
		// Lazy holder for the top list, whose back-reference field is hasTopOfDrillPath.
		topDrillPathLevelAssociations = MIRObjectCollections.get(topDrillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return topDrillPathLevelAssociations;
	}

	/**
	 * The sorted set of top drill path level associations of the DrillPath.
	 * You must use {@link #addTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation)} to add new elements.
	 */
	public SortedSet<MIRDrillPathLevelAssociation> getTopDrillPathLevelAssociations() {
		return MIRObjectCollections.sortedSet(topDrillPathLevelAssociations);
	}

	/**
	 * @param aTopDrillPathLevelAssociation The new association for the DrillPath. Cannot be null.
	 */
	public final void addTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation aTopDrillPathLevelAssociation) {
		// Validation matches the other two add methods. The already-linked test looks only at
		// hasTopOfDrillPath, so it ignores whether the association is in the bottom or general
		// list.
		if (aTopDrillPathLevelAssociation == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPath", "TopDrillPathLevelAssociation"));
		}
		if (aTopDrillPathLevelAssociation._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPath", "TopDrillPathLevelAssociation"));
		}
		if (aTopDrillPathLevelAssociation.hasTopOfDrillPath != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
		}
		if (topDrillPathLevelAssociations != null && topDrillPathLevelAssociations.contains(aTopDrillPathLevelAssociation)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPath", "TopDrillPathLevelAssociation"));
		}
		// The collection is created only after every check has passed, so a failed add never
		// leaves behind an empty, non-null collection.
		getTopDrillPathLevelAssociationCollection().add(aTopDrillPathLevelAssociation);
		aTopDrillPathLevelAssociation.hasTopOfDrillPath = this;
	}

	public final int getTopDrillPathLevelAssociationCount() {
		if (topDrillPathLevelAssociations != null) {
			return topDrillPathLevelAssociations.size();
		}
		return 0;
	}

	public final boolean containsTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation aTopDrillPathLevelAssociation) {
		if (aTopDrillPathLevelAssociation != null && topDrillPathLevelAssociations != null) {
			return topDrillPathLevelAssociations.contains(aTopDrillPathLevelAssociation);
		}
		return false;
	}

	/**
	 * Returns null when there is no top list, as well as when the path has no match.
	 */
	public final MIRDrillPathLevelAssociation getTopDrillPathLevelAssociation(String aPath) {
		if (topDrillPathLevelAssociations != null) {
			return topDrillPathLevelAssociations.get(aPath);
		}
		return null;
	}

	public final Iterator<MIRDrillPathLevelAssociation> getTopDrillPathLevelAssociationIterator() {
		if (topDrillPathLevelAssociations != null) {
			return topDrillPathLevelAssociations.iterator();
		}
		return MIRObjectCollections.<MIRDrillPathLevelAssociation>emptySet().iterator();
	}

	/**
	 * Clears hasTopOfDrillPath only on an actual removal, and drops the collection once it is
	 * empty.
	 */
	public final boolean removeTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation aTopDrillPathLevelAssociation) {
		if (aTopDrillPathLevelAssociation != null && topDrillPathLevelAssociations != null) {
			if (topDrillPathLevelAssociations.remove(aTopDrillPathLevelAssociation)) {
				aTopDrillPathLevelAssociation.hasTopOfDrillPath = null;
				// Manage lazy collection.
				if (topDrillPathLevelAssociations.isEmpty()) {
					topDrillPathLevelAssociations = null;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears each top member's back-reference before discarding the collection. Skipping that loop
	 * would leave associations pointing to a drill path that no longer lists them.
	 */
	public final void removeTopDrillPathLevelAssociations() {
		if (topDrillPathLevelAssociations != null) {
			for (Iterator topDrillPathLevelAssociationsIter = topDrillPathLevelAssociations.iterator(); topDrillPathLevelAssociationsIter.hasNext();) {
				MIRDrillPathLevelAssociation topDrillPathLevelAssociation = (MIRDrillPathLevelAssociation)topDrillPathLevelAssociationsIter.next();
				topDrillPathLevelAssociation.hasTopOfDrillPath = null;
			}
			topDrillPathLevelAssociations = null;
		}
	}
	// ===========================================================================================
	// Metaclass
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public  static MIRMetaClass staticGetMetaClass() {
		// The null check makes the metaclass build only once. The static field's initializer calls
		// this method when the class loads, and every later call returns the same object.
		if (metaClass == null) {
			// The parent metaclass from MIRModelElement is passed in first, so the drill path
			// metaclass is attached to its supertype's description.
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short)108, "DrillPath", false);
			// One MIRMetaLink is registered per collection, bottom, general and top, each under
			// the name used in this class's error messages.
			new MIRMetaLink(metaClass, (short)361, "BottomDrillPathLevelAssociation", false, (byte)0, (short)109, (short)362);
			new MIRMetaLink(metaClass, (short)274, "DrillPathLevelAssociation", false, (byte)3, (short)109, (short)278);
			new MIRMetaLink(metaClass, (short)359, "TopDrillPathLevelAssociation", false, (byte)0, (short)109, (short)360);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() {
		// Instances return the shared static metaclass rather than building their own.
		return MIRDrillPath.staticGetMetaClass();
	}

}
