package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;

/**
 * A bridge that lists what its source holds (e.g. the schemas of a database) for one parameter.
 */
public interface Browse {
	MIRDirectoryStructureModel browse(String parameter, BridgeOptions options) throws MIRException;
}
