package MITI.sf.client.axis.gen;

/** The type of a bridge parameter. Its text is the form written in the XML. */
public enum TypeType {
	STRING("STRING"), FILE("FILE"), DIRECTORY("DIRECTORY"), PASSWORD("PASSWORD"), ENUMERATED("ENUMERATED"), BOOLEAN("BOOLEAN"), NUMERIC("NUMERIC");

	private final String value;

	private TypeType(String value) {
		this.value = value;
	}

	/** The value of that text, in any letter case; null for an absent (empty) text. */
	public static TypeType fromString(String value) {
		if (value == null || value.isEmpty())
			return null;
		for (TypeType v : values())
			if (v.value.equalsIgnoreCase(value))
				return v;
		throw new IllegalArgumentException("TypeType: " + value);
	}

	@Override
	public String toString() {
		return value;
	}
}
