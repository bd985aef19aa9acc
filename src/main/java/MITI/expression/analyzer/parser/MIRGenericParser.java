package MITI.expression.analyzer.parser;

import static MITI.expression.analyzer.rules.MIRRuleEngine.*;

import MITI.expression.MIRStatementNodeType;
import MITI.expression.analyzer.engine.MIRToken;
import MITI.expression.datatypes.MIRExpressionDataType;
import MITI.expression.datatypes.MIRExpressionDataTypeInfo;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The one parser of every tool and language: a recursive-descent parser over the rule engine's
 * tokens (MIRRuleEngine codes) that builds the tree decoration and the converters read.
 *
 * <p>Tree shapes. Statements are children of the expression, in order, typed by
 * MIRStatementNodeType and unnamed unless a parent names them. Clauses are delimiter nodes named
 * by their keyword (list delimiter ","), added to their statement in text order.
 * <ul>
 * <li>Element node: a name; node name and original text are the parts joined by "." (unquoted / as
 * written), one name part per dotted part. Kind 1 reference, 2 output or definition, 3 a reference
 * that also puts a classifier in the statement's scope. Destination type 77 for a column (last
 * part source type 77, the part before it 75), 75 for a table (last part 75).</li>
 * <li>Alias: operator "=" whose left is the alias (element node, kind 2, its last part refers to
 * the right side) and whose right is the aliased node. SELECT item "e AS a": left a (type 77),
 * right e. Table "t AS a" in FROM, UPDATE, DELETE, MERGE INTO and USING: operator "AS", left a
 * (type 75), right t (kind 1). UPDATE SET "c = e" and SQL Server "SELECT a = e" have the same
 * shape as a SELECT alias.</li>
 * <li>Table in FROM: element node kind 3 type 75 (kind 1 under an alias). Target of INSERT,
 * UPDATE, DELETE, MERGE, CREATE and DROP: kind 2 type 75.</li>
 * <li>Query node (name "AS"): classifier element node (kind 2, type 75), feature delimiter (the
 * column list, empty when none is written, unnamed) and query statement. Derived tables "(SELECT
 * ...) d (c1, c2)" and WITH entries "d (c1) AS (SELECT ...)": the classifier d also refers to its
 * query node. INSERT and CREATE targets: the classifier does not.</li>
 * <li>SELECT (1): [WITH] SELECT, [FROM], [WHERE], [GROUP BY], [HAVING], [QUALIFY], [ORDER BY]. The
 * SELECT items are expressions, aliases, or a delimiter "*" holding one element node ("*" or
 * "t.*", type 77). FROM holds tables, aliases, query nodes and joins: operator named by the join
 * ("JOIN", "LEFT OUTER JOIN", ...), left and right tables, condition a delimiter "ON". A table
 * function "f(x) a" is a query node: classifier a (f without alias), columns (OPENXML's WITH
 * schema or its edge table), and a TABLE_VALUE_FUNCTION statement (20) holding the call. Sub-
 * queries in expressions are SELECT or UNION statements with the block flag.</li>
 * <li>UNION (6): first child an operator (UNION, UNION ALL, INTERSECT, EXCEPT, MINUS) between two
 * statements, then [WITH]. Chains nest to the left.</li>
 * <li>INSERT (2): INTO holding a query node: target, column list, and the SELECT, UNION or VALUES
 * statement. VALUES (9): one delimiter "VALUES" per row.</li>
 * <li>UPDATE (3): UPDATE (target or alias), [FROM], SET (assignments), [FROM], [WHERE].</li>
 * <li>DELETE (8): DELETE holding FROM holding the target, then [FROM] (other tables),
 * [WHERE].</li>
 * <li>MERGE (18): INTO (target or alias), USING (table, alias or query node), then a branching
 * node "MERGE" (condition a delimiter "ON") whose children are branching nodes "WHEN MATCHED" /
 * "WHEN NOT MATCHED" (condition the AND condition, if any) holding one statement: UPDATE (UPDATE,
 * SET, FROM), INSERT (INTO, query node, VALUES statement led by the source) or DELETE. In those,
 * the target (kind 1, so that only the MERGE's own target gives the statement's map) and the
 * source (kind 3) are element nodes named after the MERGE's aliases (or table names), which
 * decoration links to INTO and USING.</li>
 * <li>CREATE (5): delimiter "CREATE" (or "REPLACE"), then TABLE or VIEW holding a query node:
 * name, columns (CREATE TABLE's column definitions; a view's column list) and the AS query ("AS
 * t2" copies: SELECT * FROM t2). SQL Server "SELECT ... INTO t" is the CREATE TABLE ... AS shape.
 * DROP (13): delimiter "DROP", then TABLE or VIEW holding the name. CREATE PROCEDURE, FUNCTION
 * and TRIGGER give the statement of their body (a BODY for BEGIN ... END), their header dropped.</li>
 * <li>SQL Server's OUTPUT clause: OUTPUT (21) holding the INSERT, UPDATE, DELETE or MERGE, the
 * delimiter OUTPUT of its items, and [INTO holding a query node: target, columns].</li>
 * <li>SELECT ... INTO variables (@v, :v, or any unqualified names in Oracle, Teradata, Postgres):
 * SET (15): the SELECT, then INTO holding the variables (kind 2).</li>
 * <li>Procedures: BEGIN ... END is a BODY (7) of statements. IF and WHILE are a BRANCHING (19)
 * statement holding a branching node "IF" or "WHILE" (condition) with delimiters "THEN" and "ELSE"
 * of statements (ELSEIF nests a BRANCHING statement in the ELSE). DECLARE (12): the variables
 * (kind 2, type 77), as "=" aliases of their values when given. SET v = e (15): e, then INTO
 * holding v (kind 2, type 0). RETURN (14): the returned expression or query (a bare RETURN gives
 * no statement). EXEC and CALL (11): the procedure's operation node.</li>
 * <li>Formula (0): the input is one expression (a leading "=" is dropped).</li>
 * <li>Expressions: constants (name the value, original text as written, data type serialized by
 * MIRExpressionDataType); operators (name upper case, "=" and "<>" for every equal and not-equal;
 * NOT and unary minus have only a right side; "x BETWEEN a AND b" is BETWEEN(x, AND(a, b)); IN and
 * NOT IN have a block delimiter or a sub-query on the right); function calls (operation node named
 * as written, arguments in order; COUNT(*) has the constant "*"; DISTINCT arguments are predicate
 * nodes; CAST's type is a constant named by it; an OVER window is an operator "OVER" whose left is
 * the call and whose condition is a block delimiter of PARTITION BY and ORDER BY); predicates IS
 * NULL, IS NOT NULL (suffix), EXISTS, NOT EXISTS, ANY, ALL (prefix); CASE: branching node "CASE"
 * (condition the operand of a simple CASE) of branching nodes "WHEN" (condition the test, holding
 * a delimiter "THEN"), a delimiter "ELSE" and an empty delimiter "END"; IF: branching node "IF" (condition) with
 * delimiters "THEN" and "ELSE" (ELSEIF nests an IF in the ELSE), as is Java's "c ? a : b". BASIC's
 * ":" concatenates.</li>
 * </ul>
 *
 * <p>Errors: a syntax error is recorded through addParsingError at the offending token, then the
 * statement is skipped (skipUntil/skipToken) up to its end or, for SQL Server and Teradata, the
 * next statement keyword, and parsing goes on. Statements of kinds not listed here are skipped
 * without error.
 */
public class MIRGenericParser extends MIRBisonParser
{
	/** Thrown at the token where the grammar fails; the statement loop records it and recovers. */
	private static class SyntaxError extends RuntimeException
	{
		final MIRToken token;

		SyntaxError(MIRToken token)
		{
			super(null, null, false, false);
			this.token = token;
		}
	}

	private static final Set<Integer> STATEMENT_STARTS = Set.of(SELECT, INSERT, UPDATE, DELETE, MERGE, CREATE, DROP,
			ALTER, WITH, DECLARE, SET, IF, BEGIN, RETURN, EXEC, CALL, WHILE, FETCH, OPEN, CLOSE, TRUNCATE, REPLACE, LOCKING);
	/** Keywords that continue an expression after a name, so that the name is no statement of its own. */
	private static final Set<Integer> EXPRESSION_KEYWORDS = Set.of(AND, OR, IN, NOT_IN, LIKE, NOT_LIKE, IS, IS_NOT,
			BETWEEN, NOT_BETWEEN, MOD, CONCAT, OVER);
	/**
	 * Names that are no alias: they start statements the parser skips (where statements need no ';')
	 * or clauses.
	 */
	private static final Set<String> STATEMENT_WORDS = Set.of("PRINT", "RAISERROR", "THROW", "USE", "COMMIT", "ROLLBACK",
			"GRANT", "REVOKE", "BREAK", "CONTINUE", "GOTO", "WAITFOR", "COLLECT", "DATABASE", "BT", "ET", "SAMPLE", "NATURAL",
			"OPTION", "OFFSET", "GO");
	/** Keywords that also name functions. */
	private static final Set<Integer> FUNCTION_KEYWORDS = Set.of(REPLACE, IF, TRUNCATE, MOD);
	/** Data type names, which the lexer gives as names. */
	private static final Set<String> TYPE_NAMES = Set.of("INTEGER", "INT", "SMALLINT", "BIGINT", "BYTEINT", "TINYINT",
			"DECIMAL", "NUMERIC", "NUMBER", "FLOAT", "REAL", "DOUBLE", "CHAR", "CHARACTER", "VARCHAR", "NCHAR", "NVARCHAR",
			"VARCHAR2", "DATE", "TIME", "TIMESTAMP", "DATETIME", "INTERVAL", "BYTE", "VARBYTE", "CLOB", "BLOB", "BIT");
	/** Teradata's data attributes, written in parentheses after an expression. */
	private static final Set<String> TERADATA_ATTRIBUTES = Set.of("FORMAT", "TITLE", "NAMED", "CASESPECIFIC", "CS", "UPPERCASE", "UC");
	private static final Set<String> INTERVAL_UNITS = Set.of("YEAR", "MONTH", "DAY", "HOUR", "MINUTE", "SECOND", "TO");
	/** Names that stand for a value without parentheses (DATE and TIME in Teradata). */
	private static final Set<String> NILADIC = Set.of("CURRENT_DATE", "CURRENT_TIME", "CURRENT_TIMESTAMP", "CURRENT_USER",
			"SESSION_USER", "SYSTEM_USER", "USER", "SYSDATE", "SYSTIMESTAMP", "LOCALTIMESTAMP", "DATE", "TIME");

	/** The tokens read and not yet dropped; pos is the current one. */
	private final ArrayList<MIRToken> tokens = new ArrayList<>();
	private int pos;
	private int statementCount;
	/** How many BEGIN, IF and WHILE bodies the current statement is in. */
	private int blocks;
	/** SQL Server's OUTPUT list and INTO target of the INSERT, UPDATE, DELETE or MERGE being parsed. */
	private List<MIRExpressionNode> output;
	/** The INTO list of the last SELECT ... INTO, which wraps the statement that holds it. */
	private MIRDelimiterNode selectInto;

	@Override
	public void init()
	{
		super.init();
		tokens.clear();
		pos = 0;
	}

	@Override
	public boolean parse()
	{
		statementCount = 0;
		while (true)
		{
			tokens.subList(0, pos).clear();
			pos = 0;
			if (la() == END_OF_INPUT)
				break;
			if (accept(END_OF_STATEMENT))
				continue;
			MIRToken first = peek(0);
			try
			{
				MIRStatementNode statement = statement();
				if (statement != null)
				{
					statement.setPosition((short) statementCount++);
					expression.addStatementNode(statement);
				}
				if (la() != END_OF_INPUT && la() != END_OF_STATEMENT && !STATEMENT_STARTS.contains(la())
						&& !(la() == NAME && STATEMENT_WORDS.contains(upper(peek(0)))))
					throw error();
			}
			catch (SyntaxError e)
			{
				MIRToken t = e.token;
				String text = t.getCode() == END_OF_INPUT ? "end of input" : "'" + t.getOriginalText() + "'";
				addParsingError("syntax error, unexpected " + text, t.getLine(), t.getColumn(), t.getLine(),
						t.getColumn() + Math.max(t.getOriginalText().length(), 1) - 1);
				if (t == first)
					next();
				blocks = 0;
				skipStatement();
			}
		}
		return true;
	}

	// ---------------------------------------------------------------- tokens

	private MIRToken peek(int i)
	{
		while (tokens.size() <= pos + i)
		{
			if (!tokens.isEmpty() && tokens.get(tokens.size() - 1).getCode() == END_OF_INPUT)
				return tokens.get(tokens.size() - 1);
			MIRToken t;
			do
				t = getNextToken();
			while (skipToken(t));
			tokens.add(t);
		}
		return tokens.get(pos + i);
	}

	private int la()
	{
		return peek(0).getCode();
	}

	private int la(int i)
	{
		return peek(i).getCode();
	}

	private MIRToken next()
	{
		MIRToken t = peek(0);
		if (t.getCode() != END_OF_INPUT)
			pos++;
		return t;
	}

	private boolean accept(int code)
	{
		if (la() != code)
			return false;
		next();
		return true;
	}

	private MIRToken expect(int code)
	{
		if (la() != code)
			throw error();
		return next();
	}

	private SyntaxError error()
	{
		return new SyntaxError(peek(0));
	}

	/** Whether token i is the unreserved word w. */
	private boolean isWord(int i, String w)
	{
		MIRToken t = peek(i);
		return t.getCode() == NAME && t.getText().equalsIgnoreCase(w) && t.getText().equals(t.getOriginalText());
	}

	/** A name, a data type name or a keyword: what may stand after a dot or AS. */
	private boolean isWordToken(MIRToken t)
	{
		return t.getCode() == NAME || t.getCode() == DATATYPE
				|| t.getCode() > NAME && !t.getText().isEmpty() && Character.isLetter(t.getText().charAt(0));
	}

	/** A name that may stand alone: a name or a data type name, not a keyword. */
	private MIRToken nameToken()
	{
		if (la() != NAME && la() != DATATYPE)
			throw error();
		return next();
	}

	/**
	 * Skips the rest of a statement: to its end, or the next statement keyword for SQL Server and
	 * Teradata, or within a block the keyword that ends it.
	 */
	private void skipStatement()
	{
		if (blocks > 0 ? !skipUntil(la(), END, END_IF, ELSE, ELSEIF) : !skipUntil(la()))
			return;
		tokens.remove(pos);
		while (pos < tokens.size())
		{
			if (!skipToken(tokens.get(pos)))
				return;
			tokens.remove(pos);
		}
	}

	/**
	 * Skips, over parentheses, to the end of the statement or a ')' outside them, stopping too at a ','
	 * (a column definition or table constraint) or else at a statement keyword.
	 */
	private void skip(boolean definition)
	{
		int depth = 0;
		while (la() != END_OF_INPUT && la() != END_OF_STATEMENT
				&& !(depth == 0 && (la() == ')' || (definition ? la() == ',' : STATEMENT_STARTS.contains(la())))))
		{
			if (la() == '(')
				depth++;
			else if (la() == ')')
				depth--;
			next();
		}
	}

	/** Teradata's LOCKING modifier before a statement. */
	private void skipLocking()
	{
		while (accept(LOCKING))
			while (!Set.of(SELECT, INSERT, UPDATE, DELETE, MERGE, WITH, LOCKING, END_OF_INPUT, END_OF_STATEMENT).contains(la()))
				next();
	}

	// ---------------------------------------------------------------- node helpers

	private static String upper(MIRToken t)
	{
		return t.getText().toUpperCase();
	}

	private static List<String> names(List<MIRToken> name)
	{
		List<String> names = new ArrayList<>();
		for (MIRToken t : name)
			names.add(t.getText());
		return names;
	}

	private static List<String> texts(List<MIRToken> name)
	{
		List<String> texts = new ArrayList<>();
		for (MIRToken t : name)
			texts.add(t.getOriginalText());
		return texts;
	}

	private static MIRElementNode element(List<MIRToken> name, int type, int kind)
	{
		return ELEMENT_NODE(names(name), texts(name), (short) type, (byte) kind);
	}

	private static MIRElementNode element(MIRToken name, int type, int kind)
	{
		return element(List.of(name), type, kind);
	}

	private static MIRDelimiterNode clause(String name, MIRExpressionNode child)
	{
		return DELIMITER_NODE(name, "", List.of(child));
	}

	private static MIRDelimiterNode block(List<? extends MIRExpressionNode> children)
	{
		MIRDelimiterNode node = DELIMITER_NODE("", ",", children);
		node.setBlock(true);
		return node;
	}

	/** alias = node, alias naming node. */
	private static MIROperatorNode alias(MIRToken alias, MIRExpressionNode node, int type, String operator)
	{
		MIRElementNode aliasNode = element(alias, type, 2);
		ADD_REFERENCED_NODE(aliasNode, node);
		return OPERATOR_NODE(operator, operator, aliasNode, node);
	}

	private static String dataType(MIRExpressionDataTypeInfo info, Integer length, Integer scale)
	{
		return new MIRExpressionDataType(info, length, scale).serialize();
	}

	private MIRStatementNode statement(int type, MIRExpressionNode... children)
	{
		MIRStatementNode statement = STATEMENT_NODE(type);
		for (MIRExpressionNode child : children)
			ADD_NODE(statement, child);
		return statement;
	}

	// ---------------------------------------------------------------- statements

	private MIRStatementNode statement()
	{
		selectInto = null;
		output = null;
		switch (la())
		{
		case SELECT:
		case WITH:
			return queryStatement();
		case '(':
			int i = 1;
			while (la(i) == '(')
				i++;
			return la(i) == SELECT || la(i) == WITH ? queryStatement() : otherStatement();
		case INSERT:
			return output(insert(null));
		case UPDATE:
			return output(update());
		case DELETE:
			return output(delete());
		case MERGE:
			return output(merge());
		case CREATE:
		case REPLACE:
			return create();
		case DROP:
			return drop();
		case LOCKING:
			skipLocking();
			return statement();
		case BEGIN:
			return block();
		case IF:
			return options.getLangType() == 2 || la(1) != '(' ? ifStatement() : otherStatement();
		case WHILE:
			return whileStatement();
		case DECLARE:
			return declare();
		case SET:
			return set();
		case RETURN:
			return returnStatement();
		case EXEC:
		case CALL:
			return callStatement();
		default:
			return otherStatement();
		}
	}

	/** OUTPUT items [INTO target [(columns)]] */
	private void outputClause()
	{
		if (!accept(OUTPUT))
			return;
		output = new ArrayList<>(List.of(DELIMITER_NODE("OUTPUT", ",", list(this::selectItem))));
		if (accept(INTO))
		{
			MIRElementNode target = element(qualifiedName(), 75, 2);
			output.add(clause("INTO", QUERY_NODE(target, la() == '(' ? columnList() : null, null)));
		}
	}

	/** The statement, or the OUTPUT statement (21) that wraps it and its OUTPUT clause. */
	private MIRStatementNode output(MIRStatementNode statement)
	{
		if (output == null)
			return statement;
		MIRStatementNode wrapper = statement(MIRStatementNodeType.OUTPUT, statement);
		for (MIRExpressionNode node : output)
			ADD_NODE(wrapper, node);
		output = null;
		return wrapper;
	}

	/** A formula when it is the whole input; any other statement is skipped. */
	private MIRStatementNode otherStatement()
	{
		MIRToken first = peek(0);
		int second = la(1);
		boolean unknown = first.getCode() == NAME
				? isWordToken(peek(1)) && !EXPRESSION_KEYWORDS.contains(second) || second == CONST_STRING
				: first.getCode() > NAME && isWordToken(first) && second != '(' && first.getCode() != DATATYPE
						&& !Set.of(CASE, IF, NOT, EXISTS, NOT_EXISTS, NULL).contains(first.getCode());
		if (!unknown && statementCount == 0)
		{
			accept('=');
			MIRExpressionNode formula = expr();
			boolean ended = accept(END_OF_STATEMENT);
			if (la() == END_OF_INPUT)
				return statement(MIRStatementNodeType.FORMULA, formula);
			if (ended)
				return null;
		}
		if (peek(0) == first)
			next();
		skipStatement();
		return null;
	}

	/** [WITH] query, or WITH followed by INSERT; SELECT ... INTO wraps the query. */
	private MIRStatementNode queryStatement()
	{
		MIRDelimiterNode with = la() == WITH ? with() : null;
		if (la() == INSERT)
			return output(insert(with));
		if (la() == UPDATE || la() == DELETE || la() == MERGE)
		{
			MIRStatementNode statement = statement();
			ADD_NODE(statement, with);
			return statement;
		}
		MIRStatementNode query = query();
		if (with != null)
			ADD_NODE(query, with);
		if (selectInto == null)
			return query;
		MIRDelimiterNode into = selectInto;
		selectInto = null;
		if (into.getName().isEmpty())
		{
			into.setName("INTO");
			return statement(MIRStatementNodeType.SET, query, into);
		}
		MIRElementNode table = (MIRElementNode) into.getExpressionNodeByPosition().get(0);
		table.removeDelimiterNode();
		SET_ELEMENT_NODE_TYPE(table, (short) 75);
		return statement(MIRStatementNodeType.CREATE, DELIMITER_NODE("CREATE", "", null),
				clause("TABLE", QUERY_NODE(table, null, query)));
	}

	private MIRStatementNode queryWithOptionalWith()
	{
		skipLocking();
		MIRDelimiterNode with = la() == WITH ? with() : null;
		MIRStatementNode query = query();
		if (with != null)
			ADD_NODE(query, with);
		return query;
	}

	private MIRDelimiterNode with()
	{
		expect(WITH);
		if (isWord(0, "RECURSIVE"))
			next();
		List<MIRExpressionNode> queries = new ArrayList<>();
		do
		{
			MIRElementNode name = element(nameToken(), 75, 2);
			MIRDelimiterNode columns = la() == '(' ? columnList() : null;
			expect(AS);
			expect('(');
			MIRStatementNode query = queryWithOptionalWith();
			expect(')');
			query.setBlock(true);
			MIRQueryNode node = QUERY_NODE(name, columns, query);
			ADD_REFERENCED_NODE(name, node);
			queries.add(node);
		}
		while (accept(','));
		return DELIMITER_NODE("WITH", ",", queries);
	}

	/** SELECTs joined by set operators. */
	private MIRStatementNode query()
	{
		MIRStatementNode left = queryTerm();
		while (la() == UNION || la() == UNION_ALL || la() == INTERSECT || la() == EXCEPT)
		{
			MIRToken op = next();
			String name = upper(op);
			if (accept(ALL))
				name += " ALL";
			else
				accept(DISTINCT);
			MIRStatementNode right = queryTerm();
			left = statement(MIRStatementNodeType.UNION, OPERATOR_NODE(name, op.getOriginalText(), left, right));
		}
		return left;
	}

	private MIRStatementNode queryTerm()
	{
		if (accept('('))
		{
			MIRStatementNode query = queryWithOptionalWith();
			expect(')');
			query.setBlock(true);
			return query;
		}
		skipLocking();
		return select();
	}

	private MIRStatementNode select()
	{
		expect(SELECT);
		MIRStatementNode statement = STATEMENT_NODE(MIRStatementNodeType.SELECT);
		if (!accept(DISTINCT))
			accept(ALL);
		if (top())
		{
			if (isWord(0, "PERCENT"))
				next();
			if (la() == WITH && isWord(1, "TIES"))
			{
				next();
				next();
			}
		}
		ADD_NODE(statement, DELIMITER_NODE("SELECT", ",", list(this::selectItem)));
		if (accept(INTO))
		{
			List<MIRExpressionNode> targets = new ArrayList<>();
			boolean variables = true, names = true;
			do
			{
				boolean colon = accept(':');
				List<MIRToken> name = qualifiedName();
				if (colon)
					name.set(0, new MIRToken(":" + name.get(0).getText(), ":" + name.get(0).getOriginalText(), NAME, 0, 0));
				variables &= name.size() == 1 && name.get(0).getText().matches("[@:].*");
				names &= name.size() == 1;
				targets.add(element(name, 0, 2));
			}
			while (accept(','));
			// variables, or one table (SQL Server's SELECT ... INTO t creates t)
			variables |= names && options.supportVariableAssignmentThroughSelectInto();
			selectInto = DELIMITER_NODE(variables ? "" : "INTO", ",", targets);
		}
		if (accept(FROM))
			ADD_NODE(statement, DELIMITER_NODE("FROM", ",", tableRefs()));
		while (true)
		{
			switch (la())
			{
			case WHERE:
			case HAVING:
			case QUALIFY:
				ADD_NODE(statement, clause(upper(next()), expr()));
				break;
			case GROUP_BY:
				next();
				ADD_NODE(statement, DELIMITER_NODE("GROUP BY", ",", expressionList()));
				break;
			case ORDER_BY:
				next();
				ADD_NODE(statement, DELIMITER_NODE("ORDER BY", ",", orderItems()));
				break;
			case LIMIT:
				next();
				expressionList();
				break;
			case FOR:
				if (la(1) == UPDATE || Set.of("XML", "JSON", "BROWSE", "READ").contains(upper(peek(1))))
				{
					next();
					next();
					skip(false);
				}
				return statement;
			default:
				if (isWord(0, "OPTION") && la(1) == '(')
				{
					next();
					next();
					skip(false);
					expect(')');
					break;
				}
				if (!isWord(0, "SAMPLE") && !isWord(0, "OFFSET"))
					return statement;
				next();
				expressionList();
				if (isWord(0, "ROWS"))
					next();
			}
		}
	}

	/** SQL Server's TOP n, skipped. */
	private boolean top()
	{
		if (!accept(TOP))
			return false;
		primary();
		return true;
	}

	private MIRExpressionNode selectItem()
	{
		if (la() == '*')
			return star(new ArrayList<>(), next());
		MIRExpressionNode item = expr();
		if (item.getElementType() == 107 && item.getName().equals("*"))
			return item;
		if (item.getElementType() == 115 && item.getName().equals("=") && !item.getBlock())
		{
			MIROperatorNode assignment = (MIROperatorNode) item;
			MIRExpressionNode left = assignment.getLeftExpressionNode();
			if (left != null && left.getElementType() == 111 && ((MIRElementNode) left).getElementNamePartCount() == 1
					&& (options.getLangType() == 2 || left.getName().startsWith("@")))
			{
				SET_ELEMENT_NODE_KIND((MIRElementNode) left, (byte) 2);
				ADD_REFERENCED_NODE(left, assignment.getRightExpressionNode());
				return item;
			}
		}
		MIRToken alias = alias();
		return alias == null ? item : alias(alias, item, 77, "=");
	}

	/** [AS] alias */
	private MIRToken alias()
	{
		if (accept(AS))
		{
			if (la() == CONST_STRING || isWordToken(peek(0)))
				return next();
			throw error();
		}
		if (la() == NAME && !STATEMENT_WORDS.contains(upper(peek(0))))
			return next();
		return null;
	}

	/** "*" or "q.*": a delimiter "*" holding the star's element node. */
	private MIRDelimiterNode star(List<MIRToken> qualifier, MIRToken star)
	{
		qualifier.add(star);
		return DELIMITER_NODE("*", ",", List.of(element(qualifier, 77, 1)));
	}

	private List<MIRExpressionNode> orderItems()
	{
		List<MIRExpressionNode> items = new ArrayList<>();
		do
		{
			items.add(expr());
			if (!accept(ASC))
				accept(DESC);
			if (isWord(0, "NULLS"))
			{
				next();
				next();
			}
		}
		while (accept(','));
		return items;
	}

	private List<MIRExpressionNode> expressionList()
	{
		return list(this::expr);
	}

	/** item, item, ... */
	private List<MIRExpressionNode> list(Supplier<MIRExpressionNode> item)
	{
		List<MIRExpressionNode> list = new ArrayList<>();
		do
			list.add(item.get());
		while (accept(','));
		return list;
	}

	/** '(' names ')': a delimiter of column element nodes (kind 2). */
	private MIRDelimiterNode columnList()
	{
		expect('(');
		List<MIRExpressionNode> columns = list(() -> element(nameToken(), 77, 2));
		expect(')');
		return DELIMITER_NODE("", ",", columns);
	}

	private List<MIRToken> qualifiedName()
	{
		List<MIRToken> name = new ArrayList<>();
		name.add(nameToken());
		while ((la() == '.' || la() == DOUBLE_DOT) && isWordToken(peek(1)))
		{
			next();
			name.add(next());
		}
		return name;
	}

	private List<MIRExpressionNode> tableRefs()
	{
		return list(this::tableRef);
	}

	private MIRExpressionNode tableRef()
	{
		MIRExpressionNode left = tablePrimary();
		while (true)
		{
			int code = la();
			if (code == JOIN || code == LEFT_JOIN || code == RIGHT_JOIN || code == FULL_JOIN)
			{
				MIRToken op = next();
				MIROperatorNode join = OPERATOR_NODE(upper(op), op.getOriginalText(), left, tableRef());
				if (accept(ON))
					SET_CONDITION(join, clause("ON", expr()));
				else if (accept(USING))
				{
					MIRDelimiterNode columns = columnList();
					columns.setName("USING");
					SET_CONDITION(join, columns);
				}
				left = join;
			}
			else if (code == CROSS_JOIN || code == CROSS_APPLY || code == OUTER_APPLY)
			{
				MIRToken op = next();
				left = OPERATOR_NODE(upper(op), op.getOriginalText(), left, tablePrimary());
			}
			else
				return left;
		}
	}

	private MIRExpressionNode tablePrimary()
	{
		if (la() == '(')
		{
			if (la(1) == SELECT || la(1) == WITH || la(1) == LOCKING || la(1) == '(' && la(2) == SELECT)
			{
				next();
				MIRStatementNode query = queryWithOptionalWith();
				expect(')');
				query.setBlock(true);
				return derivedTable(query);
			}
			next();
			MIRExpressionNode inner = tableRef();
			expect(')');
			inner.setBlock(true);
			return inner;
		}
		List<MIRToken> name = qualifiedName();
		if (la() == '(')
			return tableFunction(name);
		MIRElementNode table = element(name, 75, 3);
		tableHints();
		MIRToken alias = alias();
		tableHints();
		if (la() == PIVOT || la() == UNPIVOT)
		{
			// not read: the table stands for the pivot's result
			next();
			expect('(');
			skip(false);
			expect(')');
			MIRToken pivot = alias();
			alias = pivot != null ? pivot : alias;
		}
		if (alias == null)
			return table;
		SET_ELEMENT_NODE_KIND(table, (byte) 1);
		return alias(alias, table, 75, "AS");
	}

	/**
	 * A table-valued function: a query node over a TABLE_VALUE_FUNCTION statement (20) holding the
	 * call; OPENXML's columns are its WITH schema or, without one, the XML edge table's.
	 */
	private MIRQueryNode tableFunction(List<MIRToken> name)
	{
		MIRStatementNode statement = statement(MIRStatementNodeType.TABLE_VALUE_FUNCTION, call(name));
		MIRDelimiterNode columns = DELIMITER_NODE("", ",", null);
		if (upper(name.get(name.size() - 1)).equals("OPENXML"))
		{
			if (la() == WITH && la(1) == '(')
			{
				next();
				next();
				do
				{
					ADD_NODE(columns, element(nameToken(), 77, 2));
					skip(true);
				}
				while (accept(','));
				expect(')');
			}
			else if (la() == WITH)
				qualifiedName();
			else
				for (MIRExpressionNode column = getXmlColumns(); column != null; column = NEXT_NODE(column))
					ADD_NODE(columns, column);
		}
		MIRToken alias = alias();
		MIRElementNode classifier = element(alias != null ? alias : name.get(name.size() - 1), 75, 2);
		if (alias != null && la() == '(')
			columns = columnList();
		MIRQueryNode node = QUERY_NODE(classifier, columns, statement);
		ADD_REFERENCED_NODE(classifier, node);
		return node;
	}

	/** SQL Server's WITH (NOLOCK, ...) */
	private void tableHints()
	{
		if (la() == WITH && la(1) == '(')
		{
			next();
			next();
			skip(true);
			while (accept(','))
				skip(true);
			expect(')');
		}
	}

	/** (query) [AS] d [(columns)] */
	private MIRQueryNode derivedTable(MIRStatementNode query)
	{
		MIRToken alias = alias();
		MIRElementNode classifier = alias == null ? ELEMENT_NODE(List.of(""), List.of(""), (short) 75, (byte) 2) : element(alias, 75, 2);
		MIRQueryNode node = QUERY_NODE(classifier, la() == '(' ? columnList() : null, query);
		ADD_REFERENCED_NODE(classifier, node);
		return node;
	}

	/** A target table: name, kind 2, or its alias (kind 2) naming it (kind 1). */
	private MIRExpressionNode targetTable()
	{
		MIRElementNode table = element(qualifiedName(), 75, 2);
		MIRToken alias = alias();
		if (alias == null)
			return table;
		SET_ELEMENT_NODE_KIND(table, (byte) 1);
		return alias(alias, table, 75, "AS");
	}

	/** The name under which a FROM, INTO or USING entry is referred to. */
	private static MIRToken refName(MIRExpressionNode node)
	{
		MIRExpressionNode named = node;
		if (node.getElementType() == 115)
			named = ((MIROperatorNode) node).getLeftExpressionNode();
		else if (node.getElementType() == 339)
			named = ((MIRQueryNode) node).getClassifierElementNode();
		String name = "";
		if (named != null && named.getElementType() == 111)
		{
			List<MIRElementNamePart> parts = ((MIRElementNode) named).getElementNamePartByPosition();
			name = parts.get(parts.size() - 1).getName();
		}
		return new MIRToken(name, name, NAME, 0, 0);
	}

	private MIRStatementNode insert(MIRDelimiterNode with)
	{
		expect(INSERT);
		if (accept(OVERWRITE))
			accept(TABLE);
		accept(INTO);
		accept(TABLE);
		MIRElementNode target = element(qualifiedName(), 75, 2);
		if (isWord(0, "PARTITION") && la(1) == '(')
		{
			next();
			next();
			skip(false);
			expect(')');
		}
		MIRDelimiterNode columns = null;
		if (la() == '(' && isColumnList())
			columns = columnList();
		outputClause();
		MIRStatementNode source = null;
		if (accept(VALUES) || la() == '(' && la(1) != SELECT && la(1) != WITH)
			source = values(null);
		else if (la() == DEFAULT)
			skip(false);
		else if (la() == EXEC || la() == CALL)
			source = callStatement();
		else
		{
			source = queryWithOptionalWith();
			if (with != null)
				ADD_NODE(source, with);
		}
		return statement(MIRStatementNodeType.INSERT, clause("INTO", QUERY_NODE(target, columns, source)));
	}

	/** Whether the '(' here opens INSERT's column list rather than values. */
	private boolean isColumnList()
	{
		int i = 1;
		while (isWordToken(peek(i)) && (la(i + 1) == ',' || la(i + 1) == ')'))
		{
			if (la(i + 1) == ')')
				return Set.of(VALUES, SELECT, WITH, (int) '(', DEFAULT, LOCKING, OUTPUT, EXEC).contains(la(i + 2));
			i += 2;
		}
		return false;
	}

	/** VALUES rows, led by source when a MERGE gives one. */
	private MIRStatementNode values(MIRExpressionNode source)
	{
		MIRStatementNode statement = statement(MIRStatementNodeType.TABLE_VALUE, source);
		do
		{
			expect('(');
			ADD_NODE(statement, DELIMITER_NODE("VALUES", ",", expressionList()));
			expect(')');
		}
		while (accept(','));
		return statement;
	}

	private MIRStatementNode update()
	{
		expect(UPDATE);
		top();
		MIRStatementNode statement = statement(MIRStatementNodeType.UPDATE, clause("UPDATE", targetTable()));
		if (accept(FROM))
			ADD_NODE(statement, DELIMITER_NODE("FROM", ",", tableRefs()));
		expect(SET);
		ADD_NODE(statement, DELIMITER_NODE("SET", ",", assignments()));
		outputClause();
		if (accept(FROM))
			ADD_NODE(statement, DELIMITER_NODE("FROM", ",", tableRefs()));
		if (la() == WHERE)
			ADD_NODE(statement, clause(upper(next()), expr()));
		if (la() == ELSE && la(1) == INSERT)
			next();
		return statement;
	}

	/** column = value, ...: each column (kind 2) refers to its value. */
	private List<MIRExpressionNode> assignments()
	{
		List<MIRExpressionNode> list = new ArrayList<>();
		do
		{
			MIRElementNode column = element(qualifiedName(), 77, 2);
			MIRToken eq = expect('=');
			MIRExpressionNode value = expr();
			ADD_REFERENCED_NODE(column, value);
			list.add(OPERATOR_NODE("=", eq.getOriginalText(), column, value));
		}
		while (accept(','));
		return list;
	}

	private MIRStatementNode delete()
	{
		expect(DELETE);
		top();
		accept(FROM);
		MIRExpressionNode target = targetTable();
		MIRStatementNode statement = statement(MIRStatementNodeType.DELETE,
				clause("DELETE", clause("FROM", target)));
		outputClause();
		if (accept(FROM) || accept(','))
			ADD_NODE(statement, DELIMITER_NODE("FROM", ",", tableRefs()));
		accept(ALL);
		if (la() == WHERE)
			ADD_NODE(statement, clause(upper(next()), expr()));
		return statement;
	}

	private MIRStatementNode merge()
	{
		expect(MERGE);
		accept(INTO);
		MIRExpressionNode into = targetTable();
		expect(USING);
		MIRExpressionNode using = tablePrimary();
		MIRToken target = refName(into), source = refName(using);
		expect(ON);
		MIRBranchingNode merge = BRANCHING_NODE("MERGE", clause("ON", expr()));
		while (la() == WHEN_MATCHED || la() == WHEN_NOT_MATCHED)
		{
			MIRToken when = next();
			if (isWord(0, "BY"))
				next();
			if (isWord(0, "TARGET") || isWord(0, "SOURCE"))
				next();
			MIRBranchingNode branch = BRANCHING_NODE(upper(when), accept(AND) ? expr() : null);
			expect(THEN);
			MIRStatementNode action;
			if (accept(UPDATE))
			{
				expect(SET);
				action = statement(MIRStatementNodeType.UPDATE, clause("UPDATE", element(target, 75, 1)),
						DELIMITER_NODE("SET", ",", assignments()), clause("FROM", element(source, 75, 3)));
				if (la() == WHERE)
					ADD_NODE(action, clause(upper(next()), expr()));
			}
			else if (accept(DELETE))
				action = statement(MIRStatementNodeType.DELETE, clause("DELETE", clause("FROM", element(target, 75, 1))));
			else
			{
				expect(INSERT);
				MIRDelimiterNode columns = la() == '(' ? columnList() : null;
				expect(VALUES);
				MIRStatementNode values = values(element(source, 75, 3));
				action = statement(MIRStatementNodeType.INSERT, clause("INTO", QUERY_NODE(element(target, 75, 1), columns, values)));
			}
			ADD_NODE(branch, action);
			ADD_NODE(merge, branch);
		}
		outputClause();
		return statement(MIRStatementNodeType.MERGE, clause("INTO", into), clause("USING", using), merge);
	}

	private MIRStatementNode create()
	{
		MIRToken first = next();
		while (la() == OR || la() == REPLACE || la() == SET || la() == NAME && !isWord(0, "PROC") && !isWord(0, "TRIGGER"))
			next();
		if (la() == PROCEDURE || la() == FUNCTION || isWord(0, "PROC") || isWord(0, "TRIGGER"))
		{
			// the header up to AS, IS or BEGIN; the body is parsed as a statement of its own
			for (int depth = 0; la() != END_OF_INPUT && !(depth == 0 && (la() == AS || la() == BEGIN || isWord(0, "IS")));)
			{
				MIRToken t = next();
				depth += t.getCode() == '(' ? 1 : t.getCode() == ')' ? -1 : 0;
			}
			if (la() != BEGIN)
				next();
			return statement();
		}
		if (la() != TABLE && la() != VIEW)
		{
			skipStatement();
			return null;
		}
		MIRToken kind = next();
		MIRElementNode name = tableName();
		while (accept(','))
			while (!Set.of((int) ',', (int) '(', AS, END_OF_INPUT, END_OF_STATEMENT).contains(la()))
				next();
		MIRDelimiterNode columns = null;
		MIRStatementNode query = null;
		if (la() == '(' && kind.getCode() == VIEW)
			columns = columnList();
		else if (accept('('))
		{
			columns = DELIMITER_NODE("", ",", null);
			do
			{
				if (Set.of(CONSTRAINT, PRIMARY_KEY, FOREIGN_KEY, UNIQUE, CHECK).contains(la()) || isWord(0, "PRIMARY") || isWord(0, "INDEX"))
					skip(true);
				else
				{
					ADD_NODE(columns, element(nameToken(), 77, 2));
					skip(true);
				}
			}
			while (accept(','));
			expect(')');
		}
		if (accept(AS))
		{
			if (la() == '(' || la() == SELECT || la() == WITH || la() == LOCKING)
				query = queryWithOptionalWith();
			else
			{
				MIRStatementNode copy = STATEMENT_NODE(MIRStatementNodeType.SELECT);
				ADD_NODE(copy, DELIMITER_NODE("SELECT", ",", List.of(star(new ArrayList<>(), new MIRToken("*", "*", '*', 0, 0)))));
				ADD_NODE(copy, clause("FROM", element(qualifiedName(), 75, 3)));
				query = copy;
			}
		}
		skip(false);
		return statement(MIRStatementNodeType.CREATE, DELIMITER_NODE(upper(first), "", null),
				clause(upper(kind), QUERY_NODE(name, columns, query)));
	}

	private MIRStatementNode drop()
	{
		MIRToken first = next();
		if (la() != TABLE && la() != VIEW)
		{
			skipStatement();
			return null;
		}
		MIRToken kind = next();
		MIRElementNode name = tableName();
		skip(false);
		return statement(MIRStatementNodeType.DROP, DELIMITER_NODE(upper(first), "", null), clause(upper(kind), name));
	}

	/** [IF [NOT] EXISTS] name: the table or view that CREATE or DROP names. */
	private MIRElementNode tableName()
	{
		if (accept(IF))
		{
			accept(NOT_EXISTS);
			accept(EXISTS);
		}
		return element(qualifiedName(), 75, 2);
	}

	/** Statements up to the END, ELSE or ELSEIF that closes their block. */
	private List<MIRStatementNode> statements()
	{
		List<MIRStatementNode> list = new ArrayList<>();
		blocks++;
		while (true)
		{
			while (accept(END_OF_STATEMENT))
				;
			if (Set.of(END, END_IF, ELSE, ELSEIF, END_OF_INPUT).contains(la()))
				break;
			MIRStatementNode statement = statement();
			if (statement != null)
				list.add(statement);
		}
		blocks--;
		return list;
	}

	/** The statements of a branch: up to its END or ELSE, or one (SQL Server's IF and WHILE without BEGIN). */
	private MIRDelimiterNode body(String name, boolean list)
	{
		if (list)
			return DELIMITER_NODE(name, "", statements());
		blocks++;
		MIRStatementNode body = statement();
		blocks--;
		if (la() == END_OF_STATEMENT && la(1) == ELSE)
			next();
		return DELIMITER_NODE(name, "", body == null ? null : List.of(body));
	}

	/** BEGIN statements END: a body (7). */
	private MIRStatementNode block()
	{
		next();
		if (isWord(0, "TRAN") || isWord(0, "TRANSACTION"))
		{
			skipStatement();
			return null;
		}
		if (isWord(0, "TRY") || isWord(0, "CATCH"))
			next();
		MIRStatementNode body = STATEMENT_NODE(MIRStatementNodeType.BODY);
		for (MIRStatementNode statement : statements())
			ADD_NODE(body, statement);
		expect(END);
		if (isWord(0, "TRY") || isWord(0, "CATCH"))
			next();
		return body;
	}

	/**
	 * IF c THEN statements [ELSEIF ...] [ELSE statements] END IF, or SQL Server's IF c statement [ELSE
	 * statement]: a branching statement (19); an IF whose THEN holds no statement is a formula.
	 */
	private MIRStatementNode ifStatement()
	{
		int mark = pos;
		MIRBranchingNode branch = ifStatementBranch();
		if (branch == null)
		{
			pos = mark;
			return otherStatement();
		}
		if (!accept(END_IF) && accept(END))
			accept(IF);
		return statement(MIRStatementNodeType.BRANCHING, branch);
	}

	private MIRBranchingNode ifStatementBranch()
	{
		next();
		MIRBranchingNode branch = BRANCHING_NODE("IF", expr());
		boolean then = accept(THEN);
		if (then && !STATEMENT_STARTS.contains(la()))
			return null;
		ADD_NODE(branch, body("THEN", then));
		if (la() == ELSEIF)
		{
			MIRBranchingNode elseIf = ifStatementBranch();
			if (elseIf == null)
				throw error();
			ADD_NODE(branch, DELIMITER_NODE("ELSE", "", List.of(statement(MIRStatementNodeType.BRANCHING, elseIf))));
		}
		else if (accept(ELSE))
			ADD_NODE(branch, body("ELSE", then));
		return branch;
	}

	/** WHILE c statement, or WHILE c DO statements END WHILE: a branching statement with a "WHILE" node. */
	private MIRStatementNode whileStatement()
	{
		next();
		MIRBranchingNode branch = BRANCHING_NODE("WHILE", expr());
		if (isWord(0, "DO") || la() == LOOP)
		{
			next();
			ADD_NODE(branch, body("THEN", true));
			expect(END);
			if (!accept(WHILE))
				accept(LOOP);
		}
		else
			ADD_NODE(branch, body("THEN", false));
		return statement(MIRStatementNodeType.BRANCHING, branch);
	}

	/** DECLARE v type [= value | DEFAULT value], ...: declare (12) of variables (kind 2), "=" when a value is given. */
	private MIRStatementNode declare()
	{
		next();
		MIRStatementNode statement = STATEMENT_NODE(MIRStatementNodeType.DECLARE);
		do
		{
			MIRElementNode variable = element(nameToken(), 77, 2);
			if (la() == CURSOR || isWord(0, "CONDITION") || isWord(0, "CONTINUE") || isWord(0, "EXIT"))
			{
				skipStatement();
				return null;
			}
			accept(AS);
			if (accept(TABLE))
				SET_ELEMENT_NODE_TYPE(variable, (short) 75);
			int depth = 0;
			while (la() != END_OF_INPUT && la() != END_OF_STATEMENT && !(depth == 0
					&& (la() == ',' || la() == '=' || la() == DEFAULT || la() == ')' || STATEMENT_STARTS.contains(la()))))
			{
				MIRToken t = next();
				depth += t.getCode() == '(' ? 1 : t.getCode() == ')' ? -1 : 0;
			}
			if (accept('=') || accept(DEFAULT))
			{
				MIRExpressionNode value = expr();
				ADD_REFERENCED_NODE(variable, value);
				ADD_NODE(statement, OPERATOR_NODE("=", "=", variable, value));
			}
			else
				ADD_NODE(statement, variable);
		}
		while (accept(','));
		return statement;
	}

	/** SET v = value: a set statement (15) of the value and INTO holding v (kind 2); SET options are skipped. */
	private MIRStatementNode set()
	{
		next();
		if (la() != NAME || la(1) != '=')
		{
			skipStatement();
			return null;
		}
		MIRElementNode variable = element(next(), 0, 2);
		next();
		MIRExpressionNode value = expr();
		if (la() == FOR)
			skip(false);
		return statement(MIRStatementNodeType.SET, value, clause("INTO", variable));
	}

	private MIRStatementNode returnStatement()
	{
		next();
		if (Set.of(END_OF_INPUT, END_OF_STATEMENT, END, END_IF, ELSE, ELSEIF).contains(la())
				|| STATEMENT_STARTS.contains(la()) && la() != SELECT && la() != WITH)
			return null;
		return statement(MIRStatementNodeType.RETURN, la() == SELECT || la() == WITH ? queryWithOptionalWith() : expr());
	}

	/** EXEC p args, CALL p(args): a call (11) holding the procedure's operation node. */
	private MIRStatementNode callStatement()
	{
		next();
		if (la() != NAME)
		{
			skipStatement();
			return null;
		}
		List<MIRToken> name = qualifiedName();
		if (la() == '(')
			return statement(MIRStatementNodeType.CALL, call(name));
		List<MIRExpressionNode> arguments = new ArrayList<>();
		if (!Set.of(END_OF_INPUT, END_OF_STATEMENT, END, END_IF, ELSE, ELSEIF).contains(la()) && !STATEMENT_STARTS.contains(la()))
			arguments = expressionList();
		return statement(MIRStatementNodeType.CALL, OPERATION_NODE(String.join(".", names(name)), String.join(".", texts(name)), arguments));
	}

	// ---------------------------------------------------------------- expressions

	private MIRExpressionNode expr()
	{
		MIRExpressionNode left = and();
		while (la() == OR)
		{
			MIRToken op = next();
			left = OPERATOR_NODE("OR", op.getOriginalText(), left, and());
		}
		if (options.getLangType() != 7 || !accept('?'))
			return left;
		// Java's c ? a : b, an IF
		MIRBranchingNode node = BRANCHING_NODE("IF", left);
		ADD_NODE(node, clause("THEN", expr()));
		expect(':');
		ADD_NODE(node, clause("ELSE", expr()));
		return node;
	}

	private MIRExpressionNode and()
	{
		MIRExpressionNode left = not();
		while (la() == AND)
		{
			MIRToken op = next();
			left = OPERATOR_NODE("AND", op.getOriginalText(), left, not());
		}
		return left;
	}

	private MIRExpressionNode not()
	{
		if (la() == NOT)
		{
			MIRToken op = next();
			return OPERATOR_NODE("NOT", op.getOriginalText(), null, not());
		}
		return comparison();
	}

	private MIRExpressionNode comparison()
	{
		MIRExpressionNode left = concatenation();
		while (true)
		{
			MIRToken op = peek(0);
			switch (op.getCode())
			{
			case '=':
			case NE:
			case '<':
			case '>':
			case LE:
			case GE:
				next();
				left = OPERATOR_NODE(op.getCode() == NE ? "<>" : op.getCode() == '=' ? "=" : op.getText(), op.getOriginalText(), left, quantified());
				break;
			case IS:
			case IS_NOT:
				next();
				if (accept(NULL))
					left = PREDICATE_NODE(op.getCode() == IS ? "IS NULL" : "IS NOT NULL", false, left);
				else if (accept(NOT_NULL))
					left = PREDICATE_NODE("IS NOT NULL", false, left);
				else
					left = OPERATOR_NODE(upper(op), op.getOriginalText(), left, concatenation());
				break;
			case IN:
			case NOT_IN:
				if (la(1) != '(')
					return left;
				next();
				left = OPERATOR_NODE(upper(op), op.getOriginalText(), left, inList());
				break;
			case LIKE:
			case NOT_LIKE:
				next();
				left = OPERATOR_NODE(upper(op), op.getOriginalText(), left, la() == '(' ? inList() : quantified());
				if (accept(ESCAPE))
					concatenation();
				break;
			case BETWEEN:
			case NOT_BETWEEN:
				next();
				MIRExpressionNode low = concatenation();
				MIRToken and = expect(AND);
				left = OPERATOR_NODE(upper(op), op.getOriginalText(), left,
						OPERATOR_NODE("AND", and.getOriginalText(), low, concatenation()));
				break;
			default:
				return left;
			}
		}
	}

	/** The right side of a comparison, with ANY / ALL / SOME (sub-query or list). */
	private MIRExpressionNode quantified()
	{
		if (la() == ANY || la() == ALL)
		{
			MIRToken q = next();
			return PREDICATE_NODE(upper(q), true, inList());
		}
		return concatenation();
	}

	/** '(' sub-query ')' or '(' values ')' */
	private MIRExpressionNode inList()
	{
		expect('(');
		if (la() == SELECT || la() == WITH)
		{
			MIRStatementNode query = queryWithOptionalWith();
			expect(')');
			query.setBlock(true);
			return query;
		}
		List<MIRExpressionNode> list = expressionList();
		expect(')');
		return block(list);
	}

	private MIRExpressionNode concatenation()
	{
		MIRExpressionNode left = additive();
		while (la() == CONCAT || la() == ':' && options.getLangType() == 8)
		{
			MIRToken op = next();
			left = OPERATOR_NODE(op.getText(), op.getOriginalText(), left, additive());
		}
		return left;
	}

	private MIRExpressionNode additive()
	{
		MIRExpressionNode left = multiplicative();
		while (la() == '+' || la() == '-')
		{
			MIRToken op = next();
			left = OPERATOR_NODE(op.getText(), op.getOriginalText(), left, multiplicative());
		}
		return left;
	}

	private MIRExpressionNode multiplicative()
	{
		MIRExpressionNode left = unary();
		while (la() == '*' || la() == '/' || la() == '%' || la() == MOD)
		{
			MIRToken op = next();
			left = OPERATOR_NODE(upper(op), op.getOriginalText(), left, unary());
		}
		return left;
	}

	private MIRExpressionNode unary()
	{
		if (la() == '-' || la() == '+' || la() == '~')
		{
			MIRToken op = next();
			return OPERATOR_NODE(op.getText(), op.getOriginalText(), null, unary());
		}
		MIRExpressionNode left = postfix();
		if (la() == POWER)
		{
			MIRToken op = next();
			return OPERATOR_NODE(op.getText(), op.getOriginalText(), left, unary());
		}
		return left;
	}

	/** A primary with Postgres "::type" and Teradata "(type)" / "(FORMAT '...')" conversions. */
	private MIRExpressionNode postfix()
	{
		MIRExpressionNode node = primary();
		while (true)
		{
			if (la() == '.' && isWordToken(peek(1)) && la(2) == '(')
			{
				// a method of a value (SQL Server's XML value()): a call with the value first
				next();
				MIRToken method = next();
				MIRExpressionNode call = call(List.of(method));
				if (call.getElementType() != 114)
					throw error();
				List<MIRExpressionNode> arguments = new ArrayList<>(List.of(node));
				arguments.addAll(((MIROperationNode) call).getExpressionNodeByPosition());
				((MIROperationNode) call).removeExpressionNodes();
				node = OPERATION_NODE(call.getName(), call.getOriginalText(), arguments);
			}
			else if (accept(DOUBLE_COLON))
			{
				if (!isWordToken(peek(0)))
					throw error();
				StringBuilder type = new StringBuilder(next().getOriginalText());
				for (int depth = 0; la() == '(' || depth > 0 && la() != END_OF_INPUT;)
				{
					MIRToken t = next();
					depth += t.getCode() == '(' ? 1 : t.getCode() == ')' ? -1 : 0;
					type.append(t.getOriginalText());
				}
				node = OPERATION_NODE("CAST", "CAST", List.of(node, CONSTANT_NODE(type.toString(), type.toString(), "")));
			}
			else if (isConversion())
			{
				next();
				boolean cast = isType(0);
				MIRExpressionNode type = typeName();
				expect(')');
				if (cast)
					node = OPERATION_NODE("CAST", "CAST", List.of(node, type));
			}
			else
				return node;
		}
	}

	private boolean isConversion()
	{
		return options.getLangType() == 4 && la() == '('
				&& (isType(1) || la(1) == NOT || la(1) == NAME && TERADATA_ATTRIBUTES.contains(upper(peek(1))));
	}

	private boolean isType(int i)
	{
		return la(i) == DATATYPE || la(i) == NAME && TYPE_NAMES.contains(upper(peek(i)));
	}

	/** A data type as written, up to the ')' or ',' that ends it: a constant named by it. */
	private MIRExpressionNode typeName()
	{
		StringBuilder text = new StringBuilder();
		int depth = 0;
		while (la() != END_OF_INPUT && la() != END_OF_STATEMENT && !(depth == 0 && (la() == ')' || la() == ',')))
		{
			MIRToken t = next();
			if (t.getCode() == '(')
				depth++;
			else if (t.getCode() == ')')
				depth--;
			if (text.length() > 0 && t.getCode() != '(' && t.getCode() != ')' && t.getCode() != ',' && text.charAt(text.length() - 1) != '(')
				text.append(' ');
			text.append(t.getOriginalText());
		}
		if (text.length() == 0)
			throw error();
		return CONSTANT_NODE(text.toString(), text.toString(), "");
	}

	private MIRExpressionNode primary()
	{
		MIRToken t = peek(0);
		switch (t.getCode())
		{
		case CONST_INTEGER:
			next();
			return CONSTANT_NODE(t.getText(), t.getOriginalText(), dataType(MIRExpressionDataTypeInfo.TYPE_INTEGER, t.getText().length(), null));
		case CONST_REAL:
			next();
			int dot = t.getText().indexOf('.');
			return CONSTANT_NODE(t.getText(), t.getOriginalText(), dataType(MIRExpressionDataTypeInfo.TYPE_NUMBER,
					dot < 0 ? t.getText().length() : t.getText().length() - 1, dot < 0 ? null : t.getText().length() - dot - 1));
		case CONST_STRING:
			next();
			return CONSTANT_NODE(t.getText(), t.getOriginalText(), dataType(MIRExpressionDataTypeInfo.TYPE_CHAR, t.getText().length(), null));
		case CONST_DATE:
			next();
			return CONSTANT_NODE(t.getText(), t.getOriginalText(), dataType(MIRExpressionDataTypeInfo.TYPE_DATETIME, null, null));
		case CONST_BOOLEAN:
			next();
			return CONSTANT_NODE(t.getText(), t.getOriginalText(), dataType(MIRExpressionDataTypeInfo.TYPE_BOOLEAN, null, null));
		case NULL:
		case DEFAULT:
		case '?':
			next();
			return CONSTANT_NODE(upper(t), t.getOriginalText(), "");
		case '(':
			next();
			if (la() == SELECT || la() == WITH)
			{
				MIRStatementNode query = queryWithOptionalWith();
				expect(')');
				query.setBlock(true);
				return query;
			}
			MIRExpressionNode inner = expr();
			if (la() == ',')
			{
				List<MIRExpressionNode> row = new ArrayList<>(List.of(inner));
				while (accept(','))
					row.add(expr());
				expect(')');
				return block(row);
			}
			expect(')');
			inner.setBlock(true);
			return inner;
		case CASE:
			return caseExpression();
		case EXISTS:
		case NOT_EXISTS:
			next();
			return PREDICATE_NODE(upper(t), true, inList());
		case IF:
			if (la(1) != '(')
				return ifExpression();
			break;
		case ':':
			if (la(1) == NAME)
			{
				next();
				MIRToken name = next();
				return element(new MIRToken(":" + name.getText(), ":" + name.getOriginalText(), NAME, 0, 0), 77, 1);
			}
			break;
		}
		if (t.getCode() == NAME || t.getCode() == DATATYPE || FUNCTION_KEYWORDS.contains(t.getCode()) && la(1) == '(')
			return nameOrCall();
		throw error();
	}

	private MIRExpressionNode nameOrCall()
	{
		List<MIRToken> name = new ArrayList<>();
		name.add(next());
		while (la() == '.')
		{
			if (la(1) == '*')
			{
				next();
				return star(name, next());
			}
			if (!isWordToken(peek(1)))
				break;
			next();
			name.add(next());
		}
		if (la() == '(' && la(1) == '+' && la(2) == ')')
		{
			next();
			next();
			next();
		}
		if (la() == '(' && !(isConversion() && !TYPE_NAMES.contains(upper(name.get(name.size() - 1)))))
			return call(name);
		String word = upper(name.get(0));
		if (name.size() == 1 && NILADIC.contains(word) && (options.getLangType() == 4 || !word.equals("DATE") && !word.equals("TIME")))
			return CONSTANT_NODE(word, name.get(0).getOriginalText(), "");
		if (name.size() == 1 && word.equals("INTERVAL") && la() == CONST_STRING)
		{
			StringBuilder text = new StringBuilder(name.get(0).getOriginalText()).append(' ').append(next().getOriginalText());
			while (la() == NAME && INTERVAL_UNITS.contains(upper(peek(0))) || la() == '(' && la(1) == CONST_INTEGER && la(2) == ')')
				text.append(la() == '(' ? next().getOriginalText() + next().getOriginalText() + next().getOriginalText() : " " + next().getOriginalText());
			return CONSTANT_NODE(text.toString(), text.toString(), "");
		}
		return element(name, 77, 1);
	}

	/** A function call: its name, then '(' arguments ')' [OVER window]. */
	private MIRExpressionNode call(List<MIRToken> name)
	{
		String function = String.join(".", names(name)).toUpperCase();
		expect('(');
		List<MIRExpressionNode> arguments = new ArrayList<>();
		if (la() != ')')
		{
			if (function.equals("CAST") || function.equals("TRY_CAST"))
			{
				arguments.add(expr());
				expect(AS);
				arguments.add(typeName());
			}
			else
				do
				{
					if (la() == '*')
						arguments.add(CONSTANT_NODE("*", next().getOriginalText(), ""));
					else if (la() == DISTINCT)
						arguments.add(PREDICATE_NODE(upper(next()), true, expr()));
					else if ((function.equals("EXTRACT") || function.equals("TRIM")) && la() == NAME
							&& (la(1) == FROM || upper(peek(0)).matches("BOTH|LEADING|TRAILING")))
						arguments.add(CONSTANT_NODE(upper(peek(0)), next().getOriginalText(), ""));
					else if (function.equals("CONVERT") && isType(0))
						arguments.add(typeName());
					else
					{
						accept(ALL);
						arguments.add(expr());
					}
				}
				while (accept(',') || accept(FROM) || accept(FOR) || accept(IN) || la() != ')' && la() != END_OF_INPUT && la() != END_OF_STATEMENT && function.equals("TRIM"));
		}
		expect(')');
		MIROperationNode call = OPERATION_NODE(String.join(".", names(name)), String.join(".", texts(name)), arguments);
		if (la() != OVER)
			return call;
		MIRToken over = next();
		expect('(');
		List<MIRExpressionNode> window = new ArrayList<>();
		if (accept(PARTITION_BY))
			window.add(DELIMITER_NODE("PARTITION BY", ",", expressionList()));
		if (accept(ORDER_BY))
			window.add(DELIMITER_NODE("ORDER BY", ",", orderItems()));
		skip(true);
		expect(')');
		MIROperatorNode node = OPERATOR_NODE("OVER", over.getOriginalText(), call, null);
		MIRDelimiterNode spec = DELIMITER_NODE("", "", window);
		spec.setBlock(true);
		SET_CONDITION(node, spec);
		return node;
	}

	private MIRExpressionNode caseExpression()
	{
		expect(CASE);
		MIRBranchingNode node = BRANCHING_NODE("CASE", la() == WHEN ? null : expr());
		do
		{
			expect(WHEN);
			MIRBranchingNode when = BRANCHING_NODE("WHEN", expr());
			expect(THEN);
			ADD_NODE(when, clause("THEN", expr()));
			ADD_NODE(node, when);
		}
		while (la() == WHEN);
		if (accept(ELSE))
			ADD_NODE(node, clause("ELSE", expr()));
		expect(END);
		ADD_NODE(node, DELIMITER_NODE("END", "", null));
		return node;
	}

	/** IF c THEN a [ELSEIF c THEN b]* [ELSE d] [END [IF]] */
	private MIRExpressionNode ifExpression()
	{
		MIRBranchingNode node = ifBranch();
		if (!accept(END_IF))
			accept(END);
		return node;
	}

	private MIRBranchingNode ifBranch()
	{
		next();
		MIRBranchingNode node = BRANCHING_NODE("IF", expr());
		expect(THEN);
		ADD_NODE(node, clause("THEN", expr()));
		if (la() == ELSEIF)
			ADD_NODE(node, clause("ELSE", ifBranch()));
		else if (accept(ELSE))
			ADD_NODE(node, clause("ELSE", expr()));
		return node;
	}
}
