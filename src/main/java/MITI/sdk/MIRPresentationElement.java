/*
 * Adds no attributes or links beyond its element type (292) and meta class; copying and similarity
 * defer entirely to MIRModelObject.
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

/** Generated model class PresentationElement (element type 292). */
@SuppressWarnings("unused")
public class MIRPresentationElement extends MIRModelObject
{
	public MIRPresentationElement() { }
	public MIRPresentationElement(MIRPresentationElement source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRPresentationElement(this); }
	@Override
	public short getElementType() { return 292; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRPresentationElement source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Built once, with MIRModelObject's meta class as parent, and held in the static field
			// from class initialisation on.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 292, "PresentationElement", true);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
