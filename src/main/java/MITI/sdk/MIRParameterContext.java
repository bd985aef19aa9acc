/*
 * Models a parameter context that can hang under a DiModel or under another parameter context, and
 * that holds child contexts and parameter definitions. The parent and child sides of the context
 * tree are two views of one link: the child's hasParentParameterContext and the parent's
 * childParameterContexts collection, kept in step by the add and remove methods on either end.
 * getParent, getParentCount and _rename check both possible owners, so renaming a context re-keys
 * it in whichever owner collections hold it. Parameter definitions are linked many-to-many, with
 * each definition keeping its own collection of contexts. Collections are created on the first add
 * and reset to null once emptied.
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

/** Generated model class ParameterContext (element type 296). */
@SuppressWarnings("unused")
public class MIRParameterContext extends MIRModelObject
{
	public MIRParameterContext() { }
	/**
	 * Copy constructor; setFrom here only forwards to the superclass, so it copies none of the
	 * link fields declared in this class.
	 */
	public MIRParameterContext(MIRParameterContext source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRParameterContext(this); }
	@Override
	public short getElementType() { return 296; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRParameterContext source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		if (hasDiModel != null) return hasDiModel;
		if (hasParentParameterContext != null) return hasParentParameterContext;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Counts each owner separately: a context with both a DiModel and a parent context adds 2
		// to the superclass count.
		return (hasDiModel != null ? 1 : 0) + (hasParentParameterContext != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Owner collections are keyed by name, so each one holding this context re-keys it from
		// oldName before the superclass handles the rename.
		if (hasDiModel != null && hasDiModel.parameterContexts != null) hasDiModel.parameterContexts.rename(this, oldName);
		if (hasParentParameterContext != null && hasParentParameterContext.childParameterContexts != null) hasParentParameterContext.childParameterContexts.rename(this, oldName);
		super._rename(oldName);
	}

	// Link DiModel (2027) with DiModel, reverse ParameterContext (2026)
	protected transient MIRDiModel hasDiModel = null;
	public void addDiModel(MIRDiModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterContext", "DiModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterContext", "DiModel"));
		// Only one DiModel is allowed: the same one again gives CANNOT_ADD_TWICE and another gives
		// ALREADY_LINKED, so removeDiModel must be called first to move the context.
		if (hasDiModel != null) {
			if (hasDiModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterContext", "DiModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterContext", "DiModel"));
		}
		hasDiModel = child;
		// Adds straight to the DiModel's collection, with no name check against contexts already
		// there.
		child.getParameterContextCollection().add(this);
	}
	public MIRDiModel getDiModel() { return hasDiModel; }
	public boolean removeDiModel() {
		if (hasDiModel == null) return false;
		// Removes this context from the DiModel's collection and nulls that collection once empty,
		// then clears the pointer here.
		if (hasDiModel.parameterContexts != null) { hasDiModel.parameterContexts.remove(this); if (hasDiModel.parameterContexts.isEmpty()) hasDiModel.parameterContexts = null; }
		hasDiModel = null;
		return true;
	}

	// Link ChildParameterContext (2196) with ParameterContext, reverse ParentParameterContext (2197)
	protected transient MIRObjectCollection<MIRParameterContext> childParameterContexts = null;
	protected MIRObjectCollection<MIRParameterContext> getChildParameterContextCollection() { childParameterContexts = MIRObjectCollections.get(childParameterContexts, MIRSdkCollection.Type.OBJECT); return childParameterContexts; }
	public SortedSet<MIRParameterContext> getChildParameterContexts() { return MIRObjectCollections.sortedSet(childParameterContexts); }
	public void addChildParameterContext(MIRParameterContext child) { _addChildParameterContext(child, false, '/'); }
	public boolean addChildParameterContextUniqueName(MIRParameterContext child) { return _addChildParameterContext(child, true, '/'); }
	public boolean addChildParameterContextUniqueName(MIRParameterContext child, char separator) { return _addChildParameterContext(child, true, separator); }
	/**
	 * Returns true only if the child was renamed. Example: a child whose name clashes with an
	 * existing child throws NAME_COLLISION when unique is false, or is renamed using the separator
	 * and returns true when unique is true.
	 */
	private boolean _addChildParameterContext(MIRParameterContext child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterContext", "ChildParameterContext"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterContext", "ChildParameterContext"));
		// A child already under a different parent is refused; a child already under this parent
		// passes here and then hits the duplicate check.
		if (child.hasParentParameterContext != null && !child.hasParentParameterContext._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterContext", "ParentParameterContext"));
		boolean changed = false;
		if (childParameterContexts != null) {
			if (childParameterContexts.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterContext", "ChildParameterContext"));
			if (!_allowName(childParameterContexts, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ParameterContext", getPath(), "ChildParameterContext", "Name", child.getPath()));
				// Renaming first stores the child under its final name; the child's _rename also
				// re-keys it in any DiModel collection that holds it.
				child._rename(child._setUniqueName(childParameterContexts, separator));
				changed = true;
			}
		}
		getChildParameterContextCollection().add(child);
		// Setting the parent pointer here leaves the same state that addParentParameterContext
		// leaves from the other end.
		child.hasParentParameterContext = this;
		return changed;
	}
	public int getChildParameterContextCount() { return childParameterContexts == null ? 0 : childParameterContexts.size(); }
	public boolean containsChildParameterContext(MIRParameterContext item) { return item != null && childParameterContexts != null && childParameterContexts.contains(item); }
	public MIRParameterContext getChildParameterContext(String name) { return childParameterContexts == null ? null : childParameterContexts.get(name); }
	public Iterator<MIRParameterContext> getChildParameterContextIterator() { return childParameterContexts == null ? MIRObjectCollections.<MIRParameterContext>emptySet().iterator() : childParameterContexts.iterator(); }
	public boolean removeChildParameterContext(MIRParameterContext item) {
		if (item == null || childParameterContexts == null || !childParameterContexts.remove(item)) return false;
		// Clears the child's parent pointer so it can be attached elsewhere.
		item.hasParentParameterContext = null;
		if (childParameterContexts != null && childParameterContexts.isEmpty()) childParameterContexts = null;
		return true;
	}
	public void removeChildParameterContexts() {
		if (childParameterContexts == null) return;
		// Orphans each child by clearing its parent pointer, then drops the collection.
		for (MIRParameterContext item : new ArrayList<MIRParameterContext>(childParameterContexts.values())) { item.hasParentParameterContext = null; }
		childParameterContexts = null;
	}

	// Link ParentParameterContext (2197) with ParameterContext, reverse ChildParameterContext (2196)
	protected transient MIRParameterContext hasParentParameterContext = null;
	public void addParentParameterContext(MIRParameterContext child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterContext", "ParentParameterContext"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterContext", "ParentParameterContext"));
		// A context that already has a parent refuses another until removeParentParameterContext
		// is called.
		if (hasParentParameterContext != null) {
			if (hasParentParameterContext._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterContext", "ParentParameterContext"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterContext", "ParentParameterContext"));
		}
		hasParentParameterContext = child;
		// Goes straight to the parent's collection, so the name checks of addChildParameterContext
		// are not applied on this path.
		child.getChildParameterContextCollection().add(this);
	}
	public MIRParameterContext getParentParameterContext() { return hasParentParameterContext; }
	public boolean removeParentParameterContext() {
		if (hasParentParameterContext == null) return false;
		// Takes this context out of the parent's child collection, nulling that collection once
		// empty, before clearing the pointer here.
		if (hasParentParameterContext.childParameterContexts != null) { hasParentParameterContext.childParameterContexts.remove(this); if (hasParentParameterContext.childParameterContexts.isEmpty()) hasParentParameterContext.childParameterContexts = null; }
		hasParentParameterContext = null;
		return true;
	}

