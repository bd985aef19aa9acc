package MITI.sf.client.axis.gen;

/** How a bridge opens a file or directory parameter. Its text is the form written in the XML. */
public enum OpenModeType {
	DEFAULT("DEFAULT"), READ("READ"), WRITE("WRITE");

	private final String value;

	private OpenModeType(String value) {
		this.value = value;
	}

	/** The value of that text, in any letter case; null for an absent (empty) text. */
	public static OpenModeType fromString(String value) {
		if (value == null || value.isEmpty())
			return null;
		for (OpenModeType v : values())
			if (v.value.equalsIgnoreCase(value))
				return v;
		throw new IllegalArgumentException("OpenModeType: " + value);
	}

	@Override
	public String toString() {
		return value;
	}
}
