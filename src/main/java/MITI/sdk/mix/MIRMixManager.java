package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolderContentModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.checksum.DirectoryChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.mix.ids.MultiModelMixIds;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Class to handle import and export from MIX format
 */
public class MIRMixManager {

	/**
	 * The id map is shared by every load and by saves with saveIds. load also uses it to find
	 * roots that are already loaded.
	 */
	protected MIRMixIdMap ids = new MultiModelMixIds();
	private MIRMIXImport importer = new MIRMIXImport();
	private MIRMIXExport exporter;
	protected MIRLogger log = null;

	/**
	 * Points to the file used to work with directory structures and models from
	 * folders xml files from the model directory (so files with ids for filenames).
	 */
	protected File multiModelFile = null;
	
	/**
	 * Helper method to get model file from directory.
	 * 
	 * @param file
	 * @return
	 */
	public static File getModelFile(File file) {
		// A directory resolves to model.xml inside it. A plain file or null is returned unchanged.
		if (file!=null && file.isDirectory()) {
			return new File(file,"model.xml");
		}
		else {
			return file;
		}
	}

	/**
	 * Helper method to get MAIN file from folder
	 */
	public static File getMultiModelFile(File file) {
		if (file!=null && file.isDirectory()) {
			return new File(file,"main.xml");
		}
		else {
			return file;
		}
	}

