package MITI.sf.client.axis.gen;

/** The bridge itself. */
public class GetBridgeSpecsResponseModelBridgeBridge {
	private DirectionType direction;
	private String displayName;
	private String id;
	private boolean isAlias;
	private boolean isEnabled;
	private boolean isIncrementallyHarvestable;
	private boolean isMimbOemEnabled;
	private boolean isRepositoryBrowsable;
	private boolean isRepositoryMultiModel;
	private boolean isToolRequired;
	private boolean isWindowsOnly;
	private String partnershipLevel;

	public void setDirection(DirectionType direction) {
		this.direction = direction;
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

	public void setIsAlias(boolean isAlias) {
		this.isAlias = isAlias;
	}

	public void setIsEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setIsIncrementallyHarvestable(boolean isIncrementallyHarvestable) {
		this.isIncrementallyHarvestable = isIncrementallyHarvestable;
	}

	public void setIsMimbOemEnabled(boolean isMimbOemEnabled) {
		this.isMimbOemEnabled = isMimbOemEnabled;
	}

	public void setIsRepositoryBrowsable(boolean isRepositoryBrowsable) {
		this.isRepositoryBrowsable = isRepositoryBrowsable;
	}

	public void setIsRepositoryMultiModel(boolean isRepositoryMultiModel) {
		this.isRepositoryMultiModel = isRepositoryMultiModel;
	}

	public void setIsToolRequired(boolean isToolRequired) {
		this.isToolRequired = isToolRequired;
	}

	public void setIsWindowsOnly(boolean isWindowsOnly) {
		this.isWindowsOnly = isWindowsOnly;
	}

	public void setPartnershipLevel(String partnershipLevel) {
		this.partnershipLevel = partnershipLevel;
	}
}
