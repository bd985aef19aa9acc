package MITI.util;

/**
 * Base64 text for binary data (stored password values), over java.util.Base64.
 */
public class Base64
{
	public static String encodeBytes(byte[] bytes)
	{
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}

	/** The bytes, or null when the text is not Base64. */
	public static byte[] decode(String text)
	{
		try
		{
			return java.util.Base64.getDecoder().decode(text.trim());
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}
}