	/**
	 * Helper method to get file from directory.
	 * 
	 * @param file
	 * @return
	 */
	public static File getFile(File file) {
		// The lookup order is main.xml, then model.xml, then the argument itself. The argument
		// must not be null, because exists() is called on the result.
		File actualFile= MIRMixManager.getMultiModelFile(file);
		if (!actualFile.exists()) {
			actualFile= MIRMixManager.getModelFile(file);
			if (!actualFile.exists()) actualFile=file;
		}
		return actualFile;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// Reading single objects/directory structure from files/streams
	
	/**
	 * Constructor
	 * 
	 * @param log
	 */
	public MIRMixManager(MIRLogger log) {
		// multiModelFile stays null here, so only the single-file methods can be used.
		this(log,null,(byte)0);
	}

	/**
	 * Load from file that contains one single MIX model
	 * @return
	 * @throws MIRException 
	 *  
	 */
	public final MIRModel readFile(File file) throws MIRException {		
		// A root that is not an instance of type 218 throws OBJECT_TYPE_MISMATCH.
		return (MIRModel)load(file,(short) 218);
	}
	
	/**
	 * Save to file. Full validation will be performed.
	 * 
	 * @param file File to export
	 * @param modelToExport 
	 */
	public final void writeFile(File file, MIRModel modelToExport) throws MIRException {
		writeFile(file,modelToExport,null);
	}
		
	/**
	 * Save to file. Full validation will be performed.
	 * 
	 * @param saveAsFile File save as
	 * @param modelToSave 
	 */
	public final void writeFile(File saveAsFile, MIRModel modelToSave, MixChecksum checksum) throws MIRException {
		// saveIds is true, so the shared id map is used and the ids stay consistent with loaded
		// models.
		save(saveAsFile,modelToSave,checksum,true,true);
	}


	//////////////////////////////////////////////////////////////////////////////////////////////
	// Reading an overall directory structure from directory

	/**
	 * Constructor
	 * 
	 * @param log
	 */
	public MIRMixManager(MIRLogger log,File multiModelFile) {
		this(log, multiModelFile, (byte) 0);
	}

	/**
	 * Constructor
	 * 
	 * @param log where to log messages, can be null
	 * @param multiModelFile the file with IDs or main tag
	 * @param optimize optimization of the written files (MIRMIXExport.MAXIMUM_OPTIMIZATION, the default, is 0)
	 */
	public MIRMixManager(MIRLogger log, File multiModelFile, byte optimize) {
		// log may be null.
		this.log = log;
		
		// Get file path
		this.multiModelFile = MIRMixManager.getMultiModelFile(multiModelFile);
		
		// Set exporter
		this.exporter=new MIRMIXExport(optimize);
	}
		
	/**
	 * Load directory structure root model from MAIN file
	 */
	public final MIRDirectoryStructureModel loadDirectoryStructure() throws MIRException {		
		return (MIRDirectoryStructureModel)load(multiModelFile,(short) 286);
	}	

	/**
	 * Load directory content model from MAIN file
	 */
	public final MIRFolderContentModel loadFolderContentModel() throws MIRException {		
		return (MIRFolderContentModel)load(multiModelFile,(short) 288);
	}	
	

	/**
	 * Save the directory structure root model, will put it all into multiModelFile
	 */
	public final File saveDirectoryStructure(MIRDirectoryStructureModel model) throws MIRException {
		// The checksum is computed from the model before it is saved.
		return saveDirectoryStructure(model, DirectoryChecksum.compute(model));
	}
	
	/**
	 * Save the directory structure root model, will put it all into multiModelFile
	 */
	public final File saveDirectoryStructure(MIRDirectoryStructureModel ds, MixChecksum checksum) throws MIRException {
		save(multiModelFile,ds,checksum,true,true);
		return multiModelFile;
	}
	
	/**
	 * get file for content
	 */
	public final File getFile(MIRContent content) throws MIRException {
		// Each content is stored in a file named after its object id, next to multiModelFile. For
		// example, id 42 gives "42.xml".
		ObjectIdentifier parts=ids.getMixId(content);
		if (parts==null) {
			// Get root object
			MIRObject rootObject=content.getRootObject();
			
			// Add root object with model id corresponding to model file name
			if (rootObject.getElementType()==286) {
				// Only a root of type 286 without a mix id is given one, derived from the main
				// file name. Any other content without an id throws.
				ids.add(rootObject,MIRMixIdMap.normalizeModelId(multiModelFile.getName()));
				parts=ids.getMixId(content);
			}
			if (parts==null) {
				throw new MIRException(XSER.OBJECT_IS_MISSING_XMI_ID.getMessage(content.getPath(),MIRElementType.getName(content.getElementType())));
			}
		}
		return new File(multiModelFile.getParentFile(),parts.getObjectId()+".xml");
	}
	
	/**
	 * Get directory structure model file name
	 */
	public final File getMultiModelFile() {
		return multiModelFile;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// Reading individual models from files

	/**
	 * Load a model set to a content
	 */
	public final MIRModel loadModel(MIRContent content) throws MIRException {
		// A model already attached to the content is returned without reading the file.
		MIRModel model= content.getModel();
		if (model==null) { 
			model=(MIRModel) load(getFile(content),(short) 218);
			if (model!=null) {
				// The freshly read model is removed from the shared id map before it is attached.
				// Later loads of that file therefore read it again rather than finding it in the
				// map.
				unload(model);
				content.addModel(model);
			}
		} 
		return model;
	}
	
	/**
	 * Saves the given model given by id. The method assumes that the existing model ids will be retrieved and
	 * validation will be performed.
	 * 
	 * If the model is not in repository, an exception will be thrown.
	 * 
	 */
	public final File saveModel(MIRContent content) throws MIRException {
		return saveModel(content,null);
	}
	
	/**
	 * Saves the given model given by id. The method assumes that the existing model ids will be retrieved and
	 * validation will be performed.
	 * 
	 * If the model is not in repository, an exception will be thrown.
	 * 
	 */
	public final File saveModel(MIRContent content, MixChecksum checksum) throws MIRException {
		File modelFile = getFile(content);
		
		MIRModel model = content.getModel();
		// A model with no modification time takes the content's, so the saved file carries one.
		if(model!=null&&model.getModificationTime().isNull()) {
			model.setModificationTime(content.getLastModificationTime());
		}
		// A fresh single-model id map is used, with full validation.
		save(modelFile,model,checksum,false,true);
	
		return modelFile;
	}
	
	/**
	 * Saves the given model given by id. The method assumes that the existing model ids will be retrieved and
	 * only tree validation will be performed.
	 * 
	 * If the model is not in repository, an exception will be thrown.
	 * 
	 */
	public final File savePartialModel(MIRContent content) throws MIRException {
		File saveAsFile = getFile(content);
		
		MIRModel model = content.getModel();
		if(model!=null&&model.getModificationTime().isNull()) {
			model.setModificationTime(content.getLastModificationTime());
		}
		// No checksum is written, and only tree validation is performed.
		save(saveAsFile,model,null,false,false);
	
		return saveAsFile;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////
	// Unloading models and handling mix id maps

	/**
	 * When unloading a model, remove it from the mix id map.
	 */
	protected void unload(MIRModel model) {
		remove(model);
	}
	
	/**
	 * Remove given object from mix map
	 */
	protected final void remove(MIRObject object) {
		// Remove object itself
		if (object!=null) {
			// The local variable shadows the field, so this.ids refers to the map.
			ObjectIdentifier ids=this.ids.getMixId(object);
			if (ids!=null) this.ids.remove(ids);
		}
	}
	
	/**
	 * Main function to load MIR objects
	 */
	private final MIRObject load(File file, short mirType) throws MIRException {
		// Check if object is already loaded
		ObjectIdentifier objectIds=new ObjectIdentifier(MIRMixIdMap.normalizeModelId(file.getName()),1);
		// Object id 1 under the model id from the file name is treated as the root key. A hit
		// skips both the read and the type check.
		MIRObject object=ids.getObject(objectIds);
		
		if (object==null) {
			object=importer.run(file,log,ids,null);
			if (object==null) throw new MIRException(XSER.READ_NULL_ROOT.getMessage());
			
			// Check type match
			if (!object.isInstanceOf(mirType)) 
				throw new MIRException(XSER.OBJECT_TYPE_MISMATCH.getMessage(MIRElementType.getName(object.getElementType()),MIRElementType.getName(mirType)));
		}
		
		return object;
	}
	
	////////////////////////////////////////////////////////////////////////////////////	
	// Main method to save MIR objects to file
	
	/**
	 * Main method to save MIR objects to file, will always validate the model before saving.
	 * 
	 * @param saveAsFile file to save to
	 * @param modelToSave model to save
	 * @param checksum checksum passed to the exporter
	 * @param saveIds use the shared id map, otherwise a new single model id map
	 * @param fullValidation whether full validation or only tree validation of the model should be performed
	 */

	private final void save(File saveAsFile, MIRModel modelToSave, MixChecksum checksum, boolean saveIds, boolean fullValidation) throws MIRException {
		// Check if model exists
		if(modelToSave==null) throw new MIRException(XSER.WRITE_NULL_ROOT.getMessage());
		
		// Validate model before saving
		if(fullValidation) MIRValidation.validate(modelToSave,MIRValidationLevel.getDefaultLevel(),log);
		else MIRValidation.validateModel(modelToSave, MIRValidationLevel.TREE, true, log);	
		
		// Run export
		exporter.run(saveAsFile,modelToSave,checksum,log,saveIds?ids:new SingleModelMixIds());
	}
	
}
