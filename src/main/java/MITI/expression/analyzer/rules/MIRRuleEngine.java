package MITI.expression.analyzer.rules;

import MITI.expression.analyzer.MIRFlexTokenType;
import MITI.expression.analyzer.engine.MIRParser;
import MITI.expression.analyzer.engine.MIRParserFlags;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The rule engine stands between the lexer and the parser. It turns the lexer's categories
 * (MIRFlexTokenType) into the parser's token codes below, drops spaces (comments and #...# options
 * come as spaces), joins multi-word keywords (GROUP BY, UNION ALL, LEFT OUTER JOIN, ...) into one
 * token, places each token at its one-based start line and column, and flags the first token of
 * each statement as NEW_STATEMENT.
 *
 * Codes: 0 ends the input; single characters (parentheses, comma, dot, '=', '<', '+', ...) are
 * their own character code; every other kind has a code from 258 on. The parser always skips
 * UNKNOWN and NOISE; END_OF_STATEMENT and the statement-leading keywords (SELECT, INSERT, UPDATE,
 * DELETE, MERGE, CREATE, DROP, ALTER, WITH, DECLARE, SET, IF, BEGIN, RETURN, EXEC, CALL, WHILE,
 * FETCH, OPEN, CLOSE, TRUNCATE, REPLACE, LOCKING) are where its error recovery stops for SQL Server
 * and Teradata.
 */
