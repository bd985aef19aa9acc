/*
 * Indexes functions in two collections, one for database targets and one for tool targets. Each
 * maps a target code to a TreeMap ordered by Function.compareTo, so lookups match on name and
 * argument pattern within one target.
 */
package MITI.expression.functions;

import java.util.TreeMap;

public class Functions<T extends Function> 
{
	private class FunctionCollection 
	{
		private TreeMap<Integer, TreeMap<Function, T> > functions;
		
		public FunctionCollection() 
		{
			functions = new TreeMap<Integer, TreeMap<Function, T> >();
		}
		
		private boolean add(int type, T aT) 
		{
			TreeMap<Function, T> m = functions.get(type);
			
			if (m == null) 
			{
				m = new TreeMap<Function, T>();
				functions.put(type, m);
			}
			
			if (!m.containsKey(aT))
			{
				m.put(aT, aT);
				return true;
			}
			return false;
		}
		
		private T get(int aType, Function aFn) 
		{
			TreeMap<Function, T> m = functions.get(aType);
			
			if (m != null) 
			{
				return m.get(aFn);
			}
			
			return null;
		}
	}
	
	private FunctionCollection dbFunctions;
	private FunctionCollection toolFunctions;
	
	public Functions() 
	{
		dbFunctions = new FunctionCollection();
		toolFunctions = new FunctionCollection();
	}
	
	/**
	 * A tool code other than 0 or -1 wins over the database code; with neither, nothing is stored.
	 * If an equal entry already exists, it is kept and false is returned.
	 */
	public boolean add(T aT) 
	{
		if ((aT.getToolType() != -1) && (aT.getToolType() != 0))
		{
			return toolFunctions.add(aT.getToolType(), aT);
		}
		else if ((aT.getDbType() != -1) && (aT.getDbType() != 0))
		{
			return dbFunctions.add(aT.getDbType(), aT);
		}
		return false;
	}
	
	public T get(String name, String argc, int dbType, int toolType) 
	{
		Function fn = new Function(name, argc + "", dbType, toolType);
		
		// Database entries are searched first.
		T t = dbFunctions.get(dbType, fn);
		
		if (t == null) 
		{
			t = toolFunctions.get(toolType, fn);
		}
		return t;
	}
}
