/*
 * Holds the error messages of the metadata model's link and name checks as MessageLiteral
 * constants, each built from an id, a severity and a text with numbered placeholders. The ids from
 * 0001 describe an action that is refused: linking null, linking itself, adding an object twice or
 * renaming onto a sibling's name. Those from 0101 describe a state found in a model, such as
 * several owners, an owner that does not match, a missing reverse link or more than one object in
 * a single-valued link. Every entry here is an error.
 */
package MITI.messages.MIR;

import MITI.util.text.MessageLiteral;

/** Messages of the metadata model SDK: the checks that guard links and names. */
public class MIRSDK
{
	/**
	 * Returns the class name, which is also the text before the underscore in each id below.
	 */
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
	/**
	 * {0} is still the owning type and {1} the link, as in the three messages above, though this
	 * text names them in reverse order.
	 */
	public static final MessageLiteral CANNOT_ADD_TWICE = new MessageLiteral("MIRSDK_E0004", MessageLiteral.ERROR,
			"The object is already in the {1} link of this {0}.");
	public static final MessageLiteral CANNOT_RENAME = new MessageLiteral("MIRSDK_E0005", MessageLiteral.ERROR,
			"Cannot change the {0} of {1} from \"{2}\" to \"{3}\": a sibling already has that name.");
	public static final MessageLiteral NAME_COLLISION = new MessageLiteral("MIRSDK_E0006", MessageLiteral.ERROR,
			"The {0} {1} already holds a {2} with the {3} of {4}.");
	public static final MessageLiteral SEVERAL_OWNERS = new MessageLiteral("MIRSDK_E0101", MessageLiteral.ERROR,
			"{0} is owned by {1} objects.");
	public static final MessageLiteral OWNER_MISMATCH = new MessageLiteral("MIRSDK_E0102", MessageLiteral.ERROR,
			"{0} is in the {1} link of {2} but its owner is {3}.");
	public static final MessageLiteral DUPLICATE_NAME = new MessageLiteral("MIRSDK_E0103", MessageLiteral.ERROR,
			"{0} holds more than one {1} named \"{2}\".");
	public static final MessageLiteral MISSING_REVERSE = new MessageLiteral("MIRSDK_E0104", MessageLiteral.ERROR,
			"{0} links {1} through {2}, but {1} does not link it back through {3}.");
	public static final MessageLiteral WRONG_TARGET_TYPE = new MessageLiteral("MIRSDK_E0105", MessageLiteral.ERROR,
			"{0} links {1} through {2}, which expects a {3}.");
	public static final MessageLiteral TOO_MANY = new MessageLiteral("MIRSDK_E0106", MessageLiteral.ERROR,
			"{0} holds more than one object in its single-valued {1} link.");
}
