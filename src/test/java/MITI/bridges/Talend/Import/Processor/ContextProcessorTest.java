/*
 * Checks how ContextProcessor evaluates a node's parameter expressions against its job's contexts.
 * Each test writes a small job with contexts Default and Prod to a temporary file, loads it with
 * ProcessTypeWrapper and takes node in. The expected results show which context is chosen, the
 * fallback to the default one, and how runtime values are rendered by name.
 */
package MITI.bridges.Talend.Import.Processor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;

/** Parameter values evaluated as expressions over the chosen context. */
class ContextProcessorTest {
	@TempDir
	Path dir;

	private NodeTypeWrapper node() throws Exception {
		File item = dir.resolve("job.item").toFile();
		// After XML parsing the dir value reads C:\in "x"; Prod has only host and port, and its
		// port is the expression 3300 + 7.
		Files.writeString(item.toPath(), "<ProcessType defaultContext=\"Default\">"
				+ "<context name=\"Default\"><contextParameter name=\"host\" type=\"id_String\" value=\"localhost\"/>"
				+ "<contextParameter name=\"port\" type=\"id_Integer\" value=\"3306\"/>"
				+ "<contextParameter name=\"dir\" type=\"id_Directory\" value=\"C:\\in &quot;x&quot;\"/>"
				+ "<contextParameter name=\"limit\" type=\"id_Integer\" value=\"\"/></context>"
				+ "<context name=\"Prod\"><contextParameter name=\"host\" type=\"id_String\" value=\"db.prod\"/>"
				+ "<contextParameter name=\"port\" type=\"id_Integer\" value=\"3300 + 7\"/></context>"
				+ "<node componentName=\"tMysqlInput\"><elementParameter name=\"UNIQUE_NAME\" value=\"in\"/></node></ProcessType>");
		return ProcessTypeWrapper.load(item, "Job").getNode("in");
	}

	@Test
	void theChosenContextOrElseTheDefaultOne() throws Exception {
		NodeTypeWrapper node = node();
		String address = "context.host + \":\" + context.port;";
		// The name prod finds Prod, so context names match without regard to case, and 3300 + 7 is
		// evaluated to 3307.
		assertEquals("db.prod:3307", ContextProcessor.parseContextEntries(node, address, "prod"));
		// No context is named Test, so Default applies.
		assertEquals("localhost:3306", ContextProcessor.parseContextEntries(node, address, "Test"));
		assertEquals("localhost", ContextProcessor.parseContextEntries(node, "context.get(\"host\")", null));
		assertEquals("db.prod", ContextProcessor.parseContextEntries("context.host", node.getProcess().getContext("Prod")));
		// text values keep their backslashes and quotes
		assertEquals("C:\\in \"x\"", ContextProcessor.parseContextEntries(node, "context.dir", "Default"));
		assertEquals("", ContextProcessor.parseContextEntries(node, "", "Default"));
		assertEquals("", ContextProcessor.parseContextEntries(node, "  ", "Default"));
	}

	@Test
	void runtimeValuesStandInByName() throws Exception {
		NodeTypeWrapper node = node();
		// A globalMap key has its dot replaced by an underscore and _fake appended; the cast is
		// dropped and the concatenation still applies.
		assertEquals("tRow_1_NB_LINE_fake rows", ContextProcessor.parseContextEntries(node, "((Integer)globalMap.get(\"tRow_1.NB_LINE\")) + \" rows\"", null));
		assertEquals("user_fake", ContextProcessor.parseContextEntries(node, "context.get(\"user\")", null));
		// Names in the last list, here row1, stay as written.
		assertEquals("row1.name", ContextProcessor.parseContextEntriesEx(node, "row1 + \".name\"", null, List.of("row1", "")));
		// Popped in finally, so the job name stack is empty again for other tests.
		ETLProcessor2.currentJobName.push("Nightly");
		try {
			assertEquals("Nightly.log", ContextProcessor.parseContextEntries(node, "jobName + \".log\"", null));
		} finally {
			ETLProcessor2.currentJobName.pop();
		}
	}
}
