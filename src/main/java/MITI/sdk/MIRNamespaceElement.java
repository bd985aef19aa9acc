/*
 * Provides the element side of namespace containment, plus a many-to-many import link with
 * packages. The namespace owner, when set, becomes the element's first-choice parent, and the
 * rename and name-validity hooks keep the owner's collection consistent with the element's name.
 * The owner link pairs hasNamespace with the namespace's namespaceElements collection. The import
 * link pairs importedByPackages with each package's importedNamespaceElements collection.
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

/** Generated model class NamespaceElement (element type 300). */
@SuppressWarnings("unused")
public class MIRNamespaceElement extends MIRModelElement
{
	public MIRNamespaceElement() { }
	public MIRNamespaceElement(MIRNamespaceElement source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRNamespaceElement(this); }
	@Override
	public short getElementType() { return 300; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRNamespaceElement source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The namespace owner takes priority over the inherited parent. Subclasses such as
		// MIROperation put their own owner in front of this one.
		if (hasNamespace != null) return hasNamespace;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Adds one for a namespace owner. For example, an operation held by both a class and a
		// namespace reports 1 for the class, 1 from here, plus whatever the levels above add.
		return (hasNamespace != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Moves this element's entry in the owner's collection from oldName to the current name,
		// then lets superclass hooks do the same for their containers.
		if (hasNamespace != null && hasNamespace.namespaceElements != null) hasNamespace.namespaceElements.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// Returns false when the current name clashes with a sibling in the owning namespace;
		// setPhysicalName then restores the previous name.
		if (hasNamespace != null && hasNamespace.namespaceElements != null && !hasNamespace._allowName(hasNamespace.namespaceElements, this)) return false;
		return super._isValidName();
	}

	// Link Namespace (2063) with Namespace, reverse NamespaceElement (2062)
	protected transient MIRNamespace hasNamespace = null;
	/**
	 * Sets the owner from the element side with the same checks as adding from the namespace side.
	 * The difference is that a clash always throws here, because this path offers no renaming.
	 */
	public void addNamespace(MIRNamespace child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("NamespaceElement", "Namespace"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("NamespaceElement", "Namespace"));
		if (hasNamespace != null) {
			if (hasNamespace._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("NamespaceElement", "Namespace"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("NamespaceElement", "Namespace"));
		}
		if (child.namespaceElements != null && !_allowName(child.namespaceElements, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Namespace", child.getPath(), "NamespaceElement", "Name", getPath()));
		hasNamespace = child;
		child.getNamespaceElementCollection().add(this);
	}
	public MIRNamespace getNamespace() { return hasNamespace; }
	public boolean removeNamespace() {
		if (hasNamespace == null) return false;
		// Removes this element from the namespace's collection and drops that collection once it
		// is empty, keeping the namespace's null-means-empty rule.
		if (hasNamespace.namespaceElements != null) { hasNamespace.namespaceElements.remove(this); if (hasNamespace.namespaceElements.isEmpty()) hasNamespace.namespaceElements = null; }
		hasNamespace = null;
		return true;
	}

	// Link ImportedByPackage (2065) with Package, reverse ImportedNamespaceElement (2064)
	protected transient MIRObjectCollection<MIRPackage> importedByPackages = null;
	protected MIRObjectCollection<MIRPackage> getImportedByPackageCollection() { importedByPackages = MIRObjectCollections.get(importedByPackages, MIRSdkCollection.Type.OBJECT); return importedByPackages; }
	public SortedSet<MIRPackage> getImportedByPackages() { return MIRObjectCollections.sortedSet(importedByPackages); }
	public void addImportedByPackage(MIRPackage child) { _addImportedByPackage(child, false, '/'); }
	public boolean addImportedByPackageUniqueName(MIRPackage child) { return _addImportedByPackage(child, true, '/'); }
	public boolean addImportedByPackageUniqueName(MIRPackage child, char separator) { return _addImportedByPackage(child, true, separator); }
	/**
	 * Many-to-many, so no owner check is made: a package can import many elements and an element
	 * can be imported by many packages. A clashing package name either throws or, with unique set,
	 * renames the package object itself, not just its entry here.
	 */
	private boolean _addImportedByPackage(MIRPackage child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("NamespaceElement", "ImportedByPackage"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("NamespaceElement", "ImportedByPackage"));
		boolean changed = false;
		if (importedByPackages != null) {
			if (importedByPackages.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("NamespaceElement", "ImportedByPackage"));
			if (!_allowName(importedByPackages, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("NamespaceElement", getPath(), "ImportedByPackage", "Name", child.getPath()));
				child._rename(child._setUniqueName(importedByPackages, separator));
				changed = true;
			}
		}
		getImportedByPackageCollection().add(child);
		// Also adds this element to the package's imported collection, so the link reads the same
		// from either side.
		child.getImportedNamespaceElementCollection().add(this);
		return changed;
	}
	public int getImportedByPackageCount() { return importedByPackages == null ? 0 : importedByPackages.size(); }
	public boolean containsImportedByPackage(MIRPackage item) { return item != null && importedByPackages != null && importedByPackages.contains(item); }
	public MIRPackage getImportedByPackage(String name) { return importedByPackages == null ? null : importedByPackages.get(name); }
	public Iterator<MIRPackage> getImportedByPackageIterator() { return importedByPackages == null ? MIRObjectCollections.<MIRPackage>emptySet().iterator() : importedByPackages.iterator(); }
	public boolean removeImportedByPackage(MIRPackage item) {
		// Returns false when the package does not import this element. Otherwise it removes both
		// sides and nulls whichever collection became empty.
		if (item == null || importedByPackages == null || !importedByPackages.remove(item)) return false;
		if (item.importedNamespaceElements != null) { item.importedNamespaceElements.remove(this); if (item.importedNamespaceElements.isEmpty()) item.importedNamespaceElements = null; }
		if (importedByPackages != null && importedByPackages.isEmpty()) importedByPackages = null;
		return true;
	}
	public void removeImportedByPackages() {
		if (importedByPackages == null) return;
		// Each package in a snapshot of the values forgets this element, nulling its collection if
		// emptied, and then this side is dropped at once.
		for (MIRPackage item : new ArrayList<MIRPackage>(importedByPackages.values())) { if (item.importedNamespaceElements != null) { item.importedNamespaceElements.remove(this); if (item.importedNamespaceElements.isEmpty()) item.importedNamespaceElements = null; } }
		importedByPackages = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 300, "NamespaceElement", true);
			// Declares the owner link 2063 and the import link 2065, with their reverse ids 2062
			// and 2064.
			new MIRMetaLink(metaClass, (short) 2063, "Namespace", true, (byte) 2, (short) 301, (short) 2062);
			new MIRMetaLink(metaClass, (short) 2065, "ImportedByPackage", false, (byte) 1, (short) 298, (short) 2064);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
