package MITI.sf.client.axis.gen;

/** The state of a process of the agent. Its text is the form written in the XML. */
public enum MimbExecutionState {
	CREATED("CREATED"), RUNNING("RUNNING"), SUCCEEDED("SUCCEEDED"), FAILED("FAILED"), STOPPED("STOPPED");

	private final String value;

	private MimbExecutionState(String value) {
		this.value = value;
	}

	/** The value of that text, in any letter case; null for an absent (empty) text. */
	public static MimbExecutionState fromString(String value) {
		if (value == null || value.isEmpty())
			return null;
		for (MimbExecutionState v : values())
			if (v.value.equalsIgnoreCase(value))
				return v;
		throw new IllegalArgumentException("MimbExecutionState: " + value);
	}

	@Override
	public String toString() {
		return value;
	}
}
