/*
 * Mutable bean pairing a parameter identifier with two text values; every field is null until set
 * and changes only through the setters.
 */
package MITI.sf.client.axis.gen;

/** A parameter value given to a bridge run. */
public class BridgeParameterType {
	private String bridgeParameterIdentifier;
	private String clientSpecifiedText;
	/**
	 * The leading underscore carries into the accessor names get_value and set_value, so callers
	 * must use those exact names.
	 */
	private String _value;

	public String getBridgeParameterIdentifier() {
		return bridgeParameterIdentifier;
	}

	public void setBridgeParameterIdentifier(String bridgeParameterIdentifier) {
		this.bridgeParameterIdentifier = bridgeParameterIdentifier;
	}

	public String getClientSpecifiedText() {
		return clientSpecifiedText;
	}

	public void setClientSpecifiedText(String clientSpecifiedText) {
		this.clientSpecifiedText = clientSpecifiedText;
	}

	public String get_value() {
		return _value;
	}

	public void set_value(String _value) {
		this._value = _value;
	}
}
