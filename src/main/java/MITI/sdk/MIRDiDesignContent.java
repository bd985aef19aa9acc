/*
 * Models design content with an executable flag and several relationships: runtime contents that
 * point back to it, runtime contents it executes, embeddings in which it is client or supplier,
 * and a parameter relation between design contents in both directions. Each collection is created
 * on first add and set back to null once emptied, so counts, name lookups and iterators treat null
 * as empty. Add methods validate first and then update both sides of the link. Remove methods
 * clear the partner's reverse field or take this object out of the partner's reverse collection.
 * The executed link is many-to-many; each of the others has a single reference on one side.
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

/** Generated model class DiDesignContent (element type 278). */
@SuppressWarnings("unused")
public class MIRDiDesignContent extends MIRStoreContent
{
	public MIRDiDesignContent() { }
	public MIRDiDesignContent(MIRDiDesignContent source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDiDesignContent(this); }
	@Override
	public short getElementType() { return 278; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Only the executable flag is copied, and only when the source is itself a
		// DiDesignContent; this override copies no links.
		if (source.isInstanceOf((short) 278)) {
			setExecutable(((MIRDiDesignContent) source).getExecutable());
		}
	}
	public boolean isSimilar(MIRDiDesignContent source) {
		if (source == null) return false;
		// The flag is compared before delegating, so contents that differ only in it are not
		// similar.
		if (this.aExecutable != source.aExecutable) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		// Gives the parameter owner's collection the old name so it re-keys this content before
		// the inherited rename runs.
		if (hasParameterDiDesignContent != null && hasParameterDiDesignContent.parameterOfDiDesignContents != null) hasParameterDiDesignContent.parameterOfDiDesignContents.rename(this, oldName);
		super._rename(oldName);
	}

	/**
	 * Defaults to false, matching the Boolean.FALSE default registered for attribute 1533.
	 */
	protected transient boolean aExecutable = false;
	public void setExecutable(boolean value) { aExecutable = value; }
	public boolean getExecutable() { return aExecutable; }