public class MIRRuleEngine
{
	public static final int END_OF_INPUT = 0;
	/** a name, quoted or not, or a variable (@v, :v, $1) */
	public static final int NAME = 258;
	public static final int CONST_INTEGER = 259;
	public static final int CONST_REAL = 260;
	public static final int CONST_STRING = 261;
	/** a character or operator that no token takes */
	public static final int UNKNOWN = 262;
	/** a keyword the lexer knows that no rule uses (e.g. a BTEQ dot command) */
	public static final int NOISE = 263;
	/** a date literal (DATE '...', TIMESTAMP '...', #...#) */
	public static final int CONST_DATE = 264;
	/** TRUE, FALSE */
	public static final int CONST_BOOLEAN = 265;
	public static final int DATATYPE = 266;
	public static final int FROM = 267;
	/** SELECT, SEL */
	public static final int SELECT = 268;
	public static final int WHERE = 269;
	/** ";", or the end of a BTEQ command */
	public static final int END_OF_STATEMENT = 270;
	/** INSERT, INS */
	public static final int INSERT = 271;
	/** GROUP BY */
	public static final int GROUP_BY = 272;
	/** ORDER BY */
	public static final int ORDER_BY = 273;
	/** UPDATE, UPD */
	public static final int UPDATE = 274;
	/** DELETE, DEL */
	public static final int DELETE = 275;
	public static final int HAVING = 276;
	public static final int INTO = 277;
	public static final int MERGE = 278;
	public static final int CREATE = 279;
	public static final int VALUES = 280;
	public static final int AS = 281;
	public static final int ON = 282;
	/** JOIN, INNER JOIN */
	public static final int JOIN = 283;
	/** LEFT [OUTER] JOIN */
	public static final int LEFT_JOIN = 284;
	public static final int DROP = 285;
	public static final int ALTER = 286;
	public static final int WITH = 287;
	/** RIGHT [OUTER] JOIN */
	public static final int RIGHT_JOIN = 288;
	/** FULL [OUTER] JOIN */
	public static final int FULL_JOIN = 289;
	/** CROSS JOIN */
	public static final int CROSS_JOIN = 290;
	public static final int DECLARE = 291;
	/** CROSS APPLY */
	public static final int CROSS_APPLY = 292;
	public static final int SET = 293;
	/** OUTER APPLY */
	public static final int OUTER_APPLY = 294;
	public static final int UNION = 295;
	/** UNION ALL */
	public static final int UNION_ALL = 296;
	public static final int INTERSECT = 297;
	/** EXCEPT, MINUS */
	public static final int EXCEPT = 298;
	public static final int DISTINCT = 299;
	public static final int ALL = 300;
	public static final int TOP = 301;
	public static final int IF = 302;
	public static final int CASE = 303;
	public static final int WHEN = 304;
	public static final int THEN = 305;
	public static final int BEGIN = 306;
	public static final int RETURN = 307;
	/** EXEC, EXECUTE */
	public static final int EXEC = 308;
	public static final int ELSE = 309;
	public static final int CALL = 310;
	public static final int WHILE = 311;
	public static final int FETCH = 312;
	public static final int OPEN = 313;
	/** ELSEIF, ELSIF */
	public static final int ELSEIF = 314;
	public static final int END = 315;
	/** END IF */
	public static final int END_IF = 316;
	public static final int AND = 317;
	public static final int OR = 318;
	public static final int NOT = 319;
	public static final int IN = 320;
	/** NOT IN */
	public static final int NOT_IN = 321;
	public static final int IS = 322;
	/** IS NOT */
	public static final int IS_NOT = 323;
	public static final int NULL = 324;
	public static final int LIKE = 325;
	public static final int CLOSE = 326;
	/** NOT LIKE */
	public static final int NOT_LIKE = 327;
	public static final int BETWEEN = 328;
	/** NOT BETWEEN */
	public static final int NOT_BETWEEN = 329;
	public static final int EXISTS = 330;
	/** NOT EXISTS */
	public static final int NOT_EXISTS = 331;
	/** ANY, SOME */
	public static final int ANY = 332;
	public static final int ESCAPE = 333;
	public static final int TABLE = 334;
	public static final int VIEW = 335;
	public static final int PROCEDURE = 336;
	public static final int FUNCTION = 337;
	public static final int USING = 339;
	/** WHEN MATCHED */
	public static final int WHEN_MATCHED = 340;
	/** WHEN NOT MATCHED */
	public static final int WHEN_NOT_MATCHED = 341;
	public static final int OUTPUT = 342;
	public static final int FOR = 343;
	public static final int LOOP = 344;
	public static final int CURSOR = 345;
	public static final int OVER = 346;
	/** PARTITION BY */
	public static final int PARTITION_BY = 347;
	public static final int QUALIFY = 348;
	public static final int PIVOT = 349;
	public static final int UNPIVOT = 350;
	public static final int ASC = 351;
	public static final int DESC = 352;
	public static final int TRUNCATE = 353;
	public static final int LIMIT = 354;
	/** PRIMARY KEY */
	public static final int PRIMARY_KEY = 355;
	/** FOREIGN KEY */
	public static final int FOREIGN_KEY = 356;
	public static final int UNIQUE = 357;
	public static final int CONSTRAINT = 358;
	public static final int CHECK = 360;
	public static final int DEFAULT = 361;
	/** REPLACE (VIEW, PROCEDURE, ...) */
	public static final int REPLACE = 362;
	/** NOT NULL */
	public static final int NOT_NULL = 363;
	/** WITH DATA */
	public static final int WITH_DATA = 364;
	/** WITH NO DATA */
	public static final int WITH_NO_DATA = 365;
	/** CHARACTER SET */
	public static final int CHARACTER_SET = 366;
	public static final int OVERWRITE = 367;
	public static final int LOCKING = 368;
	public static final int MOD = 369;
	/** <>, !=, ^= */
	public static final int NE = 370;
	/** <= */
	public static final int LE = 371;
	/** >= */
	public static final int GE = 372;
	/** || (in Java: OR) */
	public static final int CONCAT = 373;
	/** .. */
	public static final int DOUBLE_DOT = 374;
	/** := */
	public static final int ASSIGN = 375;
	/** :: */
	public static final int DOUBLE_COLON = 376;
	/** ** */
	public static final int POWER = 377;
	/** => */
	public static final int ARROW = 378;

	public static final int LPAREN = '(';
	public static final int EQ = '=';
	public static final int MINUS = '-';
	public static final int STAR = '*';
	public static final int PERCENT = '%';

	private static final Map<String, Integer> SQL_KEYWORDS = new HashMap<>();
	private static final Map<String, Integer> TERADATA_KEYWORDS = new HashMap<>();
	private static final Map<String, Integer> SQLSERVER_KEYWORDS = new HashMap<>();
	private static final Map<String, Integer> JAVA_KEYWORDS = new HashMap<>();
	private static final Map<String, Integer> OPERATORS = new HashMap<>();
	private static final Map<String, Integer> JAVA_OPERATORS = new HashMap<>();
	/** Multi-word keywords by first word: the words that follow and the code, longest first. */
	private static final Map<String, Object[][]> PHRASES = new HashMap<>();

