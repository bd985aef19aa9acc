/*
 * Models a data set that can act as the parameter set and/or the result set of stored procedures.
 * Each role is a separate one-to-one link with a field on both sides. The two roles are checked
 * independently, so one data set may hold the same procedure in both. Neither link is overridden
 * into getParent or getParentCount here, so these procedures are not reported as parents by this
 * class.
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

/** Generated model class DataSet (element type 106). */
@SuppressWarnings("unused")
public class MIRDataSet extends MIRClassifier
{
	public MIRDataSet() { }
	public MIRDataSet(MIRDataSet source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDataSet(this); }
	@Override
	public short getElementType() { return 106; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRDataSet source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link ParametersOfStoredProcedure (2113) with StoredProcedure, reverse ParametersDataSet (2112)
	protected transient MIRStoredProcedure hasParametersOfStoredProcedure = null;
	/**
	 * Fails if the procedure already has a different parameters data set, if the same procedure is
	 * linked twice, or if this data set already serves another procedure's parameters. Only after
	 * all checks pass are both fields set.
	 */
	public void addParametersOfStoredProcedure(MIRStoredProcedure child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DataSet", "ParametersOfStoredProcedure"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DataSet", "ParametersOfStoredProcedure"));
		if (child.hasParametersDataSet != null && !child.hasParametersDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoredProcedure", "ParametersDataSet"));
		if (hasParametersOfStoredProcedure != null) {
			if (hasParametersOfStoredProcedure._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DataSet", "ParametersOfStoredProcedure"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataSet", "ParametersOfStoredProcedure"));
		}
		hasParametersOfStoredProcedure = child;
		// Writes the reverse field directly, so the procedure sees this data set as its parameters
		// at once.
		child.hasParametersDataSet = this;
	}
	public MIRStoredProcedure getParametersOfStoredProcedure() { return hasParametersOfStoredProcedure; }
	public boolean removeParametersOfStoredProcedure() {
		if (hasParametersOfStoredProcedure == null) return false;
		// Clears the procedure's back-reference before dropping this side, so no half-link
		// remains.
		hasParametersOfStoredProcedure.hasParametersDataSet = null;
		hasParametersOfStoredProcedure = null;
		return true;
	}

	// Link ResultOfStoredProcedure (2115) with StoredProcedure, reverse ResultDataSet (2114)
	protected transient MIRStoredProcedure hasResultOfStoredProcedure = null;
	/**
	 * Same rules as the parameters link, but checked against the procedure's result field only. An
	 * existing parameters link does not block this one.
	 */
	public void addResultOfStoredProcedure(MIRStoredProcedure child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DataSet", "ResultOfStoredProcedure"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DataSet", "ResultOfStoredProcedure"));
		if (child.hasResultDataSet != null && !child.hasResultDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoredProcedure", "ResultDataSet"));
		if (hasResultOfStoredProcedure != null) {
			if (hasResultOfStoredProcedure._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DataSet", "ResultOfStoredProcedure"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataSet", "ResultOfStoredProcedure"));
		}
		hasResultOfStoredProcedure = child;
		child.hasResultDataSet = this;
	}
	public MIRStoredProcedure getResultOfStoredProcedure() { return hasResultOfStoredProcedure; }
	public boolean removeResultOfStoredProcedure() {
		if (hasResultOfStoredProcedure == null) return false;
		// Unlinks both ends of the result role and leaves any parameters link untouched.
		hasResultOfStoredProcedure.hasResultDataSet = null;
		hasResultOfStoredProcedure = null;
		return true;
	}

	/**
	 * Builds the metaclass on class load, registering both stored-procedure links with the ids
	 * given in the field comments.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 106, "DataSet", false);
			new MIRMetaLink(metaClass, (short) 2113, "ParametersOfStoredProcedure", true, (byte) 1, (short) 67, (short) 2112);
			new MIRMetaLink(metaClass, (short) 2115, "ResultOfStoredProcedure", true, (byte) 1, (short) 67, (short) 2114);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
