/*
 * Extends a connected transformation with a byte Type and two one-to-one links, left and right, to
 * TransformationDataSet objects. Each link is mirrored by a single field on the data set,
 * hasLeftOfJoinTransformation or hasRightOfJoinTransformation. Adding checks both ends before
 * writing both fields, and removal clears both. Left and right use separate fields, so one data
 * set can occupy both sides.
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

/** Generated model class JoinTransformation (element type 240). */
@SuppressWarnings("unused")
public class MIRJoinTransformation extends MIRConnectedTransformation
{
	public MIRJoinTransformation() { }
	public MIRJoinTransformation(MIRJoinTransformation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRJoinTransformation(this); }
	@Override
	public short getElementType() { return 240; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Copies Type only from a JoinTransformation source (element type 240); any other source
		// contributes only the superclass fields.
		if (source.isInstanceOf((short) 240)) {
			setType(((MIRJoinTransformation) source).getType());
		}
	}
	public boolean isSimilar(MIRJoinTransformation source) {
		if (source == null) return false;
		// Compares the byte Type by value before deferring to the superclass.
		if (this.aType != source.aType) return false;
		return super.isSimilar(source);
	}

	/**
	 * The default 0 matches the Byte 0 default registered in the metadata below.
	 */
	protected transient byte aType = 0;
	public void setType(byte value) { aType = value; }
	public byte getType() { return aType; }

	// Link LeftTransformationDataSet (2136) with TransformationDataSet, reverse LeftOfJoinTransformation (2137)
	protected transient MIRTransformationDataSet hasLeftTransformationDataSet = null;
	public void addLeftTransformationDataSet(MIRTransformationDataSet child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinTransformation", "LeftTransformationDataSet"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinTransformation", "LeftTransformationDataSet"));
		// Refuses a data set that is already the left side of another transformation. A data set
		// whose back-reference already points here passes, and only this side then gets set.
		if (child.hasLeftOfJoinTransformation != null && !child.hasLeftOfJoinTransformation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "LeftOfJoinTransformation"));
		// An occupied left slot is never overwritten: the same data set gives CANNOT_ADD_TWICE and
		// a different one gives ALREADY_LINKED. Call removeLeftTransformationDataSet first to
		// replace it.
		if (hasLeftTransformationDataSet != null) {
			if (hasLeftTransformationDataSet._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinTransformation", "LeftTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinTransformation", "LeftTransformationDataSet"));
		}
		hasLeftTransformationDataSet = child;
		child.hasLeftOfJoinTransformation = this;
	}
	public MIRTransformationDataSet getLeftTransformationDataSet() { return hasLeftTransformationDataSet; }
	public boolean removeLeftTransformationDataSet() {
		if (hasLeftTransformationDataSet == null) return false;
		// Clears the data set's back-reference before dropping this side, so neither end keeps a
		// one-sided link.
		hasLeftTransformationDataSet.hasLeftOfJoinTransformation = null;
		hasLeftTransformationDataSet = null;
		return true;
	}

	// Link RightTransformationDataSet (2138) with TransformationDataSet, reverse RightOfJoinTransformation (2139)
	protected transient MIRTransformationDataSet hasRightTransformationDataSet = null;
	/**
	 * The right side follows the left side check for check, using hasRightOfJoinTransformation.
	 */
	public void addRightTransformationDataSet(MIRTransformationDataSet child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinTransformation", "RightTransformationDataSet"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinTransformation", "RightTransformationDataSet"));
		if (child.hasRightOfJoinTransformation != null && !child.hasRightOfJoinTransformation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "RightOfJoinTransformation"));
		if (hasRightTransformationDataSet != null) {
			if (hasRightTransformationDataSet._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinTransformation", "RightTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinTransformation", "RightTransformationDataSet"));
		}
		hasRightTransformationDataSet = child;
		child.hasRightOfJoinTransformation = this;
	}
	public MIRTransformationDataSet getRightTransformationDataSet() { return hasRightTransformationDataSet; }
	public boolean removeRightTransformationDataSet() {
		if (hasRightTransformationDataSet == null) return false;
		hasRightTransformationDataSet.hasRightOfJoinTransformation = null;
		hasRightTransformationDataSet = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Links 2136 and 2138 both target element type 256, with reverse ids 2137 and 2139 as
			// named in the field comments.
			metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 240, "JoinTransformation", false);
			new MIRMetaAttribute(metaClass, (short) 1540, "Type", "java.lang.Byte", null, Byte.valueOf((byte) 0));
			new MIRMetaLink(metaClass, (short) 2136, "LeftTransformationDataSet", true, (byte) 3, (short) 256, (short) 2137);
			new MIRMetaLink(metaClass, (short) 2138, "RightTransformationDataSet", true, (byte) 3, (short) 256, (short) 2139);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
