package MITI.bridges.javabridgeinterface;

import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The specification of a loaded bridge: its catalog literal, the prefix of its messages and the
 * class that implements it.
 */
public class BridgeSpecification {
	private final String bridgeId;
	private final boolean isExport;
	private final BridgeSpecificationLiteral literal;
	private final String messagePrefix;
	private final Class<?> bridgeClass;

	public BridgeSpecification(String bridgeId, boolean isExport, BridgeSpecificationLiteral literal, String messagePrefix, Class<?> bridgeClass) {
		this.bridgeId = bridgeId;
		this.isExport = isExport;
		this.literal = literal;
		this.messagePrefix = messagePrefix;
		this.bridgeClass = bridgeClass;
	}

	public String getBridgeId() {
		return bridgeId;
	}

	public boolean isExport() {
		return isExport;
	}

	public BridgeSpecificationLiteral getLiteral() {
		return literal;
	}

	public String getMessagePrefix() {
		return messagePrefix;
	}

	public Class<?> getBridgeClass() {
		return bridgeClass;
	}
}
