/*
 * Defines the delimited file descriptor model element, type code 325. It takes all its data from
 * the flat file descriptor and adds only its type code, copy and clone support, and a metaclass
 * registered under the flat file descriptor's metaclass.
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

/** Generated model class DelimitedFileDescriptor (element type 325). */
@SuppressWarnings("unused")
public class MIRDelimitedFileDescriptor extends MIRFlatFileDescriptor
{
	public MIRDelimitedFileDescriptor() { }
	public MIRDelimitedFileDescriptor(MIRDelimitedFileDescriptor source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDelimitedFileDescriptor(this); }
	@Override
	public short getElementType() { return 325; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRDelimitedFileDescriptor source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Built at class load by calling the factory while the field is still null; later calls return
	 * the same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFlatFileDescriptor.staticGetMetaClass(), (short) 325, "DelimitedFileDescriptor", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
