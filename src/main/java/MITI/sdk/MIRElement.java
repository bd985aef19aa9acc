/*
 * Represents a model element with five descriptive attributes and seven links to other model
 * objects. Each link is stored on both ends, and the two ends are kept in step by writing straight
 * into the other object's field or collection rather than calling its public add method. A to-many
 * end stays null until its first add and goes back to null when it empties, so every reader treats
 * null as empty. Adding into a to-many end can check the child's name against the names already in
 * that collection, then either reject the child or rename it. A static meta class describes the
 * attributes and links by numeric id.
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

/** Generated model class Element (element type 0). */
@SuppressWarnings("unused")
public class MIRElement extends MIRModelObject
{
	public MIRElement() { }
	/**
	 * Copies from another element through setFrom, so it copies whatever setFrom and its
	 * superclasses copy.
	 */
	public MIRElement(MIRElement source) { setFrom(source); }
	/**
	 * Produces a copy through the copy constructor; in this class's part of setFrom, only the five
	 * attributes are copied and none of the link fields.
	 */
	@Override
	public Object clone() { return new MIRElement(this); }
	/**
	 * Type 0 is what setFrom tests with isInstanceOf, and what MIRElementMap's meta links give as
	 * the type at their far end.
	 */
	@Override
	public short getElementType() { return 0; }
	/**
	 * Runs the superclass copy first, then copies this class's attributes only when the source is
	 * of type 0, so a source of another type keeps just the inherited state.
	 */
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The casts below depend on this test: a source that reports type 0 is treated as a
		// MIRElement.
		if (source.isInstanceOf((short) 0)) {
			setDescription(((MIRElement) source).getDescription());
			setComment(((MIRElement) source).getComment());
			setNativeId(((MIRElement) source).getNativeId());
			setStereotype(((MIRElement) source).getStereotype());
			setCreationTime(((MIRElement) source).getCreationTime());
		}
	}
	/**
	 * Returns false for null, and also when any of the five attributes differs, before the
	 * superclass comparison runs.
	 */
	public boolean isSimilar(MIRElement source) {
		if (source == null) return false;
		// The string fields are compared with equals directly because their setters never store
		// null; CreationTime can be set to null, so it goes through Objects.equals.
		if (!this.aDescription.equals(source.aDescription) || !this.aComment.equals(source.aComment) || !this.aNativeId.equals(source.aNativeId) || !this.aStereotype.equals(source.aStereotype) || !java.util.Objects.equals(this.aCreationTime, source.aCreationTime)) return false;
		return super.isSimilar(source);
	}
	/**
	 * The owning connection element can look up its defined elements by name, so the entry is
	 * moved from oldName before the superclass finishes the rename.
	 */
	@Override
	protected void _rename(String oldName) {
		if (hasDefinedByConnectionElement != null && hasDefinedByConnectionElement.definedElements != null) hasDefinedByConnectionElement.definedElements.rename(this, oldName);
		super._rename(oldName);
	}

	/**
	 * Transient fields are left out of Java serialization; this setter and the three below store
	 * null as an empty string.
	 */
	protected transient String aDescription = "";
	public void setDescription(String value) { aDescription = value == null ? "" : value; }
	public String getDescription() { return aDescription; }

	protected transient String aComment = "";
	public void setComment(String value) { aComment = value == null ? "" : value; }
	public String getComment() { return aComment; }

	protected transient String aNativeId = "";
	public void setNativeId(String value) { aNativeId = value == null ? "" : value; }
	public String getNativeId() { return aNativeId; }

	protected transient String aStereotype = "";
	public void setStereotype(String value) { aStereotype = value == null ? "" : value; }
	public String getStereotype() { return aStereotype; }

	/**
	 * Starts as a fresh MIRDate, but the setter stores null as it is given.
	 */
	protected transient MIRDate aCreationTime = new MIRDate();
	public void setCreationTime(MIRDate value) { aCreationTime = value; }
	public MIRDate getCreationTime() { return aCreationTime; }

	// Link DefinedByConnectionElement (1035) with ConnectionElement, reverse DefinedElement (1034)
	protected transient MIRConnectionElement hasDefinedByConnectionElement = null;
	/**
	 * To-one link. It throws on null, on this object, on the element already held and on any other
	 * element once one is set, so an existing link must be removed before a new one is added.
	 */
	public void addDefinedByConnectionElement(MIRConnectionElement child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "DefinedByConnectionElement"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "DefinedByConnectionElement"));
		if (hasDefinedByConnectionElement != null) {
			if (hasDefinedByConnectionElement._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "DefinedByConnectionElement"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Element", "DefinedByConnectionElement"));
		}
		// Sets this end, then writes into the connection element's collection directly, without
		// any name check.
		hasDefinedByConnectionElement = child;
		child.getDefinedElementCollection().add(this);
	}
	public MIRConnectionElement getDefinedByConnectionElement() { return hasDefinedByConnectionElement; }
	/**
	 * Returns false when nothing is linked; otherwise it takes this element out of the connection
	 * element's collection, drops that collection once it is empty, and clears the field.
	 */
	public boolean removeDefinedByConnectionElement() {
		if (hasDefinedByConnectionElement == null) return false;
		if (hasDefinedByConnectionElement.definedElements != null) { hasDefinedByConnectionElement.definedElements.remove(this); if (hasDefinedByConnectionElement.definedElements.isEmpty()) hasDefinedByConnectionElement.definedElements = null; }
		hasDefinedByConnectionElement = null;
		return true;
	}

	// Link ReferencedByElementNamePart (281) with ElementNamePart, reverse ReferencedElement (283)
	protected transient MIRObjectCollection<MIRElementNamePart> referencedByElementNameParts = null;
	/**
	 * Stores the result of MIRObjectCollections.get back into the field, so later adds reuse it;
	 * the element name part end calls this to add the reverse entry.
	 */
	protected MIRObjectCollection<MIRElementNamePart> getReferencedByElementNamePartCollection() { referencedByElementNameParts = MIRObjectCollections.get(referencedByElementNameParts, MIRSdkCollection.Type.OBJECT); return referencedByElementNameParts; }
	/**
	 * Passes the field straight through, even when it is null because nothing is linked.
	 */
	public SortedSet<MIRElementNamePart> getReferencedByElementNameParts() { return MIRObjectCollections.sortedSet(referencedByElementNameParts); }
	/**
	 * Uses '/' as the separator and ignores the rename flag, so a name clash throws.
	 */
	public void addReferencedByElementNamePart(MIRElementNamePart child) { _addReferencedByElementNamePart(child, false, '/'); }
	/**
	 * Returns true only when the child had to be renamed to fit into the collection.
	 */
	public boolean addReferencedByElementNamePartUniqueName(MIRElementNamePart child) { return _addReferencedByElementNamePart(child, true, '/'); }
	public boolean addReferencedByElementNamePartUniqueName(MIRElementNamePart child, char separator) { return _addReferencedByElementNamePart(child, true, separator); }
	/**
	 * Runs the checks in order: null, self, duplicate, name clash. Then it adds the child here and
	 * this element to the child's referenced elements; the link is many-to-many, so the child may
	 * belong to other elements too.
	 */
	private boolean _addReferencedByElementNamePart(MIRElementNamePart child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "ReferencedByElementNamePart"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "ReferencedByElementNamePart"));
		boolean changed = false;
		// A null collection means no names are taken yet, so the duplicate and name checks run
		// only once the collection exists.
		if (referencedByElementNameParts != null) {
			if (referencedByElementNameParts.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "ReferencedByElementNamePart"));
			// A false result from _allowName is handled as a name clash: without the unique flag
			// it throws NAME_COLLISION, quoting both paths.
			if (!_allowName(referencedByElementNameParts, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Element", getPath(), "ReferencedByElementNamePart", "Name", child.getPath()));
				// The value from _setUniqueName is handed to the child's _rename as its oldName
				// parameter, and changed becomes the method's return value. For example, adding a
				// second part with a name already in the collection through
				// addReferencedByElementNamePartUniqueName renames it and returns true, while
				// addReferencedByElementNamePart throws.
				child._rename(child._setUniqueName(referencedByElementNameParts, separator));
				changed = true;
			}
		}
		// Both ends are written only after every check has passed, so a thrown check leaves
		// neither end changed.
		getReferencedByElementNamePartCollection().add(child);
		child.getReferencedElementCollection().add(this);
		return changed;
	}
	/**
	 * Zero when the collection is null, which is both the state before the first add and the state
	 * after the last remove.
	 */
	public int getReferencedByElementNamePartCount() { return referencedByElementNameParts == null ? 0 : referencedByElementNameParts.size(); }
	public boolean containsReferencedByElementNamePart(MIRElementNamePart item) { return item != null && referencedByElementNameParts != null && referencedByElementNameParts.contains(item); }
	/**
	 * Returns null when no collection exists; otherwise the collection's get decides what a name
	 * matches.
	 */
	public MIRElementNamePart getReferencedByElementNamePart(String name) { return referencedByElementNameParts == null ? null : referencedByElementNameParts.get(name); }
	public Iterator<MIRElementNamePart> getReferencedByElementNamePartIterator() { return referencedByElementNameParts == null ? MIRObjectCollections.<MIRElementNamePart>emptySet().iterator() : referencedByElementNameParts.iterator(); }
	/**
	 * Returns false for null, when nothing is linked, or when the item is not in the collection.
	 * Otherwise it removes both ends and nulls any collection that became empty.
	 */
	public boolean removeReferencedByElementNamePart(MIRElementNamePart item) {
		if (item == null || referencedByElementNameParts == null || !referencedByElementNameParts.remove(item)) return false;
		if (item.referencedElements != null) { item.referencedElements.remove(this); if (item.referencedElements.isEmpty()) item.referencedElements = null; }
		// Resets an empty collection to null so the null-means-empty rule holds for the next add.
		if (referencedByElementNameParts != null && referencedByElementNameParts.isEmpty()) referencedByElementNameParts = null;
		return true;
	}
	/**
	 * Clears the reverse entries first, then drops this whole collection in one step.
	 */
	public void removeReferencedByElementNameParts() {
		if (referencedByElementNameParts == null) return;
		// Walks a snapshot of the values and removes this element from each part's referenced
		// elements, dropping a part's collection once it is empty.
		for (MIRElementNamePart item : new ArrayList<MIRElementNamePart>(referencedByElementNameParts.values())) { if (item.referencedElements != null) { item.referencedElements.remove(this); if (item.referencedElements.isEmpty()) item.referencedElements = null; } }
		referencedByElementNameParts = null;
	}

	// Link ElementNode (303) with ElementNode, reverse Element (284)
	protected transient MIRObjectCollection<MIRElementNode> elementNodes = null;
	protected MIRObjectCollection<MIRElementNode> getElementNodeCollection() { elementNodes = MIRObjectCollections.get(elementNodes, MIRSdkCollection.Type.OBJECT); return elementNodes; }
	public SortedSet<MIRElementNode> getElementNodes() { return MIRObjectCollections.sortedSet(elementNodes); }
	public void addElementNode(MIRElementNode child) { _addElementNode(child, false, '/'); }
	public boolean addElementNodeUniqueName(MIRElementNode child) { return _addElementNode(child, true, '/'); }
	public boolean addElementNodeUniqueName(MIRElementNode child, char separator) { return _addElementNode(child, true, separator); }
	/**
	 * The element node end holds one element in hasElement, so besides the usual checks a node
	 * already owned by a different element is rejected with ALREADY_LINKED.
	 */
	private boolean _addElementNode(MIRElementNode child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "ElementNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "ElementNode"));
		// A node whose hasElement is already this element passes this check, but the contains test
		// below still stops a repeat add.
		if (child.hasElement != null && !child.hasElement._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNode", "Element"));
		boolean changed = false;
		if (elementNodes != null) {
			if (elementNodes.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "ElementNode"));
			if (!_allowName(elementNodes, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Element", getPath(), "ElementNode", "Name", child.getPath()));
				child._rename(child._setUniqueName(elementNodes, separator));
				changed = true;
			}
		}
		getElementNodeCollection().add(child);
		// Sets the node's to-one field directly; the node's own add method is not called.
		child.hasElement = this;
		return changed;
	}
	public int getElementNodeCount() { return elementNodes == null ? 0 : elementNodes.size(); }
	public boolean containsElementNode(MIRElementNode item) { return item != null && elementNodes != null && elementNodes.contains(item); }
	public MIRElementNode getElementNode(String name) { return elementNodes == null ? null : elementNodes.get(name); }
	public Iterator<MIRElementNode> getElementNodeIterator() { return elementNodes == null ? MIRObjectCollections.<MIRElementNode>emptySet().iterator() : elementNodes.iterator(); }
	/**
	 * Returns a new sorted list, so sorting it leaves the collection's order untouched; with no
	 * nodes it returns MIRObjectCollections.emptyList.
	 */
	public List<MIRElementNode> getElementNodeByPosition() {
		if (elementNodes == null) return MIRObjectCollections.<MIRElementNode>emptyList();
		List<MIRElementNode> ret = new ArrayList<MIRElementNode>(elementNodes.values());
		MIRObjectCollections.<MIRElementNode>sort(ret, MIRExpressionNode.ByPosition);
		return ret;
	}
	/**
	 * The node holds a single back reference, so removing one node only needs to clear its
	 * hasElement.
	 */
	public boolean removeElementNode(MIRElementNode item) {
		if (item == null || elementNodes == null || !elementNodes.remove(item)) return false;
		item.hasElement = null;
		if (elementNodes != null && elementNodes.isEmpty()) elementNodes = null;
		return true;
	}
	/**
	 * Leaves every former node with a null hasElement, then drops the collection.
	 */
	public void removeElementNodes() {
		if (elementNodes == null) return;
		for (MIRElementNode item : new ArrayList<MIRElementNode>(elementNodes.values())) { item.hasElement = null; }
		elementNodes = null;
	}

	// Link ReferencedByOperationNode (2047) with OperationNode, reverse ReferencedElement (2046)
	protected transient MIRObjectCollection<MIROperationNode> referencedByOperationNodes = null;
	/**
	 * Same lazy pattern as the other collections; the operation node end calls this to add its
	 * reverse entry.
	 */
	protected MIRObjectCollection<MIROperationNode> getReferencedByOperationNodeCollection() { referencedByOperationNodes = MIRObjectCollections.get(referencedByOperationNodes, MIRSdkCollection.Type.OBJECT); return referencedByOperationNodes; }
	public SortedSet<MIROperationNode> getReferencedByOperationNodes() { return MIRObjectCollections.sortedSet(referencedByOperationNodes); }
	public void addReferencedByOperationNode(MIROperationNode child) { _addReferencedByOperationNode(child, false, '/'); }
	public boolean addReferencedByOperationNodeUniqueName(MIROperationNode child) { return _addReferencedByOperationNode(child, true, '/'); }
	public boolean addReferencedByOperationNodeUniqueName(MIROperationNode child, char separator) { return _addReferencedByOperationNode(child, true, separator); }
	/**
	 * Same checks and rename rule as the element name part link; the operation node keeps its own
	 * referenced elements collection, which may hold other elements too.
	 */
	private boolean _addReferencedByOperationNode(MIROperationNode child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "ReferencedByOperationNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "ReferencedByOperationNode"));
		boolean changed = false;
		if (referencedByOperationNodes != null) {
			if (referencedByOperationNodes.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "ReferencedByOperationNode"));
			if (!_allowName(referencedByOperationNodes, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Element", getPath(), "ReferencedByOperationNode", "Name", child.getPath()));
				child._rename(child._setUniqueName(referencedByOperationNodes, separator));
				changed = true;
			}
		}
		getReferencedByOperationNodeCollection().add(child);
		child.getReferencedElementCollection().add(this);
		return changed;
	}
	public int getReferencedByOperationNodeCount() { return referencedByOperationNodes == null ? 0 : referencedByOperationNodes.size(); }
	public boolean containsReferencedByOperationNode(MIROperationNode item) { return item != null && referencedByOperationNodes != null && referencedByOperationNodes.contains(item); }
	public MIROperationNode getReferencedByOperationNode(String name) { return referencedByOperationNodes == null ? null : referencedByOperationNodes.get(name); }
	public Iterator<MIROperationNode> getReferencedByOperationNodeIterator() { return referencedByOperationNodes == null ? MIRObjectCollections.<MIROperationNode>emptySet().iterator() : referencedByOperationNodes.iterator(); }
	/**
	 * Same copy-then-sort approach as getElementNodeByPosition, using MIRExpressionNode.ByPosition
	 * to order operation nodes.
	 */
	public List<MIROperationNode> getReferencedByOperationNodeByPosition() {
		if (referencedByOperationNodes == null) return MIRObjectCollections.<MIROperationNode>emptyList();
		List<MIROperationNode> ret = new ArrayList<MIROperationNode>(referencedByOperationNodes.values());
		MIRObjectCollections.<MIROperationNode>sort(ret, MIRExpressionNode.ByPosition);
		return ret;
	}
	/**
	 * Clears this element from the node's referenced elements and nulls that collection when it
	 * empties, so the node's own count reads zero.
	 */
	public boolean removeReferencedByOperationNode(MIROperationNode item) {
		if (item == null || referencedByOperationNodes == null || !referencedByOperationNodes.remove(item)) return false;
		if (item.referencedElements != null) { item.referencedElements.remove(this); if (item.referencedElements.isEmpty()) item.referencedElements = null; }
		if (referencedByOperationNodes != null && referencedByOperationNodes.isEmpty()) referencedByOperationNodes = null;
		return true;
	}
	/**
	 * Only the reverse collections are changed inside the loop; this element's collection is
	 * dropped afterwards as a whole.
	 */
	public void removeReferencedByOperationNodes() {
		if (referencedByOperationNodes == null) return;
		for (MIROperationNode item : new ArrayList<MIROperationNode>(referencedByOperationNodes.values())) { if (item.referencedElements != null) { item.referencedElements.remove(this); if (item.referencedElements.isEmpty()) item.referencedElements = null; } }
		referencedByOperationNodes = null;
	}

	// Link UsesUsedParameter (2076) with UsedParameter, reverse UsedByElement (2077)
	protected transient MIRObjectCollection<MIRUsedParameter> usesUsedParameters = null;
	/**
	 * Written into by the used parameter end when it adds the reverse entry.
	 */
	protected MIRObjectCollection<MIRUsedParameter> getUsesUsedParameterCollection() { usesUsedParameters = MIRObjectCollections.get(usesUsedParameters, MIRSdkCollection.Type.OBJECT); return usesUsedParameters; }
	public SortedSet<MIRUsedParameter> getUsesUsedParameters() { return MIRObjectCollections.sortedSet(usesUsedParameters); }
	public void addUsesUsedParameter(MIRUsedParameter child) { _addUsesUsedParameter(child, false, '/'); }
	public boolean addUsesUsedParameterUniqueName(MIRUsedParameter child) { return _addUsesUsedParameter(child, true, '/'); }
	public boolean addUsesUsedParameterUniqueName(MIRUsedParameter child, char separator) { return _addUsesUsedParameter(child, true, separator); }
	/**
	 * Many-to-many link: the parameter's usedByElements may hold several elements, so there is no
	 * ALREADY_LINKED check here.
	 */
	private boolean _addUsesUsedParameter(MIRUsedParameter child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "UsesUsedParameter"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "UsesUsedParameter"));
		boolean changed = false;
		if (usesUsedParameters != null) {
			if (usesUsedParameters.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "UsesUsedParameter"));
			if (!_allowName(usesUsedParameters, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Element", getPath(), "UsesUsedParameter", "Name", child.getPath()));
				child._rename(child._setUniqueName(usesUsedParameters, separator));
				changed = true;
			}
		}
		getUsesUsedParameterCollection().add(child);
		child.getUsedByElementCollection().add(this);
		return changed;
	}
	public int getUsesUsedParameterCount() { return usesUsedParameters == null ? 0 : usesUsedParameters.size(); }
	public boolean containsUsesUsedParameter(MIRUsedParameter item) { return item != null && usesUsedParameters != null && usesUsedParameters.contains(item); }
	public MIRUsedParameter getUsesUsedParameter(String name) { return usesUsedParameters == null ? null : usesUsedParameters.get(name); }
	public Iterator<MIRUsedParameter> getUsesUsedParameterIterator() { return usesUsedParameters == null ? MIRObjectCollections.<MIRUsedParameter>emptySet().iterator() : usesUsedParameters.iterator(); }
	/**
	 * Returns true only when the parameter was actually in this element's collection.
	 */
	public boolean removeUsesUsedParameter(MIRUsedParameter item) {
		if (item == null || usesUsedParameters == null || !usesUsedParameters.remove(item)) return false;
		if (item.usedByElements != null) { item.usedByElements.remove(this); if (item.usedByElements.isEmpty()) item.usedByElements = null; }
		if (usesUsedParameters != null && usesUsedParameters.isEmpty()) usesUsedParameters = null;
		return true;
	}
	/**
	 * Afterwards getUsesUsedParameterCount returns zero and each former parameter no longer lists
	 * this element.
	 */
	public void removeUsesUsedParameters() {
		if (usesUsedParameters == null) return;
		for (MIRUsedParameter item : new ArrayList<MIRUsedParameter>(usesUsedParameters.values())) { if (item.usedByElements != null) { item.usedByElements.remove(this); if (item.usedByElements.isEmpty()) item.usedByElements = null; } }
		usesUsedParameters = null;
	}

	// Link ClientOfElementMap (2123) with ElementMap, reverse ClientElement (2122)
	protected transient MIRObjectCollection<MIRElementMap> clientOfElementMaps = null;
	protected MIRObjectCollection<MIRElementMap> getClientOfElementMapCollection() { clientOfElementMaps = MIRObjectCollections.get(clientOfElementMaps, MIRSdkCollection.Type.OBJECT); return clientOfElementMaps; }
	public SortedSet<MIRElementMap> getClientOfElementMaps() { return MIRObjectCollections.sortedSet(clientOfElementMaps); }
	public void addClientOfElementMap(MIRElementMap child) { _addClientOfElementMap(child, false, '/'); }
	public boolean addClientOfElementMapUniqueName(MIRElementMap child) { return _addClientOfElementMap(child, true, '/'); }
	public boolean addClientOfElementMapUniqueName(MIRElementMap child, char separator) { return _addClientOfElementMap(child, true, separator); }
	/**
	 * The map end is to-one (MIRElementMap.hasClientElement), so a map already serving another
	 * element as client is rejected; this mirrors MIRElementMap.addClientElement, which writes
	 * this collection from the other side.
	 */
	private boolean _addClientOfElementMap(MIRElementMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "ClientOfElementMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "ClientOfElementMap"));
		// A map whose client is already this element passes here, and a repeat add is then caught
		// by contains.
		if (child.hasClientElement != null && !child.hasClientElement._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementMap", "ClientElement"));
		boolean changed = false;
		if (clientOfElementMaps != null) {
			if (clientOfElementMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "ClientOfElementMap"));
			if (!_allowName(clientOfElementMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Element", getPath(), "ClientOfElementMap", "Name", child.getPath()));
				child._rename(child._setUniqueName(clientOfElementMaps, separator));
				changed = true;
			}
		}
		getClientOfElementMapCollection().add(child);
		// Sets the map's field directly, as MIRElementMap.addClientElement adds into
		// clientOfElementMaps directly from its side.
		child.hasClientElement = this;
		return changed;
	}
	public int getClientOfElementMapCount() { return clientOfElementMaps == null ? 0 : clientOfElementMaps.size(); }
	public boolean containsClientOfElementMap(MIRElementMap item) { return item != null && clientOfElementMaps != null && clientOfElementMaps.contains(item); }
	public MIRElementMap getClientOfElementMap(String name) { return clientOfElementMaps == null ? null : clientOfElementMaps.get(name); }
	public Iterator<MIRElementMap> getClientOfElementMapIterator() { return clientOfElementMaps == null ? MIRObjectCollections.<MIRElementMap>emptySet().iterator() : clientOfElementMaps.iterator(); }
	/**
	 * Clearing hasClientElement makes MIRElementMap.getClientElement return null for this map.
	 */
	public boolean removeClientOfElementMap(MIRElementMap item) {
		if (item == null || clientOfElementMaps == null || !clientOfElementMaps.remove(item)) return false;
		item.hasClientElement = null;
		if (clientOfElementMaps != null && clientOfElementMaps.isEmpty()) clientOfElementMaps = null;
		return true;
	}
	/**
	 * Leaves each former map without a client element, so each one can take a new client through
	 * addClientElement.
	 */
	public void removeClientOfElementMaps() {
		if (clientOfElementMaps == null) return;
		for (MIRElementMap item : new ArrayList<MIRElementMap>(clientOfElementMaps.values())) { item.hasClientElement = null; }
		clientOfElementMaps = null;
	}

	// Link SupplierOfElementMap (2125) with ElementMap, reverse SupplierElement (2124)
	protected transient MIRObjectCollection<MIRElementMap> supplierOfElementMaps = null;
	protected MIRObjectCollection<MIRElementMap> getSupplierOfElementMapCollection() { supplierOfElementMaps = MIRObjectCollections.get(supplierOfElementMaps, MIRSdkCollection.Type.OBJECT); return supplierOfElementMaps; }
	public SortedSet<MIRElementMap> getSupplierOfElementMaps() { return MIRObjectCollections.sortedSet(supplierOfElementMaps); }
	public void addSupplierOfElementMap(MIRElementMap child) { _addSupplierOfElementMap(child, false, '/'); }
	public boolean addSupplierOfElementMapUniqueName(MIRElementMap child) { return _addSupplierOfElementMap(child, true, '/'); }
	public boolean addSupplierOfElementMapUniqueName(MIRElementMap child, char separator) { return _addSupplierOfElementMap(child, true, separator); }
	/**
	 * Many-to-many link: a map may list several supplier elements, so only duplicate and name
	 * checks apply, not ALREADY_LINKED.
	 */
	private boolean _addSupplierOfElementMap(MIRElementMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Element", "SupplierOfElementMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Element", "SupplierOfElementMap"));
		boolean changed = false;
		if (supplierOfElementMaps != null) {
			if (supplierOfElementMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Element", "SupplierOfElementMap"));
			if (!_allowName(supplierOfElementMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Element", getPath(), "SupplierOfElementMap", "Name", child.getPath()));
				child._rename(child._setUniqueName(supplierOfElementMaps, separator));
				changed = true;
			}
		}
		getSupplierOfElementMapCollection().add(child);
		// Adds this element into the map's supplierElements, which MIRElementMap names by element,
		// so the matching removal is MIRElementMap.removeSupplierElement.
		child.getSupplierElementCollection().add(this);
		return changed;
	}
	public int getSupplierOfElementMapCount() { return supplierOfElementMaps == null ? 0 : supplierOfElementMaps.size(); }
	public boolean containsSupplierOfElementMap(MIRElementMap item) { return item != null && supplierOfElementMaps != null && supplierOfElementMaps.contains(item); }
	public MIRElementMap getSupplierOfElementMap(String name) { return supplierOfElementMaps == null ? null : supplierOfElementMaps.get(name); }
	public Iterator<MIRElementMap> getSupplierOfElementMapIterator() { return supplierOfElementMaps == null ? MIRObjectCollections.<MIRElementMap>emptySet().iterator() : supplierOfElementMaps.iterator(); }
	/**
	 * Removes this element from the map's supplierElements and nulls that collection once empty,
	 * keeping the map's count at zero.
	 */
	public boolean removeSupplierOfElementMap(MIRElementMap item) {
		if (item == null || supplierOfElementMaps == null || !supplierOfElementMaps.remove(item)) return false;
		if (item.supplierElements != null) { item.supplierElements.remove(this); if (item.supplierElements.isEmpty()) item.supplierElements = null; }
		if (supplierOfElementMaps != null && supplierOfElementMaps.isEmpty()) supplierOfElementMaps = null;
		return true;
	}
	/**
	 * After this, each former map's getSupplierElementCount drops by one or to zero.
	 */
	public void removeSupplierOfElementMaps() {
		if (supplierOfElementMaps == null) return;
		for (MIRElementMap item : new ArrayList<MIRElementMap>(supplierOfElementMaps.values())) { if (item.supplierElements != null) { item.supplierElements.remove(this); if (item.supplierElements.isEmpty()) item.supplierElements = null; } }
		supplierOfElementMaps = null;
	}

	/**
	 * Filled while the class initializes; if staticGetMetaClass runs earlier, this initializer
	 * just stores the instance that already exists.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	/**
	 * Builds the description once and returns the same instance on later calls; the parent
	 * description comes from MIRModelObject first.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The attribute and link objects built below are not stored here; each receives
			// metaClass as its owner.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 0, "Element", true);
			new MIRMetaAttribute(metaClass, (short) 1502, "Description", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1503, "Comment", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1504, "NativeId", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1505, "Stereotype", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1506, "CreationTime", "MITI.sdk.MIRDate", null, null);
			// The id pairs match the link comments above; for example, ClientOfElementMap 2123
			// names reverse 2122, which MIRElementMap registers as ClientElement with reverse
			// 2123. Type 316 is MIRElementMap's getElementType value.
			new MIRMetaLink(metaClass, (short) 1035, "DefinedByConnectionElement", true, (byte) 1, (short) 317, (short) 1034);
			new MIRMetaLink(metaClass, (short) 281, "ReferencedByElementNamePart", false, (byte) 0, (short) 110, (short) 283);
			new MIRMetaLink(metaClass, (short) 303, "ElementNode", false, (byte) 0, (short) 111, (short) 284);
			new MIRMetaLink(metaClass, (short) 2047, "ReferencedByOperationNode", false, (byte) 1, (short) 114, (short) 2046);
			new MIRMetaLink(metaClass, (short) 2076, "UsesUsedParameter", false, (byte) 0, (short) 281, (short) 2077);
			new MIRMetaLink(metaClass, (short) 2123, "ClientOfElementMap", false, (byte) 1, (short) 316, (short) 2122);
			new MIRMetaLink(metaClass, (short) 2125, "SupplierOfElementMap", false, (byte) 1, (short) 316, (short) 2124);
		}
		return metaClass;
	}
	/**
	 * Every instance returns the one shared static description.
	 */
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
