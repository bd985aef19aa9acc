/*
 * Checks MessageLiteral's level parsing and placeholder filling.
 */
package MITI.util.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MessageLiteralTest {
	@Test
	void levelsRoundTripByNameAndNumber() {
		// Every level from NONE to DEBUG parses back from both its text and its number; lower-case
		// warning gives WARNING, and unknown text or the number 9 falls back to INFO.
		for (int level = MessageLiteral.NONE; level <= MessageLiteral.DEBUG; level++) {
			assertEquals(level, MessageLiteral.parseLevel(MessageLiteral.convertLevelToText(level)));
			assertEquals(level, MessageLiteral.parseLevel(Integer.toString(level)));
		}
		assertEquals(MessageLiteral.WARNING, MessageLiteral.parseLevel("warning"));
		assertEquals(MessageLiteral.INFO, MessageLiteral.parseLevel("loud"));
		assertEquals(MessageLiteral.INFO, MessageLiteral.parseLevel("9"));
	}

	@Test
	void fillsEveryPlaceOfEachArgument() {
		// Every place of {0} is filled, {2} has no argument and stays, and the argument "{1}" is
		// inserted as text, not filled again.
		MessageLiteral literal = new MessageLiteral("T_E0001", MessageLiteral.ERROR, "{0} and {1}, {0} again; {2} stays");
		assertEquals("a and {1}, a again; {2} stays", literal.getMessage("a", "{1}"));
	}
}
