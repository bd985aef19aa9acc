/*
 * Declares three remote log-file calls, each able to throw RemoteException or MimbAgentFault.
 */
package MITI.sf.client.axis.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** The agent's log files. */
public interface Log extends Remote {
	CreateLogFileResponse createLogFile(CreateLogFileRequest request) throws RemoteException, MimbAgentFault;

	DeleteLogFileResponse deleteLogFile(DeleteLogFileRequest request) throws RemoteException, MimbAgentFault;

	/**
	 * Returns LogType directly, the same type GetMimbExecutionStatusResponse carries, rather than
	 * a wrapper response.
	 */
	LogType getLogLines(GetLogLinesRequest request) throws RemoteException, MimbAgentFault;
}
