package MITI.bridges.javabridgeinterface;

/**
 * One option of a bridge run as the user gave it: the parameter id, its value, the text the client
 * typed (e.g. a path before it was resolved) and, once matched, the bridge's parameter.
 */
public class MimbOption {
	private final String name;
	private String value;
	private final String clientSpecifiedText;
	private Parameter parameter;

	public MimbOption(String name, String value, String clientSpecifiedText) {
		this.name = name;
		this.value = value;
		this.clientSpecifiedText = clientSpecifiedText;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getClientSpecifiedText() {
		return clientSpecifiedText;
	}

	/** The bridge's parameter of this option, or null when the bridge has none of that name. */
	public Parameter getParameter() {
		return parameter;
	}

	public void setParameter(Parameter parameter) {
		this.parameter = parameter;
	}
}