	static
	{
		for (Object[] k : new Object[][] { { "SELECT", SELECT }, { "INSERT", INSERT }, { "UPDATE", UPDATE },
				{ "DELETE", DELETE }, { "MERGE", MERGE }, { "CREATE", CREATE }, { "DROP", DROP }, { "ALTER", ALTER },
				{ "WITH", WITH }, { "DECLARE", DECLARE }, { "SET", SET }, { "IF", IF }, { "BEGIN", BEGIN },
				{ "RETURN", RETURN }, { "EXEC", EXEC }, { "EXECUTE", EXEC }, { "CALL", CALL }, { "WHILE", WHILE },
				{ "FETCH", FETCH }, { "OPEN", OPEN }, { "CLOSE", CLOSE }, { "TRUNCATE", TRUNCATE },
				{ "REPLACE", REPLACE }, { "LOCKING", LOCKING }, { "FROM", FROM }, { "WHERE", WHERE },
				{ "HAVING", HAVING }, { "INTO", INTO }, { "VALUES", VALUES }, { "AS", AS }, { "ON", ON },
				{ "JOIN", JOIN }, { "UNION", UNION }, { "INTERSECT", INTERSECT }, { "EXCEPT", EXCEPT },
				{ "MINUS", EXCEPT }, { "DISTINCT", DISTINCT }, { "ALL", ALL }, { "TOP", TOP }, { "CASE", CASE },
				{ "WHEN", WHEN }, { "THEN", THEN }, { "ELSE", ELSE }, { "ELSEIF", ELSEIF }, { "ELSIF", ELSEIF },
				{ "END", END }, { "AND", AND }, { "OR", OR }, { "NOT", NOT }, { "IN", IN }, { "IS", IS },
				{ "NULL", NULL }, { "LIKE", LIKE }, { "BETWEEN", BETWEEN }, { "EXISTS", EXISTS }, { "ANY", ANY },
				{ "SOME", ANY }, { "ESCAPE", ESCAPE }, { "TABLE", TABLE }, { "VIEW", VIEW },
				{ "PROCEDURE", PROCEDURE }, { "FUNCTION", FUNCTION }, { "USING", USING },
				{ "OUTPUT", OUTPUT }, { "FOR", FOR }, { "LOOP", LOOP }, { "CURSOR", CURSOR }, { "OVER", OVER },
				{ "QUALIFY", QUALIFY }, { "PIVOT", PIVOT }, { "UNPIVOT", UNPIVOT }, { "ASC", ASC }, { "DESC", DESC },
				{ "LIMIT", LIMIT }, { "UNIQUE", UNIQUE }, { "CONSTRAINT", CONSTRAINT },
				{ "CHECK", CHECK }, { "DEFAULT", DEFAULT },
				{ "OVERWRITE", OVERWRITE }, { "MOD", MOD } })
			SQL_KEYWORDS.put((String) k[0], (Integer) k[1]);
		TERADATA_KEYWORDS.putAll(SQL_KEYWORDS);
		TERADATA_KEYWORDS.put("SEL", SELECT);
		TERADATA_KEYWORDS.put("INS", INSERT);
		TERADATA_KEYWORDS.put("UPD", UPDATE);
		TERADATA_KEYWORDS.put("DEL", DELETE);
		SQLSERVER_KEYWORDS.putAll(SQL_KEYWORDS);
		SQLSERVER_KEYWORDS.put("GO", END_OF_STATEMENT);
		for (Object[] k : new Object[][] { { "if", IF }, { "else", ELSE }, { "return", RETURN }, { "for", FOR },
				{ "while", WHILE }, { "null", NULL } })
			JAVA_KEYWORDS.put((String) k[0], (Integer) k[1]);

		for (char c : "(),.=<>+-*/%:?[]{}&|^~".toCharArray())
			OPERATORS.put(String.valueOf(c), (int) c);
		for (Object[] k : new Object[][] { { "<>", NE }, { "!=", NE }, { "^=", NE }, { "<=", LE }, { ">=", GE },
				{ "||", CONCAT }, { "..", DOUBLE_DOT }, { ":=", ASSIGN }, { "::", DOUBLE_COLON }, { "**", POWER },
				{ "=>", ARROW } })
			OPERATORS.put((String) k[0], (Integer) k[1]);
		JAVA_OPERATORS.putAll(OPERATORS);
		for (Object[] k : new Object[][] { { "=", ASSIGN }, { "==", EQ }, { "&&", AND }, { "||", OR },
				{ "!", NOT } })
			JAVA_OPERATORS.put((String) k[0], (Integer) k[1]);

		phrase("GROUP", GROUP_BY, "BY");
		phrase("ORDER", ORDER_BY, "BY");
		phrase("PARTITION", PARTITION_BY, "BY");
		phrase("UNION", UNION_ALL, "ALL");
		phrase("INNER", JOIN, "JOIN");
		phrase("LEFT", LEFT_JOIN, "OUTER", "JOIN");
		phrase("LEFT", LEFT_JOIN, "JOIN");
		phrase("RIGHT", RIGHT_JOIN, "OUTER", "JOIN");
		phrase("RIGHT", RIGHT_JOIN, "JOIN");
		phrase("FULL", FULL_JOIN, "OUTER", "JOIN");
		phrase("FULL", FULL_JOIN, "JOIN");
		phrase("CROSS", CROSS_JOIN, "JOIN");
		phrase("CROSS", CROSS_APPLY, "APPLY");
		phrase("OUTER", OUTER_APPLY, "APPLY");
		phrase("END", END_IF, "IF");
		phrase("IS", IS_NOT, "NOT");
		phrase("NOT", NOT_IN, "IN");
		phrase("NOT", NOT_LIKE, "LIKE");
		phrase("NOT", NOT_BETWEEN, "BETWEEN");
		phrase("NOT", NOT_EXISTS, "EXISTS");
		phrase("NOT", NOT_NULL, "NULL");
		phrase("WHEN", WHEN_NOT_MATCHED, "NOT", "MATCHED");
		phrase("WHEN", WHEN_MATCHED, "MATCHED");
		phrase("PRIMARY", PRIMARY_KEY, "KEY");
		phrase("FOREIGN", FOREIGN_KEY, "KEY");
		phrase("WITH", WITH_NO_DATA, "NO", "DATA");
		phrase("WITH", WITH_DATA, "DATA");
		phrase("CHARACTER", CHARACTER_SET, "SET");
	}

