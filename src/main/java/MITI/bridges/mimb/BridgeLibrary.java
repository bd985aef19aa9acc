package MITI.bridges.mimb;

import MITI.util.text.BridgeSpecificationLiteral;

/**
 * A bridge of the catalog in one direction, as it is listed to the user.
 */
public class BridgeLibrary {
	private final BridgeSpecificationLiteral specification;

	public BridgeLibrary(BridgeSpecificationLiteral specification) {
		this.specification = specification;
	}

	public String getBridgeId() {
		return specification.getBridge_Id();
	}

	public String getDisplayName() {
		return specification.getBridge_DisplayName();
	}

	public boolean isExport() {
		return specification.isExport();
	}

	public boolean isEnabled() {
		return specification.isBridge_IsEnabled();
	}
}
