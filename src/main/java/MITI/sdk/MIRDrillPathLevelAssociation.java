/*
 * Models one level association inside drill paths, with a short Position and three separate single
 * links to DrillPath: bottom, main and top. Each link is added by setting the local field and then
 * registering this object in the matching collection on the DrillPath. Each remove reverses both
 * sides and releases an emptied collection. Only the main link takes part in parent lookup, and
 * ByPosition orders associations by Position.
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

/** Generated model class DrillPathLevelAssociation (element type 109). */
@SuppressWarnings("unused")
public class MIRDrillPathLevelAssociation extends MIRModelObject
{
	public MIRDrillPathLevelAssociation() { }
	public MIRDrillPathLevelAssociation(MIRDrillPathLevelAssociation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDrillPathLevelAssociation(this); }
	@Override
	public short getElementType() { return 109; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Position is copied only when the source passes isInstanceOf(109), which guards the cast.
		if (source.isInstanceOf((short) 109)) {
			setPosition(((MIRDrillPathLevelAssociation) source).getPosition());
		}
	}
	public boolean isSimilar(MIRDrillPathLevelAssociation source) {
		if (source == null) return false;
		if (this.aPosition != source.aPosition) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The main DrillPath link wins over whatever parent the superclass reports. The bottom and
		// top links never count as a parent.
		if (hasDrillPath != null) return hasDrillPath;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// The count is 1 more than the superclass count when the main link is set. For example,
		// with a linked DrillPath and a superclass count of 0, the result is 1.
		return (hasDrillPath != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Each of the three DrillPath collections that holds this object is told the old name
		// before the superclass rename. A missing link or a null collection on that side is
		// skipped.
		if (hasBottomOfDrillPath != null && hasBottomOfDrillPath.bottomDrillPathLevelAssociations != null) hasBottomOfDrillPath.bottomDrillPathLevelAssociations.rename(this, oldName);
		if (hasDrillPath != null && hasDrillPath.drillPathLevelAssociations != null) hasDrillPath.drillPathLevelAssociations.rename(this, oldName);
		if (hasTopOfDrillPath != null && hasTopOfDrillPath.topDrillPathLevelAssociations != null) hasTopOfDrillPath.topDrillPathLevelAssociations.rename(this, oldName);
		super._rename(oldName);
	}
	public static final Comparator<MIRDrillPathLevelAssociation> ByPosition = new Comparator<MIRDrillPathLevelAssociation>() {
		// Positions are compared first. For positions 2 and 5 the result is negative. For two
		// associations both at position 3, the objects' own compareTo decides.
		public int compare(MIRDrillPathLevelAssociation a, MIRDrillPathLevelAssociation b) { int d = Integer.compare(a.getPosition(), b.getPosition()); return d != 0 ? d : a.compareTo(b); }
	};

	/**
	 * Defaults to 0, which matches the Position attribute default in the metadata.
	 */
	protected transient short aPosition = 0;
	public void setPosition(short value) { aPosition = value; }
	public short getPosition() { return aPosition; }

	// Link BottomOfDrillPath (362) with DrillPath, reverse BottomDrillPathLevelAssociation (361)
	protected transient MIRDrillPath hasBottomOfDrillPath = null;
	/**
	 * Checks run in this order: null, self, then an existing bottom link. The same path throws
	 * CANNOT_ADD_TWICE and another path throws ALREADY_LINKED, so the old link must be removed
	 * first.
	 */
	public void addBottomOfDrillPath(MIRDrillPath child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
		if (hasBottomOfDrillPath != null) {
			if (hasBottomOfDrillPath._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
		}
		hasBottomOfDrillPath = child;
		child.getBottomDrillPathLevelAssociationCollection().add(this);
	}
	public MIRDrillPath getBottomOfDrillPath() { return hasBottomOfDrillPath; }
	public boolean removeBottomOfDrillPath() {
		if (hasBottomOfDrillPath == null) return false;
		// The path's bottom collection is set back to null once it empties.
		if (hasBottomOfDrillPath.bottomDrillPathLevelAssociations != null) { hasBottomOfDrillPath.bottomDrillPathLevelAssociations.remove(this); if (hasBottomOfDrillPath.bottomDrillPathLevelAssociations.isEmpty()) hasBottomOfDrillPath.bottomDrillPathLevelAssociations = null; }
		hasBottomOfDrillPath = null;
		return true;
	}

	// Link DrillPath (278) with DrillPath, reverse DrillPathLevelAssociation (274)
	protected transient MIRDrillPath hasDrillPath = null;
	/**
	 * Same checks and order as the bottom link, but this field is the one getParent reports.
	 */
	public void addDrillPath(MIRDrillPath child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "DrillPath"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "DrillPath"));
		if (hasDrillPath != null) {
			if (hasDrillPath._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "DrillPath"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "DrillPath"));
		}
		hasDrillPath = child;
		child.getDrillPathLevelAssociationCollection().add(this);
	}
	public MIRDrillPath getDrillPath() { return hasDrillPath; }
	public boolean removeDrillPath() {
		if (hasDrillPath == null) return false;
		if (hasDrillPath.drillPathLevelAssociations != null) { hasDrillPath.drillPathLevelAssociations.remove(this); if (hasDrillPath.drillPathLevelAssociations.isEmpty()) hasDrillPath.drillPathLevelAssociations = null; }
		hasDrillPath = null;
		return true;
	}

	// Link TopOfDrillPath (360) with DrillPath, reverse TopDrillPathLevelAssociation (359)
	protected transient MIRDrillPath hasTopOfDrillPath = null;
	/**
	 * Same checks and order as the other two links, and kept separate from them.
	 */
	public void addTopOfDrillPath(MIRDrillPath child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
		if (hasTopOfDrillPath != null) {
			if (hasTopOfDrillPath._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
		}
		hasTopOfDrillPath = child;
		child.getTopDrillPathLevelAssociationCollection().add(this);
	}
	public MIRDrillPath getTopOfDrillPath() { return hasTopOfDrillPath; }
	public boolean removeTopOfDrillPath() {
		if (hasTopOfDrillPath == null) return false;
		if (hasTopOfDrillPath.topDrillPathLevelAssociations != null) { hasTopOfDrillPath.topDrillPathLevelAssociations.remove(this); if (hasTopOfDrillPath.topDrillPathLevelAssociations.isEmpty()) hasTopOfDrillPath.topDrillPathLevelAssociations = null; }
		hasTopOfDrillPath = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Superclass metadata is built first. The Position attribute and the three links then
			// register on this entry, each link naming its reverse link number as the last
			// argument.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 109, "DrillPathLevelAssociation", false);
			new MIRMetaAttribute(metaClass, (short) 1553, "Position", "java.lang.Short", null, Short.valueOf((short) 0));
			new MIRMetaLink(metaClass, (short) 362, "BottomOfDrillPath", true, (byte) 1, (short) 108, (short) 361);
			new MIRMetaLink(metaClass, (short) 278, "DrillPath", true, (byte) 2, (short) 108, (short) 274);
			new MIRMetaLink(metaClass, (short) 360, "TopOfDrillPath", true, (byte) 1, (short) 108, (short) 359);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
