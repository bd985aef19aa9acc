/*
 * Runs MIRParser over statement text under several tool and language settings and compares the
 * tree it builds, flattened to one line per statement, with an expected string. parse wraps each
 * run in an MIRExpressionAnalyzer whose source-element callback adds nothing and whose
 * destination-feature callback returns null. It keeps the parser in a field so that errors can
 * read back the error list of that same run. node and nodes walk the tree recursively. A null
 * result from parse means the parser rejected the text. Each test pairs one script with the whole
 * expected shape, so a change to node kinds, child order or names shows up as a string difference.
 */
package MITI.expression.analyzer.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.engine.MIRParser;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Parse trees through MIRParser as MIRExpressionAnalyzer drives it. Trees are compared in a short
 * form: S&lt;type&gt;[...] statement, D'name'[...] delimiter, E&lt;kind&gt;&lt;T|C&gt;:part/type.part/type
 * element node (-&gt;code: its last part refers to a node of that element type), K:value constant,
 * O'name'(left,right) operator, F'name'[...] call, IF'name' branching, P'name'(...) predicate,
 * Q(classifier;features;statement) query node, B block, ?condition.
 */
class MIRGenericParserTest
{
	/**
	 * Replaced on every parse call and read by errors, so errors only ever reports on the latest
	 * parse and must come after one.
	 */
	private MIRParser parser;

	/**
	 * tool and lang go straight to the analyzer. The result is null when the parser gives no
	 * expression; otherwise it is the statements in position order joined by newlines.
	 */
	private String parse(int tool, int lang, String text)
	{
		MIRExpressionAnalyzer analyzer = new MIRExpressionAnalyzer(MIRLogger.getLogger(), tool, lang)
		{
			@Override
			public void getSrcElements(MIRElementNode element, Collection<MIRClassifier> classifiers, Collection<MIRElement> elements)
			{
			}

			@Override
			public MIRFeature getDstFeature(MIRClassifier dst, ExpressionOptions options)
			{
				return null;
			}
		};
		parser = new MIRParser(analyzer);
		// The syntax-error test shows that one bad statement is enough for this to be null, even
		// when the other statements parse.
		MIRExpression expression = parser.parse(text);
		if (expression == null)
			return null;
		StringBuilder b = new StringBuilder();
		for (MIRStatementNode statement : expression.getStatementNodeByPosition())
			node(b.append(b.length() > 0 ? "\n" : ""), statement);
		return b.toString();
	}

	/**
	 * Formats each error as location, message and context, for example "(1,10,1,10) syntax error,
	 * unexpected ',' | SELECTa,,". Joins them with newlines and gives "" when there are none.
	 */
	private String errors()
	{
		List<String> errors = new ArrayList<>();
		for (int i = 0; i < parser.getErrorCount(); i++)
			errors.add(parser.getError(i).getLocation() + " " + parser.getError(i).getMessage() + " | " + parser.getError(i).getContext());
		return String.join("\n", errors);
	}

