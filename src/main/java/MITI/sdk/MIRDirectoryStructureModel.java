/*
 * Models a directory structure, a kind of folder content model, with one byte Type attribute and
 * two one-to-many links: folder contents and connection store contents. The owner is recorded on
 * each child in a single field, which ties every child to at most one model. Adding sets both
 * sides, and removing clears the child's back field. Collections are null until first used and
 * reset to null once empty.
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

/** Generated model class DirectoryStructureModel (element type 286). */
@SuppressWarnings("unused")
public class MIRDirectoryStructureModel extends MIRFolderContentModel
{
	public MIRDirectoryStructureModel() { }
	public MIRDirectoryStructureModel(MIRDirectoryStructureModel source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDirectoryStructureModel(this); }
	@Override
	public short getElementType() { return 286; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The Type byte is copied only when isInstanceOf(286) holds for the source, which guards
		// the cast. A source of another type still passes through the superclass copy.
		if (source.isInstanceOf((short) 286)) {
			setType(((MIRDirectoryStructureModel) source).getType());
		}
	}
	public boolean isSimilar(MIRDirectoryStructureModel source) {
		if (source == null) return false;
		// A differing Type ends the check at once. Equal types defer to the superclass comparison.
		if (this.aType != source.aType) return false;
		return super.isSimilar(source);
	}

	/**
	 * The default is 0, which matches the default given to the Type attribute in the metadata
	 * below.
	 */
	protected transient byte aType = 0;
	public void setType(byte value) { aType = value; }
	public byte getType() { return aType; }

