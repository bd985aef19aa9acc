/*
 * Extends a connected transformation with one optional link to a default output data set. The link
 * is one-to-one: adding sets the pointer on both this transformation and the data set after checks
 * on both sides, and removing clears both. As a result, a data set serves as the default output of
 * at most one filtering transformation. The metadata adds this link, id 2140 with reverse 2141, to
 * the inherited meta class.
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

/** Generated model class FilteringTransformation (element type 237). */
@SuppressWarnings("unused")
public class MIRFilteringTransformation extends MIRConnectedTransformation
{
	public MIRFilteringTransformation() { }
	public MIRFilteringTransformation(MIRFilteringTransformation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRFilteringTransformation(this); }
	@Override
	public short getElementType() { return 237; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRFilteringTransformation source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link DefaultOutputTransformationDataSet (2140) with TransformationDataSet, reverse DefaultOutputOfFilteringTransformation (2141)
	protected transient MIRTransformationDataSet hasDefaultOutputTransformationDataSet = null;
	/**
	 * The checks run in this order: null, this object itself, a data set already claimed by
	 * another filtering transformation, the same data set twice, and any second data set. Both
	 * pointers are set only after all of them pass.
	 */
	public void addDefaultOutputTransformationDataSet(MIRTransformationDataSet child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FilteringTransformation", "DefaultOutputTransformationDataSet"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FilteringTransformation", "DefaultOutputTransformationDataSet"));
		if (child.hasDefaultOutputOfFilteringTransformation != null && !child.hasDefaultOutputOfFilteringTransformation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "DefaultOutputOfFilteringTransformation"));
		if (hasDefaultOutputTransformationDataSet != null) {
			if (hasDefaultOutputTransformationDataSet._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FilteringTransformation", "DefaultOutputTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FilteringTransformation", "DefaultOutputTransformationDataSet"));
		}
		hasDefaultOutputTransformationDataSet = child;
		child.hasDefaultOutputOfFilteringTransformation = this;
	}
	public MIRTransformationDataSet getDefaultOutputTransformationDataSet() { return hasDefaultOutputTransformationDataSet; }
	public boolean removeDefaultOutputTransformationDataSet() {
		if (hasDefaultOutputTransformationDataSet == null) return false;
		// Clearing the back pointer first leaves the data set free to be linked elsewhere.
		hasDefaultOutputTransformationDataSet.hasDefaultOutputOfFilteringTransformation = null;
		hasDefaultOutputTransformationDataSet = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 237, "FilteringTransformation", false);
			new MIRMetaLink(metaClass, (short) 2140, "DefaultOutputTransformationDataSet", true, (byte) 0, (short) 256, (short) 2141);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
