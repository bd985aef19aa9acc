/*
 * Holds the messages of the converter that builds data flows from SQL queries, each a
 * MessageLiteral with an id, a severity and a text. Most are warnings about pieces the conversion
 * cannot link, such as outputs, feature sources, joins and table blocks. The three errors cover a
 * failed expression copy, a model with no query and a conversion that is not available.
 */
package MITI.messages.MIRModelConverter;

import MITI.util.text.MessageLiteral;

/** Messages of the model converter that turns SQL queries into data flows. */
public class MBCONV
{
	public static String prefix()
	{
		return "MBCONV";
	}

	public static final MessageLiteral CAN_NOT_CONNECT_DATASETS = new MessageLiteral("MBCONV_W0001", MessageLiteral.WARNING,
			"Cannot connect the source output {0} to an input data set.");
	public static final MessageLiteral CAN_NOT_FIND_SOURCE_FEATURE = new MessageLiteral("MBCONV_W0002", MessageLiteral.WARNING,
			"Cannot find a source for the feature {0} of {1}.{2} in {3}.{4}.");
	/**
	 * The text names the feature {2} before its owner {0}.{1}, so any rewording must keep those
	 * numbers tied to the same values.
	 */
	public static final MessageLiteral CAN_NOT_STITCH_FEATURE = new MessageLiteral("MBCONV_W0003", MessageLiteral.WARNING,
			"Cannot find a source for the feature {2} of {0}.{1}.");
	public static final MessageLiteral ERR_EXPRESSION_COPY_FATAL_ERROR = new MessageLiteral("MBCONV_E0004", MessageLiteral.ERROR,
			"Cannot copy an expression: {0}");
	public static final MessageLiteral ERR_NO_SQLQUERY = new MessageLiteral("MBCONV_E0005", MessageLiteral.ERROR,
			"The model holds no SQL query to convert.");
	public static final MessageLiteral HAVING_NO_DESTINATION_OF_FEATURE_MAP = new MessageLiteral("MBCONV_W0006", MessageLiteral.WARNING,
			"The HAVING condition of the query table {0} has no feature map.");
	public static final MessageLiteral JOIN_NO_DESTINATION_OF_FEATURE_MAP = new MessageLiteral("MBCONV_W0007", MessageLiteral.WARNING,
			"The join {0} of the query table {1} has no feature map.");
	/**
	 * Here {1} is the join and {0} its query table, the reverse of
	 * JOIN_NO_DESTINATION_OF_FEATURE_MAP, where the join is {0}.
	 */
	public static final MessageLiteral LEFT_RIGHT_JOINS_ARE_NULL = new MessageLiteral("MBCONV_W0008", MessageLiteral.WARNING,
			"The join {1} of the query table {0} has neither a left nor a right side.");
	public static final MessageLiteral NO_OUTPUT_TABLEBLOCK = new MessageLiteral("MBCONV_W0009", MessageLiteral.WARNING,
			"The query {0} has no output table.");
	public static final MessageLiteral NO_TABLEBLOCK_INPUT_FOR_QUERYTABLE = new MessageLiteral("MBCONV_W0010", MessageLiteral.WARNING,
			"The table block {0} has no input for the query table {1}.");
	public static final MessageLiteral TABLEBLOCK_NO_OUTPUT = new MessageLiteral("MBCONV_W0011", MessageLiteral.WARNING,
			"The table block {0} has no output.");
	/**
	 * One of only two messages here without a placeholder, alongside ERR_NO_SQLQUERY.
	 */
	public static final MessageLiteral ERR_DATA_FLOW_CONVERSION_UNAVAILABLE = new MessageLiteral("MBCONV_E0012", MessageLiteral.ERROR,
			"The model can't be converted for a data integration bridge: the data flow conversion is not available.");
}
