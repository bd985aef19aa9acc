/*
 * Makes a namespace a container of namespace elements, each of which can belong to at most one
 * namespace. The element keeps its owner in its hasNamespace field, and the namespace keeps its
 * elements in a collection that is created on first add and dropped when emptied. Because a
 * namespace is itself a namespace element, namespaces can nest inside one another.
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

/** Generated model class Namespace (element type 301). */
@SuppressWarnings("unused")
public class MIRNamespace extends MIRNamespaceElement
{
	public MIRNamespace() { }
	public MIRNamespace(MIRNamespace source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRNamespace(this); }
	@Override
	public short getElementType() { return 301; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRNamespace source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link NamespaceElement (2062) with NamespaceElement, reverse Namespace (2063)
	protected transient MIRObjectCollection<MIRNamespaceElement> namespaceElements = null;
	/**
	 * Created with the PHYSICAL_NAME collection type rather than OBJECT; the clash checks and name
	 * lookups below all go through this collection.
	 */
	protected MIRObjectCollection<MIRNamespaceElement> getNamespaceElementCollection() { namespaceElements = MIRObjectCollections.get(namespaceElements, MIRSdkCollection.Type.PHYSICAL_NAME); return namespaceElements; }
	public SortedSet<MIRNamespaceElement> getNamespaceElements() { return MIRObjectCollections.sortedSet(namespaceElements); }
	public void addNamespaceElement(MIRNamespaceElement child) { _addNamespaceElement(child, false, '/'); }
	public boolean addNamespaceElementUniqueName(MIRNamespaceElement child) { return _addNamespaceElement(child, true, '/'); }
	public boolean addNamespaceElementUniqueName(MIRNamespaceElement child, char separator) { return _addNamespaceElement(child, true, separator); }
	/**
	 * The self check matters because a namespace is also a namespace element and could otherwise
	 * contain itself. An element owned by another namespace is refused. One already pointing here
	 * gets past that check, then fails as a duplicate if already present. On a clash with unique
	 * set, the element gets a free name built with the separator (default '/') and true is
	 * returned. Both sides are written only after all checks pass.
	 */
	private boolean _addNamespaceElement(MIRNamespaceElement child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Namespace", "NamespaceElement"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Namespace", "NamespaceElement"));
		if (child.hasNamespace != null && !child.hasNamespace._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("NamespaceElement", "Namespace"));
		boolean changed = false;
		if (namespaceElements != null) {
			if (namespaceElements.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Namespace", "NamespaceElement"));
			if (!_allowName(namespaceElements, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Namespace", getPath(), "NamespaceElement", "Name", child.getPath()));
				child._rename(child._setUniqueName(namespaceElements, separator));
				changed = true;
			}
		}
		getNamespaceElementCollection().add(child);
		child.hasNamespace = this;
		return changed;
	}
	public int getNamespaceElementCount() { return namespaceElements == null ? 0 : namespaceElements.size(); }
	public boolean containsNamespaceElement(MIRNamespaceElement item) { return item != null && namespaceElements != null && namespaceElements.contains(item); }
	/**
	 * Looks up by name within this namespace; returns null when the namespace has no elements.
	 */
	public MIRNamespaceElement getNamespaceElement(String name) { return namespaceElements == null ? null : namespaceElements.get(name); }
	public Iterator<MIRNamespaceElement> getNamespaceElementIterator() { return namespaceElements == null ? MIRObjectCollections.<MIRNamespaceElement>emptySet().iterator() : namespaceElements.iterator(); }
	public boolean removeNamespaceElement(MIRNamespaceElement item) {
		if (item == null || namespaceElements == null || !namespaceElements.remove(item)) return false;
		// Clearing the owner makes the element's getParent fall back to its inherited parent.
		item.hasNamespace = null;
		if (namespaceElements != null && namespaceElements.isEmpty()) namespaceElements = null;
		return true;
	}
	public void removeNamespaceElements() {
		if (namespaceElements == null) return;
		// Detaches every element by clearing its owner field, then discards the collection.
		for (MIRNamespaceElement item : new ArrayList<MIRNamespaceElement>(namespaceElements.values())) { item.hasNamespace = null; }
		namespaceElements = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 301, "Namespace", true);
			// Registers the containment link 2062, whose reverse is the element side, 2063.
			new MIRMetaLink(metaClass, (short) 2062, "NamespaceElement", false, (byte) 3, (short) 300, (short) 2063);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
