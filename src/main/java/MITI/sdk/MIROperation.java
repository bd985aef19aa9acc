/*
 * Models an operation as a namespace element that can also belong to at most one class. It carries
 * a free-text semantics string, owns arguments, and is the database operation of classifier maps.
 * The class link is the preferred parent and, like the inherited namespace link, keeps the owner's
 * operation collection keyed by the current name through the rename and validity hooks. Arguments
 * and classifier maps are single-owner children recorded by a field on the child, and arguments
 * can also be read in position order.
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

/** Generated model class Operation (element type 299). */
@SuppressWarnings("unused")
public class MIROperation extends MIRNamespaceElement
{
	public MIROperation() { }
	public MIROperation(MIROperation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIROperation(this); }
	@Override
	public short getElementType() { return 299; }
	@Override
	public void setFrom(MIR_Object source) {
		// At this level only the semantics attribute is copied, and only when the source reports
		// type 299; no links are copied here.
		super.setFrom(source);
		if (source.isInstanceOf((short) 299)) {
			setSemantics(((MIROperation) source).getSemantics());
		}
	}
	public boolean isSimilar(MIROperation source) {
		if (source == null) return false;
		// Relies on the setter mapping null to empty so that equals can be called directly;
		// semantics is compared before inherited state.
		if (!this.aSemantics.equals(source.aSemantics)) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The class owner takes priority over the namespace owner checked by the superclass.
		if (hasAssociatedClass != null) return hasAssociatedClass;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasAssociatedClass != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Re-keys this operation in the class's collection, and the superclass then re-keys it in
		// its namespace.
		if (hasAssociatedClass != null && hasAssociatedClass.operations != null) hasAssociatedClass.operations.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// A name must be free both in the class's operations and, through the superclass, among
		// the namespace's elements; a clash in either makes it invalid.
		if (hasAssociatedClass != null && hasAssociatedClass.operations != null && !hasAssociatedClass._allowName(hasAssociatedClass.operations, this)) return false;
		return super._isValidName();
	}

	protected transient String aSemantics = "";
	/**
	 * Plain assignment with no name checks; null becomes empty.
	 */
	public void setSemantics(String value) { aSemantics = value == null ? "" : value; }
	public String getSemantics() { return aSemantics; }

