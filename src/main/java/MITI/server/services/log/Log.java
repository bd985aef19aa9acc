package MITI.server.services.log;

import java.rmi.RemoteException;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.SessionHandle;

/**
 * The Log API of the repository server: the status of an operation, the log events of a log
 * object (pushed, paged, counted, purged), and the usage statistics.
 * 
 * @see MITI.server.services.log.rest.LogRest
 * @see MITI.server.services.log.internal.LogInternal
 */
public abstract class Log
{
	/**
	 * The status of an operation, with up to startMessageNumber of its log events from
	 * startMessageIndex on, at or below the level filter.
	 */
	public abstract OperationStatus getOperationStatus(SessionHandle sessionHandle, int operationId, int startMessageIndex,
			long sequenceNumber, int startMessageNumber, int logLevelFilter)
			throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	/** Adds the events to the log object. */
	public abstract void logEvents(SessionHandle sessionHandle, int logObjectId, LogEvent[] logEvents)
			throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	/** A page (numbered from 1) of the log object's events at or below the level filter. */
	public abstract LogEvent[] getEventsPage(SessionHandle sessionHandle, int logObjectId, int logPageSize, int logPageNumber,
			int logLevelFilter) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	/** The events after the one with that sequence number. */
	public abstract LogEvent[] getNextEvents(SessionHandle sessionHandle, int logObjectId, int lastLogEventId, long sequenceNumber,
			int logLevelFilter) throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	/** The index of the event with that sequence number among the events at or below the level filter. */
	public abstract int getEventPosition(SessionHandle sessionHandle, int logObjectId, int logLevelFilter, long sequenceNumber)
			throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	/** The count of the events at or below the level filter. */
	public abstract int getEventsCount(SessionHandle sessionHandle, int logObjectId, int logLevelFilter)
			throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	/** Deletes the events of the log object. */
	public abstract void purgeLogEvents(SessionHandle sessionHandle, int logObjectId)
			throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	/** Writes out the events that are held back. */
	public abstract void flush() throws RemoteException, LogException, AuthenticationException;

	public abstract SessionStatistics[] getUserStatistics(SessionHandle sessionHandle, long fromTime, long toTime)
			throws RemoteException, LogException, AuthenticationException, AuthorizationException;

	public abstract RepositoryObjectRecord getRepositoryObjectsStatistic(SessionHandle sessionHandle, int logLevelFilter)
			throws RemoteException, AuthorizationException, AuthenticationException, LogException;
}