	/**
	 * A null child prints "-", as for the missing query of a CREATE TABLE with only a column list:
	 * "Q(E2T:nt/75;D''[E2C:a/77,E2C:b/77];-)". The block flag prefixes "B" before the kind letter,
	 * so a parenthesised subquery prints as "BS1[...]".
	 */
	private static void node(StringBuilder b, MIRExpressionNode n)
	{
		if (n == null)
		{
			b.append("-");
			return;
		}
		b.append(n.getBlock() ? "B" : "");
		// An element type not listed here prints only its "B" prefix and its condition.
		switch (n.getElementType())
		{
		case 134:
			b.append("S").append(((MIRStatementNode) n).getStatementType());
			nodes(b, ((MIRStatementNode) n).getExpressionNodeByPosition());
			break;
		case 107:
			nodes(b.append("D'").append(n.getName()).append("'"), ((MIRDelimiterNode) n).getExpressionNodeByPosition());
			break;
		case 111:
			MIRElementNode e = (MIRElementNode) n;
			// Destination type 75 prints "T", 77 prints "C", and any other prints nothing, as in
			// "E2:v/0" for a SELECT INTO variable.
			b.append("E").append(e.getKind()).append(e.getDestinationElementType() == 75 ? "T" : e.getDestinationElementType() == 77 ? "C" : "").append(":");
			for (MIRElementNamePart p : e.getElementNamePartByPosition())
			{
				// Parts at position 0 get no dot, so a two-part name reads "a/75.x/77".
				b.append(p.getPosition() > 0 ? "." : "").append(p.getName()).append("/").append(p.getSourceElementType());
				if (p.getReferencedElementCount() > 0)
					b.append("->").append(p.getReferencedElements().first().getElementType());
			}
			break;
		case 104:
			b.append("K:").append(n.getName());
			break;
		case 115:
			// Left comes before right. A unary operator has a null left side and prints "-", as in
			// "O'NOT'(-,P'IS NULL'(...))".
			node(b.append("O'").append(n.getName()).append("'("), ((MIROperatorNode) n).getLeftExpressionNode());
			node(b.append(","), ((MIROperatorNode) n).getRightExpressionNode());
			b.append(")");
			break;
		case 114:
			nodes(b.append("F'").append(n.getName()).append("'"), ((MIROperationNode) n).getExpressionNodeByPosition());
			break;
		case 103:
			b.append("IF'").append(n.getName()).append("'");
			// A branching node prints its condition before its children, for example "IF'WHEN
			// MATCHED'?O'>'(...)[S3...]".
			if (n.getConditionExpressionNode() != null)
				node(b.append("?"), n.getConditionExpressionNode());
			nodes(b, ((MIRBranchingNode) n).getExpressionNodeByPosition());
			// This returns instead of breaking, so the shared condition output below does not
			// print the condition a second time.
			return;
		case 118:
			node(b.append("P'").append(n.getName()).append("'("), ((MIRPredicateNode) n).getExpressionNode());
			b.append(")");
			break;
		case 339:
			// The classifier, feature delimiter and query statement are separated by ";". The
			// delimiter prints "D''[]" when it has no features.
			node(b.append("Q("), ((MIRQueryNode) n).getClassifierElementNode());
			node(b.append(";"), ((MIRQueryNode) n).getFeatureDelimiterNode());
			node(b.append(";"), ((MIRQueryNode) n).getQueryStatementNode());
			b.append(")");
			break;
		}
		// This is how a join operator carries its ON clause, as in "O'LEFT OUTER
		// JOIN'(...)?D'ON'[...]".
		if (n.getConditionExpressionNode() != null)
			node(b.append("?"), n.getConditionExpressionNode());
	}

	/**
	 * An empty list still prints "[]", as the bare "D'CREATE'[]" shows.
	 */
	private static void nodes(StringBuilder b, List<? extends MIRExpressionNode> nodes)
	{
		b.append("[");
		for (int i = 0; i < nodes.size(); i++)
			node(b.append(i > 0 ? "," : ""), nodes.get(i));
		b.append("]");
	}

	@Test
	void selectWithAliasesJoinsAndDerivedTable()
	{
		// An alias with or without AS ("a.x AS y", "COUNT(*) n") becomes an "=" operator whose
		// left side is the name with a reference. A derived table with a column list becomes a
		// query node that names d with feature k.
		assertEquals("S1[D'SELECT'[O'='(E2C:y/77->111,E1C:a/75.x/77),E1C:b/75.z/77,O'='(E2C:n/77->114,F'COUNT'[K:*]),D'*'[E1C:d/75.*/77]],"
				+ "D'FROM'[O'LEFT OUTER JOIN'(O'AS'(E2T:a/75->111,E1T:s/0.t1/75),Q(E2T:d/75->339;D''[E2C:k/77];BS1[D'SELECT'[E1C:id/77],D'FROM'[E3T:t3/75]]))"
				+ "?D'ON'[O'='(E1C:d/75.k/77,E1C:a/75.id/77)],E3T:t2/75],"
				+ "D'WHERE'[O'AND'(O'>'(E1C:a/75.x/77,K:1),P'IS NOT NULL'(E1C:b/75.z/77))],D'GROUP BY'[E1C:a/75.x/77],D'HAVING'[O'>'(F'COUNT'[K:*],K:2)]]",
				parse(0, 0, "SELECT a.x AS y, b.z, COUNT(*) n, d.* FROM s.t1 a LEFT OUTER JOIN (SELECT id FROM t3) d (k) ON d.k = a.id, t2 "
						+ "WHERE a.x > 1 AND b.z IS NOT NULL GROUP BY a.x HAVING COUNT(*) > 2"));
	}

