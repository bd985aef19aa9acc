/*
 * Runs the SqlScript import bridge from the command line over script directories written into a
 * temp directory, then reads the exported model back and flattens it into sorted strings to
 * compare. run builds the -i, -o, -e and -t arguments with Teradata as the language, and it
 * gathers the global logger's events into out while the run lasts. script writes each file in a
 * chosen charset, creating its directories; model reads out.xml back. tables and lineage turn the
 * store connections and design packages into sorted text lines, so the assertions don't depend on
 * iteration order.
 */
package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

/** The SQL script import run from the start, on script directories made for each run. */
class SqlScriptImportTest {
	@TempDir
	Path work;

	private String out;

	/**
	 * Each extra option gets its own -o flag, such as Miscellaneous=s=...;e=ISO-8859-1.
	 */
	private MIMBReturnCode run(String directory, String... more) {
		List<String> args = new ArrayList<String>(List.of("-i", "SqlScript", "-o", "Script directory=" + work.resolve(directory), "-o", "Language=Teradata",
				"-e", "MetaIntegrationMultiModelXml", "-t", work.resolve("out.xml").toString()));
		for (String option : more)
			args.addAll(List.of("-o", option));
		MIRLogger log = MIRLogger.getLogger(MIRLogger.GLOBAL_LOGGER);
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		// The handler is attached only for this run and removed in finally, so events from one
		// test don't leak into the next, and out is set even when the run throws.
		log.addHandler(events);
		try {
			// Printed output goes to a stream nobody reads; the assertions look at the log events
			// instead.
			return MimbExecutable.run(args.toArray(new String[0]), work.resolve("home").toFile(), new PrintStream(new ByteArrayOutputStream()));
		} finally {
			log.removeHandler(events);
			StringBuilder text = new StringBuilder();
			for (LogEvent event : events.getEvents())
				text.append(event.getText()).append('\n');
			out = text.toString();
		}
	}

	private void script(String path, String text) throws Exception {
		script(path, text, StandardCharsets.UTF_8);
	}

	/**
	 * Creates missing parent directories, so nested paths such as scripts/daily/update.sql can be
	 * written.
	 */
	private void script(String path, String text, Charset charset) throws Exception {
		Path file = work.resolve(path);
		Files.createDirectories(file.getParent());
		Files.write(file, text.getBytes(charset));
	}

	/**
	 * Reads the file the last run exported; each test has its own work directory.
	 */
	private MIRStoreModel model() throws Exception {
		return (MIRStoreModel) new MIRMixManager(MIRLogger.getNullLogger()).readFile(work.resolve("out.xml").toFile());
	}

	/** "schema.table(columns)" for every table, sorted. */
	private static List<String> tables(MIRStoreModel model) {
		List<String> tables = new ArrayList<String>();
		for (MIRStoreConnection connection : model.getStoreConnections())
			for (MIRConnectionPackage schema : connection.getConnectionPackages())
				for (MIRNamespaceElement table : schema.getNamespaceElements()) {
					// A TreeSet sorts each table's columns, for example
					// stage.customer(city,id,name).
					TreeSet<String> columns = new TreeSet<String>();
					for (MIRFeature column : ((MIRClass) table).getFeatures())
						columns.add(column.getName());
					tables.add(schema.getName() + "." + table.getName() + "(" + String.join(",", columns) + ")");
				}
		tables.sort(null);
		return tables;
	}

	/** "package/file: table.column <- table.column ... [operation]" for every feature map, sorted. */
	private static List<String> lineage(MIRStoreModel model) {
		// Walks design package, file class, operation, classifier map and feature map in turn;
		// sources are sorted, and the operation text is added in brackets only when it is not
		// empty.
		List<String> lines = new ArrayList<String>();
		for (MIRDesignPackage design : model.getDesignPackages())
			for (MIRNamespaceElement file : design.getNamespaceElements())
				for (MIROperation operation : ((MIRClass) file).getOperations())
					for (MIRClassifierMap cm : operation.getClassifierMaps())
						for (MIRFeatureMap fm : cm.getFeatureMaps()) {
							StringBuilder line = new StringBuilder(design.getName() + "/" + file.getName() + ": " + name(fm.getDestinationFeature()) + " <-");
							TreeSet<String> sources = new TreeSet<String>();
							for (MIRFeature source : fm.getSourceFeatures())
								sources.add(name(source));
							line.append(' ').append(String.join(" ", sources));
							if (!fm.getOperation().isEmpty())
								line.append(" [").append(fm.getOperation()).append(']');
							lines.add(line.toString());
						}
		lines.sort(null);
		return lines;
	}

