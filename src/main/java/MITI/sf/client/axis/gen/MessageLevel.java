package MITI.sf.client.axis.gen;

/** The level of a log line, as MessageLiteral names it. Its text is the form written in the XML. */
public enum MessageLevel {
	NONE("NONE"), FATAL("FATAL"), ERROR("ERROR"), WARNING("WARNING"), STATUS("STATUS"), INFO("INFO"), DEBUG("DEBUG");

	private final String value;

	private MessageLevel(String value) {
		this.value = value;
	}

	/** The value of that text, in any letter case; null for an absent (empty) text. */
	public static MessageLevel fromString(String value) {
		if (value == null || value.isEmpty())
			return null;
		for (MessageLevel v : values())
			if (v.value.equalsIgnoreCase(value))
				return v;
		throw new IllegalArgumentException("MessageLevel: " + value);
	}

	@Override
	public String toString() {
		return value;
	}
}
