/*
 * A property type carries a byte kind and three string attributes. It sits under at most one model
 * and owns any number of property values. addModel and removeModel only call the model's
 * addPropertyType and removePropertyType, so the rules for that link live in MIRModel. Property
 * values sit in a name-keyed collection that is null while empty. Each value's hasPropertyType
 * points here or is null.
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

/** Generated model class PropertyType (element type 290). */
@SuppressWarnings("unused")
public class MIRPropertyType extends MIRModelObject
{
	public MIRPropertyType() { }
	public MIRPropertyType(MIRPropertyType source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRPropertyType(this); }
	@Override
	public short getElementType() { return 290; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// All four attributes are copied only when the source is a PropertyType (element type
		// 290); otherwise only the superclass state is taken.
		if (source.isInstanceOf((short) 290)) {
			setKind(((MIRPropertyType) source).getKind());
			setGroup(((MIRPropertyType) source).getGroup());
			setDefaultValue(((MIRPropertyType) source).getDefaultValue());
			setDataType(((MIRPropertyType) source).getDataType());
		}
	}
	public boolean isSimilar(MIRPropertyType source) {
		if (source == null) return false;
		// Kind is compared by value; the three strings use equals, which never meets null because
		// the setters store "" for null.
		if (this.aKind != source.aKind || !this.aGroup.equals(source.aGroup) || !this.aDefaultValue.equals(source.aDefaultValue) || !this.aDataType.equals(source.aDataType)) return false;
		return super.isSimilar(source);
	}

	@Override
	public MIRObject getParent() {
		// The model is the parent when linked; otherwise the superclass decides.
		if (hasModel != null) return hasModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasModel != null ? 1 : 0) + super.getParentCount();
	}

	protected transient byte aKind = 0;
	public void setKind(byte value) { aKind = value; }
	public byte getKind() { return aKind; }

	protected transient String aGroup = "";
	/**
	 * Like the other string attributes, never null: null becomes "", matching the default
	 * registered in the meta class.
	 */
	public void setGroup(String value) { aGroup = value == null ? "" : value; }
	public String getGroup() { return aGroup; }

	protected transient String aDefaultValue = "";
	public void setDefaultValue(String value) { aDefaultValue = value == null ? "" : value; }
	public String getDefaultValue() { return aDefaultValue; }

	protected transient String aDataType = "";
	public void setDataType(String value) { aDataType = value == null ? "" : value; }
	public String getDataType() { return aDataType; }

	// Link Model (2205) with Model, reverse PropertyType (2204)
	protected transient MIRModel hasModel = null;
	/**
	 * The whole link is handled by MIRModel.addPropertyType; a null model makes this call throw
	 * NullPointerException instead of the IllegalArgumentException the other adders use.
	 */
	public void addModel(MIRModel child) { child.addPropertyType(this); }
	public MIRModel getModel() { return hasModel; }
	/**
	 * False when no model is linked; otherwise the result of the model's removePropertyType.
	 */
	public boolean removeModel() { return hasModel != null && hasModel.removePropertyType(this); }

	// Link PropertyValue (2201) with PropertyValue, reverse PropertyType (2200)
	protected transient MIRObjectCollection<MIRPropertyValue> propertyValues = null;
	protected MIRObjectCollection<MIRPropertyValue> getPropertyValueCollection() { propertyValues = MIRObjectCollections.get(propertyValues, MIRSdkCollection.Type.OBJECT); return propertyValues; }
	public SortedSet<MIRPropertyValue> getPropertyValues() { return MIRObjectCollections.sortedSet(propertyValues); }
	public void addPropertyValue(MIRPropertyValue child) { _addPropertyValue(child, false, '/'); }
	public boolean addPropertyValueUniqueName(MIRPropertyValue child) { return _addPropertyValue(child, true, '/'); }
	public boolean addPropertyValueUniqueName(MIRPropertyValue child, char separator) { return _addPropertyValue(child, true, separator); }
	/**
	 * Refuses null, self, a value owned by another property type, a repeat, or a name clash unless
	 * unique is true. With unique true, the value is renamed to a name unique in this collection
	 * using separator, its owners are updated through _rename, and true is returned. The back-link
	 * is set after the value joins the collection.
	 */
	private boolean _addPropertyValue(MIRPropertyValue child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyType", "PropertyValue"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyType", "PropertyValue"));
		if (child.hasPropertyType != null && !child.hasPropertyType._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyValue", "PropertyType"));
		boolean changed = false;
		if (propertyValues != null) {
			if (propertyValues.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyType", "PropertyValue"));
			if (!_allowName(propertyValues, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("PropertyType", getPath(), "PropertyValue", "Name", child.getPath()));
				child._rename(child._setUniqueName(propertyValues, separator));
				changed = true;
			}
		}
		getPropertyValueCollection().add(child);
		child.hasPropertyType = this;
		return changed;
	}
	public int getPropertyValueCount() { return propertyValues == null ? 0 : propertyValues.size(); }
	public boolean containsPropertyValue(MIRPropertyValue item) { return item != null && propertyValues != null && propertyValues.contains(item); }
	public MIRPropertyValue getPropertyValue(String name) { return propertyValues == null ? null : propertyValues.get(name); }
	public Iterator<MIRPropertyValue> getPropertyValueIterator() { return propertyValues == null ? MIRObjectCollections.<MIRPropertyValue>emptySet().iterator() : propertyValues.iterator(); }
	/**
	 * False unless the value was actually removed; then its back-link is cleared and an emptied
	 * set is reset to null.
	 */
	public boolean removePropertyValue(MIRPropertyValue item) {
		if (item == null || propertyValues == null || !propertyValues.remove(item)) return false;
		item.hasPropertyType = null;
		if (propertyValues != null && propertyValues.isEmpty()) propertyValues = null;
		return true;
	}
	public void removePropertyValues() {
		if (propertyValues == null) return;
		// Clears each value's back-link from a copy of the collection, then drops the collection.
		for (MIRPropertyValue item : new ArrayList<MIRPropertyValue>(propertyValues.values())) { item.hasPropertyType = null; }
		propertyValues = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 290, "PropertyType", false);
			new MIRMetaAttribute(metaClass, (short) 1573, "Kind", "java.lang.Byte", null, Byte.valueOf((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 1574, "Group", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1575, "DefaultValue", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1576, "DataType", "java.lang.String", null, "");
			// Model is registered as a single link (true) and PropertyValue as a collection
			// (false); their ids and reverse ids match the comments above the fields.
			new MIRMetaLink(metaClass, (short) 2205, "Model", true, (byte) 2, (short) 218, (short) 2204);
			new MIRMetaLink(metaClass, (short) 2201, "PropertyValue", false, (byte) 1, (short) 71, (short) 2200);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
