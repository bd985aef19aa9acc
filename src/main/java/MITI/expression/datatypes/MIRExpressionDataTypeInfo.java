/*
 * Defines the fixed set of descriptors that MIRExpressionDataType points to, each with a name, a
 * precedence and flags for whether it carries a length and a scale. The instances are shared
 * constants compared by identity, and fromName maps a serialized name back to one of them.
 */
package MITI.expression.datatypes;

public final class MIRExpressionDataTypeInfo 
{
    /**
     * Precedence decides which operand's type convert keeps, and the higher number wins. Undefined
     * (8) outranks every other type and boolean (1) ranks lowest.
     */
    public static MIRExpressionDataTypeInfo TYPE_UNDEFINED = new MIRExpressionDataTypeInfo("undefined", 8, false, false);
	public static MIRExpressionDataTypeInfo TYPE_BINARY = new MIRExpressionDataTypeInfo("binary", 7, true, false);
	public static MIRExpressionDataTypeInfo TYPE_TEXT =   new MIRExpressionDataTypeInfo("text", 6, true, false);
	public static MIRExpressionDataTypeInfo TYPE_CHAR =   new MIRExpressionDataTypeInfo("char", 5, true, false);
	public static MIRExpressionDataTypeInfo TYPE_DATETIME = new MIRExpressionDataTypeInfo("datetime", 4, false, false);
	public static MIRExpressionDataTypeInfo TYPE_NUMBER = new MIRExpressionDataTypeInfo("number", 3, true, true);
	public static MIRExpressionDataTypeInfo TYPE_INTEGER = new MIRExpressionDataTypeInfo("int", 2, true, true);
	public static MIRExpressionDataTypeInfo TYPE_BOOLEAN = new MIRExpressionDataTypeInfo("boolean", 1, false, false);

	private final String name;
	private final int precedence;
	private final boolean hasLength;
	private final boolean hasScale;
	
	private MIRExpressionDataTypeInfo(String name, int precedence, boolean hasLength, boolean hasScale)
	{
		this.name = name;
		this.precedence = precedence;
		this.hasLength = hasLength;
		this.hasScale = hasScale;
	}

	public String getName()
	{
		return name;
	}

	int getPrecedence()
	{
		return precedence;
	}

	boolean getHasLength()
	{
		return hasLength;
	}
	
	boolean getHasScale()
	{
		return hasScale;
	}
	
	/**
	 * Matching is exact and case-sensitive. A null, empty or unknown string returns
	 * TYPE_UNDEFINED, never null.
	 */
	public static MIRExpressionDataTypeInfo fromName(String name)
	{
		if ("binary".equals(name)) return TYPE_BINARY;
		if ("text".equals(name)) return TYPE_TEXT;
		if ("char".equals(name)) return TYPE_CHAR;
		if ("datetime".equals(name)) return TYPE_DATETIME;
		if ("number".equals(name)) return TYPE_NUMBER;
		if ("int".equals(name)) return TYPE_INTEGER;
		if ("boolean".equals(name)) return TYPE_BOOLEAN;
		return TYPE_UNDEFINED;
	}
}
