/*
 * External content model element, type 308, that holds a name-keyed set of bridge parameter values
 * and may belong to one integration server. Each link is written on both ends. Adding a parameter
 * value puts it in this object's lazily created collection and sets its hasExternalContent
 * back-pointer. Linking a server sets hasIntegrationServer and adds this object to the server's
 * externalContents. Removal undoes both ends and sets any emptied collection back to null, and
 * renaming re-keys this object in the server's collection before the inherited rename runs.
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

/** Generated model class ExternalContent (element type 308). */
@SuppressWarnings("unused")
public class MIRExternalContent extends MIRContent
{
	public MIRExternalContent() { }
	public MIRExternalContent(MIRExternalContent source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRExternalContent(this); }
	@Override
	public short getElementType() { return 308; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRExternalContent source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		// The server's externalContents entry is re-keyed from oldName before the inherited rename
		// runs. This is skipped when no server is linked or when the server's collection was
		// dropped as empty.
		if (hasIntegrationServer != null && hasIntegrationServer.externalContents != null) hasIntegrationServer.externalContents.rename(this, oldName);
		super._rename(oldName);
	}

	// Link BridgeParameterValue (900) with BridgeParameterValue, reverse ExternalContent (897)
	protected transient MIRObjectCollection<MIRBridgeParameterValue> bridgeParameterValues = null;
	protected MIRObjectCollection<MIRBridgeParameterValue> getBridgeParameterValueCollection() { bridgeParameterValues = MIRObjectCollections.get(bridgeParameterValues, MIRSdkCollection.Type.NAME); return bridgeParameterValues; }
	public SortedSet<MIRBridgeParameterValue> getBridgeParameterValues() { return MIRObjectCollections.sortedSet(bridgeParameterValues); }
	public void addBridgeParameterValue(MIRBridgeParameterValue child) { _addBridgeParameterValue(child, false, '/'); }
	public boolean addBridgeParameterValueUniqueName(MIRBridgeParameterValue child) { return _addBridgeParameterValue(child, true, '/'); }
	public boolean addBridgeParameterValueUniqueName(MIRBridgeParameterValue child, char separator) { return _addBridgeParameterValue(child, true, separator); }
	/**
	 * All checks run before either end changes, so a thrown IllegalArgumentException leaves both
	 * objects as they were. The checks reject null, this object itself, a value owned by another
	 * external content, a value already held, and a name clash. Returns true only when the value
	 * had to be renamed to fit.
	 */
	private boolean _addBridgeParameterValue(MIRBridgeParameterValue child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExternalContent", "BridgeParameterValue"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExternalContent", "BridgeParameterValue"));
		if (child.hasExternalContent != null && !child.hasExternalContent._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("BridgeParameterValue", "ExternalContent"));
		boolean changed = false;
		// While the collection is null, no other value can hold the name, so the duplicate and
		// name checks only run once something has been added.
		if (bridgeParameterValues != null) {
			if (bridgeParameterValues.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExternalContent", "BridgeParameterValue"));
			if (!_allowName(bridgeParameterValues, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ExternalContent", getPath(), "BridgeParameterValue", "Name", child.getPath()));
				// In unique mode, _setUniqueName works out a name that is free in this collection
				// using separator ('/' by default). Its return value is passed to the child's
				// _rename as oldName.
				child._rename(child._setUniqueName(bridgeParameterValues, separator));
				changed = true;
			}
		}
		// The collection is created only after every check has passed, so a refused add never
		// leaves an empty collection behind.
		getBridgeParameterValueCollection().add(child);
		child.hasExternalContent = this;
		return changed;
	}
	public int getBridgeParameterValueCount() { return bridgeParameterValues == null ? 0 : bridgeParameterValues.size(); }
	public boolean containsBridgeParameterValue(MIRBridgeParameterValue item) { return item != null && bridgeParameterValues != null && bridgeParameterValues.contains(item); }
	public MIRBridgeParameterValue getBridgeParameterValue(String name) { return bridgeParameterValues == null ? null : bridgeParameterValues.get(name); }
	public Iterator<MIRBridgeParameterValue> getBridgeParameterValueIterator() { return bridgeParameterValues == null ? MIRObjectCollections.<MIRBridgeParameterValue>emptySet().iterator() : bridgeParameterValues.iterator(); }
	public boolean removeBridgeParameterValue(MIRBridgeParameterValue item) {
		if (item == null || bridgeParameterValues == null || !bridgeParameterValues.remove(item)) return false;
		item.hasExternalContent = null;
		// Dropping the emptied collection keeps the count at 0 and the iterator empty, and lets
		// the next add skip the name checks.
		if (bridgeParameterValues != null && bridgeParameterValues.isEmpty()) bridgeParameterValues = null;
		return true;
	}
	public void removeBridgeParameterValues() {
		if (bridgeParameterValues == null) return;
		// Each value's back-pointer is cleared from a snapshot list, then the whole collection is
		// dropped in one step rather than entry by entry.
		for (MIRBridgeParameterValue item : new ArrayList<MIRBridgeParameterValue>(bridgeParameterValues.values())) { item.hasExternalContent = null; }
		bridgeParameterValues = null;
	}

	// Link IntegrationServer (899) with IntegrationServer, reverse ExternalContent (901)
	protected transient MIRIntegrationServer hasIntegrationServer = null;
	public void addIntegrationServer(MIRIntegrationServer child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExternalContent", "IntegrationServer"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExternalContent", "IntegrationServer"));
		// Only one server can be linked, so removeIntegrationServer must run before relinking.
		// Linking the same server twice has its own message.
		if (hasIntegrationServer != null) {
			if (hasIntegrationServer._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExternalContent", "IntegrationServer"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExternalContent", "IntegrationServer"));
		}
		hasIntegrationServer = child;
		child.getExternalContentCollection().add(this);
	}
	public MIRIntegrationServer getIntegrationServer() { return hasIntegrationServer; }
	public boolean removeIntegrationServer() {
		if (hasIntegrationServer == null) return false;
		// This object is taken out of the server's collection, and that collection is set to null
		// when it empties, the same way this class treats its own collection.
		if (hasIntegrationServer.externalContents != null) { hasIntegrationServer.externalContents.remove(this); if (hasIntegrationServer.externalContents.isEmpty()) hasIntegrationServer.externalContents = null; }
		hasIntegrationServer = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), (short) 308, "ExternalContent", false);
			// The first and last short arguments repeat the link and reverse numbers from each
			// link's field comment. The created objects are not stored in any field here.
			new MIRMetaLink(metaClass, (short) 900, "BridgeParameterValue", false, (byte) 3, (short) 175, (short) 897);
			new MIRMetaLink(metaClass, (short) 899, "IntegrationServer", true, (byte) 0, (short) 179, (short) 901);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
