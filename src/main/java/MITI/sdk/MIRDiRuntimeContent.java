/*
 * Models runtime content, a kind of store content, that hangs under at most one DiDesignContent
 * and can be linked to any number of DiDesignContent objects that execute it. Each link is kept on
 * both sides: the add methods set this side and then register this object in the partner's reverse
 * collection, and the remove methods undo both sides. Collections stay null until first used and
 * go back to null once emptied, so counts, lookups and iterators treat null as empty.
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

/** Generated model class DiRuntimeContent (element type 283). */
@SuppressWarnings("unused")
public class MIRDiRuntimeContent extends MIRStoreContent
{
	public MIRDiRuntimeContent() { }
	/**
	 * setFrom here adds nothing beyond the superclass copy and does not touch the link fields, so
	 * the copy starts with no links.
	 */
	public MIRDiRuntimeContent(MIRDiRuntimeContent source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDiRuntimeContent(this); }
	@Override
	public short getElementType() { return 283; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * There are no attributes of its own to compare, so the result is the superclass comparison; a
	 * null source is never similar.
	 */
	public boolean isSimilar(MIRDiRuntimeContent source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		if (hasDiDesignContent != null && hasDiDesignContent.diRuntimeContents != null) hasDiDesignContent.diRuntimeContents.rename(this, oldName);
		super._rename(oldName);
	}

	// Link DiDesignContent (2051) with DiDesignContent, reverse DiRuntimeContent (2050)
	protected transient MIRDiDesignContent hasDiDesignContent = null;
	/**
	 * Checks run in this order: null, self, then an existing link. The same partner throws
	 * CANNOT_ADD_TWICE and any other partner throws ALREADY_LINKED, so changing the parent needs
	 * removeDiDesignContent first.
	 */
	public void addDiDesignContent(MIRDiDesignContent child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiRuntimeContent", "DiDesignContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiRuntimeContent", "DiDesignContent"));
		if (hasDiDesignContent != null) {
			if (hasDiDesignContent._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiRuntimeContent", "DiDesignContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiRuntimeContent", "DiDesignContent"));
		}
		hasDiDesignContent = child;
		child.getDiRuntimeContentCollection().add(this);
	}
	public MIRDiDesignContent getDiDesignContent() { return hasDiDesignContent; }
	public boolean removeDiDesignContent() {
		if (hasDiDesignContent == null) return false;
		// The partner's collection is released once empty, which keeps the null-means-empty rule
		// on that side too.
		if (hasDiDesignContent.diRuntimeContents != null) { hasDiDesignContent.diRuntimeContents.remove(this); if (hasDiDesignContent.diRuntimeContents.isEmpty()) hasDiDesignContent.diRuntimeContents = null; }
		hasDiDesignContent = null;
		return true;
	}

	// Link ExecutedByDiDesignContent (2053) with DiDesignContent, reverse ExecutedDiRuntimeContent (2052)
	protected transient MIRObjectCollection<MIRDiDesignContent> executedByDiDesignContents = null;
	/**
	 * Whatever MIRObjectCollections.get returns is stored back into the field, so after an add
	 * through this getter the field is no longer null.
	 */
	protected MIRObjectCollection<MIRDiDesignContent> getExecutedByDiDesignContentCollection() { executedByDiDesignContents = MIRObjectCollections.get(executedByDiDesignContents, MIRSdkCollection.Type.OBJECT); return executedByDiDesignContents; }
	public SortedSet<MIRDiDesignContent> getExecutedByDiDesignContents() { return MIRObjectCollections.sortedSet(executedByDiDesignContents); }
	public void addExecutedByDiDesignContent(MIRDiDesignContent child) { _addExecutedByDiDesignContent(child, false, '/'); }
	public boolean addExecutedByDiDesignContentUniqueName(MIRDiDesignContent child) { return _addExecutedByDiDesignContent(child, true, '/'); }
	public boolean addExecutedByDiDesignContentUniqueName(MIRDiDesignContent child, char separator) { return _addExecutedByDiDesignContent(child, true, separator); }
	/**
	 * All three public add methods share this. It returns true only when the child had to be
	 * renamed. With unique false, a name clash throws NAME_COLLISION. With unique true, the child
	 * takes a unique name built with separator, which defaults to '/'. Duplicate and name checks
	 * run only when the collection exists, since a null collection has nothing to clash with.
	 */
	private boolean _addExecutedByDiDesignContent(MIRDiDesignContent child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiRuntimeContent", "ExecutedByDiDesignContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiRuntimeContent", "ExecutedByDiDesignContent"));
		boolean changed = false;
		if (executedByDiDesignContents != null) {
			if (executedByDiDesignContents.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiRuntimeContent", "ExecutedByDiDesignContent"));
			if (!_allowName(executedByDiDesignContents, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiRuntimeContent", getPath(), "ExecutedByDiDesignContent", "Name", child.getPath()));
				child._rename(child._setUniqueName(executedByDiDesignContents, separator));
				changed = true;
			}
		}
		getExecutedByDiDesignContentCollection().add(child);
		child.getExecutedDiRuntimeContentCollection().add(this);
		return changed;
	}
	public int getExecutedByDiDesignContentCount() { return executedByDiDesignContents == null ? 0 : executedByDiDesignContents.size(); }
	public boolean containsExecutedByDiDesignContent(MIRDiDesignContent item) { return item != null && executedByDiDesignContents != null && executedByDiDesignContents.contains(item); }
	public MIRDiDesignContent getExecutedByDiDesignContent(String name) { return executedByDiDesignContents == null ? null : executedByDiDesignContents.get(name); }
	public Iterator<MIRDiDesignContent> getExecutedByDiDesignContentIterator() { return executedByDiDesignContents == null ? MIRObjectCollections.<MIRDiDesignContent>emptySet().iterator() : executedByDiDesignContents.iterator(); }
	public boolean removeExecutedByDiDesignContent(MIRDiDesignContent item) {
		// Nothing else changes unless the item really was a member, so a false result leaves both
		// sides untouched.
		if (item == null || executedByDiDesignContents == null || !executedByDiDesignContents.remove(item)) return false;
		if (item.executedDiRuntimeContents != null) { item.executedDiRuntimeContents.remove(this); if (item.executedDiRuntimeContents.isEmpty()) item.executedDiRuntimeContents = null; }
		if (executedByDiDesignContents != null && executedByDiDesignContents.isEmpty()) executedByDiDesignContents = null;
		return true;
	}
	public void removeExecutedByDiDesignContents() {
		if (executedByDiDesignContents == null) return;
		// This loops over a copy of the values and strips this object from each partner's reverse
		// collection, releasing any that empty. This side's collection is then dropped whole.
		for (MIRDiDesignContent item : new ArrayList<MIRDiDesignContent>(executedByDiDesignContents.values())) { if (item.executedDiRuntimeContents != null) { item.executedDiRuntimeContents.remove(this); if (item.executedDiRuntimeContents.isEmpty()) item.executedDiRuntimeContents = null; } }
		executedByDiDesignContents = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The superclass metadata is fetched first so it exists before this class's entry
			// refers to it. The last argument of each MIRMetaLink is the reverse link number named
			// in the field comments.
			metaClass = new MIRMetaClass(MIRStoreContent.staticGetMetaClass(), (short) 283, "DiRuntimeContent", false);
			new MIRMetaLink(metaClass, (short) 2051, "DiDesignContent", true, (byte) 1, (short) 278, (short) 2050);
			new MIRMetaLink(metaClass, (short) 2053, "ExecutedByDiDesignContent", false, (byte) 1, (short) 278, (short) 2052);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
