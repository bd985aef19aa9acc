package MITI.bridges.javabridgeinterface;

import java.io.File;

import MITI.MIRException;
import MITI.util.log.MIRLogger;

/**
 * What the program asks of a bridge: its parameters and specification, and to run (import into or
 * export from the job directory), test its options, or browse its source.
 */
public interface BridgeInterface {
	Parameters getParameters();

	boolean run(String bridgeId, File jobDir, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException;

	ClassPath configureClassPath(MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException;

	boolean test(String bridgeId, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException;

	boolean browse(String bridgeId, File jobDir, String currentPath, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException;

	BridgeSpecification getSpecification(String bridgeId) throws MIRException;
}
