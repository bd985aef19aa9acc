/*
 * Declares the SQL script import bridge's parameters and the messages it reports while reading a
 * script directory and parsing its files. The help texts carry the input rules: the directory is
 * read together with its subdirectories, and the options string holds key=value pairs separated by
 * semicolons.
 */
package MITI.messages.MIRSqlScript;

import MITI.util.text.BridgeParameterLiteral;
import MITI.util.text.MessageLiteral;

/** Messages and parameters of the SQL script import bridge. */
public class MBI_SQLSCRIPT
{
	public static String prefix()
	{
		return "MBI_SQLSCRIPT";
	}

	/** The bridge parses every script as Teradata SQL, so that is the one language offered. */
	public static final BridgeParameterLiteral BP_LANGUAGE = new BridgeParameterLiteral("Language", "ENUMERATED",
			"Language",
			"The SQL dialect of the scripts.",
			"Teradata", "Teradata");
	/**
	 * As a worked example, s=vars.txt;e=UTF-16 names a file in which a line NAME: value makes each
	 * ${NAME} in a script read value, and it reads the scripts as UTF-16 instead of UTF-8.
	 */
	public static final BridgeParameterLiteral BP_MISCELLANEOUS = new BridgeParameterLiteral("Miscellaneous", "STRING",
			"Miscellaneous",
			"Options as key=value pairs separated by semicolons: s=<file> names a file of NAME: value lines whose values replace ${NAME} in the scripts, and e=<encoding> sets the encoding of the script files (UTF-8 by default).",
			"");
	public static final BridgeParameterLiteral BP_SCRIPT_DIRECTORY_PATH = new BridgeParameterLiteral("Script directory", "DIRECTORY",
			"Script directory",
			"The directory whose script files, including those in its subdirectories, are imported.",
			"");

	public static final MessageLiteral DBG_PARSING_OPERATION = new MessageLiteral("MBI_SQLSCRIPT_D0001", MessageLiteral.DEBUG,
			"Parsing the script {0}.");
	public static final MessageLiteral DBG_PROCESSING_FILE = new MessageLiteral("MBI_SQLSCRIPT_D0002", MessageLiteral.DEBUG,
			"Reading the file {0}.");
	public static final MessageLiteral DBG_SUBSTITUTIONS = new MessageLiteral("MBI_SQLSCRIPT_D0003", MessageLiteral.DEBUG,
			"Substituted parameters: {0}");
	public static final MessageLiteral ERR_FAILED_LOAD_FILE = new MessageLiteral("MBI_SQLSCRIPT_E0004", MessageLiteral.ERROR,
			"Cannot read the file {0}.");
	/**
	 * The path in {0} is quoted, so an empty or space-padded path stays visible in the message.
	 */
	public static final MessageLiteral ERR_MISSING_REQUIRED_DIRECTORY = new MessageLiteral("MBI_SQLSCRIPT_E0005", MessageLiteral.ERROR,
			"The script directory \"{0}\" does not exist.");
	public static final MessageLiteral STS_PARSING_OPERATIONS = new MessageLiteral("MBI_SQLSCRIPT_S0006", MessageLiteral.STATUS,
			"Parsing {0} scripts.");
	public static final MessageLiteral STS_PROCESSING_DIRECTORY = new MessageLiteral("MBI_SQLSCRIPT_S0007", MessageLiteral.STATUS,
			"Reading the scripts in the directory {0}.");
	/**
	 * An unsupported encoding is a warning and, per the text, is ignored rather than stopping the
	 * import.
	 */
	public static final MessageLiteral WRN_UNSUPPORTED_ENCODING = new MessageLiteral("MBI_SQLSCRIPT_W0008", MessageLiteral.WARNING,
			"The encoding {0} is not supported and is ignored.");
}
