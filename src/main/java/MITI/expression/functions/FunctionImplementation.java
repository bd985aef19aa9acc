/*
 * Describes one target implementation of a neutral function: getName gives the upper-cased
 * implementation name, while getMirName gives the neutral name as passed in. Per-argument rules
 * added through addArgument, and return-type positions parsed in the constructor, are matched
 * against an argument index through Argc comparison. Defaults apply when nothing matches.
 */
package MITI.expression.functions;

import java.util.ArrayList;

public class FunctionImplementation extends Function 
{
	private String mirName;
	private boolean isLookup;
	private String returnType = "";
	private ArrayList<Argc> returnTypeArgs;
	private String returnLength = "";
	private ArrayList<Argument> args;

	public FunctionImplementation(String mirNameIn, String nameIn, String argcIn, int dbType, int toolType,
								  String returnType, String returnLength) 
	{
		super(nameIn, argcIn, dbType, toolType);
		
		mirName = mirNameIn;
		args = new ArrayList<Argument>();
		returnTypeArgs = new ArrayList<Argc>();
		
		// A return type starting with $ is a list of argument positions: $1,$3 registers positions
		// 1 and 3 and leaves returnType empty. Anything else is stored as a literal type.
		if (returnType != null)
		{
			if (returnType.startsWith("$"))
			{
				for (String arg : returnType.split(","))
				{
					returnTypeArgs.add(new Argc(arg.substring(1)));
				}
			}
			else
				this.returnType = returnType;
		}
		
 		if (returnLength != null)
 			this.returnLength = returnLength;
	}
	
	public String getMirName() 
	{
		return mirName;
	}
	
	public String getReturnType()
	{
		return returnType;
	}
	
	public String getReturnLength()
	{
		return returnLength;
	}
	
	public boolean isLookupFunction() 
	{
		return isLookup;
	}
	
	/**
	 * The first argument whose position pattern matches index + 1 decides the result; with no
	 * match, every index counts as data.
	 */
	public boolean isDataArgument(int index) 
	{
		Argc a = new Argc(index);

		for (Argument arg : args) 
		{
			if (a.compareTo(arg.getPosition()) == 0) 
			{
				return arg.isData();
			}
		}
		return true;
	}
	
	/**
	 * Uses the same matching as isDataArgument, but an unmatched index is not a condition.
	 */
	public boolean isConditionArgument(int index) 
	{
		Argc a = new Argc(index);

		for (Argument arg : args) 
		{
			if (a.compareTo(arg.getPosition()) == 0) 
			{
				return arg.isCondition();
			}
		}
		return false;
	}
	
	public boolean isReturnTypeArgument(int index)
	{
		if (!returnTypeArgs.isEmpty())
		{
			Argc a = new Argc(index);
			
			for (Argc returnTypeArg : returnTypeArgs)
			{
				if (a.compareTo(returnTypeArg) == 0) 
				{
					return true;
				}
			}
		}
		return false;
	}
	
	protected void setLookupFunction(boolean isLookup) 
	{
		this.isLookup = isLookup;
	}
	
	protected void addArgument(String position, boolean data, boolean condition) 
	{
		Argument arg = new Argument(position, data, condition);
		args.add(arg);
	}
	
	private class Argument 
	{
		private Argc pos;
		private boolean data;
		private boolean conditional;
		
		public Argument(String p, boolean d, boolean c) 
		{
			pos = new Argc(p);
			data = d;
			conditional = c;
		}
		
		public Argc getPosition() 
		{
			return pos;
		}
		
		public boolean isData() 
		{
			return data;
		}
		
		public boolean isCondition() 
		{
			return conditional;
		}
	}
}
