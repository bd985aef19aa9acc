/*
 * Looks up functions in a MIRFunctionMapping made for one tool and language pair. A name and an
 * argument count lead to a neutral function, which then reports the role of each argument and its
 * return type. Names match regardless of case, since both "substr" and "SUBSTR" resolve. An
 * argument count outside a function's range gives null, and so does a function the mapping's
 * language lacks.
 */
package MITI.expression.functions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import MITI.expression.MIRExpressionLangType;
import MITI.expression.MIRExpressionToolType;

/** Looking functions up in the catalogue MIR_Neutral_Function.xml, as decoration does for a Teradata script. */
class MIRFunctionMappingTest {
	/**
	 * Shared by both tests; every lookup in them goes to tool BTEQ with language TERADATA.
	 */
	private final MIRFunctionMapping teradata = new MIRFunctionMapping(MIRExpressionToolType.BTEQ, MIRExpressionLangType.TERADATA);

	@Test
	void findsTheNeutralFunctionOfATargetNameByArgumentCount() {
		assertEquals("SUBSTRING", teradata.getFunctionImplementation("substr", 3).getMirName());
		assertEquals("LENGTH", teradata.getFunctionImplementation("CHARACTER_LENGTH", 1).getMirName());
		// COALESCE takes two or more arguments, so four is accepted and one is refused.
		assertEquals("COALESCE", teradata.getFunctionImplementation("COALESCE", 4).getMirName(), "2+n takes four");
		assertNull(teradata.getFunctionImplementation("COALESCE", 1), "2+n takes no fewer than two");
		assertNull(teradata.getFunctionImplementation("UPPER", 2));
		assertNull(new MIRFunctionMapping(MIRExpressionToolType.GENERIC, MIRExpressionLangType.ORACLE).getFunctionImplementation("ZEROIFNULL", 1),
				"a Teradata function is no Oracle one");
		// A mapping built for tool 0 and language 0 finds nothing, even for a common aggregate.
		assertNull(new MIRFunctionMapping(0, 0).getFunctionImplementation("SUM", 1), "no target, no lookup");
	}

	@Test
	void tellsDataConditionAndTypeArgumentsApart() {
		FunctionImplementation nullif = teradata.getFunctionImplementation("NULLIF", 2);
		// The first argument of NULLIF is data and the second is a condition, with no argument
		// playing both roles.
		assertTrue(nullif.isDataArgument(0) && !nullif.isConditionArgument(0));
		assertTrue(!nullif.isDataArgument(1) && nullif.isConditionArgument(1));
		FunctionImplementation cast = teradata.getFunctionImplementation("CAST", 2);
		assertFalse(cast.isDataArgument(1));
		// The second argument of CAST is the return type, not data.
		assertTrue(cast.isReturnTypeArgument(1) && !cast.isReturnTypeArgument(0));
		assertTrue(teradata.isCastFunction("CAST", 2) && !teradata.isCastFunction("SUM", 1));
		assertTrue(teradata.isAggregationFunction("SUM", 1) && !teradata.isAggregationFunction("TRIM", 1));
		assertEquals("int", teradata.getFunctionImplementation("COUNT", 1).getReturnType());
		// The return length comes back as the catalogue's text rather than as a number.
		assertEquals("$3", teradata.getFunctionImplementation("SUBSTR", 3).getReturnLength());
	}
}
