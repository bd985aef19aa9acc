package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 *
 * <p>Table that represents an aspect of a source in a query (relational or not). It can have some query elements associated.</p>
 *
**/
public class MIRQueryTable extends MIRTransformationDataSet {

   /**
    *
    * Simple SDEK constructor.
    *
    */
    public MIRQueryTable() {
       super();
    }

   /**
    *
    * Copy constructor.
    *
    * @param fieldValues initial values
    */
    public MIRQueryTable(MIRQueryTable fieldValues) {
       super();
       // setFrom copies the field values of the given table; the link fields below start empty on
       // the new object, since super() leaves them null.
       setFrom(fieldValues);
    }

   /**
    *
    * Create a copy of the object.
    *
    * @return a clone of this object
    */
    public Object clone() {
       // Cloning goes through the copy constructor rather than Object.clone, so the copy gets
       // fresh link fields instead of sharing references with this table.
       return new MIRQueryTable(this);
    }

   /**
    *
    * Returns the type of this MIRObject
    *
    * @return MIRObject.MIR_QUERYTABLE
    */
    public short getElementType() { return (short)243; } // MIR_QUERYTABLE;

   /**
    *
    * Returns the parent of this MIRQueryTable i.e. the SqlQuery linked through CalledBySqlQuery link.
    * In case of an MIRQueryTable that is not linked through CalledBySqlQuery, the parent given by the superclass is returned.
    *
    * @return the parent of this MIRQueryTable
    */
    public MIRObject getParent() {
       // A linked SqlQuery takes precedence over whatever parent the superclass reports, so moving
       // a table under a query changes its parent without touching the superclass link.
       if (hasCalledBySqlQuery != null) return hasCalledBySqlQuery;
       else return super.getParent();
    }

   /**
    *
    * Override from MIRObject to add the calledBySqlQuery to the parent count.
    *
    * @return the number of parent
    * @see MIRObject#getParentCount()
    */
    public int getParentCount() {
       int n = 0;
       if (hasCalledBySqlQuery != null) n++;
       // The SqlQuery link counts as one extra parent on top of the superclass count, so a table
       // linked both ways reports two parents.
       return n + super.getParentCount();
    }

    /**
     * Link fields are transient, so Java serialization skips them and they come back null after
     * deserialization.
     */
    protected transient MIRSqlQuery hasCalledBySqlQuery = null;

