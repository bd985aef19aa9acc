/*
 * Holds one named property value as a string and links it to at most one PropertyType and at most
 * one ModelObject. Each link is kept from both ends: the add methods set the local field and also
 * put this object into the partner's propertyValues collection, and the remove methods undo both
 * sides. The ModelObject link makes the model object this value's parent. Renaming passes the old
 * name to both partners' collections so they stay in step. A lazily built static MIRMetaClass
 * describes the Value attribute and the two links.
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

/** Generated model class PropertyValue (element type 71). */
@SuppressWarnings("unused")
public class MIRPropertyValue extends MIRObject
{
	public MIRPropertyValue() { }
	/**
	 * Copies through setFrom, so whatever setFrom copies, this copies. At this level that is only
	 * Value; the two link fields stay null.
	 */
	public MIRPropertyValue(MIRPropertyValue source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRPropertyValue(this); }
	@Override
	public short getElementType() { return 71; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The Value copy only happens when the source reports element type 71. For any other
		// MIR_Object, only the state handled by super.setFrom is taken.
		if (source.isInstanceOf((short) 71)) {
			setValue(((MIRPropertyValue) source).getValue());
		}
	}
	public boolean isSimilar(MIRPropertyValue source) {
		if (source == null) return false;
		// aValue is never null because setValue maps null to "", so equals cannot throw here. The
		// Value comparison runs before the superclass comparison.
		if (!this.aValue.equals(source.aValue)) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The owning ModelObject wins over any parent the superclass reports, and getParentCount
		// counts it as one extra parent.
		if (hasModelObject != null) return hasModelObject;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasModelObject != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Each partner that holds a propertyValues collection is told the old name, so it can
		// update its entry for this object before the superclass finishes the rename.
		if (hasPropertyType != null && hasPropertyType.propertyValues != null) hasPropertyType.propertyValues.rename(this, oldName);
		if (hasModelObject != null && hasModelObject.propertyValues != null) hasModelObject.propertyValues.rename(this, oldName);
		super._rename(oldName);
	}

	protected transient String aValue = "";
	/**
	 * Null is stored as "", so getValue never returns null and a null value and an empty value
	 * compare equal.
	 */
	public void setValue(String value) { aValue = value == null ? "" : value; }
	public String getValue() { return aValue; }

	// Link PropertyType (2200) with PropertyType, reverse PropertyValue (2201)
	protected transient MIRPropertyType hasPropertyType = null;
	/**
	 * The checks run in order: null, then self, then an existing link. Relinking to the same
	 * PropertyType is reported as CANNOT_ADD_TWICE, and relinking to a different one as
	 * ALREADY_LINKED. To move the value, call removePropertyType first.
	 */
	public void addPropertyType(MIRPropertyType child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyValue", "PropertyType"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyValue", "PropertyType"));
		if (hasPropertyType != null) {
			if (hasPropertyType._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyValue", "PropertyType"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyValue", "PropertyType"));
		}
		hasPropertyType = child;
		// The reverse side is written through the partner's collection accessor, so the
		// PropertyType lists this value without a second call.
		child.getPropertyValueCollection().add(this);
	}
	public MIRPropertyType getPropertyType() { return hasPropertyType; }
	public boolean removePropertyType() {
		if (hasPropertyType == null) return false;
		// Drops this value from the PropertyType's collection and sets that collection back to
		// null once it is empty. Returns false only when there was no link to remove.
		if (hasPropertyType.propertyValues != null) { hasPropertyType.propertyValues.remove(this); if (hasPropertyType.propertyValues.isEmpty()) hasPropertyType.propertyValues = null; }
		hasPropertyType = null;
		return true;
	}

	// Link ModelObject (2203) with ModelObject, reverse PropertyValue (2202)
	protected transient MIRModelObject hasModelObject = null;
	public void addModelObject(MIRModelObject child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyValue", "ModelObject"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyValue", "ModelObject"));
		if (hasModelObject != null) {
			if (hasModelObject._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyValue", "ModelObject"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyValue", "ModelObject"));
		}
		hasModelObject = child;
		child.getPropertyValueCollection().add(this);
	}
	public MIRModelObject getModelObject() { return hasModelObject; }
	public boolean removeModelObject() {
		if (hasModelObject == null) return false;
		// Works like removePropertyType: the ModelObject's emptied collection is set to null and
		// the local link is cleared even if the collection was already null.
		if (hasModelObject.propertyValues != null) { hasModelObject.propertyValues.remove(this); if (hasModelObject.propertyValues.isEmpty()) hasModelObject.propertyValues = null; }
		hasModelObject = null;
		return true;
	}

	/**
	 * Runs staticGetMetaClass while the class initializes. The null check inside means every later
	 * call returns this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 71, "PropertyValue", false);
			new MIRMetaAttribute(metaClass, (short) 1556, "Value", "java.lang.String", null, "");
			// In each MIRMetaLink, the first short is the link id from the comments above and the
			// last short is the reverse link id. The short before it matches the partner's element
			// type where that type is shown, for example 59 for ModelObject.
			new MIRMetaLink(metaClass, (short) 2200, "PropertyType", true, (byte) 0, (short) 290, (short) 2201);
			new MIRMetaLink(metaClass, (short) 2203, "ModelObject", true, (byte) 2, (short) 59, (short) 2202);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
