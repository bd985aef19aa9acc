/*
 * Base model element of type 58 that adds one attribute to MIRElement, a last-modification
 * MIRDate. setFrom copies it, isSimilar compares it, and the meta-class registers it as attribute
 * 1508 with a null default.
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

/** Generated model class RepositoryObject (element type 58). */
@SuppressWarnings("unused")
public class MIRRepositoryObject extends MIRElement
{
	public MIRRepositoryObject() { }
	public MIRRepositoryObject(MIRRepositoryObject source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRRepositoryObject(this); }
	@Override
	public short getElementType() { return 58; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Any source supplies the superclass part, but the date is taken only when the source is
		// an instance of type 58. The date object itself is assigned, so after this line both
		// objects hold the same MIRDate instance.
		if (source.isInstanceOf((short) 58)) {
			setLastModificationTime(((MIRRepositoryObject) source).getLastModificationTime());
		}
	}
	public boolean isSimilar(MIRRepositoryObject source) {
		if (source == null) return false;
		// Objects.equals tolerates a null date on either side, and the setter allows null.
		if (!java.util.Objects.equals(this.aLastModificationTime, source.aLastModificationTime)) return false;
		return super.isSimilar(source);
	}

	/**
	 * Each new object starts with its own fresh MIRDate, but setLastModificationTime stores
	 * whatever reference it receives, including null.
	 */
	protected transient MIRDate aLastModificationTime = new MIRDate();
	public void setLastModificationTime(MIRDate value) { aLastModificationTime = value; }
	public MIRDate getLastModificationTime() { return aLastModificationTime; }

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 58, "RepositoryObject", true);
			new MIRMetaAttribute(metaClass, (short) 1508, "LastModificationTime", "MITI.sdk.MIRDate", null, null);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
