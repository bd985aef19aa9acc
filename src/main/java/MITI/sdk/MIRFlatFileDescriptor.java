/*
 * Describes a flat file layout as a model object that can be tied to one query table, one flat
 * text file and any number of connected transformations. Each link keeps a back pointer on the
 * other object. Every add checks that pointer, so an object belongs to at most one descriptor, and
 * every remove clears it. The query table or text file, when set, serves as parent. The
 * transformation collection is created on first add and goes back to null once empty, and a static
 * meta class records the three links.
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

/** Generated model class FlatFileDescriptor (element type 327). */
@SuppressWarnings("unused")
public class MIRFlatFileDescriptor extends MIRModelObject
{
	public MIRFlatFileDescriptor() { }
	public MIRFlatFileDescriptor(MIRFlatFileDescriptor source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRFlatFileDescriptor(this); }
	@Override
	public short getElementType() { return 327; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRFlatFileDescriptor source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// A query table wins over a flat text file when both are set; without either, the
		// inherited parent applies.
		if (hasQueryTable != null) return hasQueryTable;
		if (hasFlatTextFile != null) return hasFlatTextFile;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Both links count, so a descriptor linked to a query table and to a text file reports two
		// parents on top of the inherited count.
		return (hasQueryTable != null ? 1 : 0) + (hasFlatTextFile != null ? 1 : 0) + super.getParentCount();
	}

