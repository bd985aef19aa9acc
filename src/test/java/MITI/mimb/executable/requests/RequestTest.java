/*
 * Checks that run requests and responses survive a round trip through their XML text. A run
 * request nesting an import request is written with toString, parsed with Request.parse and
 * compared field by field. An error response is parsed and written again with an extra log event.
 */
package MITI.mimb.executable.requests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

/** The XML forms that a parent run and its child run exchange. */
class RequestTest {
	@Test
	void aRunRequestReadsBackAsWritten() {
		BridgeRunRequest in = new BridgeRunRequest();
		in.setBridgeId("SqlScript");
		in.setUserIdentity("ann");
		in.setDisableLog(true);
		MimbOptions options = new MimbOptions();
		// The value mixes <, & and double quotes, so the round trip shows they are escaped on
		// write and restored on read.
		options.addOption("Script directory", "a<b&\"c\"", "typed");
		in.setUserOptions(options);
		RunMimbExtendedRequest run = new RunMimbExtendedRequest();
		run.setImportRequest(in);
		run.setValidationLevel(MIRValidationLevel.TREE);
		run.setCommandLineFile("replay.txt");

		// The cast holds only because parse builds the request class named in the XML it reads.
		RunMimbExtendedRequest back = (RunMimbExtendedRequest) Request.parse(run.toString(), MIRLogger.getNullLogger());
		assertEquals(run.toString(), back.toString());
		assertEquals(MIRValidationLevel.TREE, back.getValidationLevel());
		assertEquals("replay.txt", back.getCommandLineFile());
		BridgeRunRequest imported = back.getImportRequest();
		assertTrue(imported.getDisablelog());
		assertEquals("ann", imported.getUserIdentity());
		assertEquals("a<b&\"c\"", imported.getUserOptions().getOption("Script directory").getValue());
		// Only the import side was set, so the export request must come back null.
		assertNull(back.getExportRequest());
	}

	@Test
	void aParsedResponseKeepsItsCodeAndGainsTheNewLog() {
		ErrorResponse error = new ErrorResponse(MIMBReturnCode.ERROR_TEST);
		Response back = Response.parse(error.toXmlString(null), MIRLogger.getNullLogger());
		assertEquals(MIMBReturnCode.ERROR_TEST, back.getReturnCode());
		// Passing a log list to toXmlString writes each event's text as a Message element.
		String again = back.toXmlString(Collections.singletonList(new LogEvent("late", MessageLiteral.INFO, "T_I0001", null)));
		assertTrue(again.contains(">late</Message>"), again);
		// An unknown root element gives null instead of an exception.
		assertNull(Response.parse("<Unknown/>", MIRLogger.getNullLogger()));
	}
}
