package MITI.util;

/**
 * String helpers.
 */
public class StringUtil
{
	/** The strings joined with the separator between each two (null strings written as "null"). */
	public static String join(String[] strings, String separator)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; strings != null && i < strings.length; i++)
		{
			if (i > 0)
				sb.append(separator);
			sb.append(strings[i]);
		}
		return sb.toString();
	}
}
