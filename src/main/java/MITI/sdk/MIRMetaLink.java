package MITI.sdk;

import MITI.sdk.collections.MIRSdkCollection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Meta link: one end of an association between two model classes. Type 0 is a reference, 1 the other end of a
 * reference, 2 the owner end and 3 the composition (owned children) end. A unary link holds one object in a
 * field hasX; a multi link holds a collection. Links are navigated by reflection on the generated methods
 * addX, getX, getXIterator and removeX.
 */
public class MIRMetaLink
{
	public static final byte REFERENCE = 0;
	public static final byte REVERSE_REFERENCE = 1;
	public static final byte OWNER = 2;
	public static final byte COMPOSITION = 3;

	private static final Map<Short, MIRMetaLink> registry = new HashMap<Short, MIRMetaLink>();

	private final MIRMetaClass owner;
	private final short id;
	private final String name;
	private final boolean unary;
	private final byte type;
	private final short targetElementType;
	private final short reverseLinkId;

	public MIRMetaLink(MIRMetaClass owner, short id, String name, boolean unary, byte type, short targetElementType, short reverseLinkId)
	{
		this.owner = owner;
		this.id = id;
		this.name = name;
		this.unary = unary;
		this.type = type;
		this.targetElementType = targetElementType;
		this.reverseLinkId = reverseLinkId;
		synchronized (registry)
		{
			registry.put(id, this);
		}
		if (owner != null)
			owner.addLink(this);
	}

	public static MIRMetaLink getByAssociationType(short linkId)
	{
		MIRAllClasses.init();
		synchronized (registry)
		{
			return registry.get(linkId);
		}
	}

	public MIRMetaClass getOwner() { return owner; }
	public short getID() { return id; }
	public String getName() { return name; }
	public boolean isUnary() { return unary; }
	public byte getType() { return type; }
	public short getTargetElementType() { return targetElementType; }
	public MIRMetaClass getTarget() { return MIRMetaClass.getByElementType(targetElementType); }
	public short getReverseLinkId() { return reverseLinkId; }
	public MIRMetaLink getReverse() { return getByAssociationType(reverseLinkId); }

	/** Name of the field holding the link in the generated classes (hasX or the plural of x). */
	public String getFieldName()
	{
		if (unary) return "has" + name;
		String p;
		if (name.matches(".*[^aeiou]y$")) p = name.substring(0, name.length() - 1) + "ies";
		else if (name.matches(".*(s|x|ch|sh)$")) p = name + "es";
		else p = name + "s";
		return Character.toLowerCase(p.charAt(0)) + p.substring(1);
	}

	private static Object invoke(Object target, String method, Object arg)
	{
		try
		{
			if (arg == null)
				return target.getClass().getMethod(method).invoke(target);
			for (Method m : target.getClass().getMethods())
				if (m.getName().equals(method) && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(arg))
					return m.invoke(target, arg);
			throw new IllegalArgumentException(target.getClass().getSimpleName() + " has no method " + method + "(" + arg.getClass().getSimpleName() + ")");
		}
		catch (NoSuchMethodException e)
		{
			throw new IllegalArgumentException(target.getClass().getSimpleName() + " has no method " + method + "()", e);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		catch (InvocationTargetException e)
		{
			throw MIRMetaAttribute.unwrap(e);
		}
	}

	/** Iterator over the objects linked to the given object through this link (never null). */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Iterator getIterator(Object object)
	{
		if (unary)
		{
			Object o = invoke(object, "get" + name, null);
			return o == null ? Collections.emptyIterator() : Collections.singleton(o).iterator();
		}
		return (Iterator) invoke(object, "get" + name + "Iterator", null);
	}

	/** Links "to" to "from" through this link (both ends are set). */
	public void add(MIRObject from, MIRObject to)
	{
		invoke(from, "add" + name, to);
	}

	/** Removes the link between "from" and "to"; for a unary link only when "to" is the linked object. */
	public boolean remove(MIR_Object from, MIR_Object to)
	{
		if (unary)
		{
			Object current = invoke(from, "get" + name, null);
			if (current == null || (to != null && current != to))
				return false;
			return Boolean.TRUE.equals(invoke(from, "remove" + name, null));
		}
		return Boolean.TRUE.equals(invoke(from, "remove" + name, to));
	}

	/** The collection that holds this (multi) link on the object, or null when the link is unary or empty. */
	public MIRSdkCollection getCollection(MIRObject object)
	{
		if (unary)
			return null;
		String f = getFieldName();
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Field field = c.getDeclaredField(f);
				field.setAccessible(true);
				return (MIRSdkCollection) field.get(object);
			}
			catch (NoSuchFieldException e)
			{
				// look in the superclass
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return null;
	}

	@Override
	public String toString() { return name + "(" + id + ")"; }
}
