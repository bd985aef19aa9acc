/*
 * Holds the one message shared by the services, SFCM_E0001, whose {0} takes a directory.
 */
package MITI.messages.SfCommon;

import MITI.util.text.MessageLiteral;

/** Messages common to the services. */
public class SFCM
{
	public static String prefix()
	{
		return "SFCM";
	}

	public static final MessageLiteral INVALID_FILE_HANDLE = new MessageLiteral("SFCM_E0001", MessageLiteral.ERROR,
			"The file is not inside the directory {0}.");
}
