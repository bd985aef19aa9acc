/*
 * Exposes the MongoDB import to the bridge framework. The same specification, built from the
 * bridge id by getSpecification, is handed to both run and test. Run launches MongoDbImport by
 * class name through JavaBridgeExec and has it write the job directory's model file. Test instead
 * builds a MongoDbImport directly and checks the options. Browsing is refused.
 */
package MITI.bridges.mongodb.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRMongoDB.MBI_MONGODB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The MongoDB import bridge as the program sees it: its parameters, and the run and test of
 * MongoDbImport (the driver is on the program's own class path).
 */
public class MongoDbImportInterface implements BridgeInterface {

	private static final String CLASS_NAME = "MITI.bridges.mongodb.Import.MongoDbImport";

	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		// Only the database is declared with a second argument of true, matching
		// MongoDbImport.createOptions, which reads BP_DATABASE with true and every other value
		// with false.
		parameters.addParameter(MBI_MONGODB.BP_HOST, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_MONGODB.BP_PORT, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_MONGODB.BP_USER, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_MONGODB.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_MONGODB.BP_DATABASE, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_MONGODB.BP_COLLECTIONS, false, null, Parameter.OpenMode.DEFAULT, true);
		// Not passed to the MongoDbImportOptions constructor; MongoDbImport.createOptions applies
		// it separately through setMiscellaneous.
		parameters.addParameter(MBI_MONGODB.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public boolean run(String bridgeId, File jobDir, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
		// The class path comes from configureClassPath below, so changing that method changes what
		// the launched bridge can load.
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, CLASS_NAME, configureClassPath(options, env, log), env);
		// Returns true once javaImport comes back; a failure surfaces only as a thrown
		// MIRException.
		javaBridgeExec.javaImport(MIRMixManager.getModelFile(jobDir), options, getSpecification(bridgeId));
		return true;
	}

	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment env, MIRLogger log) {
		return new ClassPath();
	}

	@Override
	public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
		// The bridge must be initialized with the specification before test is called on it.
		MongoDbImport bridge = new MongoDbImport();
		bridge.initialize(getSpecification(bridgeId), log);
		return bridge.test(new BridgeOptions(options));
	}

	@Override
	public boolean browse(String bridgeId, File jobDir, String currentPath, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
		// Always throws, so browse never returns a value.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(bridgeId, "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeId) {
		return MIRModelBridges.buildSpecification(bridgeId, false, MBLST.BRIDGE_SPEC_MONGODB_IMPORT, MBI_MONGODB.prefix(), getClass());
	}
}
