/*
 * Starts an Agent on a free loopback port once for the class and drives the repository log service
 * through a LogRest client on its RepositoryLogProvider path. The single test pushes three events
 * for operation 7, reads them back by status, count, page, position and range at different levels,
 * then purges them. Each step reads the events stored by the earlier ones, so their order matters.
 */
package MITI.server.services.log.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.URL;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.agent.Agent;
import MITI.server.services.common.LogEvent;
import MITI.server.services.log.ExecutionStatus;
import MITI.server.services.log.OperationStatus;
import MITI.util.text.MessageLiteral;

/** An operation's log events through the repository's LogRest, against the stand-in agent. */
class LogRestTest {
	@TempDir
	static Path work;
	private static Agent agent;
	private static LogRest log;

	@BeforeAll
	static void start() throws Exception {
		agent = Agent.start(0, work.resolve("logs").toFile(), work.resolve("home").toFile());
		log = new LogRest(new URL(agent.getURL(), "RepositoryLogProvider"));
	}

	@AfterAll
	static void stop() throws Exception {
		agent.stop();
	}

	/**
	 * Code, time and sequence number all derive from the sequence number, so event 2 has code
	 * CODE2 and time 2000; every event belongs to log object 7.
	 */
	private static LogEvent event(long sequenceNumber, int level, String text) {
		LogEvent event = new LogEvent(text, level, "CODE" + sequenceNumber, null);
		event.setSequenceNumber(sequenceNumber);
		event.setLogObjectId(7);
		event.setTime(1000 * sequenceNumber);
		return event;
	}

	@Test
	void pushesReadsAndPurgesAnOperationsEvents() throws Exception {
		log.logEvents(null, 7, new LogEvent[] { event(1, MessageLiteral.INFO, "started"), event(2, MessageLiteral.DEBUG, "a <detail>"),
				event(3, MessageLiteral.ERROR, "failed") });

		// The status reads as failed with an ERROR among the events, its first returned event is
		// event 2, and more events remain.
		OperationStatus status = log.getOperationStatus(null, 7, 1, 0, 1, MessageLiteral.DEBUG);
		assertEquals(ExecutionStatus.STATUS_FAILED, status.getStatusCode());
		assertEquals(7, status.getOperationId());
		assertEquals("a <detail>", status.getLogEvents()[0].getText());
		assertEquals(2000, status.getLogEvents()[0].getTime());
		assertEquals("", status.getLogEvents()[0].getStackTrace(), "no stack trace is sent as an empty one");
		assertEquals(true, status.isThereMoreLogEvents());

		// Counts follow the level: DEBUG covers all three events, while INFO leaves out the DEBUG
		// one, giving 3 and 2.
		assertEquals(3, log.getEventsCount(null, 7, MessageLiteral.DEBUG));
		assertEquals(2, log.getEventsCount(null, 7, MessageLiteral.INFO));
		LogEvent[] page = log.getEventsPage(null, 7, 2, 2, MessageLiteral.DEBUG);
		assertEquals(1, page.length);
		assertEquals("CODE3", page[0].getCode());
		// At INFO only events 1 and 3 count, so event 3 sits at position 1, counting from 0.
		assertEquals(1, log.getEventPosition(null, 7, MessageLiteral.INFO, 3));
		assertEquals(2, log.getNextEvents(null, 7, 0, 1, MessageLiteral.DEBUG).length);

		// After purging, the count drops to 0 and a status read reports no further events.
		log.purgeLogEvents(null, 7);
		assertEquals(0, log.getEventsCount(null, 7, MessageLiteral.DEBUG));
		assertFalse(log.getOperationStatus(null, 7, 0, 0, 10, MessageLiteral.DEBUG).isThereMoreLogEvents());
	}
}