	private static void phrase(String first, int code, String... rest)
	{
		Object[][] old = PHRASES.getOrDefault(first, new Object[0][]);
		Object[][] all = java.util.Arrays.copyOf(old, old.length + 1);
		all[old.length] = new Object[] { rest, code };
		PHRASES.put(first, all);
	}

	private final MIRParserOptions options;
	private final MIRParserFlags flags;
	private final Supplier<MIRToken> flexTokens;
	/** Tokens read ahead while looking for a multi-word keyword, already coded and placed. */
	private final List<MIRToken> lookahead = new ArrayList<>();
	private Map<String, Integer> keywords;
	private Map<String, Integer> operators;
	private boolean javaWords;
	private int column;
	private boolean statementStart;

	/** The rule engine of a parser, reading the tokens of its lexer. */
	public static MIRRuleEngine createRuleEngine(MIRParser parser)
	{
		return new MIRRuleEngine(parser.getOptions(), parser.getFlags(), parser::getFlexToken);
	}

	public MIRRuleEngine(MIRParserOptions options, MIRParserFlags flags, Supplier<MIRToken> flexTokens)
	{
		this.options = options;
		this.flags = flags;
		this.flexTokens = flexTokens;
		init(true);
	}

	/**
	 * Starts a new input. With reload, the keyword and operator tables are picked again for the
	 * options' language type, which MIRParser.reset may have changed.
	 */
	public void init(boolean reload)
	{
		if (reload)
		{
			int lang = options.getLangType();
			javaWords = lang == 7;
			keywords = javaWords ? JAVA_KEYWORDS : lang == 4 ? TERADATA_KEYWORDS
					: lang == 2 ? SQLSERVER_KEYWORDS : SQL_KEYWORDS;
			operators = javaWords ? JAVA_OPERATORS : OPERATORS;
		}
		lookahead.clear();
		column = 0;
		statementStart = true;
	}

