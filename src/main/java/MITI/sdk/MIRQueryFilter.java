/*
 * Models a query filter that carries a byte filter type and can point at one source QueryTable.
 * The table link is one-to-one and kept from both ends. Adding it sets the table's
 * hasSourceOfQueryFilter back to this filter, and removing it clears both fields.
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

/** Generated model class QueryFilter (element type 333). */
@SuppressWarnings("unused")
public class MIRQueryFilter extends MIRFeature
{
	public MIRQueryFilter() { }
	public MIRQueryFilter(MIRQueryFilter source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRQueryFilter(this); }
	@Override
	public short getElementType() { return 333; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Filter type is copied only when the source is element type 333. Other sources contribute
		// only what super.setFrom copies.
		if (source.isInstanceOf((short) 333)) {
			setFilterType(((MIRQueryFilter) source).getFilterType());
		}
	}
	public boolean isSimilar(MIRQueryFilter source) {
		if (source == null) return false;
		// Filter types are compared as raw bytes before deferring to the superclass.
		if (this.aFilterType != source.aFilterType) return false;
		return super.isSimilar(source);
	}

	protected transient byte aFilterType = 0;
	public void setFilterType(byte value) { aFilterType = value; }
	public byte getFilterType() { return aFilterType; }

	// Link SourceQueryTable (1075) with QueryTable, reverse SourceOfQueryFilter (1076)
	protected transient MIRQueryTable hasSourceQueryTable = null;
	public void addSourceQueryTable(MIRQueryTable child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryFilter", "SourceQueryTable"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryFilter", "SourceQueryTable"));
		// A table already used as the source of another filter is refused before this filter's own
		// link is checked. The same table twice gives CANNOT_ADD_TWICE and a different table gives
		// ALREADY_LINKED.
		if (child.hasSourceOfQueryFilter != null && !child.hasSourceOfQueryFilter._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "SourceOfQueryFilter"));
		if (hasSourceQueryTable != null) {
			if (hasSourceQueryTable._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryFilter", "SourceQueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryFilter", "SourceQueryTable"));
		}
		hasSourceQueryTable = child;
		child.hasSourceOfQueryFilter = this;
	}
	public MIRQueryTable getSourceQueryTable() { return hasSourceQueryTable; }
	public boolean removeSourceQueryTable() {
		if (hasSourceQueryTable == null) return false;
		// Clears the table's back-pointer first, then the local field. Returns false when no table
		// was linked.
		hasSourceQueryTable.hasSourceOfQueryFilter = null;
		hasSourceQueryTable = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), (short) 333, "QueryFilter", false);
			new MIRMetaAttribute(metaClass, (short) 1557, "FilterType", "java.lang.Byte", null, Byte.valueOf((byte) 0));
			new MIRMetaLink(metaClass, (short) 1075, "SourceQueryTable", true, (byte) 1, (short) 243, (short) 1076);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