	// Link QueryTable (1022) with QueryTable, reverse FlatFileDescriptor (1023)
	protected transient MIRQueryTable hasQueryTable = null;
	/**
	 * The checks run in this order: null, this object itself, a query table already owned by
	 * another descriptor, the same table twice, and any second table. Only then are both pointers
	 * set.
	 */
	public void addQueryTable(MIRQueryTable child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FlatFileDescriptor", "QueryTable"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FlatFileDescriptor", "QueryTable"));
		if (child.hasFlatFileDescriptor != null && !child.hasFlatFileDescriptor._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "FlatFileDescriptor"));
		if (hasQueryTable != null) {
			if (hasQueryTable._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FlatFileDescriptor", "QueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatFileDescriptor", "QueryTable"));
		}
		hasQueryTable = child;
		child.hasFlatFileDescriptor = this;
	}
	public MIRQueryTable getQueryTable() { return hasQueryTable; }
	public boolean removeQueryTable() {
		if (hasQueryTable == null) return false;
		// The table's back pointer is cleared before this side is dropped, which frees the table
		// for another descriptor.
		hasQueryTable.hasFlatFileDescriptor = null;
		hasQueryTable = null;
		return true;
	}

	// Link FlatTextFile (2105) with FlatTextFile, reverse FlatFileDescriptor (2104)
	protected transient MIRFlatTextFile hasFlatTextFile = null;
	/**
	 * Applies the same checks and the same two-sided update as the query table link, here to the
	 * text file.
	 */
	public void addFlatTextFile(MIRFlatTextFile child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FlatFileDescriptor", "FlatTextFile"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FlatFileDescriptor", "FlatTextFile"));
		if (child.hasFlatFileDescriptor != null && !child.hasFlatFileDescriptor._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatTextFile", "FlatFileDescriptor"));
		if (hasFlatTextFile != null) {
			if (hasFlatTextFile._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FlatFileDescriptor", "FlatTextFile"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatFileDescriptor", "FlatTextFile"));
		}
		hasFlatTextFile = child;
		child.hasFlatFileDescriptor = this;
	}
	public MIRFlatTextFile getFlatTextFile() { return hasFlatTextFile; }
	public boolean removeFlatTextFile() {
		if (hasFlatTextFile == null) return false;
		hasFlatTextFile.hasFlatFileDescriptor = null;
		hasFlatTextFile = null;
		return true;
	}

	// Link ConnectedTransformation (2107) with ConnectedTransformation, reverse FlatFileDescriptor (2106)
	protected transient MIRObjectCollection<MIRConnectedTransformation> connectedTransformations = null;
	protected MIRObjectCollection<MIRConnectedTransformation> getConnectedTransformationCollection() { connectedTransformations = MIRObjectCollections.get(connectedTransformations, MIRSdkCollection.Type.OBJECT); return connectedTransformations; }
	public SortedSet<MIRConnectedTransformation> getConnectedTransformations() { return MIRObjectCollections.sortedSet(connectedTransformations); }
	public void addConnectedTransformation(MIRConnectedTransformation child) { _addConnectedTransformation(child, false, '/'); }
	public boolean addConnectedTransformationUniqueName(MIRConnectedTransformation child) { return _addConnectedTransformation(child, true, '/'); }
	public boolean addConnectedTransformationUniqueName(MIRConnectedTransformation child, char separator) { return _addConnectedTransformation(child, true, separator); }
	/**
	 * Many transformations, one descriptor each. A transformation linked to another descriptor is
	 * refused before the duplicate and name checks, which run only once the collection exists. The
	 * UniqueName forms rename a clashing transformation using the separator ('/' by default) and
	 * return true; the plain form throws instead.
	 */
	private boolean _addConnectedTransformation(MIRConnectedTransformation child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FlatFileDescriptor", "ConnectedTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FlatFileDescriptor", "ConnectedTransformation"));
		if (child.hasFlatFileDescriptor != null && !child.hasFlatFileDescriptor._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectedTransformation", "FlatFileDescriptor"));
		boolean changed = false;
		if (connectedTransformations != null) {
			if (connectedTransformations.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FlatFileDescriptor", "ConnectedTransformation"));
			if (!_allowName(connectedTransformations, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("FlatFileDescriptor", getPath(), "ConnectedTransformation", "Name", child.getPath()));
				child._rename(child._setUniqueName(connectedTransformations, separator));
				changed = true;
			}
		}
		getConnectedTransformationCollection().add(child);
		child.hasFlatFileDescriptor = this;
		return changed;
	}
	public int getConnectedTransformationCount() { return connectedTransformations == null ? 0 : connectedTransformations.size(); }
	public boolean containsConnectedTransformation(MIRConnectedTransformation item) { return item != null && connectedTransformations != null && connectedTransformations.contains(item); }
	public MIRConnectedTransformation getConnectedTransformation(String name) { return connectedTransformations == null ? null : connectedTransformations.get(name); }
	public Iterator<MIRConnectedTransformation> getConnectedTransformationIterator() { return connectedTransformations == null ? MIRObjectCollections.<MIRConnectedTransformation>emptySet().iterator() : connectedTransformations.iterator(); }
	public boolean removeConnectedTransformation(MIRConnectedTransformation item) {
		// Returns false if nothing was removed. On success the back pointer is cleared, and an
		// emptied collection goes back to null.
		if (item == null || connectedTransformations == null || !connectedTransformations.remove(item)) return false;
		item.hasFlatFileDescriptor = null;
		if (connectedTransformations != null && connectedTransformations.isEmpty()) connectedTransformations = null;
		return true;
	}
	public void removeConnectedTransformations() {
		if (connectedTransformations == null) return;
		// Back pointers are cleared over a copy of the values, then the collection is dropped
		// whole.
		for (MIRConnectedTransformation item : new ArrayList<MIRConnectedTransformation>(connectedTransformations.values())) { item.hasFlatFileDescriptor = null; }
		connectedTransformations = null;
	}

	/**
	 * Created while the class loads, with the model object meta class as parent. Each link's last
	 * id names its reverse, for example 2107 with 2106.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 327, "FlatFileDescriptor", true);
			new MIRMetaLink(metaClass, (short) 1022, "QueryTable", true, (byte) 2, (short) 243, (short) 1023);
			new MIRMetaLink(metaClass, (short) 2105, "FlatTextFile", true, (byte) 2, (short) 209, (short) 2104);
			new MIRMetaLink(metaClass, (short) 2107, "ConnectedTransformation", false, (byte) 1, (short) 220, (short) 2106);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
