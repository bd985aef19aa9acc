/*
 * Runs SQL scripts for the TERADATA system type through the SQL script import's parser and checks
 * the lineage it records. For each feature map that lineage is the destination column, its source
 * columns, its control columns and the operation text. Each lineage call builds a fresh model and
 * returns the maps as sorted strings; columns then shows which tables and columns the parse put in
 * the schema. Tables created in a script bring their declared columns, while other tables get
 * columns only as the script uses them.
 */
package MITI.expression.analyzer.decoration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import MITI.bridges.sqlscript.Import.MIRSqlScriptImport;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;

/**
 * The decoration rules the SQL script import rests on, run through the bridge's script parser on a
 * Teradata script: how names are qualified, how a star expands, how variables carry values, and
 * how data and conditions become sources and control features.
 */
class DecorationTest {
	/**
	 * Set by each lineage call and read by columns afterwards, so columns sees only the model of
	 * the last script parsed.
	 */
	private MIRConnectionPackage schema;

	/** The lineage of a script: "table.column <- table.column, ... | control ... [operation]", per map and feature map. */
	private List<String> lineage(String script) throws Exception {
		// Builds the smallest model the parser is run on here: a TERADATA store connection with
		// one schema package, and a design class whose single operation holds the script as its
		// semantics.
		MIRStoreModel model = new MIRStoreModel();
		MIRStoreConnection connection = new MIRStoreConnection();
		connection.setSystemType("TERADATA");
		model.addStoreConnection(connection);
		schema = new MIRConnectionPackage();
		connection.addConnectionPackage(schema);
		MIRDesignPackage design = new MIRDesignPackage();
		model.addDesignPackage(design);
		MIRClass file = new MIRClass();
		design.addNamespaceElement(file);
		MIROperation operation = new MIROperation();
		operation.setSemantics(script);
		file.addOperation(operation);
		// 18 and 4 are the same tool and language codes MIRFlexLexerTest uses for its SQL script
		// cases.
		MIRSqlScriptImport.ScriptParser.processScripts(model, schema, 18, 4);
		List<String> lines = new ArrayList<String>();
		for (MIRClassifierMap cm : operation.getClassifierMaps())
			for (MIRFeatureMap fm : cm.getFeatureMaps()) {
				// Example: a map into t.a from o.amount, with control o.status and operation
				// SUM(amount), reads "t.a <- o.amount | control o.status [SUM(amount)]".
				StringBuilder line = new StringBuilder(name(fm.getDestinationFeature()) + " <-");
				for (String source : names(fm.getSourceFeatures()))
					line.append(' ').append(source);
				if (fm.getControlFeatureCount() > 0)
					line.append(" | control ").append(String.join(" ", names(fm.getControlFeatures())));
				if (!fm.getOperation().isEmpty())
					line.append(" [").append(fm.getOperation()).append(']');
				lines.add(line.toString());
			}
		// Sorting keeps the assertions independent of the order the parser created the maps in.
		lines.sort(null);
		return lines;
	}

	private static String name(MIRFeature feature) {
		return feature.getClassifier().getName() + "." + feature.getName();
	}

	/**
	 * The TreeSet sorts the names and drops duplicates, so a column used twice appears once.
	 */
	private static TreeSet<String> names(Iterable<MIRFeature> features) {
		TreeSet<String> names = new TreeSet<String>();
		for (MIRFeature feature : features)
			names.add(name(feature));
		return names;
	}

	/**
	 * Scans every package of the connection, not just schema, because scripts name tables in other
	 * schemas such as s and d; if several hold the table the last one wins, and the table prefix
	 * is stripped from each column name.
	 */
	private String columns(String table) {
		MIRClassifier classifier = null;
		for (MIRConnectionPackage p : schema.getStoreConnection().getConnectionPackages())
			if (p.getNamespaceElement(table) != null)
				classifier = (MIRClassifier) p.getNamespaceElement(table);
		return classifier == null ? null : String.join(" ", names(classifier.getFeatures())).replace(table + ".", "");
	}

	@Test
	void namesAreQualifiedByAliasCommonTableDerivedTableAndTheTableThatHasTheColumn() throws Exception {
		// amount has no alias; t2 was created with that column, so it resolves to t2 (alias y)
		// rather than t1.
		assertEquals(List.of("t.a <- t1.id", "t.b <- t2.id", "t.c <- t2.amount"), lineage(
				"CREATE TABLE s.t2 (id INTEGER, amount INTEGER);\n"
				+ "INSERT INTO d.t (a, b, c) SELECT x.id, y.id, amount FROM s.t1 x JOIN s.t2 y ON x.id = y.id;"));
		assertEquals("id", columns("t1"), "amount is found in t2, not added to t1");

		// The common table orders exposes amount from returns as v, so the lineage passes through
		// it to returns.amount.
		assertEquals(List.of("t.a <- returns.amount"), lineage(
				"INSERT INTO d.t (a) WITH orders (v) AS (SELECT amount FROM s.returns) SELECT v FROM orders;"));
		assertNull(columns("orders"), "the common table hides a table of that name");

		// Through derived table q, total resolves to SUM(amount) over o and brings that operation
		// text; cust passes through unchanged and has none.
		assertEquals(List.of("t.a <- o.amount [SUM(amount)]", "t.b <- o.cust"), lineage(
				"INSERT INTO d.t (a, b) SELECT q.total, q.cust FROM (SELECT cust, SUM(amount) AS total FROM s.o GROUP BY cust) q;"));
	}

