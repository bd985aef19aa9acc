package MITI.sf.client.axis.gen;

/** The stack trace lines of an agent fault. */
public class MimbAgentFaultStackTraceLines {
	private String[] stackTraceLine;

	public String[] getStackTraceLine() {
		return stackTraceLine;
	}

	public void setStackTraceLine(String[] stackTraceLine) {
		this.stackTraceLine = stackTraceLine;
	}
}
