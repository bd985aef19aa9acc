/*
 * Defines the messages that the model file readers and writers report, one MessageLiteral constant
 * each, with an id, a severity and a text. All are errors except OBJECT_IS_MISSING, a warning
 * whose id carries W in place of E. In every id, the letter after the underscore matches the
 * severity.
 */
package MITI.messages.MIR;

import MITI.util.text.MessageLiteral;

/** Messages of the model files (MIX XML) readers and writers. */
public class XSER
{
	public static String prefix()
	{
		return "XSER";
	}

	/**
	 * {1} is an object that lies outside every model file of the directory, so the reference from
	 * {0} has no target.
	 */
	public static final MessageLiteral INVALID_EXTERNAL_REFERENCE = new MessageLiteral("XSER_E0001", MessageLiteral.ERROR,
			"{0} refers to {1}, which is in no model file of this directory.");
	public static final MessageLiteral NOT_A_MIX_FILE = new MessageLiteral("XSER_E0002", MessageLiteral.ERROR,
			"The file is not a model file (MIX XML).");
	public static final MessageLiteral OBJECT_IS_MISSING = new MessageLiteral("XSER_W0003", MessageLiteral.WARNING,
			"The {0} object is missing.");
	public static final MessageLiteral OBJECT_IS_MISSING_XMI_ID = new MessageLiteral("XSER_E0004", MessageLiteral.ERROR,
			"{0} ({1}) has no id in the model file.");
	public static final MessageLiteral OBJECT_TYPE_MISMATCH = new MessageLiteral("XSER_E0005", MessageLiteral.ERROR,
			"Found an object of type {0} where a {1} was expected.");
	public static final MessageLiteral READ_NULL_ROOT = new MessageLiteral("XSER_E0006", MessageLiteral.ERROR,
			"The model file holds no root object.");
	public static final MessageLiteral UNKNOWN_OBJECT = new MessageLiteral("XSER_E0007", MessageLiteral.ERROR,
			"The object {0} (id {1}) is referred to but not defined in the model file.");
	public static final MessageLiteral WRITE_NULL_ROOT = new MessageLiteral("XSER_E0008", MessageLiteral.ERROR,
			"There is no model to write.");
	/**
	 * The placeholders appear in reverse order: {1} is the version found in the file and {0} the
	 * supported one.
	 */
	public static final MessageLiteral XMI_VERSION_MISMATCH = new MessageLiteral("XSER_E0009", MessageLiteral.ERROR,
			"Model file version {1} is not the supported version {0}.");
	public static final MessageLiteral XML_UNKNOWN_CHILD_CLASS_TYPE = new MessageLiteral("XSER_E0010", MessageLiteral.ERROR,
			"{0}: unknown class {1}.");
	public static final MessageLiteral XML_UNKNOWN_META_LINK = new MessageLiteral("XSER_E0011", MessageLiteral.ERROR,
			"{0}: unknown link {1}.");
}
