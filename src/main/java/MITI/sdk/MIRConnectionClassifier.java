/*
 * Models a connection classifier that can belong to at most one StoreConnection. The add, remove,
 * rename and name-validity methods all work on the single field hasStoreConnection and on that
 * owner's connectionClassifiers collection, and they keep both sides in step. The static metaclass
 * records this same link, so the runtime description matches the field.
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

/** Generated model class ConnectionClassifier (element type 342). */
@SuppressWarnings("unused")
public class MIRConnectionClassifier extends MIRClassifier
{
	public MIRConnectionClassifier() { }
	/**
	 * Copies through setFrom. That method only defers to the superclass, so the StoreConnection
	 * link is not carried into the copy by this class.
	 */
	public MIRConnectionClassifier(MIRConnectionClassifier source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRConnectionClassifier(this); }
	@Override
	public short getElementType() { return 342; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRConnectionClassifier source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// An owning StoreConnection takes precedence over any parent the superclass reports.
		if (hasStoreConnection != null) return hasStoreConnection;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Adds one to the inherited count while a StoreConnection is linked. For example, an
		// unlinked object with an inherited count of 1 reports 1, and the same object once linked
		// reports 2.
		return (hasStoreConnection != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// The owner's collection is told about the old name before the superclass finishes the
		// rename, so the owner's entry follows the new name.
		if (hasStoreConnection != null && hasStoreConnection.connectionClassifiers != null) hasStoreConnection.connectionClassifiers.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// A name the owning StoreConnection would reject makes the name invalid even if the
		// superclass would accept it.
		if (hasStoreConnection != null && hasStoreConnection.connectionClassifiers != null && !hasStoreConnection._allowName(hasStoreConnection.connectionClassifiers, this)) return false;
		return super._isValidName();
	}

	// Link StoreConnection (2171) with StoreConnection, reverse ConnectionClassifier (2170)
	protected transient MIRStoreConnection hasStoreConnection = null;
	public void addStoreConnection(MIRStoreConnection child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionClassifier", "StoreConnection"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionClassifier", "StoreConnection"));
		// Re-adding the same owner and adding a different owner fail with different messages.
		// Either way, the existing link stays unchanged.
		if (hasStoreConnection != null) {
			if (hasStoreConnection._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionClassifier", "StoreConnection"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionClassifier", "StoreConnection"));
		}
		// Every check runs before any field changes, so a failed add leaves both objects
		// untouched. A missing collection on the child means there are no siblings, so no name
		// collision is possible.
		if (child.connectionClassifiers != null && !_allowName(child.connectionClassifiers, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection", child.getPath(), "ConnectionClassifier", "Name", getPath()));
		hasStoreConnection = child;
		// The child's collection is created on demand here, which keeps the reverse side
		// consistent with the field set just above.
		child.getConnectionClassifierCollection().add(this);
	}
	public MIRStoreConnection getStoreConnection() { return hasStoreConnection; }
	public boolean removeStoreConnection() {
		if (hasStoreConnection == null) return false;
		// An emptied collection is set back to null, so a missing collection always means the
		// StoreConnection has no classifiers.
		if (hasStoreConnection.connectionClassifiers != null) { hasStoreConnection.connectionClassifiers.remove(this); if (hasStoreConnection.connectionClassifiers.isEmpty()) hasStoreConnection.connectionClassifiers = null; }
		hasStoreConnection = null;
		return true;
	}

	/**
	 * Built while the class loads. The null check in staticGetMetaClass makes every later call
	 * return this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 342, "ConnectionClassifier", false);
			new MIRMetaLink(metaClass, (short) 2171, "StoreConnection", true, (byte) 2, (short) 216, (short) 2170);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
