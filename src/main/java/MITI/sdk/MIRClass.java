/*
 * Model class for a class (element type 13): a classifier with two C++ attributes and seven links,
 * to generalization roles, indexes, operations, association roles, keys, class types and one
 * primary candidate key. Each many-valued link follows one pattern: a lazily created collection, a
 * private add body behind three public add methods, count, lookup, iterator and two removals, with
 * the collection set back to null when it empties. Each add and remove here writes both ends, so
 * the child's back-pointer agrees with membership in this class. The meta class at the end
 * registers the same attributes and links by numeric id.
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

/** Generated model class Class (element type 13). */
@SuppressWarnings("unused")
public class MIRClass extends MIRClassifier
{
	public MIRClass() { }
	/**
	 * The copy constructor starts from defaults and pulls values from the source through setFrom;
	 * the override here adds only the two attribute values.
	 */
	public MIRClass(MIRClass source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRClass(this); }
	@Override
	public short getElementType() { return 13; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The two attributes are copied only from a source that is itself a class; other
		// classifiers contribute only what the superclass copies.
		if (source.isInstanceOf((short) 13)) {
			setCppClassType(((MIRClass) source).getCppClassType());
			setCppPersistent(((MIRClass) source).getCppPersistent());
		}
	}
	public boolean isSimilar(MIRClass source) {
		if (source == null) return false;
		// An attribute mismatch fails before the inherited comparison runs.
		if (this.aCppClassType != source.aCppClassType || this.aCppPersistent != source.aCppPersistent) return false;
		return super.isSimilar(source);
	}

	/**
	 * A raw byte with default 0; no range check is made on set.
	 */
	protected transient byte aCppClassType = 0;
	public void setCppClassType(byte value) { aCppClassType = value; }
	public byte getCppClassType() { return aCppClassType; }

	/**
	 * Defaults to false, the same default the meta attribute declares.
	 */
	protected transient boolean aCppPersistent = false;
	public void setCppPersistent(boolean value) { aCppPersistent = value; }
	public boolean getCppPersistent() { return aCppPersistent; }

