/*
 * Runs the program's jobs through MimbExecutable.run with a temporary home, as a user would, and
 * checks the XML responses. The jobs are bridge listing, specifications, error answers, recording
 * of the conversation, and lists filtered by caller. run keeps the printed text in out for the
 * assertions after it. The home starts empty unless a test writes a configuration file into it.
 */
package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;

/** The jobs of the start, run as a user runs them: a request in, the response XML out. */
class MimbExecutableTest {
	@TempDir
	Path home;

	private String out;

	private MIMBReturnCode run(String... args) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		MIMBReturnCode code = MimbExecutable.run(args, home.toFile(), new PrintStream(bytes));
		out = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		return code;
	}

	@Test
	void listsTheBridgesOfEachDirectionWithAndWithoutSpecification() {
		// specification="true" adds a Specification element to each listed bridge. The export
		// listing below asks without it and gets none.
		assertEquals(MIMBReturnCode.SUCCESS, run("-r", "<GetBridgeListRequest direction=\"import\" specification=\"true\"/>"));
		assertTrue(out.startsWith("<GetBridgeListResponse"), out);
		assertTrue(out.contains("bridgeIdentifier=\"SqlScript\""));
		assertTrue(out.contains("<Specification isMultiModel=\"false\" methodology=\"Database\""));

		assertEquals(MIMBReturnCode.SUCCESS, run("-r", "<GetBridgeListRequest direction=\"export\"/>"));
		assertTrue(out.contains("bridgeIdentifier=\"MetaIntegrationMultiModelXml\" direction=\"export\""));
		assertFalse(out.contains("SqlScript"), "an import-only bridge is not listed for export");
		assertFalse(out.contains("<Specification"));
	}

	@Test
	void givesTheSpecificationsOfAllBridges() {
		assertEquals(MIMBReturnCode.SUCCESS, run("-r", "<GetBridgeSpecsRequest/>"));
		// Splitting on the tag and subtracting one counts how often it occurs, so exactly five
		// bridge specifications are expected.
		assertEquals(5, out.split("<ModelBridge>").length - 1, out);
		assertTrue(out.contains("<Bridge direction=\"export\" displayName=\"Multi-model XML"));
		assertTrue(out.contains("<Methodology toolCategory=\"Data Integration\"/>"));
	}

	@Test
	void anUnparsableRequestAnswersTheErrorResponse() {
		// An unterminated request, an unknown request element and an unknown option all give
		// ERROR_EXE.
		assertEquals(MIMBReturnCode.ERROR_EXE, run("-r", "<GetBridgeListRequest"));
		assertTrue(out.startsWith("<ErrorResponse returnCode=\"ERROR_EXE\""), out);
		assertTrue(out.contains("type=\"ERROR\""));
		assertEquals(MIMBReturnCode.ERROR_EXE, run("-r", "<NoSuchRequest/>"));
		assertEquals(MIMBReturnCode.ERROR_EXE, run("-x"));
	}

	@Test
	void recordsEachRequestAndResponseWithoutPasswords() throws Exception {
		File conversation = home.resolve("conversation").toFile();
		Files.createDirectories(home.resolve("conf"));
		// Backslashes become slashes because a properties file reads a backslash as an escape.
		Files.writeString(home.resolve("conf/conf.properties"), "M_CONVERSATION_DIRECTORY=" + conversation.getPath().replace('\\', '/'));
		conversation.mkdirs();
		// Only the recorded files matter here, so the return code is not checked.
		run("-r", "<SaveBridgeParametersRequest bridgeIdentifier=\"SqlScript\" direction=\"import\">"
				+ "<BridgeParameter bridgeParameterIdentifier=\"Password\">secret</BridgeParameter>"
				+ "<BridgeParameter bridgeParameterIdentifier=\"Language\">Teradata</BridgeParameter></SaveBridgeParametersRequest>");
		String[] files = conversation.list();
		// One file for the request and one for the response.
		assertEquals(2, files.length);
		StringBuilder all = new StringBuilder();
		for (String name : files)
			all.append(Files.readString(new File(conversation, name).toPath()));
		assertTrue(all.indexOf("bridgeParameterIdentifier=\"Language\"") > 0, all.toString());
		// The password value must appear in neither file, while the other parameter is kept.
		assertFalse(all.toString().contains("secret"));
		assertTrue(all.indexOf("<ErrorResponse") >= 0);
	}

	@Test
	void anOemCallerSeesOnlyItsBridges() {
		// An unknown caller still succeeds but lists no bridges.
		assertEquals(MIMBReturnCode.SUCCESS, run("-c", "no such caller", "-r", "<GetBridgeListRequest direction=\"import\"/>"));
		assertFalse(out.contains("<Bridge "), out);
		// From here on the return codes are not checked. Each caller's list is judged by the
		// bridges it names.
		run("-c", "BusinessObjectsMetadataManager", "-r", "<GetBridgeListRequest direction=\"import\"/>");
		assertTrue(out.contains("bridgeIdentifier=\"Talend\""), "this caller imports from every bridge");
		run("-c", "INFA2010Developer", "-r", "<GetBridgeListRequest direction=\"import\"/>");
		assertFalse(out.contains("<Bridge "), "this caller imports only from its own tool's bridge, not in the catalog");
		run("-c", "INFA2010Developer", "-r", "<GetBridgeListRequest direction=\"export\"/>");
		assertTrue(out.contains("bridgeIdentifier=\"MetaIntegrationMultiModelXml\""), "and exports to the program's own bridges");
	}
}