	@Test
	void insertUpdateDeleteShapes()
	{
		// A UNION ALL is wrapped in its own S6 statement. An INSERT without a column list gets an
		// empty feature delimiter. VALUES becomes an S9 statement, and the UPDATE's "FROM u2 AS u"
		// becomes an alias operator.
		assertEquals("S2[D'INTO'[Q(E2T:tgt/75;D''[E2C:c1/77,E2C:c2/77];S6[O'UNION ALL'(S1[D'SELECT'[E1C:x/77,E1C:y/77],D'FROM'[E3T:src/75]],"
				+ "S1[D'SELECT'[D'*'[E1C:*/77]],D'FROM'[E3T:s2/75]])])]]\n"
				+ "S2[D'INTO'[Q(E2T:tgt/75;D''[];S9[D'VALUES'[K:1,K:a]])]]\n"
				+ "S3[D'UPDATE'[E2T:t/75],D'SET'[O'='(E2C:a/77->115,O'+'(E1C:b/77,K:1))],D'FROM'[O'AS'(E2T:u/75->111,E1T:u2/75)],D'WHERE'[O'='(E1C:u/75.d/77,K:2)]]\n"
				+ "S8[D'DELETE'[D'FROM'[E2T:t/75]],D'WHERE'[O'IN'(E1C:a/77,BS1[D'SELECT'[E1C:b/77],D'FROM'[E3T:u/75]])]]",
				parse(0, 1, "INSERT INTO tgt (c1, c2) SELECT x, y FROM src UNION ALL SELECT * FROM s2; INSERT INTO tgt VALUES (1, 'a');"
						+ "UPDATE t SET a = b + 1 FROM u2 AS u WHERE u.d = 2; DELETE FROM t WHERE a IN (SELECT b FROM u)"));
	}

	@Test
	void mergeBranchesNameTheTargetAndSource()
	{
		// The ON clause is the condition of the IF'MERGE' node, and "AND s.v > 0" becomes the
		// condition of the WHEN MATCHED branch. The INSERT branch lists the source s as a
		// from-table inside its VALUES statement.
		assertEquals("S18[D'INTO'[O'AS'(E2T:t/75->111,E1T:tgt/75)],D'USING'[O'AS'(E2T:s/75->111,E1T:src/75)],"
				+ "IF'MERGE'?D'ON'[O'='(E1C:t/75.id/77,E1C:s/75.id/77)][IF'WHEN MATCHED'?O'>'(E1C:s/75.v/77,K:0)[S3[D'UPDATE'[E1T:t/75],"
				+ "D'SET'[O'='(E2C:v/77->111,E1C:s/75.v/77)],D'FROM'[E3T:s/75]]],IF'WHEN NOT MATCHED'[S2[D'INTO'[Q(E1T:t/75;D''[E2C:id/77];"
				+ "S9[E3T:s/75,D'VALUES'[E1C:s/75.id/77]])]]]]]",
				parse(0, 2, "MERGE INTO tgt t USING src s ON t.id = s.id WHEN MATCHED AND s.v > 0 THEN UPDATE SET v = s.v "
						+ "WHEN NOT MATCHED THEN INSERT (id) VALUES (s.id);"));
	}

