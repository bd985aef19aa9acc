/*
 * Models a package as a namespace that imports namespace elements through a many-to-many link: the
 * package keeps a named collection of imported elements, and each element keeps a collection of
 * importing packages. Adding goes through one private helper that rejects null, self and
 * duplicates, either throws on a name clash or renames the element, and then links both sides.
 * Removal unlinks both sides and resets any emptied collection to null. A static meta class
 * describing the class and its one link is built when the class loads.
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

/** Generated model class Package (element type 298). */
@SuppressWarnings("unused")
public class MIRPackage extends MIRNamespace
{
	public MIRPackage() { }
	public MIRPackage(MIRPackage source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRPackage(this); }
	@Override
	public short getElementType() { return 298; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRPackage source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link ImportedNamespaceElement (2064) with NamespaceElement, reverse ImportedByPackage (2065)
	protected transient MIRObjectCollection<MIRNamespaceElement> importedNamespaceElements = null;
	protected MIRObjectCollection<MIRNamespaceElement> getImportedNamespaceElementCollection() { importedNamespaceElements = MIRObjectCollections.get(importedNamespaceElements, MIRSdkCollection.Type.OBJECT); return importedNamespaceElements; }
	public SortedSet<MIRNamespaceElement> getImportedNamespaceElements() { return MIRObjectCollections.sortedSet(importedNamespaceElements); }
	public void addImportedNamespaceElement(MIRNamespaceElement child) { _addImportedNamespaceElement(child, false, '/'); }
	public boolean addImportedNamespaceElementUniqueName(MIRNamespaceElement child) { return _addImportedNamespaceElement(child, true, '/'); }
	public boolean addImportedNamespaceElementUniqueName(MIRNamespaceElement child, char separator) { return _addImportedNamespaceElement(child, true, separator); }
	/**
	 * Returns true only when the element had to be renamed to fit; with unique=false a clash is an
	 * error instead.
	 */
	private boolean _addImportedNamespaceElement(MIRNamespaceElement child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Package", "ImportedNamespaceElement"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Package", "ImportedNamespaceElement"));
		boolean changed = false;
		// A missing collection means nothing has been imported yet, so no duplicate or clash can
		// exist.
		if (importedNamespaceElements != null) {
			if (importedNamespaceElements.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Package", "ImportedNamespaceElement"));
			if (!_allowName(importedNamespaceElements, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Package", getPath(), "ImportedNamespaceElement", "Name", child.getPath()));
				// The rename comes before the add, so the element is keyed under its new name.
				child._rename(child._setUniqueName(importedNamespaceElements, separator));
				changed = true;
			}
		}
		getImportedNamespaceElementCollection().add(child);
		// Records this package on the element's side too, so either end can find the link.
		child.getImportedByPackageCollection().add(this);
		return changed;
	}
	public int getImportedNamespaceElementCount() { return importedNamespaceElements == null ? 0 : importedNamespaceElements.size(); }
	public boolean containsImportedNamespaceElement(MIRNamespaceElement item) { return item != null && importedNamespaceElements != null && importedNamespaceElements.contains(item); }
	public MIRNamespaceElement getImportedNamespaceElement(String name) { return importedNamespaceElements == null ? null : importedNamespaceElements.get(name); }
	public Iterator<MIRNamespaceElement> getImportedNamespaceElementIterator() { return importedNamespaceElements == null ? MIRObjectCollections.<MIRNamespaceElement>emptySet().iterator() : importedNamespaceElements.iterator(); }
	public boolean removeImportedNamespaceElement(MIRNamespaceElement item) {
		// Returns false for null or for an element not imported here, leaving the element
		// untouched.
		if (item == null || importedNamespaceElements == null || !importedNamespaceElements.remove(item)) return false;
		if (item.importedByPackages != null) { item.importedByPackages.remove(this); if (item.importedByPackages.isEmpty()) item.importedByPackages = null; }
		if (importedNamespaceElements != null && importedNamespaceElements.isEmpty()) importedNamespaceElements = null;
		return true;
	}
	public void removeImportedNamespaceElements() {
		if (importedNamespaceElements == null) return;
		// Iterates a copy of the values, removing this package from each element's importer
		// collection, then discards this side whole.
		for (MIRNamespaceElement item : new ArrayList<MIRNamespaceElement>(importedNamespaceElements.values())) { if (item.importedByPackages != null) { item.importedByPackages.remove(this); if (item.importedByPackages.isEmpty()) item.importedByPackages = null; } }
		importedNamespaceElements = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The superclass meta class is built first, then one link with id 2064 and reverse id
			// 2065.
			metaClass = new MIRMetaClass(MIRNamespace.staticGetMetaClass(), (short) 298, "Package", true);
			new MIRMetaLink(metaClass, (short) 2064, "ImportedNamespaceElement", false, (byte) 0, (short) 300, (short) 2065);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
