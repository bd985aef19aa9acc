/*
 * Models a connection as a repository object. It has a byte Usage attribute, an optional
 * configuration model that lists it among ignored connections, a many-to-many set of client
 * contents, and one supplier store content. Each add method validates before setting both sides,
 * and each remove method clears both sides and nulls an emptied collection. The two single-valued
 * owners keep this connection in name-keyed collections, which _rename updates before deferring to
 * the superclass.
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

/** Generated model class Connection (element type 213). */
@SuppressWarnings("unused")
public class MIRConnection extends MIRRepositoryObject
{
	public MIRConnection() { }
	/**
	 * Through setFrom this copies the inherited attributes and, at this level, only Usage; the
	 * link fields stay empty.
	 */
	public MIRConnection(MIRConnection source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRConnection(this); }
	@Override
	public short getElementType() { return 213; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Usage is copied only when the source is also a connection.
		if (source.isInstanceOf((short) 213)) {
			setUsage(((MIRConnection) source).getUsage());
		}
	}
	public boolean isSimilar(MIRConnection source) {
		if (source == null) return false;
		// Usage is a primitive byte, so it is compared with != rather than equals.
		if (this.aUsage != source.aUsage) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		// Both owners file this connection by name, so each entry is moved from oldName before the
		// inherited rename. An owner with a null collection is skipped.
		if (hasConfigurationModel != null && hasConfigurationModel.ignoredConnections != null) hasConfigurationModel.ignoredConnections.rename(this, oldName);
		if (hasSupplierStoreContent != null && hasSupplierStoreContent.supplierOfConnections != null) hasSupplierStoreContent.supplierOfConnections.rename(this, oldName);
		super._rename(oldName);
	}

	/**
	 * Defaults to 0, the same default the metaclass records for the attribute.
	 */
	protected transient byte aUsage = 0;
	public void setUsage(byte value) { aUsage = value; }
	public byte getUsage() { return aUsage; }