   /**
    *
    * Add a SqlQuery which calls this QueryTable.
    *
    * @param r the element to add
    * @exception IllegalArgumentException if r is null,
    *                                           if this object is already linked,
    *                                           if r is already linked.
    */
    public final void addCalledBySqlQuery(MIRSqlQuery r) {
       if (r == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "CalledBySqlQuery"));
       // A link from an object to itself is refused before any state is touched.
       if (r._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "CalledBySqlQuery"));
       if (hasCalledBySqlQuery != null) {
          // Re-adding the same SqlQuery and linking a different one both throw; to switch queries,
          // call removeCalledBySqlQuery first.
          if (hasCalledBySqlQuery._equals(r)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "CalledBySqlQuery"));
          else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable","CalledBySqlQuery)"));
       }
       hasCalledBySqlQuery = r;
       // The back side is a collection, since one SqlQuery can call many tables. Both sides are
       // updated here, so the link stays symmetric.
       r.getCallQueryTableCollection().add(this);
    }

   /**
    * Get the linked SqlQuery.
    *
    * @return the SqlQuery or null
    */
    public final MIRSqlQuery getCalledBySqlQuery() { return hasCalledBySqlQuery; }

   /**
    *
    * Remove the SqlQuery linked to this QueryTable.
    * The CallQueryTableCollection of the SqlQuery is also updated.
    *
    * @return true if the link existed
    */
    public final boolean removeCalledBySqlQuery() {
       if (hasCalledBySqlQuery != null) {
          // While the link exists this table is in the query's collection, put there by
          // addCalledBySqlQuery, so the field is not null at this point.
          hasCalledBySqlQuery.callQueryTables.remove(this);
          // Once the last table is removed, the query's callQueryTables field is left null rather
          // than empty; code reading that field directly must allow for null.
          if (hasCalledBySqlQuery.callQueryTables.isEmpty()) hasCalledBySqlQuery.callQueryTables = null;
          hasCalledBySqlQuery = null;
          return true;
       }
       // With no link present, nothing changes and false is returned.
       return false;
    }

    protected transient MIRFlatFileDescriptor hasFlatFileDescriptor = null;

   /**
    *
    * Add the FlatFileDescriptor which describes this QueryTable.
    *
    * @param r the element to add
    * @exception IllegalArgumentException if r is null,
    *                                           if this object is already linked,
    *                                           if r is already linked.
    */
    public final void addFlatFileDescriptor(MIRFlatFileDescriptor r) {
       if (r == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "FlatFileDescriptor"));
       if (r._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "FlatFileDescriptor"));
       if (hasFlatFileDescriptor != null) {
          if (hasFlatFileDescriptor._equals(r)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "FlatFileDescriptor"));
          else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable","FlatFileDescriptor)"));
       }
       // Each check runs before any assignment, so a rejected add leaves both objects unchanged. A
       // descriptor already tied to another table is refused rather than taken over.
       if (r.hasQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatFileDescriptor","QueryTable"));
       hasFlatFileDescriptor = r;
       // The back reference is set in the same call, so each side always points to the other.
       r.hasQueryTable = this;
    }

   /**
    * Get the linked FlatFileDescriptor.
    *
    * @return the FlatFileDescriptor or null
    */
    public final MIRFlatFileDescriptor getFlatFileDescriptor() { return hasFlatFileDescriptor; }

   /**
    *
    * Remove the FlatFileDescriptor linked to this QueryTable.
    *
    *
    * @return true if the link existed
    */
    public final boolean removeFlatFileDescriptor() {
       if (hasFlatFileDescriptor != null) {
          // Both ends are cleared, so the descriptor can then be linked to another table.
          hasFlatFileDescriptor.hasQueryTable = null;
          hasFlatFileDescriptor = null;
          return true;
       }
       return false;
    }

    protected transient MIRQueryJoin hasLeftOfQueryJoin = null;

   /**
    *
    * Add a QueryJoin where this QueryElement is on the left.
    *
    * @param r the element to add
    * @exception IllegalArgumentException if r is null,
    *                                           if this object is already linked,
    *                                           if r is already linked.
    */
    public final void addLeftOfQueryJoin(MIRQueryJoin r) {
       if (r == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "LeftOfQueryJoin"));
       if (r._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "LeftOfQueryJoin"));
       if (hasLeftOfQueryJoin != null) {
          if (hasLeftOfQueryJoin._equals(r)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "LeftOfQueryJoin"));
          else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable","LeftOfQueryJoin)"));
       }
       // Left and right joins are kept in separate fields with separate back references, so this
       // table can be on the left of one join and on the right of another.
       if (r.hasLeftQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin","LeftQueryTable"));
       hasLeftOfQueryJoin = r;
       r.hasLeftQueryTable = this;
    }

   /**
    * Get the linked QueryJoin.
    *
    * @return the QueryJoin or null
    */
    public final MIRQueryJoin getLeftOfQueryJoin() { return hasLeftOfQueryJoin; }

   /**
    *
    * Remove the QueryJoin linked to this QueryTable.
    *
    * @return true if the link existed
    */
    public final boolean removeLeftOfQueryJoin() {
       if (hasLeftOfQueryJoin != null) {
          hasLeftOfQueryJoin.hasLeftQueryTable = null;
          hasLeftOfQueryJoin = null;
          return true;
       }
       return false;
    }

    protected transient MIRQueryGroupBy hasQueryGroupBy = null;

   /**
    *
    * Add the QueryGroupBy which describes this QueryTable.
    *
    * @param r the element to add
    * @exception IllegalArgumentException if r is null,
    *                                           if this object is already linked,
    *                                           if r is already linked.
    */
    public final void addQueryGroupBy(MIRQueryGroupBy r) {
       if (r == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "QueryGroupBy"));
       if (r._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "QueryGroupBy"));
       if (hasQueryGroupBy != null) {
          if (hasQueryGroupBy._equals(r)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "QueryGroupBy"));
          else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable","QueryGroupBy)"));
       }
       // The same one-to-one pattern is used for group-by, sort, filter and lookup: check both
       // ends, then set both.
       if (r.hasQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryGroupBy","QueryTable"));
       hasQueryGroupBy = r;
       r.hasQueryTable = this;
    }

   /**
    * Get the linked QueryGroupBy.
    *
    * @return the QueryGroupBy or null
    */
    public final MIRQueryGroupBy getQueryGroupBy() { return hasQueryGroupBy; }

   /**
    *
    * Remove the QueryGroupBy linked to this QueryTable.
    *
    *
    * @return true if the link existed
    */
    public final boolean removeQueryGroupBy() {
       if (hasQueryGroupBy != null) {
          hasQueryGroupBy.hasQueryTable = null;
          hasQueryGroupBy = null;
          return true;
       }
       return false;
    }

    protected transient MIRQuerySort hasQuerySort = null;

   /**
    *
    * Add the QuerySort which describes this QueryTable.
    *
    * @param r the element to add
    * @exception IllegalArgumentException if r is null,
    *                                           if this object is already linked,
    *                                           if r is already linked.
    */
    public final void addQuerySort(MIRQuerySort r) {
       if (r == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "QuerySort"));
       if (r._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "QuerySort"));
       if (hasQuerySort != null) {
          if (hasQuerySort._equals(r)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "QuerySort"));
          else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable","QuerySort)"));
       }
       if (r.hasQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QuerySort","QueryTable"));
       hasQuerySort = r;
       r.hasQueryTable = this;
    }

   /**
    * Get the linked QuerySort.
    *
    * @return the QuerySort or null
    */
    public final MIRQuerySort getQuerySort() { return hasQuerySort; }

   /**
    *
    * Remove the QuerySort linked to this QueryTable.
    *
    *
    * @return true if the link existed
    */
    public final boolean removeQuerySort() {
       if (hasQuerySort != null) {
          hasQuerySort.hasQueryTable = null;
          hasQuerySort = null;
          return true;
       }
       return false;
    }

    protected transient MIRQueryJoin hasRightOfQueryJoin = null;

   /**
    *
    * Add a QueryJoin where this QueryElement is on the right.
    *
    * @param r the element to add
    * @exception IllegalArgumentException if r is null,
    *                                           if this object is already linked,
    *                                           if r is already linked.
    */
    public final void addRightOfQueryJoin(MIRQueryJoin r) {
       if (r == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "RightOfQueryJoin"));
       if (r._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "RightOfQueryJoin"));
       if (hasRightOfQueryJoin != null) {
          if (hasRightOfQueryJoin._equals(r)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "RightOfQueryJoin"));
          else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable","RightOfQueryJoin)"));
       }
       // Only the join's right slot is checked here; its left slot is handled by
       // addLeftOfQueryJoin.
       if (r.hasRightQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryJoin","RightQueryTable"));
       hasRightOfQueryJoin = r;
       r.hasRightQueryTable = this;
    }

   /**
    * Get the linked QueryJoin.
    *
    * @return the QueryJoin or null
    */
    public final MIRQueryJoin getRightOfQueryJoin() { return hasRightOfQueryJoin; }

   /**
    *
    * Remove the QueryJoin linked to this QueryTable.
    *
    * @return true if the link existed
    */
    public final boolean removeRightOfQueryJoin() {
       if (hasRightOfQueryJoin != null) {
          hasRightOfQueryJoin.hasRightQueryTable = null;
          hasRightOfQueryJoin = null;
          return true;
       }
       return false;
    }

    protected transient MIRQueryFilter hasSourceOfQueryFilter = null;

   /**
    *
    * Add a QueryFilter which is applied to this QueryTable.
    *
    * @param r the element to add
    * @exception IllegalArgumentException if r is null,
    *                                           if this object is already linked,
    *                                           if r is already linked.
    */
    public final void addSourceOfQueryFilter(MIRQueryFilter r) {
       if (r == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "SourceOfQueryFilter"));
       if (r._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "SourceOfQueryFilter"));
       if (hasSourceOfQueryFilter != null) {
          if (hasSourceOfQueryFilter._equals(r)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "SourceOfQueryFilter"));
          else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable","SourceOfQueryFilter)"));
       }
       // Filters and lookups each use their own hasSourceQueryTable field, so a table can be the
       // source of one filter and one lookup at once.
       if (r.hasSourceQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryFilter","SourceQueryTable"));
       hasSourceOfQueryFilter = r;
       r.hasSourceQueryTable = this;
    }

   /**
    * Get the linked QueryFilter.
    *
    * @return the QueryFilter or null
    */
    public final MIRQueryFilter getSourceOfQueryFilter() { return hasSourceOfQueryFilter; }

   /**
    *
    * Remove the QueryFilter linked to this QueryTable.
    *
    * @return true if the link existed
    */
    public final boolean removeSourceOfQueryFilter() {
       if (hasSourceOfQueryFilter != null) {
          hasSourceOfQueryFilter.hasSourceQueryTable = null;
          hasSourceOfQueryFilter = null;
          return true;
       }
       return false;
    }

    protected transient MIRQueryLookup hasSourceOfQueryLookup = null;

   /**
    *
    * Add the QueryLookup which describes this QueryTable.
    *
    * @param r the element to add
    * @exception IllegalArgumentException if r is null,
    *                                           if this object is already linked,
    *                                           if r is already linked.
    */
    public final void addSourceOfQueryLookup(MIRQueryLookup r) {
       if (r == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryTable", "SourceOfQueryLookup"));
       if (r._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryTable", "SourceOfQueryLookup"));
       if (hasSourceOfQueryLookup != null) {
          if (hasSourceOfQueryLookup._equals(r)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryTable", "SourceOfQueryLookup"));
          else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryTable","SourceOfQueryLookup)"));
       }
       if (r.hasSourceQueryTable != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryLookup","SourceQueryTable"));
       hasSourceOfQueryLookup = r;
       r.hasSourceQueryTable = this;
    }

   /**
    * Get the linked QueryLookup.
    *
    * @return the QueryLookup or null
    */
    public final MIRQueryLookup getSourceOfQueryLookup() { return hasSourceOfQueryLookup; }

   /**
    *
    * Remove the QueryLookup linked to this QueryTable.
    *
    *
    * @return true if the link existed
    */
    public final boolean removeSourceOfQueryLookup() {
       if (hasSourceOfQueryLookup != null) {
          hasSourceOfQueryLookup.hasSourceQueryTable = null;
          hasSourceOfQueryLookup = null;
          return true;
       }
       return false;
    }

   /**
    * Static MetaClass.
    */
    private static MIRMetaClass metaClass = staticGetMetaClass();

   /**
    *
    * Return and build the static MIRMetaClass.
    * The first call to this method builds the MIRMetaAttributes and the MIRMetaAssociations.
    *
    * @return the static MIRMetaClass
   */
    public static MIRMetaClass staticGetMetaClass() {
       // The static field initializer calls this method when the class loads, so later calls
       // return the metaclass built then.
       if (metaClass == null) {
          // The parent metaclass is passed in so that QueryTable inherits the meta attributes and
          // links of TransformationDataSet. The type code 243 has to match getElementType.
          metaClass = new MIRMetaClass(MIRTransformationDataSet.staticGetMetaClass(),(short)243,"QueryTable", false);
          // The MIRMetaLink objects are not kept here; they are created only for what their
          // constructor does with metaClass. Their names match the add/get/remove methods of this
          // class.
          new MIRMetaLink(metaClass, (short)1025, "CalledBySqlQuery", true, (byte)2, (short)318, (short)1024);
          new MIRMetaLink(metaClass, (short)1023, "FlatFileDescriptor", true, (byte)3, (short)327, (short)1022);
          new MIRMetaLink(metaClass, (short)1055, "LeftOfQueryJoin", true, (byte)1, (short)334, (short)1048);
          new MIRMetaLink(metaClass, (short)1097, "QueryGroupBy", true, (byte)3, (short)340, (short)1093);
          new MIRMetaLink(metaClass, (short)1098, "QuerySort", true, (byte)3, (short)341, (short)1095);
          new MIRMetaLink(metaClass, (short)1057, "RightOfQueryJoin", true, (byte)1, (short)334, (short)1052);
          new MIRMetaLink(metaClass, (short)1076, "SourceOfQueryFilter", true, (byte)0, (short)333, (short)1075);
          new MIRMetaLink(metaClass, (short)1056, "SourceOfQueryLookup", true, (byte)0, (short)335, (short)1071);
       }
       return metaClass;
    }

   /**
    *
    * Get the MIRMetaClass of this MIRQueryTable.
    *
    * @return the static metaclass
    */
    public MIRMetaClass getMetaClass() {
       // Every instance returns the same shared static metaclass.
       return staticGetMetaClass();
    }

   /**
    *
    * For internal use only.
   */
    protected void _rename(String newLongName) {
       if (hasCalledBySqlQuery != null) {
          // The query's collection is renamed before super._rename runs, so it is updated while
          // this object still has its old name.
          hasCalledBySqlQuery.callQueryTables.rename(this ,newLongName);
       }
       super._rename(newLongName);
    }

}
