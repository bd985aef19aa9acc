/*
 * Adds two string attributes and three to-many links to model objects, and keeps each link
 * two-sided. Every add stores the child here and also records this object on the child, either in
 * the child's own collection or in its single owner field; every remove clears both sides. The
 * link collections start null, are created on first add through MIRObjectCollections.get and are
 * set back to null once emptied, so readers treat null as empty. Name rules come from the
 * inherited _allowName, _setUniqueName, _isValidName and _rename hooks.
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

/** Generated model class ModelObject (element type 59). */
@SuppressWarnings("unused")
public class MIRModelObject extends MIRObject
{
	public MIRModelObject() { }
	public MIRModelObject(MIRModelObject source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRModelObject(this); }
	@Override
	public short getElementType() { return 59; }
	/**
	 * Copies inherited state first. The two attributes are copied only when the source reports
	 * type 59, which the casts rely on. The physical name goes through its setter, so the copy can
	 * throw if that name clashes in a collection this object belongs to.
	 */
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		if (source.isInstanceOf((short) 59)) {
			setPhysicalName(((MIRModelObject) source).getPhysicalName());
			setNativeType(((MIRModelObject) source).getNativeType());
		}
	}
	/**
	 * At this level only the two attributes are compared, before the inherited checks; a null
	 * source gives false rather than an exception.
	 */
	public boolean isSimilar(MIRModelObject source) {
		if (source == null) return false;
		if (!this.aPhysicalName.equals(source.aPhysicalName) || !this.aNativeType.equals(source.aNativeType)) return false;
		return super.isSimilar(source);
	}

	/**
	 * Never null, because the setter maps null to an empty string; isSimilar relies on this when
	 * it calls equals directly.
	 */
	protected transient String aPhysicalName = "";
	/**
	 * Assigns first and validates afterwards, because _isValidName checks the current value
	 * against the owning collections; on failure the old value is restored before throwing, so a
	 * rejected rename leaves the object unchanged. An unchanged value returns early without
	 * validation. On success _rename re-keys this object, and when the old physical name was empty
	 * the current name is passed as the previous key; for example, going from "" to "T1" hands
	 * getName() to _rename.
	 */
	public void setPhysicalName(String value) {
		if (value == null) value = "";
		if (value.equals(aPhysicalName)) return;
		String old = aPhysicalName;
		aPhysicalName = value;
		if (!_isValidName()) { aPhysicalName = old; throw new IllegalArgumentException(MIRSDK.CANNOT_RENAME.getMessage("PhysicalName", getPath(), old, value)); }
		_rename(old.isEmpty() ? getName() : old);
	}
	public String getPhysicalName() { return aPhysicalName; }

	protected transient String aNativeType = "";
	/**
	 * Plain assignment with no name validation or rename notification, unlike the physical name;
	 * null becomes empty.
	 */
	public void setNativeType(String value) { aNativeType = value == null ? "" : value; }
	public String getNativeType() { return aNativeType; }

	// Link AssociatedBusinessRule (189) with BusinessRule, reverse ModelObject (32)
	protected transient MIRObjectCollection<MIRBusinessRule> associatedBusinessRules = null;
	/**
	 * Creates the collection, of OBJECT kind, on first use and stores it back in the field, so the
	 * add path always has a collection to insert into.
	 */
	protected MIRObjectCollection<MIRBusinessRule> getAssociatedBusinessRuleCollection() { associatedBusinessRules = MIRObjectCollections.get(associatedBusinessRules, MIRSdkCollection.Type.OBJECT); return associatedBusinessRules; }
	public SortedSet<MIRBusinessRule> getAssociatedBusinessRules() { return MIRObjectCollections.sortedSet(associatedBusinessRules); }
	public void addAssociatedBusinessRule(MIRBusinessRule child) { _addAssociatedBusinessRule(child, false, '/'); }
	/**
	 * Renames a clashing child using the default separator '/' and reports whether it did; the
	 * plain add above throws on a clash instead.
	 */
	public boolean addAssociatedBusinessRuleUniqueName(MIRBusinessRule child) { return _addAssociatedBusinessRule(child, true, '/'); }
	public boolean addAssociatedBusinessRuleUniqueName(MIRBusinessRule child, char separator) { return _addAssociatedBusinessRule(child, true, separator); }
	/**
	 * Checks run in order: null child, self link, duplicate, then name clash, so a duplicate is
	 * reported as such rather than as a clash. The duplicate and clash checks are skipped while
	 * the collection is null, since nothing can clash yet. This link is many-to-many, so the
	 * child's other owners are not checked. With unique set, _setUniqueName gives the child a free
	 * name, and the previous name goes to _rename so containers re-key it; only then is true
	 * returned.
	 */
	private boolean _addAssociatedBusinessRule(MIRBusinessRule child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelObject", "AssociatedBusinessRule"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelObject", "AssociatedBusinessRule"));
		boolean changed = false;
		if (associatedBusinessRules != null) {
			if (associatedBusinessRules.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelObject", "AssociatedBusinessRule"));
			if (!_allowName(associatedBusinessRules, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ModelObject", getPath(), "AssociatedBusinessRule", "Name", child.getPath()));
				child._rename(child._setUniqueName(associatedBusinessRules, separator));
				changed = true;
			}
		}
		// Both sides are written only after every check has passed, so a thrown exception leaves
		// neither side changed.
		getAssociatedBusinessRuleCollection().add(child);
		child.getModelObjectCollection().add(this);
		return changed;
	}
	public int getAssociatedBusinessRuleCount() { return associatedBusinessRules == null ? 0 : associatedBusinessRules.size(); }
	public boolean containsAssociatedBusinessRule(MIRBusinessRule item) { return item != null && associatedBusinessRules != null && associatedBusinessRules.contains(item); }
	public MIRBusinessRule getAssociatedBusinessRule(String name) { return associatedBusinessRules == null ? null : associatedBusinessRules.get(name); }
	public Iterator<MIRBusinessRule> getAssociatedBusinessRuleIterator() { return associatedBusinessRules == null ? MIRObjectCollections.<MIRBusinessRule>emptySet().iterator() : associatedBusinessRules.iterator(); }
	public boolean removeAssociatedBusinessRule(MIRBusinessRule item) {
		// Returns false without touching the child when it is not linked here. Otherwise it clears
		// this object from the child's side, nulling that collection when it empties, and then
		// nulls this side when empty.
		if (item == null || associatedBusinessRules == null || !associatedBusinessRules.remove(item)) return false;
		if (item.modelObjects != null) { item.modelObjects.remove(this); if (item.modelObjects.isEmpty()) item.modelObjects = null; }
		if (associatedBusinessRules != null && associatedBusinessRules.isEmpty()) associatedBusinessRules = null;
		return true;
	}
	public void removeAssociatedBusinessRules() {
		if (associatedBusinessRules == null) return;
		// Works on a snapshot of the values: each business rule forgets this object, and then the
		// whole collection is dropped at once.
		for (MIRBusinessRule item : new ArrayList<MIRBusinessRule>(associatedBusinessRules.values())) { if (item.modelObjects != null) { item.modelObjects.remove(this); if (item.modelObjects.isEmpty()) item.modelObjects = null; } }
		associatedBusinessRules = null;
	}

	// Link Synonym (2109) with Synonym, reverse ModelObject (2108)
	protected transient MIRObjectCollection<MIRSynonym> synonyms = null;
	protected MIRObjectCollection<MIRSynonym> getSynonymCollection() { synonyms = MIRObjectCollections.get(synonyms, MIRSdkCollection.Type.OBJECT); return synonyms; }
	public SortedSet<MIRSynonym> getSynonyms() { return MIRObjectCollections.sortedSet(synonyms); }
	public void addSynonym(MIRSynonym child) { _addSynonym(child, false, '/'); }
	public boolean addSynonymUniqueName(MIRSynonym child) { return _addSynonym(child, true, '/'); }
	public boolean addSynonymUniqueName(MIRSynonym child, char separator) { return _addSynonym(child, true, separator); }
	/**
	 * A synonym belongs to at most one model object. One already held by another owner is refused
	 * with ALREADY_LINKED. One pointing here passes that check but then fails as a duplicate if it
	 * is already in the collection. The back side is the synonym's single owner field, set after
	 * insertion.
	 */
	private boolean _addSynonym(MIRSynonym child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelObject", "Synonym"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelObject", "Synonym"));
		if (child.hasModelObject != null && !child.hasModelObject._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Synonym", "ModelObject"));
		boolean changed = false;
		if (synonyms != null) {
			if (synonyms.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelObject", "Synonym"));
			if (!_allowName(synonyms, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ModelObject", getPath(), "Synonym", "Name", child.getPath()));
				child._rename(child._setUniqueName(synonyms, separator));
				changed = true;
			}
		}
		getSynonymCollection().add(child);
		child.hasModelObject = this;
		return changed;
	}
	public int getSynonymCount() { return synonyms == null ? 0 : synonyms.size(); }
	public boolean containsSynonym(MIRSynonym item) { return item != null && synonyms != null && synonyms.contains(item); }
	public MIRSynonym getSynonym(String name) { return synonyms == null ? null : synonyms.get(name); }
	public Iterator<MIRSynonym> getSynonymIterator() { return synonyms == null ? MIRObjectCollections.<MIRSynonym>emptySet().iterator() : synonyms.iterator(); }
	public boolean removeSynonym(MIRSynonym item) {
		if (item == null || synonyms == null || !synonyms.remove(item)) return false;
		item.hasModelObject = null;
		if (synonyms != null && synonyms.isEmpty()) synonyms = null;
		return true;
	}
	public void removeSynonyms() {
		if (synonyms == null) return;
		// Detaches every synonym by clearing its owner field, then drops the collection.
		for (MIRSynonym item : new ArrayList<MIRSynonym>(synonyms.values())) { item.hasModelObject = null; }
		synonyms = null;
	}

	// Link PropertyValue (2202) with PropertyValue, reverse ModelObject (2203)
	protected transient MIRObjectCollection<MIRPropertyValue> propertyValues = null;
	protected MIRObjectCollection<MIRPropertyValue> getPropertyValueCollection() { propertyValues = MIRObjectCollections.get(propertyValues, MIRSdkCollection.Type.OBJECT); return propertyValues; }
	public SortedSet<MIRPropertyValue> getPropertyValues() { return MIRObjectCollections.sortedSet(propertyValues); }
	public void addPropertyValue(MIRPropertyValue child) { _addPropertyValue(child, false, '/'); }
	public boolean addPropertyValueUniqueName(MIRPropertyValue child) { return _addPropertyValue(child, true, '/'); }
	public boolean addPropertyValueUniqueName(MIRPropertyValue child, char separator) { return _addPropertyValue(child, true, separator); }
	/**
	 * Follows the same single-owner rules as synonyms: a property value held by another model
	 * object is refused, and the owner is recorded in the value's hasModelObject field.
	 */
	private boolean _addPropertyValue(MIRPropertyValue child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ModelObject", "PropertyValue"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ModelObject", "PropertyValue"));
		if (child.hasModelObject != null && !child.hasModelObject._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyValue", "ModelObject"));
		boolean changed = false;
		if (propertyValues != null) {
			if (propertyValues.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ModelObject", "PropertyValue"));
			if (!_allowName(propertyValues, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ModelObject", getPath(), "PropertyValue", "Name", child.getPath()));
				child._rename(child._setUniqueName(propertyValues, separator));
				changed = true;
			}
		}
		getPropertyValueCollection().add(child);
		child.hasModelObject = this;
		return changed;
	}
	public int getPropertyValueCount() { return propertyValues == null ? 0 : propertyValues.size(); }
	public boolean containsPropertyValue(MIRPropertyValue item) { return item != null && propertyValues != null && propertyValues.contains(item); }
	public MIRPropertyValue getPropertyValue(String name) { return propertyValues == null ? null : propertyValues.get(name); }
	public Iterator<MIRPropertyValue> getPropertyValueIterator() { return propertyValues == null ? MIRObjectCollections.<MIRPropertyValue>emptySet().iterator() : propertyValues.iterator(); }
	public boolean removePropertyValue(MIRPropertyValue item) {
		if (item == null || propertyValues == null || !propertyValues.remove(item)) return false;
		item.hasModelObject = null;
		if (propertyValues != null && propertyValues.isEmpty()) propertyValues = null;
		return true;
	}
	public void removePropertyValues() {
		if (propertyValues == null) return;
		for (MIRPropertyValue item : new ArrayList<MIRPropertyValue>(propertyValues.values())) { item.hasModelObject = null; }
		propertyValues = null;
	}

	/**
	 * Chains to MIRObject's meta class and registers both attributes with empty defaults. It then
	 * registers the three links, each naming its reverse link id (32, 2108, 2203) as given in the
	 * link comments above.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 59, "ModelObject", true);
			new MIRMetaAttribute(metaClass, (short) 1500, "PhysicalName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1501, "NativeType", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 189, "AssociatedBusinessRule", false, (byte) 1, (short) 100, (short) 32);
			new MIRMetaLink(metaClass, (short) 2109, "Synonym", false, (byte) 1, (short) 49, (short) 2108);
			new MIRMetaLink(metaClass, (short) 2202, "PropertyValue", false, (byte) 3, (short) 71, (short) 2203);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
