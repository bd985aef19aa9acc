/*
 * Models an item that can sit in a folder tree (element type 309) and holds the child side of
 * three links. These are a single owning MIRFolder, a single owning MIRDirectoryStructureModel,
 * and a many-to-many set of folders that reference it. Parent lookup, parent counting, renaming
 * and name validation are overridden so that each one consults both owners before deferring to
 * MIRRepositoryObject. The link methods write the same fields that MIRFolder's methods write, so
 * either end can create or break a link.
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

/** Generated model class FolderContent (element type 309). */
@SuppressWarnings("unused")
public class MIRFolderContent extends MIRRepositoryObject
{
	public MIRFolderContent() { }
	public MIRFolderContent(MIRFolderContent source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRFolderContent(this); }
	@Override
	public short getElementType() { return 309; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRFolderContent source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	/**
	 * Prefers the folder, then the directory structure model, then the superclass parent; an item
	 * linked to both owners reports its folder.
	 */
	@Override
	public MIRObject getParent() {
		if (hasFolder != null) return hasFolder;
		if (hasDirectoryStructureModel != null) return hasDirectoryStructureModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Counts each owner separately. An item linked to both a folder and a directory structure
		// model gives 2 plus the superclass count, even though getParent returns only one of them.
		return (hasFolder != null ? 1 : 0) + (hasDirectoryStructureModel != null ? 1 : 0) + super.getParentCount();
	}
	/**
	 * Given the previous name, re-keys this item in each owner's folderContents, then lets the
	 * superclass finish the rename.
	 */
	@Override
	protected void _rename(String oldName) {
		if (hasFolder != null && hasFolder.folderContents != null) hasFolder.folderContents.rename(this, oldName);
		if (hasDirectoryStructureModel != null && hasDirectoryStructureModel.folderContents != null) hasDirectoryStructureModel.folderContents.rename(this, oldName);
		super._rename(oldName);
	}
	/**
	 * The name is invalid if either owner's _allowName rejects it within that owner's
	 * folderContents; the superclass check runs only when both owners accept it.
	 */
	@Override
	protected boolean _isValidName() {
		if (hasFolder != null && hasFolder.folderContents != null && !hasFolder._allowName(hasFolder.folderContents, this)) return false;
		if (hasDirectoryStructureModel != null && hasDirectoryStructureModel.folderContents != null && !hasDirectoryStructureModel._allowName(hasDirectoryStructureModel.folderContents, this)) return false;
		return super._isValidName();
	}

	// Link Folder (2041) with Folder, reverse FolderContent (2040)
	protected transient MIRFolder hasFolder = null;
	/**
	 * Makes the given folder own this item. Unlike MIRFolder's UniqueName adds it never renames: a
	 * clash with a name already in the folder throws NAME_COLLISION. That check runs before either
	 * side is written.
	 */
	public void addFolder(MIRFolder child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FolderContent", "Folder"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FolderContent", "Folder"));
		// An existing owner blocks the link: the same folder gives CANNOT_ADD_TWICE, and any other
		// folder gives ALREADY_LINKED.
		if (hasFolder != null) {
			if (hasFolder._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FolderContent", "Folder"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "Folder"));
		}
		if (child.folderContents != null && !_allowName(child.folderContents, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Folder", child.getPath(), "FolderContent", "Name", getPath()));
		hasFolder = child;
		// Adds through the folder's getter, because its folderContents may still be null.
		child.getFolderContentCollection().add(this);
	}
	public MIRFolder getFolder() { return hasFolder; }
	public boolean removeFolder() {
		if (hasFolder == null) return false;
		// Removes this item from the folder's collection and sets that collection to null if it is
		// now empty, as MIRFolder.removeFolderContent does.
		if (hasFolder.folderContents != null) { hasFolder.folderContents.remove(this); if (hasFolder.folderContents.isEmpty()) hasFolder.folderContents = null; }
		hasFolder = null;
		return true;
	}

	// Link DirectoryStructureModel (2043) with DirectoryStructureModel, reverse FolderContent (2042)
	protected transient MIRDirectoryStructureModel hasDirectoryStructureModel = null;
	/**
	 * Follows the same rules as addFolder, applied to the directory structure model's
	 * folderContents. Neither add checks the other owner field, so an item can hold both owners at
	 * once.
	 */
	public void addDirectoryStructureModel(MIRDirectoryStructureModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FolderContent", "DirectoryStructureModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FolderContent", "DirectoryStructureModel"));
		if (hasDirectoryStructureModel != null) {
			if (hasDirectoryStructureModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FolderContent", "DirectoryStructureModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "DirectoryStructureModel"));
		}
		if (child.folderContents != null && !_allowName(child.folderContents, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DirectoryStructureModel", child.getPath(), "FolderContent", "Name", getPath()));
		hasDirectoryStructureModel = child;
		child.getFolderContentCollection().add(this);
	}
	public MIRDirectoryStructureModel getDirectoryStructureModel() { return hasDirectoryStructureModel; }
	public boolean removeDirectoryStructureModel() {
		if (hasDirectoryStructureModel == null) return false;
		if (hasDirectoryStructureModel.folderContents != null) { hasDirectoryStructureModel.folderContents.remove(this); if (hasDirectoryStructureModel.folderContents.isEmpty()) hasDirectoryStructureModel.folderContents = null; }
		hasDirectoryStructureModel = null;
		return true;
	}

	// Link ReferencedByFolder (2045) with Folder, reverse ReferencedFolderContent (2044)
	protected transient MIRObjectCollection<MIRFolder> referencedByFolders = null;
	/**
	 * Obtains the collection of referencing folders with Type.OBJECT, the same type MIRFolder uses
	 * for its referenced contents.
	 */
	protected MIRObjectCollection<MIRFolder> getReferencedByFolderCollection() { referencedByFolders = MIRObjectCollections.get(referencedByFolders, MIRSdkCollection.Type.OBJECT); return referencedByFolders; }
	public SortedSet<MIRFolder> getReferencedByFolders() { return MIRObjectCollections.sortedSet(referencedByFolders); }
	public void addReferencedByFolder(MIRFolder child) { _addReferencedByFolder(child, false, '/'); }
	public boolean addReferencedByFolderUniqueName(MIRFolder child) { return _addReferencedByFolder(child, true, '/'); }
	public boolean addReferencedByFolderUniqueName(MIRFolder child, char separator) { return _addReferencedByFolder(child, true, separator); }
	/**
	 * Returns true only when the folder had to be renamed to fit. The renaming runs the folder's
	 * inherited _rename, which also re-keys it in its own owners' collections. The reverse entry
	 * is put straight into the folder's referencedFolderContents.
	 */
	private boolean _addReferencedByFolder(MIRFolder child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FolderContent", "ReferencedByFolder"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FolderContent", "ReferencedByFolder"));
		boolean changed = false;
		if (referencedByFolders != null) {
			if (referencedByFolders.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FolderContent", "ReferencedByFolder"));
			if (!_allowName(referencedByFolders, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("FolderContent", getPath(), "ReferencedByFolder", "Name", child.getPath()));
				child._rename(child._setUniqueName(referencedByFolders, separator));
				changed = true;
			}
		}
		getReferencedByFolderCollection().add(child);
		child.getReferencedFolderContentCollection().add(this);
		return changed;
	}
	public int getReferencedByFolderCount() { return referencedByFolders == null ? 0 : referencedByFolders.size(); }
	public boolean containsReferencedByFolder(MIRFolder item) { return item != null && referencedByFolders != null && referencedByFolders.contains(item); }
	public MIRFolder getReferencedByFolder(String name) { return referencedByFolders == null ? null : referencedByFolders.get(name); }
	public Iterator<MIRFolder> getReferencedByFolderIterator() { return referencedByFolders == null ? MIRObjectCollections.<MIRFolder>emptySet().iterator() : referencedByFolders.iterator(); }
	public boolean removeReferencedByFolder(MIRFolder item) {
		if (item == null || referencedByFolders == null || !referencedByFolders.remove(item)) return false;
		// Keeps the other end in step by removing this item from the folder's
		// referencedFolderContents and setting that collection to null once it is empty.
		if (item.referencedFolderContents != null) { item.referencedFolderContents.remove(this); if (item.referencedFolderContents.isEmpty()) item.referencedFolderContents = null; }
		if (referencedByFolders != null && referencedByFolders.isEmpty()) referencedByFolders = null;
		return true;
	}
	public void removeReferencedByFolders() {
		if (referencedByFolders == null) return;
		// Walks a copied list of folders, unlinks this item from each one, then drops the whole
		// collection.
		for (MIRFolder item : new ArrayList<MIRFolder>(referencedByFolders.values())) { if (item.referencedFolderContents != null) { item.referencedFolderContents.remove(this); if (item.referencedFolderContents.isEmpty()) item.referencedFolderContents = null; } }
		referencedByFolders = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 309, "FolderContent", true);
			// 157 is the element type MIRFolder reports, and 2040 and 2044 are the reverse link
			// ids declared in MIRFolder.
			new MIRMetaLink(metaClass, (short) 2041, "Folder", true, (byte) 2, (short) 157, (short) 2040);
			new MIRMetaLink(metaClass, (short) 2043, "DirectoryStructureModel", true, (byte) 2, (short) 286, (short) 2042);
			new MIRMetaLink(metaClass, (short) 2045, "ReferencedByFolder", false, (byte) 1, (short) 157, (short) 2044);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
