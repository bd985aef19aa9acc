/*
 * Declares a model type with element type 288 that adds no fields or links of its own to MIRModel.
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

/** Generated model class FolderContentModel (element type 288). */
@SuppressWarnings("unused")
public class MIRFolderContentModel extends MIRModel
{
	public MIRFolderContentModel() { }
	/**
	 * Copies through setFrom, which only delegates to MIRModel.
	 */
	public MIRFolderContentModel(MIRFolderContentModel source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRFolderContentModel(this); }
	@Override
	public short getElementType() { return 288; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRFolderContentModel source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Built at class initialization with MIRModel's metaclass as its parent and no links;
	 * getElementType must keep returning the same 288.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModel.staticGetMetaClass(), (short) 288, "FolderContentModel", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
