/*
 * Implements the StoreModel model element: seven scalar attributes describing the store, plus
 * three one-to-many links to BusinessRule, DataPackage and DesignPackage objects. String
 * attributes are never null and bytes default to 0, so setFrom can copy them and isSimilar can
 * compare them without null checks. Each link keeps a collection on this side that stays null
 * until the first add, and a back-pointer on each child: hasStoreModel for rules and data
 * packages, hasDesignOfStoreModel for design packages. Add methods validate before writing either
 * end; remove methods clear both ends and null out an emptied collection. The static metaClass
 * records attribute and link ids, names and defaults.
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

/** Generated model class StoreModel (element type 2). */
@SuppressWarnings("unused")
public class MIRStoreModel extends MIRModel
{
	public MIRStoreModel() { }
	/**
	 * Copy constructor and clone both go through setFrom, so a copy gets the seven attributes but
	 * none of the three links, whose fields are written only by the add and remove methods.
	 */
	public MIRStoreModel(MIRStoreModel source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRStoreModel(this); }
	@Override
	public short getElementType() { return 2; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Attributes are copied only when the source reports element type 2 through isInstanceOf,
		// which the casts below rely on; for any other source only the parent setFrom runs.
		if (source.isInstanceOf((short) 2)) {
			// Values pass through the setters rather than direct field writes, so the
			// null-to-empty rule still applies to the copy.
			setSystemType(((MIRStoreModel) source).getSystemType());
			setSystemTypeOld(((MIRStoreModel) source).getSystemTypeOld());
			setSystemMajorVersion(((MIRStoreModel) source).getSystemMajorVersion());
			setSystemMinorVersion(((MIRStoreModel) source).getSystemMinorVersion());
			setSystemReleaseVersion(((MIRStoreModel) source).getSystemReleaseVersion());
			setStoreType(((MIRStoreModel) source).getStoreType());
			setDesignLevel(((MIRStoreModel) source).getDesignLevel());
		}
	}
	public boolean isSimilar(MIRStoreModel source) {
		if (source == null) return false;
		// equals is called on this side's strings directly and cannot hit null, because the fields
		// start as "" and setters store "" for null; bytes compare by value. Any difference
		// returns false before the parent comparison runs.
		if (!this.aSystemType.equals(source.aSystemType) || !this.aSystemTypeOld.equals(source.aSystemTypeOld) || !this.aSystemMajorVersion.equals(source.aSystemMajorVersion) || !this.aSystemMinorVersion.equals(source.aSystemMinorVersion) || !this.aSystemReleaseVersion.equals(source.aSystemReleaseVersion) || this.aStoreType != source.aStoreType || this.aDesignLevel != source.aDesignLevel) return false;
		return super.isSimilar(source);
	}

	/**
	 * Starts as "" and the setter maps null to "", so the getter never returns null; for example,
	 * setSystemType(null) followed by getSystemType() yields "". The four string attributes below
	 * follow the same rule.
	 */
	protected transient String aSystemType = "";
	public void setSystemType(String value) { aSystemType = value == null ? "" : value; }
	public String getSystemType() { return aSystemType; }

	protected transient String aSystemTypeOld = "";
	public void setSystemTypeOld(String value) { aSystemTypeOld = value == null ? "" : value; }
	public String getSystemTypeOld() { return aSystemTypeOld; }

	protected transient String aSystemMajorVersion = "";
	public void setSystemMajorVersion(String value) { aSystemMajorVersion = value == null ? "" : value; }
	public String getSystemMajorVersion() { return aSystemMajorVersion; }

	protected transient String aSystemMinorVersion = "";
	public void setSystemMinorVersion(String value) { aSystemMinorVersion = value == null ? "" : value; }
	public String getSystemMinorVersion() { return aSystemMinorVersion; }

	protected transient String aSystemReleaseVersion = "";
	public void setSystemReleaseVersion(String value) { aSystemReleaseVersion = value == null ? "" : value; }
	public String getSystemReleaseVersion() { return aSystemReleaseVersion; }

