/*
 * Models a content element that links one-to-one to a Model and many-to-many to Connections. For
 * the Model, each side holds the other in a field. For Connections, the clientOfConnections
 * collection here is paired with each connection's clientContents collection. Both collections are
 * created only when a member is added and are reset to null when they empty, so every reader
 * checks for null before use. The add methods validate before changing anything, then update both
 * sides.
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

/** Generated model class Content (element type 159). */
@SuppressWarnings("unused")
public class MIRContent extends MIRFolderContent
{
	public MIRContent() { }
	public MIRContent(MIRContent source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRContent(this); }
	@Override
	public short getElementType() { return 159; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRContent source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link Model (2000) with Model, reverse Content (2001)
	protected transient MIRModel hasModel = null;
	public void addModel(MIRModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Content", "Model"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Content", "Model"));
		// Rejects a Model already owned by a different content, so a Model is never referenced by
		// two contents.
		if (child.hasContent != null && !child.hasContent._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Model", "Content"));
		if (hasModel != null) {
			if (hasModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Content", "Model"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Content", "Model"));
		}
		hasModel = child;
		child.hasContent = this;
	}
	public MIRModel getModel() { return hasModel; }
	public boolean removeModel() {
		if (hasModel == null) return false;
		hasModel.hasContent = null;
		hasModel = null;
		return true;
	}

	// Link ClientOfConnection (2036) with Connection, reverse ClientContent (2037)
	protected transient MIRObjectCollection<MIRConnection> clientOfConnections = null;
	/**
	 * Creates the collection on demand. The add path uses this accessor, while readers test the
	 * field for null so that reading never creates an empty collection.
	 */
	protected MIRObjectCollection<MIRConnection> getClientOfConnectionCollection() { clientOfConnections = MIRObjectCollections.get(clientOfConnections, MIRSdkCollection.Type.OBJECT); return clientOfConnections; }
	public SortedSet<MIRConnection> getClientOfConnections() { return MIRObjectCollections.sortedSet(clientOfConnections); }
	public void addClientOfConnection(MIRConnection child) { _addClientOfConnection(child, false, '/'); }
	public boolean addClientOfConnectionUniqueName(MIRConnection child) { return _addClientOfConnection(child, true, '/'); }
	public boolean addClientOfConnectionUniqueName(MIRConnection child, char separator) { return _addClientOfConnection(child, true, separator); }
	/**
	 * With unique false, a name clash throws. With unique true, the connection is renamed to a
	 * name unique in this collection, built using the separator, and the method returns true. For
	 * example, addClientOfConnectionUniqueName(c) with a clashing name renames c and returns true,
	 * while a non-clashing c is added unchanged and returns false.
	 */
	private boolean _addClientOfConnection(MIRConnection child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Content", "ClientOfConnection"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Content", "ClientOfConnection"));
		boolean changed = false;
		// When no collection exists yet, there can be neither duplicates nor name clashes, so both
		// checks are skipped.
		if (clientOfConnections != null) {
			if (clientOfConnections.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Content", "ClientOfConnection"));
			if (!_allowName(clientOfConnections, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Content", getPath(), "ClientOfConnection", "Name", child.getPath()));
				child._rename(child._setUniqueName(clientOfConnections, separator));
				changed = true;
			}
		}
		getClientOfConnectionCollection().add(child);
		// Adds the reverse entry so the connection also lists this content.
		child.getClientContentCollection().add(this);
		return changed;
	}
	public int getClientOfConnectionCount() { return clientOfConnections == null ? 0 : clientOfConnections.size(); }
	public boolean containsClientOfConnection(MIRConnection item) { return item != null && clientOfConnections != null && clientOfConnections.contains(item); }
	public MIRConnection getClientOfConnection(String name) { return clientOfConnections == null ? null : clientOfConnections.get(name); }
	public Iterator<MIRConnection> getClientOfConnectionIterator() { return clientOfConnections == null ? MIRObjectCollections.<MIRConnection>emptySet().iterator() : clientOfConnections.iterator(); }
	public boolean removeClientOfConnection(MIRConnection item) {
		// Returns false without touching the connection when the item is null or was not a member.
		if (item == null || clientOfConnections == null || !clientOfConnections.remove(item)) return false;
		if (item.clientContents != null) { item.clientContents.remove(this); if (item.clientContents.isEmpty()) item.clientContents = null; }
		if (clientOfConnections != null && clientOfConnections.isEmpty()) clientOfConnections = null;
		return true;
	}
	public void removeClientOfConnections() {
		if (clientOfConnections == null) return;
		// Removes this content from each connection's reverse collection, nulling any that empty,
		// then drops the whole collection at once instead of removing members one by one.
		for (MIRConnection item : new ArrayList<MIRConnection>(clientOfConnections.values())) { if (item.clientContents != null) { item.clientContents.remove(this); if (item.clientContents.isEmpty()) item.clientContents = null; } }
		clientOfConnections = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFolderContent.staticGetMetaClass(), (short) 159, "Content", false);
			new MIRMetaLink(metaClass, (short) 2000, "Model", true, (byte) 3, (short) 218, (short) 2001);
			// Registers the Model link and the ClientOfConnection link declared above, with the
			// ids given in their comments.
			new MIRMetaLink(metaClass, (short) 2036, "ClientOfConnection", false, (byte) 0, (short) 213, (short) 2037);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
