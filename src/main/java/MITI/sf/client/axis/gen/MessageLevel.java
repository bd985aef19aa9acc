package MITI.sf.client.axis.gen;

import java.util.Locale;

/** The level of a log line, as MessageLiteral names it. Its text is the form written in the XML. */
public enum MessageLevel {
	NONE, FATAL, ERROR, WARNING, STATUS, INFO, DEBUG;

	/** The value of that text, in any letter case; null for an absent (empty) text. */
	public static MessageLevel fromString(String value) {
		return value == null || value.isEmpty() ? null : valueOf(value.toUpperCase(Locale.ROOT));
	}
}