	// Link GeneralizationRole (391) with GeneralizationRole, reverse AssociatedClass (389)
	protected transient MIRObjectCollection<MIRGeneralizationRole> generalizationRoles = null;
	/**
	 * Obtains the collection lazily and stores it back, so the field is non-null from the first
	 * add until the last removal.
	 */
	protected MIRObjectCollection<MIRGeneralizationRole> getGeneralizationRoleCollection() { generalizationRoles = MIRObjectCollections.get(generalizationRoles, MIRSdkCollection.Type.OBJECT); return generalizationRoles; }
	/**
	 * Passes the field as it is, null included when no role was ever added.
	 */
	public SortedSet<MIRGeneralizationRole> getGeneralizationRoles() { return MIRObjectCollections.sortedSet(generalizationRoles); }
	/**
	 * Plain add: a name clash throws instead of renaming. The '/' separator is handed on but is
	 * used only on the renaming path.
	 */
	public void addGeneralizationRole(MIRGeneralizationRole child) { _addGeneralizationRole(child, false, '/'); }
	/**
	 * Unique-name add: returns true when the role had to be renamed to fit, and false when it was
	 * added under its own name.
	 */
	public boolean addGeneralizationRoleUniqueName(MIRGeneralizationRole child) { return _addGeneralizationRole(child, true, '/'); }
	public boolean addGeneralizationRoleUniqueName(MIRGeneralizationRole child, char separator) { return _addGeneralizationRole(child, true, separator); }
	/**
	 * Checks run in a fixed order (null, self, bound to another class, already present, name
	 * clash), and all come before any change, so a thrown exception leaves both objects untouched.
	 */
	private boolean _addGeneralizationRole(MIRGeneralizationRole child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "GeneralizationRole"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "GeneralizationRole"));
		// A role whose back-pointer already names this class passes here; if it is already in the
		// collection, the duplicate check below catches it.
		if (child.hasAssociatedClass != null && !child.hasAssociatedClass._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "AssociatedClass"));
		boolean changed = false;
		// With no collection yet there is nothing to collide with, so the duplicate and name
		// checks are skipped.
		if (generalizationRoles != null) {
			if (generalizationRoles.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "GeneralizationRole"));
			// When the name is rejected and unique is false, the message carries both this class's
			// path and the child's path.
			if (!_allowName(generalizationRoles, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Class", getPath(), "GeneralizationRole", "Name", child.getPath()));
				// The return of _setUniqueName is handed to _rename as the old name, before the
				// add, so the role enters the collection under its changed name.
				child._rename(child._setUniqueName(generalizationRoles, separator));
				changed = true;
			}
		}
		// The collection insert and the back-pointer are written together; changed reports only
		// whether a rename happened.
		getGeneralizationRoleCollection().add(child);
		child.hasAssociatedClass = this;
		return changed;
	}
	/**
	 * Zero while the collection is null.
	 */
	public int getGeneralizationRoleCount() { return generalizationRoles == null ? 0 : generalizationRoles.size(); }
	public boolean containsGeneralizationRole(MIRGeneralizationRole item) { return item != null && generalizationRoles != null && generalizationRoles.contains(item); }
	public MIRGeneralizationRole getGeneralizationRole(String name) { return generalizationRoles == null ? null : generalizationRoles.get(name); }
	/**
	 * Gives an empty iterator rather than null when there are no roles.
	 */
	public Iterator<MIRGeneralizationRole> getGeneralizationRoleIterator() { return generalizationRoles == null ? MIRObjectCollections.<MIRGeneralizationRole>emptySet().iterator() : generalizationRoles.iterator(); }
	/**
	 * Returns false, and leaves the role alone, for null, a missing collection or a role not held
	 * here.
	 */
	public boolean removeGeneralizationRole(MIRGeneralizationRole item) {
		if (item == null || generalizationRoles == null || !generalizationRoles.remove(item)) return false;
		item.hasAssociatedClass = null;
		// Resetting an emptied collection to null keeps count, contains and lookup on their null
		// branch.
		if (generalizationRoles != null && generalizationRoles.isEmpty()) generalizationRoles = null;
		return true;
	}
	/**
	 * Detaches every role by clearing its back-pointer from a snapshot list, then drops the
	 * collection in one step.
	 */
	public void removeGeneralizationRoles() {
		if (generalizationRoles == null) return;
		for (MIRGeneralizationRole item : new ArrayList<MIRGeneralizationRole>(generalizationRoles.values())) { item.hasAssociatedClass = null; }
		generalizationRoles = null;
	}

	// Link Index (48) with Index, reverse AssociatedClass (143)
	protected transient MIRObjectCollection<MIRIndex> indexes = null;
	/**
	 * The index collection is created with the PHYSICAL_NAME kind rather than OBJECT; getIndex and
	 * the clash test run against that collection.
	 */
	protected MIRObjectCollection<MIRIndex> getIndexCollection() { indexes = MIRObjectCollections.get(indexes, MIRSdkCollection.Type.PHYSICAL_NAME); return indexes; }
	public SortedSet<MIRIndex> getIndexes() { return MIRObjectCollections.sortedSet(indexes); }
	public void addIndex(MIRIndex child) { _addIndex(child, false, '/'); }
	public boolean addIndexUniqueName(MIRIndex child) { return _addIndex(child, true, '/'); }
	public boolean addIndexUniqueName(MIRIndex child, char separator) { return _addIndex(child, true, separator); }
	/**
	 * Uses the same checks in the same order as roles; an index tied to another class is refused
	 * with ALREADY_LINKED naming the index side.
	 */
	private boolean _addIndex(MIRIndex child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "Index"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "Index"));
		if (child.hasAssociatedClass != null && !child.hasAssociatedClass._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Index", "AssociatedClass"));
		boolean changed = false;
		if (indexes != null) {
			if (indexes.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "Index"));
			// Example: if the collection rejects the name of a new index B, addIndex throws
			// NAME_COLLISION, while addIndexUniqueName renames B and returns true.
			if (!_allowName(indexes, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Class", getPath(), "Index", "Name", child.getPath()));
				child._rename(child._setUniqueName(indexes, separator));
				changed = true;
			}
		}
		getIndexCollection().add(child);
		child.hasAssociatedClass = this;
		return changed;
	}
	public int getIndexCount() { return indexes == null ? 0 : indexes.size(); }
	public boolean containsIndex(MIRIndex item) { return item != null && indexes != null && indexes.contains(item); }
	/**
	 * Returns null when no index was ever added.
	 */
	public MIRIndex getIndex(String name) { return indexes == null ? null : indexes.get(name); }
	public Iterator<MIRIndex> getIndexIterator() { return indexes == null ? MIRObjectCollections.<MIRIndex>emptySet().iterator() : indexes.iterator(); }
	/**
	 * Clears the index's back-pointer only after it was actually removed.
	 */
	public boolean removeIndex(MIRIndex item) {
		if (item == null || indexes == null || !indexes.remove(item)) return false;
		item.hasAssociatedClass = null;
		if (indexes != null && indexes.isEmpty()) indexes = null;
		return true;
	}
	/**
	 * Leaves every former index with a null back-pointer.
	 */
	public void removeIndexes() {
		if (indexes == null) return;
		for (MIRIndex item : new ArrayList<MIRIndex>(indexes.values())) { item.hasAssociatedClass = null; }
		indexes = null;
	}

	// Link Operation (2088) with Operation, reverse AssociatedClass (2089)
	protected transient MIRObjectCollection<MIROperation> operations = null;
	/**
	 * Operations also use the PHYSICAL_NAME collection kind.
	 */
	protected MIRObjectCollection<MIROperation> getOperationCollection() { operations = MIRObjectCollections.get(operations, MIRSdkCollection.Type.PHYSICAL_NAME); return operations; }
	public SortedSet<MIROperation> getOperations() { return MIRObjectCollections.sortedSet(operations); }
	public void addOperation(MIROperation child) { _addOperation(child, false, '/'); }
	public boolean addOperationUniqueName(MIROperation child) { return _addOperation(child, true, '/'); }
	public boolean addOperationUniqueName(MIROperation child, char separator) { return _addOperation(child, true, separator); }
	/**
	 * Guarded add for operations: rejects null, self, an operation owned by another class and a
	 * second add of the same operation.
	 */
	private boolean _addOperation(MIROperation child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "Operation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "Operation"));
		if (child.hasAssociatedClass != null && !child.hasAssociatedClass._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Operation", "AssociatedClass"));
		boolean changed = false;
		if (operations != null) {
			if (operations.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "Operation"));
			if (!_allowName(operations, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Class", getPath(), "Operation", "Name", child.getPath()));
				child._rename(child._setUniqueName(operations, separator));
				changed = true;
			}
		}
		// Both ends are set last, after any rename, so a rejected add leaves the operation's owner
		// unchanged.
		getOperationCollection().add(child);
		child.hasAssociatedClass = this;
		return changed;
	}
	public int getOperationCount() { return operations == null ? 0 : operations.size(); }
	public boolean containsOperation(MIROperation item) { return item != null && operations != null && operations.contains(item); }
	/**
	 * Returns null when the collection is absent or holds no operation under that name.
	 */
	public MIROperation getOperation(String name) { return operations == null ? null : operations.get(name); }
	public Iterator<MIROperation> getOperationIterator() { return operations == null ? MIRObjectCollections.<MIROperation>emptySet().iterator() : operations.iterator(); }
	/**
	 * Returns true only if the operation was held here and is now detached on both sides.
	 */
	public boolean removeOperation(MIROperation item) {
		if (item == null || operations == null || !operations.remove(item)) return false;
		item.hasAssociatedClass = null;
		if (operations != null && operations.isEmpty()) operations = null;
		return true;
	}
	/**
	 * After this call getOperationCount is 0 and each removed operation reports no associated
	 * class.
	 */
	public void removeOperations() {
		if (operations == null) return;
		for (MIROperation item : new ArrayList<MIROperation>(operations.values())) { item.hasAssociatedClass = null; }
		operations = null;
	}

	// Link AssociationRole (2093) with AssociationRole, reverse AssociatedClass (2092)
	protected transient MIRObjectCollection<MIRAssociationRole> associationRoles = null;
	/**
	 * Association roles use the OBJECT collection kind, like generalization roles and class types.
	 */
	protected MIRObjectCollection<MIRAssociationRole> getAssociationRoleCollection() { associationRoles = MIRObjectCollections.get(associationRoles, MIRSdkCollection.Type.OBJECT); return associationRoles; }
	public SortedSet<MIRAssociationRole> getAssociationRoles() { return MIRObjectCollections.sortedSet(associationRoles); }
	public void addAssociationRole(MIRAssociationRole child) { _addAssociationRole(child, false, '/'); }
	public boolean addAssociationRoleUniqueName(MIRAssociationRole child) { return _addAssociationRole(child, true, '/'); }
	public boolean addAssociationRoleUniqueName(MIRAssociationRole child, char separator) { return _addAssociationRole(child, true, separator); }
	/**
	 * Add body for association roles: duplicates, self-links and roles tied to another class
	 * throw, and a name clash throws or renames depending on unique.
	 */
	private boolean _addAssociationRole(MIRAssociationRole child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "AssociationRole"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "AssociationRole"));
		if (child.hasAssociatedClass != null && !child.hasAssociatedClass._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRole", "AssociatedClass"));
		boolean changed = false;
		// The clash test against existing roles runs only once at least one role is held.
		if (associationRoles != null) {
			if (associationRoles.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "AssociationRole"));
			if (!_allowName(associationRoles, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Class", getPath(), "AssociationRole", "Name", child.getPath()));
				child._rename(child._setUniqueName(associationRoles, separator));
				changed = true;
			}
		}
		// Returns true only for a renamed role.
		getAssociationRoleCollection().add(child);
		child.hasAssociatedClass = this;
		return changed;
	}
	public int getAssociationRoleCount() { return associationRoles == null ? 0 : associationRoles.size(); }
	public boolean containsAssociationRole(MIRAssociationRole item) { return item != null && associationRoles != null && associationRoles.contains(item); }
	/**
	 * Returns null when the collection is empty or absent.
	 */
	public MIRAssociationRole getAssociationRole(String name) { return associationRoles == null ? null : associationRoles.get(name); }
	public Iterator<MIRAssociationRole> getAssociationRoleIterator() { return associationRoles == null ? MIRObjectCollections.<MIRAssociationRole>emptySet().iterator() : associationRoles.iterator(); }
	/**
	 * Drops the collection when the last role is removed.
	 */
	public boolean removeAssociationRole(MIRAssociationRole item) {
		if (item == null || associationRoles == null || !associationRoles.remove(item)) return false;
		item.hasAssociatedClass = null;
		if (associationRoles != null && associationRoles.isEmpty()) associationRoles = null;
		return true;
	}
	/**
	 * Only the back-pointers are cleared; the roles are not otherwise changed.
	 */
	public void removeAssociationRoles() {
		if (associationRoles == null) return;
		for (MIRAssociationRole item : new ArrayList<MIRAssociationRole>(associationRoles.values())) { item.hasAssociatedClass = null; }
		associationRoles = null;
	}

	// Link Key (2094) with Key, reverse AssociatedClass (2095)
	protected transient MIRObjectCollection<MIRKey> keys = null;
	/**
	 * Keys use the PHYSICAL_NAME kind. A candidate key, being a key, can be held here too.
	 */
	protected MIRObjectCollection<MIRKey> getKeyCollection() { keys = MIRObjectCollections.get(keys, MIRSdkCollection.Type.PHYSICAL_NAME); return keys; }
	public SortedSet<MIRKey> getKeys() { return MIRObjectCollections.sortedSet(keys); }
	public void addKey(MIRKey child) { _addKey(child, false, '/'); }
	public boolean addKeyUniqueName(MIRKey child) { return _addKey(child, true, '/'); }
	public boolean addKeyUniqueName(MIRKey child, char separator) { return _addKey(child, true, separator); }
	/**
	 * Add body for keys, with the same order of checks as the other links. Adding a key here does
	 * not make it the primary candidate key, which is the separate link set by
	 * addPrimaryCandidateKey.
	 */
	private boolean _addKey(MIRKey child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "Key"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "Key"));
		// A key already associated with a different class is refused.
		if (child.hasAssociatedClass != null && !child.hasAssociatedClass._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Key", "AssociatedClass"));
		boolean changed = false;
		if (keys != null) {
			if (keys.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "Key"));
			// Renaming happens only on the unique path; the plain path throws.
			if (!_allowName(keys, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Class", getPath(), "Key", "Name", child.getPath()));
				child._rename(child._setUniqueName(keys, separator));
				changed = true;
			}
		}
		// After this line, containsKey(child) is true and the child's hasAssociatedClass is this
		// class.
		getKeyCollection().add(child);
		child.hasAssociatedClass = this;
		return changed;
	}
	public int getKeyCount() { return keys == null ? 0 : keys.size(); }
	public boolean containsKey(MIRKey item) { return item != null && keys != null && keys.contains(item); }
	/**
	 * Returns null when there are no keys.
	 */
	public MIRKey getKey(String name) { return keys == null ? null : keys.get(name); }
	public Iterator<MIRKey> getKeyIterator() { return keys == null ? MIRObjectCollections.<MIRKey>emptySet().iterator() : keys.iterator(); }
	/**
	 * Removing a key from this link leaves the primary candidate key field untouched.
	 */
	public boolean removeKey(MIRKey item) {
		if (item == null || keys == null || !keys.remove(item)) return false;
		item.hasAssociatedClass = null;
		if (keys != null && keys.isEmpty()) keys = null;
		return true;
	}
	/**
	 * Clears every key's owner and drops the collection; the primary candidate key field is not
	 * reset.
	 */
	public void removeKeys() {
		if (keys == null) return;
		for (MIRKey item : new ArrayList<MIRKey>(keys.values())) { item.hasAssociatedClass = null; }
		keys = null;
	}

	// Link PrimaryCandidateKey (2099) with CandidateKey, reverse PrimaryOfClass (2098)
	protected transient MIRCandidateKey hasPrimaryCandidateKey = null;
	/**
	 * One-to-one link to the primary candidate key; the key does not have to be in the keys link.
	 * Example: after class.addPrimaryCandidateKey(k), calling k.addPrimaryOfClass(class) finds
	 * both ends already set and throws CANNOT_ADD_TWICE.
	 */
	public void addPrimaryCandidateKey(MIRCandidateKey child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "PrimaryCandidateKey"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "PrimaryCandidateKey"));
		// Refuses a key that is already primary for a different class.
		if (child.hasPrimaryOfClass != null && !child.hasPrimaryOfClass._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("CandidateKey", "PrimaryOfClass"));
		// Only one primary key is allowed: re-adding the same key and adding a different one both
		// throw, so replacing it requires removePrimaryCandidateKey first.
		if (hasPrimaryCandidateKey != null) {
			if (hasPrimaryCandidateKey._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "PrimaryCandidateKey"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Class", "PrimaryCandidateKey"));
		}
		// Both fields are set, so the key's getPrimaryOfClass returns this class without a second
		// call.
		hasPrimaryCandidateKey = child;
		child.hasPrimaryOfClass = this;
	}
	public MIRCandidateKey getPrimaryCandidateKey() { return hasPrimaryCandidateKey; }
	/**
	 * Returns false when no primary key is set; otherwise clears the key's back-pointer and then
	 * this field.
	 */
	public boolean removePrimaryCandidateKey() {
		if (hasPrimaryCandidateKey == null) return false;
		hasPrimaryCandidateKey.hasPrimaryOfClass = null;
		hasPrimaryCandidateKey = null;
		return true;
	}

	// Link ClassType (2103) with ClassType, reverse AssociatedClass (2102)
	protected transient MIRObjectCollection<MIRClassType> classTypes = null;
	/**
	 * Class types use the OBJECT collection kind.
	 */
	protected MIRObjectCollection<MIRClassType> getClassTypeCollection() { classTypes = MIRObjectCollections.get(classTypes, MIRSdkCollection.Type.OBJECT); return classTypes; }
	public SortedSet<MIRClassType> getClassTypes() { return MIRObjectCollections.sortedSet(classTypes); }
	public void addClassType(MIRClassType child) { _addClassType(child, false, '/'); }
	public boolean addClassTypeUniqueName(MIRClassType child) { return _addClassType(child, true, '/'); }
	public boolean addClassTypeUniqueName(MIRClassType child, char separator) { return _addClassType(child, true, separator); }
	/**
	 * Add body for class types, with the same null, self, owner, duplicate and name checks.
	 */
	private boolean _addClassType(MIRClassType child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Class", "ClassType"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Class", "ClassType"));
		// A class type owned elsewhere is refused; one already owned by this class is caught by
		// the contains test below.
		if (child.hasAssociatedClass != null && !child.hasAssociatedClass._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassType", "AssociatedClass"));
		boolean changed = false;
		if (classTypes != null) {
			if (classTypes.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Class", "ClassType"));
			if (!_allowName(classTypes, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Class", getPath(), "ClassType", "Name", child.getPath()));
				child._rename(child._setUniqueName(classTypes, separator));
				changed = true;
			}
		}
		// Inserts the class type, then sets its owner back-pointer.
		getClassTypeCollection().add(child);
		child.hasAssociatedClass = this;
		return changed;
	}
	public int getClassTypeCount() { return classTypes == null ? 0 : classTypes.size(); }
	public boolean containsClassType(MIRClassType item) { return item != null && classTypes != null && classTypes.contains(item); }
	public MIRClassType getClassType(String name) { return classTypes == null ? null : classTypes.get(name); }
	public Iterator<MIRClassType> getClassTypeIterator() { return classTypes == null ? MIRObjectCollections.<MIRClassType>emptySet().iterator() : classTypes.iterator(); }
	/**
	 * Returns false for null, a missing collection or a type not held; otherwise detaches the
	 * type.
	 */
	public boolean removeClassType(MIRClassType item) {
		if (item == null || classTypes == null || !classTypes.remove(item)) return false;
		item.hasAssociatedClass = null;
		if (classTypes != null && classTypes.isEmpty()) classTypes = null;
		return true;
	}
	/**
	 * Detaches every class type and resets the collection to null.
	 */
	public void removeClassTypes() {
		if (classTypes == null) return;
		for (MIRClassType item : new ArrayList<MIRClassType>(classTypes.values())) { item.hasAssociatedClass = null; }
		classTypes = null;
	}

	/**
	 * Set during class loading by calling the lazy builder, which finds the field still null and
	 * creates the meta class once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	/**
	 * Builds the classifier meta class first, then registers the two attributes and seven links;
	 * later calls return the cached object.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 13, "Class", false);
			// The attribute defaults here, byte 0 and FALSE, match the field initializers above.
			new MIRMetaAttribute(metaClass, (short) 1571, "CppClassType", "java.lang.Byte", null, Byte.valueOf((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 1572, "CppPersistent", "java.lang.Boolean", null, Boolean.FALSE);
			// The last argument of each link is the reverse link id from that link's comment, and
			// the one before it is the target's element type, for example 21 for the candidate key
			// with reverse 2098.
			new MIRMetaLink(metaClass, (short) 391, "GeneralizationRole", false, (byte) 0, (short) 155, (short) 389);
			new MIRMetaLink(metaClass, (short) 48, "Index", false, (byte) 3, (short) 51, (short) 143);
			new MIRMetaLink(metaClass, (short) 2088, "Operation", false, (byte) 3, (short) 299, (short) 2089);
			new MIRMetaLink(metaClass, (short) 2093, "AssociationRole", false, (byte) 1, (short) 344, (short) 2092);
			new MIRMetaLink(metaClass, (short) 2094, "Key", false, (byte) 3, (short) 20, (short) 2095);
			new MIRMetaLink(metaClass, (short) 2099, "PrimaryCandidateKey", true, (byte) 1, (short) 21, (short) 2098);
			new MIRMetaLink(metaClass, (short) 2103, "ClassType", false, (byte) 1, (short) 343, (short) 2102);
		}
		return metaClass;
	}
	/**
	 * Every instance reports the one shared meta class.
	 */
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
