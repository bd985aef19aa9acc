/*
 * Implements the StoreContent model element, which joins two relationships. One is a one-to-many
 * link to the Connection objects it supplies, with a hasSupplierStoreContent back-pointer kept on
 * each Connection. The other is a single-valued link to the DirectoryStructureModel that lists it
 * in connectionStoreContents. Add methods run every check before writing either end, so a rejected
 * add leaves both objects as they were, and remove methods clear both ends. The static metaClass
 * describes the type and its two links.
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

/** Generated model class StoreContent (element type 295). */
@SuppressWarnings("unused")
public class MIRStoreContent extends MIRContent
{
	public MIRStoreContent() { }
	/**
	 * Copying goes through setFrom, which here only runs the parent's setFrom, so a copy,
	 * including the one clone returns, carries neither link of this class.
	 */
	public MIRStoreContent(MIRStoreContent source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRStoreContent(this); }
	@Override
	public short getElementType() { return 295; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * There are no attributes of its own, so after the null check the result is whatever the
	 * parent comparison says.
	 */
	public boolean isSimilar(MIRStoreContent source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	/**
	 * Before the parent renames, the owning directory structure model's connectionStoreContents is
	 * given this object and its old name so it can update its entry; this is skipped when there is
	 * no owner or that collection is null.
	 */
	@Override
	protected void _rename(String oldName) {
		if (hasConnectionOfDirectoryStructureModel != null && hasConnectionOfDirectoryStructureModel.connectionStoreContents != null) hasConnectionOfDirectoryStructureModel.connectionStoreContents.rename(this, oldName);
		super._rename(oldName);
	}

	// Link SupplierOfConnection (2039) with Connection, reverse SupplierStoreContent (2038)
	protected transient MIRObjectCollection<MIRConnection> supplierOfConnections = null;
	/**
	 * Only _addSupplierOfConnection calls this, after all its checks pass; the result of
	 * MIRObjectCollections.get is stored back in the field, so the field stays null until a first
	 * add and the read methods below treat null as empty.
	 */
	protected MIRObjectCollection<MIRConnection> getSupplierOfConnectionCollection() { supplierOfConnections = MIRObjectCollections.get(supplierOfConnections, MIRSdkCollection.Type.OBJECT); return supplierOfConnections; }
	public SortedSet<MIRConnection> getSupplierOfConnections() { return MIRObjectCollections.sortedSet(supplierOfConnections); }
	public void addSupplierOfConnection(MIRConnection child) { _addSupplierOfConnection(child, false, '/'); }
	public boolean addSupplierOfConnectionUniqueName(MIRConnection child) { return _addSupplierOfConnection(child, true, '/'); }
	public boolean addSupplierOfConnectionUniqueName(MIRConnection child, char separator) { return _addSupplierOfConnection(child, true, separator); }
	/**
	 * Checks run in this order: null, self, child owned by another StoreContent, child already
	 * here, then a name clash. A clash throws when unique is false; otherwise the child is renamed
	 * using separator and true is returned. Example: the first add to a StoreContent with no
	 * connections skips the duplicate and name checks and returns false.
	 */
	private boolean _addSupplierOfConnection(MIRConnection child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreContent", "SupplierOfConnection"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreContent", "SupplierOfConnection"));
		// A child whose back-pointer already names this StoreContent passes here; if it is also in
		// the collection, the contains check below rejects it.
		if (child.hasSupplierStoreContent != null && !child.hasSupplierStoreContent._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "SupplierStoreContent"));
		boolean changed = false;
		if (supplierOfConnections != null) {
			if (supplierOfConnections.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreContent", "SupplierOfConnection"));
			if (!_allowName(supplierOfConnections, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreContent", getPath(), "SupplierOfConnection", "Name", child.getPath()));
				child._rename(child._setUniqueName(supplierOfConnections, separator));
				changed = true;
			}
		}
		getSupplierOfConnectionCollection().add(child);
		child.hasSupplierStoreContent = this;
		return changed;
	}
	public int getSupplierOfConnectionCount() { return supplierOfConnections == null ? 0 : supplierOfConnections.size(); }
	public boolean containsSupplierOfConnection(MIRConnection item) { return item != null && supplierOfConnections != null && supplierOfConnections.contains(item); }
	public MIRConnection getSupplierOfConnection(String name) { return supplierOfConnections == null ? null : supplierOfConnections.get(name); }
	public Iterator<MIRConnection> getSupplierOfConnectionIterator() { return supplierOfConnections == null ? MIRObjectCollections.<MIRConnection>emptySet().iterator() : supplierOfConnections.iterator(); }
	public boolean removeSupplierOfConnection(MIRConnection item) {
		// Short-circuiting means nothing changes when item is null, no collection exists or item
		// is not a member; only after a successful removal is the back-pointer cleared.
		if (item == null || supplierOfConnections == null || !supplierOfConnections.remove(item)) return false;
		item.hasSupplierStoreContent = null;
		// An emptied collection goes back to null so count, lookup and iterator all take their
		// empty path.
		if (supplierOfConnections != null && supplierOfConnections.isEmpty()) supplierOfConnections = null;
		return true;
	}
	public void removeSupplierOfConnections() {
		if (supplierOfConnections == null) return;
		// Iterates over a copy of the values to clear each Connection's back-pointer, then drops
		// the whole collection at once.
		for (MIRConnection item : new ArrayList<MIRConnection>(supplierOfConnections.values())) { item.hasSupplierStoreContent = null; }
		supplierOfConnections = null;
	}

	// Link ConnectionOfDirectoryStructureModel (2049) with DirectoryStructureModel, reverse ConnectionStoreContent (2048)
	protected transient MIRDirectoryStructureModel hasConnectionOfDirectoryStructureModel = null;
	/**
	 * Single-valued link: adding the same model again throws CANNOT_ADD_TWICE, and adding a
	 * different one while one is set throws ALREADY_LINKED, so remove the current model before
	 * switching.
	 */
	public void addConnectionOfDirectoryStructureModel(MIRDirectoryStructureModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreContent", "ConnectionOfDirectoryStructureModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreContent", "ConnectionOfDirectoryStructureModel"));
		if (hasConnectionOfDirectoryStructureModel != null) {
			if (hasConnectionOfDirectoryStructureModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreContent", "ConnectionOfDirectoryStructureModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreContent", "ConnectionOfDirectoryStructureModel"));
		}
		hasConnectionOfDirectoryStructureModel = child;
		// The reverse side is written through the model's collection getter after this side is
		// set.
		child.getConnectionStoreContentCollection().add(this);
	}
	public MIRDirectoryStructureModel getConnectionOfDirectoryStructureModel() { return hasConnectionOfDirectoryStructureModel; }
	public boolean removeConnectionOfDirectoryStructureModel() {
		if (hasConnectionOfDirectoryStructureModel == null) return false;
		// Mirrors removeSupplierOfConnection from the other end: this object leaves the model's
		// collection, which is nulled if it empties.
		if (hasConnectionOfDirectoryStructureModel.connectionStoreContents != null) { hasConnectionOfDirectoryStructureModel.connectionStoreContents.remove(this); if (hasConnectionOfDirectoryStructureModel.connectionStoreContents.isEmpty()) hasConnectionOfDirectoryStructureModel.connectionStoreContents = null; }
		hasConnectionOfDirectoryStructureModel = null;
		return true;
	}

	/**
	 * The static initializer calls staticGetMetaClass while the field is still null, so the
	 * metadata is built once at class load and later calls return the cached object.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent metaclass from MIRContent is obtained first; 295 matches getElementType.
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), (short) 295, "StoreContent", false);
			// Link ids match the comments above the fields: 2039 with reverse 2038, and 2049 with
			// reverse 2048.
			new MIRMetaLink(metaClass, (short) 2039, "SupplierOfConnection", false, (byte) 1, (short) 213, (short) 2038);
			new MIRMetaLink(metaClass, (short) 2049, "ConnectionOfDirectoryStructureModel", true, (byte) 1, (short) 286, (short) 2048);
		}
		return metaClass;
	}
	/**
	 * Every instance returns the single static metaclass.
	 */
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
