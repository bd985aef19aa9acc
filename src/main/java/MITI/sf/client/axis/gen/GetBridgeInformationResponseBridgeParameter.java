/*
 * Describes one bridge parameter as plain fields that are set and read through matching accessors,
 * with no validation. It carries four value sources side by side: a default, a saved value,
 * earlier values and a list of allowed choices, and any of them may be unset. The two flags
 * default to false and the objects and arrays to null until set. The arrays are kept by reference.
 */
package MITI.sf.client.axis.gen;

/** A bridge parameter with its default, possible, saved and historical values. */
public class GetBridgeInformationResponseBridgeParameter {
	private String bridgeParameterIdentifier;
	private String displayName;
	private TypeType type;
	/**
	 * A primitive, so an unset value reads as false, not null; a missing mandatory mark and an
	 * explicit false look the same.
	 */
	private boolean mandatory;
	private String description;
	/**
	 * Like mandatory, false when never set.
	 */
	private boolean transferable;
	private OpenModeType openMode;
	private BridgeParameterValue defaultValue;
	/**
	 * One string per extension, stored as given; null when none were set.
	 */
	private String[] fileExtension;
	/**
	 * Each entry pairs an identifier with a value string.
	 */
	private GetBridgeInformationResponseBridgeParameterPossibleValue[] possibleValue;
	private BridgeParameterValue savedValue;
	/**
	 * Earlier values, held in the same BridgeParameterValue type as the default and saved values.
	 */
	private BridgeParameterValue[] historicalValue;

	public String getBridgeParameterIdentifier() {
		return bridgeParameterIdentifier;
	}

	public void setBridgeParameterIdentifier(String bridgeParameterIdentifier) {
		this.bridgeParameterIdentifier = bridgeParameterIdentifier;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public TypeType getType() {
		return type;
	}

	public void setType(TypeType type) {
		this.type = type;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isTransferable() {
		return transferable;
	}

	public void setTransferable(boolean transferable) {
		this.transferable = transferable;
	}

	public OpenModeType getOpenMode() {
		return openMode;
	}

	public void setOpenMode(OpenModeType openMode) {
		this.openMode = openMode;
	}

	public BridgeParameterValue getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(BridgeParameterValue defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String[] getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String[] fileExtension) {
		this.fileExtension = fileExtension;
	}

	public GetBridgeInformationResponseBridgeParameterPossibleValue[] getPossibleValue() {
		return possibleValue;
	}

	public void setPossibleValue(GetBridgeInformationResponseBridgeParameterPossibleValue[] possibleValue) {
		this.possibleValue = possibleValue;
	}

	public BridgeParameterValue getSavedValue() {
		return savedValue;
	}

	public void setSavedValue(BridgeParameterValue savedValue) {
		this.savedValue = savedValue;
	}

	public BridgeParameterValue[] getHistoricalValue() {
		return historicalValue;
	}

	public void setHistoricalValue(BridgeParameterValue[] historicalValue) {
		this.historicalValue = historicalValue;
	}
}
