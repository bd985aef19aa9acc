/*
 * Models a connected transformation: a transformation with a connection name, a
 * position-based-query flag, one flat file descriptor, a collection of owned connection data sets
 * and one error data set. Add methods reject bad children before setting both sides of a link, and
 * remove methods clear both sides and null an emptied collection. Renaming first updates the
 * descriptor's name-keyed collection, then defers to the inherited rename. The input and output
 * accessors return the first item of inherited iterators.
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

/** Generated model class ConnectedTransformation (element type 220). */
@SuppressWarnings("unused")
public class MIRConnectedTransformation extends MIRTransformation
{
	public MIRConnectedTransformation() { }
	/**
	 * Through setFrom this copies the inherited attributes and, at this level, only the connection
	 * name and the flag, not the links.
	 */
	public MIRConnectedTransformation(MIRConnectedTransformation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRConnectedTransformation(this); }
	@Override
	public short getElementType() { return 220; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The two attributes are copied only when the source is also a connected transformation;
		// other sources contribute only what the superclass copies.
		if (source.isInstanceOf((short) 220)) {
			setConnectionName(((MIRConnectedTransformation) source).getConnectionName());
			setPositionBasedQuery(((MIRConnectedTransformation) source).getPositionBasedQuery());
		}
	}
	public boolean isSimilar(MIRConnectedTransformation source) {
		if (source == null) return false;
		// equals is used without a null guard because setConnectionName never stores null; the
		// flag is compared as a plain boolean.
		if (!this.aConnectionName.equals(source.aConnectionName) || this.aPositionBasedQuery != source.aPositionBasedQuery) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		// Only the flat file descriptor keeps this transformation in a name-keyed collection at
		// this level, so its entry is moved from oldName before the inherited rename.
		if (hasFlatFileDescriptor != null && hasFlatFileDescriptor.connectedTransformations != null) hasFlatFileDescriptor.connectedTransformations.rename(this, oldName);
		super._rename(oldName);
	}

	protected transient String aConnectionName = "";
	/**
	 * Stores the empty string for null, so the field is never null.
	 */
	public void setConnectionName(String value) { aConnectionName = value == null ? "" : value; }
	public String getConnectionName() { return aConnectionName; }

	protected transient boolean aPositionBasedQuery = false;
	public void setPositionBasedQuery(boolean value) { aPositionBasedQuery = value; }
	public boolean getPositionBasedQuery() { return aPositionBasedQuery; }