	/**
	 * The next token for the parser, with a code of this class; at the end of the input a token of
	 * code 0, again on every further call.
	 */
	public MIRToken getNextToken()
	{
		MIRToken token = next();
		String word = bareWord(token);
		Object[][] phrases = word == null ? null : PHRASES.get(word);
		if (phrases != null)
		{
			for (Object[] phrase : phrases)
			{
				String[] rest = (String[]) phrase[0];
				if ((keywords != SQLSERVER_KEYWORDS || (Integer) phrase[1] != END_IF) && matches(rest))
				{
					StringBuilder text = new StringBuilder(token.getText());
					StringBuilder original = new StringBuilder(token.getOriginalText());
					for (int i = 0; i < rest.length; i++)
					{
						MIRToken t = lookahead.remove(0);
						text.append(' ').append(t.getText());
						original.append(' ').append(t.getOriginalText());
					}
					token = new MIRToken(text.toString(), original.toString(), (Integer) phrase[1],
							token.getLine(), token.getColumn());
					break;
				}
			}
		}
		int code = token.getCode();
		boolean skipped = code == UNKNOWN || code == NOISE;
		flags.flagNewStatement(statementStart && code != END_OF_STATEMENT && !skipped);
		if (code == END_OF_STATEMENT)
			statementStart = true;
		else if (!skipped)
			statementStart = false;
		return token;
	}

	/** Whether the tokens after the current one are the given bare words. */
	private boolean matches(String[] words)
	{
		for (int i = 0; i < words.length; i++)
			if (!words[i].equals(bareWord(peek(i))))
				return false;
		// WITH [NO] DATA ends a CREATE TABLE ... AS, unless DATA names a query: WITH data [(a, b)] AS (...)
		int after = peek(words.length).getCode();
		return !words[words.length - 1].equals("DATA") || after != AS && after != LPAREN;
	}

	/** The i-th token after the current one (0 the next one), reading ahead as needed; the end of input past it. */
	private MIRToken peek(int i)
	{
		while (lookahead.size() <= i
				&& (lookahead.isEmpty() || lookahead.get(lookahead.size() - 1).getCode() != END_OF_INPUT))
			lookahead.add(read());
		return lookahead.get(Math.min(i, lookahead.size() - 1));
	}

	private MIRToken next()
	{
		return lookahead.isEmpty() ? read() : lookahead.remove(0);
	}

	/** The upper-case text of a word as it stands in the input, unquoted; null for anything else. */
	private String bareWord(MIRToken token)
	{
		String text = token.getText();
		if (text.isEmpty() || !text.equals(token.getOriginalText())
				|| !(Character.isLetter(text.charAt(0)) || text.charAt(0) == '_'))
			return null;
		return javaWords ? text : text.toUpperCase();
	}

	/** Reads lexer tokens up to the next one that is not a space, and gives it its parser code. */
	private MIRToken read()
	{
		while (true)
		{
			MIRToken t = flexTokens.get();
			int startColumn = column + 1;
			String original = t.getOriginalText();
			column = original.indexOf('\n') >= 0 ? t.getColumn() : column + t.getColumn();
			int code = code(t);
			if (code < 0)
				continue;
			return new MIRToken(t.getText(), original, code, t.getLine(), startColumn);
		}
	}

	/** The parser code of a lexer token, or -1 for a space. */
	private int code(MIRToken t)
	{
		switch (t.getCode())
		{
		case MIRFlexTokenType.SPACE:
			return -1;
		case MIRFlexTokenType.NAME:
		case MIRFlexTokenType.KEYWORD:
			String word = bareWord(t);
			Integer keyword = word == null ? null : keywords.get(word);
			if (keyword != null)
				return keyword;
			return t.getCode() == MIRFlexTokenType.NAME ? NAME : NOISE;
		case MIRFlexTokenType.OPERATOR:
			return operators.getOrDefault(t.getText(), UNKNOWN);
		case MIRFlexTokenType.CONST_BOOLEAN:
			return CONST_BOOLEAN;
		case MIRFlexTokenType.CONST_DATE:
			return CONST_DATE;
		case MIRFlexTokenType.CONST_FLOAT:
		case MIRFlexTokenType.CONST_REAL:
			return CONST_REAL;
		case MIRFlexTokenType.CONST_INTEGER:
			return CONST_INTEGER;
		case MIRFlexTokenType.CONST_STRING:
			return CONST_STRING;
		case MIRFlexTokenType.END_OF_STATEMENT:
			return END_OF_STATEMENT;
		case MIRFlexTokenType.DATATYPE:
			return DATATYPE;
		default:
			return END_OF_INPUT;
		}
	}
}
