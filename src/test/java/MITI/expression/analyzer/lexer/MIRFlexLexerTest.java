/*
 * Checks how the lexer that MIRFlexLexer.createLexer picks for a tool and language code pair
 * splits text into tokens. The tests cover the category each token gets, quoting and escaping
 * rules that differ by language, comments, pound-delimited extra options, and line and column
 * positions. Token codes are compared as plain numbers, with 0 ending the input and 256 marking
 * spaces and comments.
 */
package MITI.expression.analyzer.lexer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MIRFlexLexerTest
{
	/** The tokens of a text as "category:text", spaces left out, through the lexer createLexer picks. */
	private static List<String> lex(int tool, int lang, String text)
	{
		// The lexer depends on the code pair, so the same text can lex differently; init sets it
		// onto a new text.
		MIRFlexLexer lexer = MIRFlexLexer.createLexer(new MIRParserOptions(tool, lang));
		lexer.init(text);
		List<String> tokens = new ArrayList<>();
		// Reads until code 0, the end of input, and skips the 256 tokens for spaces and comments.
		for (MIRToken t = lexer.readFlexToken(); t.getCode() != 0; t = lexer.readFlexToken())
			if (t.getCode() != 256)
				tokens.add(t.getCode() + ":" + t.getText());
		return tokens;
	}

	@Test
	void sqlScriptLexesToCategories()
	{
		// Quotes are stripped, and a doubled quote inside becomes one ('it''s' gives it's); the
		// double-quoted name keeps its space; DATE and its literal form a single 261 token holding
		// just the date.
		assertEquals(List.of("257:SEL", "257:a", "259:.", "257:b", "259:,", "265:it's", "259:,", "263:12", "259:,",
				"264:1.5e3", "259:,", "257:x y", "259:<>", "261:2020-01-01", "266:;"),
				lex(18, 4, "SEL a.b, 'it''s', 12, 1.5e3, \"x y\" <> DATE '2020-01-01';"));
	}

	@Test
	void backslashEscapingOnlyForWebIntelligence()
	{
		assertEquals(List.of("265:a'b"), lex(4, 0, "'a\\'b'"));
		// Without backslash escaping the string ends at the second quote, leaving a\ as a string
		// and b as a name; the lone last quote yields an empty string token.
		assertEquals(List.of("265:a\\", "257:b", "265:"), lex(0, 0, "'a\\'b'"));
	}

	@Test
	void doubleQuotesAreStringsInJavaAndNamesElsewhere()
	{
		assertEquals(List.of("265:x"), lex(12, 7, "\"x\""));
		assertEquals(List.of("257:x"), lex(0, 0, "\"x\""));
		assertEquals(List.of("265:x"), lex(0, 11, "\"x\""));
	}

	@Test
	void doubleDotIsOneOperatorInOracleAndPostgres()
	{
		assertEquals(List.of("263:1", "259:..", "263:5"), lex(0, 1, "1..5"));
		// In language 2 the two dots stay separate operators, as in the name db..t.
		assertEquals(List.of("257:db", "259:.", "259:.", "257:t"), lex(0, 2, "db..t"));
	}

	@Test
	void squareBracketsQuoteNamesExceptInOracleAndPostgres()
	{
		// Inside brackets a doubled ]] stands for one ], and spaces are kept.
		assertEquals(List.of("257:a ]b"), lex(0, 2, "[a ]]b]"));
		// Language 5 reads brackets as operators, so x[1] lexes as a subscript.
		assertEquals(List.of("257:x", "259:[", "263:1", "259:]"), lex(0, 5, "x[1]"));
	}

	@Test
	void escapeStringConstantsOnlyInPostgres()
	{
		// The E prefix turns the escape sequence into a real tab.
		assertEquals(List.of("265:a\tb"), lex(0, 5, "E'a\\tb'"));
		assertEquals(List.of("257:E", "265:a\\tb"), lex(0, 0, "E'a\\tb'"));
	}

	@Test
	void poundKeysQuoteDatesInAccessAndExtraOptionsElsewhere()
	{
		assertEquals(List.of("261:1/2/2020"), lex(0, 12, "#1/2/2020#"));
		// A second lexer over the same text is drained by hand, because lex keeps no lexer whose
		// options could be read afterwards.
		MIRFlexLexer lexer = MIRFlexLexer.createLexer(new MIRParserOptions(0, 0));
		lexer.init("a #opt1# b #opt2#");
		assertEquals(List.of("257:a", "257:b"), lex(0, 0, "a #opt1# b #opt2#"));
		while (lexer.readFlexToken().getCode() != 0)
			;
		// The options are collected in order with their # marks kept, and they produce no tokens.
		assertEquals(List.of("#opt1#", "#opt2#"), lexer.getExtraOptions());
		// SQL Server's temporary tables are names, not options
		assertEquals(List.of("257:#t", "257:JOIN", "257:##u"), lex(0, 2, "#t JOIN ##u"));
	}

	@Test
	void commentsAreKeptAndReadAsSpaces()
	{
		MIRFlexLexer lexer = MIRFlexLexer.createLexer(new MIRParserOptions(0, 0));
		lexer.init("a -- one\n/* two\n three */ b");
		List<Integer> codes = new ArrayList<>();
		for (MIRToken t = lexer.readFlexToken(); t.getCode() != 0; t = lexer.readFlexToken())
			codes.add(t.getCode());
		// Comments come back with code 256 like spaces, and getComments joins their texts with
		// nothing in between.
		assertEquals(List.of(257, 256, 256, 256, 256, 256, 257), codes);
		assertEquals("-- one/* two\n three */", lexer.getComments());
		lexer.init("c");
		// init starts a new text and clears the collected comments.
		assertEquals("", lexer.getComments());
	}

	@Test
	void linesAndColumnsFollowMultiLineTokens()
	{
		MIRFlexLexer lexer = MIRFlexLexer.createLexer(new MIRParserOptions(0, 0));
		lexer.init("x\n'a\nbc' /* c\n*/ yz");
		List<String> places = new ArrayList<>();
		for (MIRToken t = lexer.readFlexToken(); t.getCode() != 0; t = lexer.readFlexToken())
			if (t.getCode() != 256)
				places.add(t.getText() + "@" + t.getLine() + ":" + t.getColumn());
		assertEquals(List.of("x@1:1", "a\nbc@2:3", "yz@4:2"), places);
	}

	@Test
	void dialectLexersAddWhatTheirLanguageNeeds()
	{
		// BTEQ: a dot command is one keyword up to the line end
		assertEquals(List.of("258:.LOGON tdp/u,p;", "257:SEL", "263:1", "266:;"), lex(18, 4, ".LOGON tdp/u,p;\nSEL 1;"));
		// With tool code 0 the dot command is not recognized, so .LOGON splits into a dot and a
		// name.
		assertEquals(List.of("259:.", "257:LOGON"), lex(0, 4, ".LOGON"));
		// "//" comments in formula languages, an operator in SQL
		assertEquals(List.of("257:a"), lex(16, 9, "a // note"));
		assertEquals(List.of("257:a", "259:/", "259:/", "257:b"), lex(0, 0, "a // b"));
		// Java: "--" is an operator, true is a boolean only in lower case, strings take backslash escapes
		assertEquals(List.of("257:i", "259:-", "259:-", "260:true", "257:TRUE", "265:a\"b"),
				lex(12, 7, "i-- true TRUE \"a\\\"b\""));
		// Language 11 also takes backslash escapes inside single-quoted strings.
		assertEquals(List.of("265:it's"), lex(0, 11, "'it\\'s'"));
		// DataStage: ':' concatenates; elsewhere ":v" is a host variable
		assertEquals(List.of("257:a", "259::", "257:b"), lex(11, 0, "a:b"));
		// With language 4 the colon joins b into the single name :b.
		assertEquals(List.of("257:a", "257::b"), lex(0, 4, "a:b"));
	}
}
