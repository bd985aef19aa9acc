package MITI.messages.MIR;

import MITI.util.text.MessageLiteral;

/** Messages of the metadata model SDK: the checks that guard links and names. */
public class MIRSDK
{
	public static String prefix()
	{
		return "MIRSDK";
	}

	public static final MessageLiteral ALREADY_LINKED = new MessageLiteral("MIRSDK_E0001", MessageLiteral.ERROR,
			"The {0} is already linked through its {1} link.");
	public static final MessageLiteral CANNOT_ADD_NULL = new MessageLiteral("MIRSDK_E0002", MessageLiteral.ERROR,
			"A {0} cannot link a null object through its {1} link.");
	public static final MessageLiteral CANNOT_ADD_SELF = new MessageLiteral("MIRSDK_E0003", MessageLiteral.ERROR,
			"A {0} cannot link itself through its {1} link.");
	public static final MessageLiteral CANNOT_ADD_TWICE = new MessageLiteral("MIRSDK_E0004", MessageLiteral.ERROR,
			"The object is already in the {1} link of this {0}.");
	public static final MessageLiteral CANNOT_RENAME = new MessageLiteral("MIRSDK_E0005", MessageLiteral.ERROR,
			"Cannot change the {0} of {1} from \"{2}\" to \"{3}\": a sibling already has that name.");
	public static final MessageLiteral NAME_COLLISION = new MessageLiteral("MIRSDK_E0006", MessageLiteral.ERROR,
			"The {0} {1} already holds a {2} with the {3} of {4}.");
}