	@Test
	void aStarExpandsToTheColumnsOfItsTablesOrOfTheOneItNames() throws Exception {
		assertEquals(List.of("t.a <- u.a", "t.b <- u.b"), lineage(
				"CREATE TABLE s.u (a INTEGER, b INTEGER);\nINSERT INTO d.t SELECT * FROM s.u;"));
		// u.* expands to u's columns a and b only, and v adds just the c it names; with no column
		// list, t's columns take the names of the selected items, as n shows in the next case.
		assertEquals(List.of("t.a <- u.a", "t.b <- u.b", "t.c <- v.c"), lineage(
				"CREATE TABLE s.u (a INTEGER, b INTEGER);\nCREATE TABLE s.v (c INTEGER, d INTEGER);\n"
				+ "INSERT INTO d.t SELECT u.*, v.c FROM s.u u, s.v v;"));
		assertEquals(List.of("t.a <- u.a", "t.n <- u.b [b + 1]"), lineage(
				"CREATE TABLE s.u (a INTEGER, b INTEGER);\nINSERT INTO d.t SELECT * FROM (SELECT a, b + 1 AS n FROM s.u) q;"));
	}

	@Test
	void aVariableCarriesTheValueItWasSelectedInto() throws Exception {
		// top_amount receives MAX(amount), so selecting it later gives t.best the lineage of that
		// expression, operation text included.
		assertEquals(List.of("t.best <- o.amount [MAX(amount)]", "t.id <- o.id"), lineage(
				"CREATE TABLE s.o (id INTEGER, amount INTEGER);\n"
				+ "SELECT MAX(amount) INTO top_amount FROM s.o;\n"
				+ "INSERT INTO d.t (id, best) SELECT id, top_amount FROM s.o;"));
		assertEquals("amount id", columns("o"), "the variable is no column");
	}

	@Test
	void conditionsGiveControlFeaturesAndDataGivesSources() throws Exception {
		// In the CASE, status only decides the branch, so it is control, while amount and cust
		// feed the value; NULLIF only compares its second argument, so there cust is control.
		assertEquals(List.of("t.a <- o.amount o.cust | control o.status [CASE WHEN status = 'A' THEN amount ELSE COALESCE(cust, 0) END]",
				"t.b <- o.amount | control o.cust [NULLIF(amount, cust)]"), lineage(
				"INSERT INTO d.t (a, b) SELECT CASE WHEN status = 'A' THEN amount ELSE COALESCE(cust, 0) END, NULLIF(amount, cust) FROM s.o;"));
		// TRIM and EXTRACT: a column argument is data, their keywords are not
		assertEquals(List.of("t.a <- o.n [TRIM(n)]", "t.b <- o.m [TRIM(LEADING, '0', m)]", "t.c <- o.dt [EXTRACT(YEAR, dt)]"), lineage(
				"INSERT INTO d.t (a, b, c) SELECT TRIM(n), TRIM(LEADING '0' FROM m), EXTRACT(YEAR FROM dt) FROM s.o;"));
	}

	@Test
	void anInsertWithoutColumnsFillsTheColumnsOfTheTableInOrder() throws Exception {
		// The VALUES insert holds only constants and adds no line; the first insert fills t's
		// declared columns a and b in order.
		assertEquals(List.of("t.a <- u.x", "t.b <- u.y [y + 1]"), lineage(
				"CREATE TABLE s.t (a INTEGER, b INTEGER);\nINSERT INTO s.t SELECT x, y + 1 FROM s.u;\nINSERT INTO s.t VALUES (1, 2);"));
		assertEquals("a b", columns("t"));
	}

	@Test
	void aColumnReachedThroughAConditionAndThenAsDataIsASource() throws Exception {
		// n and v pass through q; v is reached both as NULLIF's compared argument and as data, and
		// the data use wins, so amount is a source, and the operation is rewritten in o's columns.
		assertEquals(List.of("t.a <- o.amount o.n [NULLIF(n, amount) + amount]"), lineage(
				"INSERT INTO d.t (a) SELECT NULLIF(n, v) + v FROM (SELECT amount AS v, n FROM s.o) q;"));
	}
}
