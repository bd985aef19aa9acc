/*
 * Checks CommandLineParser.process against one value option and one flag. Both are set from a
 * valid argument array, while a repeated option, an option missing its value and an unknown option
 * each raise IllegalArgumentException.
 */
package MITI.util.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandLineParserTest {
	@Test
	void optionRules() {
		Option file = new Option(new String[] { "-f" }, "file");
		FlagOption help = new FlagOption(new String[] { "-h" }, "help");
		CommandLineOption[] options = { file, help };

		CommandLineParser.process(new String[] { "-h", "-f", "a.xml" }, 0, options);
		assertTrue(help.isSet());
		assertEquals("a.xml", file.getStringValue());

		assertThrows(IllegalArgumentException.class, () -> CommandLineParser.process(new String[] { "-f", "a", "-f", "b" }, 0, options));
		assertThrows(IllegalArgumentException.class, () -> CommandLineParser.process(new String[] { "-f" }, 0, options));
		assertThrows(IllegalArgumentException.class, () -> CommandLineParser.process(new String[] { "-z" }, 0, options));
	}
}
