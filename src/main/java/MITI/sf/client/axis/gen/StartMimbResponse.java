/*
 * Holds what a started run returns: a handle to its log file and the id of the agent process, the
 * same kind of id a StopMimbExecutionRequest carries.
 */
package MITI.sf.client.axis.gen;

/** The process that runs, and its log file. */
public class StartMimbResponse {
	private String logFileHandle;
	private String mimbProcessId;

	public String getLogFileHandle() {
		return logFileHandle;
	}

	public void setLogFileHandle(String logFileHandle) {
		this.logFileHandle = logFileHandle;
	}

	public String getMimbProcessId() {
		return mimbProcessId;
	}

	public void setMimbProcessId(String mimbProcessId) {
		this.mimbProcessId = mimbProcessId;
	}
}
