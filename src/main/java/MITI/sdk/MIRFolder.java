/*
 * Models a folder (element type 157) that holds two sets of MIRFolderContent. Owned contents point
 * back through each child's single hasFolder field. Referenced contents form a many-to-many link
 * mirrored in each child's referencedByFolders collection. Each add method passes to a private
 * helper that checks the child, renames it to a free name if asked, then writes both ends. Remove
 * methods undo both ends and set a collection back to null once it is empty. Readers treat a null
 * collection as having no children.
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

/** Generated model class Folder (element type 157). */
@SuppressWarnings("unused")
public class MIRFolder extends MIRFolderContent
{
	public MIRFolder() { }
	public MIRFolder(MIRFolder source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRFolder(this); }
	@Override
	public short getElementType() { return 157; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRFolder source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link FolderContent (2040) with FolderContent, reverse Folder (2041)
	protected transient MIRObjectCollection<MIRFolderContent> folderContents = null;
	/**
	 * Assigns back whatever MIRObjectCollections.get returns for the current field value. Adds
	 * therefore go through this getter rather than the field, which starts out null.
	 */
	protected MIRObjectCollection<MIRFolderContent> getFolderContentCollection() { folderContents = MIRObjectCollections.get(folderContents, MIRSdkCollection.Type.PHYSICAL_NAME); return folderContents; }
	public SortedSet<MIRFolderContent> getFolderContents() { return MIRObjectCollections.sortedSet(folderContents); }
	/**
	 * The plain add throws on a name clash. The UniqueName variants rename the child instead and
	 * report that through their return value; '/' is the default separator passed on for the
	 * renaming.
	 */
	public void addFolderContent(MIRFolderContent child) { _addFolderContent(child, false, '/'); }
	public boolean addFolderContentUniqueName(MIRFolderContent child) { return _addFolderContent(child, true, '/'); }
	public boolean addFolderContentUniqueName(MIRFolderContent child, char separator) { return _addFolderContent(child, true, separator); }
	/**
	 * Returns true only when the child had to be renamed. Example: for a child whose name clashes
	 * with an existing content, addFolderContentUniqueName renames it using the separator and
	 * returns true, while addFolderContent throws NAME_COLLISION. A child owned by another folder
	 * is refused with ALREADY_LINKED.
	 */
	private boolean _addFolderContent(MIRFolderContent child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Folder", "FolderContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Folder", "FolderContent"));
		if (child.hasFolder != null && !child.hasFolder._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "Folder"));
		boolean changed = false;
		// The duplicate and name checks need an existing collection; the first child skips them
		// because there is nothing to clash with.
		if (folderContents != null) {
			if (folderContents.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Folder", "FolderContent"));
			if (!_allowName(folderContents, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Folder", getPath(), "FolderContent", "Name", child.getPath()));
				// _rename receives what _setUniqueName returns as its old-name argument.
				// MIRFolderContent._rename uses that value to re-key the child in its owners'
				// folderContents.
				child._rename(child._setUniqueName(folderContents, separator));
				changed = true;
			}
		}
		getFolderContentCollection().add(child);
		child.hasFolder = this;
		return changed;
	}
	public int getFolderContentCount() { return folderContents == null ? 0 : folderContents.size(); }
	public boolean containsFolderContent(MIRFolderContent item) { return item != null && folderContents != null && folderContents.contains(item); }
	public MIRFolderContent getFolderContent(String name) { return folderContents == null ? null : folderContents.get(name); }
	public Iterator<MIRFolderContent> getFolderContentIterator() { return folderContents == null ? MIRObjectCollections.<MIRFolderContent>emptySet().iterator() : folderContents.iterator(); }
	public boolean removeFolderContent(MIRFolderContent item) {
		// Returns false, with nothing changed, for a null item, for an absent collection, or when
		// the item is not a member.
		if (item == null || folderContents == null || !folderContents.remove(item)) return false;
		item.hasFolder = null;
		// Resetting an empty collection to null keeps getFolderContentCount, the iterator and the
		// name lookup on their null branch.
		if (folderContents != null && folderContents.isEmpty()) folderContents = null;
		return true;
	}
	public void removeFolderContents() {
		if (folderContents == null) return;
		// Clears back-pointers while iterating a copied list of values, then drops the whole
		// collection at once instead of removing entries one by one.
		for (MIRFolderContent item : new ArrayList<MIRFolderContent>(folderContents.values())) { item.hasFolder = null; }
		folderContents = null;
	}

	// Link ReferencedFolderContent (2044) with FolderContent, reverse ReferencedByFolder (2045)
	protected transient MIRObjectCollection<MIRFolderContent> referencedFolderContents = null;
	protected MIRObjectCollection<MIRFolderContent> getReferencedFolderContentCollection() { referencedFolderContents = MIRObjectCollections.get(referencedFolderContents, MIRSdkCollection.Type.OBJECT); return referencedFolderContents; }
	public SortedSet<MIRFolderContent> getReferencedFolderContents() { return MIRObjectCollections.sortedSet(referencedFolderContents); }
	public void addReferencedFolderContent(MIRFolderContent child) { _addReferencedFolderContent(child, false, '/'); }
	public boolean addReferencedFolderContentUniqueName(MIRFolderContent child) { return _addReferencedFolderContent(child, true, '/'); }
	public boolean addReferencedFolderContentUniqueName(MIRFolderContent child, char separator) { return _addReferencedFolderContent(child, true, separator); }
	/**
	 * Follows _addFolderContent but skips the ownership check, since a content may be referenced
	 * by many folders. The reverse entry goes straight into the child's referencedByFolders, with
	 * no name check on that side.
	 */
	private boolean _addReferencedFolderContent(MIRFolderContent child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Folder", "ReferencedFolderContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Folder", "ReferencedFolderContent"));
		boolean changed = false;
		if (referencedFolderContents != null) {
			if (referencedFolderContents.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Folder", "ReferencedFolderContent"));
			if (!_allowName(referencedFolderContents, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Folder", getPath(), "ReferencedFolderContent", "Name", child.getPath()));
				child._rename(child._setUniqueName(referencedFolderContents, separator));
				changed = true;
			}
		}
		getReferencedFolderContentCollection().add(child);
		child.getReferencedByFolderCollection().add(this);
		return changed;
	}
	public int getReferencedFolderContentCount() { return referencedFolderContents == null ? 0 : referencedFolderContents.size(); }
	public boolean containsReferencedFolderContent(MIRFolderContent item) { return item != null && referencedFolderContents != null && referencedFolderContents.contains(item); }
	public MIRFolderContent getReferencedFolderContent(String name) { return referencedFolderContents == null ? null : referencedFolderContents.get(name); }
	public Iterator<MIRFolderContent> getReferencedFolderContentIterator() { return referencedFolderContents == null ? MIRObjectCollections.<MIRFolderContent>emptySet().iterator() : referencedFolderContents.iterator(); }
	public boolean removeReferencedFolderContent(MIRFolderContent item) {
		if (item == null || referencedFolderContents == null || !referencedFolderContents.remove(item)) return false;
		// Also removes this folder from the item's referencedByFolders and drops that collection
		// once it is empty, matching what MIRFolderContent.removeReferencedByFolder does from the
		// other end.
		if (item.referencedByFolders != null) { item.referencedByFolders.remove(this); if (item.referencedByFolders.isEmpty()) item.referencedByFolders = null; }
		if (referencedFolderContents != null && referencedFolderContents.isEmpty()) referencedFolderContents = null;
		return true;
	}
	public void removeReferencedFolderContents() {
		if (referencedFolderContents == null) return;
		for (MIRFolderContent item : new ArrayList<MIRFolderContent>(referencedFolderContents.values())) { if (item.referencedByFolders != null) { item.referencedByFolders.remove(this); if (item.referencedByFolders.isEmpty()) item.referencedByFolders = null; } }
		referencedFolderContents = null;
	}

	/**
	 * Built when the class initializes; the null check in staticGetMetaClass makes later calls
	 * return that same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFolderContent.staticGetMetaClass(), (short) 157, "Folder", false);
			// 309 is the element type MIRFolderContent reports, and 2041 and 2045 are the reverse
			// link ids declared there.
			new MIRMetaLink(metaClass, (short) 2040, "FolderContent", false, (byte) 3, (short) 309, (short) 2041);
			new MIRMetaLink(metaClass, (short) 2044, "ReferencedFolderContent", false, (byte) 0, (short) 309, (short) 2045);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
