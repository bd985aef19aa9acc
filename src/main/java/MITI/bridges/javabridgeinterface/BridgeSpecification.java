package MITI.bridges.javabridgeinterface;

import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The specification of a loaded bridge: its id and its catalog literal.
 */
public class BridgeSpecification {
	private final String bridgeId;
	private final BridgeSpecificationLiteral literal;

	public BridgeSpecification(String bridgeId, boolean isExport, BridgeSpecificationLiteral literal, String messagePrefix, Class<?> bridgeClass) {
		this.bridgeId = bridgeId;
		this.literal = literal;
	}

	public String getBridgeId() {
		return bridgeId;
	}

	public BridgeSpecificationLiteral getLiteral() {
		return literal;
	}
}
