/*
 * Links query unions into a binary structure. Each union carries a union-type byte. It may sit at
 * the top of an SQL query or act as the left or right operand of another union, and it may in turn
 * have left and right operand unions and left and right SQL queries. Union-to-union links come in
 * mirrored field pairs: LeftQueryUnion on one object always matches LeftOfQueryUnion on the other,
 * and the same holds for Right. The top SQL query link is one-to-one, while the left and right SQL
 * queries hold this union in their own collections.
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

/** Generated model class QueryUnion (element type 287). */
@SuppressWarnings("unused")
public class MIRQueryUnion extends MIRModelObject
{
	public MIRQueryUnion() { }
	public MIRQueryUnion(MIRQueryUnion source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRQueryUnion(this); }
	@Override
	public short getElementType() { return 287; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Copies only the union type, and only when the source is another union.
		if (source.isInstanceOf((short) 287)) {
			setUnionType(((MIRQueryUnion) source).getUnionType());
		}
	}
	public boolean isSimilar(MIRQueryUnion source) {
		if (source == null) return false;
		// The raw byte is compared before the superclass check; links are not compared.
		if (this.aUnionType != source.aUnionType) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// Parents are tried in a fixed order: the SQL query this union tops, then the union it is
		// a left operand of, then the one it is a right operand of. The downward fields
		// hasLeftQueryUnion and hasRightQueryUnion never count as parents.
		if (hasTopOfSqlQuery != null) return hasTopOfSqlQuery;
		if (hasLeftOfQueryUnion != null) return hasLeftOfQueryUnion;
		if (hasRightOfQueryUnion != null) return hasRightOfQueryUnion;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Each set upward link adds one. A union wired as both a left and a right operand of
		// others therefore reports two here, even though getParent returns only the left one.
		return (hasTopOfSqlQuery != null ? 1 : 0) + (hasLeftOfQueryUnion != null ? 1 : 0) + (hasRightOfQueryUnion != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Only the left and right SQL queries hold this union in named collections, so only they
		// need rekeying; the other links hold plain references.
		if (hasLeftSqlQuery != null && hasLeftSqlQuery.leftOfQueryUnions != null) hasLeftSqlQuery.leftOfQueryUnions.rename(this, oldName);
		if (hasRightSqlQuery != null && hasRightSqlQuery.rightOfQueryUnions != null) hasRightSqlQuery.rightOfQueryUnions.rename(this, oldName);
		super._rename(oldName);
	}

	/**
	 * Stored as a raw byte. The metadata ties it to MIRUnionType, with a default of 0 that matches
	 * this initializer.
	 */
	protected transient byte aUnionType = 0;
	public void setUnionType(byte value) { aUnionType = value; }
	public byte getUnionType() { return aUnionType; }

	// Link TopOfSqlQuery (2149) with SqlQuery, reverse TopQueryUnion (2148)
	protected transient MIRSqlQuery hasTopOfSqlQuery = null;
	/**
	 * Checks and writes both ends like every one-to-one add here. The SQL query's hasTopQueryUnion
	 * must be empty or already point at this union.
	 */
	public void addTopOfSqlQuery(MIRSqlQuery child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "TopOfSqlQuery"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "TopOfSqlQuery"));
		if (child.hasTopQueryUnion != null && !child.hasTopQueryUnion._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "TopQueryUnion"));
		if (hasTopOfSqlQuery != null) {
			if (hasTopOfSqlQuery._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "TopOfSqlQuery"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "TopOfSqlQuery"));
		}
		hasTopOfSqlQuery = child;
		child.hasTopQueryUnion = this;
	}
	public MIRSqlQuery getTopOfSqlQuery() { return hasTopOfSqlQuery; }
	public boolean removeTopOfSqlQuery() {
		if (hasTopOfSqlQuery == null) return false;
		hasTopOfSqlQuery.hasTopQueryUnion = null;
		hasTopOfSqlQuery = null;
		return true;
	}

	// Link LeftQueryUnion (2150) with QueryUnion, reverse LeftOfQueryUnion (2151)
	protected transient MIRQueryUnion hasLeftQueryUnion = null;
	/**
	 * For example, a.addLeftQueryUnion(b) sets a.hasLeftQueryUnion to b and b.hasLeftOfQueryUnion
	 * to a, the same result as b.addLeftOfQueryUnion(a). Either call fails if a already has a left
	 * operand or b is already the left operand of another union.
	 */
	public void addLeftQueryUnion(MIRQueryUnion child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "LeftQueryUnion"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "LeftQueryUnion"));
		if (child.hasLeftOfQueryUnion != null && !child.hasLeftOfQueryUnion._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftOfQueryUnion"));
		if (hasLeftQueryUnion != null) {
			if (hasLeftQueryUnion._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "LeftQueryUnion"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftQueryUnion"));
		}
		hasLeftQueryUnion = child;
		child.hasLeftOfQueryUnion = this;
	}
	public MIRQueryUnion getLeftQueryUnion() { return hasLeftQueryUnion; }
	/**
	 * Clears the operand's upward reference first, then this union's downward one, so the pair is
	 * removed together.
	 */
	public boolean removeLeftQueryUnion() {
		if (hasLeftQueryUnion == null) return false;
		hasLeftQueryUnion.hasLeftOfQueryUnion = null;
		hasLeftQueryUnion = null;
		return true;
	}

	// Link LeftOfQueryUnion (2151) with QueryUnion, reverse LeftQueryUnion (2150)
	protected transient MIRQueryUnion hasLeftOfQueryUnion = null;
	/**
	 * Mirror of addLeftQueryUnion from the operand's side, making this union the left operand of
	 * child. The self check stops a union from becoming its own operand.
	 */
	public void addLeftOfQueryUnion(MIRQueryUnion child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "LeftOfQueryUnion"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "LeftOfQueryUnion"));
		if (child.hasLeftQueryUnion != null && !child.hasLeftQueryUnion._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftQueryUnion"));
		if (hasLeftOfQueryUnion != null) {
			if (hasLeftOfQueryUnion._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "LeftOfQueryUnion"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftOfQueryUnion"));
		}
		hasLeftOfQueryUnion = child;
		child.hasLeftQueryUnion = this;
	}
	public MIRQueryUnion getLeftOfQueryUnion() { return hasLeftOfQueryUnion; }
	/**
	 * Undoes the pair from the operand's side, clearing the parent's hasLeftQueryUnion before this
	 * union's upward field.
	 */
	public boolean removeLeftOfQueryUnion() {
		if (hasLeftOfQueryUnion == null) return false;
		hasLeftOfQueryUnion.hasLeftQueryUnion = null;
		hasLeftOfQueryUnion = null;
		return true;
	}

	// Link RightQueryUnion (2152) with QueryUnion, reverse RightOfQueryUnion (2153)
	protected transient MIRQueryUnion hasRightQueryUnion = null;
	/**
	 * Same pattern on the right-hand fields. The left and right pairs are checked separately and
	 * never read each other.
	 */
	public void addRightQueryUnion(MIRQueryUnion child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "RightQueryUnion"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "RightQueryUnion"));
		if (child.hasRightOfQueryUnion != null && !child.hasRightOfQueryUnion._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightOfQueryUnion"));
		if (hasRightQueryUnion != null) {
			if (hasRightQueryUnion._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "RightQueryUnion"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightQueryUnion"));
		}
		hasRightQueryUnion = child;
		child.hasRightOfQueryUnion = this;
	}
	public MIRQueryUnion getRightQueryUnion() { return hasRightQueryUnion; }
	public boolean removeRightQueryUnion() {
		if (hasRightQueryUnion == null) return false;
		hasRightQueryUnion.hasRightOfQueryUnion = null;
		hasRightQueryUnion = null;
		return true;
	}

	// Link RightOfQueryUnion (2153) with QueryUnion, reverse RightQueryUnion (2152)
	protected transient MIRQueryUnion hasRightOfQueryUnion = null;
	/**
	 * Mirror of addRightQueryUnion from the operand's side.
	 */
	public void addRightOfQueryUnion(MIRQueryUnion child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "RightOfQueryUnion"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "RightOfQueryUnion"));
		if (child.hasRightQueryUnion != null && !child.hasRightQueryUnion._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightQueryUnion"));
		if (hasRightOfQueryUnion != null) {
			if (hasRightOfQueryUnion._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "RightOfQueryUnion"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightOfQueryUnion"));
		}
		hasRightOfQueryUnion = child;
		child.hasRightQueryUnion = this;
	}
	public MIRQueryUnion getRightOfQueryUnion() { return hasRightOfQueryUnion; }
	public boolean removeRightOfQueryUnion() {
		if (hasRightOfQueryUnion == null) return false;
		hasRightOfQueryUnion.hasRightQueryUnion = null;
		hasRightOfQueryUnion = null;
		return true;
	}

	// Link LeftSqlQuery (2154) with SqlQuery, reverse LeftOfQueryUnion (2155)
	protected transient MIRSqlQuery hasLeftSqlQuery = null;
	/**
	 * The SQL query holds many unions, so its side is not checked; only this union's own left SQL
	 * query must be empty. This union is then added to the query's leftOfQueryUnions collection
	 * through its collection getter.
	 */
	public void addLeftSqlQuery(MIRSqlQuery child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "LeftSqlQuery"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "LeftSqlQuery"));
		if (hasLeftSqlQuery != null) {
			if (hasLeftSqlQuery._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "LeftSqlQuery"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "LeftSqlQuery"));
		}
		hasLeftSqlQuery = child;
		child.getLeftOfQueryUnionCollection().add(this);
	}
	public MIRSqlQuery getLeftSqlQuery() { return hasLeftSqlQuery; }
	public boolean removeLeftSqlQuery() {
		if (hasLeftSqlQuery == null) return false;
		// Removes this union from the query's collection and resets the collection to null when it
		// becomes empty, keeping the null-means-none convention.
		if (hasLeftSqlQuery.leftOfQueryUnions != null) { hasLeftSqlQuery.leftOfQueryUnions.remove(this); if (hasLeftSqlQuery.leftOfQueryUnions.isEmpty()) hasLeftSqlQuery.leftOfQueryUnions = null; }
		hasLeftSqlQuery = null;
		return true;
	}

	// Link RightSqlQuery (2156) with SqlQuery, reverse RightOfQueryUnion (2157)
	protected transient MIRSqlQuery hasRightSqlQuery = null;
	/**
	 * Same as addLeftSqlQuery, using the query's rightOfQueryUnions collection.
	 */
	public void addRightSqlQuery(MIRSqlQuery child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryUnion", "RightSqlQuery"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryUnion", "RightSqlQuery"));
		if (hasRightSqlQuery != null) {
			if (hasRightSqlQuery._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryUnion", "RightSqlQuery"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryUnion", "RightSqlQuery"));
		}
		hasRightSqlQuery = child;
		child.getRightOfQueryUnionCollection().add(this);
	}
	public MIRSqlQuery getRightSqlQuery() { return hasRightSqlQuery; }
	public boolean removeRightSqlQuery() {
		if (hasRightSqlQuery == null) return false;
		// Mirrors removeLeftSqlQuery on rightOfQueryUnions, including the reset to null once the
		// collection is empty.
		if (hasRightSqlQuery.rightOfQueryUnions != null) { hasRightSqlQuery.rightOfQueryUnions.remove(this); if (hasRightSqlQuery.rightOfQueryUnions.isEmpty()) hasRightSqlQuery.rightOfQueryUnions = null; }
		hasRightSqlQuery = null;
		return true;
	}

	/**
	 * Built once during class loading. The four union-to-union links carry 287, this class's own
	 * element type, and the three SQL query links carry 318. Each link is registered with the id
	 * of its reverse, matching the pairs named in the field comments.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 287, "QueryUnion", false);
			new MIRMetaAttribute(metaClass, (short) 1563, "UnionType", "java.lang.Byte", MIRUnionType.class, Byte.valueOf((byte) 0));
			new MIRMetaLink(metaClass, (short) 2149, "TopOfSqlQuery", true, (byte) 2, (short) 318, (short) 2148);
			new MIRMetaLink(metaClass, (short) 2150, "LeftQueryUnion", true, (byte) 3, (short) 287, (short) 2151);
			new MIRMetaLink(metaClass, (short) 2151, "LeftOfQueryUnion", true, (byte) 2, (short) 287, (short) 2150);
			new MIRMetaLink(metaClass, (short) 2152, "RightQueryUnion", true, (byte) 3, (short) 287, (short) 2153);
			new MIRMetaLink(metaClass, (short) 2153, "RightOfQueryUnion", true, (byte) 2, (short) 287, (short) 2152);
			new MIRMetaLink(metaClass, (short) 2154, "LeftSqlQuery", true, (byte) 0, (short) 318, (short) 2155);
			new MIRMetaLink(metaClass, (short) 2156, "RightSqlQuery", true, (byte) 0, (short) 318, (short) 2157);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
