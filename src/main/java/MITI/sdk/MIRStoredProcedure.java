/*
 * Models a stored procedure as an operation that can hold at most one parameters data set and at
 * most one result data set, each as a two-way one-to-one link. The add methods check their
 * argument and then set the field here and the data set's reverse field. The remove methods clear
 * both. The static metaclass records both links by their ids, and copying and comparison only
 * delegate to the superclass.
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

/** Generated model class StoredProcedure (element type 67). */
@SuppressWarnings("unused")
public class MIRStoredProcedure extends MIROperation
{
	public MIRStoredProcedure() { }
	/**
	 * Copy constructor behind clone; it goes through setFrom, which here only delegates, so
	 * neither data set link is carried into the copy.
	 */
	public MIRStoredProcedure(MIRStoredProcedure source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRStoredProcedure(this); }
	@Override
	public short getElementType() { return 67; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRStoredProcedure source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link ParametersDataSet (2112) with DataSet, reverse ParametersOfStoredProcedure (2113)
	protected transient MIRDataSet hasParametersDataSet = null;
	/**
	 * Every check runs before any field is written, so a rejected call leaves both ends as they
	 * were. It rejects null, self, a data set already serving as parameters of another stored
	 * procedure, the same data set twice, or a second data set while one is held. On success each
	 * end points at the other.
	 */
	public void addParametersDataSet(MIRDataSet child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoredProcedure", "ParametersDataSet"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoredProcedure", "ParametersDataSet"));
		if (child.hasParametersOfStoredProcedure != null && !child.hasParametersOfStoredProcedure._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataSet", "ParametersOfStoredProcedure"));
		if (hasParametersDataSet != null) {
			if (hasParametersDataSet._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoredProcedure", "ParametersDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoredProcedure", "ParametersDataSet"));
		}
		hasParametersDataSet = child;
		child.hasParametersOfStoredProcedure = this;
	}
	public MIRDataSet getParametersDataSet() { return hasParametersDataSet; }
	/**
	 * Returns false when nothing is linked; otherwise it clears the data set's reverse field while
	 * the forward reference is still readable, then clears the forward field.
	 */
	public boolean removeParametersDataSet() {
		if (hasParametersDataSet == null) return false;
		hasParametersDataSet.hasParametersOfStoredProcedure = null;
		hasParametersDataSet = null;
		return true;
	}

	// Link ResultDataSet (2114) with DataSet, reverse ResultOfStoredProcedure (2115)
	protected transient MIRDataSet hasResultDataSet = null;
	/**
	 * Same rules as the parameters link, checked against the data set's reverse result field
	 * instead. The two links use separate reverse fields, so one data set object passes the checks
	 * for both.
	 */
	public void addResultDataSet(MIRDataSet child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoredProcedure", "ResultDataSet"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoredProcedure", "ResultDataSet"));
		if (child.hasResultOfStoredProcedure != null && !child.hasResultOfStoredProcedure._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataSet", "ResultOfStoredProcedure"));
		if (hasResultDataSet != null) {
			if (hasResultDataSet._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoredProcedure", "ResultDataSet"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoredProcedure", "ResultDataSet"));
		}
		hasResultDataSet = child;
		child.hasResultOfStoredProcedure = this;
	}
	public MIRDataSet getResultDataSet() { return hasResultDataSet; }
	public boolean removeResultDataSet() {
		if (hasResultDataSet == null) return false;
		hasResultDataSet.hasResultOfStoredProcedure = null;
		hasResultDataSet = null;
		return true;
	}

	/**
	 * Set during class initialization. staticGetMetaClass finds the field still null, builds this
	 * metaclass after the superclass's, and every later call returns the cached instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIROperation.staticGetMetaClass(), (short) 67, "StoredProcedure", false);
			new MIRMetaLink(metaClass, (short) 2112, "ParametersDataSet", true, (byte) 0, (short) 106, (short) 2113);
			new MIRMetaLink(metaClass, (short) 2114, "ResultDataSet", true, (byte) 0, (short) 106, (short) 2115);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
