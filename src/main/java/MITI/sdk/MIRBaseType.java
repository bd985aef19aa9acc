/*
 * Model class for element type 4 that adds no fields or links of its own, so copying and
 * similarity checks defer entirely to the concrete-type superclass. Its meta class is built once
 * and chained under the superclass meta class.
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

/** Generated model class BaseType (element type 4). */
@SuppressWarnings("unused")
public class MIRBaseType extends MIRConcreteType
{
	public MIRBaseType() { }
	public MIRBaseType(MIRBaseType source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRBaseType(this); }
	@Override
	public short getElementType() { return 4; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRBaseType source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Set during class loading by calling the lazy builder, which finds the field still null and
	 * creates the meta class once, building the parent meta class first.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRConcreteType.staticGetMetaClass(), (short) 4, "BaseType", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
