/*
 * Registers the SQL script import with the bridge framework. It declares three parameters: a
 * required directory, a required language and an optional miscellaneous string. test validates the
 * directory, and run executes MIRSqlScriptImport through a Java bridge using a class path built
 * from the bridge jar. Browsing is rejected with an exception.
 */
package MITI.bridges.sqlscript.Import;

import MITI.MIRException;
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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRSqlScript.MBI_SQLSCRIPT;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The Class MIRSqlScriptImportInterface.
 */
public class MIRSqlScriptImportInterface implements BridgeInterface {

	/** The Constant CLASS_NAME. */
	private static final String CLASS_NAME = "MITI.bridges.sqlscript.Import.MIRSqlScriptImport";

	/** The Constant BRIDGE_NAME. */
	private static final String BRIDGE_NAME = "SqlScriptImport";
	
	/** The Constant JAR_NAME. */
	private static final String JAR_NAME = "SqlScript.jar";
	
	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		
		// The directory is opened in read mode; the miscellaneous parameter is the only optional
		// one.
		parameters.addParameter(MBI_SQLSCRIPT.BP_SCRIPT_DIRECTORY_PATH, true, null, Parameter.OpenMode.READ, true);
		parameters.addParameter(MBI_SQLSCRIPT.BP_LANGUAGE, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_SQLSCRIPT.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		
		return parameters;
	}
	
	@Override
	public boolean run(String userId, File jobInfoDir, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger log) throws MIRException {
		ClassPath classPath = configureClassPath(mimbOptions, env, log);
		
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, CLASS_NAME, classPath, env);

		// The imported model is written to the model file of the job directory, and run reports
		// true once javaImport returns.
		javaBridgeExec.javaImport(MIRMixManager.getModelFile(jobInfoDir), mimbOptions, getSpecification(userId));

		return true;
	}

	@Override
	public ClassPath configureClassPath(MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger log) throws MIRException {
		ClassPath classPath = new ClassPath();

		// A missing jar is logged, but the class path is still returned, so the caller proceeds
		// with it.
		if (!classPath.appendRelativeFilePath(env.getJavaDirectory(), JAR_NAME, log, true)) {
			BLIB.SOME_JARS_NOT_FOUND.log(log);
			return classPath;
		}

		return classPath;
	}

	@Override
	public boolean test(String busEntityId, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger log) throws MIRException {
		// An empty path and a nonexistent path fail with the same message. Only existence is
		// checked, so a plain file also passes.
		String directory = mimbOptions.getOption(MBI_SQLSCRIPT.BP_SCRIPT_DIRECTORY_PATH.getParameterId()).getValue();
		if (directory.isEmpty()) {
			MBI_SQLSCRIPT.ERR_MISSING_REQUIRED_DIRECTORY.log(log, directory);
			return false;
		}
		if (!new File(directory).exists()) {
			MBI_SQLSCRIPT.ERR_MISSING_REQUIRED_DIRECTORY.log(log, directory);
			return false;
		}
		return true;
	}

	@Override
	public boolean browse(String busEntityId, File jobInfoDir, String currentPath, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger log) throws MIRException {
		// Every browse request fails with an unsupported-operation message naming this bridge.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(BRIDGE_NAME, "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String busEntityId) throws MIRException {
		return MIRModelBridges.buildSpecification(busEntityId, false, MBLST.BRIDGE_SPEC_SQLSCRIPT_IMPORT, MBI_SQLSCRIPT.prefix(), getClass());
	}

}
