/*
 * Model element of type 285 that extends MIRAttribute with no fields or links of its own. Copying,
 * comparison and the meta-class description all defer to the superclass.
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

/** Generated model class SQLViewAttribute (element type 285). */
@SuppressWarnings("unused")
public class MIRSQLViewAttribute extends MIRAttribute
{
	public MIRSQLViewAttribute() { }
	/**
	 * Copy constructor used by clone; all of its state comes from the superclass's setFrom.
	 */
	public MIRSQLViewAttribute(MIRSQLViewAttribute source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRSQLViewAttribute(this); }
	@Override
	public short getElementType() { return 285; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRSQLViewAttribute source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Set during class initialisation. After the parent meta-class is built, every later call to
	 * staticGetMetaClass returns this one instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRAttribute.staticGetMetaClass(), (short) 285, "SQLViewAttribute", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
