/*
 * Lists the messages of the function mapping file reader and of the expression analyzer as
 * MessageLiteral constants, each with an id, a severity and a text. The mapping messages concern
 * one function and one target, {0} and {1} in most of them. They report a format or implementation
 * defined twice, a missing argument count or implementation, and parts ignored when no
 * implementation name is given. The two parse messages differ in detail: the warning names only
 * the object, while the debug entry carries the error, the place, the tool, the language and the
 * whole expression.
 */
package MITI.messages.MIRExpressionLib;

import MITI.util.text.MessageLiteral;

/** Messages of the expression library: the function mapping file and the expression analyzer. */
public class EXPLIB
{
	public static String prefix()
	{
		return "EXPLIB";
	}

	public static final MessageLiteral ARG_IGNORED = new MessageLiteral("EXPLIB_W0001", MessageLiteral.WARNING,
			"The arguments of function {0} for {1} are ignored because it has no implementation name (format \"{2}\").");
	public static final MessageLiteral CANNOT_BUILD_FORMAT = new MessageLiteral("EXPLIB_E0002", MessageLiteral.ERROR,
			"Cannot add the format \"{2}\" of function {0} for {1} because one is already defined.");
	public static final MessageLiteral CANNOT_BUILD_IMPLEMENTATION = new MessageLiteral("EXPLIB_E0003", MessageLiteral.ERROR,
			"Cannot add the implementation {2} of function {0} for {1} with {3} arguments because one is already defined.");
	/**
	 * Takes six placeholders, the most of any message in this class; the full expression text
	 * comes last, in {5}.
	 */
	public static final MessageLiteral DBG_EXPRESSION_PARSING_ERROR_DETAILED = new MessageLiteral("EXPLIB_D0004", MessageLiteral.DEBUG,
			"Parsing error {0} near \"{1}\" at {2} (tool {3}, language {4}) in the expression: {5}");
	public static final MessageLiteral ERR_INVALID_MAP = new MessageLiteral("EXPLIB_E0005", MessageLiteral.ERROR,
			"The map {0} already has an expression.");
	/**
	 * FUNC_NOT_FOUND and IMPL_NOT_FOUND share one argument order: the function, the argument
	 * count, the tool and then the language.
	 */
	public static final MessageLiteral FUNC_NOT_FOUND = new MessageLiteral("EXPLIB_W0006", MessageLiteral.WARNING,
			"No format is defined for function {0} with {1} arguments for tool {2} and language {3}.");
	public static final MessageLiteral IMPL_NOT_FOUND = new MessageLiteral("EXPLIB_W0007", MessageLiteral.WARNING,
			"No implementation is defined for function {0} with {1} arguments for tool {2} and language {3}.");
	/**
	 * The text names {1} before {0}: {1} is the target and {0} the function, matching the other
	 * target messages of this class.
	 */
	public static final MessageLiteral INVALID_TARGET = new MessageLiteral("EXPLIB_E0008", MessageLiteral.ERROR,
			"The target {1} of function {0} is neither a known language nor a known tool.");
	public static final MessageLiteral MISSING_ARGC = new MessageLiteral("EXPLIB_W0009", MessageLiteral.WARNING,
			"An implementation list of function {0} gives no argument count.");
	public static final MessageLiteral NO_IMPLEMENTATION = new MessageLiteral("EXPLIB_W0010", MessageLiteral.WARNING,
			"Function {0} has no implementation.");
	public static final MessageLiteral PREVIOUS_FORMAT = new MessageLiteral("EXPLIB_I0011", MessageLiteral.INFO,
			"The format defined earlier belongs to function {0}.");
	public static final MessageLiteral PREVIOUS_IMPLEMENTATION = new MessageLiteral("EXPLIB_I0012", MessageLiteral.INFO,
			"The implementation defined earlier belongs to function {0}.");
	public static final MessageLiteral RES_IGNORED = new MessageLiteral("EXPLIB_W0013", MessageLiteral.WARNING,
			"The result type of function {0} for {1} is ignored because it has no implementation name (format \"{2}\").");
	public static final MessageLiteral TARGET_IGNORED = new MessageLiteral("EXPLIB_W0014", MessageLiteral.WARNING,
			"The target {1} of function {0} is ignored because it has neither an implementation name nor a format.");
	public static final MessageLiteral WRN_EXPRESSION_PARSING_ERROR = new MessageLiteral("EXPLIB_W0015", MessageLiteral.WARNING,
			"Cannot parse the expression of {0}.");
}