	// Link FlatFileDescriptor (2106) with FlatFileDescriptor, reverse ConnectedTransformation (2107)
	protected transient MIRFlatFileDescriptor hasFlatFileDescriptor = null;
	/**
	 * One descriptor at most. A second add throws CANNOT_ADD_TWICE for the same descriptor and
	 * ALREADY_LINKED for another, before either side changes.
	 */
	public void addFlatFileDescriptor(MIRFlatFileDescriptor child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectedTransformation", "FlatFileDescriptor"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectedTransformation", "FlatFileDescriptor"));
		if (hasFlatFileDescriptor != null) {
			if (hasFlatFileDescriptor._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectedTransformation", "FlatFileDescriptor"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectedTransformation", "FlatFileDescriptor"));
		}
		hasFlatFileDescriptor = child;
		child.getConnectedTransformationCollection().add(this);
	}
	public MIRFlatFileDescriptor getFlatFileDescriptor() { return hasFlatFileDescriptor; }
	public boolean removeFlatFileDescriptor() {
		if (hasFlatFileDescriptor == null) return false;
		// Takes this transformation out of the descriptor's collection and sets that collection to
		// null once it is empty. Returns false when no descriptor was linked.
		if (hasFlatFileDescriptor.connectedTransformations != null) { hasFlatFileDescriptor.connectedTransformations.remove(this); if (hasFlatFileDescriptor.connectedTransformations.isEmpty()) hasFlatFileDescriptor.connectedTransformations = null; }
		hasFlatFileDescriptor = null;
		return true;
	}

	// Link ConnectionDataSet (2132) with ConnectionDataSet, reverse ConnectedTransformation (2133)
	protected transient MIRObjectCollection<MIRConnectionDataSet> connectionDataSets = null;
	/**
	 * Requested with the PHYSICAL_NAME kind, where the other collections in these classes use
	 * OBJECT. The name lookup and the clash check in the add path both go through this collection.
	 */
	protected MIRObjectCollection<MIRConnectionDataSet> getConnectionDataSetCollection() { connectionDataSets = MIRObjectCollections.get(connectionDataSets, MIRSdkCollection.Type.PHYSICAL_NAME); return connectionDataSets; }
	public SortedSet<MIRConnectionDataSet> getConnectionDataSets() { return MIRObjectCollections.sortedSet(connectionDataSets); }
	public void addConnectionDataSet(MIRConnectionDataSet child) { _addConnectionDataSet(child, false, '/'); }
	public boolean addConnectionDataSetUniqueName(MIRConnectionDataSet child) { return _addConnectionDataSet(child, true, '/'); }
	public boolean addConnectionDataSetUniqueName(MIRConnectionDataSet child, char separator) { return _addConnectionDataSet(child, true, separator); }
	/**
	 * A data set owned by another connected transformation is refused with ALREADY_LINKED. The
	 * duplicate and name checks come next; a name clash either throws, or, when unique is true, is
	 * resolved by renaming the data set, in which case the method returns true.
	 */
	private boolean _addConnectionDataSet(MIRConnectionDataSet child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectedTransformation", "ConnectionDataSet"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectedTransformation", "ConnectionDataSet"));
		if (child.hasConnectedTransformation != null && !child.hasConnectedTransformation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "ConnectedTransformation"));
		boolean changed = false;
		if (connectionDataSets != null) {
			if (connectionDataSets.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectedTransformation", "ConnectionDataSet"));
			if (!_allowName(connectionDataSets, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ConnectedTransformation", getPath(), "ConnectionDataSet", "Name", child.getPath()));
				child._rename(child._setUniqueName(connectionDataSets, separator));
				changed = true;
			}
		}
		getConnectionDataSetCollection().add(child);
		child.hasConnectedTransformation = this;
		return changed;
	}
	public int getConnectionDataSetCount() { return connectionDataSets == null ? 0 : connectionDataSets.size(); }
	public boolean containsConnectionDataSet(MIRConnectionDataSet item) { return item != null && connectionDataSets != null && connectionDataSets.contains(item); }
	public MIRConnectionDataSet getConnectionDataSet(String name) { return connectionDataSets == null ? null : connectionDataSets.get(name); }
	public Iterator<MIRConnectionDataSet> getConnectionDataSetIterator() { return connectionDataSets == null ? MIRObjectCollections.<MIRConnectionDataSet>emptySet().iterator() : connectionDataSets.iterator(); }
	public boolean removeConnectionDataSet(MIRConnectionDataSet item) {
		if (item == null || connectionDataSets == null || !connectionDataSets.remove(item)) return false;
		// Only the back-reference needs clearing, since the data set side holds a single field
		// rather than a collection.
		item.hasConnectedTransformation = null;
		if (connectionDataSets != null && connectionDataSets.isEmpty()) connectionDataSets = null;
		return true;
	}
	public void removeConnectionDataSets() {
		if (connectionDataSets == null) return;
		// Clears each data set's back-reference from a copied list, then drops the collection.
		for (MIRConnectionDataSet item : new ArrayList<MIRConnectionDataSet>(connectionDataSets.values())) { item.hasConnectedTransformation = null; }
		connectionDataSets = null;
	}

	// Link ErrorTransformationDataSet (2134) with TransformationDataSet, reverse ErrorOfConnectedTransformation (2135)
	protected transient MIRTransformationDataSet hasErrorTransformationDataSet = null;
	/**
	 * One-to-one: the data set may not already be the error set of another transformation, and
	 * this transformation may hold only one error set.
	 */
	public void addErrorTransformationDataSet(MIRTransformationDataSet child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectedTransformation", "ErrorTransformationDataSet"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectedTransformation", "ErrorTransformationDataSet"));
		if (child.hasErrorOfConnectedTransformation != null && !child.hasErrorOfConnectedTransformation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "ErrorOfConnectedTransformation"));
		if (hasErrorTransformationDataSet != null) {
			if (hasErrorTransformationDataSet._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectedTransformation", "ErrorTransformationDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectedTransformation", "ErrorTransformationDataSet"));
		}
		hasErrorTransformationDataSet = child;
		child.hasErrorOfConnectedTransformation = this;
	}
	public MIRTransformationDataSet getErrorTransformationDataSet() { return hasErrorTransformationDataSet; }
	public boolean removeErrorTransformationDataSet() {
		if (hasErrorTransformationDataSet == null) return false;
		// Clears the data set's back-reference first, then this side, and returns false when
		// nothing was linked.
		hasErrorTransformationDataSet.hasErrorOfConnectedTransformation = null;
		hasErrorTransformationDataSet = null;
		return true;
	}

	/**
	 * Returns the first data set the inherited input iterator yields, or null when it yields none;
	 * any later ones are ignored.
	 */
	public MIRTransformationDataSet getInputTransformationDataSet() { Iterator<MIRTransformationDataSet> it = getInputTransformationDataSetIterator(); return it.hasNext() ? it.next() : null; }
	/**
	 * Returns the first data set the inherited output iterator yields, or null when it yields
	 * none; any later ones are ignored.
	 */
	public MIRTransformationDataSet getOutputTransformationDataSet() { Iterator<MIRTransformationDataSet> it = getOutputTransformationDataSetIterator(); return it.hasNext() ? it.next() : null; }


	private static MIRMetaClass metaClass = staticGetMetaClass();
	/**
	 * Built only once, on top of the transformation metaclass: two attributes with their defaults
	 * and three links. The boolean is true for the two single-field links and false for the
	 * collection, and the last argument repeats each link's reverse number.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 220, "ConnectedTransformation", false);
			new MIRMetaAttribute(metaClass, (short) 1529, "ConnectionName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1530, "PositionBasedQuery", "java.lang.Boolean", null, Boolean.FALSE);
			new MIRMetaLink(metaClass, (short) 2106, "FlatFileDescriptor", true, (byte) 0, (short) 327, (short) 2107);
			new MIRMetaLink(metaClass, (short) 2132, "ConnectionDataSet", false, (byte) 3, (short) 254, (short) 2133);
			new MIRMetaLink(metaClass, (short) 2134, "ErrorTransformationDataSet", true, (byte) 3, (short) 256, (short) 2135);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