	// Link DiRuntimeContent (2050) with DiRuntimeContent, reverse DiDesignContent (2051)
	protected transient MIRObjectCollection<MIRDiRuntimeContent> diRuntimeContents = null;
	/**
	 * Creates the collection lazily; add paths go through here while readers test the field for
	 * null.
	 */
	protected MIRObjectCollection<MIRDiRuntimeContent> getDiRuntimeContentCollection() { diRuntimeContents = MIRObjectCollections.get(diRuntimeContents, MIRSdkCollection.Type.OBJECT); return diRuntimeContents; }
	public SortedSet<MIRDiRuntimeContent> getDiRuntimeContents() { return MIRObjectCollections.sortedSet(diRuntimeContents); }
	/**
	 * The plain add ignores the rename flag and throws on a name clash. The UniqueName forms
	 * rename the child instead and report whether they did, using '/' as the separator unless one
	 * is given.
	 */
	public void addDiRuntimeContent(MIRDiRuntimeContent child) { _addDiRuntimeContent(child, false, '/'); }
	public boolean addDiRuntimeContentUniqueName(MIRDiRuntimeContent child) { return _addDiRuntimeContent(child, true, '/'); }
	public boolean addDiRuntimeContentUniqueName(MIRDiRuntimeContent child, char separator) { return _addDiRuntimeContent(child, true, separator); }
	/**
	 * Throws on a null child, on this content itself, on a runtime content already held by another
	 * design content, or on one already in the set. On a name clash it throws unless unique is
	 * true. In that case _setUniqueName renames the child, its returned old name is passed to
	 * _rename so owning collections re-key it, and the method returns true. With no collection
	 * yet, the duplicate and name checks are skipped.
	 */
	private boolean _addDiRuntimeContent(MIRDiRuntimeContent child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "DiRuntimeContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "DiRuntimeContent"));
		if (child.hasDiDesignContent != null && !child.hasDiDesignContent._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiRuntimeContent", "DiDesignContent"));
		boolean changed = false;
		if (diRuntimeContents != null) {
			if (diRuntimeContents.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "DiRuntimeContent"));
			if (!_allowName(diRuntimeContents, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiDesignContent", getPath(), "DiRuntimeContent", "Name", child.getPath()));
				child._rename(child._setUniqueName(diRuntimeContents, separator));
				changed = true;
			}
		}
		getDiRuntimeContentCollection().add(child);
		// The back reference is set last, so any earlier throw leaves both sides as they were.
		child.hasDiDesignContent = this;
		return changed;
	}
	/**
	 * Count, contains, name lookup and iterator all treat a null set as empty; a name lookup then
	 * returns null.
	 */
	public int getDiRuntimeContentCount() { return diRuntimeContents == null ? 0 : diRuntimeContents.size(); }
	public boolean containsDiRuntimeContent(MIRDiRuntimeContent item) { return item != null && diRuntimeContents != null && diRuntimeContents.contains(item); }
	public MIRDiRuntimeContent getDiRuntimeContent(String name) { return diRuntimeContents == null ? null : diRuntimeContents.get(name); }
	public Iterator<MIRDiRuntimeContent> getDiRuntimeContentIterator() { return diRuntimeContents == null ? MIRObjectCollections.<MIRDiRuntimeContent>emptySet().iterator() : diRuntimeContents.iterator(); }
	public boolean removeDiRuntimeContent(MIRDiRuntimeContent item) {
		// Returns false when the item is null, the set does not exist, or the item was not in it;
		// in each case nothing changes.
		if (item == null || diRuntimeContents == null || !diRuntimeContents.remove(item)) return false;
		item.hasDiDesignContent = null;
		// An emptied set goes back to null, so the next add creates a fresh one.
		if (diRuntimeContents != null && diRuntimeContents.isEmpty()) diRuntimeContents = null;
		return true;
	}
	public void removeDiRuntimeContents() {
		if (diRuntimeContents == null) return;
		// Iterates a copy of the values and clears each runtime content's back reference before
		// the set is dropped.
		for (MIRDiRuntimeContent item : new ArrayList<MIRDiRuntimeContent>(diRuntimeContents.values())) { item.hasDiDesignContent = null; }
		diRuntimeContents = null;
	}

	// Link ExecutedDiRuntimeContent (2052) with DiRuntimeContent, reverse ExecutedByDiDesignContent (2053)
	protected transient MIRObjectCollection<MIRDiRuntimeContent> executedDiRuntimeContents = null;
	protected MIRObjectCollection<MIRDiRuntimeContent> getExecutedDiRuntimeContentCollection() { executedDiRuntimeContents = MIRObjectCollections.get(executedDiRuntimeContents, MIRSdkCollection.Type.OBJECT); return executedDiRuntimeContents; }
	public SortedSet<MIRDiRuntimeContent> getExecutedDiRuntimeContents() { return MIRObjectCollections.sortedSet(executedDiRuntimeContents); }
	public void addExecutedDiRuntimeContent(MIRDiRuntimeContent child) { _addExecutedDiRuntimeContent(child, false, '/'); }
	public boolean addExecutedDiRuntimeContentUniqueName(MIRDiRuntimeContent child) { return _addExecutedDiRuntimeContent(child, true, '/'); }
	public boolean addExecutedDiRuntimeContentUniqueName(MIRDiRuntimeContent child, char separator) { return _addExecutedDiRuntimeContent(child, true, separator); }
	/**
	 * Many-to-many link, so the child gets no already-linked check: a runtime content may be
	 * executed by several design contents. The duplicate and name checks match those of the other
	 * add methods.
	 */
	private boolean _addExecutedDiRuntimeContent(MIRDiRuntimeContent child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "ExecutedDiRuntimeContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "ExecutedDiRuntimeContent"));
		boolean changed = false;
		if (executedDiRuntimeContents != null) {
			if (executedDiRuntimeContents.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "ExecutedDiRuntimeContent"));
			if (!_allowName(executedDiRuntimeContents, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiDesignContent", getPath(), "ExecutedDiRuntimeContent", "Name", child.getPath()));
				child._rename(child._setUniqueName(executedDiRuntimeContents, separator));
				changed = true;
			}
		}
		getExecutedDiRuntimeContentCollection().add(child);
		// Adds this content to the child's reverse collection, creating it on demand, so the link
		// is visible from both ends.
		child.getExecutedByDiDesignContentCollection().add(this);
		return changed;
	}
	public int getExecutedDiRuntimeContentCount() { return executedDiRuntimeContents == null ? 0 : executedDiRuntimeContents.size(); }
	public boolean containsExecutedDiRuntimeContent(MIRDiRuntimeContent item) { return item != null && executedDiRuntimeContents != null && executedDiRuntimeContents.contains(item); }
	public MIRDiRuntimeContent getExecutedDiRuntimeContent(String name) { return executedDiRuntimeContents == null ? null : executedDiRuntimeContents.get(name); }
	public Iterator<MIRDiRuntimeContent> getExecutedDiRuntimeContentIterator() { return executedDiRuntimeContents == null ? MIRObjectCollections.<MIRDiRuntimeContent>emptySet().iterator() : executedDiRuntimeContents.iterator(); }
	public boolean removeExecutedDiRuntimeContent(MIRDiRuntimeContent item) {
		if (item == null || executedDiRuntimeContents == null || !executedDiRuntimeContents.remove(item)) return false;
		// Removes this content from the runtime content's reverse collection and sets that
		// collection to null once it is empty.
		if (item.executedByDiDesignContents != null) { item.executedByDiDesignContents.remove(this); if (item.executedByDiDesignContents.isEmpty()) item.executedByDiDesignContents = null; }
		// Its own set goes to null after the reverse side is cleaned, so both ends reach the empty
		// state.
		if (executedDiRuntimeContents != null && executedDiRuntimeContents.isEmpty()) executedDiRuntimeContents = null;
		return true;
	}
	public void removeExecutedDiRuntimeContents() {
		if (executedDiRuntimeContents == null) return;
		// Detaches this content from each executed runtime content's reverse collection, setting
		// any that become empty to null, and then drops its own set.
		for (MIRDiRuntimeContent item : new ArrayList<MIRDiRuntimeContent>(executedDiRuntimeContents.values())) { if (item.executedByDiDesignContents != null) { item.executedByDiDesignContents.remove(this); if (item.executedByDiDesignContents.isEmpty()) item.executedByDiDesignContents = null; } }
		executedDiRuntimeContents = null;
	}

	// Link ClientOfDiEmbedding (2055) with DiEmbedding, reverse ClientDiDesignContent (2054)
	protected transient MIRObjectCollection<MIRDiEmbedding> clientOfDiEmbeddings = null;
	protected MIRObjectCollection<MIRDiEmbedding> getClientOfDiEmbeddingCollection() { clientOfDiEmbeddings = MIRObjectCollections.get(clientOfDiEmbeddings, MIRSdkCollection.Type.OBJECT); return clientOfDiEmbeddings; }
	public SortedSet<MIRDiEmbedding> getClientOfDiEmbeddings() { return MIRObjectCollections.sortedSet(clientOfDiEmbeddings); }
	public void addClientOfDiEmbedding(MIRDiEmbedding child) { _addClientOfDiEmbedding(child, false, '/'); }
	public boolean addClientOfDiEmbeddingUniqueName(MIRDiEmbedding child) { return _addClientOfDiEmbedding(child, true, '/'); }
	public boolean addClientOfDiEmbeddingUniqueName(MIRDiEmbedding child, char separator) { return _addClientOfDiEmbedding(child, true, separator); }
	/**
	 * Makes the same checks as the other collection adds, and also rejects an embedding whose
	 * client reference already points to another design content. On success the embedding's single
	 * client reference is set to this.
	 */
	private boolean _addClientOfDiEmbedding(MIRDiEmbedding child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "ClientOfDiEmbedding"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "ClientOfDiEmbedding"));
		// An embedding whose client is already this content passes here, and the contains test
		// below then reports it as a duplicate.
		if (child.hasClientDiDesignContent != null && !child.hasClientDiDesignContent._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiEmbedding", "ClientDiDesignContent"));
		boolean changed = false;
		if (clientOfDiEmbeddings != null) {
			if (clientOfDiEmbeddings.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "ClientOfDiEmbedding"));
			if (!_allowName(clientOfDiEmbeddings, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiDesignContent", getPath(), "ClientOfDiEmbedding", "Name", child.getPath()));
				child._rename(child._setUniqueName(clientOfDiEmbeddings, separator));
				changed = true;
			}
		}
		getClientOfDiEmbeddingCollection().add(child);
		// Setting the client reference last keeps a failed add from leaving a half-made link.
		child.hasClientDiDesignContent = this;
		return changed;
	}
	public int getClientOfDiEmbeddingCount() { return clientOfDiEmbeddings == null ? 0 : clientOfDiEmbeddings.size(); }
	public boolean containsClientOfDiEmbedding(MIRDiEmbedding item) { return item != null && clientOfDiEmbeddings != null && clientOfDiEmbeddings.contains(item); }
	public MIRDiEmbedding getClientOfDiEmbedding(String name) { return clientOfDiEmbeddings == null ? null : clientOfDiEmbeddings.get(name); }
	public Iterator<MIRDiEmbedding> getClientOfDiEmbeddingIterator() { return clientOfDiEmbeddings == null ? MIRObjectCollections.<MIRDiEmbedding>emptySet().iterator() : clientOfDiEmbeddings.iterator(); }
	public boolean removeClientOfDiEmbedding(MIRDiEmbedding item) {
		if (item == null || clientOfDiEmbeddings == null || !clientOfDiEmbeddings.remove(item)) return false;
		// Clears the embedding's client reference so it can be linked to another design content.
		item.hasClientDiDesignContent = null;
		if (clientOfDiEmbeddings != null && clientOfDiEmbeddings.isEmpty()) clientOfDiEmbeddings = null;
		return true;
	}
	public void removeClientOfDiEmbeddings() {
		if (clientOfDiEmbeddings == null) return;
		// Each embedding's client reference is cleared before the set is dropped.
		for (MIRDiEmbedding item : new ArrayList<MIRDiEmbedding>(clientOfDiEmbeddings.values())) { item.hasClientDiDesignContent = null; }
		clientOfDiEmbeddings = null;
	}

