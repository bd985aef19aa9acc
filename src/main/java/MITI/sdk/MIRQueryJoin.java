/*
 * Models one join node of a SQL query tree. It has a byte join type, left and right QueryTable
 * operands, and left and right QueryJoin operands that nest joins inside joins. It also has an
 * optional link to the SqlQuery for which it is the top join. Every link holds at most one partner
 * and is kept from both ends: each add sets this object's field and the partner's reverse field,
 * and each remove clears both. The enclosing SqlQuery, or else the join that uses this one as its
 * left or right operand, becomes the parent.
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

/** Generated model class QueryJoin (element type 334). */
@SuppressWarnings("unused")
public class MIRQueryJoin extends MIRFeature
{
	public MIRQueryJoin() { }
	public MIRQueryJoin(MIRQueryJoin source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRQueryJoin(this); }
	@Override
	public short getElementType() { return 334; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Join type is copied only from a source of element type 334. The join and table links are
		// not copied at this level.
		if (source.isInstanceOf((short) 334)) {
			setJoinType(((MIRQueryJoin) source).getJoinType());
		}
	}
	public boolean isSimilar(MIRQueryJoin source) {
		if (source == null) return false;
		if (this.aJoinType != source.aJoinType) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// Checks the top-of-query link first, then the outer join that uses this join as its left
		// operand, then the right one. For example, after J1.addLeftQueryJoin(J2), J2.getParent()
		// returns J1 unless J2 is also the top join of a SqlQuery.
		if (hasTopOfSqlQuery != null) return hasTopOfSqlQuery;
		if (hasLeftOfQueryJoin != null) return hasLeftOfQueryJoin;
		if (hasRightOfQueryJoin != null) return hasRightOfQueryJoin;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Each of the three possible owners adds one, so a join linked both as a query's top join
		// and as an operand counts two here, while getParent still returns only the SqlQuery.
		return (hasTopOfSqlQuery != null ? 1 : 0) + (hasLeftOfQueryJoin != null ? 1 : 0) + (hasRightOfQueryJoin != null ? 1 : 0) + super.getParentCount();
	}

	/**
	 * Raw byte; 0 is the default, and the metaclass records that same default.
	 */
	protected transient byte aJoinType = 0;
	public void setJoinType(byte value) { aJoinType = value; }
	public byte getJoinType() { return aJoinType; }

