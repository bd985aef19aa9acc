/*
 * Pairs an identifier with a value string as one allowed choice of a parameter.
 */
package MITI.sf.client.axis.gen;

/** A value that a parameter may take. */
public class GetBridgeInformationResponseBridgeParameterPossibleValue {
	/**
	 * Its accessors are get_value and set_value, not getValue and setValue.
	 */
	private String _value;
	private String identifier;

	public String get_value() {
		return _value;
	}

	public void set_value(String _value) {
		this._value = _value;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}