	// Link SupplierOfDiEmbedding (2057) with DiEmbedding, reverse SupplierDiDesignContent (2056)
	protected transient MIRObjectCollection<MIRDiEmbedding> supplierOfDiEmbeddings = null;
	protected MIRObjectCollection<MIRDiEmbedding> getSupplierOfDiEmbeddingCollection() { supplierOfDiEmbeddings = MIRObjectCollections.get(supplierOfDiEmbeddings, MIRSdkCollection.Type.OBJECT); return supplierOfDiEmbeddings; }
	public SortedSet<MIRDiEmbedding> getSupplierOfDiEmbeddings() { return MIRObjectCollections.sortedSet(supplierOfDiEmbeddings); }
	public void addSupplierOfDiEmbedding(MIRDiEmbedding child) { _addSupplierOfDiEmbedding(child, false, '/'); }
	public boolean addSupplierOfDiEmbeddingUniqueName(MIRDiEmbedding child) { return _addSupplierOfDiEmbedding(child, true, '/'); }
	public boolean addSupplierOfDiEmbeddingUniqueName(MIRDiEmbedding child, char separator) { return _addSupplierOfDiEmbedding(child, true, separator); }
	/**
	 * Mirrors the client link through the embedding's separate supplier reference, so one
	 * embedding may have a client and a supplier that are different design contents or the same
	 * one.
	 */
	private boolean _addSupplierOfDiEmbedding(MIRDiEmbedding child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "SupplierOfDiEmbedding"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "SupplierOfDiEmbedding"));
		if (child.hasSupplierDiDesignContent != null && !child.hasSupplierDiDesignContent._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiEmbedding", "SupplierDiDesignContent"));
		boolean changed = false;
		if (supplierOfDiEmbeddings != null) {
			if (supplierOfDiEmbeddings.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "SupplierOfDiEmbedding"));
			if (!_allowName(supplierOfDiEmbeddings, child)) {
				// Name clashes are judged only within this content's supplier set, so a name
				// already used in the client set does not block a supplier add.
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiDesignContent", getPath(), "SupplierOfDiEmbedding", "Name", child.getPath()));
				child._rename(child._setUniqueName(supplierOfDiEmbeddings, separator));
				changed = true;
			}
		}
		getSupplierOfDiEmbeddingCollection().add(child);
		child.hasSupplierDiDesignContent = this;
		return changed;
	}
	public int getSupplierOfDiEmbeddingCount() { return supplierOfDiEmbeddings == null ? 0 : supplierOfDiEmbeddings.size(); }
	public boolean containsSupplierOfDiEmbedding(MIRDiEmbedding item) { return item != null && supplierOfDiEmbeddings != null && supplierOfDiEmbeddings.contains(item); }
	public MIRDiEmbedding getSupplierOfDiEmbedding(String name) { return supplierOfDiEmbeddings == null ? null : supplierOfDiEmbeddings.get(name); }
	public Iterator<MIRDiEmbedding> getSupplierOfDiEmbeddingIterator() { return supplierOfDiEmbeddings == null ? MIRObjectCollections.<MIRDiEmbedding>emptySet().iterator() : supplierOfDiEmbeddings.iterator(); }
	public boolean removeSupplierOfDiEmbedding(MIRDiEmbedding item) {
		if (item == null || supplierOfDiEmbeddings == null || !supplierOfDiEmbeddings.remove(item)) return false;
		// Clears only the supplier reference; any client link on the same embedding stays.
		item.hasSupplierDiDesignContent = null;
		if (supplierOfDiEmbeddings != null && supplierOfDiEmbeddings.isEmpty()) supplierOfDiEmbeddings = null;
		return true;
	}
	public void removeSupplierOfDiEmbeddings() {
		if (supplierOfDiEmbeddings == null) return;
		for (MIRDiEmbedding item : new ArrayList<MIRDiEmbedding>(supplierOfDiEmbeddings.values())) { item.hasSupplierDiDesignContent = null; }
		supplierOfDiEmbeddings = null;
	}

	// Link ParameterDiDesignContent (2058) with DiDesignContent, reverse ParameterOfDiDesignContent (2059)
	protected transient MIRDiDesignContent hasParameterDiDesignContent = null;
	/**
	 * A design content may name one parameter design content, but not itself. Linking again throws
	 * whether the target is the same one or another, so removeParameterDiDesignContent must come
	 * first.
	 */
	public void addParameterDiDesignContent(MIRDiDesignContent child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "ParameterDiDesignContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "ParameterDiDesignContent"));
		if (hasParameterDiDesignContent != null) {
			if (hasParameterDiDesignContent._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "ParameterDiDesignContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiDesignContent", "ParameterDiDesignContent"));
		}
		// The forward field is set before the reverse add; getParameterOfDiDesignContentCollection
		// creates the target's set on demand.
		hasParameterDiDesignContent = child;
		child.getParameterOfDiDesignContentCollection().add(this);
	}
	public MIRDiDesignContent getParameterDiDesignContent() { return hasParameterDiDesignContent; }
	public boolean removeParameterDiDesignContent() {
		if (hasParameterDiDesignContent == null) return false;
		// Removes this content from the target's parameterOf collection and sets that collection
		// to null when it empties, before clearing the forward reference.
		if (hasParameterDiDesignContent.parameterOfDiDesignContents != null) { hasParameterDiDesignContent.parameterOfDiDesignContents.remove(this); if (hasParameterDiDesignContent.parameterOfDiDesignContents.isEmpty()) hasParameterDiDesignContent.parameterOfDiDesignContents = null; }
		hasParameterDiDesignContent = null;
		return true;
	}

	// Link ParameterOfDiDesignContent (2059) with DiDesignContent, reverse ParameterDiDesignContent (2058)
	protected transient MIRObjectCollection<MIRDiDesignContent> parameterOfDiDesignContents = null;
	protected MIRObjectCollection<MIRDiDesignContent> getParameterOfDiDesignContentCollection() { parameterOfDiDesignContents = MIRObjectCollections.get(parameterOfDiDesignContents, MIRSdkCollection.Type.OBJECT); return parameterOfDiDesignContents; }
	public SortedSet<MIRDiDesignContent> getParameterOfDiDesignContents() { return MIRObjectCollections.sortedSet(parameterOfDiDesignContents); }
	public void addParameterOfDiDesignContent(MIRDiDesignContent child) { _addParameterOfDiDesignContent(child, false, '/'); }
	public boolean addParameterOfDiDesignContentUniqueName(MIRDiDesignContent child) { return _addParameterOfDiDesignContent(child, true, '/'); }
	public boolean addParameterOfDiDesignContentUniqueName(MIRDiDesignContent child, char separator) { return _addParameterOfDiDesignContent(child, true, separator); }
	/**
	 * Reverse side of the parameter link: an added content must not already name a different
	 * parameter content, and after the add its single reference points here.
	 */
	private boolean _addParameterOfDiDesignContent(MIRDiDesignContent child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiDesignContent", "ParameterOfDiDesignContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiDesignContent", "ParameterOfDiDesignContent"));
		if (child.hasParameterDiDesignContent != null && !child.hasParameterDiDesignContent._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiDesignContent", "ParameterDiDesignContent"));
		boolean changed = false;
		if (parameterOfDiDesignContents != null) {
			if (parameterOfDiDesignContents.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiDesignContent", "ParameterOfDiDesignContent"));
			if (!_allowName(parameterOfDiDesignContents, child)) {
				// Example: if this content already holds B and C has the same name as B, the plain
				// add throws here, while the UniqueName form renames C and returns true.
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiDesignContent", getPath(), "ParameterOfDiDesignContent", "Name", child.getPath()));
				child._rename(child._setUniqueName(parameterOfDiDesignContents, separator));
				changed = true;
			}
		}
		getParameterOfDiDesignContentCollection().add(child);
		child.hasParameterDiDesignContent = this;
		return changed;
	}
	public int getParameterOfDiDesignContentCount() { return parameterOfDiDesignContents == null ? 0 : parameterOfDiDesignContents.size(); }
	public boolean containsParameterOfDiDesignContent(MIRDiDesignContent item) { return item != null && parameterOfDiDesignContents != null && parameterOfDiDesignContents.contains(item); }
	public MIRDiDesignContent getParameterOfDiDesignContent(String name) { return parameterOfDiDesignContents == null ? null : parameterOfDiDesignContents.get(name); }
	public Iterator<MIRDiDesignContent> getParameterOfDiDesignContentIterator() { return parameterOfDiDesignContents == null ? MIRObjectCollections.<MIRDiDesignContent>emptySet().iterator() : parameterOfDiDesignContents.iterator(); }
	public boolean removeParameterOfDiDesignContent(MIRDiDesignContent item) {
		if (item == null || parameterOfDiDesignContents == null || !parameterOfDiDesignContents.remove(item)) return false;
		// Clears the child's forward reference so it no longer names this content as its
		// parameter.
		item.hasParameterDiDesignContent = null;
		if (parameterOfDiDesignContents != null && parameterOfDiDesignContents.isEmpty()) parameterOfDiDesignContents = null;
		return true;
	}
	public void removeParameterOfDiDesignContents() {
		if (parameterOfDiDesignContents == null) return;
		// Each parameter content's forward reference is cleared before the set is dropped.
		for (MIRDiDesignContent item : new ArrayList<MIRDiDesignContent>(parameterOfDiDesignContents.values())) { item.hasParameterDiDesignContent = null; }
		parameterOfDiDesignContents = null;
	}

	/**
	 * Built when the class loads, after the store-content metaclass it extends. Each MIRMetaLink
	 * pairs a link id with its reverse id, as in the comments above the fields; for example, 2058
	 * is paired with 2059.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStoreContent.staticGetMetaClass(), (short) 278, "DiDesignContent", false);
			new MIRMetaAttribute(metaClass, (short) 1533, "Executable", "java.lang.Boolean", null, Boolean.FALSE);
			new MIRMetaLink(metaClass, (short) 2050, "DiRuntimeContent", false, (byte) 0, (short) 283, (short) 2051);
			new MIRMetaLink(metaClass, (short) 2052, "ExecutedDiRuntimeContent", false, (byte) 0, (short) 283, (short) 2053);
			new MIRMetaLink(metaClass, (short) 2055, "ClientOfDiEmbedding", false, (byte) 1, (short) 319, (short) 2054);
			new MIRMetaLink(metaClass, (short) 2057, "SupplierOfDiEmbedding", false, (byte) 1, (short) 319, (short) 2056);
			new MIRMetaLink(metaClass, (short) 2058, "ParameterDiDesignContent", true, (byte) 0, (short) 278, (short) 2059);
			new MIRMetaLink(metaClass, (short) 2059, "ParameterOfDiDesignContent", false, (byte) 1, (short) 278, (short) 2058);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
