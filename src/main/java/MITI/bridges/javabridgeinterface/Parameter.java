package MITI.bridges.javabridgeinterface;

import java.util.ArrayList;
import java.util.List;

import MITI.util.text.BridgeParameterLiteral;

/**
 * A parameter of a bridge: its catalog literal, whether it is mandatory, its default, how a file
 * parameter is opened, and the user's saved and historical values.
 */
public class Parameter {
	public enum Type { STRING, FILE, DIRECTORY, PASSWORD, ENUMERATED, BOOLEAN, NUMERIC }

	public enum OpenMode { DEFAULT, READ, WRITE }

	private final BridgeParameterLiteral literal;
	private final boolean mandatory;
	private final String defaultValue;
	private final OpenMode openMode;
	private final boolean transferable;
	private String savedValue;
	private final List<String> historicalValues = new ArrayList<String>();

	public Parameter(BridgeParameterLiteral literal, boolean mandatory, String defaultValue, OpenMode openMode, boolean transferable) {
		this.literal = literal;
		this.mandatory = mandatory;
		this.defaultValue = defaultValue != null ? defaultValue : literal.getDefaultValue();
		this.openMode = openMode;
		this.transferable = transferable;
	}

	/** The parameter id, which option names and the saved history use. */
	public String getName() {
		return literal.getParameterId();
	}

	public String getDisplayName() {
		return literal.getDisplayName();
	}

	public String getDescription() {
		return literal.getDescription();
	}

	public Type getType() {
		return Type.valueOf(literal.getType());
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public OpenMode getOpenMode() {
		return openMode;
	}

	public boolean isTransferable() {
		return transferable;
	}

	public String[] getPossibleValues() {
		return literal.getPossibleValues();
	}

	/** True for any value of a parameter without a list of possible values, else for one of them. */
	public boolean isPossibleValue(String value) {
		String[] values = literal.getPossibleValues();
		if (values == null || values.length == 0)
			return true;
		for (String v : values)
			if (v.equals(value))
				return true;
		return false;
	}

	public String getSavedValue() {
		return savedValue;
	}

	public void setSavedValue(String savedValue) {
		this.savedValue = savedValue;
	}

	public List<String> getHistoricalValues() {
		return historicalValues;
	}

	public void addHistoricalValue(String value) {
		historicalValues.add(value);
	}
}
