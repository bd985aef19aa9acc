/*
 * Post-processes each completed run-time model of a design tree: it resolves the execution
 * context, rebuilds the model's store connections from the design-side logical and physical
 * schemas, and links those connections to physical store contents in the directory tree.
 * onRuntimeCompleted drives the flow. getContextFolder picks a context folder from the supplied
 * contexts list. updateRuntimeModel and createConnection then build prefixed connections for each
 * query table, filling a map from each new connection to a schema folder's native ID. After the
 * scenario's original connections are deleted and the prefix is stripped, fixPhysicalStoreModel
 * reads that map for every source and destination connection. The QUALIFY-related overrides share
 * one flag that decides which element nodes of a parsed expression are ignored.
 */
package MITI.bridges.oracle.odi.common.postprocessor;

import MITI.EtlBridgeLib.DesignTreeEmbedding;
import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.MIRExpressionLangType;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRUsedParameter;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.UUID;

/**
 * Subclasses supply getModelNativeId; all other steps here are shared, and the mix manager and
 * logger come from the DesignTreeProcessor constructor.
 */
public abstract class ODIPostProcessor extends DesignTreeProcessor {	
	
	/**
	 * The constructor stores the given list as is; searchContextFolderByGlobalId scans it for a
	 * context whose native ID matches, so every context that can be selected must be in it.
	 */
	private List<MIRFolderContent> contexts;
	/**
	 * Supplies the default context ID when no embedding exists, and otherwise a context ID chosen
	 * from the call stack; see getContextFolder.
	 */
	AbstractMetadataImporter.ContextEvaluator contextEvaluator;

	public ODIPostProcessor(MIRLogger logger, MIRMixManager mixManager, ArrayList<MIRParameterFinder> parameterFinders, int forceContextItem, MIRDirectoryStructureModel tree, List<MIRFolderContent> contextsList, AbstractMetadataImporter.ContextEvaluator contextEvaluator) {
		super(logger, mixManager, parameterFinders, forceContextItem, tree);
		contexts = contextsList;
		this.contextEvaluator = contextEvaluator;
	}

	/**
	 * Same as the other constructor, but it also passes a DesignTreeEmbedding to the base
	 * processor.
	 */
	public ODIPostProcessor(MIRLogger logger, MIRMixManager mixManager, ArrayList<MIRParameterFinder> parameterFinders, int forceContextItem, MIRDirectoryStructureModel tree, DesignTreeEmbedding embedding, List<MIRFolderContent> contextsList, AbstractMetadataImporter.ContextEvaluator contextEvaluator) {
		super(logger, mixManager, parameterFinders, forceContextItem, tree, embedding);
		contexts = contextsList;
		this.contextEvaluator = contextEvaluator;
	}

	/**
	 * Maps the feature map's native technology name to a parser type name, then to a language type
	 * number. It returns 0 when the native type is empty or has no parser type name, and it
	 * returns the -1 from getByName unchanged, with a log line, when that name is not known.
	 */
	public int getTransformationExpressionDbType(MIRFeatureMap iTransformationElement) {
		int nDbType = 0;
		String odiTechName = iTransformationElement.getNativeType();
		if(odiTechName.isEmpty()) {
			BLIB.DBG_DEBUG.log("Can't load dbType template from MIRFeatureMap.getNativeType! Model: "+iTransformationElement.getRootModel().getName()+"; Operation: ["+iTransformationElement.getOperation()+"]");
			return nDbType;
		}
		String sDbTypeName = AbstractSystemTypesMapper.getMIRDbExpressionParserType(odiTechName);
		if(sDbTypeName!=null){
			nDbType = MIRExpressionLangType.getByName(sDbTypeName);
			if(nDbType==-1) {
				BLIB.DBG_DEBUG.log("Not found dbType for [" + iTransformationElement.getNativeType() + "]! Model: "+iTransformationElement.getRootModel().getName()+"; Operation: ["+iTransformationElement.getOperation()+"]");
			}
		}else{
			BLIB.DBG_DEBUG.log("Not found database syntax for [" + iTransformationElement.getNativeType() + "]! Model: "+iTransformationElement.getRootModel().getName()+"; Operation: ["+iTransformationElement.getOperation()+"]");
		}
		return nDbType;
	}
	
	/**
	 * Element nodes whose parent is named, or whose text starts with, one of these names are kept
	 * while startedUnknownFunction is set.
	 */
	String[] notIgnoredFunctions = new String[]{"QUALIFY", "QUALIFY_DS"};
	/**
	 * Set when an unknown operation containing QUALIFY is met and cleared by stopParsingOperation;
	 * only ignoreElementNode reads it.
	 */
	boolean startedUnknownFunction = false;

	@Override
	public void startParsingUnknownOperation(MIROperationNode iOperationNode) {
		if(iOperationNode.getOriginalText().contains("QUALIFY")){
			startedUnknownFunction = true;
			throw new IllegalStateException("Nested Qualify call doesn't supported");
		}
	}

