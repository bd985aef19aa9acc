/*
 * Models a connection data attribute that adds no links or fields of its own. Apart from the
 * constant summary-map counts, all behaviour comes from the transformation data attribute it
 * extends, and it registers itself in the metaclass hierarchy under element type 261.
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

/** Generated model class ConnectionDataAttribute (element type 261). */
@SuppressWarnings("unused")
public class MIRConnectionDataAttribute extends MIRTransformationDataAttribute
{
	public MIRConnectionDataAttribute() { }
	public MIRConnectionDataAttribute(MIRConnectionDataAttribute source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRConnectionDataAttribute(this); }
	@Override
	public short getElementType() { return 261; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * Returns false for null, and otherwise compares only what the superclass compares, since this
	 * type has no state of its own.
	 */
	public boolean isSimilar(MIRConnectionDataAttribute source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Each of these three counts is fixed at zero, so this type never reports any control,
	 * destination or source summary-map links.
	 */
	public int getControlOfSummaryMapCount() { return 0; }
	public int getDestinationOfSummaryMapCount() { return 0; }
	public int getSourceOfSummaryMapCount() { return 0; }


	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformationDataAttribute.staticGetMetaClass(), (short) 261, "ConnectionDataAttribute", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
