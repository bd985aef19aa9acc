/*
 * Model element of type 253 with no state beyond MIRConnectedTransformation. Copying, comparison
 * and the meta-class description all defer to the superclass.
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

/** Generated model class SortingTransformation (element type 253). */
@SuppressWarnings("unused")
public class MIRSortingTransformation extends MIRConnectedTransformation
{
	public MIRSortingTransformation() { }
	/**
	 * Copy constructor behind clone; the new object is filled from source by setFrom.
	 */
	public MIRSortingTransformation(MIRSortingTransformation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRSortingTransformation(this); }
	@Override
	public short getElementType() { return 253; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRSortingTransformation source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Initialised when the class loads. The parent meta-class is built first as the constructor
	 * argument, and the null check returns this instance on every later call.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 253, "SortingTransformation", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
