/*
 * Model element of type 251 that adds no attributes or links beyond MIRConnectedTransformation.
 * Copying, comparison and the meta-class description all defer to the superclass, and the type
 * code is its only local data.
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

/** Generated model class ReaderTransformation (element type 251). */
@SuppressWarnings("unused")
public class MIRReaderTransformation extends MIRConnectedTransformation
{
	public MIRReaderTransformation() { }
	/**
	 * Copy constructor that clone relies on; the empty new object is filled from source through
	 * setFrom.
	 */
	public MIRReaderTransformation(MIRReaderTransformation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRReaderTransformation(this); }
	@Override
	public short getElementType() { return 251; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRReaderTransformation source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Set while the class initialises. The parent meta-class is built first as the constructor
	 * argument, and the null check then returns this same instance on every later call.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 251, "ReaderTransformation", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
