/*
 * Holds the three inputs of an execution-status query as plain fields, with no checks.
 */
package MITI.sf.client.axis.gen;

/** Asks for a process's state and its next log lines. */
public class GetMimbExecutionStatusRequest {
	/**
	 * A primitive int, so an unset limit reads as 0; this class does not reject negative values.
	 */
	private int maxLogLines;
	private String mimbProcessId;
	/**
	 * Also 0 when never set, and no range is enforced here.
	 */
	private int waitForSecondsIfRunning;

	public int getMaxLogLines() {
		return maxLogLines;
	}

	public void setMaxLogLines(int maxLogLines) {
		this.maxLogLines = maxLogLines;
	}

	public String getMimbProcessId() {
		return mimbProcessId;
	}

	public void setMimbProcessId(String mimbProcessId) {
		this.mimbProcessId = mimbProcessId;
	}

	public int getWaitForSecondsIfRunning() {
		return waitForSecondsIfRunning;
	}

	public void setWaitForSecondsIfRunning(int waitForSecondsIfRunning) {
		this.waitForSecondsIfRunning = waitForSecondsIfRunning;
	}
}
