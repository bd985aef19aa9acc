package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRModel;

/**
 * A bridge that imports a model from its tool.
 */
public interface ModelImport {
	MIRModel run(BridgeOptions options) throws MIRException;
}
