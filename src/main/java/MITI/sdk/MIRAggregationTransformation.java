/*
 * Model class of element type 219 that adds no attributes or links to MIRConnectedTransformation.
 * Cloning, copying and similarity all defer to the superclass; only the metaclass and the element
 * type belong to this class.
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

/** Generated model class AggregationTransformation (element type 219). */
@SuppressWarnings("unused")
public class MIRAggregationTransformation extends MIRConnectedTransformation
{
	public MIRAggregationTransformation() { }
	public MIRAggregationTransformation(MIRAggregationTransformation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRAggregationTransformation(this); }
	@Override
	public short getElementType() { return 219; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRAggregationTransformation source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Registered under the MIRConnectedTransformation metaclass with 219, the value
			// getElementType returns, and with no attribute or link entries of its own.
			metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 219, "AggregationTransformation", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
