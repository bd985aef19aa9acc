package MITI.sf.client.axis.gen;

import java.util.Locale;

/** How a bridge opens a file or directory parameter. Its text is the form written in the XML. */
public enum OpenModeType {
	DEFAULT, READ, WRITE;

	/** The value of that text, in any letter case; null for an absent (empty) text. */
	public static OpenModeType fromString(String value) {
		return value == null || value.isEmpty() ? null : valueOf(value.toUpperCase(Locale.ROOT));
	}
}
