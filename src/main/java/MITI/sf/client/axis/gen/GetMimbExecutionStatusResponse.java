/*
 * Holds a run's two state flags and a log part, set and read through plain accessors.
 */
package MITI.sf.client.axis.gen;

/** A process's state and its next log lines. */
public class GetMimbExecutionStatusResponse {
	/**
	 * Both flags are primitives and read as false until set, so false may mean either unset or set
	 * to false.
	 */
	private boolean isRunning;
	private boolean isSuccessful;
	private LogType log;

	public boolean isIsRunning() {
		return isRunning;
	}

	public void setIsRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	public boolean isIsSuccessful() {
		return isSuccessful;
	}

	public void setIsSuccessful(boolean isSuccessful) {
		this.isSuccessful = isSuccessful;
	}

	public LogType getLog() {
		return log;
	}

	public void setLog(LogType log) {
		this.log = log;
	}
}
