/*
 * Model class for element type 31 that adds no attributes or links of its own. Copying and
 * similarity defer to MIRRepositoryObject, and the meta class is registered under that class's
 * meta class.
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

/** Generated model class Version (element type 31). */
@SuppressWarnings("unused")
public class MIRVersion extends MIRRepositoryObject
{
	public MIRVersion() { }
	public MIRVersion(MIRVersion source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRVersion(this); }
	@Override
	public short getElementType() { return 31; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRVersion source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Unlike its sibling classes, this registration passes true as the last constructor
			// argument.
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 31, "Version", true);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