	@Test
	void createWithAndDropShapes()
	{
		// Table options, column types, constraints, ON COMMIT, WITH DATA, PRIMARY INDEX and
		// LOCKING leave nothing in the tree. CREATE and REPLACE give an empty delimiter before the
		// object kind.
		assertEquals("S5[D'CREATE'[],D'TABLE'[Q(E2T:nt/75;D''[E2C:a/77,E2C:b/77];-)]]\n"
				+ "S5[D'CREATE'[],D'TABLE'[Q(E2T:ct/75;D''[];BS1[D'SELECT'[E1C:k/77],D'FROM'[E3T:c/75],"
				+ "D'WITH'[Q(E2T:c/75->339;D''[E2C:k/77];BS1[D'SELECT'[E1C:a/77],D'FROM'[E3T:t/75]])]])]]\n"
				+ "S5[D'REPLACE'[],D'VIEW'[Q(E2T:v/75;D''[];S1[D'SELECT'[D'*'[E1C:*/77]],D'FROM'[E3T:nt/75]])]]\n"
				+ "S13[D'DROP'[],D'TABLE'[E2T:nt/75]]",
				parse(18, 4, "CREATE MULTISET VOLATILE TABLE nt, NO LOG (a INTEGER NOT NULL, b VARCHAR(10), PRIMARY KEY (a)) ON COMMIT PRESERVE ROWS;"
						+ "CREATE TABLE ct AS (WITH c (k) AS (SELECT a FROM t) SELECT k FROM c) WITH DATA PRIMARY INDEX (k);"
						+ "REPLACE VIEW v AS LOCKING ROW FOR ACCESS SELECT * FROM nt; DROP TABLE nt;"));
	}

	@Test
	void formulaExpressions()
	{
		// The leading "=" marks a formula, whose statement type is 0. ELSEIF nests a new IF inside
		// the ELSE, and the parenthesised IF carries the block flag. String constants print
		// without quotes.
		assertEquals("S0[O'+'(F'IIF'[O'BETWEEN'(E1C:a/77,O'AND'(K:1,K:2)),IF'CASE'?E1C:b/77[IF'WHEN'?K:1[D'THEN'[K:x]],D'ELSE'[K:y],D'END'[]],"
				+ "F'CAST'[E1C:c/77,K:VARCHAR(10)]],BIF'IF'?O'NOT'(-,P'IS NULL'(E1C:d/77))[D'THEN'[K:1],D'ELSE'[IF'IF'?O'<'(E1C:d/77,K:0)[D'THEN'[K:2],D'ELSE'[K:3]]]])]",
				parse(0, 0, "=IIF(a BETWEEN 1 AND 2, CASE b WHEN 1 THEN 'x' ELSE 'y' END, CAST(c AS VARCHAR(10))) "
						+ "+ (IF NOT d IS NULL THEN 1 ELSEIF d < 0 THEN 2 ELSE 3 END)"));
		// Postgres: x::type is a CAST whose type ends with its size
		assertEquals("S0[O'*'(F'CAST'[E1C:a/77,K:numeric(10,2)],K:2)]", parse(0, 5, "a::numeric(10, 2) * 2"));
		// Talend's Java: == is "=", c ? a : b an IF
		assertEquals("S0[IF'IF'?O'='(E1C:row1/75.a/77,K:NULL)[D'THEN'[K:x],D'ELSE'[F'StringHandling.UPCASE'[E1C:row1/75.b/77]]]]",
				parse(12, 7, "row1.a == null ? \"x\" : StringHandling.UPCASE(row1.b)"));
	}

	@Test
	void syntaxErrorsAreLocatedAndTheNextStatementIsParsed()
	{
		assertNull(parse(0, 0, "SELECT a,, b FROM t;\nSELECT c FROM u;\nSELECT d FROM v WHERE;"));
		// Both errors are listed, so the parser recovered after the first one and went on to find
		// the second. The context shows the tokens before the error with no spaces between them.
		assertEquals("(1,10,1,10) syntax error, unexpected ',' | SELECTa,,\n(3,22,3,22) syntax error, unexpected ';' | ;SELECTdFROMvWHERE;", errors());
		// without ';' the SQL Server and Teradata recovery stops at the next statement keyword
		assertNull(parse(0, 2, "SELECT a FROM WHERE x\nUPDATE t SET a = 1\nSELECT x + FROM y"));
		assertEquals("(1,15,1,19) syntax error, unexpected 'WHERE' | SELECTaFROMWHERE\n(3,12,3,15) syntax error, unexpected 'FROM' | a=1SELECTx+FROM", errors());
	}

