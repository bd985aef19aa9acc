/*
 * Model element of type 318, a transformation with a byte Type and several two-ended links. It
 * holds a set of called query tables, child queries with their single parent, one top join, one
 * top union, and the unions in which it is the left or right side. Every add updates both ends and
 * rejects an object already bound to a different query. The parent query, when set, is what
 * getParent returns and owns the name checks in _rename and _isValidName. Collections stay null
 * until first used and are nulled again when emptied.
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

/** Generated model class SqlQuery (element type 318). */
@SuppressWarnings("unused")
public class MIRSqlQuery extends MIRTransformation
{
	public MIRSqlQuery() { }
	public MIRSqlQuery(MIRSqlQuery source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRSqlQuery(this); }
	@Override
	public short getElementType() { return 318; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		if (source.isInstanceOf((short) 318)) {
			// Type is copied only from sources of type 318; any other source leaves it at its
			// current value.
			setType(((MIRSqlQuery) source).getType());
		}
	}
	public boolean isSimilar(MIRSqlQuery source) {
		if (source == null) return false;
		// Type is a primitive byte compared with !=, so a differing Type makes the objects
		// dissimilar before the superclass is consulted.
		if (this.aType != source.aType) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// A parent query takes precedence over the superclass parent, and getParentCount adds one
		// for it; for example, 0 from the superclass becomes 1.
		if (hasParentSqlQuery != null) return hasParentSqlQuery;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasParentSqlQuery != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// The parent's subSqlQueries collection is handed the old name so that its entry for this
		// query follows the rename.
		if (hasParentSqlQuery != null && hasParentSqlQuery.subSqlQueries != null) hasParentSqlQuery.subSqlQueries.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// A name that the parent's subSqlQueries would refuse invalidates the name before the
		// superclass check runs.
		if (hasParentSqlQuery != null && hasParentSqlQuery.subSqlQueries != null && !hasParentSqlQuery._allowName(hasParentSqlQuery.subSqlQueries, this)) return false;
		return super._isValidName();
	}

	/**
	 * Starts at 0, the same default the meta attribute declares. The setter accepts any byte
	 * without a range check.
	 */
	protected transient byte aType = 0;
	public void setType(byte value) { aType = value; }
	public byte getType() { return aType; }

