package MITI.sf.client.axis.gen;

/** A value of a bridge parameter: its default, saved or historical value. */
public class BridgeParameterValue {
	private String _value;

	public BridgeParameterValue(String _value) {
		this._value = _value;
	}

	public String get_value() {
		return _value;
	}
}