	// Link ParameterDefinition (2198) with ParameterDefinition, reverse ParameterContext (2199)
	protected transient MIRObjectCollection<MIRParameterDefinition> parameterDefinitions = null;
	protected MIRObjectCollection<MIRParameterDefinition> getParameterDefinitionCollection() { parameterDefinitions = MIRObjectCollections.get(parameterDefinitions, MIRSdkCollection.Type.OBJECT); return parameterDefinitions; }
	public SortedSet<MIRParameterDefinition> getParameterDefinitions() { return MIRObjectCollections.sortedSet(parameterDefinitions); }
	public void addParameterDefinition(MIRParameterDefinition child) { _addParameterDefinition(child, false, '/'); }
	public boolean addParameterDefinitionUniqueName(MIRParameterDefinition child) { return _addParameterDefinition(child, true, '/'); }
	public boolean addParameterDefinitionUniqueName(MIRParameterDefinition child, char separator) { return _addParameterDefinition(child, true, separator); }
	private boolean _addParameterDefinition(MIRParameterDefinition child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterContext", "ParameterDefinition"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterContext", "ParameterDefinition"));
		boolean changed = false;
		// With no collection yet, no duplicate or clash is possible.
		if (parameterDefinitions != null) {
			if (parameterDefinitions.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterContext", "ParameterDefinition"));
			if (!_allowName(parameterDefinitions, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ParameterContext", getPath(), "ParameterDefinition", "Name", child.getPath()));
				child._rename(child._setUniqueName(parameterDefinitions, separator));
				changed = true;
			}
		}
		getParameterDefinitionCollection().add(child);
		// Reverse side of the many-to-many link.
		child.getParameterContextCollection().add(this);
		return changed;
	}
	public int getParameterDefinitionCount() { return parameterDefinitions == null ? 0 : parameterDefinitions.size(); }
	public boolean containsParameterDefinition(MIRParameterDefinition item) { return item != null && parameterDefinitions != null && parameterDefinitions.contains(item); }
	public MIRParameterDefinition getParameterDefinition(String name) { return parameterDefinitions == null ? null : parameterDefinitions.get(name); }
	public Iterator<MIRParameterDefinition> getParameterDefinitionIterator() { return parameterDefinitions == null ? MIRObjectCollections.<MIRParameterDefinition>emptySet().iterator() : parameterDefinitions.iterator(); }
	public boolean removeParameterDefinition(MIRParameterDefinition item) {
		if (item == null || parameterDefinitions == null || !parameterDefinitions.remove(item)) return false;
		// Unlinks the definition's side as well, resetting its collection to null once empty.
		if (item.parameterContexts != null) { item.parameterContexts.remove(this); if (item.parameterContexts.isEmpty()) item.parameterContexts = null; }
		if (parameterDefinitions != null && parameterDefinitions.isEmpty()) parameterDefinitions = null;
		return true;
	}
	public void removeParameterDefinitions() {
		if (parameterDefinitions == null) return;
		// Walks a copy of the values, removing this context from each definition's collection,
		// then drops this side whole.
		for (MIRParameterDefinition item : new ArrayList<MIRParameterDefinition>(parameterDefinitions.values())) { if (item.parameterContexts != null) { item.parameterContexts.remove(this); if (item.parameterContexts.isEmpty()) item.parameterContexts = null; } }
		parameterDefinitions = null;
	}

	/**
	 * Built once while the class loads; the child and parent links name each other's ids (2196 and
	 * 2197) as reverse, which ties both views of the tree to one link.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 296, "ParameterContext", false);
			new MIRMetaLink(metaClass, (short) 2027, "DiModel", true, (byte) 2, (short) 258, (short) 2026);
			new MIRMetaLink(metaClass, (short) 2196, "ChildParameterContext", false, (byte) 3, (short) 296, (short) 2197);
			new MIRMetaLink(metaClass, (short) 2197, "ParentParameterContext", true, (byte) 2, (short) 296, (short) 2196);
			new MIRMetaLink(metaClass, (short) 2198, "ParameterDefinition", false, (byte) 0, (short) 304, (short) 2199);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
