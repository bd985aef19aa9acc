package MITI.util;

/**
 * Facts about the machine the program runs on.
 */
public class MachineInfo
{
	public static String getOperatingSystemName()
	{
		return System.getProperty("os.name");
	}

	public static boolean isWindows()
	{
		return getOperatingSystemName().toLowerCase().startsWith("windows");
	}

	/** The home of the Java runtime that runs this program. */
	public static String getJavaHome()
	{
		return System.getProperty("java.home");
	}
}
