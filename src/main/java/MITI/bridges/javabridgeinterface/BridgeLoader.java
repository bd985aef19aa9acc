package MITI.bridges.javabridgeinterface;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * Loads the code of a bridge of the catalog: the BridgeInterface class its specification names.
 */
public class BridgeLoader {

	/**
	 * The bridge, or null when its code can't be loaded in this program (it then has to run in
	 * another process).
	 */
	public BridgeInterface loadBridge(String bridgeId, boolean isExport) {
		BridgeSpecificationLiteral literal = MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, isExport);
		if (literal == null)
			return null;
		try {
			return (BridgeInterface) Class.forName(literal.getBridge_ClassName()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | LinkageError e) {
			return null;
		}
	}

	/** Releases a loaded bridge (null is allowed). */
	public void unloadBridge(BridgeInterface bridge) {
	}
}
