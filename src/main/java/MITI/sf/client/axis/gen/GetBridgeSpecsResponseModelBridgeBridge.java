/*
 * Carries one bridge's identity and capability flags as plain fields. The id and display name are
 * strings, the direction uses DirectionType, and eight boolean flags describe what the bridge
 * supports or needs. The flags are primitives, so an unset flag reads as false and a missing value
 * cannot be told apart from an explicit false.
 */
package MITI.sf.client.axis.gen;

/** The bridge itself. */
public class GetBridgeSpecsResponseModelBridgeBridge {
	/**
	 * Uses DirectionType, the same type GetBridgeInformationResponse uses for its direction.
	 */
	private DirectionType direction;
	private String displayName;
	private String id;
	/**
	 * Each flag getter is named isIs plus the flag name because the field names already start with
	 * is, so a caller looks for isIsAlias, not isAlias.
	 */
	private boolean isAlias;
	private boolean isEnabled;
	private boolean isIncrementallyHarvestable;
	private boolean isMimbOemEnabled;
	private boolean isRepositoryBrowsable;
	private boolean isRepositoryMultiModel;
	private boolean isToolRequired;
	private boolean isWindowsOnly;
	/**
	 * Kept as free text, not as an enum, so any value passed to the setter is stored unchanged.
	 */
	private String partnershipLevel;

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isIsAlias() {
		return isAlias;
	}

	public void setIsAlias(boolean isAlias) {
		this.isAlias = isAlias;
	}

	public boolean isIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	public boolean isIsIncrementallyHarvestable() {
		return isIncrementallyHarvestable;
	}

	public void setIsIncrementallyHarvestable(boolean isIncrementallyHarvestable) {
		this.isIncrementallyHarvestable = isIncrementallyHarvestable;
	}

	public boolean isIsMimbOemEnabled() {
		return isMimbOemEnabled;
	}

	public void setIsMimbOemEnabled(boolean isMimbOemEnabled) {
		this.isMimbOemEnabled = isMimbOemEnabled;
	}

	public boolean isIsRepositoryBrowsable() {
		return isRepositoryBrowsable;
	}

	public void setIsRepositoryBrowsable(boolean isRepositoryBrowsable) {
		this.isRepositoryBrowsable = isRepositoryBrowsable;
	}

	public boolean isIsRepositoryMultiModel() {
		return isRepositoryMultiModel;
	}

	public void setIsRepositoryMultiModel(boolean isRepositoryMultiModel) {
		this.isRepositoryMultiModel = isRepositoryMultiModel;
	}

	public boolean isIsToolRequired() {
		return isToolRequired;
	}

	public void setIsToolRequired(boolean isToolRequired) {
		this.isToolRequired = isToolRequired;
	}

	public boolean isIsWindowsOnly() {
		return isWindowsOnly;
	}

	public void setIsWindowsOnly(boolean isWindowsOnly) {
		this.isWindowsOnly = isWindowsOnly;
	}

	public String getPartnershipLevel() {
		return partnershipLevel;
	}

	public void setPartnershipLevel(String partnershipLevel) {
		this.partnershipLevel = partnershipLevel;
	}
}
