/*
 * STAND-IN for the repository server's Log service (a server that is not in this tree): the log
 * events kept in memory, by log object. The sessions are checked with AuthenticationValidator.
 */
package MITI.agent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthenticationValidator;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.log.ExecutionStatus;
import MITI.server.services.log.OperationStatus;
import MITI.server.services.log.RepositoryObjectRecord;
import MITI.server.services.log.SessionStatistics;
import MITI.server.services.log.internal.LogInternal;
import MITI.util.text.MessageLiteral;

/**
 * An operation's log is the log object of the operation's id. Its status is undefined without
 * events, failed once an event is an error, and running otherwise (nothing tells its end here).
 */
public class MemoryLog extends LogInternal
{
	private final Map<Integer, List<LogEvent>> logs = new HashMap<Integer, List<LogEvent>>();

	/** The log object's events at or below the level filter, in the order they were logged. */
	private synchronized List<LogEvent> events(SessionHandle sessionHandle, int logObjectId, int logLevelFilter)
			throws AuthenticationException
	{
		AuthenticationValidator.verifySessionId(sessionHandle);
		List<LogEvent> events = new ArrayList<LogEvent>();
		for (LogEvent event : logs.getOrDefault(logObjectId, new ArrayList<LogEvent>()))
			if (event.getLevel() <= logLevelFilter)
				events.add(event);
		return events;
	}

	/** The events after the one with that sequence number (all of them for a number below 0). */
	private static List<LogEvent> after(List<LogEvent> events, long sequenceNumber)
	{
		List<LogEvent> after = new ArrayList<LogEvent>();
		for (LogEvent event : events)
			if (event.getSequenceNumber() > sequenceNumber)
				after.add(event);
		return after;
	}

	@Override
	public OperationStatus getOperationStatus(SessionHandle sessionHandle, int operationId, int startMessageIndex, long sequenceNumber,
			int startMessageNumber, int logLevelFilter) throws AuthenticationException
	{
		List<LogEvent> all = events(sessionHandle, operationId, MessageLiteral.DEBUG);
		OperationStatus status = new OperationStatus();
		status.setOperationId(operationId);
		status.setStatusCode(all.isEmpty() ? ExecutionStatus.STATUS_UNDEFINED : ExecutionStatus.STATUS_RUNNING);
		for (LogEvent event : all)
			if (event.getLevel() <= MessageLiteral.ERROR)
				status.setStatusCode(ExecutionStatus.STATUS_FAILED);
		List<LogEvent> events = after(events(sessionHandle, operationId, logLevelFilter), sequenceNumber);
		int from = Math.min(events.size(), Math.max(0, startMessageIndex));
		int to = Math.min(events.size(), from + Math.max(0, startMessageNumber));
		status.setLogEvents(events.subList(from, to).toArray(new LogEvent[0]));
		status.setThereMoreLogEvents(to < events.size());
		return status;
	}

	@Override
	public void logEvents(SessionHandle sessionHandle, int logObjectId, LogEvent[] logEvents) throws AuthenticationException
	{
		AuthenticationValidator.verifySessionId(sessionHandle);
		synchronized (this)
		{
			List<LogEvent> events = logs.computeIfAbsent(logObjectId, id -> new ArrayList<LogEvent>());
			for (LogEvent event : logEvents)
				events.add(event);
		}
	}

	/** Pages are numbered from 1. */
	@Override
	public LogEvent[] getEventsPage(SessionHandle sessionHandle, int logObjectId, int logPageSize, int logPageNumber, int logLevelFilter)
			throws AuthenticationException
	{
		List<LogEvent> events = events(sessionHandle, logObjectId, logLevelFilter);
		int from = (int) Math.min(events.size(), Math.max(0L, (long) (logPageNumber - 1) * logPageSize));
		int to = Math.min(events.size(), from + Math.max(0, logPageSize));
		return events.subList(from, to).toArray(new LogEvent[0]);
	}

	@Override
	public LogEvent[] getNextEvents(SessionHandle sessionHandle, int logObjectId, int lastLogEventId, long sequenceNumber,
			int logLevelFilter) throws AuthenticationException
	{
		return after(events(sessionHandle, logObjectId, logLevelFilter), sequenceNumber).toArray(new LogEvent[0]);
	}

	/** -1 when no event has that sequence number. */
	@Override
	public int getEventPosition(SessionHandle sessionHandle, int logObjectId, int logLevelFilter, long sequenceNumber)
			throws AuthenticationException
	{
		List<LogEvent> events = events(sessionHandle, logObjectId, logLevelFilter);
		for (int i = 0; i < events.size(); i++)
			if (events.get(i).getSequenceNumber() == sequenceNumber)
				return i;
		return -1;
	}

	@Override
	public int getEventsCount(SessionHandle sessionHandle, int logObjectId, int logLevelFilter) throws AuthenticationException
	{
		return events(sessionHandle, logObjectId, logLevelFilter).size();
	}

	@Override
	public void purgeLogEvents(SessionHandle sessionHandle, int logObjectId) throws AuthenticationException
	{
		AuthenticationValidator.verifySessionId(sessionHandle);
		synchronized (this)
		{
			logs.remove(logObjectId);
		}
	}

	/** Nothing is held back in memory. */
	@Override
	public void flush()
	{
	}

	/** No sessions are recorded here. */
	@Override
	public SessionStatistics[] getUserStatistics(SessionHandle sessionHandle, long fromTime, long toTime)
	{
		return new SessionStatistics[0];
	}

	/** No repository objects are kept here. */
	@Override
	public RepositoryObjectRecord getRepositoryObjectsStatistic(SessionHandle sessionHandle, int logLevelFilter)
	{
		return null;
	}
}