	// Link CallQueryTable (1024) with QueryTable, reverse CalledBySqlQuery (1025)
	protected transient MIRObjectCollection<MIRQueryTable> callQueryTables = null;
	/**
	 * Stores the result of MIRObjectCollections.get back into the field, and only the add paths
	 * call it. This collection is requested as PHYSICAL_NAME, while the union collections use
	 * OBJECT.
	 */
	protected MIRObjectCollection<MIRQueryTable> getCallQueryTableCollection() { callQueryTables = MIRObjectCollections.get(callQueryTables, MIRSdkCollection.Type.PHYSICAL_NAME); return callQueryTables; }
	public SortedSet<MIRQueryTable> getCallQueryTables() { return MIRObjectCollections.sortedSet(callQueryTables); }
	/**
	 * A plain add throws on a name clash. The UniqueName forms rename the table instead and return
	 * whether they did, with '/' as the default separator.
	 */
	public void addCallQueryTable(MIRQueryTable child) { _addCallQueryTable(child, false, '/'); }
	public boolean addCallQueryTableUniqueName(MIRQueryTable child) { return _addCallQueryTable(child, true, '/'); }
	public boolean addCallQueryTableUniqueName(MIRQueryTable child, char separator) { return _addCallQueryTable(child, true, separator); }
	private boolean _addCallQueryTable(MIRQueryTable child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "CallQueryTable"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "CallQueryTable"));
		// A table whose back-reference names a different query is refused with ALREADY_LINKED. A
		// back-reference to this query is let through to the duplicate check below.
		if (child.hasCalledBySqlQuery != null && !child.hasCalledBySqlQuery._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "CalledBySqlQuery"));
		boolean changed = false;
		// Duplicate and name checks need an existing collection, so the first add skips them
		// because nothing can clash. On a clash, unique mode renames the table through
		// _setUniqueName with the separator and returns true; otherwise NAME_COLLISION is thrown.
		if (callQueryTables != null) {
			if (callQueryTables.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "CallQueryTable"));
			if (!_allowName(callQueryTables, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("SqlQuery", getPath(), "CallQueryTable", "Name", child.getPath()));
				child._rename(child._setUniqueName(callQueryTables, separator));
				changed = true;
			}
		}
		// The table is added to the set first, and then its back-reference is pointed here, so
		// both ends stay in step.
		getCallQueryTableCollection().add(child);
		child.hasCalledBySqlQuery = this;
		return changed;
	}
	public int getCallQueryTableCount() { return callQueryTables == null ? 0 : callQueryTables.size(); }
	public boolean containsCallQueryTable(MIRQueryTable item) { return item != null && callQueryTables != null && callQueryTables.contains(item); }
	/**
	 * Returns null straight away when no set exists; otherwise the lookup by name goes to the
	 * collection.
	 */
	public MIRQueryTable getCallQueryTable(String name) { return callQueryTables == null ? null : callQueryTables.get(name); }
	public Iterator<MIRQueryTable> getCallQueryTableIterator() { return callQueryTables == null ? MIRObjectCollections.<MIRQueryTable>emptySet().iterator() : callQueryTables.iterator(); }
	public boolean removeCallQueryTable(MIRQueryTable item) {
		// Returns false without changes when the table is null, no set exists, or the table is not
		// in the set.
		if (item == null || callQueryTables == null || !callQueryTables.remove(item)) return false;
		item.hasCalledBySqlQuery = null;
		// Nulling the emptied set lets the count, lookup and iterator methods take their null
		// branches. The next add fetches the set again through getCallQueryTableCollection.
		if (callQueryTables != null && callQueryTables.isEmpty()) callQueryTables = null;
		return true;
	}
	public void removeCallQueryTables() {
		if (callQueryTables == null) return;
		// Works on a copy of the values, clearing each table's back-reference, and then drops the
		// set in one step.
		for (MIRQueryTable item : new ArrayList<MIRQueryTable>(callQueryTables.values())) { item.hasCalledBySqlQuery = null; }
		callQueryTables = null;
	}

	// Link SubSqlQuery (2144) with SqlQuery, reverse ParentSqlQuery (2145)
	protected transient MIRObjectCollection<MIRSqlQuery> subSqlQueries = null;
	/**
	 * Same pattern as getCallQueryTableCollection and also requested as PHYSICAL_NAME; only
	 * _addSubSqlQuery and addParentSqlQuery call it.
	 */
	protected MIRObjectCollection<MIRSqlQuery> getSubSqlQueryCollection() { subSqlQueries = MIRObjectCollections.get(subSqlQueries, MIRSdkCollection.Type.PHYSICAL_NAME); return subSqlQueries; }
	public SortedSet<MIRSqlQuery> getSubSqlQueries() { return MIRObjectCollections.sortedSet(subSqlQueries); }
	public void addSubSqlQuery(MIRSqlQuery child) { _addSubSqlQuery(child, false, '/'); }
	public boolean addSubSqlQueryUniqueName(MIRSqlQuery child) { return _addSubSqlQuery(child, true, '/'); }
	public boolean addSubSqlQueryUniqueName(MIRSqlQuery child, char separator) { return _addSubSqlQuery(child, true, separator); }
	private boolean _addSubSqlQuery(MIRSqlQuery child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "SubSqlQuery"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "SubSqlQuery"));
		// A query already under a different parent is refused. This method moves no query between
		// parents, so removeParentSqlQuery must run first.
		if (child.hasParentSqlQuery != null && !child.hasParentSqlQuery._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "ParentSqlQuery"));
		boolean changed = false;
		if (subSqlQueries != null) {
			if (subSqlQueries.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "SubSqlQuery"));
			// On a name clash among siblings, unique mode renames the child and reports true.
			// Plain mode throws NAME_COLLISION with this query's path and the child's path.
			if (!_allowName(subSqlQueries, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("SqlQuery", getPath(), "SubSqlQuery", "Name", child.getPath()));
				child._rename(child._setUniqueName(subSqlQueries, separator));
				changed = true;
			}
		}
		getSubSqlQueryCollection().add(child);
		// The child's parent field is written directly, so the checks in addParentSqlQuery are not
		// repeated for the child.
		child.hasParentSqlQuery = this;
		return changed;
	}
	public int getSubSqlQueryCount() { return subSqlQueries == null ? 0 : subSqlQueries.size(); }
	public boolean containsSubSqlQuery(MIRSqlQuery item) { return item != null && subSqlQueries != null && subSqlQueries.contains(item); }
	public MIRSqlQuery getSubSqlQuery(String name) { return subSqlQueries == null ? null : subSqlQueries.get(name); }
	public Iterator<MIRSqlQuery> getSubSqlQueryIterator() { return subSqlQueries == null ? MIRObjectCollections.<MIRSqlQuery>emptySet().iterator() : subSqlQueries.iterator(); }
	public boolean removeSubSqlQuery(MIRSqlQuery item) {
		if (item == null || subSqlQueries == null || !subSqlQueries.remove(item)) return false;
		// Clears the child's parent pointer, so its getParent falls back to the superclass answer.
		item.hasParentSqlQuery = null;
		if (subSqlQueries != null && subSqlQueries.isEmpty()) subSqlQueries = null;
		return true;
	}
	public void removeSubSqlQueries() {
		if (subSqlQueries == null) return;
		// Every child loses its parent pointer before the whole collection is dropped.
		for (MIRSqlQuery item : new ArrayList<MIRSqlQuery>(subSqlQueries.values())) { item.hasParentSqlQuery = null; }
		subSqlQueries = null;
	}

	// Link ParentSqlQuery (2145) with SqlQuery, reverse SubSqlQuery (2144)
	protected transient MIRSqlQuery hasParentSqlQuery = null;
	/**
	 * Reverse entry to addSubSqlQuery: the query passed in becomes this query's parent and
	 * receives this query in its subSqlQueries collection.
	 */
	public void addParentSqlQuery(MIRSqlQuery child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "ParentSqlQuery"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "ParentSqlQuery"));
		if (hasParentSqlQuery != null) {
			if (hasParentSqlQuery._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "ParentSqlQuery"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "ParentSqlQuery"));
		}
		// The name is checked against the new parent's existing children. This side has no
		// unique-name fallback, so a clash always throws.
		if (child.subSqlQueries != null && !_allowName(child.subSqlQueries, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("SqlQuery", child.getPath(), "SubSqlQuery", "Name", getPath()));
		hasParentSqlQuery = child;
		child.getSubSqlQueryCollection().add(this);
	}
	public MIRSqlQuery getParentSqlQuery() { return hasParentSqlQuery; }
	public boolean removeParentSqlQuery() {
		if (hasParentSqlQuery == null) return false;
		// Removes this query from the parent's collection, nulling that collection once it is
		// empty, and then forgets the parent.
		if (hasParentSqlQuery.subSqlQueries != null) { hasParentSqlQuery.subSqlQueries.remove(this); if (hasParentSqlQuery.subSqlQueries.isEmpty()) hasParentSqlQuery.subSqlQueries = null; }
		hasParentSqlQuery = null;
		return true;
	}

	// Link TopQueryJoin (2146) with QueryJoin, reverse TopOfSqlQuery (2147)
	protected transient MIRQueryJoin hasTopQueryJoin = null;
	public void addTopQueryJoin(MIRQueryJoin child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "TopQueryJoin"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "TopQueryJoin"));
		// This is a one-to-one link. The join must not already be the top of a different query,
		// and this query must not already have a top join. Passing the same join again gives
		// CANNOT_ADD_TWICE.
		if (child.hasTopOfSqlQuery != null && !child.hasTopOfSqlQuery._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "TopOfSqlQuery"));
		if (hasTopQueryJoin != null) {
			if (hasTopQueryJoin._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "TopQueryJoin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "TopQueryJoin"));
		}
		hasTopQueryJoin = child;
		// After this line both ends point at each other; removeTopQueryJoin clears both.
		child.hasTopOfSqlQuery = this;
	}
	public MIRQueryJoin getTopQueryJoin() { return hasTopQueryJoin; }
	public boolean removeTopQueryJoin() {
		if (hasTopQueryJoin == null) return false;
		hasTopQueryJoin.hasTopOfSqlQuery = null;
		hasTopQueryJoin = null;
		return true;
	}

	// Link TopQueryUnion (2148) with QueryUnion, reverse TopOfSqlQuery (2149)
	protected transient MIRQueryUnion hasTopQueryUnion = null;
	public void addTopQueryUnion(MIRQueryUnion child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "TopQueryUnion"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "TopQueryUnion"));
		// Same one-to-one rules as the top join, checked on the union's hasTopOfSqlQuery field.
		if (child.hasTopOfSqlQuery != null && !child.hasTopOfSqlQuery._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "TopOfSqlQuery"));
		if (hasTopQueryUnion != null) {
			if (hasTopQueryUnion._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "TopQueryUnion"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "TopQueryUnion"));
		}
		hasTopQueryUnion = child;
		child.hasTopOfSqlQuery = this;
	}
	public MIRQueryUnion getTopQueryUnion() { return hasTopQueryUnion; }
	public boolean removeTopQueryUnion() {
		if (hasTopQueryUnion == null) return false;
		// Clears the union's back-reference before forgetting the union, so neither end keeps
		// pointing at the other.
		hasTopQueryUnion.hasTopOfSqlQuery = null;
		hasTopQueryUnion = null;
		return true;
	}

	// Link LeftOfQueryUnion (2155) with QueryUnion, reverse LeftSqlQuery (2154)
	protected transient MIRObjectCollection<MIRQueryUnion> leftOfQueryUnions = null;
	/**
	 * Unlike the call and sub-query collections, the union collections are requested with the
	 * OBJECT type.
	 */
	protected MIRObjectCollection<MIRQueryUnion> getLeftOfQueryUnionCollection() { leftOfQueryUnions = MIRObjectCollections.get(leftOfQueryUnions, MIRSdkCollection.Type.OBJECT); return leftOfQueryUnions; }
	public SortedSet<MIRQueryUnion> getLeftOfQueryUnions() { return MIRObjectCollections.sortedSet(leftOfQueryUnions); }
	public void addLeftOfQueryUnion(MIRQueryUnion child) { _addLeftOfQueryUnion(child, false, '/'); }
	public boolean addLeftOfQueryUnionUniqueName(MIRQueryUnion child) { return _addLeftOfQueryUnion(child, true, '/'); }
	public boolean addLeftOfQueryUnionUniqueName(MIRQueryUnion child, char separator) { return _addLeftOfQueryUnion(child, true, separator); }
	private boolean _addLeftOfQueryUnion(MIRQueryUnion child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "LeftOfQueryUnion"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "LeftOfQueryUnion"));
		// A union has one left query, so a union whose left slot names another query is refused.
		// The same union can still be added to this query's right-side set, because that set uses
		// the separate hasRightSqlQuery field.
		if (child.hasLeftSqlQuery != null && !child.hasLeftSqlQuery._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftSqlQuery"));
		boolean changed = false;
		if (leftOfQueryUnions != null) {
			if (leftOfQueryUnions.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "LeftOfQueryUnion"));
			// A clash is renamed or rejected under the same unique and plain rules as the other
			// collections, and the method returns true only when the union was renamed.
			if (!_allowName(leftOfQueryUnions, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("SqlQuery", getPath(), "LeftOfQueryUnion", "Name", child.getPath()));
				child._rename(child._setUniqueName(leftOfQueryUnions, separator));
				changed = true;
			}
		}
		getLeftOfQueryUnionCollection().add(child);
		child.hasLeftSqlQuery = this;
		return changed;
	}
	public int getLeftOfQueryUnionCount() { return leftOfQueryUnions == null ? 0 : leftOfQueryUnions.size(); }
	public boolean containsLeftOfQueryUnion(MIRQueryUnion item) { return item != null && leftOfQueryUnions != null && leftOfQueryUnions.contains(item); }
	public MIRQueryUnion getLeftOfQueryUnion(String name) { return leftOfQueryUnions == null ? null : leftOfQueryUnions.get(name); }
	public Iterator<MIRQueryUnion> getLeftOfQueryUnionIterator() { return leftOfQueryUnions == null ? MIRObjectCollections.<MIRQueryUnion>emptySet().iterator() : leftOfQueryUnions.iterator(); }
	public boolean removeLeftOfQueryUnion(MIRQueryUnion item) {
		if (item == null || leftOfQueryUnions == null || !leftOfQueryUnions.remove(item)) return false;
		// Clears only the left slot; the union's top and right links are left as they are.
		item.hasLeftSqlQuery = null;
		if (leftOfQueryUnions != null && leftOfQueryUnions.isEmpty()) leftOfQueryUnions = null;
		return true;
	}
	public void removeLeftOfQueryUnions() {
		if (leftOfQueryUnions == null) return;
		for (MIRQueryUnion item : new ArrayList<MIRQueryUnion>(leftOfQueryUnions.values())) { item.hasLeftSqlQuery = null; }
		leftOfQueryUnions = null;
	}

	// Link RightOfQueryUnion (2157) with QueryUnion, reverse RightSqlQuery (2156)
	protected transient MIRObjectCollection<MIRQueryUnion> rightOfQueryUnions = null;
	protected MIRObjectCollection<MIRQueryUnion> getRightOfQueryUnionCollection() { rightOfQueryUnions = MIRObjectCollections.get(rightOfQueryUnions, MIRSdkCollection.Type.OBJECT); return rightOfQueryUnions; }
	public SortedSet<MIRQueryUnion> getRightOfQueryUnions() { return MIRObjectCollections.sortedSet(rightOfQueryUnions); }
	public void addRightOfQueryUnion(MIRQueryUnion child) { _addRightOfQueryUnion(child, false, '/'); }
	public boolean addRightOfQueryUnionUniqueName(MIRQueryUnion child) { return _addRightOfQueryUnion(child, true, '/'); }
	public boolean addRightOfQueryUnionUniqueName(MIRQueryUnion child, char separator) { return _addRightOfQueryUnion(child, true, separator); }
	private boolean _addRightOfQueryUnion(MIRQueryUnion child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SqlQuery", "RightOfQueryUnion"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SqlQuery", "RightOfQueryUnion"));
		// Mirror of the left-side check, made on the union's hasRightSqlQuery field.
		if (child.hasRightSqlQuery != null && !child.hasRightSqlQuery._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightSqlQuery"));
		boolean changed = false;
		if (rightOfQueryUnions != null) {
			if (rightOfQueryUnions.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SqlQuery", "RightOfQueryUnion"));
			if (!_allowName(rightOfQueryUnions, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("SqlQuery", getPath(), "RightOfQueryUnion", "Name", child.getPath()));
				child._rename(child._setUniqueName(rightOfQueryUnions, separator));
				changed = true;
			}
		}
		getRightOfQueryUnionCollection().add(child);
		// Points the union's right slot here after adding the union to the set.
		// removeRightOfQueryUnion and removeRightOfQueryUnions undo both ends.
		child.hasRightSqlQuery = this;
		return changed;
	}
	public int getRightOfQueryUnionCount() { return rightOfQueryUnions == null ? 0 : rightOfQueryUnions.size(); }
	public boolean containsRightOfQueryUnion(MIRQueryUnion item) { return item != null && rightOfQueryUnions != null && rightOfQueryUnions.contains(item); }
	public MIRQueryUnion getRightOfQueryUnion(String name) { return rightOfQueryUnions == null ? null : rightOfQueryUnions.get(name); }
	public Iterator<MIRQueryUnion> getRightOfQueryUnionIterator() { return rightOfQueryUnions == null ? MIRObjectCollections.<MIRQueryUnion>emptySet().iterator() : rightOfQueryUnions.iterator(); }
	public boolean removeRightOfQueryUnion(MIRQueryUnion item) {
		if (item == null || rightOfQueryUnions == null || !rightOfQueryUnions.remove(item)) return false;
		item.hasRightSqlQuery = null;
		if (rightOfQueryUnions != null && rightOfQueryUnions.isEmpty()) rightOfQueryUnions = null;
		return true;
	}
	public void removeRightOfQueryUnions() {
		if (rightOfQueryUnions == null) return;
		// Clears each union's right slot from a copy of the values and then drops the set.
		for (MIRQueryUnion item : new ArrayList<MIRQueryUnion>(rightOfQueryUnions.values())) { item.hasRightSqlQuery = null; }
		rightOfQueryUnions = null;
	}

	/**
	 * Built at class initialisation after the MIRTransformation meta-class, then reused by every
	 * later call.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 318, "SqlQuery", false);
			// Registers Type with a Byte default of 0, which matches the field's initial value.
			new MIRMetaAttribute(metaClass, (short) 1565, "Type", "java.lang.Byte", null, Byte.valueOf((byte) 0));
			// Each link id pairs with its reverse id from the field comments. Target 318 on
			// SubSqlQuery and ParentSqlQuery is this class's own element type. The boolean is true
			// for the three single-valued links and false for the four collections.
			new MIRMetaLink(metaClass, (short) 1024, "CallQueryTable", false, (byte) 3, (short) 243, (short) 1025);
			new MIRMetaLink(metaClass, (short) 2144, "SubSqlQuery", false, (byte) 3, (short) 318, (short) 2145);
			new MIRMetaLink(metaClass, (short) 2145, "ParentSqlQuery", true, (byte) 2, (short) 318, (short) 2144);
			new MIRMetaLink(metaClass, (short) 2146, "TopQueryJoin", true, (byte) 3, (short) 334, (short) 2147);
			new MIRMetaLink(metaClass, (short) 2148, "TopQueryUnion", true, (byte) 3, (short) 287, (short) 2149);
			new MIRMetaLink(metaClass, (short) 2155, "LeftOfQueryUnion", false, (byte) 1, (short) 287, (short) 2154);
			new MIRMetaLink(metaClass, (short) 2157, "RightOfQueryUnion", false, (byte) 1, (short) 287, (short) 2156);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
