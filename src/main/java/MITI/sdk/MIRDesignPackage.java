/*
 * Models a design package that may belong to one store model, which keeps its design packages in a
 * name-keyed collection. When one is attached, the store model is reported as this package's
 * parent ahead of the inherited one and counts as one extra parent. Attaching, detaching and
 * renaming keep the store model's collection in step with this package's back reference.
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

/** Generated model class DesignPackage (element type 322). */
@SuppressWarnings("unused")
public class MIRDesignPackage extends MIRDataPackage
{
	public MIRDesignPackage() { }
	public MIRDesignPackage(MIRDesignPackage source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDesignPackage(this); }
	@Override
	public short getElementType() { return 322; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRDesignPackage source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		if (hasDesignOfStoreModel != null) return hasDesignOfStoreModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasDesignOfStoreModel != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Re-keys this package in the store model's collection under its old name before the
		// inherited rename runs.
		if (hasDesignOfStoreModel != null && hasDesignOfStoreModel.designPackages != null) hasDesignOfStoreModel.designPackages.rename(this, oldName);
		super._rename(oldName);
	}

	// Link DesignOfStoreModel (2013) with StoreModel, reverse DesignPackage (2012)
	protected transient MIRStoreModel hasDesignOfStoreModel = null;
	/**
	 * Throws on null, on this package itself, or when a store model is already set, whether it is
	 * the same one or another. The reverse collection is created on demand by
	 * getDesignPackageCollection.
	 */
	public void addDesignOfStoreModel(MIRStoreModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DesignPackage", "DesignOfStoreModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DesignPackage", "DesignOfStoreModel"));
		if (hasDesignOfStoreModel != null) {
			if (hasDesignOfStoreModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DesignPackage", "DesignOfStoreModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DesignPackage", "DesignOfStoreModel"));
		}
		hasDesignOfStoreModel = child;
		child.getDesignPackageCollection().add(this);
	}
	public MIRStoreModel getDesignOfStoreModel() { return hasDesignOfStoreModel; }
	public boolean removeDesignOfStoreModel() {
		if (hasDesignOfStoreModel == null) return false;
		// Sets the store model's collection to null when this was its last package, the same state
		// as before any package was added.
		if (hasDesignOfStoreModel.designPackages != null) { hasDesignOfStoreModel.designPackages.remove(this); if (hasDesignOfStoreModel.designPackages.isEmpty()) hasDesignOfStoreModel.designPackages = null; }
		hasDesignOfStoreModel = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRDataPackage.staticGetMetaClass(), (short) 322, "DesignPackage", false);
			new MIRMetaLink(metaClass, (short) 2013, "DesignOfStoreModel", true, (byte) 2, (short) 2, (short) 2012);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
