/*
 * Models a data package that can be owned by at most one StoreModel, which keeps it in a
 * name-keyed dataPackages collection. Parent lookup, renaming and name validation all consult that
 * owner first. The add and remove methods keep the field and the owner's collection consistent,
 * with all checks done before any change.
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

/** Generated model class DataPackage (element type 331). */
@SuppressWarnings("unused")
public class MIRDataPackage extends MIRPackage
{
	public MIRDataPackage() { }
	public MIRDataPackage(MIRDataPackage source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDataPackage(this); }
	@Override
	public short getElementType() { return 331; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRDataPackage source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The StoreModel, when set, takes precedence over the superclass's parent.
		if (hasStoreModel != null) return hasStoreModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasStoreModel != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// The owner's collection is updated from the old name before the superclass completes the
		// rename.
		if (hasStoreModel != null && hasStoreModel.dataPackages != null) hasStoreModel.dataPackages.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// The owner can veto a name even when the superclass would accept it.
		if (hasStoreModel != null && hasStoreModel.dataPackages != null && !hasStoreModel._allowName(hasStoreModel.dataPackages, this)) return false;
		return super._isValidName();
	}

	// Link StoreModel (2011) with StoreModel, reverse DataPackage (2010)
	protected transient MIRStoreModel hasStoreModel = null;
	public void addStoreModel(MIRStoreModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DataPackage", "StoreModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DataPackage", "StoreModel"));
		// Repeating the same owner and switching to another owner both fail. To move a package,
		// removeStoreModel has to be called first.
		if (hasStoreModel != null) {
			if (hasStoreModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DataPackage", "StoreModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataPackage", "StoreModel"));
		}
		// The collision check comes last among the checks and before both writes, so a failure
		// changes neither object.
		if (child.dataPackages != null && !_allowName(child.dataPackages, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreModel", child.getPath(), "DataPackage", "Name", getPath()));
		hasStoreModel = child;
		child.getDataPackageCollection().add(this);
	}
	public MIRStoreModel getStoreModel() { return hasStoreModel; }
	public boolean removeStoreModel() {
		if (hasStoreModel == null) return false;
		// Leaves the owner's collection null instead of empty once its last package is removed.
		if (hasStoreModel.dataPackages != null) { hasStoreModel.dataPackages.remove(this); if (hasStoreModel.dataPackages.isEmpty()) hasStoreModel.dataPackages = null; }
		hasStoreModel = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRPackage.staticGetMetaClass(), (short) 331, "DataPackage", false);
			new MIRMetaLink(metaClass, (short) 2011, "StoreModel", true, (byte) 2, (short) 2, (short) 2010);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