	@Override
	public void stopParsingOperation(MIROperationNode iOperationNode) {
		if(iOperationNode.getOriginalText().contains("QUALIFY"))
			startedUnknownFunction = false;
	}

	@Override
	public boolean ignoreElementNode(MIRElementNode iElementNode) {
		if(startedUnknownFunction){
			String text = iElementNode.getOriginalText();
			if(text.startsWith("\"") && text.endsWith("\""))
				return true;
			if(text.startsWith("#"))
				return false;
			if(text.indexOf(".") == -1){
				if(iElementNode.getParent()!=null){
					for (String notIgnoredFunction : notIgnoredFunctions) {
						if (iElementNode.getParent().getName().equals(notIgnoredFunction) || text.startsWith(notIgnoredFunction))
							return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Check content type and then check if is a ODI Logical Schema
	 * @param iPhysicalSchemaFolder is where a Physical Schema should be
	 * @param iLogicalSchema which should be referenced from iPhysicalSchemaFolder
	 * @return Physical Schema or null
	 */
	protected MIRFolder searchPhysicalSchema(MIRFolder iPhysicalSchemaFolder, MIRFolder iLogicalSchema){
		// There is OdiPhysicalSchema folder in the Physical Architecture
		MIRFolder retFsPhysicalSchema = null;
		// Each child of the context folder that passes the 157 type check is treated as a folder
		// whose referenced contents hold one logical and one physical schema reference, in either
		// order.
		for(MIRFolderContent fsPhysicalArchiContent: iPhysicalSchemaFolder.getFolderContents()) {
			if(fsPhysicalArchiContent!=null && fsPhysicalArchiContent.isInstanceOf((short) 157)){
				MIRFolder fsLogicSchemaFolder = (MIRFolder)fsPhysicalArchiContent;
				MIRFolderContent odiPhysicalSchemaRef = null;

				// The first reference decides the order. If it is an OdiLogicalSchema, the
				// physical one is the second; if it is an OdiPhysicalSchema, the roles swap and
				// the second becomes the logical reference.
				MIRFolderContent refOdiLogicalRef = (MIRFolderContent)fsLogicSchemaFolder.getReferencedFolderContents().first();
				//check referenced folder type
				if(refOdiLogicalRef.getNativeType().equals("OdiLogicalSchema")){
					// With only one reference, the physical reference stays null, so a match on
					// the logical reference ends the search with a null result.
					if(fsLogicSchemaFolder.getReferencedFolderContents().size() > 1)
						odiPhysicalSchemaRef = (MIRFolderContent)fsLogicSchemaFolder.getReferencedFolderContents().toArray()[1];
				}else{//must be ODI Physical Schema
					if(refOdiLogicalRef.getNativeType().equals("OdiPhysicalSchema")){
						odiPhysicalSchemaRef = refOdiLogicalRef;
						if(fsLogicSchemaFolder.getReferencedFolderContents().size() > 1)
							refOdiLogicalRef = (MIRFolderContent)fsLogicSchemaFolder.getReferencedFolderContents().toArray()[1];
					}
				}

				// Compared by identity, not by name. The first matching child stops the loop even
				// when its physical reference is null.
				if(refOdiLogicalRef == iLogicalSchema){
					retFsPhysicalSchema = (MIRFolder)odiPhysicalSchemaRef;
					break;
				}
			}
		}

		// A physical schema with more folder contents is still returned and only logged. One with
		// none is rejected because callers take its first folder content as the database schema.
		if(retFsPhysicalSchema!=null){
			if(retFsPhysicalSchema.getFolderContentCount()>1){
				BLIB.DBG_DEBUG.log("physicalSchema.getFolderContentCount has too many links");
			}
			if(retFsPhysicalSchema.getFolderContentCount() == 0){
				BLIB.DBG_DEBUG.log("Physical Schema has not any database schemas");
				return null;
			}
		}
		return retFsPhysicalSchema;
	}

	/**
	 * Returns the physical name of the classifier whose native ID equals iNativeId, or an empty
	 * string when the model is not loaded, fails the type check, or has no such classifier.
	 * Callers treat the empty string as "not found".
	 */
	String searchPhysicalTableName(MIRStoreContent iStoreContent, String iNativeId, MIRQueryTable iQueryTable){
		String nativeName = "";
		try{
			// The full model must be loaded before its classifiers can be collected. A load
			// failure is only printed, and the method goes on with whatever getModel returns.
			imvMixManager.loadModel(iStoreContent);	//load full model content (we need to parse it and find physical displayed name)
			BLIB.DBG_DEBUG.log("Loaded StoreModel " + iStoreContent.getPath());
		} catch (MIRException e) {
			e.printStackTrace();
		}
		MIRModel model = iStoreContent.getModel();
		if(model!=null && model.isInstanceOf((short) 2)) {//found Table nativeId in these StoreContent
			// Collects all objects with type code 75 from the store model. The first one whose
			// native ID matches wins.
			ObjectCollector classifierCollectorForImport = new ObjectCollector(new short[]{75});
			Set<MIRClassifier> classifiers = classifierCollectorForImport.collect(model);

			for (MIRClassifier classifier : classifiers) {
				if (iNativeId.equals(classifier.getNativeId())) {
					nativeName = classifier.getPhysicalName();
					break;
				}
			}
		}
		try{
			BLIB.DBG_DEBUG.log("Saved StoreModel " + iStoreContent.getPath());
			// The store content is saved on every call, even when no classifier matched.
			// updateRuntimeModel calls this once per query table, so one store model can be loaded
			// and saved several times.
			imvMixManager.saveModel(iStoreContent);
		} catch (MIRException e) {
			e.printStackTrace();
		}

		return nativeName;
	}
	
	
	/**
	 * Store type 2 when the root table has a flat file descriptor, else 0.
	 */
	void setStoreType(MIRStoreConnection iConnection, MIRQueryTable iRootTable) {
		if(iRootTable.getFlatFileDescriptor()!=null)
			iConnection.setStoreType((byte) 2);
		else
			iConnection.setStoreType((byte) 0);
	}	
	
	/**
	 * Finds or creates, in the table's root model, a store connection named strPostfix +
	 * odiDataServerName. It registers the connection as source and/or destination, attaches the
	 * table under a package named after the schema, and records a used parameter.
	 */
	MIRStoreConnection createConnection(MIRStoreConnection iGlobalStoreConn, MIRQueryTable iRootTable, String odiDataServerName, String odiSchemaName, String prmTableNativeName, String strPostfix) {
			// Create empty store connection pointing to given model.
		MIRDiModel curRootModel = (MIRDiModel)iRootTable.getRootModel();
		// For example, postfix "abc" and data server "ORA_DS" give "abcORA_DS". Tables that
		// resolve to the same server in one run therefore share one connection.
		String conName = strPostfix + odiDataServerName;
		MIRStoreConnection destConn = curRootModel.getStoreConnection( conName );
			if(destConn==null) { //create new connection to the curModel
				destConn = new MIRStoreConnection();
				destConn.setName(conName);
				setStoreType(destConn,iRootTable);
				//copy attributes
				destConn.setSystemType(iGlobalStoreConn.getSystemType());
				destConn.setSystemReleaseVersion(iGlobalStoreConn.getSystemReleaseVersion());
				destConn.setSystemMajorVersion(iGlobalStoreConn.getSystemMajorVersion());
				destConn.setSystemMinorVersion(iGlobalStoreConn.getSystemMinorVersion());
				destConn.setDescription(iGlobalStoreConn.getDescription());
				destConn.setComment(iGlobalStoreConn.getComment());
				destConn.setNativeType("Data Server Connection");
				destConn.addModel(curRootModel);
				destConn.setMatchingRule((short) 0);
			}
			// The store type is set again from the system type for both new and reused
			// connections, so this result is the one that remains.
			if(destConn.getSystemType().equalsIgnoreCase("ORACLE_DATA_INTEGRATOR_API.FILE"))
				destConn.setStoreType((byte) 2);
			else
				destConn.setStoreType((byte) 0);
			// The new connection takes the same roles as the global connection: source,
			// destination or both. The name checks keep it from being added twice when several
			// tables share it.
			if(iGlobalStoreConn.getSourceOfMappingModel()!=null){
				if(iGlobalStoreConn.getDestinationOfMappingModel()!=null){ //exist as Target and as Source
					if(curRootModel.getDestinationStoreConnection(destConn.getName()) == null)//add to destinations
						curRootModel.addDestinationStoreConnection(destConn);
					if(curRootModel.getSourceStoreConnection(destConn.getName()) == null) //add to sources
						curRootModel.addSourceStoreConnection(destConn);
				}else{
					if(curRootModel.getSourceStoreConnection(destConn.getName()) == null)//as only Source
						curRootModel.addSourceStoreConnection(destConn);
				}
			}else{
				if(iGlobalStoreConn.getDestinationOfMappingModel()!=null){
					if(curRootModel.getDestinationStoreConnection(destConn.getName()) == null)//add to destinations
						curRootModel.addDestinationStoreConnection(destConn);
				}
			}

			//attach connection package
			MIRConnectionPackage connPackage = destConn.getConnectionPackage(odiSchemaName);
			// One package per schema name under the connection. Each table of that schema is added
			// as a classifier, and its physical name is replaced by the design-side table name.
			if(connPackage==null) {
				connPackage = new MIRConnectionPackage();
				connPackage.setName(odiSchemaName);
				destConn.addConnectionPackage(connPackage);
			}
			connPackage.addClassifier(iRootTable);
			iRootTable.setPhysicalName(prmTableNativeName);	//set as iRootTable Name real Physical Name

			// The parameter is named after the global connection and is created only for the first
			// table that uses that name. With connection "abcORA_DS" and package "HR", its value
			// starts "abcORA_DS.HR." followed by the table.
			String conParamName = iGlobalStoreConn.getName();
			//create Parameter
			if(curRootModel.getUsedParameter(conParamName)==null) {
				MIRUsedParameter prmNewConParam = new MIRUsedParameter();
				prmNewConParam.setName( conParamName );
				prmNewConParam.setValue(  destConn.getName()+"." + connPackage.getName( )+ "."+iRootTable);
				curRootModel.addUsedParameter( prmNewConParam );
			}
		return destConn;
	}

	/**
	 * Looks for a child of Topology/Contexts, in a model that passes the 286 type check, whose
	 * native ID equals iGlobalId exactly. It returns null for a null model, an empty ID, a failed
	 * type check or a missing folder.
	 */
	MIRFolder getContextFolderById(MIRModel rootModel, String iGlobalId){
		MIRFolder retFsTargetContext = null;
		if(rootModel!=null && !iGlobalId.isEmpty()) {
			if(rootModel.isInstanceOf((short) 286)){
				MIRDirectoryStructureModel odiModel = (MIRDirectoryStructureModel)rootModel;
				MIRFolderContent fsTopFolder = odiModel.getFolderContent("Topology");
				if(fsTopFolder!=null && fsTopFolder.isInstanceOf((short) 157)){
					MIRFolderContent fsNewContextFolder = ((MIRFolder)fsTopFolder).getFolderContent("Contexts");
					if(fsNewContextFolder!=null && fsNewContextFolder.isInstanceOf((short) 157)){
						for(MIRFolderContent iFolderContent: ((MIRFolder)fsNewContextFolder).getFolderContents()){
							// Only children that pass the 157 type check are compared, and the
							// first match is returned.
							if(iFolderContent.isInstanceOf((short) 157) && iFolderContent.getNativeId().equals(iGlobalId))
							{
								retFsTargetContext = (MIRFolder)iFolderContent;//get Context folder object (in Contexts directory)
								break;
							}
						}
					}
				}
				return retFsTargetContext;
			}
		}
		return null;
	}	
	
	protected abstract String getModelNativeId(MIRStoreContent iDesignLink, String iTableNativeId);
	
	/**
	 * Create/update Run-time Store Connection
	 * @param prmRuntimeContent Runtime store content
	 * @param prmTargetContext target context folder, or null
	 * @param prmGlobalStoreConn Already loaded global store connection content (in Run-time model)
	 * @param prmScenTableConnElement scenario table store connection element
	 * @param prmScenTable table from connection element
	 * @param prmPostfix is prepended to the store connection name
	 * @param  prmTopologyFolderRefs is used to save collection of created physical store connection to correct Topology folder
	 */
	void updateRuntimeModel(MIRDiRuntimeContent prmRuntimeContent, MIRFolder prmTargetContext, MIRStoreConnection prmGlobalStoreConn, MIRConnectionElement prmScenTableConnElement, MIRQueryTable prmScenTable, String prmPostfix, HashMap<MIRStoreConnection, String> prmTopologyFolderRefs){
		// The scenario connection is looked up by the global connection's name. If none exists,
		// the method does nothing and logs nothing.
		String strConName = prmGlobalStoreConn.getName();
		MIRConnection scenConn = prmRuntimeContent.getClientOfConnection( strConName );
		if (scenConn != null) {

			MIRStoreContent iDesignLink = (MIRStoreContent) scenConn.getSupplierStoreContent();
			if (iDesignLink != null) {
				MIRFolder fsDesignLogicalSchema = null;

				// The design store content may be referenced by several folders, and only the
				// first one of native type OdiLogicalSchema is used.
				Iterator designPhysicalSchemaIt = iDesignLink.getReferencedByFolders().iterator();
				while (designPhysicalSchemaIt.hasNext()) {
					MIRFolder fsReferencingFolder = (MIRFolder) designPhysicalSchemaIt.next();
					if(fsReferencingFolder.getNativeType().equals("OdiLogicalSchema")){
						fsDesignLogicalSchema=fsReferencingFolder;
						break;
					}
				}
				//Logical Schema folder
				if (fsDesignLogicalSchema != null) {
					MIRFolder fsDesignPhysicalSchema = null;
					String odiConnectionName;
					String odiSchemaName;
					// With no target context, the logical schema name becomes the connection name
					// and "NOT_MAPPED_PHYSICALLY" becomes the schema name. No schema folder is
					// then recorded in the topology map unless a per-table context applies below.
					if (prmTargetContext == null) {
						odiConnectionName = fsDesignLogicalSchema.getName();
						odiSchemaName = "NOT_MAPPED_PHYSICALLY";
					} else {
						fsDesignPhysicalSchema = searchPhysicalSchema(prmTargetContext, fsDesignLogicalSchema);
						MIRFolderContent designSchemaContent;
						// If no physical schema is found in the context, the logical schema is
						// used in its place. Its own name is the schema name, and its native ID is
						// what later goes into the topology map.
						if (fsDesignPhysicalSchema == null) {
							BLIB.DBG_DEBUG.log("Can't find Physical Schema folder for StoreConnection " + prmGlobalStoreConn.getName() + ". Used  logical connection name " + fsDesignLogicalSchema.getName());
							// fall back to the logical schema
							fsDesignPhysicalSchema = fsDesignLogicalSchema;
							designSchemaContent = fsDesignLogicalSchema;
						} else {
							// The first folder content of the physical schema names the database
							// schema; searchPhysicalSchema has already rejected physical schemas
							// that have no contents.
							designSchemaContent = (MIRFolderContent)fsDesignPhysicalSchema.getFolderContents().first();
						}
						if (designSchemaContent == null) {
							BLIB.DBG_DEBUG.log("Can't find ODI database schema folder content from " + fsDesignPhysicalSchema.getPath());
							return;
						}
						odiConnectionName = fsDesignPhysicalSchema.getName();
						odiSchemaName = designSchemaContent.getName();
					}

					//search iTableNativeId in iDesignLink
					String tableExternalId = prmScenTableConnElement.getExternalId();
					// The connection element's external ID is matched against classifier native
					// IDs in the design store model. Without a physical table name, no connection
					// is built for this table.
					String tablePhysicalName = searchPhysicalTableName(iDesignLink, tableExternalId, prmScenTable);
					if(tablePhysicalName.isEmpty()) {
						BLIB.DBG_DEBUG.log("Can't find physical table name for " + iDesignLink.getPath() + " and Id=" + tableExternalId);
						return;
					}

					// check prmScenTableConnElement description - include Global Context Id name
					String globContextId = prmScenTableConnElement.getDescription();
					if(!globContextId.isEmpty()){
						MIRFolder fsContextFolder = getContextFolderById(prmRuntimeContent.getRootModel(),globContextId);
						if(fsContextFolder != null){
							// Only this table's lookup uses the new context, because the caller's
							// variable is not changed. Unlike the earlier lookup, a missing
							// physical schema here ends the method with no fallback.
							prmTargetContext = fsContextFolder; //use prepared another one Execution Context from scenario task

							fsDesignPhysicalSchema = searchPhysicalSchema(prmTargetContext, fsDesignLogicalSchema); // change reference if necessary
							if(fsDesignPhysicalSchema == null){
								BLIB.DBG_DEBUG.log("Can't find Physical Schema folder for StoreConnection " + prmGlobalStoreConn.getName());
								return;
							}
							MIRFolderContent designSchemaContent = (MIRFolderContent)fsDesignPhysicalSchema.getFolderContents().first();
							if(designSchemaContent==null)
								return;//we must have schema under origin Physical Schema fsDesignPhysicalSchema
							odiConnectionName = fsDesignPhysicalSchema.getName();
							odiSchemaName = designSchemaContent.getName();
						}
					}

					// odiConnectionName becomes the data server part of the connection name. After
					// the postfix is stripped, fixPhysicalStoreModel looks for a folder of this
					// same name under the technology folder.
					MIRStoreConnection newStoreConn = createConnection(prmGlobalStoreConn, prmScenTable, odiConnectionName, odiSchemaName, tablePhysicalName, prmPostfix);
					// The recorded native ID is later written into the store content native ID as
					// "CM_" + ID.
					if(fsDesignPhysicalSchema!=null && newStoreConn!=null)
						prmTopologyFolderRefs.put(newStoreConn, fsDesignPhysicalSchema.getNativeId());

				}else{
					BLIB.DBG_DEBUG.log("Can't find ODI Logical Schema reference from " + iDesignLink.getPath());
				}

			}else{
				BLIB.DBG_DEBUG.log("Can't find source design link '" + strConName + "' under '" + scenConn.getPath() + " (" + scenConn.getName() +")'");
			}
		}
	}	
	
	/**
	 * Does nothing when iModel has no metadata origin. Otherwise iRoot gets a copy of it renamed
	 * to strOrigName.
	 */
	void addMetadataOriginFromRoot(MIRDirectoryStructureModel iModel, MIRModel iRoot, String strOrigName){
			MIRMetadataOrigin rootModelOrigin = iModel.getMetadataOrigin();
			if(rootModelOrigin!=null){//copy origin from root model
				MIRMetadataOrigin newOrigin = new MIRMetadataOrigin(rootModelOrigin);
				newOrigin.setName(strOrigName);
				iRoot.addMetadataOrigin(newOrigin);
			}
	}
	
	/**
	 * Gives one run-time store connection a matching physical store content and store model in the
	 * directory tree, creating them only if no store content of that name exists, and links the
	 * content into the topology.
	 */
	void fixPhysicalStoreModel(MIRDiRuntimeContent prmRuntimeContent, MIRStoreConnection prmGlobalStoreConn, HashMap<MIRStoreConnection, String> prmTopologyFolderRefs) {
	  // The description was copied from the global connection in createConnection, and it names
	  // the technology folder searched below.
	  String technologyName = prmGlobalStoreConn.getDescription();
	  // Null when updateRuntimeModel recorded no schema folder for this connection, for example
	  // when no context was resolved. The content then gets no native ID.
	  String physicalSchemaNativeId = prmTopologyFolderRefs.get(prmGlobalStoreConn);
	  String systemType = prmGlobalStoreConn.getSystemType();
	  byte storeType = prmGlobalStoreConn.getStoreType();
	  String connectionName = prmGlobalStoreConn.getName();

	  MIRDirectoryStructureModel treeModel = (MIRDirectoryStructureModel)prmRuntimeContent.getRootModel();
	  MIRStoreContent storeContent = null;
	  // Names are compared ignoring case. A same-named store content of any other native type
	  // stops the whole post-processing with an exception.
	  for(MIRStoreContent designStoreContent: treeModel.getConnectionStoreContents()){
	    if(designStoreContent.getName().equalsIgnoreCase(connectionName)){
	      String tmpNativeType = designStoreContent.getNativeType();
	      if(tmpNativeType.equalsIgnoreCase("PhysicalModelConnection")){
	        storeContent = designStoreContent;
	        break;
	      }else{
	        throw new IllegalStateException("Found design model with the same name as run-time model");
	      }
	    }
	  }
	  // Only a newly created content is linked into the topology. A reused one goes straight to
	  // the log line at the end.
	  if(storeContent==null){
	    //prepare RunTime Physical StoreConnection and as Content
        storeContent = new MIRStoreContent();
	    storeContent.setName(connectionName);
	    storeContent.setCreationTime(treeModel.getCreationTime());
	    storeContent.setLastModificationTime(treeModel.getModificationTime());
	    storeContent.setNativeType("PhysicalModelConnection");
        if(physicalSchemaNativeId!=null)
		    storeContent.setNativeId("CM_" + physicalSchemaNativeId); //implicitly link between store content and Physical Schema under Topology/Physical Architecture folder
	    treeModel.addConnectionStoreContent(storeContent);

	    MIRStoreModel storeModel = new MIRStoreModel();
	    storeModel.setName(storeContent.getName());
	    storeModel.addContent(storeContent);
	    storeModel.setSystemType(systemType);
	    storeModel.setStoreType(storeType);
	    storeModel.setSystemMajorVersion(prmGlobalStoreConn.getSystemMajorVersion());
	    storeModel.setSystemMinorVersion(prmGlobalStoreConn.getSystemMinorVersion());
	    storeModel.setSystemReleaseVersion(prmGlobalStoreConn.getSystemReleaseVersion());
	    storeModel.setNativeType("PhysicalModel");

	    BLIB.DBG_DEBUG.log("Created connection model content "+storeModel.getContent().getPath()+" for Model "+storeModel.getName());

	    // The origin copied from the tree model, if any, is named after the connection and tagged
	    // with the data store profile.
	    addMetadataOriginFromRoot(treeModel, storeModel, connectionName);

	    MIRMetadataOrigin fsNewOrigin = storeModel.getMetadataOrigin();
	    if (null != fsNewOrigin) {
		  fsNewOrigin.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
	    }
		// Create link from content to physical schema
	    MIRFolderContent fsPhysicalArchiContent = treeModel.getFolderContent("Topology");
	    // The path followed is Topology, then Physical Architecture, then a technology folder
	    // whose name matches the description ignoring case, then a child named after the
	    // connection.
	    if(fsPhysicalArchiContent!=null){
	    	fsPhysicalArchiContent = ((MIRFolder)fsPhysicalArchiContent).getFolderContent("Physical Architecture");
	    	if(fsPhysicalArchiContent != null){
			MIRFolder fsTechnology = null;

	    		//find the technology folder by name
	    		Iterator rootFolderContentsIt = ((MIRFolder)fsPhysicalArchiContent).getFolderContents().iterator();
			while (rootFolderContentsIt.hasNext()) {
				MIRFolderContent folderContent = (MIRFolderContent) rootFolderContentsIt.next();
	    				String folderName = folderContent.getName();
				if (folderName.equalsIgnoreCase(technologyName)) {
		    			fsTechnology = (MIRFolder)folderContent;
		    			break;
				}
			}
			if (fsTechnology != null) {
				// The cast assumes that a child with this name under the technology folder is a
				// folder.
				MIRFolder fsRunTimeDataScemaName = (MIRFolder) fsTechnology.getFolderContent(connectionName);
			      if(fsRunTimeDataScemaName!=null) {
			    	  	// The expected layout is technology, then physical connection, then a
			    	  	// single schema folder. Other layouts are only logged, and the first child
			    	  	// is still used when it is a folder.
			    	  	if (fsRunTimeDataScemaName.getFolderContentCount() != 1 || !((MIRFolderContent)fsRunTimeDataScemaName.getFolderContents().first()).isInstanceOf((short) 157))
						BLIB.DBG_DEBUG.log("Wrong Topology structure");
				// Takes the first child when it passes the 157 type check, or null when the folder
				// is empty or the first child fails it; in either case no link is added.
				MIRFolderContent fsFirstContent = fsRunTimeDataScemaName.getFolderContentCount() == 0 ? null : (MIRFolderContent) fsRunTimeDataScemaName.getFolderContents().first();
				MIRFolder fsRefODIPhysSchema = (fsFirstContent != null && fsFirstContent.isInstanceOf((short) 157)) ? (MIRFolder) fsFirstContent : null;
			      		// Original Physical Model runtime content - link to ODI Physical schemas
				if(fsRefODIPhysSchema!=null && fsRefODIPhysSchema.getReferencedFolderContent(connectionName) == null){ //link is absent
					// The link is added only when the schema folder has no referenced content
					// named after the connection, so a second call for the same connection does
					// not add another one.
					fsRefODIPhysSchema.addReferencedFolderContent(storeContent);
						BLIB.DBG_DEBUG.log("Added link from physical connection content " + storeContent.getPath() + " to " + fsRefODIPhysSchema.getPath());
			      	}
			      }else{
			    	  	BLIB.DBG_DEBUG.log("Can't find physical connection '" + connectionName + "' under technology '" + technologyName + "'");
				return;
				}
			} else {
				BLIB.DBG_DEBUG.log("Can't find technology folder '" + technologyName +"'");
				return;
				}
			}
		}
		} else {
		// A connection that is both source and destination arrives here on its second call from
		// onRuntimeCompleted.
		BLIB.DBG_DEBUG.log("Reused connection model content " + storeContent.getPath() + " for Model " + storeContent.getName());
		}
	}
	
	
	/**
	 * Resolves the execution context folder for the given run-time content from the call stack:
	 * the default context is used when there is no embedding, otherwise the context evaluator is asked.
	 * @param prmRuntimeContent Run-time content (which is the current scope for the context selection)
	 * @param prmCurrentConstraint current call stack entry
	 * @return The context folder to be used for the search, or null if no context is found
	 */
	protected MIRFolder getContextFolder(MIRDiRuntimeContent prmRuntimeContent, DesignTreeProcessor.CallStackEntry prmCurrentConstraint) {
		// The run-time content's parent must be a design content whose model has an entry in the
		// call stack; otherwise an IllegalStateException is thrown.
		MIRDiDesignContent designContent = (MIRDiDesignContent)prmRuntimeContent.getParent();
		MIRFolderContent fsTargetContext = null; //default context

		String globalContextId;    //new odi context global Id

		MIRDiModel designModel = (MIRDiModel)designContent.getModel();
			DesignTreeProcessor.CallStackEntry topConstraint = prmCurrentConstraint.findByModel(designModel);
			if (topConstraint == null)
				throw new IllegalStateException("Can not find CallStackEntry for " + prmRuntimeContent.getPath());
			// Find the content embedding at the current scenario level:
			MIRDiEmbedding embedding = topConstraint.getEmbedding();
			 // A null embedding means the design model is at the top of the task calls, so the
			 // evaluator's default context is used.
			 if(embedding==null){//top of tasks calls - couldn't find embedding
				 globalContextId = contextEvaluator.getDefaultContext();
				 BLIB.DBG_DEBUG.log("used default Context Id " + globalContextId + " for " + ((MIRDiDesignContent)prmRuntimeContent.getParent()).getPath());
			 }else {
				MIRDiDesignContent clientDesignContent = embedding.getClientDiDesignContent();
				MIRDiDesignContent supplierDesignContent = embedding.getSupplierDiDesignContent();
				// The stack entry's model must equal both the design model and the embedding
				// supplier's model before the evaluator is asked; any other case throws.
				if(topConstraint.getModel().equals(designModel) && topConstraint.getModel().equals(supplierDesignContent.getModel())){
				   // Select context based on the dependency chain:
					globalContextId = contextEvaluator.getContext(prmCurrentConstraint);
				   if(globalContextId!=null)
						   BLIB.DBG_DEBUG.log("found Context Id " + globalContextId + " for " + clientDesignContent.getPath());
					   else
						   BLIB.DBG_DEBUG.log("NOT found Context Id for " + clientDesignContent.getPath());
				}else{
					throw new IllegalStateException("DesignTreeProcessor.CallStack has wrong Model");
				}
			}

		//get TargetContext Folder from main Context folder element (root model)
		fsTargetContext = searchContextFolderByGlobalId(globalContextId);

		// A null context ID matches no context, because equalsIgnoreCase(null) is false, so the
		// method returns null. The cast assumes that every entry of the contexts list is a folder.
		return (MIRFolder)fsTargetContext;
	}

	/**
	 * The steps must run in this order: resolve the context, build prefixed connections, delete
	 * the scenario connections they replace, strip the prefix, build physical store contents, and
	 * finally drop the client connections. fixPhysicalStoreModel looks up contents by the stripped
	 * names, so it must follow the rename.
	 */
	@Override
	public void onRuntimeCompleted(MIRModel prmRuntimeModel, DesignTreeProcessor.CallStackEntry prmConstraint) {
		// If model has not loaded, do nothing
		if(prmRuntimeModel==null){
			BLIB.DBG_DEBUG.log("prmRuntimeModel==null");
			return;
		}
		BLIB.DBG_DEBUG.log("Post-processing "+prmRuntimeModel.getPath());
		MIRDiModel rtModel = (MIRDiModel)prmRuntimeModel;
		MIRDiRuntimeContent runtimeContent = (MIRDiRuntimeContent)rtModel.getContent();

		// Resolve the execution context folder
		MIRFolder fsExecutionContext = getContextFolder(runtimeContent, prmConstraint);
		if(fsExecutionContext==null)
			BLIB.DBG_DEBUG.log("Can't find execution Context folder for '"+runtimeContent.getName()+"'");
		else
			runtimeContent.setDescription("Executed in context '"+fsExecutionContext.getName()+"'");

		// The client connections are copied first, because the last loop removes them from the
		// same run-time content.
		SortedSet<MIRConnection> scnConnections = runtimeContent.getClientOfConnections();
		List<MIRConnection> delScnConnections = new ArrayList<MIRConnection>();
		for (MIRConnection scnConn: scnConnections) {
			delScnConnections.add(scnConn);
		}
		MIRStoreConnection scnStoreConn;
		HashMap<MIRStoreConnection, String> fsNewSchemaRef = new HashMap<MIRStoreConnection, String>();

		// Collects every object with type code 243 in the run-time model. A table without a
		// connection element or store connection is skipped.
		ObjectCollector tablsCollectorForImport = new ObjectCollector(new short[]{243});
		Set<MIRQueryTable> tables = tablsCollectorForImport.collect(rtModel);
		// temporary marker prepended to the names of the new store connections, removed below
		String uuid = UUID.randomUUID().toString();
		List<MIRStoreConnection> scenDesignConnections = new ArrayList<>();
		// The random prefix keeps createConnection from finding and reusing a scenario connection
		// that has the same name as a data server. That connection is deleted below, together with
		// anything attached to it.
		for (MIRQueryTable table : tables) {
			MIRConnectionElement scnTableConnElement = table.getDefinedByConnectionElement();
			if(scnTableConnElement != null) {
				scnStoreConn = scnTableConnElement.getStoreConnection();
				if (scnStoreConn != null) {
						updateRuntimeModel(runtimeContent, fsExecutionContext, scnStoreConn, scnTableConnElement, table, uuid, fsNewSchemaRef);
					scenDesignConnections.add(scnStoreConn);
				}
			}
		}

		// Each scenario store connection that a table pointed to is detached from its model and
		// deleted. Only the prefixed connections built above remain.
		for(MIRStoreConnection scnStoreConnection: scenDesignConnections){
			scnStoreConnection.removeModel();
			scnStoreConnection.recursiveDelete();
		}

		// replaceFirst removes the marker from every store connection in the model, which turns
		// "abcORA_DS" back into "ORA_DS". Names without the marker are left unchanged.
		ObjectCollector storesCollectorForImport = new ObjectCollector(new short[]{216});
		Set<MIRStoreConnection> connections = storesCollectorForImport.collect(rtModel);
		for (MIRStoreConnection connection : connections) {
			String name = connection.getName();
			connection.setName(name.replaceFirst(uuid, ""));
		}

		// Sources are processed first, so a connection that is also a destination reuses the store
		// content created here.
		for(MIRStoreConnection tmpPhysStoreConn: rtModel.getSourceStoreConnections()){
			fixPhysicalStoreModel(runtimeContent, tmpPhysStoreConn, fsNewSchemaRef);
		}

		for(MIRStoreConnection tmpPhysStoreConn: rtModel.getDestinationStoreConnections()){
			fixPhysicalStoreModel(runtimeContent, tmpPhysStoreConn, fsNewSchemaRef);
		}


		// The scenario's client connections are removed and deleted last, after all physical store
		// contents have been built.
		for(MIRConnection delScnConn: delScnConnections) {
			runtimeContent.removeClientOfConnection(delScnConn);
			delScnConn.recursiveDelete();
		}
	}	
	
    /**
     * Returns the first context in the list whose native ID matches ignoring case, or null if none
     * matches or the ID is null.
     */
    private MIRFolderContent searchContextFolderByGlobalId(String prmGlobalContextId){
      for(MIRFolderContent context:this.contexts){
			if (context.getNativeId().equalsIgnoreCase(prmGlobalContextId))
    	    	return context;
			}
      return null;
    }

	/**
	 * Every data type conversion in this processor uses the "ORACLE_DATA_INTEGRATOR_API" system
	 * type, with the store version it is given.
	 */
	@Override
	protected MIRDataTypeConverter getDataTypeConverter(MIRDataStoreVersion dsVersion) throws MIRException {
		return new MIRDataTypeConverter(dsVersion, "ORACLE_DATA_INTEGRATOR_API");
	}
}