	/**
	 * Default 0 agrees with the Byte 0 default registered for StoreType in the metaclass; any byte
	 * is stored unchanged, with no range check.
	 */
	protected transient byte aStoreType = 0;
	public void setStoreType(byte value) { aStoreType = value; }
	public byte getStoreType() { return aStoreType; }

	/**
	 * Same default and no range check as aStoreType.
	 */
	protected transient byte aDesignLevel = 0;
	public void setDesignLevel(byte value) { aDesignLevel = value; }
	public byte getDesignLevel() { return aDesignLevel; }

	// Link BusinessRule (178) with BusinessRule, reverse StoreModel (33)
	protected transient MIRObjectCollection<MIRBusinessRule> businessRules = null;
	/**
	 * Created with Type.PHYSICAL_NAME, as for dataPackages, whereas designPackages uses
	 * Type.OBJECT; the result is stored back so later calls reuse it, and only _addBusinessRule
	 * calls it, after all checks.
	 */
	protected MIRObjectCollection<MIRBusinessRule> getBusinessRuleCollection() { businessRules = MIRObjectCollections.get(businessRules, MIRSdkCollection.Type.PHYSICAL_NAME); return businessRules; }
	public SortedSet<MIRBusinessRule> getBusinessRules() { return MIRObjectCollections.sortedSet(businessRules); }
	public void addBusinessRule(MIRBusinessRule child) { _addBusinessRule(child, false, '/'); }
	public boolean addBusinessRuleUniqueName(MIRBusinessRule child) { return _addBusinessRule(child, true, '/'); }
	public boolean addBusinessRuleUniqueName(MIRBusinessRule child, char separator) { return _addBusinessRule(child, true, separator); }
	/**
	 * Check order: null, self, rule owned by a different StoreModel, rule already here, then a
	 * name clash with existing rules. With unique false a clash throws NAME_COLLISION, giving this
	 * model's path and the child's; with unique true the child is renamed via _setUniqueName using
	 * separator ('/' from the one-argument overload) and true is returned. Adding to a model with
	 * no rules yet skips the last two checks and returns false.
	 */
	private boolean _addBusinessRule(MIRBusinessRule child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreModel", "BusinessRule"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreModel", "BusinessRule"));
		// A rule whose back-pointer already names this model passes here; if it is also in the
		// collection, the contains check below rejects it.
		if (child.hasStoreModel != null && !child.hasStoreModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("BusinessRule", "StoreModel"));
		boolean changed = false;
		if (businessRules != null) {
			if (businessRules.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreModel", "BusinessRule"));
			if (!_allowName(businessRules, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreModel", getPath(), "BusinessRule", "Name", child.getPath()));
				child._rename(child._setUniqueName(businessRules, separator));
				changed = true;
			}
		}
		// Both ends are written only after every check has passed, so an exception above leaves
		// rule and model unlinked.
		getBusinessRuleCollection().add(child);
		child.hasStoreModel = this;
		return changed;
	}
	public int getBusinessRuleCount() { return businessRules == null ? 0 : businessRules.size(); }
	public boolean containsBusinessRule(MIRBusinessRule item) { return item != null && businessRules != null && businessRules.contains(item); }
	/**
	 * Returns null when no rule has been added or none has that name.
	 */
	public MIRBusinessRule getBusinessRule(String name) { return businessRules == null ? null : businessRules.get(name); }
	public Iterator<MIRBusinessRule> getBusinessRuleIterator() { return businessRules == null ? MIRObjectCollections.<MIRBusinessRule>emptySet().iterator() : businessRules.iterator(); }
	public boolean removeBusinessRule(MIRBusinessRule item) {
		// Returns false with nothing changed for null, no collection or a non-member.
		if (item == null || businessRules == null || !businessRules.remove(item)) return false;
		item.hasStoreModel = null;
		// Nulling the emptied collection keeps the null-means-empty rule that count, contains,
		// lookup and iterator depend on.
		if (businessRules != null && businessRules.isEmpty()) businessRules = null;
		return true;
	}
	public void removeBusinessRules() {
		if (businessRules == null) return;
		// Copies the values, clears every rule's back-pointer, then drops the collection in one
		// step.
		for (MIRBusinessRule item : new ArrayList<MIRBusinessRule>(businessRules.values())) { item.hasStoreModel = null; }
		businessRules = null;
	}

	// Link DataPackage (2010) with DataPackage, reverse StoreModel (2011)
	protected transient MIRObjectCollection<MIRDataPackage> dataPackages = null;
	protected MIRObjectCollection<MIRDataPackage> getDataPackageCollection() { dataPackages = MIRObjectCollections.get(dataPackages, MIRSdkCollection.Type.PHYSICAL_NAME); return dataPackages; }
	public SortedSet<MIRDataPackage> getDataPackages() { return MIRObjectCollections.sortedSet(dataPackages); }
	public void addDataPackage(MIRDataPackage child) { _addDataPackage(child, false, '/'); }
	public boolean addDataPackageUniqueName(MIRDataPackage child) { return _addDataPackage(child, true, '/'); }
	public boolean addDataPackageUniqueName(MIRDataPackage child, char separator) { return _addDataPackage(child, true, separator); }
	/**
	 * Same checks and renaming as _addBusinessRule, applied to data packages; the back-pointer
	 * checked and written is the package's hasStoreModel.
	 */
	private boolean _addDataPackage(MIRDataPackage child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreModel", "DataPackage"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreModel", "DataPackage"));
		if (child.hasStoreModel != null && !child.hasStoreModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DataPackage", "StoreModel"));
		boolean changed = false;
		if (dataPackages != null) {
			if (dataPackages.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreModel", "DataPackage"));
			if (!_allowName(dataPackages, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreModel", getPath(), "DataPackage", "Name", child.getPath()));
				child._rename(child._setUniqueName(dataPackages, separator));
				changed = true;
			}
		}
		getDataPackageCollection().add(child);
		child.hasStoreModel = this;
		return changed;
	}
	public int getDataPackageCount() { return dataPackages == null ? 0 : dataPackages.size(); }
	public boolean containsDataPackage(MIRDataPackage item) { return item != null && dataPackages != null && dataPackages.contains(item); }
	public MIRDataPackage getDataPackage(String name) { return dataPackages == null ? null : dataPackages.get(name); }
	public Iterator<MIRDataPackage> getDataPackageIterator() { return dataPackages == null ? MIRObjectCollections.<MIRDataPackage>emptySet().iterator() : dataPackages.iterator(); }
	public boolean removeDataPackage(MIRDataPackage item) {
		if (item == null || dataPackages == null || !dataPackages.remove(item)) return false;
		item.hasStoreModel = null;
		// As with business rules, an emptied collection returns to null.
		if (dataPackages != null && dataPackages.isEmpty()) dataPackages = null;
		return true;
	}
	public void removeDataPackages() {
		if (dataPackages == null) return;
		for (MIRDataPackage item : new ArrayList<MIRDataPackage>(dataPackages.values())) { item.hasStoreModel = null; }
		dataPackages = null;
	}

	// Link DesignPackage (2012) with DesignPackage, reverse DesignOfStoreModel (2013)
	protected transient MIRObjectCollection<MIRDesignPackage> designPackages = null;
	/**
	 * Unlike the other two links, this collection is created with Type.OBJECT.
	 */
	protected MIRObjectCollection<MIRDesignPackage> getDesignPackageCollection() { designPackages = MIRObjectCollections.get(designPackages, MIRSdkCollection.Type.OBJECT); return designPackages; }
	public SortedSet<MIRDesignPackage> getDesignPackages() { return MIRObjectCollections.sortedSet(designPackages); }
	public void addDesignPackage(MIRDesignPackage child) { _addDesignPackage(child, false, '/'); }
	public boolean addDesignPackageUniqueName(MIRDesignPackage child) { return _addDesignPackage(child, true, '/'); }
	public boolean addDesignPackageUniqueName(MIRDesignPackage child, char separator) { return _addDesignPackage(child, true, separator); }
	/**
	 * Same flow as _addBusinessRule, but both the ownership check and the back-pointer written use
	 * hasDesignOfStoreModel rather than hasStoreModel.
	 */
	private boolean _addDesignPackage(MIRDesignPackage child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreModel", "DesignPackage"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreModel", "DesignPackage"));
		if (child.hasDesignOfStoreModel != null && !child.hasDesignOfStoreModel._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DesignPackage", "DesignOfStoreModel"));
		boolean changed = false;
		if (designPackages != null) {
			if (designPackages.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreModel", "DesignPackage"));
			if (!_allowName(designPackages, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreModel", getPath(), "DesignPackage", "Name", child.getPath()));
				child._rename(child._setUniqueName(designPackages, separator));
				changed = true;
			}
		}
		getDesignPackageCollection().add(child);
		child.hasDesignOfStoreModel = this;
		return changed;
	}
	public int getDesignPackageCount() { return designPackages == null ? 0 : designPackages.size(); }
	public boolean containsDesignPackage(MIRDesignPackage item) { return item != null && designPackages != null && designPackages.contains(item); }
	public MIRDesignPackage getDesignPackage(String name) { return designPackages == null ? null : designPackages.get(name); }
	public Iterator<MIRDesignPackage> getDesignPackageIterator() { return designPackages == null ? MIRObjectCollections.<MIRDesignPackage>emptySet().iterator() : designPackages.iterator(); }
	public boolean removeDesignPackage(MIRDesignPackage item) {
		if (item == null || designPackages == null || !designPackages.remove(item)) return false;
		// Clears hasDesignOfStoreModel, the back-pointer that _addDesignPackage sets.
		item.hasDesignOfStoreModel = null;
		if (designPackages != null && designPackages.isEmpty()) designPackages = null;
		return true;
	}
	public void removeDesignPackages() {
		if (designPackages == null) return;
		for (MIRDesignPackage item : new ArrayList<MIRDesignPackage>(designPackages.values())) { item.hasDesignOfStoreModel = null; }
		designPackages = null;
	}

	/**
	 * The static initializer sees the field still null, so the metadata is built once at class
	 * load and later calls return the cached instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Parent metadata comes from MIRModel first; element type 2 matches getElementType and
			// the isInstanceOf check in setFrom.
			metaClass = new MIRMetaClass(MIRModel.staticGetMetaClass(), (short) 2, "StoreModel", false);
			// Attribute ids run from 1509 to 1515 in field order, each with the value its field
			// starts with: "" for the five strings and Byte 0 for the two bytes.
			new MIRMetaAttribute(metaClass, (short) 1509, "SystemType", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1510, "SystemTypeOld", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1511, "SystemMajorVersion", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1512, "SystemMinorVersion", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1513, "SystemReleaseVersion", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1514, "StoreType", "java.lang.Byte", null, Byte.valueOf((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 1515, "DesignLevel", "java.lang.Byte", null, Byte.valueOf((byte) 0));
			// Each link pairs its own id with a reverse id, matching the comments above the
			// fields: 178 with 33, 2010 with 2011, 2012 with 2013.
			new MIRMetaLink(metaClass, (short) 178, "BusinessRule", false, (byte) 3, (short) 100, (short) 33);
			new MIRMetaLink(metaClass, (short) 2010, "DataPackage", false, (byte) 3, (short) 331, (short) 2011);
			new MIRMetaLink(metaClass, (short) 2012, "DesignPackage", false, (byte) 3, (short) 322, (short) 2013);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
