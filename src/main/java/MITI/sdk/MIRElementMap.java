/*
 * Represents a map between elements, with one optional client element and any number of supplier
 * elements. Both links mirror fields in MIRElement: the client end pairs with its
 * clientOfElementMaps, and the supplier end pairs with its supplierOfElementMaps. Each add or
 * remove here writes the matching MIRElement field directly. Empty supplier collections are kept
 * as null, and the supplier add can reject or rename a child whose name clashes.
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

/** Generated model class ElementMap (element type 316). */
@SuppressWarnings("unused")
public class MIRElementMap extends MIRModelElement
{
	public MIRElementMap() { }
	/**
	 * Copies only inherited state, because setFrom here adds nothing of its own.
	 */
	public MIRElementMap(MIRElementMap source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRElementMap(this); }
	@Override
	public short getElementType() { return 316; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * No attributes of its own are compared, so the result is the superclass comparison for any
	 * non-null source.
	 */
	public boolean isSimilar(MIRElementMap source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	/**
	 * The client element looks up its maps by name in clientOfElementMaps, so this map's entry is
	 * moved from oldName there first. No such step is taken for supplierOfElementMaps.
	 */
	@Override
	protected void _rename(String oldName) {
		if (hasClientElement != null && hasClientElement.clientOfElementMaps != null) hasClientElement.clientOfElementMaps.rename(this, oldName);
		super._rename(oldName);
	}

	// Link ClientElement (2122) with Element, reverse ClientOfElementMap (2123)
	protected transient MIRElement hasClientElement = null;
	/**
	 * Throws on null, on this map, on the same element and on any other element once one is set,
	 * then links both ends without a name check.
	 */
	public void addClientElement(MIRElement child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementMap", "ClientElement"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementMap", "ClientElement"));
		if (hasClientElement != null) {
			if (hasClientElement._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementMap", "ClientElement"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementMap", "ClientElement"));
		}
		hasClientElement = child;
		// Adds this map straight into MIRElement's collection, bypassing that element's own add
		// checks.
		child.getClientOfElementMapCollection().add(this);
	}
	public MIRElement getClientElement() { return hasClientElement; }
	/**
	 * Returns false when no client is set; otherwise it also removes this map from the element's
	 * clientOfElementMaps and nulls that collection once empty.
	 */
	public boolean removeClientElement() {
		if (hasClientElement == null) return false;
		if (hasClientElement.clientOfElementMaps != null) { hasClientElement.clientOfElementMaps.remove(this); if (hasClientElement.clientOfElementMaps.isEmpty()) hasClientElement.clientOfElementMaps = null; }
		hasClientElement = null;
		return true;
	}

	// Link SupplierElement (2124) with Element, reverse SupplierOfElementMap (2125)
	protected transient MIRObjectCollection<MIRElement> supplierElements = null;
	/**
	 * Stores the result of MIRObjectCollections.get back into the field; MIRElement calls this
	 * when it adds a supplier link from its side.
	 */
	protected MIRObjectCollection<MIRElement> getSupplierElementCollection() { supplierElements = MIRObjectCollections.get(supplierElements, MIRSdkCollection.Type.OBJECT); return supplierElements; }
	public SortedSet<MIRElement> getSupplierElements() { return MIRObjectCollections.sortedSet(supplierElements); }
	public void addSupplierElement(MIRElement child) { _addSupplierElement(child, false, '/'); }
	public boolean addSupplierElementUniqueName(MIRElement child) { return _addSupplierElement(child, true, '/'); }
	public boolean addSupplierElementUniqueName(MIRElement child, char separator) { return _addSupplierElement(child, true, separator); }
	/**
	 * Checks run in order: null, self, duplicate, then a name clash that throws or renames by the
	 * unique flag, with '/' as the default separator. Returns true only when the element was
	 * renamed.
	 */
	private boolean _addSupplierElement(MIRElement child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementMap", "SupplierElement"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementMap", "SupplierElement"));
		boolean changed = false;
		if (supplierElements != null) {
			if (supplierElements.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementMap", "SupplierElement"));
			if (!_allowName(supplierElements, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ElementMap", getPath(), "SupplierElement", "Name", child.getPath()));
				child._rename(child._setUniqueName(supplierElements, separator));
				changed = true;
			}
		}
		// Both ends are written only after all checks pass.
		getSupplierElementCollection().add(child);
		child.getSupplierOfElementMapCollection().add(this);
		return changed;
	}
	public int getSupplierElementCount() { return supplierElements == null ? 0 : supplierElements.size(); }
	public boolean containsSupplierElement(MIRElement item) { return item != null && supplierElements != null && supplierElements.contains(item); }
	public MIRElement getSupplierElement(String name) { return supplierElements == null ? null : supplierElements.get(name); }
	public Iterator<MIRElement> getSupplierElementIterator() { return supplierElements == null ? MIRObjectCollections.<MIRElement>emptySet().iterator() : supplierElements.iterator(); }
	/**
	 * Returns false unless the element was in this map's suppliers; on success it also takes this
	 * map out of the element's supplierOfElementMaps.
	 */
	public boolean removeSupplierElement(MIRElement item) {
		if (item == null || supplierElements == null || !supplierElements.remove(item)) return false;
		if (item.supplierOfElementMaps != null) { item.supplierOfElementMaps.remove(this); if (item.supplierOfElementMaps.isEmpty()) item.supplierOfElementMaps = null; }
		if (supplierElements != null && supplierElements.isEmpty()) supplierElements = null;
		return true;
	}
	/**
	 * Walks a snapshot of the suppliers, removes this map from each one, and then drops the whole
	 * collection.
	 */
	public void removeSupplierElements() {
		if (supplierElements == null) return;
		for (MIRElement item : new ArrayList<MIRElement>(supplierElements.values())) { if (item.supplierOfElementMaps != null) { item.supplierOfElementMaps.remove(this); if (item.supplierOfElementMaps.isEmpty()) item.supplierOfElementMaps = null; } }
		supplierElements = null;
	}

	/**
	 * Filled while the class initializes; the parent description comes from MIRModelElement.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 316, "ElementMap", false);
			// The type given for the far end of both links is 0, which is MIRElement's
			// getElementType value, and the reverse ids match that class's links.
			new MIRMetaLink(metaClass, (short) 2122, "ClientElement", true, (byte) 0, (short) 0, (short) 2123);
			new MIRMetaLink(metaClass, (short) 2124, "SupplierElement", false, (byte) 0, (short) 0, (short) 2125);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
