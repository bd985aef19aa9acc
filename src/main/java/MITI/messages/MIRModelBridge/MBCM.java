/*
 * Holds the one message shared by the model bridges, an error naming a bridge and the operation it
 * refuses.
 */
package MITI.messages.MIRModelBridge;

import MITI.util.text.MessageLiteral;

/** Messages common to the model bridges. */
public class MBCM
{
	public static String prefix()
	{
		return "MBCM";
	}

	public static final MessageLiteral UNSUPPORTED_BRIDGE_OPERATION = new MessageLiteral("MBCM_E0001", MessageLiteral.ERROR,
			"The bridge {0} does not support the {1} operation.");
}
