/*
 * Represents a model that can sit under a content object and owns an optional metadata origin,
 * collections of store connections, types and property types, and a modification time. Every link
 * is stored on both ends: the model keeps hasContent, hasMetadataOrigin or a collection, and each
 * child keeps a hasModel pointer back. Each add and remove method sets or clears both ends
 * together. Collections stay null until the first child is added and return to null when the last
 * is removed, so getters and counts treat null as empty. Store connections and types reject
 * clashing names, unless added through the UniqueName variants, which rename the newcomer first.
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

/** Generated model class Model (element type 218). */
@SuppressWarnings("unused")
public class MIRModel extends MIRModelElement
{
	public MIRModel() { }
	public MIRModel(MIRModel source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRModel(this); }
	@Override
	public short getElementType() { return 218; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Only the modification time is added here. The reference is assigned as is, so the copy
		// and the source share the same MIRDate object.
		if (source.isInstanceOf((short) 218)) {
			setModificationTime(((MIRModel) source).getModificationTime());
		}
	}
	public boolean isSimilar(MIRModel source) {
		if (source == null) return false;
		// Objects.equals is used because the modification time can be null: its setter stores null
		// unchanged, unlike the string setters elsewhere.
		if (!java.util.Objects.equals(this.aModificationTime, source.aModificationTime)) return false;
		return super.isSimilar(source);
	}

	/**
	 * A new model starts with a fresh MIRDate, but the registered default is null. A reflective
	 * null write through MIRMetaAttribute.set therefore stores null, since this setter's parameter
	 * is not primitive.
	 */
	protected transient MIRDate aModificationTime = new MIRDate();
	public void setModificationTime(MIRDate value) { aModificationTime = value; }
	public MIRDate getModificationTime() { return aModificationTime; }

