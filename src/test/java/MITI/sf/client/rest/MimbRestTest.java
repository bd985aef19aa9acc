/*
 * Exercises the bridge service of an Agent through a MimbRest client. The tests list and describe
 * bridges, convert a model file with the same bridge on both sides, test a bridge, run processes
 * in the background and stop them. One agent and one model file of 200 tables are made before any
 * test, and every test shares them. poll() follows a background process to its end while
 * collecting its log lines. One test checks those lines against the process's log file, read
 * through the LogFileProvider client.
 */
package MITI.sf.client.rest;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.agent.Agent;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sf.client.axis.gen.BridgeListType;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.BridgeType;
import MITI.sf.client.axis.gen.CreateProcessRequest;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationRequest;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridge;
import MITI.sf.client.axis.gen.GetLogLinesRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbExecutionState;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.StartMimbRequest;
import MITI.sf.client.axis.gen.StartMimbResponse;
import MITI.sf.client.axis.gen.StartTestRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;
import MITI.sf.client.axis.gen.TestType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.util.log.MIRLogger;

/** The bridge operations through MimbRest, against the stand-in agent. */
class MimbRestTest {
	/**
	 * The same bridge identifier serves import, export, listing and testing alike.
	 */
	private static final String MIX = "MetaIntegrationMultiModelXml";

	@TempDir
	static Path work;
	private static Agent agent;
	private static MimbRest mimb;
	private static File model;

	@BeforeAll
	static void start() throws Exception {
		agent = Agent.start(0, work.resolve("logs").toFile(), work.resolve("home").toFile());
		mimb = new MimbRest(new URL(agent.getURL(), "MimbProvider"));
		MIRStoreModel sales = new MIRStoreModel();
		sales.setName("Sales");
		MIRDataPackage schema = new MIRDataPackage();
		schema.setName("dbo");
		sales.addDataPackage(schema);
		// The loop gives the model 200 tables, each with an Id column; the conversion's output is
		// later compared byte for byte with this file.
		for (int i = 0; i < 200; i++) {
			MIRClass table = new MIRClass();
			table.setName("Table" + i);
			schema.addNamespaceElement(table);
			MIRAttribute column = new MIRAttribute();
			column.setName("Id");
			table.addFeature(column);
		}
		model = work.resolve("model.xml").toFile();
		// Writing the file through a null logger keeps the fixture's own writing silent.
		new MIRMixManager(MIRLogger.getNullLogger()).writeFile(model, sales);
	}

	@AfterAll
	static void stop() throws Exception {
		agent.stop();
	}

	private static BridgeParameterType parameter(String id, String value) {
		BridgeParameterType parameter = new BridgeParameterType();
		parameter.setBridgeParameterIdentifier(id);
		parameter.set_value(value);
		return parameter;
	}

	/**
	 * The file becomes the single File parameter; the same builder makes both the import and the
	 * export side of a conversion.
	 */
	private static BridgeRunConfigurationType run(File file) {
		BridgeRunConfigurationType run = new BridgeRunConfigurationType();
		run.setBridgeIdentifier(MIX);
		run.setBridgeParameter(new BridgeParameterType[] { parameter("File", file.getPath()) });
		return run;
	}

	/**
	 * A null file still yields a File parameter, only with no value, which the failing test relies
	 * on.
	 */
	private static TestType test(String file) {
		TestType test = new TestType();
		test.setBridgeIdentifier(MIX);
		test.setDirection(DirectionType.IMPORT);
		test.setBridgeParameter(new BridgeParameterType[] { parameter("File", file) });
		return test;
	}