	// Link FolderContent (2042) with FolderContent, reverse DirectoryStructureModel (2043)
	protected transient MIRObjectCollection<MIRFolderContent> folderContents = null;
	/**
	 * The folder collection is built with the PHYSICAL_NAME collection type, while
	 * connectionStoreContents uses OBJECT.
	 */
	protected MIRObjectCollection<MIRFolderContent> getFolderContentCollection() { folderContents = MIRObjectCollections.get(folderContents, MIRSdkCollection.Type.PHYSICAL_NAME); return folderContents; }
	public SortedSet<MIRFolderContent> getFolderContents() { return MIRObjectCollections.sortedSet(folderContents); }
	public void addFolderContent(MIRFolderContent child) { _addFolderContent(child, false, '/'); }
	public boolean addFolderContentUniqueName(MIRFolderContent child) { return _addFolderContent(child, true, '/'); }
	public boolean addFolderContentUniqueName(MIRFolderContent child, char separator) { return _addFolderContent(child, true, separator); }
	/**
	 * A child owned by another model throws ALREADY_LINKED. A child already owned by this model
	 * gets past that check and then throws CANNOT_ADD_TWICE if it is still in the collection. When
	 * a name clashes, unique false throws NAME_COLLISION, while unique true renames the child with
	 * separator and returns true. The child's back field is set only after the add succeeds, so a
	 * thrown check leaves no half link.
	 */
	private boolean _addFolderContent(MIRFolderContent child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DirectoryStructureModel", "FolderContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DirectoryStructureModel", "FolderContent"));
		if (child.hasDirectoryStructureModel != null && !child.hasDirectoryStructureModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "DirectoryStructureModel"));
		boolean changed = false;
		if (folderContents != null) {
			if (folderContents.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DirectoryStructureModel", "FolderContent"));
			if (!_allowName(folderContents, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DirectoryStructureModel", getPath(), "FolderContent", "Name", child.getPath()));
				child._rename(child._setUniqueName(folderContents, separator));
				changed = true;
			}
		}
		getFolderContentCollection().add(child);
		child.hasDirectoryStructureModel = this;
		return changed;
	}
	public int getFolderContentCount() { return folderContents == null ? 0 : folderContents.size(); }
	public boolean containsFolderContent(MIRFolderContent item) { return item != null && folderContents != null && folderContents.contains(item); }
	public MIRFolderContent getFolderContent(String name) { return folderContents == null ? null : folderContents.get(name); }
	public Iterator<MIRFolderContent> getFolderContentIterator() { return folderContents == null ? MIRObjectCollections.<MIRFolderContent>emptySet().iterator() : folderContents.iterator(); }
	/**
	 * Returns false for null, no collection or a non-member, and only then leaves the child's
	 * owner field alone.
	 */
	public boolean removeFolderContent(MIRFolderContent item) {
		if (item == null || folderContents == null || !folderContents.remove(item)) return false;
		item.hasDirectoryStructureModel = null;
		if (folderContents != null && folderContents.isEmpty()) folderContents = null;
		return true;
	}
	public void removeFolderContents() {
		if (folderContents == null) return;
		// This loops over a copy of the values and clears every child's owner field. Then the
		// whole collection is dropped instead of emptying it item by item.
		for (MIRFolderContent item : new ArrayList<MIRFolderContent>(folderContents.values())) { item.hasDirectoryStructureModel = null; }
		folderContents = null;
	}

	// Link ConnectionStoreContent (2048) with StoreContent, reverse ConnectionOfDirectoryStructureModel (2049)
	protected transient MIRObjectCollection<MIRStoreContent> connectionStoreContents = null;
	protected MIRObjectCollection<MIRStoreContent> getConnectionStoreContentCollection() { connectionStoreContents = MIRObjectCollections.get(connectionStoreContents, MIRSdkCollection.Type.OBJECT); return connectionStoreContents; }
	public SortedSet<MIRStoreContent> getConnectionStoreContents() { return MIRObjectCollections.sortedSet(connectionStoreContents); }
	public void addConnectionStoreContent(MIRStoreContent child) { _addConnectionStoreContent(child, false, '/'); }
	public boolean addConnectionStoreContentUniqueName(MIRStoreContent child) { return _addConnectionStoreContent(child, true, '/'); }
	public boolean addConnectionStoreContentUniqueName(MIRStoreContent child, char separator) { return _addConnectionStoreContent(child, true, separator); }
	/**
	 * This follows the same rules as the folder add, but against
	 * hasConnectionOfDirectoryStructureModel. A store content linked to another model throws
	 * ALREADY_LINKED, and a name clash either throws or renames depending on unique.
	 */
	private boolean _addConnectionStoreContent(MIRStoreContent child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
		if (child.hasConnectionOfDirectoryStructureModel != null && !child.hasConnectionOfDirectoryStructureModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreContent", "ConnectionOfDirectoryStructureModel"));
		boolean changed = false;
		if (connectionStoreContents != null) {
			if (connectionStoreContents.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
			if (!_allowName(connectionStoreContents, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DirectoryStructureModel", getPath(), "ConnectionStoreContent", "Name", child.getPath()));
				child._rename(child._setUniqueName(connectionStoreContents, separator));
				changed = true;
			}
		}
		getConnectionStoreContentCollection().add(child);
		child.hasConnectionOfDirectoryStructureModel = this;
		return changed;
	}
	public int getConnectionStoreContentCount() { return connectionStoreContents == null ? 0 : connectionStoreContents.size(); }
	public boolean containsConnectionStoreContent(MIRStoreContent item) { return item != null && connectionStoreContents != null && connectionStoreContents.contains(item); }
	public MIRStoreContent getConnectionStoreContent(String name) { return connectionStoreContents == null ? null : connectionStoreContents.get(name); }
	public Iterator<MIRStoreContent> getConnectionStoreContentIterator() { return connectionStoreContents == null ? MIRObjectCollections.<MIRStoreContent>emptySet().iterator() : connectionStoreContents.iterator(); }
	public boolean removeConnectionStoreContent(MIRStoreContent item) {
		if (item == null || connectionStoreContents == null || !connectionStoreContents.remove(item)) return false;
		item.hasConnectionOfDirectoryStructureModel = null;
		if (connectionStoreContents != null && connectionStoreContents.isEmpty()) connectionStoreContents = null;
		return true;
	}
	public void removeConnectionStoreContents() {
		if (connectionStoreContents == null) return;
		// Every connected store content loses its back reference before the collection is
		// released.
		for (MIRStoreContent item : new ArrayList<MIRStoreContent>(connectionStoreContents.values())) { item.hasConnectionOfDirectoryStructureModel = null; }
		connectionStoreContents = null;
	}

	/**
	 * Set at class initialization. The builder fills it only while it is null, so the metadata is
	 * created once and then reused.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Parent metadata is built first. The attribute and the two links then register
			// against this class entry.
			metaClass = new MIRMetaClass(MIRFolderContentModel.staticGetMetaClass(), (short) 286, "DirectoryStructureModel", false);
			new MIRMetaAttribute(metaClass, (short) 1534, "Type", "java.lang.Byte", null, Byte.valueOf((byte) 0));
			new MIRMetaLink(metaClass, (short) 2042, "FolderContent", false, (byte) 3, (short) 309, (short) 2043);
			new MIRMetaLink(metaClass, (short) 2048, "ConnectionStoreContent", false, (byte) 0, (short) 295, (short) 2049);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
