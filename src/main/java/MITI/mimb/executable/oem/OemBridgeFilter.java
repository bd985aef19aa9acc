package MITI.mimb.executable.oem;

import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The bridges an OEM caller may use in one direction. A pattern names a bridge id, a bridge id
 * prefix when it ends with '*', or a vendor id (e.g. "MITI" for the program's own bridges).
 */
public class OemBridgeFilter {
	public static final OemBridgeFilter ALL_BRIDGES = new OemBridgeFilter() {
		@Override
		public boolean isValidBridge(BridgeSpecificationLiteral bridge) {
			return true;
		}
	};

	public static final OemBridgeFilter NO_BRIDGES = new OemBridgeFilter();

	private final String[] patterns;

	public OemBridgeFilter(String... patterns) {
		this.patterns = patterns;
	}

	private boolean matches(String id) {
		for (String pattern : patterns)
			if (id != null && (pattern.endsWith("*") ? id.startsWith(pattern.substring(0, pattern.length() - 1)) : id.equals(pattern)))
				return true;
		return false;
	}

	/** True when the bridge id is one of the filter's patterns. */
	public boolean isOemBridge(String bridgeId) {
		return matches(bridgeId);
	}

	/** True when the caller may use the bridge; a bridge without specification is refused. */
	public boolean isValidBridge(BridgeSpecificationLiteral bridge) {
		return bridge != null && (matches(bridge.getBridge_Id()) || matches(bridge.getVendor_Id()));
	}
}