	@Test
	void statementsOfOtherKindsAreSkippedWithoutError()
	{
		// BT, GRANT and ET give neither a statement nor an error, since the result is not null.
		assertEquals("S2[D'INTO'[Q(E2T:t/75;D''[];S1[D'SELECT'[E1C:a/77],D'FROM'[E3T:u/75]])]]",
				parse(0, 0, "BT;\nGRANT SELECT ON t TO u;\nINSERT INTO t SELECT a FROM u;\nET;"));
		// clauses that give no lineage are read over: PIVOT (the table stands for its result), OPTION, FOR XML
		assertEquals("S1[D'SELECT'[E1C:p/75.a/77,F'value'[BS1[D'SELECT'[E1C:x/77],D'FROM'[E3T:t/75]],K:.]],D'FROM'[O'AS'(E2T:p/75->111,E1T:src/75)]]",
				parse(0, 2, "SELECT p.a, (SELECT x FROM t FOR XML PATH(''), TYPE).value('.') FROM src s PIVOT (SUM(v) FOR c IN ([a])) AS p OPTION (MAXDOP 1)"));
		// a procedure's header is dropped, its body kept
		assertEquals("S7[S3[D'UPDATE'[E2T:v/75],D'SET'[O'='(E2C:b/77->104,K:1)]]]",
				parse(0, 0, "CREATE OR REPLACE PROCEDURE p (a INT) AS BEGIN UPDATE v SET b = 1; END;"));
	}

	@Test
	void teradataScriptWithoutSemicolonsAndCommands()
	{
		// Dot commands, DATABASE, COLLECT STATISTICS, BT and ET leave nothing. SEL and INS are
		// read as SELECT and INSERT, "a (DATE)" becomes a CAST, and SELECT INTO wraps the query
		// with a target whose destination type prints no letter.
		assertEquals("S1[D'SELECT'[E1C:a/77],D'FROM'[E3T:t1/75]]\n"
				+ "S2[D'INTO'[Q(E2T:t2/75;D''[];S1[D'SELECT'[O'='(E2C:d/77->114,F'CAST'[E1C:a/77,K:DATE]),O'-'(K:DATE,K:INTERVAL '1' DAY)],D'FROM'[E3T:t1/75]])]]\n"
				+ "S15[S1[D'SELECT'[E1C:a/77],D'FROM'[E3T:t/75]],D'INTO'[E2:v/0]]",
				parse(18, 4, ".LOGON tdp/user,pass;\nDATABASE stage;\nSEL a FROM t1\nCOLLECT STATISTICS ON t1 COLUMN (a);\nBT;\n"
						+ "INS INTO t2 SEL a (DATE) AS d, DATE - INTERVAL '1' DAY FROM t1\n.IF ERRORCODE <> 0 THEN .QUIT 8\nSELECT a INTO v FROM t;\nET;\n"));
	}