	/**
	 * Names a feature by its classifier's name alone, without the schema, for example customer.id.
	 */
	private static String name(MIRFeature feature) {
		return feature.getClassifier().getName() + "." + feature.getName();
	}

	@Test
	void importsADirectoryOfScriptsIntoTablesAndTheirLineage() throws Exception {
		// load.sql creates stage.customer and inserts into dw.customer_dim; the two scripts in
		// daily add UPDATE, MERGE, CREATE TABLE AS and CREATE VIEW statements.
		script("scripts/load.sql", "CREATE TABLE stage.customer (id INTEGER, name VARCHAR(50), city VARCHAR(30));\n"
				+ "INSERT INTO dw.customer_dim (cust_id, cust_name)\nSELECT c.id, UPPER(c.name) FROM stage.customer c WHERE c.city = 'Paris';\n");
		script("scripts/daily/update.sql", "UPDATE dw.customer_dim FROM stage.customer s SET cust_name = s.name WHERE customer_dim.cust_id = s.id;\n"
				+ "MERGE INTO dw.customer_copy t USING stage.customer s ON t.id = s.id\n"
				+ "WHEN MATCHED THEN UPDATE SET name = s.name WHEN NOT MATCHED THEN INSERT (id, name) VALUES (s.id, TRIM(s.name));\n");
		script("scripts/daily/views.sql", "CREATE TABLE dw.paris AS (SELECT id, name FROM stage.customer WHERE city = 'Paris') WITH DATA;\n"
				+ "CREATE VIEW dw.v_customer (key, label) AS SELECT id, name || ' ' || city FROM stage.customer;\n");
		assertEquals(MIMBReturnCode.SUCCESS, run("scripts"), out);
		// The object report in the log must count six classifier maps.
		assertTrue(out.contains("ClassifierMap: 6"), out);

		MIRStoreModel model = model();
		// Each script becomes a class in a design package named by the script's path, and its
		// first operation is named after the file; File.separator is replaced below so the check
		// also holds on Windows.
		List<String> files = new ArrayList<String>();
		for (MIRDesignPackage design : model.getDesignPackages())
			for (MIRNamespaceElement file : design.getNamespaceElements())
				files.add(design.getName() + "/" + file.getName() + ":" + ((MIRClass) file).getOperations().first().getName());
		files.sort(null);
		assertEquals(List.of("scripts/daily/update.sql:update.sql", "scripts/daily/views.sql:views.sql", "scripts/load.sql:load.sql"),
				files.stream().map(f -> f.replace(File.separator, "/")).toList());
		// Tables that only appear as targets, such as dw.customer_dim, get just the columns the
		// statements use.
		assertEquals(List.of("dw.customer_copy(id,name)", "dw.customer_dim(cust_id,cust_name)", "dw.paris(id,name)",
				"dw.v_customer(key,label)", "stage.customer(city,id,name)"), tables(model));
		// Plain column copies carry no operation and expressions keep their text; the MERGE column
		// fed by both branches lists both expressions, separated by a semicolon.
		assertEquals(List.of(
				"scripts/daily/update.sql: customer_copy.id <- customer.id",
				"scripts/daily/update.sql: customer_copy.name <- customer.name [s.name;TRIM(s.name)]",
				"scripts/daily/update.sql: customer_dim.cust_name <- customer.name",
				"scripts/daily/views.sql: paris.id <- customer.id",
				"scripts/daily/views.sql: paris.name <- customer.name",
				"scripts/daily/views.sql: v_customer.key <- customer.id",
				"scripts/daily/views.sql: v_customer.label <- customer.city customer.name [name || ' ' || city]",
				"scripts/load.sql: customer_dim.cust_id <- customer.id",
				"scripts/load.sql: customer_dim.cust_name <- customer.name [UPPER(c.name)]"),
				lineage(model).stream().map(l -> l.replace(File.separator, "/")).toList());
	}