	// Link ClassifierMap (2018) with ClassifierMap, reverse DatabaseOperation (2019)
	protected transient MIRObjectCollection<MIRClassifierMap> classifierMaps = null;
	protected MIRObjectCollection<MIRClassifierMap> getClassifierMapCollection() { classifierMaps = MIRObjectCollections.get(classifierMaps, MIRSdkCollection.Type.OBJECT); return classifierMaps; }
	public SortedSet<MIRClassifierMap> getClassifierMaps() { return MIRObjectCollections.sortedSet(classifierMaps); }
	public void addClassifierMap(MIRClassifierMap child) { _addClassifierMap(child, false, '/'); }
	public boolean addClassifierMapUniqueName(MIRClassifierMap child) { return _addClassifierMap(child, true, '/'); }
	public boolean addClassifierMapUniqueName(MIRClassifierMap child, char separator) { return _addClassifierMap(child, true, separator); }
	/**
	 * A classifier map names only one database operation. A map bound to another operation is
	 * refused, and after insertion its hasDatabaseOperation field points here. Clash handling
	 * matches the other adders: the map is renamed only when unique is set, and true is returned
	 * only then.
	 */
	private boolean _addClassifierMap(MIRClassifierMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "ClassifierMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "ClassifierMap"));
		if (child.hasDatabaseOperation != null && !child.hasDatabaseOperation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "DatabaseOperation"));
		boolean changed = false;
		if (classifierMaps != null) {
			if (classifierMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "ClassifierMap"));
			if (!_allowName(classifierMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Operation", getPath(), "ClassifierMap", "Name", child.getPath()));
				child._rename(child._setUniqueName(classifierMaps, separator));
				changed = true;
			}
		}
		getClassifierMapCollection().add(child);
		child.hasDatabaseOperation = this;
		return changed;
	}
	public int getClassifierMapCount() { return classifierMaps == null ? 0 : classifierMaps.size(); }
	public boolean containsClassifierMap(MIRClassifierMap item) { return item != null && classifierMaps != null && classifierMaps.contains(item); }
	public MIRClassifierMap getClassifierMap(String name) { return classifierMaps == null ? null : classifierMaps.get(name); }
	public Iterator<MIRClassifierMap> getClassifierMapIterator() { return classifierMaps == null ? MIRObjectCollections.<MIRClassifierMap>emptySet().iterator() : classifierMaps.iterator(); }
	public boolean removeClassifierMap(MIRClassifierMap item) {
		if (item == null || classifierMaps == null || !classifierMaps.remove(item)) return false;
		item.hasDatabaseOperation = null;
		if (classifierMaps != null && classifierMaps.isEmpty()) classifierMaps = null;
		return true;
	}
	public void removeClassifierMaps() {
		if (classifierMaps == null) return;
		// Clears each map's hasDatabaseOperation field, then drops the collection.
		for (MIRClassifierMap item : new ArrayList<MIRClassifierMap>(classifierMaps.values())) { item.hasDatabaseOperation = null; }
		classifierMaps = null;
	}

	// Link AssociatedClass (2089) with Class, reverse Operation (2088)
	protected transient MIRClass hasAssociatedClass = null;
	/**
	 * Attaches this operation to a class from the operation side. While any class is set a new one
	 * is refused; the same class is reported as a duplicate and any other as already linked. The
	 * name check uses the class's operations collection and runs before either side is written.
	 */
	public void addAssociatedClass(MIRClass child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "AssociatedClass"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "AssociatedClass"));
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Operation", "AssociatedClass"));
		}
		if (child.operations != null && !_allowName(child.operations, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Class", child.getPath(), "Operation", "Name", getPath()));
		hasAssociatedClass = child;
		child.getOperationCollection().add(this);
	}
	public MIRClass getAssociatedClass() { return hasAssociatedClass; }
	public boolean removeAssociatedClass() {
		if (hasAssociatedClass == null) return false;
		// Drops this operation from the class's collection, nulling it when empty; getParent then
		// falls back to the namespace owner.
		if (hasAssociatedClass.operations != null) { hasAssociatedClass.operations.remove(this); if (hasAssociatedClass.operations.isEmpty()) hasAssociatedClass.operations = null; }
		hasAssociatedClass = null;
		return true;
	}

	// Link Argument (2110) with Argument, reverse Operation (2111)
	protected transient MIRObjectCollection<MIRArgument> arguments = null;
	/**
	 * Arguments are kept in a PHYSICAL_NAME collection, like namespace elements, unlike the OBJECT
	 * collection used for classifier maps.
	 */
	protected MIRObjectCollection<MIRArgument> getArgumentCollection() { arguments = MIRObjectCollections.get(arguments, MIRSdkCollection.Type.PHYSICAL_NAME); return arguments; }
	public SortedSet<MIRArgument> getArguments() { return MIRObjectCollections.sortedSet(arguments); }
	public void addArgument(MIRArgument child) { _addArgument(child, false, '/'); }
	public boolean addArgumentUniqueName(MIRArgument child) { return _addArgument(child, true, '/'); }
	public boolean addArgumentUniqueName(MIRArgument child, char separator) { return _addArgument(child, true, separator); }
	/**
	 * Follows the same single-owner and clash rules as classifier maps, with the owner recorded in
	 * the argument's hasOperation field. Adding neither assigns nor checks a position; order is
	 * applied only when reading by position.
	 */
	private boolean _addArgument(MIRArgument child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "Argument"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "Argument"));
		if (child.hasOperation != null && !child.hasOperation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Argument", "Operation"));
		boolean changed = false;
		if (arguments != null) {
			if (arguments.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "Argument"));
			if (!_allowName(arguments, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Operation", getPath(), "Argument", "Name", child.getPath()));
				child._rename(child._setUniqueName(arguments, separator));
				changed = true;
			}
		}
		getArgumentCollection().add(child);
		child.hasOperation = this;
		return changed;
	}
	public int getArgumentCount() { return arguments == null ? 0 : arguments.size(); }
	public boolean containsArgument(MIRArgument item) { return item != null && arguments != null && arguments.contains(item); }
	public MIRArgument getArgument(String name) { return arguments == null ? null : arguments.get(name); }
	public Iterator<MIRArgument> getArgumentIterator() { return arguments == null ? MIRObjectCollections.<MIRArgument>emptySet().iterator() : arguments.iterator(); }
	/**
	 * Copies the values into a new list and sorts it with MIRFeature.ByPosition, so reordering the
	 * result does not touch the collection. With no arguments, the empty list from
	 * MIRObjectCollections is returned instead of a new list.
	 */
	public List<MIRArgument> getArgumentByPosition() {
		if (arguments == null) return MIRObjectCollections.<MIRArgument>emptyList();
		List<MIRArgument> ret = new ArrayList<MIRArgument>(arguments.values());
		MIRObjectCollections.<MIRArgument>sort(ret, MIRFeature.ByPosition);
		return ret;
	}
	public boolean removeArgument(MIRArgument item) {
		if (item == null || arguments == null || !arguments.remove(item)) return false;
		item.hasOperation = null;
		if (arguments != null && arguments.isEmpty()) arguments = null;
		return true;
	}
	public void removeArguments() {
		if (arguments == null) return;
		// Clears each argument's owner field before dropping the collection.
		for (MIRArgument item : new ArrayList<MIRArgument>(arguments.values())) { item.hasOperation = null; }
		arguments = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		// Chains to the namespace element meta class and registers the semantics attribute and
		// three links, with reverse ids 2019, 2088 and 2111.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 299, "Operation", false);
			new MIRMetaAttribute(metaClass, (short) 1545, "Semantics", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 2018, "ClassifierMap", false, (byte) 3, (short) 76, (short) 2019);
			new MIRMetaLink(metaClass, (short) 2089, "AssociatedClass", true, (byte) 2, (short) 13, (short) 2088);
			new MIRMetaLink(metaClass, (short) 2110, "Argument", false, (byte) 3, (short) 346, (short) 2111);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
