package MITI.bridges.mimb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;
import MITI.util.text.TextLiteralsCollection;

/**
 * The bridges of the catalog (the bridge specifications under MBLST.prefix()), by id and direction.
 */
public class MIRModelBridges {

	public MIRModelBridges(MIRSetup setup) {
	}

	/** The specification of the bridge in that direction, or null when the catalog has none. */
	public static BridgeSpecificationLiteral getBridgeSpecificationLiteral(String bridgeId, boolean isExport) {
		for (BridgeSpecificationLiteral literal : getSpecifications())
			if (literal.getBridge_Id().equals(bridgeId) && literal.isExport() == isExport)
				return literal;
		return null;
	}

	public static BridgeSpecification buildSpecification(String bridgeId, boolean isExport, BridgeSpecificationLiteral literal,
			String messagePrefix, Class<?> bridgeClass) {
		return new BridgeSpecification(bridgeId, isExport, literal, messagePrefix, bridgeClass);
	}

	/** The library of the bridge in that direction, or null when the catalog has no such bridge. */
	public BridgeLibrary loadBridgeLibrary(String bridgeId, boolean isExport) {
		BridgeSpecificationLiteral literal = getBridgeSpecificationLiteral(bridgeId, isExport);
		return literal == null ? null : new BridgeLibrary(literal);
	}

	/** The bridges of that direction, in catalog order. */
	@SuppressWarnings("rawtypes")
	public Collection getBridges(boolean isExport) {
		List<BridgeLibrary> bridges = new ArrayList<BridgeLibrary>();
		for (BridgeSpecificationLiteral literal : getSpecifications())
			if (literal.isExport() == isExport)
				bridges.add(new BridgeLibrary(literal));
		return bridges;
	}

	private static List<BridgeSpecificationLiteral> getSpecifications() {
		List<BridgeSpecificationLiteral> list = new ArrayList<BridgeSpecificationLiteral>();
		for (Object literal : TextLiteralsCollection.getByPrefix(MBLST.prefix()).getAllLiterals())
			list.add((BridgeSpecificationLiteral) literal);
		return list;
	}
}
