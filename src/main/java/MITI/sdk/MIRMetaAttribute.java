package MITI.sdk;

import MITI.MIRException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Meta attribute: id, name, Java type ("java.lang.String|Boolean|Byte|Short|Integer" or "MITI.sdk.MIRDate"),
 * optional enumeration class and default value. Values are read and written by reflection on getX/setX.
 */
public class MIRMetaAttribute
{
	private final MIRMetaClass owner;
	private final short id;
	private final String name;
	private final String javaType;
	private final Class<?> enumClass;
	private final Object defaultValue;

	public MIRMetaAttribute(MIRMetaClass owner, short id, String name, String javaType, Object enumClass, Object defaultValue)
	{
		this.owner = owner;
		this.id = id;
		this.name = name;
		this.javaType = javaType;
		this.enumClass = (enumClass instanceof Class) ? (Class<?>) enumClass : null;
		this.defaultValue = defaultValue;
		if (owner != null)
			owner.addAttribute(this);
	}

	public MIRMetaClass getOwner() { return owner; }
	public short getID() { return id; }
	public String getName() { return name; }
	public String getJavaType() { return javaType; }
	public Class<?> getEnumClass() { return enumClass; }
	public Object getDefaultValue() { return defaultValue; }

	/** The value of this attribute on the object (boxed), or null when the object has no such getter. */
	public Object get(MIRObject object)
	{
		try
		{
			return object.getClass().getMethod("get" + name).invoke(object);
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		catch (InvocationTargetException e)
		{
			throw unwrap(e);
		}
	}

	/** Sets the value (boxed, or a string converted with getValueFromString). Read-only attributes are ignored. */
	public void set(MIRObject object, Object value)
	{
		Method setter = null;
		for (Method m : object.getClass().getMethods())
			if (m.getName().equals("set" + name) && m.getParameterTypes().length == 1)
			{
				setter = m;
				break;
			}
		if (setter == null)
			return;
		try
		{
			if (value instanceof String && !"java.lang.String".equals(javaType))
				value = getValueFromString((String) value, true);
			Class<?> p = setter.getParameterTypes()[0];
			if (value instanceof Number)
			{
				Number n = (Number) value;
				if (p == byte.class) value = n.byteValue();
				else if (p == short.class) value = n.shortValue();
				else if (p == int.class) value = n.intValue();
				else if (p == long.class) value = n.longValue();
			}
			if (value == null && p.isPrimitive())
				value = defaultValue;
			setter.invoke(object, value);
		}
		catch (MIRException e)
		{
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		catch (InvocationTargetException e)
		{
			throw unwrap(e);
		}
	}

	/**
	 * Converts a string to a value of this attribute's type. Enumeration attributes also accept the symbolic
	 * (C++) names and labels of the enumeration when symbolic is true.
	 */
	public Object getValueFromString(String value, boolean symbolic) throws MIRException
	{
		if (value == null)
			return defaultValue;
		try
		{
			switch (javaType)
			{
			case "java.lang.String":
				return value;
			case "java.lang.Boolean":
				return Boolean.valueOf(value.trim().equalsIgnoreCase("true") || value.trim().equals("1"));
			case "MITI.sdk.MIRDate":
				return MIRDate.parse(value);
			default:
				break;
			}
			String v = value.trim();
			long n;
			if (v.matches("-?\\d+"))
				n = Long.parseLong(v);
			else if (symbolic && enumClass != null && MIREnumeration.class.isAssignableFrom(enumClass))
				n = MIREnumeration.parse(enumClass, v);
			else
				throw new MIRException("Invalid value '" + value + "' for attribute " + name);
			switch (javaType)
			{
			case "java.lang.Byte": return Byte.valueOf((byte) n);
			case "java.lang.Short": return Short.valueOf((short) n);
			case "java.lang.Integer": return Integer.valueOf((int) n);
			default: return Long.valueOf(n);
			}
		}
		catch (IllegalArgumentException e)
		{
			throw new MIRException("Invalid value '" + value + "' for attribute " + name, e);
		}
	}

	static RuntimeException unwrap(InvocationTargetException e)
	{
		Throwable t = e.getCause();
		if (t instanceof RuntimeException) return (RuntimeException) t;
		if (t instanceof Error) throw (Error) t;
		return new IllegalStateException(t);
	}

	@Override
	public String toString() { return name + "(" + id + ")"; }
}