	// Link Content (2001) with Content, reverse Model (2000)
	protected transient MIRContent hasContent = null;
	public void addContent(MIRContent child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "Content"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "Content"));
		// A content object already tied to a different model is refused before this side's own
		// link is checked.
		if (child.hasModel != null && !child.hasModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Content", "Model"));
		if (hasContent != null) {
			if (hasContent._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "Content"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Model", "Content"));
		}
		// Both pointers are set together, only after all checks pass.
		hasContent = child;
		child.hasModel = this;
	}
	public MIRContent getContent() { return hasContent; }
	@Override
	public MIRObject getParent() { return hasContent != null ? hasContent : super.getParent(); }
	@Override
	public int getParentCount() { return (hasContent != null ? 1 : 0) + super.getParentCount(); }
	public boolean removeContent() {
		if (hasContent == null) return false;
		// Clears the content's back pointer as well as this side's.
		hasContent.hasModel = null;
		hasContent = null;
		return true;
	}

	// Link MetadataOrigin (2002) with MetadataOrigin, reverse Model (2003)
	protected transient MIRMetadataOrigin hasMetadataOrigin = null;
	public void addMetadataOrigin(MIRMetadataOrigin child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "MetadataOrigin"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "MetadataOrigin"));
		// This mirrors MIRMetadataOrigin.addModel, so linking from either side ends in the same
		// two-way state and fails under the same conditions.
		if (child.hasModel != null && !child.hasModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("MetadataOrigin", "Model"));
		if (hasMetadataOrigin != null) {
			if (hasMetadataOrigin._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "MetadataOrigin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Model", "MetadataOrigin"));
		}
		hasMetadataOrigin = child;
		child.hasModel = this;
	}
	public MIRMetadataOrigin getMetadataOrigin() { return hasMetadataOrigin; }
	public boolean removeMetadataOrigin() {
		if (hasMetadataOrigin == null) return false;
		hasMetadataOrigin.hasModel = null;
		hasMetadataOrigin = null;
		return true;
	}

	// Link StoreConnection (2004) with StoreConnection, reverse Model (2005)
	protected transient MIRObjectCollection<MIRStoreConnection> storeConnections = null;
	/**
	 * Methods that add go through this getter, which stores whatever MIRObjectCollections.get
	 * returns for the current field with the PHYSICAL_NAME kind. Read-only methods use the field
	 * directly and treat null as empty.
	 */
	protected MIRObjectCollection<MIRStoreConnection> getStoreConnectionCollection() { storeConnections = MIRObjectCollections.get(storeConnections, MIRSdkCollection.Type.PHYSICAL_NAME); return storeConnections; }
	public SortedSet<MIRStoreConnection> getStoreConnections() { return MIRObjectCollections.sortedSet(storeConnections); }
	/**
	 * Plain adds use '/' as the separator. The UniqueName variants return true only when the child
	 * had to be renamed.
	 */
	public void addStoreConnection(MIRStoreConnection child) { _addStoreConnection(child, false, '/'); }
	public boolean addStoreConnectionUniqueName(MIRStoreConnection child) { return _addStoreConnection(child, true, '/'); }
	public boolean addStoreConnectionUniqueName(MIRStoreConnection child, char separator) { return _addStoreConnection(child, true, separator); }
	/**
	 * Checks run in this order: null, self, owned by another model, already present, name clash.
	 * Duplicate and name checks run only when a collection exists, since an empty model has
	 * nothing to clash with. For example, adding a connection named like an existing one throws
	 * NAME_COLLISION through addStoreConnection, but addStoreConnectionUniqueName renames it and
	 * returns true.
	 */
	private boolean _addStoreConnection(MIRStoreConnection child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "StoreConnection"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "StoreConnection"));
		if (child.hasModel != null && !child.hasModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "Model"));
		boolean changed = false;
		if (storeConnections != null) {
			if (storeConnections.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "StoreConnection"));
			if (!_allowName(storeConnections, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Model", getPath(), "StoreConnection", "Name", child.getPath()));
				// The value returned by _setUniqueName is passed to _rename as the old name.
				child._rename(child._setUniqueName(storeConnections, separator));
				changed = true;
			}
		}
		// The child is added after any renaming, so the collection files it under its final name.
		getStoreConnectionCollection().add(child);
		child.hasModel = this;
		return changed;
	}
	public int getStoreConnectionCount() { return storeConnections == null ? 0 : storeConnections.size(); }
	public boolean containsStoreConnection(MIRStoreConnection item) { return item != null && storeConnections != null && storeConnections.contains(item); }
	public MIRStoreConnection getStoreConnection(String name) { return storeConnections == null ? null : storeConnections.get(name); }
	public Iterator<MIRStoreConnection> getStoreConnectionIterator() { return storeConnections == null ? MIRObjectCollections.<MIRStoreConnection>emptySet().iterator() : storeConnections.iterator(); }
	public boolean removeStoreConnection(MIRStoreConnection item) {
		// Returns false, changing nothing, unless this model's collection actually held the item.
		// Otherwise it clears the back pointer and drops the collection when it becomes empty.
		if (item == null || storeConnections == null || !storeConnections.remove(item)) return false;
		item.hasModel = null;
		if (storeConnections != null && storeConnections.isEmpty()) storeConnections = null;
		return true;
	}
	public void removeStoreConnections() {
		if (storeConnections == null) return;
		// Clears each child's back pointer from a copied list, then drops the whole collection in
		// one step instead of removing children one by one.
		for (MIRStoreConnection item : new ArrayList<MIRStoreConnection>(storeConnections.values())) { item.hasModel = null; }
		storeConnections = null;
	}

	// Link Type (2006) with Type, reverse Model (2007)
	protected transient MIRObjectCollection<MIRType> types = null;
	protected MIRObjectCollection<MIRType> getTypeCollection() { types = MIRObjectCollections.get(types, MIRSdkCollection.Type.PHYSICAL_NAME); return types; }
	public SortedSet<MIRType> getTypes() { return MIRObjectCollections.sortedSet(types); }
	public void addType(MIRType child) { _addType(child, false, '/'); }
	public boolean addTypeUniqueName(MIRType child) { return _addType(child, true, '/'); }
	public boolean addTypeUniqueName(MIRType child, char separator) { return _addType(child, true, separator); }
	/**
	 * Applies the same checks, renaming and return value as _addStoreConnection, to types.
	 */
	private boolean _addType(MIRType child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "Type"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Model", "Type"));
		if (child.hasModel != null && !child.hasModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Type", "Model"));
		boolean changed = false;
		if (types != null) {
			if (types.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Model", "Type"));
			if (!_allowName(types, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Model", getPath(), "Type", "Name", child.getPath()));
				child._rename(child._setUniqueName(types, separator));
				changed = true;
			}
		}
		getTypeCollection().add(child);
		child.hasModel = this;
		return changed;
	}
	public int getTypeCount() { return types == null ? 0 : types.size(); }
	public boolean containsType(MIRType item) { return item != null && types != null && types.contains(item); }
	public MIRType getType(String name) { return types == null ? null : types.get(name); }
	public Iterator<MIRType> getTypeIterator() { return types == null ? MIRObjectCollections.<MIRType>emptySet().iterator() : types.iterator(); }
	public boolean removeType(MIRType item) {
		if (item == null || types == null || !types.remove(item)) return false;
		item.hasModel = null;
		if (types != null && types.isEmpty()) types = null;
		return true;
	}
	public void removeTypes() {
		if (types == null) return;
		// As in removeStoreConnections: back pointers are cleared first, then the collection is
		// dropped.
		for (MIRType item : new ArrayList<MIRType>(types.values())) { item.hasModel = null; }
		types = null;
	}

	// Link PropertyType (2204) with PropertyType, reverse Model (2205): the user-defined properties of the model's objects
	protected transient MIRObjectCollection<MIRPropertyType> propertyTypes = null;
	/**
	 * Uses the OBJECT collection kind instead of PHYSICAL_NAME, and the add below makes no name or
	 * duplicate checks.
	 */
	protected MIRObjectCollection<MIRPropertyType> getPropertyTypeCollection() { propertyTypes = MIRObjectCollections.get(propertyTypes, MIRSdkCollection.Type.OBJECT); return propertyTypes; }
	public void addPropertyType(MIRPropertyType child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Model", "PropertyType"));
		// Any property type that already has a model is refused, including one already in this
		// model. A second add of the same property type therefore fails as ALREADY_LINKED, because
		// the first add set its hasModel.
		if (child.hasModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyType", "Model"));
		getPropertyTypeCollection().add(child);
		child.hasModel = this;
	}
	public Iterator<MIRPropertyType> getPropertyTypeIterator() { return propertyTypes == null ? MIRObjectCollections.<MIRPropertyType>emptySet().iterator() : propertyTypes.iterator(); }
	public boolean removePropertyType(MIRPropertyType item) {
		if (item == null || propertyTypes == null || !propertyTypes.remove(item)) return false;
		item.hasModel = null;
		// An emptied collection goes back to null, matching the null-means-empty rule of the
		// iterator.
		if (propertyTypes.isEmpty()) propertyTypes = null;
		return true;
	}

	/**
	 * The static initializer registers the meta class when the class loads; the null check in
	 * staticGetMetaClass prevents building it twice.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 218, "Model", false);
			// The modification time is registered with a null default.
			new MIRMetaAttribute(metaClass, (short) 1507, "ModificationTime", "MITI.sdk.MIRDate", null, null);
			// Unary owner-end link (type 2) to element type 159, with reverse 2000.
			new MIRMetaLink(metaClass, (short) 2001, "Content", true, (byte) 2, (short) 159, (short) 2000);
			// Unary composition end (type 3). Its reverse, 2003, is the owner-end link declared in
			// MIRMetadataOrigin.
			new MIRMetaLink(metaClass, (short) 2002, "MetadataOrigin", true, (byte) 3, (short) 303, (short) 2003);
			// The next three are multi-valued composition links, each reached through the
			// collection field named by MIRMetaLink.getFieldName.
			new MIRMetaLink(metaClass, (short) 2004, "StoreConnection", false, (byte) 3, (short) 216, (short) 2005);
			new MIRMetaLink(metaClass, (short) 2006, "Type", false, (byte) 3, (short) 282, (short) 2007);
			new MIRMetaLink(metaClass, (short) 2204, "PropertyType", false, (byte) 3, (short) 290, (short) 2205);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
