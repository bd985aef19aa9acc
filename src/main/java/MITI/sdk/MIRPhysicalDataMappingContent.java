/*
 * Content object that may belong to a single logical data mapping content, which keeps it in its
 * physicalDataMappingContents collection. Adding sets the local field and then adds this object to
 * the owner's collection. Removing clears both sides and resets an emptied owner collection to
 * null. A rename is passed to the owner's collection before the superclass handles it.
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

/** Generated model class PhysicalDataMappingContent (element type 338). */
@SuppressWarnings("unused")
public class MIRPhysicalDataMappingContent extends MIRContent
{
	public MIRPhysicalDataMappingContent() { }
	public MIRPhysicalDataMappingContent(MIRPhysicalDataMappingContent source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRPhysicalDataMappingContent(this); }
	@Override
	public short getElementType() { return 338; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRPhysicalDataMappingContent source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		// The owner's collection is given the old name so it can update its entry; nothing happens
		// when unlinked or when that collection is null.
		if (hasLogicalDataMappingContent != null && hasLogicalDataMappingContent.physicalDataMappingContents != null) hasLogicalDataMappingContent.physicalDataMappingContents.rename(this, oldName);
		super._rename(oldName);
	}

	// Link LogicalDataMappingContent (1079) with LogicalDataMappingContent, reverse PhysicalDataMappingContent (1078)
	protected transient MIRLogicalDataMappingContent hasLogicalDataMappingContent = null;
	/**
	 * Throws IllegalArgumentException for null, for this object itself, for the same owner twice,
	 * or when another owner is already linked; then sets the field before joining the owner's
	 * collection.
	 */
	public void addLogicalDataMappingContent(MIRLogicalDataMappingContent child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PhysicalDataMappingContent", "LogicalDataMappingContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PhysicalDataMappingContent", "LogicalDataMappingContent"));
		if (hasLogicalDataMappingContent != null) {
			if (hasLogicalDataMappingContent._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PhysicalDataMappingContent", "LogicalDataMappingContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalDataMappingContent", "LogicalDataMappingContent"));
		}
		hasLogicalDataMappingContent = child;
		child.getPhysicalDataMappingContentCollection().add(this);
	}
	public MIRLogicalDataMappingContent getLogicalDataMappingContent() { return hasLogicalDataMappingContent; }
	/**
	 * False when unlinked; otherwise removes this object from the owner's collection, resets that
	 * collection to null once empty, and clears the field.
	 */
	public boolean removeLogicalDataMappingContent() {
		if (hasLogicalDataMappingContent == null) return false;
		if (hasLogicalDataMappingContent.physicalDataMappingContents != null) { hasLogicalDataMappingContent.physicalDataMappingContents.remove(this); if (hasLogicalDataMappingContent.physicalDataMappingContents.isEmpty()) hasLogicalDataMappingContent.physicalDataMappingContents = null; }
		hasLogicalDataMappingContent = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), (short) 338, "PhysicalDataMappingContent", false);
			// One link entry, id 1079 with reverse 1078, as noted above the link field.
			new MIRMetaLink(metaClass, (short) 1079, "LogicalDataMappingContent", true, (byte) 1, (short) 310, (short) 1078);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
