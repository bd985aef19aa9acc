/*
 * Defines the ModelElement level of the generated model hierarchy. It adds no attributes or links,
 * so copying and similarity checks defer wholly to MIRElement. Its only additions are its element
 * type and a meta class chained to MIRElement's.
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

/** Generated model class ModelElement (element type 302). */
@SuppressWarnings("unused")
public class MIRModelElement extends MIRElement
{
	public MIRModelElement() { }
	public MIRModelElement(MIRModelElement source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRModelElement(this); }
	@Override
	public short getElementType() { return 302; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRModelElement source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Filled during class initialization by the getter below. The null check there makes later
	 * calls reuse the same instance instead of building a new one.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 302, "ModelElement", true);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
