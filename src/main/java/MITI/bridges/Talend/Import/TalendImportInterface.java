/*
 * Declares the bridge's parameters and passes the import to MIRTalendImport. run launches that
 * class by name through JavaBridgeExec, with the class path from configureClassPath, and writes
 * the model to the job directory's model file. test builds the bridge in this process and checks
 * the options directly. Both use the specification built from the given id. browse is refused with
 * an error.
 */
package MITI.bridges.Talend.Import;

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
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The data integration jobs import bridge's interface: its parameters, and its import and test
 * run by MIRTalendImport.
 */
public class TalendImportInterface implements BridgeInterface {

	/**
	 * Must name the same class that test creates directly, so that run and test exercise one
	 * bridge.
	 */
	private static final String CLASS_NAME = "MITI.bridges.Talend.Import.MIRTalendImport";

	/**
	 * Used only in browse's unsupported-operation message.
	 */
	private static final String BRIDGE_NAME = "TalendImport";

	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		parameters.addParameter(MBI_TALEND.BP_DIRECTORY, true, null, Parameter.OpenMode.READ, true);
		// Unlike the directory, the context parameter has false as its second argument and the
		// default open mode.
		parameters.addParameter(MBI_TALEND.BP_CONTEXT, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public boolean run(String userId, File jobInfoDir, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger log) throws MIRException {
		// Always an empty ClassPath, so the launched class resolves from the program's own
		// classes.
		ClassPath classPath = configureClassPath(mimbOptions, env, log);

		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, CLASS_NAME, classPath, env);

		// The directory-structure model goes to the job directory as a multi-model.
		javaBridgeExec.javaImport(MIRMixManager.getModelFile(jobInfoDir), mimbOptions, getSpecification(userId));

		// Reached only when javaImport returns; a failed import shows up as the MIRException it
		// throws.
		return true;
	}

	@Override
	public ClassPath configureClassPath(MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger log) throws MIRException {
		// The bridge's classes and libraries are the program's own.
		return new ClassPath();
	}

	@Override
	public boolean test(String busEntityId, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger log) throws MIRException {
		// No JavaBridgeExec here: the test runs in the caller's process and class path.
		MIRTalendImport bridge = new MIRTalendImport();
		bridge.initialize(getSpecification(busEntityId), log);
		return bridge.test(new BridgeOptions(mimbOptions));
	}

	@Override
	public boolean browse(String busEntityId, File jobInfoDir, String currentPath, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger log) throws MIRException {
		// Always throws, whatever the arguments.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(BRIDGE_NAME, "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String busEntityId) throws MIRException {
		return MIRModelBridges.buildSpecification(busEntityId, false, MBLST.BRIDGE_SPEC_TALEND_IMPORT, MBI_TALEND.prefix(), getClass());
	}

}