	// Link LeftQueryTable (1048) with QueryTable, reverse LeftOfQueryJoin (1055)
	protected transient MIRQueryTable hasLeftQueryTable = null;
	/**
	 * MIRQueryTable has its own hasLeftOfQueryJoin field, which is separate from this class's
	 * field of the same name. The table is refused if it is already the left operand of another
	 * join.
	 */
	public void addLeftQueryTable(MIRQueryTable child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "LeftQueryTable"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "LeftQueryTable"));
		// The partner is checked before this join's own slot, so a table owned elsewhere is always
		// reported as ALREADY_LINKED against QueryTable.
		if (child.hasLeftOfQueryJoin != null && !child.hasLeftOfQueryJoin._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "LeftOfQueryJoin"));
		if (hasLeftQueryTable != null) {
			if (hasLeftQueryTable._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "LeftQueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "LeftQueryTable"));
		}
		hasLeftQueryTable = child;
		child.hasLeftOfQueryJoin = this;
	}
	public MIRQueryTable getLeftQueryTable() { return hasLeftQueryTable; }
	/**
	 * Clears the table's reverse field before the local one. Returns false when no left table is
	 * set.
	 */
	public boolean removeLeftQueryTable() {
		if (hasLeftQueryTable == null) return false;
		hasLeftQueryTable.hasLeftOfQueryJoin = null;
		hasLeftQueryTable = null;
		return true;
	}

	// Link RightQueryTable (1052) with QueryTable, reverse RightOfQueryJoin (1057)
	protected transient MIRQueryTable hasRightQueryTable = null;
	/**
	 * Mirrors addLeftQueryTable for the right operand, using the table's hasRightOfQueryJoin
	 * field.
	 */
	public void addRightQueryTable(MIRQueryTable child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "RightQueryTable"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "RightQueryTable"));
		if (child.hasRightOfQueryJoin != null && !child.hasRightOfQueryJoin._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable", "RightOfQueryJoin"));
		if (hasRightQueryTable != null) {
			if (hasRightQueryTable._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "RightQueryTable"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "RightQueryTable"));
		}
		hasRightQueryTable = child;
		child.hasRightOfQueryJoin = this;
	}
	public MIRQueryTable getRightQueryTable() { return hasRightQueryTable; }
	public boolean removeRightQueryTable() {
		if (hasRightQueryTable == null) return false;
		hasRightQueryTable.hasRightOfQueryJoin = null;
		hasRightQueryTable = null;
		return true;
	}

	// Link TopOfSqlQuery (2147) with SqlQuery, reverse TopQueryJoin (2146)
	protected transient MIRSqlQuery hasTopOfSqlQuery = null;
	/**
	 * A SqlQuery can have only one top join, held in its hasTopQueryJoin field, and this join can
	 * be the top of only one query.
	 */
	public void addTopOfSqlQuery(MIRSqlQuery child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "TopOfSqlQuery"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "TopOfSqlQuery"));
		if (child.hasTopQueryJoin != null && !child.hasTopQueryJoin._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SqlQuery", "TopQueryJoin"));
		if (hasTopOfSqlQuery != null) {
			if (hasTopOfSqlQuery._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "TopOfSqlQuery"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "TopOfSqlQuery"));
		}
		hasTopOfSqlQuery = child;
		child.hasTopQueryJoin = this;
	}
	public MIRSqlQuery getTopOfSqlQuery() { return hasTopOfSqlQuery; }
	public boolean removeTopOfSqlQuery() {
		if (hasTopOfSqlQuery == null) return false;
		hasTopOfSqlQuery.hasTopQueryJoin = null;
		hasTopOfSqlQuery = null;
		return true;
	}

	// Link LeftQueryJoin (2158) with QueryJoin, reverse LeftOfQueryJoin (2159)
	protected transient MIRQueryJoin hasLeftQueryJoin = null;
	/**
	 * Nests child as this join's left operand and sets child.hasLeftOfQueryJoin to this, which
	 * makes this join child's parent. The self check blocks a join from being its own left
	 * operand. A child that already sits as the left operand of another join is refused.
	 */
	public void addLeftQueryJoin(MIRQueryJoin child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "LeftQueryJoin"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "LeftQueryJoin"));
		if (child.hasLeftOfQueryJoin != null && !child.hasLeftOfQueryJoin._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "LeftOfQueryJoin"));
		if (hasLeftQueryJoin != null) {
			if (hasLeftQueryJoin._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "LeftQueryJoin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "LeftQueryJoin"));
		}
		hasLeftQueryJoin = child;
		child.hasLeftOfQueryJoin = this;
	}
	public MIRQueryJoin getLeftQueryJoin() { return hasLeftQueryJoin; }
	public boolean removeLeftQueryJoin() {
		if (hasLeftQueryJoin == null) return false;
		hasLeftQueryJoin.hasLeftOfQueryJoin = null;
		hasLeftQueryJoin = null;
		return true;
	}

	// Link LeftOfQueryJoin (2159) with QueryJoin, reverse LeftQueryJoin (2158)
	protected transient MIRQueryJoin hasLeftOfQueryJoin = null;
	/**
	 * The inverse entry point to addLeftQueryJoin. Calling J2.addLeftOfQueryJoin(J1) leaves the
	 * same two fields set as J1.addLeftQueryJoin(J2), so either side may create the link.
	 */
	public void addLeftOfQueryJoin(MIRQueryJoin child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "LeftOfQueryJoin"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "LeftOfQueryJoin"));
		if (child.hasLeftQueryJoin != null && !child.hasLeftQueryJoin._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "LeftQueryJoin"));
		if (hasLeftOfQueryJoin != null) {
			if (hasLeftOfQueryJoin._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "LeftOfQueryJoin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "LeftOfQueryJoin"));
		}
		hasLeftOfQueryJoin = child;
		child.hasLeftQueryJoin = this;
	}
	public MIRQueryJoin getLeftOfQueryJoin() { return hasLeftOfQueryJoin; }
	public boolean removeLeftOfQueryJoin() {
		if (hasLeftOfQueryJoin == null) return false;
		hasLeftOfQueryJoin.hasLeftQueryJoin = null;
		hasLeftOfQueryJoin = null;
		return true;
	}

	// Link RightQueryJoin (2160) with QueryJoin, reverse RightOfQueryJoin (2161)
	protected transient MIRQueryJoin hasRightQueryJoin = null;
	/**
	 * Right-hand counterpart of addLeftQueryJoin, using hasRightQueryJoin and the child's
	 * hasRightOfQueryJoin.
	 */
	public void addRightQueryJoin(MIRQueryJoin child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "RightQueryJoin"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "RightQueryJoin"));
		if (child.hasRightOfQueryJoin != null && !child.hasRightOfQueryJoin._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "RightOfQueryJoin"));
		if (hasRightQueryJoin != null) {
			if (hasRightQueryJoin._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "RightQueryJoin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "RightQueryJoin"));
		}
		hasRightQueryJoin = child;
		child.hasRightOfQueryJoin = this;
	}
	public MIRQueryJoin getRightQueryJoin() { return hasRightQueryJoin; }
	public boolean removeRightQueryJoin() {
		if (hasRightQueryJoin == null) return false;
		hasRightQueryJoin.hasRightOfQueryJoin = null;
		hasRightQueryJoin = null;
		return true;
	}

	// Link RightOfQueryJoin (2161) with QueryJoin, reverse RightQueryJoin (2160)
	protected transient MIRQueryJoin hasRightOfQueryJoin = null;
	/**
	 * Inverse of addRightQueryJoin. It refuses an outer join whose right operand is already a
	 * different join.
	 */
	public void addRightOfQueryJoin(MIRQueryJoin child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryJoin", "RightOfQueryJoin"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryJoin", "RightOfQueryJoin"));
		if (child.hasRightQueryJoin != null && !child.hasRightQueryJoin._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "RightQueryJoin"));
		if (hasRightOfQueryJoin != null) {
			if (hasRightOfQueryJoin._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryJoin", "RightOfQueryJoin"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin", "RightOfQueryJoin"));
		}
		hasRightOfQueryJoin = child;
		child.hasRightQueryJoin = this;
	}
	public MIRQueryJoin getRightOfQueryJoin() { return hasRightOfQueryJoin; }
	/**
	 * Clears the outer join's hasRightQueryJoin before this join's own field. Returns false when
	 * this join is not a right operand.
	 */
	public boolean removeRightOfQueryJoin() {
		if (hasRightOfQueryJoin == null) return false;
		hasRightOfQueryJoin.hasRightQueryJoin = null;
		hasRightOfQueryJoin = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		// Built once and cached. The class-level initializer below forces it to be built when the
		// class loads.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), (short) 334, "QueryJoin", false);
			new MIRMetaAttribute(metaClass, (short) 1558, "JoinType", "java.lang.Byte", null, Byte.valueOf((byte) 0));
			// The table links name element type 243, and the join-to-join links name 334, this
			// class's own type. Each pair of join links lists the other's id as its reverse, for
			// example 2158 and 2159.
			new MIRMetaLink(metaClass, (short) 1048, "LeftQueryTable", true, (byte) 0, (short) 243, (short) 1055);
			new MIRMetaLink(metaClass, (short) 1052, "RightQueryTable", true, (byte) 0, (short) 243, (short) 1057);
			new MIRMetaLink(metaClass, (short) 2147, "TopOfSqlQuery", true, (byte) 2, (short) 318, (short) 2146);
			new MIRMetaLink(metaClass, (short) 2158, "LeftQueryJoin", true, (byte) 3, (short) 334, (short) 2159);
			new MIRMetaLink(metaClass, (short) 2159, "LeftOfQueryJoin", true, (byte) 2, (short) 334, (short) 2158);
			new MIRMetaLink(metaClass, (short) 2160, "RightQueryJoin", true, (byte) 3, (short) 334, (short) 2161);
			new MIRMetaLink(metaClass, (short) 2161, "RightOfQueryJoin", true, (byte) 2, (short) 334, (short) 2160);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
