/*
 * Identifies a function by its upper-cased name and argument-count pattern, with database and tool
 * target codes carried alongside. Ordering compares name length, then the name ignoring case, then
 * Argc, and never the target codes, so lookups match on name and argument count only.
 */
package MITI.expression.functions;

public class Function implements Comparable<Function> 
{
	private String name;
	private Argc argc;
	private int dbType;
	private int toolType;
	
	protected Function(String nameIn, String argcIn, int dbType, int toolType)
	{
		name = nameIn.toUpperCase();
		argc = new Argc(argcIn);
		this.dbType = dbType;
		this.toolType = toolType;
	}
	
	public String getName() 
	{
		return name;
	}
	
	public Argc	getArgc()
	{
		return argc;
	}
	
	public int getDbType()
	{
		return dbType;
	}
	
	public int getToolType()
	{
		return toolType;
	}
	
	public int compareTo(Function a) 
	{
		int diff = (getName().length() - a.getName().length());
		
		if (diff != 0) 
		{
			return diff;
		}
		else 
		{
			diff = getName().compareToIgnoreCase(a.getName());
			
			if (diff != 0)
			{
				return diff;
			}
			else 
			{
				return getArgc().compareTo(a.getArgc()); 
			}
		}
	}
}