	/** Polls the process to its end, two log lines at a time; gives its last status. */
	private static GetMimbExecutionStatusResponse poll(String processId, StringBuilder lines) throws Exception {
		GetMimbExecutionStatusRequest poll = new GetMimbExecutionStatusRequest();
		poll.setMimbProcessId(processId);
		poll.setMaxLogLines(2);
		poll.setWaitForSecondsIfRunning(5);
		GetMimbExecutionStatusResponse status;
		// The loop keeps polling while the process runs or lines remain, so it ends only when the
		// run is over and its log is drained. The five-second wait lets a call hold while the
		// process is still running. Each line is appended with a newline so the text can be
		// compared with the log file read by pages.
		do {
			status = mimb.getMimbExecutionStatus(poll, null);
			assertTrue(status.getLog().getMessage().length <= 2);
			for (MessageType message : status.getLog().getMessage())
				lines.append(message.get_value()).append('\n');
		} while (status.isIsRunning() || status.getLog().isHasMoreLines());
		return status;
	}

	/**
	 * Validation is turned off with the text NONE; the run imports from one file and exports to
	 * the other.
	 */
	private static RunMimbType conversion(File from, File to) {
		RunMimbType conversion = new RunMimbType();
		conversion.setValidationLevel("NONE");
		conversion.set_import(run(from));
		conversion.setExport(run(to));
		return conversion;
	}

	@Test
	void listsDescribesConvertsAndTests() throws Exception {
		BridgeListType list = new BridgeListType();
		list.setDirection(DirectionType.IMPORT);
		list.setSpecification(true);
		// With specification set, the import list must contain the multi-model XML bridge marked
		// as IMPORT.
		BridgeType[] bridges = mimb.getBridgeList(list, null).getBridge();
		assertTrue(Arrays.stream(bridges).anyMatch(b -> b.getBridgeIdentifier().equals(MIX) && b.getDirection() == DirectionType.IMPORT));

		GetBridgeSpecsResponseModelBridge[] specs = mimb.getBridgeSpecs(null, null).getModelBridge();
		assertTrue(Arrays.stream(specs).anyMatch(b -> b.getBridge().getId().equals(MIX)));

		GetBridgeInformationRequest information = new GetBridgeInformationRequest();
		information.setBridgeIdentifier(MIX);
		information.setDirection(DirectionType.IMPORT);
		GetBridgeInformationResponseBridgeParameter[] parameters = mimb.getBridgeInformation(information, null).getBridgeParameter();
		// The bridge's File parameter must be described with type FILE.
		assertTrue(Arrays.stream(parameters).anyMatch(p -> p.getBridgeParameterIdentifier().equals("File") && p.getType() == TypeType.FILE));

		File out = work.resolve("out.xml").toFile();
		// The synchronous run returns its log directly, and the exported file must equal the input
		// byte for byte.
		assertNotNull(mimb.runMimb(conversion(model, out), null).getLog());
		assertArrayEquals(Files.readAllBytes(model.toPath()), Files.readAllBytes(out.toPath()));

		assertNotNull(mimb.test(test(model.getPath()), null));
	}

	/** The executable's error response comes back as the agent's fault, with its messages and its return code. */
	@Test
	void aFailedRunIsTheAgentsFault() {
		// Importing from a missing file fails the run. The fault carries the bridge's message, the
		// ERROR_IMPORT code, a cause with the same message, and a stack trace of more than one
		// line.
		MimbAgentFault fault = assertThrows(MimbAgentFault.class,
				() -> mimb.runMimb(conversion(work.resolve("none.xml").toFile(), work.resolve("never.xml").toFile()), null));
		assertTrue(fault.getErrorMessage().contains("none.xml does not exist"), fault.getErrorMessage());
		assertEquals("ERROR_IMPORT", fault.getFaultCode());
		assertEquals(fault.getErrorMessage(), fault.getCauseException().getErrorMessage());
		assertTrue(fault.getStackTraceLines().getStackTraceLine().length > 1);

		// A parameter without a value is sent as empty text, so the bridge is given no file.
		fault = assertThrows(MimbAgentFault.class, () -> mimb.test(test(null), null));
		assertTrue(fault.getErrorMessage().contains("Neither the File nor the Directory parameter is set"), fault.getErrorMessage());
	}

