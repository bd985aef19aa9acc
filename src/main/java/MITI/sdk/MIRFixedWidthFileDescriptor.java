/*
 * Defines a fixed-width file descriptor as a flat file descriptor with element type 326 that adds
 * nothing. Copying, similarity, parent lookup and links all come from the flat file descriptor.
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

/** Generated model class FixedWidthFileDescriptor (element type 326). */
@SuppressWarnings("unused")
public class MIRFixedWidthFileDescriptor extends MIRFlatFileDescriptor
{
	public MIRFixedWidthFileDescriptor() { }
	public MIRFixedWidthFileDescriptor(MIRFixedWidthFileDescriptor source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRFixedWidthFileDescriptor(this); }
	@Override
	public short getElementType() { return 326; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRFixedWidthFileDescriptor source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Built once while the class loads, under the flat file descriptor meta class, with no
	 * attributes or links of its own.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFlatFileDescriptor.staticGetMetaClass(), (short) 326, "FixedWidthFileDescriptor", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
