package MITI.bridges.Talend.Import;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import MITI.MIRException;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolder;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;
import MITI.bridges.Talend.Import.ProjectStructure.ProjectItem;
import MITI.bridges.Talend.Import.Processor.ETLProcessor2;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

/**
 * The data integration jobs import bridge: reads a project directory into a directory-structure
 * model with one DI model per job, in folders as the project has them, and the store contents and
 * connections that the jobs' components use.
 */
public class MIRTalendImport extends JavaBridge implements ModelImport, ModelTest {
	/** The bridge that is running, whose origin the store models take. */
	private static MIRTalendImport current = null;

	@Override
	public MIRModel run(BridgeOptions options) throws MIRException {
		File directory = project(options);
		String context = options.getValue(MBI_TALEND.BP_CONTEXT, false);
		current = this;
		ProjectStructure project = new ProjectStructure(directory);
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName(directory.getAbsoluteFile().getName());
		structure.addMetadataOrigin(generateMetadataOrigin());
		ETLProcessor2 processor = new ETLProcessor2(project, context);
		Map<TalendFolder, MIRFolder> folders = new HashMap<TalendFolder, MIRFolder>();
		for (ProjectItem item : project.getItems(TalendFolderType.Process)) {
			MBI_TALEND.STS_IMPORTING_JOB.log(log, item.getName());
			MIRDiDesignContent content = new MIRDiDesignContent();
			content.setName(item.getName());
			add(structure, item.getFolder(), content, folders);
			MIRDiModel diModel = new MIRDiModel();
			diModel.setName(item.getName());
			content.addModel(diModel);
			diModel.addMetadataOrigin(generateMetadataOrigin());
			ProcessTypeWrapper process;
			try {
				process = ProcessTypeWrapper.load(item.getItemFile(), item.getName());
			} catch (Exception e) {
				throw new MIRException(MBI_TALEND.ERROR_CANNOT_READ_FILE.getMessage(item.getItemFile(), e.getMessage()), e);
			}
			processor.convertJob(process, diModel);
		}
		// The connections' store contents are the structure's own contents as well, so that they are written.
		for (MIRStoreContent content : structure.getConnectionStoreContents())
			if (content.getParent() == null)
				structure.addFolderContentUniqueName(content);
		return structure;
	}

	/** Adds the content to the MIR folder of a project folder under process/ (to the structure itself for process/), made when first used. */
	private static void add(MIRDirectoryStructureModel structure, TalendFolder folder, MIRFolderContent content, Map<TalendFolder, MIRFolder> folders) {
		if (folder.getParent() == null) {
			structure.addFolderContentUniqueName(content);
			return;
		}
		MIRFolder mirFolder = folders.get(folder);
		if (mirFolder == null) {
			mirFolder = new MIRFolder();
			mirFolder.setName(folder.getName());
			add(structure, folder.getParent(), mirFolder, folders);
			folders.put(folder, mirFolder);
		}
		mirFolder.addFolderContentUniqueName(content);
	}

	/** The project directory of the options; refused when it is no project. */
	private static File project(BridgeOptions options) throws MIRException {
		String path = options.getValue(MBI_TALEND.BP_DIRECTORY, true);
		if (!new DirectoryProcessor(new File(path)).isProject())
			throw new MIRException(MBI_TALEND.ERROR_NOT_A_PROJECT.getMessage(path));
		return new File(path);
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		String path = options.getValue(MBI_TALEND.BP_DIRECTORY, true);
		if (new DirectoryProcessor(new File(path)).isProject())
			return true;
		MBI_TALEND.ERROR_NOT_A_PROJECT.log(log, path);
		return false;
	}

	/** Gives the store model the origin of the running bridge. */
	public static void createMetadataOrigin(MIRStoreModel model) {
		model.addMetadataOrigin(current != null ? current.generateMetadataOrigin() : new MIRMetadataOrigin());
	}
}
