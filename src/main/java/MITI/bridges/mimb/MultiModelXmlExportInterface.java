/*
 * Writes the job directory's model out, choosing the target from the File and Directory options
 * and from whether the job holds a multi-model. The parameter list, directory reading and writing
 * come from the import bridge; only the open mode, run, test and specification are overridden.
 */
package MITI.bridges.mimb;

import java.io.File;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRMultiModelXml.MBI_MULTIMODELXML;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

/**
 * The program's own model files bridge, export: writes the job directory's model to a model file
 * (File), or the job's model or multi-model directory to a directory (Directory).
 */
public class MultiModelXmlExportInterface extends MultiModelXmlImportInterface {

	@Override
	protected Parameter.OpenMode getOpenMode() {
		return Parameter.OpenMode.WRITE;
	}

	@Override
	public boolean run(String bridgeId, File jobDir, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
		String file = getValue(options, MBI_MULTIMODELXML.BP_FILE.getParameterId());
		String directory = getValue(options, MBI_MULTIMODELXML.BP_DIRECTORY.getParameterId());
		// The multi-model file existing in the job directory decides between copying a whole
		// directory and writing one model file.
		boolean multiModel = MIRMixManager.getMultiModelFile(jobDir).exists();
		// Every content model is read before the copy, so a directory holding a file that is no
		// model fails before anything is copied.
		if (!directory.isEmpty() && multiModel) {
			readDirectory(jobDir, log);
			return FileUtil.copy(jobDir, new File(directory));
		}
		// A multi-model can't go to one file, so File alone is refused.
		if (multiModel) {
			MBI_MULTIMODELXML.ERR_MULTI_MODEL_NEEDS_DIRECTORY.log(log);
			return false;
		}
		if (file.isEmpty() && directory.isEmpty()) {
			MBI_MULTIMODELXML.ERR_NO_FILE_OR_DIRECTORY.log(log);
			return false;
		}
		// File wins when both are given; with Directory only, the target is the model file inside
		// that directory.
		File target = file.isEmpty() ? MIRMixManager.getModelFile(new File(directory)) : new File(file);
		if (target.getParentFile() != null)
			target.getParentFile().mkdirs();
		// Text removal and verboseness come from the options, through write.
		write(new MIRMixManager(log).readFile(MIRMixManager.getModelFile(jobDir)), target, options, log);
		return true;
	}

	/**
	 * Unlike the import test, the target need not exist yet.
	 */
	@Override
	public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment env, MIRLogger log) {
		if (getValue(options, MBI_MULTIMODELXML.BP_FILE.getParameterId()).isEmpty()
				&& getValue(options, MBI_MULTIMODELXML.BP_DIRECTORY.getParameterId()).isEmpty()) {
			MBI_MULTIMODELXML.ERR_NO_FILE_OR_DIRECTORY.log(log);
			return false;
		}
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeId) {
		return MIRModelBridges.buildSpecification(bridgeId, true, MBLST.BRIDGE_SPEC_MULTIMODELXML_EXPORT, MBI_MULTIMODELXML.prefix(), getClass());
	}
}
