package MITI.bridges.bridgelib;

import java.util.Iterator;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;

/**
 * User-defined properties (UDPs): a model defines each property once, for one kind of object, as a
 * property type; an object of that kind holds its value as a property value of that type.
 */
public class MIRUdpLib {

	/**
	 * The model's property type of that name for objects of that element type; created when the
	 * model has none and create is set, else null. The element type's name is kept as the property
	 * type's native type.
	 */
	public static MIRPropertyType fetchPropertyType(MIRModel model, short elementType, String name, byte kind,
			String group, String defaultValue, String dataType, boolean create) {
		String objectType = MIRElementType.getName(elementType);
		for (Iterator<MIRPropertyType> it = model.getPropertyTypeIterator(); it.hasNext();) {
			MIRPropertyType type = it.next();
			if (type.getName().equals(name) && type.getNativeType().equals(objectType))
				return type;
		}
		if (!create)
			return null;
		MIRPropertyType type = new MIRPropertyType();
		type.setName(name);
		type.setNativeType(objectType);
		type.setKind(kind);
		type.setGroup(group);
		type.setDefaultValue(defaultValue);
		type.setDataType(dataType);
		model.addPropertyType(type);
		return type;
	}

	/** Sets the object's value of the property, replacing a value it had. */
	public static void setPropertyValue(MIRPropertyType type, String value, MIRElement element) {
		MIRModelObject object = (MIRModelObject) element;
		for (Iterator<MIRPropertyValue> it = object.getPropertyValueIterator(); it.hasNext();) {
			MIRPropertyValue propertyValue = it.next();
			if (propertyValue.getPropertyType() == type) {
				propertyValue.setValue(value);
				return;
			}
		}
		MIRPropertyValue propertyValue = new MIRPropertyValue();
		propertyValue.setValue(value);
		propertyValue.addPropertyType(type);
		object.addPropertyValue(propertyValue);
	}
}