	@Test
	void subQueriesCommonTablesUnionsCasesFunctionsAliasesAndStarsResolveToTheirSourceColumns() throws Exception {
		// Lineage has to pass through the WITH clause, the derived table q, the CASE and the star
		// of the UNION ALL branch to reach columns of s.orders and s.old_facts.
		script("scripts/all.sql", "CREATE TABLE s.orders (id INTEGER, cust INTEGER, amount DECIMAL(10,2), status CHAR(1));\n"
				+ "CREATE TABLE s.old_facts (id INTEGER, cust INTEGER, total DECIMAL(10,2), kind CHAR(2));\n"
				+ "INSERT INTO d.facts (id, cust, total, kind)\n"
				+ "WITH big (oid, c, a) AS (SELECT id, cust, amount FROM s.orders WHERE amount > 100)\n"
				+ "SELECT b.oid, q.cust, q.total, CASE WHEN b.a > 1000 THEN 'XL' ELSE o.status END AS kind\n"
				+ "FROM big b JOIN (SELECT cust, SUM(amount) AS total FROM s.orders GROUP BY cust) q ON b.c = q.cust\n"
				+ "JOIN s.orders o ON o.id = b.oid\n"
				+ "UNION ALL SELECT * FROM s.old_facts;\n");
		assertEquals(MIMBReturnCode.SUCCESS, run("scripts"), out);
		// Each target column lists both union branches as sources, and the renamed oid and c still
		// lead to orders.id and orders.cust.
		assertEquals(List.of(
				"scripts/all.sql: facts.cust <- old_facts.cust orders.cust",
				"scripts/all.sql: facts.id <- old_facts.id orders.id",
				"scripts/all.sql: facts.kind <- old_facts.kind orders.status [CASE WHEN amount > 1000 THEN 'XL' ELSE o.status END; kind]",
				"scripts/all.sql: facts.total <- old_facts.total orders.amount [SUM(amount); total]"),
				lineage(model()));
	}

	@Test
	void theParametersAndTheEncodingOfTheMiscellaneousOptionApplyBeforeParsing() throws Exception {
		// Both ${SRC} and TGT entries resolve ${...} in the script; the script itself is written
		// in ISO-8859-1 with a non-ASCII column name.
		script("params.txt", "${SRC}: stage\nTGT: dw\n");
		script("scripts/load.sql", "INSERT INTO ${TGT}.client (nom) SELECT pr\u00e9nom FROM ${SRC}.personne;", StandardCharsets.ISO_8859_1);
		assertEquals(MIMBReturnCode.SUCCESS, run("scripts", "Miscellaneous=s=" + work.resolve("params.txt") + ";e=ISO-8859-1"), out);
		assertEquals(List.of("scripts/load.sql: client.nom <- personne.pr\u00e9nom"), lineage(model()));
		assertEquals(List.of("dw.client(nom)", "stage.personne(pr\u00e9nom)"), tables(model()));
	}

	@Test
	void aScriptWithASyntaxErrorIsReportedWhereItFailsAndTheOthersStillImport() throws Exception {
		// bad.sql has a valid insert followed by a line that cannot be parsed.
		script("scripts/bad.sql", "INSERT INTO d.a (x) SELECT y FROM s.b;\nSELECT FROM WHERE;\n");
		script("scripts/good.sql", "INSERT INTO d.c (x) SELECT y FROM s.d;\n");
		// The global level is raised to DEBUG for the run and restored in finally, so the parse
		// position and the nearby text reach the log.
		int level = MIRLogger.getGlobalLevel();
		MIRLogger.setGlobalLevel(MessageLiteral.DEBUG);
		try {
			assertEquals(MIMBReturnCode.SUCCESS, run("scripts"), out);
		} finally {
			MIRLogger.setGlobalLevel(level);
		}
		assertTrue(out.contains("Cannot parse the expression of ") && out.contains("bad.sql"), out);
		assertTrue(out.contains("unexpected 'FROM'") && out.contains("at (2,8,2,11)") && out.matches("(?s).*near \"[^\"]*SELECT\\s*FROM\".*"), out);
		// Only good.sql yields lineage; the valid insert on the first line of bad.sql appears
		// nowhere.
		assertEquals(List.of("scripts/good.sql: c.x <- d.y"), lineage(model()));
	}

	@Test
	void aMissingScriptDirectoryFailsTheImport() {
		// A directory that was never written returns ERROR_IMPORT, and the log names it.
		assertEquals(MIMBReturnCode.ERROR_IMPORT, run("none"));
		assertTrue(out.contains("none does not exist"), out);
	}
}
