/*
 * Drives MIRRuleEngine over a MIRFlexLexer and checks the token codes it hands on to the parser:
 * keywords per tool and language, multi-word keywords joined into one token, statement ends, the
 * new-statement flag, and token positions. engine builds the options, loads the text into the
 * lexer and gives the lexer's readFlexToken to the engine as its token source. The engine records
 * flags in the shared flags field, which codes reads right after each token.
 */
package MITI.expression.analyzer.rules;

import static MITI.expression.analyzer.rules.MIRRuleEngine.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.expression.analyzer.engine.MIRParserFlags;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;
import MITI.expression.analyzer.lexer.MIRFlexLexer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MIRRuleEngineTest
{
	/**
	 * One object per test instance, so it holds the state left by the most recent token.
	 */
	private final MIRParserFlags flags = new MIRParserFlags();

	private MIRRuleEngine engine(int tool, int lang, String text)
	{
		MIRParserOptions options = new MIRParserOptions(tool, lang);
		MIRFlexLexer lexer = MIRFlexLexer.createLexer(options);
		lexer.init(text);
		return new MIRRuleEngine(options, flags, lexer::readFlexToken);
	}

	/** The codes up to the end of the input, with "!" after a token flagged NEW_STATEMENT. */
	private List<String> codes(int tool, int lang, String text)
	{
		MIRRuleEngine engine = engine(tool, lang, text);
		List<String> codes = new ArrayList<>();
		// The flag is read before the next getNextToken call, which would replace it. END_OF_INPUT
		// ends the loop and is not recorded.
		for (MIRToken t = engine.getNextToken(); t.getCode() != END_OF_INPUT; t = engine.getNextToken())
			codes.add(t.getCode() + (flags.isNewStatement() ? "!" : ""));
		return codes;
	}

	/**
	 * A character cast to int gives its code, so (int) ',' becomes "44" and compares with a token
	 * code as text.
	 */
	private static List<String> of(Object... codes)
	{
		List<String> list = new ArrayList<>();
		for (Object c : codes)
			list.add(String.valueOf(c));
		return list;
	}

	@Test
	void teradataScriptGivesParserCodes()
	{
		// INS and SEL map to INSERT and SELECT. The alias in "s q" stays two NAME tokens, and
		// "DATE '...'" becomes a single CONST_DATE.
		assertEquals(of(INSERT + "!", INTO, NAME, (int) '.', NAME, SELECT, NAME, (int) ',', CONST_STRING, FROM, NAME, NAME,
				WHERE, NAME, NE, CONST_INTEGER, AND, NAME, CONCAT, CONST_REAL, GE, CONST_DATE, END_OF_STATEMENT),
				codes(18, 4, "INS INTO db.t SEL a, 'x' FROM s q WHERE b <> 1 AND c || 2.5 >= DATE '2020-01-01';"));
	}

	@Test
	void keywordsDependOnLanguageAndQuoting()
	{
		// With language 4, SEL is a keyword and quoted or bracketed words are names. With language
		// 2, SEL is a plain name, yet it still carries the new-statement flag.
		assertEquals(of(SELECT + "!", NAME, NAME), codes(0, 4, "SEL \"select\" [from]"));
		assertEquals(of(NAME + "!", NAME, FROM), codes(0, 2, "SEL \"select\" from"));
		// Java: lower-case keywords only, its own operators
		assertEquals(of(IF + "!", NAME, EQ, NULL, OR, NOT, NAME, NAME, ASSIGN, CONST_BOOLEAN),
				codes(12, 7, "if a == null || !b IF = true"));
		// An unknown character is not flagged, so the flag falls on the first name after it.
		assertEquals(of(UNKNOWN, NAME + "!"), codes(0, 0, "\u20ac x"));
	}

	@Test
	void multiWordKeywordsAreJoined()
	{
		// "order\n  by" is joined across the line break. "left(a)" stays a NAME because a
		// parenthesis follows it.
		MIRRuleEngine engine = engine(0, 4,
				"group by order\n  by left outer join left(a) union all with no data not in is not null with data");
		List<String> tokens = new ArrayList<>();
		for (MIRToken t = engine.getNextToken(); t.getCode() != END_OF_INPUT; t = engine.getNextToken())
			tokens.add(t.getCode() + ":" + t.getText());
		// "is not null" splits into IS_NOT followed by NULL rather than becoming one token.
		assertEquals(of(GROUP_BY + ":group by", ORDER_BY + ":order by", LEFT_JOIN + ":left outer join", NAME + ":left",
				LPAREN + ":(", NAME + ":a", (int) ')' + ":)", UNION_ALL + ":union all", WITH_NO_DATA + ":with no data",
				NOT_IN + ":not in", IS_NOT + ":is not", NULL + ":null", WITH_DATA + ":with data"), tokens);
		// a word that only starts a phrase stays itself, also at the end of the input
		assertEquals(of(NAME + "!", NAME, NOT), codes(0, 0, "order x not"));
		// a WITH query named data
		assertEquals(of(WITH + "!", NAME, AS, LPAREN, SELECT, CONST_INTEGER, (int) ')', WITH_DATA),
				codes(0, 2, "WITH data AS (SELECT 1) WITH DATA"));
	}

	@Test
	void statementEndsAndNewStatements()
	{
		// ";;" gives two END_OF_STATEMENT codes, ".QUIT 8" becomes one NOISE token, and UPDATE and
		// DROP are each flagged.
		assertEquals(of(SELECT + "!", CONST_INTEGER, END_OF_STATEMENT, END_OF_STATEMENT, NOISE, UPDATE + "!", NAME,
				SET, NAME, EQ, CONST_INTEGER, END_OF_STATEMENT, DROP + "!", TABLE, NAME),
				codes(18, 4, "SELECT 1;;\n.QUIT 8\nUPDATE t SET a = 1; DROP TABLE t"));
		// GO ends the statement, and the next token is flagged.
		assertEquals(of(NAME + "!", END_OF_STATEMENT, NAME + "!"), codes(0, 2, "a GO b"));
		MIRRuleEngine engine = engine(0, 0, "x");
		engine.getNextToken();
		// Once the input ends, every further call gives END_OF_INPUT again.
		assertEquals(END_OF_INPUT, engine.getNextToken().getCode());
		assertEquals(END_OF_INPUT, engine.getNextToken().getCode());
	}

	@Test
	void statementLeadingKeywordsAreTheParsersStopCodes()
	{
		// the codes MIRBisonParser.skipUntil stops at for SQL Server and Teradata
		Set<Integer> stop = Set.of(270, 293, 268, 271, 274, 275, 278, 279, 285, 286, 287, 291, 302, 306, 308, 310,
				311, 312, 313, 326, 353, 362, 368, 307);
		List<String> words = List.of("SELECT", "INSERT", "UPDATE", "DELETE", "MERGE", "CREATE", "DROP", "ALTER",
				"WITH", "DECLARE", "SET", "IF", "BEGIN", "RETURN", "EXEC", "CALL", "WHILE", "FETCH", "OPEN", "CLOSE",
				"TRUNCATE", "REPLACE", "LOCKING");
		for (String w : words)
			assertTrue(stop.contains(engine(0, 4, w).getNextToken().getCode()), w);
		assertTrue(stop.contains(engine(0, 2, ";").getNextToken().getCode()));
		// and the codes it always skips are given to nothing the grammar reads
		assertEquals(NOISE, 263);
		assertEquals(UNKNOWN, 262);
	}

	@Test
	void tokensStartWhereTheyStandInTheText()
	{
		MIRRuleEngine engine = engine(0, 0, "SELECT a,\n  /* c\n c */ bc -- x\n FROM t");
		List<String> places = new ArrayList<>();
		for (MIRToken t = engine.getNextToken(); t.getCode() != END_OF_INPUT; t = engine.getNextToken())
			places.add(t.getText() + "@" + t.getLine() + ":" + t.getColumn());
		assertEquals(List.of("SELECT@1:1", "a@1:8", ",@1:9", "bc@3:7", "FROM@4:2", "t@4:7"), places);
	}
}
