package MITI.sf.client.axis.gen;

import java.util.Locale;

/** The type of a bridge parameter. Its text is the form written in the XML. */
public enum TypeType {
	STRING, FILE, DIRECTORY, PASSWORD, ENUMERATED, BOOLEAN, NUMERIC;

	/** The value of that text, in any letter case; null for an absent (empty) text. */
	public static TypeType fromString(String value) {
		return value == null || value.isEmpty() ? null : valueOf(value.toUpperCase(Locale.ROOT));
	}
}
