/*
 * Defines an embedded transformation as a MIRTransformation subtype with element type 314 and no
 * attributes or links of its own. Copying, cloning and similarity checks therefore all defer to
 * the superclass.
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

/** Generated model class EmbeddedTransformation (element type 314). */
@SuppressWarnings("unused")
public class MIREmbeddedTransformation extends MIRTransformation
{
	public MIREmbeddedTransformation() { }
	public MIREmbeddedTransformation(MIREmbeddedTransformation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIREmbeddedTransformation(this); }
	@Override
	public short getElementType() { return 314; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIREmbeddedTransformation source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	/**
	 * The null check builds the meta class only once, with the transformation meta class as
	 * parent. The same instance is returned to every caller, including getMetaClass.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 314, "EmbeddedTransformation", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