	// Link ConfigurationModel (990) with ConfigurationModel, reverse IgnoredConnection (989)
	protected transient MIRConfigurationModel hasConfigurationModel = null;
	/**
	 * One configuration model at most. Adding the same one again gives CANNOT_ADD_TWICE and adding
	 * another gives ALREADY_LINKED; this connection is then added to the model's
	 * ignored-connection collection.
	 */
	public void addConfigurationModel(MIRConfigurationModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Connection", "ConfigurationModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Connection", "ConfigurationModel"));
		if (hasConfigurationModel != null) {
			if (hasConfigurationModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Connection", "ConfigurationModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "ConfigurationModel"));
		}
		hasConfigurationModel = child;
		child.getIgnoredConnectionCollection().add(this);
	}
	public MIRConfigurationModel getConfigurationModel() { return hasConfigurationModel; }
	public boolean removeConfigurationModel() {
		if (hasConfigurationModel == null) return false;
		// Takes this connection out of the model's collection and nulls that collection once it is
		// empty. Returns false when no model was linked.
		if (hasConfigurationModel.ignoredConnections != null) { hasConfigurationModel.ignoredConnections.remove(this); if (hasConfigurationModel.ignoredConnections.isEmpty()) hasConfigurationModel.ignoredConnections = null; }
		hasConfigurationModel = null;
		return true;
	}

	// Link ClientContent (2037) with Content, reverse ClientOfConnection (2036)
	protected transient MIRObjectCollection<MIRContent> clientContents = null;
	/**
	 * Reassigns the field with what the helper returns for the OBJECT kind; add paths use this,
	 * while the read methods below treat a null field as empty.
	 */
	protected MIRObjectCollection<MIRContent> getClientContentCollection() { clientContents = MIRObjectCollections.get(clientContents, MIRSdkCollection.Type.OBJECT); return clientContents; }
	public SortedSet<MIRContent> getClientContents() { return MIRObjectCollections.sortedSet(clientContents); }
	public void addClientContent(MIRContent child) { _addClientContent(child, false, '/'); }
	public boolean addClientContentUniqueName(MIRContent child) { return _addClientContent(child, true, '/'); }
	public boolean addClientContentUniqueName(MIRContent child, char separator) { return _addClientContent(child, true, separator); }
	/**
	 * Checks run in order: null, self, duplicate, then name clash, and the clash check runs only
	 * when the collection exists. With unique true a clashing content is renamed with separator
	 * and true is returned; otherwise the clash throws. The content's client-of collection
	 * receives this connection as the reverse side.
	 */
	private boolean _addClientContent(MIRContent child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Connection", "ClientContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Connection", "ClientContent"));
		boolean changed = false;
		if (clientContents != null) {
			if (clientContents.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Connection", "ClientContent"));
			if (!_allowName(clientContents, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Connection", getPath(), "ClientContent", "Name", child.getPath()));
				child._rename(child._setUniqueName(clientContents, separator));
				changed = true;
			}
		}
		getClientContentCollection().add(child);
		child.getClientOfConnectionCollection().add(this);
		return changed;
	}
	public int getClientContentCount() { return clientContents == null ? 0 : clientContents.size(); }
	public boolean containsClientContent(MIRContent item) { return item != null && clientContents != null && clientContents.contains(item); }
	public MIRContent getClientContent(String name) { return clientContents == null ? null : clientContents.get(name); }
	public Iterator<MIRContent> getClientContentIterator() { return clientContents == null ? MIRObjectCollections.<MIRContent>emptySet().iterator() : clientContents.iterator(); }
	public boolean removeClientContent(MIRContent item) {
		if (item == null || clientContents == null || !clientContents.remove(item)) return false;
		// Many-to-many, so the content's own collection is edited and nulled when empty, not just
		// a single field.
		if (item.clientOfConnections != null) { item.clientOfConnections.remove(this); if (item.clientOfConnections.isEmpty()) item.clientOfConnections = null; }
		if (clientContents != null && clientContents.isEmpty()) clientContents = null;
		return true;
	}
	public void removeClientContents() {
		if (clientContents == null) return;
		// Unlinks each content's reverse side from a copied list, then drops this side's
		// collection at once.
		for (MIRContent item : new ArrayList<MIRContent>(clientContents.values())) { if (item.clientOfConnections != null) { item.clientOfConnections.remove(this); if (item.clientOfConnections.isEmpty()) item.clientOfConnections = null; } }
		clientContents = null;
	}

	// Link SupplierStoreContent (2038) with StoreContent, reverse SupplierOfConnection (2039)
	protected transient MIRStoreContent hasSupplierStoreContent = null;
	/**
	 * One supplier at most, with the same CANNOT_ADD_TWICE and ALREADY_LINKED rules as the
	 * configuration model link.
	 */
	public void addSupplierStoreContent(MIRStoreContent child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Connection", "SupplierStoreContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Connection", "SupplierStoreContent"));
		if (hasSupplierStoreContent != null) {
			if (hasSupplierStoreContent._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Connection", "SupplierStoreContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "SupplierStoreContent"));
		}
		hasSupplierStoreContent = child;
		child.getSupplierOfConnectionCollection().add(this);
	}
	public MIRStoreContent getSupplierStoreContent() { return hasSupplierStoreContent; }
	public boolean removeSupplierStoreContent() {
		if (hasSupplierStoreContent == null) return false;
		// Removes this connection from the supplier's collection and nulls that collection when it
		// empties; returns false when no supplier was linked.
		if (hasSupplierStoreContent.supplierOfConnections != null) { hasSupplierStoreContent.supplierOfConnections.remove(this); if (hasSupplierStoreContent.supplierOfConnections.isEmpty()) hasSupplierStoreContent.supplierOfConnections = null; }
		hasSupplierStoreContent = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Built only once, on top of the repository object metaclass. The boolean is true for
			// the two single-field links and false for the client content collection, and the last
			// argument repeats each reverse link number.
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 213, "Connection", false);
			new MIRMetaAttribute(metaClass, (short) 1531, "Usage", "java.lang.Byte", null, Byte.valueOf((byte) 0));
			new MIRMetaLink(metaClass, (short) 990, "ConfigurationModel", true, (byte) 1, (short) 274, (short) 989);
			new MIRMetaLink(metaClass, (short) 2037, "ClientContent", false, (byte) 1, (short) 159, (short) 2036);
			new MIRMetaLink(metaClass, (short) 2038, "SupplierStoreContent", true, (byte) 0, (short) 295, (short) 2039);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
