package MITI.sf.client.axis.gen;

/** The direction of a bridge: it imports into the model or exports from it. Its text is the form written in the XML. */
public enum DirectionType {
	IMPORT("import"), EXPORT("export");

	private final String value;

	private DirectionType(String value) {
		this.value = value;
	}

	/** The value of that text, in any letter case; null for an absent (empty) text. */
	public static DirectionType fromString(String value) {
		if (value == null || value.isEmpty())
			return null;
		for (DirectionType v : values())
			if (v.value.equalsIgnoreCase(value))
				return v;
		throw new IllegalArgumentException("DirectionType: " + value);
	}

	@Override
	public String toString() {
		return value;
	}
}