	@Test
	void sqlServerProceduralStatements()
	{
		// SET NOCOUNT ON and PRINT leave nothing. "SET @n = (subquery)" takes the same S15 form as
		// SELECT INTO. OPENXML gets a fixed list of features. OUTPUT INTO wraps the DELETE in an
		// S21 statement.
		assertEquals("S12[O'='(E2C:@n/77->104,K:0),E2C:@s/77]\n"
				+ "S15[BS1[D'SELECT'[F'COUNT'[K:*]],D'FROM'[E3T:t/75]],D'INTO'[E2:@n/0]]\n"
				+ "S19[IF'IF'?O'>'(E1C:@n/77,K:0)[D'THEN'[S7[S2[D'INTO'[Q(E2T:a/75;D''[E2C:x/77];S1[D'SELECT'[E1C:x/77],D'FROM'[E3T:t/75]])]]]],"
				+ "D'ELSE'[S3[D'UPDATE'[E2T:a/75],D'SET'[O'='(E2C:x/77->104,K:0)]]]]]\n"
				+ "S1[D'SELECT'[O'='(E2C:@s/77->111,E1C:name/77)],D'FROM'[E3T:u/75]]\n"
				+ "S5[D'CREATE'[],D'TABLE'[Q(E2T:#tmp/75;D''[];S1[D'SELECT'[E1C:x/77],D'FROM'[Q(E2T:e/75->339;D''[E2C:id/77,"
				+ "E2C:parentid/77,E2C:localname/77,E2C:prefix/77,E2C:namespaceuri/77,E2C:datatype/77,E2C:prev/77,E2C:text/77];S20[F'OPENXML'[E1C:@h/77,K:/r]])]])]]\n"
				+ "S11[F'dbo.p'[E1C:@n/77,K:x]]\n"
				+ "S21[S8[D'DELETE'[D'FROM'[E2T:a/75]],D'WHERE'[O'='(E1C:x/77,K:1)]],D'OUTPUT'[E1C:deleted/75.x/77],D'INTO'[Q(E2T:l/75;D''[];-)]]",
				parse(0, 2, "DECLARE @n INT = 0, @s VARCHAR(20)\nSET NOCOUNT ON\nSET @n = (SELECT COUNT(*) FROM t)\n"
						+ "IF @n > 0\nBEGIN\n INSERT INTO a (x) SELECT x FROM t\n PRINT 'done'\nEND\nELSE\n UPDATE a SET x = 0\n"
						+ "SELECT @s = name FROM u\nSELECT x INTO #tmp FROM OPENXML(@h, '/r') e\nEXEC dbo.p @n, 'x'\nDELETE FROM a OUTPUT deleted.x INTO l WHERE x = 1\nGO"));
	}

	@Test
	void forUpdateEndsItsSelect()
	{
		// FOR UPDATE adds nothing to the SELECT, and the UPDATE on the next line starts a new
		// statement without a ';'.
		assertEquals("S1[D'SELECT'[E1C:a/77],D'FROM'[E3T:t/75]]\nS3[D'UPDATE'[E2T:t/75],D'SET'[O'='(E2C:a/77->104,K:1)]]",
				parse(0, 2, "SELECT a FROM t FOR UPDATE\nUPDATE t SET a = 1"));
	}

	@Test
	void sqlServerEndFollowedByIf()
	{
		// The BEGIN block becomes S7, and the IF that follows END starts a statement of its own.
		assertEquals("S7[S3[D'UPDATE'[E2T:t/75],D'SET'[O'='(E2C:x/77->104,K:1)]]]\n"
				+ "S19[IF'IF'?O'>'(E1C:@b/77,K:0)[D'THEN'[S3[D'UPDATE'[E2T:t/75],D'SET'[O'='(E2C:y/77->104,K:2)]]]]]",
				parse(0, 2, "BEGIN\n UPDATE t SET x = 1\nEND\nIF @b > 0\n UPDATE t SET y = 2"));
	}

	@Test
	void insertAfterWithKeepsItsOutputClause()
	{
		// The leading WITH attaches to the inner SELECT and not to the INSERT, and OUTPUT INTO
		// wraps the whole INSERT.
		assertEquals("S21[S2[D'INTO'[Q(E2T:x/75;D''[E2C:a/77];S1[D'SELECT'[E1C:a/77],D'FROM'[E3T:c/75],"
				+ "D'WITH'[Q(E2T:c/75->339;D''[];BS1[D'SELECT'[E1C:a/77],D'FROM'[E3T:t/75]])]])]],D'OUTPUT'[E1C:inserted/75.a/77],D'INTO'[Q(E2T:l/75;D''[];-)]]",
				parse(0, 2, "WITH c AS (SELECT a FROM t) INSERT INTO x (a) OUTPUT inserted.a INTO l SELECT a FROM c"));
	}
}
