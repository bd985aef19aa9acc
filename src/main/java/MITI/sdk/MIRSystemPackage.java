/*
 * Declares the system package model class as a data package with element type 267 and no fields or
 * links of its own. Copying, comparison and metadata all delegate to the data package superclass,
 * whose metaclass is built first and becomes the parent of the one created here.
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

/** Generated model class SystemPackage (element type 267). */
@SuppressWarnings("unused")
public class MIRSystemPackage extends MIRDataPackage
{
	public MIRSystemPackage() { }
	public MIRSystemPackage(MIRSystemPackage source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRSystemPackage(this); }
	@Override
	public short getElementType() { return 267; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRSystemPackage source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Built once at class initialization; the null check makes each later call return that cached
	 * instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRDataPackage.staticGetMetaClass(), (short) 267, "SystemPackage", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
