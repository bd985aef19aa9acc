/*
 * Model element of type 124, a structural feature that can sit under one MIRReport and be tied to
 * any number of MIRCondition objects. Both links are kept on both ends, so adding or removing here
 * also updates the report's or each condition's reportItems collection. A linked report becomes
 * the parent and takes part in renaming and name validation. Collections stay null until first
 * filled and return to null when emptied, and the read methods treat null as empty.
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

/** Generated model class ReportItem (element type 124). */
@SuppressWarnings("unused")
public class MIRReportItem extends MIRStructuralFeature
{
	public MIRReportItem() { }
	public MIRReportItem(MIRReportItem source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRReportItem(this); }
	@Override
	public short getElementType() { return 124; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRReportItem source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		if (hasReport != null) return hasReport;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Adds one for a linked report to the superclass count; for example, 0 from the superclass
		// gives 1.
		return (hasReport != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Hands the old name to the report's collection so that its entry for this item follows
		// the rename.
		if (hasReport != null && hasReport.reportItems != null) hasReport.reportItems.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// A name that the report's collection rejects is invalid, whatever the superclass would
		// say.
		if (hasReport != null && hasReport.reportItems != null && !hasReport._allowName(hasReport.reportItems, this)) return false;
		return super._isValidName();
	}

	// Link Condition (373) with Condition, reverse ReportItem (374)
	protected transient MIRObjectCollection<MIRCondition> conditions = null;
	/**
	 * Stores the result of MIRObjectCollections.get back into the field. Only the add path calls
	 * it; the read methods test the field for null directly.
	 */
	protected MIRObjectCollection<MIRCondition> getConditionCollection() { conditions = MIRObjectCollections.get(conditions, MIRSdkCollection.Type.OBJECT); return conditions; }
	public SortedSet<MIRCondition> getConditions() { return MIRObjectCollections.sortedSet(conditions); }
	public void addCondition(MIRCondition child) { _addCondition(child, false, '/'); }
	public boolean addConditionUniqueName(MIRCondition child) { return _addCondition(child, true, '/'); }
	public boolean addConditionUniqueName(MIRCondition child, char separator) { return _addCondition(child, true, separator); }
	/**
	 * Checks run in the order null, self, duplicate, name clash, and the last two need an existing
	 * collection. On a clash, unique mode renames the child through _setUniqueName and returns
	 * true, while plain mode throws. An add without a rename returns false.
	 */
	private boolean _addCondition(MIRCondition child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ReportItem", "Condition"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ReportItem", "Condition"));
		boolean changed = false;
		if (conditions != null) {
			if (conditions.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ReportItem", "Condition"));
			if (!_allowName(conditions, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ReportItem", getPath(), "Condition", "Name", child.getPath()));
				child._rename(child._setUniqueName(conditions, separator));
				changed = true;
			}
		}
		// The condition joins this set before this item joins the condition's reportItems, which
		// keeps the many-to-many link two-sided.
		getConditionCollection().add(child);
		child.getReportItemCollection().add(this);
		return changed;
	}
	public int getConditionCount() { return conditions == null ? 0 : conditions.size(); }
	public boolean containsCondition(MIRCondition item) { return item != null && conditions != null && conditions.contains(item); }
	public MIRCondition getCondition(String name) { return conditions == null ? null : conditions.get(name); }
	public Iterator<MIRCondition> getConditionIterator() { return conditions == null ? MIRObjectCollections.<MIRCondition>emptySet().iterator() : conditions.iterator(); }
	public List<MIRCondition> getConditionByPosition() {
		if (conditions == null) return MIRObjectCollections.<MIRCondition>emptyList();
		List<MIRCondition> ret = new ArrayList<MIRCondition>(conditions.values());
		// Sorts a new copy by MIRFeature.ByPosition and leaves the collection itself untouched.
		MIRObjectCollections.<MIRCondition>sort(ret, MIRFeature.ByPosition);
		return ret;
	}
	public boolean removeCondition(MIRCondition item) {
		if (item == null || conditions == null || !conditions.remove(item)) return false;
		// The reverse entry is removed too, and the condition's collection is nulled once it is
		// empty. Removing a condition that is not present returns false and changes nothing.
		if (item.reportItems != null) { item.reportItems.remove(this); if (item.reportItems.isEmpty()) item.reportItems = null; }
		if (conditions != null && conditions.isEmpty()) conditions = null;
		return true;
	}
	public void removeConditions() {
		if (conditions == null) return;
		// Iterates a copy of the values so that each condition's reverse entry can be removed
		// before this set is dropped.
		for (MIRCondition item : new ArrayList<MIRCondition>(conditions.values())) { if (item.reportItems != null) { item.reportItems.remove(this); if (item.reportItems.isEmpty()) item.reportItems = null; } }
		conditions = null;
	}

	// Link Report (320) with Report, reverse ReportItem (315)
	protected transient MIRReport hasReport = null;
	public void addReport(MIRReport child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ReportItem", "Report"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ReportItem", "Report"));
		// At most one report can be linked. The same report again gives CANNOT_ADD_TWICE and a
		// different one gives ALREADY_LINKED, so call removeReport before relinking.
		if (hasReport != null) {
			if (hasReport._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ReportItem", "Report"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReportItem", "Report"));
		}
		// This link has no unique-name fallback: a name that the report's collection rejects
		// always throws.
		if (child.reportItems != null && !_allowName(child.reportItems, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Report", child.getPath(), "ReportItem", "Name", getPath()));
		hasReport = child;
		child.getReportItemCollection().add(this);
	}
	public MIRReport getReport() { return hasReport; }
	public boolean removeReport() {
		if (hasReport == null) return false;
		// Unlinks both ends and nulls the report's collection once it is empty.
		if (hasReport.reportItems != null) { hasReport.reportItems.remove(this); if (hasReport.reportItems.isEmpty()) hasReport.reportItems = null; }
		hasReport = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 124, "ReportItem", false);
			// Link ids pair with the reverse ids in the field comments (373 with 374, 320 with
			// 315). The boolean is false for the Condition set and true for the single Report
			// link.
			new MIRMetaLink(metaClass, (short) 373, "Condition", false, (byte) 0, (short) 84, (short) 374);
			new MIRMetaLink(metaClass, (short) 320, "Report", true, (byte) 2, (short) 119, (short) 315);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
