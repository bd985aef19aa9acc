/*
 * Models a connection to a data store. It holds six attributes that describe the store system and
 * owns named sets of connection elements, namespaces, packages and classifiers. It also links to
 * at most one owning model, to at most one source and one destination mapping model, and to any
 * number of source and destination DiModels. Each add method writes both ends of a link and each
 * remove method unlinks both, with collections left null until the first add and reset to null
 * when emptied. Children are looked up by name, so adds reject or rename clashing children, and
 * _rename and _isValidName keep this object's entries in its parents' collections in line with its
 * name.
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

/** Generated model class StoreConnection (element type 216). */
@SuppressWarnings("unused")
public class MIRStoreConnection extends MIRModelElement
{
	public MIRStoreConnection() { }
	/**
	 * Copies through setFrom, so a copy holds whatever the setFrom chain transfers.
	 */
	public MIRStoreConnection(MIRStoreConnection source) { setFrom(source); }
	/**
	 * Builds the copy with the copy constructor, not Object.clone, so links are copied only if
	 * setFrom copies them.
	 */
	@Override
	public Object clone() { return new MIRStoreConnection(this); }
	@Override
	public short getElementType() { return 216; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// A source of another element type gives only its superclass fields. The six attribute
		// copies and their casts run only after this check passes.
		if (source.isInstanceOf((short) 216)) {
			setSystemType(((MIRStoreConnection) source).getSystemType());
			setSystemMajorVersion(((MIRStoreConnection) source).getSystemMajorVersion());
			setSystemMinorVersion(((MIRStoreConnection) source).getSystemMinorVersion());
			setSystemReleaseVersion(((MIRStoreConnection) source).getSystemReleaseVersion());
			setStoreType(((MIRStoreConnection) source).getStoreType());
			setMatchingRule(((MIRStoreConnection) source).getMatchingRule());
		}
	}
	/**
	 * A null source is never similar. All six attributes must match before the superclass is
	 * asked; for example, two connections that differ only in MatchingRule, 0 against 1, are
	 * rejected here. The String equals calls rely on the setters storing "" in place of null.
	 */
	public boolean isSimilar(MIRStoreConnection source) {
		if (source == null) return false;
		if (!this.aSystemType.equals(source.aSystemType) || !this.aSystemMajorVersion.equals(source.aSystemMajorVersion) || !this.aSystemMinorVersion.equals(source.aSystemMinorVersion) || !this.aSystemReleaseVersion.equals(source.aSystemReleaseVersion) || this.aStoreType != source.aStoreType || this.aMatchingRule != source.aMatchingRule) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// Only the owning model counts as a parent. Mapping-model and DiModel links are not
		// consulted here.
		if (hasModel != null) return hasModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Gives 1 when a model is linked, plus the superclass count.
		return (hasModel != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Each single-valued parent keeps this connection in a collection addressed by name, so
		// each is given the old name to re-key its entry. The DiModel links are collections on
		// this side and are not touched here.
		if (hasDestinationOfMappingModel != null && hasDestinationOfMappingModel.destinationStoreConnections != null) hasDestinationOfMappingModel.destinationStoreConnections.rename(this, oldName);
		if (hasSourceOfMappingModel != null && hasSourceOfMappingModel.sourceStoreConnections != null) hasSourceOfMappingModel.sourceStoreConnections.rename(this, oldName);
		if (hasModel != null && hasModel.storeConnections != null) hasModel.storeConnections.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// The name is invalid when the owning model's storeConnections rejects it. With no model,
		// or a model whose collection is null, the check is skipped and the superclass decides.
		if (hasModel != null && hasModel.storeConnections != null && !hasModel._allowName(hasModel.storeConnections, this)) return false;
		return super._isValidName();
	}

	protected transient String aSystemType = "";
	/**
	 * A null argument is stored as "", which lets isSimilar compare with equals without a null
	 * guard. The three version setters below follow the same rule.
	 */
	public void setSystemType(String value) { aSystemType = value == null ? "" : value; }
	public String getSystemType() { return aSystemType; }

	protected transient String aSystemMajorVersion = "";
	public void setSystemMajorVersion(String value) { aSystemMajorVersion = value == null ? "" : value; }
	public String getSystemMajorVersion() { return aSystemMajorVersion; }

	protected transient String aSystemMinorVersion = "";
	public void setSystemMinorVersion(String value) { aSystemMinorVersion = value == null ? "" : value; }
	public String getSystemMinorVersion() { return aSystemMinorVersion; }

	protected transient String aSystemReleaseVersion = "";
	public void setSystemReleaseVersion(String value) { aSystemReleaseVersion = value == null ? "" : value; }
	public String getSystemReleaseVersion() { return aSystemReleaseVersion; }

	/**
	 * Both numeric attributes start at 0, matching the defaults registered in the metaclass.
	 */
	protected transient byte aStoreType = 0;
	public void setStoreType(byte value) { aStoreType = value; }
	public byte getStoreType() { return aStoreType; }

	protected transient short aMatchingRule = 0;
	public void setMatchingRule(short value) { aMatchingRule = value; }
	public short getMatchingRule() { return aMatchingRule; }

	// Link ConnectionElement (939) with ConnectionElement, reverse StoreConnection (938)
	protected transient MIRObjectCollection<MIRConnectionElement> connectionElements = null;
	/**
	 * Connection elements are held in a collection of type PHYSICAL_NAME, unlike the OBJECT type
	 * used for the DiModel links further down. The add path relies on this accessor returning a
	 * usable collection even while the field is null.
	 */
	protected MIRObjectCollection<MIRConnectionElement> getConnectionElementCollection() { connectionElements = MIRObjectCollections.get(connectionElements, MIRSdkCollection.Type.PHYSICAL_NAME); return connectionElements; }
	public SortedSet<MIRConnectionElement> getConnectionElements() { return MIRObjectCollections.sortedSet(connectionElements); }
	/**
	 * Uses '/' as the separator and throws on a name clash; the UniqueName variants rename instead
	 * and return whether they did.
	 */
	public void addConnectionElement(MIRConnectionElement child) { _addConnectionElement(child, false, '/'); }
	public boolean addConnectionElementUniqueName(MIRConnectionElement child) { return _addConnectionElement(child, true, '/'); }
	public boolean addConnectionElementUniqueName(MIRConnectionElement child, char separator) { return _addConnectionElement(child, true, separator); }
	/**
	 * Checks run as null, self, owned by another connection, already present, then name clash. For
	 * example, when an element with the same name is already present, addConnectionElement throws
	 * NAME_COLLISION, while addConnectionElementUniqueName renames the newcomer through
	 * _setUniqueName and returns true. The first add into a null collection skips both the
	 * duplicate and the name checks.
	 */
	private boolean _addConnectionElement(MIRConnectionElement child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "ConnectionElement"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "ConnectionElement"));
		// An element belongs to at most one store connection. If its back-reference already points
		// here, it passes this check and is stopped by the contains check instead.
		if (child.hasStoreConnection != null && !child.hasStoreConnection._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionElement", "StoreConnection"));
		boolean changed = false;
		if (connectionElements != null) {
			if (connectionElements.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "ConnectionElement"));
			if (!_allowName(connectionElements, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection", getPath(), "ConnectionElement", "Name", child.getPath()));
				// The value from _setUniqueName goes to _rename as the old name, so the
				// collections that hold the child can re-key it.
				child._rename(child._setUniqueName(connectionElements, separator));
				changed = true;
			}
		}
		// The collection is updated before the back-reference, and every throw comes earlier, so a
		// rejected add changes neither side.
		getConnectionElementCollection().add(child);
		child.hasStoreConnection = this;
		return changed;
	}
	public int getConnectionElementCount() { return connectionElements == null ? 0 : connectionElements.size(); }
	public boolean containsConnectionElement(MIRConnectionElement item) { return item != null && connectionElements != null && connectionElements.contains(item); }
	public MIRConnectionElement getConnectionElement(String name) { return connectionElements == null ? null : connectionElements.get(name); }
	public Iterator<MIRConnectionElement> getConnectionElementIterator() { return connectionElements == null ? MIRObjectCollections.<MIRConnectionElement>emptySet().iterator() : connectionElements.iterator(); }
	public boolean removeConnectionElement(MIRConnectionElement item) {
		// Returns false for null, a missing collection or a non-member, and then leaves the item's
		// back-reference alone.
		if (item == null || connectionElements == null || !connectionElements.remove(item)) return false;
		item.hasStoreConnection = null;
		if (connectionElements != null && connectionElements.isEmpty()) connectionElements = null;
		return true;
	}
	public void removeConnectionElements() {
		if (connectionElements == null) return;
		// Clears each member's back-reference from a copy of the values, then drops the collection
		// as a whole.
		for (MIRConnectionElement item : new ArrayList<MIRConnectionElement>(connectionElements.values())) { item.hasStoreConnection = null; }
		connectionElements = null;
	}

