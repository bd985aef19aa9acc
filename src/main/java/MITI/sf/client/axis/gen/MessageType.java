/*
 * Holds one log line's timestamp, thread id, level, text, code and stack trace as plain fields.
 */
package MITI.sf.client.axis.gen;

/** A log line. */
public class MessageType {
	/**
	 * A Calendar stored by reference, so changing that object after setTimestamp changes this
	 * line's time.
	 */
	private java.util.Calendar timestamp;
	private String threadId;
	/**
	 * A MessageLevel, null until set; MessageLevel.fromString gives null for empty or null text.
	 */
	private MessageLevel type;
	/**
	 * The line's text, read through get_value.
	 */
	private String _value;
	private String code;
	private String stackTrace;

	public java.util.Calendar getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(java.util.Calendar timestamp) {
		this.timestamp = timestamp;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	public MessageLevel getType() {
		return type;
	}

	public void setType(MessageLevel type) {
		this.type = type;
	}

	public String get_value() {
		return _value;
	}

	public void set_value(String _value) {
		this._value = _value;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}
}
