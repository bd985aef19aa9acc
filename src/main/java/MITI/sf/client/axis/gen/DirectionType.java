package MITI.sf.client.axis.gen;

import java.util.Locale;

/** The direction of a bridge: it imports into the model or exports from it. Its text is the form written in the XML. */
public enum DirectionType {
	IMPORT, EXPORT;

	/** The value of that text, in any letter case; null for an absent (empty) text. */
	public static DirectionType fromString(String value) {
		return value == null || value.isEmpty() ? null : valueOf(value.toUpperCase(Locale.ROOT));
	}

	@Override
	public String toString() {
		return name().toLowerCase(Locale.ROOT);
	}
}
