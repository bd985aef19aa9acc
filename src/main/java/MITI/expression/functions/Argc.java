/*
 * Describes how many arguments a function accepts: either an exact count or a pattern from a base
 * count (any, even or odd). Descriptions are compared so that an exact count falling inside a
 * pattern compares equal, which lets exact-count probes find pattern entries in sorted maps and
 * sets.
 */
package MITI.expression.functions;

public class Argc implements Comparable<Argc>
{
	enum Type
	{
		EXACT, EVEN, ODD, ALL
	}
	
	private Argc.Type type = Argc.Type.EXACT;
	private int argc;
	
	/**
	 * Adds one, so argument index 0 becomes count 1.
	 */
	Argc(int argc)
	{
		this.argc = argc + 1;
	}
	
	/**
	 * Parses 3 as exactly 3, n or 2+n as ALL from 0 or 2, 2n as EVEN and 1+2n as ODD. The parity
	 * comes from the base count.
	 */
	Argc(String strlArgc) 
	{
		argc = 0;

		if (strlArgc.indexOf("n") > -1) 
		{
			char letter;
			
			if (strlArgc.indexOf("+") > -1) 
			{
				argc = Integer.parseInt(strlArgc.substring(0, strlArgc.indexOf("+")));
				letter = strlArgc.charAt(strlArgc.indexOf("+") + 1);
			}
			else
			{
				letter = strlArgc.charAt(0);
			}
			
			if (letter == 'n') 
			{
				type = Argc.Type.ALL;
			}
			else if (letter == '2') 
			{
				type = ((argc % 2) == 0) ? Argc.Type.EVEN : Argc.Type.ODD;
			}
		}
		else 
		{
			argc = Integer.parseInt(strlArgc);
		}
	}
	
	/**
	 * For example, EXACT 5 against ODD with base 1 gives 0, while EXACT 4 gives 3.
	 */
	public int compareTo(Argc a) 
	{
		int diff = (argc - a.argc);
		
		if (type == a.type)
		{
			return ((type == Argc.Type.EXACT) ? diff : 0);
		}
		else if (type == Argc.Type.ALL)
		{
			return ((a.type  == Argc.Type.EXACT) && (diff > 0)) ? diff : 0;
		}
		else if (a.type == Argc.Type.ALL)
		{
			return ((type  == Argc.Type.EXACT) && (diff < 0)) ? diff : 0;
		}
		else if (((type == Argc.Type.EVEN) && (a.type == Argc.Type.ODD)) ||
		    	 ((type == Argc.Type.ODD)  && (a.type == Argc.Type.EVEN))) 
		{
			return diff;
		}
		else 
		{
			if (type == Argc.Type.EXACT) 
			{
				if (diff < 0)
				{
					return diff;
				}
				else 
				{
					if (a.type == Argc.Type.EVEN)
					{
						return ((argc % 2) == 0) ? 0 : diff;
					}
					else
					{
						return ((argc % 2) != 0) ? 0 : diff;
					}
				}
			}
			else 
			{
				if (diff > 0) 
				{
					return diff;
				}
				else 
				{
					if (type == Argc.Type.EVEN)
					{
						return ((a.argc % 2) == 0) ? 0 : diff;
					}
					else
					{
						return ((a.argc % 2) != 0) ? 0 : diff;
					}
				}
			}
		}
	}
}
