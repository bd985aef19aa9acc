/*
 * Models a query lookup as a feature that can be tied to at most one source query table. The link
 * is one-to-one, with one end in hasSourceQueryTable here and the other in hasSourceOfQueryLookup
 * on the table. The add and remove methods write both ends together, so each side keeps naming the
 * other. Metadata for the class and its link is built once and cached in a static field when the
 * class loads.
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

/** Generated model class QueryLookup (element type 335). */
@SuppressWarnings("unused")
public class MIRQueryLookup extends MIRFeature
{
	public MIRQueryLookup() { }
	public MIRQueryLookup(MIRQueryLookup source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRQueryLookup(this); }
	@Override
	public short getElementType() { return 335; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRQueryLookup source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link SourceQueryTable (1071) with QueryTable, reverse SourceOfQueryLookup (1056)
	protected transient MIRQueryTable hasSourceQueryTable = null;
	/**
	 * Every check runs before any field is written, so a rejected call leaves both objects
	 * unchanged. A table that already points at this lookup passes the third check, and the call
	 * then fails only if this side is already set.
	 */
	public void addSourceQueryTable(MIRQueryTable child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryLookup", "SourceQueryTable"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryLookup", "SourceQueryTable"));
		if (child.hasSourceOfQueryLookup != null && !child.hasSourceOfQueryLookup._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "SourceOfQueryLookup"));
		if (hasSourceQueryTable != null) {
			if (hasSourceQueryTable._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryLookup", "SourceQueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryLookup", "SourceQueryTable"));
		}
		hasSourceQueryTable = child;
		child.hasSourceOfQueryLookup = this;
	}
	public MIRQueryTable getSourceQueryTable() { return hasSourceQueryTable; }
	/**
	 * Returns false when nothing is linked. Otherwise it clears the table's back-reference first,
	 * while hasSourceQueryTable still names the table, and then drops this side.
	 */
	public boolean removeSourceQueryTable() {
		if (hasSourceQueryTable == null) return false;
		hasSourceQueryTable.hasSourceOfQueryLookup = null;
		hasSourceQueryTable = null;
		return true;
	}

	/**
	 * The initializer calls staticGetMetaClass while the field is still null, so the metadata is
	 * built during class loading and later calls return that same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), (short) 335, "QueryLookup", false);
			new MIRMetaLink(metaClass, (short) 1071, "SourceQueryTable", true, (byte) 1, (short) 243, (short) 1056);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
