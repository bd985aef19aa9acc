/*
 * Declares element type 307 as a MIRAttribute subtype with no fields or links of its own, so all
 * behaviour apart from its type id comes from MIRAttribute.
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

/** Generated model class FunctionReturnAttribute (element type 307). */
@SuppressWarnings("unused")
public class MIRFunctionReturnAttribute extends MIRAttribute
{
	public MIRFunctionReturnAttribute() { }
	/**
	 * Copies through setFrom, which only delegates to MIRAttribute.
	 */
	public MIRFunctionReturnAttribute(MIRFunctionReturnAttribute source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRFunctionReturnAttribute(this); }
	@Override
	public short getElementType() { return 307; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRFunctionReturnAttribute source) {
		// A null source is never similar and never reaches the superclass comparison.
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Built at class initialization with MIRAttribute's metaclass as its parent; 307 must match
	 * getElementType.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRAttribute.staticGetMetaClass(), (short) 307, "FunctionReturnAttribute", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
