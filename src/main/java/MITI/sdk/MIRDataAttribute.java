/*
 * Models a data attribute as a structural feature with no links or fields of its own. It provides
 * only the per-type hooks, namely element type 336, copying, similarity and its metaclass entry,
 * on top of the inherited behaviour.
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

/** Generated model class DataAttribute (element type 336). */
@SuppressWarnings("unused")
public class MIRDataAttribute extends MIRStructuralFeature
{
	public MIRDataAttribute() { }
	public MIRDataAttribute(MIRDataAttribute source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDataAttribute(this); }
	@Override
	public short getElementType() { return 336; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * Returns false for null. Otherwise the result is exactly the superclass comparison, because
	 * this type adds nothing to compare.
	 */
	public boolean isSimilar(MIRDataAttribute source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 336, "DataAttribute", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
