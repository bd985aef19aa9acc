package MITI.converter;

import java.io.File;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

/**
 * Hands a single-model bridge the one model file it reads: the job directory's model file, or the
 * first content's model when the import wrote a multi-model directory.
 */
public class MIRErModelConverter extends MIRModelConverter {
	@Override
	public boolean run(File dir, MIRLogger log) throws MIRException {
		File modelFile = MIRMixManager.getModelFile(dir);
		if (modelFile.exists())
			return true;
		if (!MIRMixManager.getMultiModelFile(dir).exists())
			return false;
		MIRMixManager manager = new MIRMixManager(log, dir);
		MIRDirectoryStructureModel structure = manager.loadDirectoryStructure();
		for (MIRObject content : new ObjectCollector(new short[] { 159 }).<MIRObject>collect(structure)) {
			File file = manager.getFile((MIRContent) content);
			if (file.exists())
				return FileUtil.copy(file, modelFile);
		}
		return false;
	}
}
