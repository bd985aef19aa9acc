/*
 * Starts an Agent with its log root under the temporary directory and uses the client LogRest on
 * its LogFileProvider to create, page through and delete log files. The first test writes XML log
 * events straight into the created file's path and reads them back two lines at a time at INFO
 * level. The second checks that a handle resolving outside the log root is refused, both for
 * reading and for deleting.
 */
package MITI.sf.client.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.agent.Agent;
import MITI.server.services.common.LogEvent;
import MITI.sf.client.axis.gen.CreateLogFileRequest;
import MITI.sf.client.axis.gen.CreateLogFileResponse;
import MITI.sf.client.axis.gen.DeleteLogFileRequest;
import MITI.sf.client.axis.gen.GetLogLinesRequest;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.util.log.XmlLogEventHandler;
import MITI.util.text.MessageLiteral;

/** The agent's log files through the client LogRest, against the stand-in agent. */
class LogRestTest {
	@TempDir
	static Path work;
	private static Agent agent;
	private static LogRest log;

	@BeforeAll
	static void start() throws Exception {
		agent = Agent.start(0, work.resolve("logs").toFile(), work.resolve("home").toFile());
		log = new LogRest(new URL(agent.getURL(), "LogFileProvider"));
	}

	@AfterAll
	static void stop() throws Exception {
		agent.stop();
	}

	/**
	 * Each read asks for at most two lines at INFO level from the given start line.
	 */
	private static GetLogLinesRequest lines(String handle, int start) {
		GetLogLinesRequest lines = new GetLogLinesRequest();
		lines.setFileHandle(handle);
		lines.setStartLine(start);
		lines.setMaxLines(2);
		lines.setLevel(MessageLevel.INFO);
		return lines;
	}

	@Test
	void createsReadsByPageAndDeletesALogFile() throws Exception {
		CreateLogFileRequest create = new CreateLogFileRequest();
		create.setPrefix("job");
		CreateLogFileResponse created = log.createLogFile(create);
		// The events go into the path the agent returned, and the try block closes the stream
		// before the first read, so all four events are on disk.
		try (OutputStream out = new FileOutputStream(created.getFilePath())) {
			for (int i = 0; i < 3; i++)
				XmlLogEventHandler.writeLogEventXml(new LogEvent("line " + i, MessageLiteral.INFO, "C" + i, null), out);
			XmlLogEventHandler.writeLogEventXml(new LogEvent("detail", MessageLiteral.DEBUG, "D", null), out);
		}
		LogType page = log.getLogLines(lines(created.getFileHandle(), 0));
		assertEquals(2, page.getMessage().length);
		assertTrue(page.isHasMoreLines());
		assertEquals("line 1", page.getMessage()[1].get_value());
		assertEquals(MessageLevel.INFO, page.getMessage()[1].getType());
		page = log.getLogLines(lines(created.getFileHandle(), 2));
		assertEquals(1, page.getMessage().length, "the DEBUG line is above the level asked");
		assertEquals("C2", page.getMessage()[0].getCode());
		assertFalse(page.isHasMoreLines());

		DeleteLogFileRequest delete = new DeleteLogFileRequest();
		delete.setFileHandle(created.getFileHandle());
		// Deleting by handle removes the file at the path returned at creation.
		log.deleteLogFile(delete);
		assertFalse(new File(created.getFilePath()).exists());

		String unnamed = new File(log.createLogFile(new CreateLogFileRequest()).getFilePath()).getName();
		assertTrue(unnamed.startsWith("log"), "no prefix is sent as an empty one: " + unnamed);
	}

	@Test
	void aFileOutsideTheRootIsRefused() throws Exception {
		// The file lies in the temporary directory next to the log root, not inside it.
		File outside = work.resolve("outside.log").toFile();
		outside.createNewFile();
		MimbAgentFault fault = assertThrows(MimbAgentFault.class, () -> log.getLogLines(lines(outside.getPath(), 0)));
		assertTrue(fault.getErrorMessage().startsWith("The file is not inside the directory"), fault.getErrorMessage());
		DeleteLogFileRequest delete = new DeleteLogFileRequest();
		// This handle reaches the same file by going up out of the logs directory, so the refusal
		// depends on the path as resolved, and the file must still exist afterwards.
		delete.setFileHandle(work.resolve("logs/../outside.log").toString());
		assertThrows(MimbAgentFault.class, () -> log.deleteLogFile(delete));
		assertTrue(outside.exists());
	}
}
