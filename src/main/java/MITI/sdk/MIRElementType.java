package MITI.sdk;

/**
 * Element type numbers. The numbers are the model classes' getElementType() values; names come from the meta
 * class registry.
 */
public class MIRElementType extends MIREnumeration
{
	public MIRElementType()
	{
		super(new int[0], new String[0], new String[0]);
	}

	/** The class name (without the MIR prefix) of an element type, or "Unknown" plus the number. */
	public static String getName(short elementType)
	{
		MIRMetaClass mc = MIRMetaClass.getByElementType(elementType);
		return mc != null ? mc.getName() : "Unknown" + elementType;
	}

	public static String toString(short elementType)
	{
		return getName(elementType);
	}

	/** The element type of a class name (with or without the MIR prefix), or -1. */
	public static short parseString(String name)
	{
		if (name != null && name.trim().matches("\\d+"))
			return Short.parseShort(name.trim());
		MIRMetaClass mc = MIRMetaClass.getByName(name);
		return mc != null ? mc.getID() : -1;
	}
}
