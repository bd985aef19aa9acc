package MITI.sf.client.axis.gen;

import java.util.Locale;

/** The state of a process of the agent. Its text is the form written in the XML. */
public enum MimbExecutionState {
	CREATED, RUNNING, SUCCEEDED, FAILED, STOPPED;

	/** The value of that text, in any letter case; null for an absent (empty) text. */
	public static MimbExecutionState fromString(String value) {
		return value == null || value.isEmpty() ? null : valueOf(value.toUpperCase(Locale.ROOT));
	}
}
