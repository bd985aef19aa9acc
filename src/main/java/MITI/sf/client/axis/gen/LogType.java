/*
 * Holds a batch of log messages and a more-lines flag as plain fields.
 */
package MITI.sf.client.axis.gen;

/** Log lines, and whether more follow. */
public class LogType {
	/**
	 * False until set, so an unset flag reads as no more lines.
	 */
	private boolean hasMoreLines;
	private MessageType[] message;

	public boolean isHasMoreLines() {
		return hasMoreLines;
	}

	public void setHasMoreLines(boolean hasMoreLines) {
		this.hasMoreLines = hasMoreLines;
	}

	public MessageType[] getMessage() {
		return message;
	}

	public void setMessage(MessageType[] message) {
		this.message = message;
	}
}