	// Link ConnectionNamespace (966) with ConnectionNamespace, reverse StoreConnection (965)
	protected transient MIRObjectCollection<MIRConnectionNamespace> connectionNamespaces = null;
	protected MIRObjectCollection<MIRConnectionNamespace> getConnectionNamespaceCollection() { connectionNamespaces = MIRObjectCollections.get(connectionNamespaces, MIRSdkCollection.Type.PHYSICAL_NAME); return connectionNamespaces; }
	public SortedSet<MIRConnectionNamespace> getConnectionNamespaces() { return MIRObjectCollections.sortedSet(connectionNamespaces); }
	public void addConnectionNamespace(MIRConnectionNamespace child) { _addConnectionNamespace(child, false, '/'); }
	public boolean addConnectionNamespaceUniqueName(MIRConnectionNamespace child) { return _addConnectionNamespace(child, true, '/'); }
	public boolean addConnectionNamespaceUniqueName(MIRConnectionNamespace child, char separator) { return _addConnectionNamespace(child, true, separator); }
	/**
	 * Follows the same order of checks and renaming as _addConnectionElement, with the namespace's
	 * own hasStoreConnection as the back-reference.
	 */
	private boolean _addConnectionNamespace(MIRConnectionNamespace child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "ConnectionNamespace"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "ConnectionNamespace"));
		if (child.hasStoreConnection != null && !child.hasStoreConnection._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionNamespace", "StoreConnection"));
		boolean changed = false;
		if (connectionNamespaces != null) {
			if (connectionNamespaces.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "ConnectionNamespace"));
			if (!_allowName(connectionNamespaces, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection", getPath(), "ConnectionNamespace", "Name", child.getPath()));
				child._rename(child._setUniqueName(connectionNamespaces, separator));
				changed = true;
			}
		}
		getConnectionNamespaceCollection().add(child);
		child.hasStoreConnection = this;
		return changed;
	}
	public int getConnectionNamespaceCount() { return connectionNamespaces == null ? 0 : connectionNamespaces.size(); }
	public boolean containsConnectionNamespace(MIRConnectionNamespace item) { return item != null && connectionNamespaces != null && connectionNamespaces.contains(item); }
	public MIRConnectionNamespace getConnectionNamespace(String name) { return connectionNamespaces == null ? null : connectionNamespaces.get(name); }
	public Iterator<MIRConnectionNamespace> getConnectionNamespaceIterator() { return connectionNamespaces == null ? MIRObjectCollections.<MIRConnectionNamespace>emptySet().iterator() : connectionNamespaces.iterator(); }
	public boolean removeConnectionNamespace(MIRConnectionNamespace item) {
		if (item == null || connectionNamespaces == null || !connectionNamespaces.remove(item)) return false;
		item.hasStoreConnection = null;
		if (connectionNamespaces != null && connectionNamespaces.isEmpty()) connectionNamespaces = null;
		return true;
	}
	public void removeConnectionNamespaces() {
		if (connectionNamespaces == null) return;
		for (MIRConnectionNamespace item : new ArrayList<MIRConnectionNamespace>(connectionNamespaces.values())) { item.hasStoreConnection = null; }
		connectionNamespaces = null;
	}

	// Link ConnectionPackage (791) with ConnectionPackage, reverse StoreConnection (792)
	protected transient MIRObjectCollection<MIRConnectionPackage> connectionPackages = null;
	protected MIRObjectCollection<MIRConnectionPackage> getConnectionPackageCollection() { connectionPackages = MIRObjectCollections.get(connectionPackages, MIRSdkCollection.Type.PHYSICAL_NAME); return connectionPackages; }
	public SortedSet<MIRConnectionPackage> getConnectionPackages() { return MIRObjectCollections.sortedSet(connectionPackages); }
	public void addConnectionPackage(MIRConnectionPackage child) { _addConnectionPackage(child, false, '/'); }
	public boolean addConnectionPackageUniqueName(MIRConnectionPackage child) { return _addConnectionPackage(child, true, '/'); }
	public boolean addConnectionPackageUniqueName(MIRConnectionPackage child, char separator) { return _addConnectionPackage(child, true, separator); }
	/**
	 * Follows the same order of checks and renaming for packages. Each package's
	 * hasStoreConnection must be null or point here.
	 */
	private boolean _addConnectionPackage(MIRConnectionPackage child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "ConnectionPackage"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "ConnectionPackage"));
		if (child.hasStoreConnection != null && !child.hasStoreConnection._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionPackage", "StoreConnection"));
		boolean changed = false;
		if (connectionPackages != null) {
			if (connectionPackages.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "ConnectionPackage"));
			if (!_allowName(connectionPackages, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection", getPath(), "ConnectionPackage", "Name", child.getPath()));
				child._rename(child._setUniqueName(connectionPackages, separator));
				changed = true;
			}
		}
		getConnectionPackageCollection().add(child);
		child.hasStoreConnection = this;
		return changed;
	}
	public int getConnectionPackageCount() { return connectionPackages == null ? 0 : connectionPackages.size(); }
	public boolean containsConnectionPackage(MIRConnectionPackage item) { return item != null && connectionPackages != null && connectionPackages.contains(item); }
	public MIRConnectionPackage getConnectionPackage(String name) { return connectionPackages == null ? null : connectionPackages.get(name); }
	public Iterator<MIRConnectionPackage> getConnectionPackageIterator() { return connectionPackages == null ? MIRObjectCollections.<MIRConnectionPackage>emptySet().iterator() : connectionPackages.iterator(); }
	public boolean removeConnectionPackage(MIRConnectionPackage item) {
		if (item == null || connectionPackages == null || !connectionPackages.remove(item)) return false;
		item.hasStoreConnection = null;
		if (connectionPackages != null && connectionPackages.isEmpty()) connectionPackages = null;
		return true;
	}
	public void removeConnectionPackages() {
		if (connectionPackages == null) return;
		for (MIRConnectionPackage item : new ArrayList<MIRConnectionPackage>(connectionPackages.values())) { item.hasStoreConnection = null; }
		connectionPackages = null;
	}

	// Link DestinationOfMappingModel (734) with MappingModel, reverse DestinationStoreConnection (733)
	protected transient MIRMappingModel hasDestinationOfMappingModel = null;
	/**
	 * Single-valued on this side: a second call fails as CANNOT_ADD_TWICE for the same mapping
	 * model or ALREADY_LINKED for another. Unlike addModel, no name check is made against the
	 * mapping model's destinationStoreConnections before joining it.
	 */
	public void addDestinationOfMappingModel(MIRMappingModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "DestinationOfMappingModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "DestinationOfMappingModel"));
		if (hasDestinationOfMappingModel != null) {
			if (hasDestinationOfMappingModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "DestinationOfMappingModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "DestinationOfMappingModel"));
		}
		hasDestinationOfMappingModel = child;
		// The mapping model side is a collection, so this connection is added to it rather than
		// written into a field.
		child.getDestinationStoreConnectionCollection().add(this);
	}
	public MIRMappingModel getDestinationOfMappingModel() { return hasDestinationOfMappingModel; }
	public boolean removeDestinationOfMappingModel() {
		if (hasDestinationOfMappingModel == null) return false;
		// Takes this connection out of the mapping model's collection and nulls that collection
		// once it is empty, then drops this side. It returns false only when no destination
		// mapping model was set.
		if (hasDestinationOfMappingModel.destinationStoreConnections != null) { hasDestinationOfMappingModel.destinationStoreConnections.remove(this); if (hasDestinationOfMappingModel.destinationStoreConnections.isEmpty()) hasDestinationOfMappingModel.destinationStoreConnections = null; }
		hasDestinationOfMappingModel = null;
		return true;
	}

	// Link SourceOfMappingModel (736) with MappingModel, reverse SourceStoreConnection (735)
	protected transient MIRMappingModel hasSourceOfMappingModel = null;
	/**
	 * Mirrors addDestinationOfMappingModel for the source role, using the mapping model's
	 * sourceStoreConnections collection.
	 */
	public void addSourceOfMappingModel(MIRMappingModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "SourceOfMappingModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "SourceOfMappingModel"));
		if (hasSourceOfMappingModel != null) {
			if (hasSourceOfMappingModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "SourceOfMappingModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "SourceOfMappingModel"));
		}
		hasSourceOfMappingModel = child;
		child.getSourceStoreConnectionCollection().add(this);
	}
	public MIRMappingModel getSourceOfMappingModel() { return hasSourceOfMappingModel; }
	public boolean removeSourceOfMappingModel() {
		if (hasSourceOfMappingModel == null) return false;
		// Removes from sourceStoreConnections only, so a mapping model linked in both roles keeps
		// this connection as its destination.
		if (hasSourceOfMappingModel.sourceStoreConnections != null) { hasSourceOfMappingModel.sourceStoreConnections.remove(this); if (hasSourceOfMappingModel.sourceStoreConnections.isEmpty()) hasSourceOfMappingModel.sourceStoreConnections = null; }
		hasSourceOfMappingModel = null;
		return true;
	}

	// Link Model (2005) with Model, reverse StoreConnection (2004)
	protected transient MIRModel hasModel = null;
	/**
	 * Single-valued. The name is checked against the model's existing store connections before
	 * either side changes, so a NAME_COLLISION leaves this connection unlinked. When the model has
	 * no storeConnections yet, the name check is skipped.
	 */
	public void addModel(MIRModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "Model"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "Model"));
		if (hasModel != null) {
			if (hasModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "Model"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "Model"));
		}
		if (child.storeConnections != null && !_allowName(child.storeConnections, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Model", child.getPath(), "StoreConnection", "Name", getPath()));
		hasModel = child;
		// The assignment and the collection add come after all checks, so the link appears on both
		// ends or on neither.
		child.getStoreConnectionCollection().add(this);
	}
	public MIRModel getModel() { return hasModel; }
	public boolean removeModel() {
		if (hasModel == null) return false;
		// Applies the null-when-empty rule to the model's storeConnections after removing this
		// entry.
		if (hasModel.storeConnections != null) { hasModel.storeConnections.remove(this); if (hasModel.storeConnections.isEmpty()) hasModel.storeConnections = null; }
		hasModel = null;
		return true;
	}

	// Link DestinationOfDiModel (2021) with DiModel, reverse DestinationStoreConnection (2020)
	protected transient MIRObjectCollection<MIRDiModel> destinationOfDiModels = null;
	/**
	 * DiModel sets use the OBJECT collection type, unlike the PHYSICAL_NAME type of the owned
	 * element sets.
	 */
	protected MIRObjectCollection<MIRDiModel> getDestinationOfDiModelCollection() { destinationOfDiModels = MIRObjectCollections.get(destinationOfDiModels, MIRSdkCollection.Type.OBJECT); return destinationOfDiModels; }
	public SortedSet<MIRDiModel> getDestinationOfDiModels() { return MIRObjectCollections.sortedSet(destinationOfDiModels); }
	public void addDestinationOfDiModel(MIRDiModel child) { _addDestinationOfDiModel(child, false, '/'); }
	public boolean addDestinationOfDiModelUniqueName(MIRDiModel child) { return _addDestinationOfDiModel(child, true, '/'); }
	public boolean addDestinationOfDiModelUniqueName(MIRDiModel child, char separator) { return _addDestinationOfDiModel(child, true, separator); }
	/**
	 * Many-to-many: with no ownership check, a DiModel may be the destination of several
	 * connections. On a clash within this set, the DiModel itself is renamed when a unique variant
	 * is used. This connection then joins the DiModel's destinationStoreConnections without a name
	 * check on that side.
	 */
	private boolean _addDestinationOfDiModel(MIRDiModel child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "DestinationOfDiModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "DestinationOfDiModel"));
		boolean changed = false;
		if (destinationOfDiModels != null) {
			if (destinationOfDiModels.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "DestinationOfDiModel"));
			if (!_allowName(destinationOfDiModels, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection", getPath(), "DestinationOfDiModel", "Name", child.getPath()));
				child._rename(child._setUniqueName(destinationOfDiModels, separator));
				changed = true;
			}
		}
		getDestinationOfDiModelCollection().add(child);
		// Writes the reverse end into the DiModel's collection, since the DiModel keeps no single
		// back-reference field for this link.
		child.getDestinationStoreConnectionCollection().add(this);
		return changed;
	}
	public int getDestinationOfDiModelCount() { return destinationOfDiModels == null ? 0 : destinationOfDiModels.size(); }
	public boolean containsDestinationOfDiModel(MIRDiModel item) { return item != null && destinationOfDiModels != null && destinationOfDiModels.contains(item); }
	public MIRDiModel getDestinationOfDiModel(String name) { return destinationOfDiModels == null ? null : destinationOfDiModels.get(name); }
	public Iterator<MIRDiModel> getDestinationOfDiModelIterator() { return destinationOfDiModels == null ? MIRObjectCollections.<MIRDiModel>emptySet().iterator() : destinationOfDiModels.iterator(); }
	public boolean removeDestinationOfDiModel(MIRDiModel item) {
		if (item == null || destinationOfDiModels == null || !destinationOfDiModels.remove(item)) return false;
		// Runs only after a successful removal here, so a DiModel that was not a member keeps its
		// reverse collection unchanged.
		if (item.destinationStoreConnections != null) { item.destinationStoreConnections.remove(this); if (item.destinationStoreConnections.isEmpty()) item.destinationStoreConnections = null; }
		if (destinationOfDiModels != null && destinationOfDiModels.isEmpty()) destinationOfDiModels = null;
		return true;
	}
	public void removeDestinationOfDiModels() {
		if (destinationOfDiModels == null) return;
		// For each DiModel in a copy of the set, removes this connection from its
		// destinationStoreConnections and nulls that collection when it empties; only then is this
		// side dropped.
		for (MIRDiModel item : new ArrayList<MIRDiModel>(destinationOfDiModels.values())) { if (item.destinationStoreConnections != null) { item.destinationStoreConnections.remove(this); if (item.destinationStoreConnections.isEmpty()) item.destinationStoreConnections = null; } }
		destinationOfDiModels = null;
	}

	// Link SourceOfDiModel (2023) with DiModel, reverse SourceStoreConnection (2022)
	protected transient MIRObjectCollection<MIRDiModel> sourceOfDiModels = null;
	protected MIRObjectCollection<MIRDiModel> getSourceOfDiModelCollection() { sourceOfDiModels = MIRObjectCollections.get(sourceOfDiModels, MIRSdkCollection.Type.OBJECT); return sourceOfDiModels; }
	public SortedSet<MIRDiModel> getSourceOfDiModels() { return MIRObjectCollections.sortedSet(sourceOfDiModels); }
	public void addSourceOfDiModel(MIRDiModel child) { _addSourceOfDiModel(child, false, '/'); }
	public boolean addSourceOfDiModelUniqueName(MIRDiModel child) { return _addSourceOfDiModel(child, true, '/'); }
	public boolean addSourceOfDiModelUniqueName(MIRDiModel child, char separator) { return _addSourceOfDiModel(child, true, separator); }
	/**
	 * Same as _addDestinationOfDiModel, but for the source role. It fills sourceOfDiModels here
	 * and each DiModel's sourceStoreConnections.
	 */
	private boolean _addSourceOfDiModel(MIRDiModel child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "SourceOfDiModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "SourceOfDiModel"));
		boolean changed = false;
		if (sourceOfDiModels != null) {
			if (sourceOfDiModels.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "SourceOfDiModel"));
			if (!_allowName(sourceOfDiModels, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection", getPath(), "SourceOfDiModel", "Name", child.getPath()));
				child._rename(child._setUniqueName(sourceOfDiModels, separator));
				changed = true;
			}
		}
		getSourceOfDiModelCollection().add(child);
		child.getSourceStoreConnectionCollection().add(this);
		return changed;
	}
	public int getSourceOfDiModelCount() { return sourceOfDiModels == null ? 0 : sourceOfDiModels.size(); }
	public boolean containsSourceOfDiModel(MIRDiModel item) { return item != null && sourceOfDiModels != null && sourceOfDiModels.contains(item); }
	public MIRDiModel getSourceOfDiModel(String name) { return sourceOfDiModels == null ? null : sourceOfDiModels.get(name); }
	public Iterator<MIRDiModel> getSourceOfDiModelIterator() { return sourceOfDiModels == null ? MIRObjectCollections.<MIRDiModel>emptySet().iterator() : sourceOfDiModels.iterator(); }
	public boolean removeSourceOfDiModel(MIRDiModel item) {
		if (item == null || sourceOfDiModels == null || !sourceOfDiModels.remove(item)) return false;
		// Keeps the reverse end in step: the DiModel loses this connection and its emptied
		// collection is reset to null.
		if (item.sourceStoreConnections != null) { item.sourceStoreConnections.remove(this); if (item.sourceStoreConnections.isEmpty()) item.sourceStoreConnections = null; }
		if (sourceOfDiModels != null && sourceOfDiModels.isEmpty()) sourceOfDiModels = null;
		return true;
	}
	public void removeSourceOfDiModels() {
		if (sourceOfDiModels == null) return;
		// Unlinks this connection from every DiModel's sourceStoreConnections before the whole set
		// is discarded.
		for (MIRDiModel item : new ArrayList<MIRDiModel>(sourceOfDiModels.values())) { if (item.sourceStoreConnections != null) { item.sourceStoreConnections.remove(this); if (item.sourceStoreConnections.isEmpty()) item.sourceStoreConnections = null; } }
		sourceOfDiModels = null;
	}

	// Link ConnectionClassifier (2170) with ConnectionClassifier, reverse StoreConnection (2171)
	protected transient MIRObjectCollection<MIRConnectionClassifier> connectionClassifiers = null;
	protected MIRObjectCollection<MIRConnectionClassifier> getConnectionClassifierCollection() { connectionClassifiers = MIRObjectCollections.get(connectionClassifiers, MIRSdkCollection.Type.PHYSICAL_NAME); return connectionClassifiers; }
	public SortedSet<MIRConnectionClassifier> getConnectionClassifiers() { return MIRObjectCollections.sortedSet(connectionClassifiers); }
	public void addConnectionClassifier(MIRConnectionClassifier child) { _addConnectionClassifier(child, false, '/'); }
	public boolean addConnectionClassifierUniqueName(MIRConnectionClassifier child) { return _addConnectionClassifier(child, true, '/'); }
	public boolean addConnectionClassifierUniqueName(MIRConnectionClassifier child, char separator) { return _addConnectionClassifier(child, true, separator); }
	/**
	 * Follows the same order of checks and renaming as the other owned sets, with the classifier's
	 * hasStoreConnection as the back-reference and PHYSICAL_NAME as the collection type.
	 */
	private boolean _addConnectionClassifier(MIRConnectionClassifier child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "ConnectionClassifier"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "ConnectionClassifier"));
		if (child.hasStoreConnection != null && !child.hasStoreConnection._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionClassifier", "StoreConnection"));
		boolean changed = false;
		if (connectionClassifiers != null) {
			if (connectionClassifiers.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "ConnectionClassifier"));
			if (!_allowName(connectionClassifiers, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection", getPath(), "ConnectionClassifier", "Name", child.getPath()));
				child._rename(child._setUniqueName(connectionClassifiers, separator));
				changed = true;
			}
		}
		getConnectionClassifierCollection().add(child);
		child.hasStoreConnection = this;
		return changed;
	}
	public int getConnectionClassifierCount() { return connectionClassifiers == null ? 0 : connectionClassifiers.size(); }
	public boolean containsConnectionClassifier(MIRConnectionClassifier item) { return item != null && connectionClassifiers != null && connectionClassifiers.contains(item); }
	public MIRConnectionClassifier getConnectionClassifier(String name) { return connectionClassifiers == null ? null : connectionClassifiers.get(name); }
	public Iterator<MIRConnectionClassifier> getConnectionClassifierIterator() { return connectionClassifiers == null ? MIRObjectCollections.<MIRConnectionClassifier>emptySet().iterator() : connectionClassifiers.iterator(); }
	public boolean removeConnectionClassifier(MIRConnectionClassifier item) {
		if (item == null || connectionClassifiers == null || !connectionClassifiers.remove(item)) return false;
		item.hasStoreConnection = null;
		if (connectionClassifiers != null && connectionClassifiers.isEmpty()) connectionClassifiers = null;
		return true;
	}
	public void removeConnectionClassifiers() {
		if (connectionClassifiers == null) return;
		// Clears every classifier's back-reference from a copy of the values, then drops the
		// collection.
		for (MIRConnectionClassifier item : new ArrayList<MIRConnectionClassifier>(connectionClassifiers.values())) { item.hasStoreConnection = null; }
		connectionClassifiers = null;
	}

	/**
	 * Set at class initialisation by the builder below. Later calls return the cached instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent metaclass comes from MIRModelElement, and 216 matches getElementType.
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 216, "StoreConnection", false);
			// The four String attributes default to "", the same value their fields start with and
			// the setters substitute for null.
			new MIRMetaAttribute(metaClass, (short) 1516, "SystemType", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1517, "SystemMajorVersion", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1518, "SystemMinorVersion", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1519, "SystemReleaseVersion", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1520, "StoreType", "java.lang.Byte", null, Byte.valueOf((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 1521, "MatchingRule", "java.lang.Short", null, Short.valueOf((short) 0));
			// For every link declared here, the boolean is true when the link is held in a single
			// field and false when it is held in a collection. The last number repeats the reverse
			// link id from the comment above each field.
			new MIRMetaLink(metaClass, (short) 939, "ConnectionElement", false, (byte) 3, (short) 317, (short) 938);
			new MIRMetaLink(metaClass, (short) 966, "ConnectionNamespace", false, (byte) 3, (short) 321, (short) 965);
			new MIRMetaLink(metaClass, (short) 791, "ConnectionPackage", false, (byte) 3, (short) 215, (short) 792);
			new MIRMetaLink(metaClass, (short) 734, "DestinationOfMappingModel", true, (byte) 1, (short) 80, (short) 733);
			new MIRMetaLink(metaClass, (short) 736, "SourceOfMappingModel", true, (byte) 1, (short) 80, (short) 735);
			new MIRMetaLink(metaClass, (short) 2005, "Model", true, (byte) 2, (short) 218, (short) 2004);
			new MIRMetaLink(metaClass, (short) 2021, "DestinationOfDiModel", false, (byte) 1, (short) 258, (short) 2020);
			new MIRMetaLink(metaClass, (short) 2023, "SourceOfDiModel", false, (byte) 1, (short) 258, (short) 2022);
			new MIRMetaLink(metaClass, (short) 2170, "ConnectionClassifier", false, (byte) 3, (short) 342, (short) 2171);
		}
		return metaClass;
	}
	/**
	 * Every instance returns the one shared static metaclass.
	 */
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
