package MITI.converter;

import java.io.File;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

/**
 * Hands a multi-model bridge a directory: the import's multi-model directory, or one made of the
 * single model it wrote (a directory structure holding one content with that model).
 */
public class MIRMultiModelConverter extends MIRModelConverter {
	@Override
	public boolean run(File dir, MIRLogger log) throws MIRException {
		if (MIRMixManager.getMultiModelFile(dir).exists())
			return true;
		File modelFile = MIRMixManager.getModelFile(dir);
		if (!modelFile.exists())
			return false;
		MIRModel model = new MIRMixManager(log).readFile(modelFile);
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName(dir.getName());
		MIRContent content = new MIRContent();
		content.setName(model.getName().isEmpty() ? "model" : model.getName());
		structure.addFolderContent(content);
		content.addModel(model);
		MIRMixManager manager = new MIRMixManager(log, dir);
		manager.saveDirectoryStructure(structure);
		manager.saveModel(content);
		return modelFile.delete();
	}
}
