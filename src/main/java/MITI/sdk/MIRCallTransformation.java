/*
 * Model class for element type 257, a transformation with no extra attributes or links. Cloning
 * builds a new instance and copies the source through setFrom, and similarity is the superclass
 * test guarded against null.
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

/** Generated model class CallTransformation (element type 257). */
@SuppressWarnings("unused")
public class MIRCallTransformation extends MIRTransformation
{
	public MIRCallTransformation() { }
	public MIRCallTransformation(MIRCallTransformation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRCallTransformation(this); }
	@Override
	public short getElementType() { return 257; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRCallTransformation source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	/**
	 * Lazily creates the meta class under the transformation meta class with the same id 257 that
	 * getElementType returns; later calls return the cached object.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 257, "CallTransformation", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
