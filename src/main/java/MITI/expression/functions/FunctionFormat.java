/*
 * Pairs a neutral function name, which becomes the Function name, with a target's implementation
 * name and an output format; an empty format counts as the default.
 */
package MITI.expression.functions;

public class FunctionFormat extends Function 
{
	private String implName;
	private String format;
	
	public FunctionFormat(String mirName, String impl, String fmt, String argcIn, int dbType, int toolType) 
	{
		super(mirName, argcIn, dbType, toolType);
		implName = impl;
		format = fmt;
	}
	
	public String getMirName() 
	{
		return getName();
	}
	
	public String getImplName() 
	{
		return implName;
	}
	
	public String getFormat() 
	{
		return format;
	}
	
	public boolean isDefaultFormat() 
	{
		return format.isEmpty();
	}
}
