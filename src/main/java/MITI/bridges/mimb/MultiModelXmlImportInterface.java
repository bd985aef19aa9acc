/*
 * Imports the program's own model format. run takes the File option first: it reads one model
 * file, validates it at the environment's level unless that is NONE, and writes it to the job
 * directory's model file. Otherwise it reads the Directory's multi-model to check it, then copies
 * it whole into the job directory. getValue, readDirectory and write are shared with the export
 * subclass, which overrides getOpenMode to reuse this parameter list for writing.
 */
package MITI.bridges.mimb;

import java.io.File;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRMultiModelXml.MBI_MULTIMODELXML;
import MITI.messages.Mimb.MIMB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

/**
 * The program's own model files bridge, import: reads a model file (File) or a multi-model
 * directory (Directory) into the job directory, through MIRMixManager.
 */
public class MultiModelXmlImportInterface implements BridgeInterface {

	/**
	 * All four are optional and transferable; File and Directory take their open mode from
	 * getOpenMode.
	 */
	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		parameters.addParameter(MBI_MULTIMODELXML.BP_FILE, false, null, getOpenMode(), true);
		parameters.addParameter(MBI_MULTIMODELXML.BP_DIRECTORY, false, null, getOpenMode(), true);
		parameters.addParameter(MBI_MULTIMODELXML.BP_VERBOSENESS_LEVEL, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_MULTIMODELXML.BP_REMOVE_TEXT, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	protected Parameter.OpenMode getOpenMode() {
		return Parameter.OpenMode.READ;
	}

	/**
	 * An option not given reads as "", which callers test with isEmpty.
	 */
	protected static String getValue(MimbOptions options, String name) {
		return options.getOption(name) == null ? "" : options.getOption(name).getValue();
	}

	@Override
	public boolean run(String bridgeId, File jobDir, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
		String file = getValue(options, MBI_MULTIMODELXML.BP_FILE.getParameterId());
		String directory = getValue(options, MBI_MULTIMODELXML.BP_DIRECTORY.getParameterId());
		// File takes precedence: when both are given, Directory is ignored.
		if (!file.isEmpty()) {
			MIRModel model = new MIRMixManager(log).readFile(new File(file));
			// A failed validation returns false before the job directory's model file is written.
			if (env.getValidationLevel() != MIRValidationLevel.NONE && !MIRValidation.validate(model, env.getValidationLevel(), log))
				return false;
			write(model, MIRMixManager.getModelFile(jobDir), options, log);
			return true;
		}
		// Reading first means a content file that is no model fails the run before the copy; the
		// copy's result is the run's result.
		if (!directory.isEmpty()) {
			readDirectory(new File(directory), log);
			return FileUtil.copy(new File(directory), jobDir);
		}
		MBI_MULTIMODELXML.ERR_NO_FILE_OR_DIRECTORY.log(log);
		return false;
	}

	/** Reads the multi-model directory's structure and every content's model: refused when one is no model file. */
	protected static void readDirectory(File directory, MIRLogger log) throws MIRException {
		MIRMixManager manager = new MIRMixManager(log, directory);
		MIRDirectoryStructureModel structure = manager.loadDirectoryStructure();
		// Each object collected for type number 159 is cast to MIRContent; a content whose file
		// doesn't exist is skipped rather than refused.
		for (MIRObject content : new ObjectCollector(new short[] { 159 }).<MIRObject>collect(structure))
			if (manager.getFile((MIRContent) content).exists())
				manager.loadModel((MIRContent) content);
	}

	/** Writes the model to the file, without its descriptions and comments when the options say so. */
	protected static void write(MIRModel model, File file, MimbOptions options, MIRLogger log) throws MIRException {
		// Boolean.parseBoolean makes only "true", any case, strip text; the model is changed in
		// place before writing.
		if (Boolean.parseBoolean(getValue(options, MBI_MULTIMODELXML.BP_REMOVE_TEXT.getParameterId()))) {
			model.depthTraversal(new MIRObject.MIRTraversalOperation() {
				@Override
				public boolean traverse(MIRObject object) {
					return true;
				}

				@Override
				public void pre_process(MIRObject object, boolean expand) {
					// Each MIRElement's description and comment become "", not null.
					if (object instanceof MIRElement) {
						((MIRElement) object).setDescription("");
						((MIRElement) object).setComment("");
					}
				}

				@Override
				public void post_process(MIRObject object) {
				}
			});
		}
		// Only "High", exact case, writes with minimum optimization; any other value, or none,
		// writes with maximum.
		boolean verbose = "High".equals(getValue(options, MBI_MULTIMODELXML.BP_VERBOSENESS_LEVEL.getParameterId()));
		new MIRMixManager(log, null, verbose ? MIRMIXExport.MINIMUM_OPTIMIZATION : MIRMIXExport.MAXIMUM_OPTIMIZATION).writeFile(file, model);
	}

	/**
	 * No jars are needed beyond the program's own classes.
	 */
	@Override
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment env, MIRLogger log) {
		return new ClassPath();
	}

	@Override
	public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment env, MIRLogger log) {
		String file = getValue(options, MBI_MULTIMODELXML.BP_FILE.getParameterId());
		String directory = getValue(options, MBI_MULTIMODELXML.BP_DIRECTORY.getParameterId());
		// The same precedence as run; it checks only that the path exists, not that it holds a
		// model.
		String path = file.isEmpty() ? directory : file;
		if (path.isEmpty()) {
			MBI_MULTIMODELXML.ERR_NO_FILE_OR_DIRECTORY.log(log);
			return false;
		}
		if (!new File(path).exists()) {
			MIMB.TOOL_MISSING_INPUT_FILE.log(log, path);
			return false;
		}
		return true;
	}

	@Override
	public boolean browse(String bridgeId, File jobDir, String currentPath, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(bridgeId, "browse"));
	}

	/**
	 * Built with isExport false and the MBI_MULTIMODELXML message prefix.
	 */
	@Override
	public BridgeSpecification getSpecification(String bridgeId) {
		return MIRModelBridges.buildSpecification(bridgeId, false, MBLST.BRIDGE_SPEC_MULTIMODELXML_IMPORT, MBI_MULTIMODELXML.prefix(), getClass());
	}
}
