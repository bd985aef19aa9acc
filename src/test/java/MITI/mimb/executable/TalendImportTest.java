/*
 * Runs the Talend import bridge end to end on a sample project under src/test/resources, exporting
 * a multi-model directory and reading jobs back out of it. A run goes either through command-line
 * flags or through a RunMimbRequest built by importProject and parameter, and run stores the
 * printed output in log. A MIRMixManager opened on out loads the directory structure, and job
 * finds a job's content by folder and name and loads its DI model.
 */
package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRWriterTransformation;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

/** The Talend import from the start: a project directory to a multi-model directory. */
class TalendImportTest {
	/**
	 * Resolved against the working directory and made absolute once, for both the command line and
	 * the requests.
	 */
	private static final String PROJECT = new File("src/test/resources/MITI/bridges/Talend/project").getAbsolutePath();

	@TempDir
	Path work;

	private File home;
	/**
	 * Export directory; it does not exist until an export writes it, which the last test relies
	 * on.
	 */
	private File out;
	private String log;

	@BeforeEach
	void setUp() {
		home = work.resolve("home").toFile();
		new File(home, "data").mkdirs();
		out = work.resolve("out").toFile();
	}

	private MIMBReturnCode run(String... args) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		MIMBReturnCode code = MimbExecutable.run(args, home, new PrintStream(bytes));
		log = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		return code;
	}

	/** Imports the directory with the parameters and exports the multi-model to out, as a request, whose answer holds the log. */
	private MIMBReturnCode importProject(String directory, String... parameters) {
		String request = "<RunMimbRequest><Import bridgeIdentifier=\"Talend\">" + parameter("Directory", directory);
		// parameters come in name, value pairs: index i is a name and i + 1 is its value.
		for (int i = 0; i < parameters.length; i += 2)
			request += parameter(parameters[i], parameters[i + 1]);
		return run("-r", request + "</Import><Export bridgeIdentifier=\"MetaIntegrationMultiModelXml\">" + parameter("Directory", out.toString())
				+ "</Export></RunMimbRequest>");
	}

	private static String parameter(String name, String value) {
		return "<BridgeParameter bridgeParameterIdentifier=\"" + name + "\">" + value + "</BridgeParameter>";
	}

	/**
	 * Names gathered into a set, so the assertions ignore order and repeats.
	 */
	private static Set<String> names(Collection<? extends MIRElement> elements) {
		return elements.stream().map(MIRElement::getName).collect(Collectors.toSet());
	}

	/** The DI model of a job, read back from the written multi-model. */
	private MIRDiModel job(MIRMixManager manager, MIRDirectoryStructureModel structure, String folder, String name) throws Exception {
		// A null folder means the job sits at the root of the structure.
		MIRContent content = (MIRContent) (folder == null ? structure.getFolderContent(name)
				: ((MIRFolder) structure.getFolderContent(folder)).getFolderContent(name));
		return (MIRDiModel) manager.loadModel(content);
	}

	@Test
	void aProjectBecomesOneDiModelPerJobWithItsStoresInTheChosenContext() throws Exception {
		// The command line sets Context=Prod, so connection fields take the Prod values, as in the
		// MYSQL store on db.prod port 3307.
		assertEquals(MIMBReturnCode.SUCCESS, run("-i", "Talend", "-o", "Directory=" + PROJECT, "-o", "Context=Prod", "-e", "MetaIntegrationMultiModelXml", "-p", "Directory=" + out), log);
		MIRMixManager manager = new MIRMixManager(MIRLogger.getNullLogger(), out);
		MIRDirectoryStructureModel structure = manager.loadDirectoryStructure();
		// one store per connection: the repository item's name, or the fields with the context's values
		assertEquals(Set.of("SalesDb", "MYSQL db.prod 3307 sales etl", "FILE \\data\\in", "MYSQL dwh 3306 dw etl"),
				names(structure.getConnectionStoreContents()));

		// readers, writer and stored procedure on their connections, linked along the rows
		MIRDiModel load = job(manager, structure, "sales", "LoadCustomers");
		assertEquals("SalesDb", ((MIRReaderTransformation) load.getTransformation("tMysqlInput_1")).getConnectionName());
		MIRWriterTransformation writer = (MIRWriterTransformation) load.getTransformation("tMysqlOutput_1");
		assertEquals("MYSQL db.prod 3307 sales etl", writer.getConnectionName());
		assertEquals(writer.getConnectionName(), ((MIRGenericConnectedTransformation) load.getTransformation("tMysqlSP_1")).getConnectionName());
		// The three rows become classifier maps; out1 joins the map's output dataset to the
		// writer's input, and assertSame checks both ends by identity.
		assertEquals(Set.of("row1", "row2", "out1"), names(load.getClassifierMaps()));
		MIRClassifierMap out1 = load.getClassifierMap("out1");
		assertSame(writer.getInputTransformationDataSet(), out1.getDestinationClassifier());
		assertSame(load.getTransformation("tMap_1").getOutputTransformationDataSet("out1"), out1.getSourceClassifiers().first());
		// a component no converter knows, and a deactivated one, are generic transformations
		assertTrue(load.getTransformation("score of tCustomScore_1") instanceof MIRGenericTransformation);
		assertTrue(load.getTransformation("tLogRow_1") instanceof MIRGenericTransformation);

		// the ELT components are one SQL query, the map's query with its join, filter, ORDER BY and GROUP BY inside
		MIRDiModel elt = job(manager, structure, null, "EltSales");
		// The output component holds the query, and the map's query is its first sub-query, whose
		// sales_summary table carries JOIN and Filter as features next to the columns.
		MIRSqlQuery query = (MIRSqlQuery) elt.getTransformation("tELTMysqlOutput_1");
		MIRSqlQuery map = query.getSubSqlQueries().first();
		assertEquals(Set.of("c", "o"), names(map.getInputTransformationDataSets()));
		MIRQueryTable summary = (MIRQueryTable) map.getOutputTransformationDataSet("sales_summary");
		assertEquals(Set.of("name", "total", "JOIN", "Filter"), names(summary.getFeatures()));
		assertEquals(1, summary.getQuerySort().getQuerySortItemCount());
		assertEquals(1, summary.getQueryGroupBy().getQueryColumnCount());
		assertEquals("sales_summary", query.getOutputTransformationDataSets().first().getPhysicalName());
	}

	@Test
	void theDefaultContextServesWithoutTheOptionAndAFailingExpressionKeepsItsText() throws Exception {
		// Without Context the import still succeeds, with MBI_TALEND_W0003 and "is not defined" in
		// the log, and the store name uses localhost and port 3306.
		assertEquals(MIMBReturnCode.SUCCESS, importProject(PROJECT), log);
		assertTrue(log.contains("MBI_TALEND_W0003") && log.contains("is not defined"), log);
		MIRMixManager manager = new MIRMixManager(MIRLogger.getNullLogger(), out);
		MIRDirectoryStructureModel structure = manager.loadDirectoryStructure();
		assertTrue(names(structure.getConnectionStoreContents()).contains("MYSQL localhost 3306 sales etl"));
		MIRDiModel load = job(manager, structure, "sales", "LoadCustomers");
		// The reader's query expression is kept as its Java string text, the quotes and the +
		// region + included.
		assertEquals("\"SELECT id, name, country_code FROM customers WHERE region = '\" + region + \"'\"",
				load.getTransformation("tMysqlInput_1").getClassifierMaps().first().getOperation());
	}

	@Test
	void aDirectoryThatIsNoProjectFailsTheImportAndTheTest() {
		// The temp directory itself holds no Talend project.
		String none = work.toString();
		assertEquals(MIMBReturnCode.ERROR_IMPORT, importProject(none));
		assertTrue(log.contains("is not a project directory"), log);
		String test = "<TestMimbRequest bridgeIdentifier=\"Talend\" direction=\"import\">";
		// A test request on that directory returns ERROR_TEST with MBI_TALEND_E0006 in the log,
		// while the same request on the project succeeds.
		assertEquals(MIMBReturnCode.ERROR_TEST, run("-r", test + parameter("Directory", none) + "</TestMimbRequest>"));
		assertTrue(log.contains("MBI_TALEND_E0006"), log);
		assertEquals(MIMBReturnCode.SUCCESS, run("-r", test + parameter("Directory", PROJECT) + "</TestMimbRequest>"));
		// Neither the failed import nor the test requests created the export directory.
		assertFalse(out.exists());
	}
}
