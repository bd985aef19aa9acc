/*
 * Declares the four parameters of the bridge that reads and writes the program's own model files,
 * as either a single file or a multi-model directory. It also holds the two errors about which of
 * File and Directory is set.
 */
package MITI.messages.MIRMultiModelXml;

import MITI.util.text.BridgeParameterLiteral;
import MITI.util.text.MessageLiteral;

/** Parameters and messages of the program's own model files bridge (multi-model XML). */
public class MBI_MULTIMODELXML
{
	public static String prefix()
	{
		return "MBI_MULTIMODELXML";
	}

	public static final BridgeParameterLiteral BP_FILE = new BridgeParameterLiteral("File", "FILE", "File",
			"The model file (a single model).", "");
	public static final BridgeParameterLiteral BP_DIRECTORY = new BridgeParameterLiteral("Directory", "DIRECTORY", "Directory",
			"The directory of a multi-model: its main file and one file per content.", "");
	/**
	 * An ENUMERATED parameter: Low comes first among the trailing arguments and again among the
	 * two choices, Low and High, listed after it.
	 */
	public static final BridgeParameterLiteral BP_VERBOSENESS_LEVEL = new BridgeParameterLiteral("Verboseness Level", "ENUMERATED",
			"Verboseness level", "Low writes the smallest file (default values and reverse links left out); High writes everything.",
			"Low", "Low", "High");
	/**
	 * A BOOLEAN parameter whose values are given as text: "False" first, then the two choices.
	 */
	public static final BridgeParameterLiteral BP_REMOVE_TEXT = new BridgeParameterLiteral("Remove textual information", "BOOLEAN",
			"Remove textual information", "True removes the descriptions and comments of the model's objects.", "False", "True", "False");

	public static final MessageLiteral ERR_NO_FILE_OR_DIRECTORY = new MessageLiteral("MBI_MULTIMODELXML_E0001", MessageLiteral.ERROR,
			"Neither the File nor the Directory parameter is set.");
	public static final MessageLiteral ERR_MULTI_MODEL_NEEDS_DIRECTORY = new MessageLiteral("MBI_MULTIMODELXML_E0002", MessageLiteral.ERROR,
			"The model is a multi-model directory: set the Directory parameter to write it.");
}