	/** The OEM token goes with the request, and the licence check refuses it. */
	@Test
	void aCallWithAnOemTokenIsRefused() {
		OEMLicenseToken token = new OEMLicenseToken();
		token.setOemPartnerToken("partner");
		token.setTemporaryLicenseToken("temporary");
		BridgeListType list = new BridgeListType();
		list.setDirection(DirectionType.EXPORT);
		// The token goes in the second argument, where the other calls pass null, and the list
		// asks for export bridges.
		MimbAgentFault fault = assertThrows(MimbAgentFault.class, () -> mimb.getBridgeList(list, token));
		assertTrue(fault.getErrorMessage().contains("refused"), fault.getErrorMessage());
	}

	@Test
	void startsATestAndPollsItToItsEnd() throws Exception {
		// The valid model must end successful and log "Testing the bridge"; the second run with a
		// missing file must end unsuccessful, with the file error among its lines.
		StartTestRequest start = new StartTestRequest();
		start.setTestMimbRequest(test(model.getPath()));
		StringBuilder lines = new StringBuilder();
		assertTrue(poll(mimb.startTest(start, null).getMimbProcessId(), lines).isIsSuccessful(), lines.toString());
		assertTrue(lines.toString().contains("Testing the bridge"), lines.toString());
		start.setTestMimbRequest(test(work.resolve("none.xml").toString()));
		// Clearing the buffer keeps the second run's lines apart from the first's.
		lines.setLength(0);
		assertFalse(poll(mimb.startTest(start, null).getMimbProcessId(), lines).isIsSuccessful());
		assertTrue(lines.toString().contains("none.xml does not exist"), lines.toString());
	}

	/** A run in a process made before, polled to its end; its log file, read by pages through LogRest, holds the same lines. */
	@Test
	void startsInACreatedProcessPollsReadsItsLogAndStopsARun() throws Exception {
		StartMimbRequest start = new StartMimbRequest();
		File out = work.resolve("started.xml").toFile();
		start.setRunMimbRequest(conversion(model, out));
		// The process made here is handed to startMimb for reuse, and the response must name that
		// same process.
		String process = mimb.createProcess(new CreateProcessRequest(), null).getMimbProcessId();
		start.setReuseMimbProcessId(process);
		StartMimbResponse started = mimb.startMimb(start, null);
		assertEquals(process, started.getMimbProcessId());
		StringBuilder lines = new StringBuilder();
		assertTrue(poll(process, lines).isIsSuccessful(), lines.toString());
		assertTrue(lines.toString().contains("The model was exported"), lines.toString());
		assertTrue(out.isFile());

		// A second client reads the run's log file by its handle, four lines per page at DEBUG,
		// moving the start line on by the lines returned until none remain.
		LogRest files = new LogRest(new URL(agent.getURL(), "LogFileProvider"));
		GetLogLinesRequest page = new GetLogLinesRequest();
		page.setFileHandle(started.getLogFileHandle());
		page.setMaxLines(4);
		page.setLevel(MessageLevel.DEBUG);
		StringBuilder logged = new StringBuilder();
		LogType read;
		do {
			read = files.getLogLines(page);
			for (MessageType message : read.getMessage())
				logged.append(message.get_value()).append('\n');
			page.setStartLine(page.getStartLine() + read.getMessage().length);
		} while (read.isHasMoreLines());
		// The paged file and the polled lines must match in full, newline for newline.
		assertEquals(lines.toString(), logged.toString());

		// With no reuse id the run gets a new process, which is stopped at once; the stop reports
		// STOPPED and a poll then ends unsuccessful.
		start.setReuseMimbProcessId(null);
		started = mimb.startMimb(start, null);
		StopMimbExecutionRequest stop = new StopMimbExecutionRequest();
		stop.setMimbProcessId(started.getMimbProcessId());
		assertEquals(MimbExecutionState.STOPPED, mimb.stopMimbExecution(stop).getStatus());
		assertFalse(poll(started.getMimbProcessId(), new StringBuilder()).isIsSuccessful());
	}
}
