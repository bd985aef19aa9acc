/*
 * Runs MimbExecutable.run in-process with a fresh home directory and a captured output stream,
 * then checks return codes, printed text and the files written. Before each test, setUp writes a
 * small store model with MIRMixManager, so every test has a real input file. run keeps the printed
 * text in out for the assertions that follow, and each call overwrites it. Conversions are asked
 * for either with command-line options or with XML requests passed after -r.
 */
package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

/** Converting a model from the start, and the bridge requests around a conversion. */
class ConversionTest {
	/**
	 * Used as both the import and the export bridge, so output can be compared byte for byte with
	 * input.
	 */
	private static final String MIX = "MetaIntegrationMultiModelXml";

	/**
	 * JUnit gives each test a new directory, which keeps runs apart.
	 */
	@TempDir
	Path work;

	private File home;
	private File model;
	private String out;

	private MIMBReturnCode run(String... args) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// home is the program's home directory, and everything it prints goes into bytes.
		MIMBReturnCode code = MimbExecutable.run(args, home, new PrintStream(bytes));
		out = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		return code;
	}

	/**
	 * One schema with one table and one column. The table's description is the textual information
	 * that the removal option should drop.
	 */
	private static MIRStoreModel sales() {
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		MIRDataPackage schema = new MIRDataPackage();
		schema.setName("dbo");
		model.addDataPackage(schema);
		MIRClass table = new MIRClass();
		table.setName("Customer");
		table.setDescription("who buys");
		schema.addNamespaceElement(table);
		MIRAttribute column = new MIRAttribute();
		column.setName("Id");
		table.addFeature(column);
		return model;
	}

	@BeforeEach
	void setUp() throws Exception {
		home = work.resolve("home").toFile();
		// The home and its data directory exist before any run.
		new File(home, "data").mkdirs();
		model = work.resolve("model.xml").toFile();
		new MIRMixManager(MIRLogger.getNullLogger()).writeFile(model, sales());
	}

	@Test
	void convertsAModelFileAndAMultiModelDirectory() throws Exception {
		File target = work.resolve("out.xml").toFile();
		assertEquals(MIMBReturnCode.SUCCESS, run("-i", MIX, "-f", model.getPath(), "-e", MIX, "-t", target.getPath()));
		// Importing and exporting with the same bridge reproduces the file exactly.
		assertArrayEquals(Files.readAllBytes(model.toPath()), Files.readAllBytes(target.toPath()));
		// Running the same conversion again with this option must drop the description from the
		// output.
		assertEquals(MIMBReturnCode.SUCCESS, run("-i", MIX, "-f", model.getPath(), "-e", MIX, "-t", target.getPath(), "-p", "Remove textual information=True"));
		assertFalse(Files.readString(target.toPath()).contains("who buys"));

		// The repository is built as a folder holding store content with one model. The structure
		// is saved before the model.
		File repository = work.resolve("repository").toFile();
		repository.mkdirs();
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("Repository");
		MIRFolder folder = new MIRFolder();
		folder.setName("Finance");
		structure.addFolderContent(folder);
		MIRStoreContent content = new MIRStoreContent();
		content.setName("SalesDb");
		folder.addFolderContent(content);
		content.addModel(sales());
		MIRMixManager manager = new MIRMixManager(MIRLogger.getNullLogger(), repository);
		manager.saveDirectoryStructure(structure);
		manager.saveModel(content);
		File copy = work.resolve("copy").toFile();
		// A multi-model import takes its directory through -o and the export takes its directory
		// through -p.
		assertEquals(MIMBReturnCode.SUCCESS, run("-i", MIX, "-o", "Directory=" + repository, "-e", MIX, "-p", "Directory=" + copy));
		// Every file in the repository must have an identical copy. A file missing from the copy
		// makes readAllBytes throw.
		for (String name : repository.list())
			assertArrayEquals(Files.readAllBytes(new File(repository, name).toPath()), Files.readAllBytes(new File(copy, name).toPath()));
	}

	@Test
	void aMissingInputFileFailsTheImport() {
		// An import whose file does not exist ends with ERROR_IMPORT, and the message names the
		// missing file.
		assertEquals(MIMBReturnCode.ERROR_IMPORT, run("-r", "<RunMimbRequest><Import bridgeIdentifier=\"" + MIX
				+ "\"><BridgeParameter bridgeParameterIdentifier=\"File\">" + work.resolve("none.xml") + "</BridgeParameter></Import>"
				+ "<Export bridgeIdentifier=\"" + MIX + "\"/></RunMimbRequest>"));
		assertTrue(out.contains("none.xml does not exist"), out);
	}

	@Test
	void aRunRequestAnswersWithTheLogAndWritesTheReplayFile() throws Exception {
		File replay = work.resolve("replay.txt").toFile();
		File target = work.resolve("out.xml").toFile();
		// The commandLineFile attribute asks the run to write its options to a replay file, with
		// each bridge's parameters in the form -o "File=..." or -p "File=...".
		assertEquals(MIMBReturnCode.SUCCESS, run("-r", "<RunMimbRequest commandLineFile=\"" + replay + "\"><Import bridgeIdentifier=\"" + MIX
				+ "\"><BridgeParameter bridgeParameterIdentifier=\"File\">" + model + "</BridgeParameter></Import><Export bridgeIdentifier=\""
				+ MIX + "\"><BridgeParameter bridgeParameterIdentifier=\"File\">" + target + "</BridgeParameter></Export></RunMimbRequest>"));
		// The response is XML that holds the log of the run.
		assertTrue(out.startsWith("<RunMimbResponse") && out.contains("The model was exported"), out);
		String lines = Files.readString(replay.toPath());
		assertTrue(lines.contains("-i " + MIX + "\n-o \"File=" + model + "\""), lines);
		assertTrue(lines.contains("-e " + MIX + "\n-p \"File=" + target + "\""), lines);
	}

	@Test
	void aReplayFileThatCannotBeWrittenFailsTheRun() {
		// The parent directory "none" is never created, so the replay file cannot be written and
		// the run ends with ERROR_EXE.
		File replay = work.resolve("none").resolve("replay.txt").toFile();
		assertEquals(MIMBReturnCode.ERROR_EXE, run("-r", "<RunMimbRequest commandLineFile=\"" + replay + "\"><Import bridgeIdentifier=\"" + MIX
				+ "\"><BridgeParameter bridgeParameterIdentifier=\"File\">" + model + "</BridgeParameter></Import><Export bridgeIdentifier=\""
				+ MIX + "\"><BridgeParameter bridgeParameterIdentifier=\"File\">" + work.resolve("out.xml") + "</BridgeParameter></Export></RunMimbRequest>"));
		assertTrue(out.contains("cannot write " + replay), out);
	}

	@Test
	void savedParametersShowInTheBridgeInformation() {
		// Saves a value for one user identity and export direction. The next request reads the
		// parameter back, with its choices Low and High, its default Low and the saved High.
		assertEquals(MIMBReturnCode.SUCCESS, run("-r", "<SaveBridgeParametersRequest userIdentity=\"ann\" bridgeIdentifier=\"" + MIX
				+ "\" direction=\"export\"><BridgeParameter bridgeParameterIdentifier=\"Verboseness Level\">High</BridgeParameter>"
				+ "</SaveBridgeParametersRequest>"));
		assertEquals(MIMBReturnCode.SUCCESS, run("-r", "<GetBridgeInformationRequest userIdentity=\"ann\" bridgeIdentifier=\"" + MIX
				+ "\" direction=\"export\"/>"));
		assertTrue(out.contains("type=\"ENUMERATED\"><DefaultValue>Low</DefaultValue><PossibleValue identifier=\"Low\"/>"
				+ "<PossibleValue identifier=\"High\"/><SavedValue>High</SavedValue>"), out);
		// The return code of this run is not checked. Only the missing saved value for another
		// identity matters.
		run("-r", "<GetBridgeInformationRequest userIdentity=\"bob\" bridgeIdentifier=\"" + MIX + "\" direction=\"export\"/>");
		assertFalse(out.contains("<SavedValue>"), "saved for ann only");
	}

	@Test
	void testsABridgeWithItsOptions() {
		// A test request is answered with a RunMimbResponse. A missing file gives ERROR_TEST
		// rather than ERROR_IMPORT.
		String test = "<TestMimbRequest bridgeIdentifier=\"" + MIX + "\" direction=\"import\"><BridgeParameter bridgeParameterIdentifier=\"File\">";
		assertEquals(MIMBReturnCode.SUCCESS, run("-r", test + model + "</BridgeParameter></TestMimbRequest>"));
		assertTrue(out.startsWith("<RunMimbResponse"), out);
		assertEquals(MIMBReturnCode.ERROR_TEST, run("-r", test + work.resolve("none.xml") + "</BridgeParameter></TestMimbRequest>"));
	}
}
