/*
 * Checks how MIRExpressionDataType.convert merges two types, with or without an operator. merge
 * reads each side with deserialize and writes the result back with serialize. Serialised types
 * read name(length,scale), with an empty field for an unset value.
 */
package MITI.expression.datatypes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Merging the data types of an expression's operands and branches. */
class MIRExpressionDataTypeTest {
	private static String merge(String left, String right, String operator) {
		MIRExpressionDataType type = MIRExpressionDataType.convert(MIRExpressionDataType.deserialize(left), MIRExpressionDataType.deserialize(right), operator);
		// convert may give no type at all, which reaches the assertions as null.
		return type == null ? null : type.serialize();
	}

	@Test
	void theTypeOfHigherPrecedenceWinsAndOperatorsMergeLengths() {
		assertEquals("number(10,2)", merge("int(5,0)", "number(10,2)", null), "number ranks above int");
		assertEquals("text(30,)", merge("char(10,)", "text(20,)", "||"), "text lengths add up");
		assertEquals("number(12,1)", merge("number(12,3)", "number(8,1)", "+"), "numbers keep the longest length and the smallest scale");
		assertEquals("datetime(,)", merge(null, "datetime", null), "a missing side takes the other");
		// With one side missing and the other empty, there is no type left to take.
		assertNull(merge(null, "", null));
		assertEquals("undefined(,)", merge("varchar(5)", null, null), "a name outside the neutral types is undefined");
	}
}
