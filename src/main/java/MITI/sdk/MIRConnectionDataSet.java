/*
 * Models a connection data set with two optional owners. A DiModel links to it one-to-one through
 * a field on each side, and a ConnectedTransformation holds it in a name-keyed connectionDataSets
 * collection. The add methods check everything before linking both ends, and the remove methods
 * unlink both ends. Only the transformation side takes part in rename and name-validity handling,
 * because only that side keeps members by name.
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

/** Generated model class ConnectionDataSet (element type 254). */
@SuppressWarnings("unused")
public class MIRConnectionDataSet extends MIRTransformationDataSet
{
	public MIRConnectionDataSet() { }
	public MIRConnectionDataSet(MIRConnectionDataSet source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRConnectionDataSet(this); }
	@Override
	public short getElementType() { return 254; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRConnectionDataSet source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// When both owners are set, the DiModel is returned ahead of the transformation.
		if (hasVariableOfDiModel != null) return hasVariableOfDiModel;
		if (hasConnectedTransformation != null) return hasConnectedTransformation;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Each linked owner adds one, so an object with both links and an inherited count of 0
		// reports 2.
		return (hasVariableOfDiModel != null ? 1 : 0) + (hasConnectedTransformation != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Only the transformation's collection needs re-keying. The DiModel holds this object in a
		// single field, not by name.
		if (hasConnectedTransformation != null && hasConnectedTransformation.connectionDataSets != null) hasConnectedTransformation.connectionDataSets.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		if (hasConnectedTransformation != null && hasConnectedTransformation.connectionDataSets != null && !hasConnectedTransformation._allowName(hasConnectedTransformation.connectionDataSets, this)) return false;
		return super._isValidName();
	}

	// Link VariableOfDiModel (2035) with DiModel, reverse VariableConnectionDataSet (2034)
	protected transient MIRDiModel hasVariableOfDiModel = null;
	/**
	 * Enforces one-to-one on both ends. The DiModel must not already point to a different data
	 * set, and this data set must not already point to any DiModel.
	 */
	public void addVariableOfDiModel(MIRDiModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionDataSet", "VariableOfDiModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionDataSet", "VariableOfDiModel"));
		// The reverse side is checked first. A DiModel already bound to another data set fails
		// here, before this object's own field is examined.
		if (child.hasVariableConnectionDataSet != null && !child.hasVariableConnectionDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiModel", "VariableConnectionDataSet"));
		if (hasVariableOfDiModel != null) {
			if (hasVariableOfDiModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionDataSet", "VariableOfDiModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "VariableOfDiModel"));
		}
		hasVariableOfDiModel = child;
		// Sets the reverse field directly so the link is visible from both objects at once.
		child.hasVariableConnectionDataSet = this;
	}
	public MIRDiModel getVariableOfDiModel() { return hasVariableOfDiModel; }
	public boolean removeVariableOfDiModel() {
		if (hasVariableOfDiModel == null) return false;
		// Clears the DiModel's back-reference as well, so neither side keeps a stale link.
		hasVariableOfDiModel.hasVariableConnectionDataSet = null;
		hasVariableOfDiModel = null;
		return true;
	}

	// Link ConnectedTransformation (2133) with ConnectedTransformation, reverse ConnectionDataSet (2132)
	protected transient MIRConnectedTransformation hasConnectedTransformation = null;
	public void addConnectedTransformation(MIRConnectedTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionDataSet", "ConnectedTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionDataSet", "ConnectedTransformation"));
		if (hasConnectedTransformation != null) {
			if (hasConnectedTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionDataSet", "ConnectedTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionDataSet", "ConnectedTransformation"));
		}
		// Runs after the duplicate checks and before any change, so a name clash leaves both
		// objects unlinked.
		if (child.connectionDataSets != null && !_allowName(child.connectionDataSets, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ConnectedTransformation", child.getPath(), "ConnectionDataSet", "Name", getPath()));
		hasConnectedTransformation = child;
		child.getConnectionDataSetCollection().add(this);
	}
	public MIRConnectedTransformation getConnectedTransformation() { return hasConnectedTransformation; }
	public boolean removeConnectedTransformation() {
		if (hasConnectedTransformation == null) return false;
		// The collection is dropped when it becomes empty, keeping null as the only "no members"
		// state.
		if (hasConnectedTransformation.connectionDataSets != null) { hasConnectedTransformation.connectionDataSets.remove(this); if (hasConnectedTransformation.connectionDataSets.isEmpty()) hasConnectedTransformation.connectionDataSets = null; }
		hasConnectedTransformation = null;
		return true;
	}

	/**
	 * Registers the two links declared by the fields above, with the ids given in their comments.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRTransformationDataSet.staticGetMetaClass(), (short) 254, "ConnectionDataSet", false);
			new MIRMetaLink(metaClass, (short) 2035, "VariableOfDiModel", true, (byte) 2, (short) 258, (short) 2034);
			new MIRMetaLink(metaClass, (short) 2133, "ConnectedTransformation", true, (byte) 2, (short) 220, (short) 2132);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
