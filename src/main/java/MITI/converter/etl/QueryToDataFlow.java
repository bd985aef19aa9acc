/*
 * Copies a data-integration model's name, metadata origin, types and store connections into a new
 * model, then rebuilds its SQL query as data flow through QueryBlock. While copying, it records
 * each original type and connection package against its copy in HashMaps. Those maps and the new
 * model are published through ETLContext before QueryBlock.fromQuery runs, so the copy steps must
 * come first. A model without an SQL query gets only the copied parts and an error log.
 */
package MITI.converter.etl;

import MITI.lineage.links.ModelLineageAugmenter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelConverter.MBCONV;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;

public class QueryToDataFlow {

	/**
	 * Original-to-copy maps; these maps persist across calls, so reusing one instance keeps
	 * earlier entries.
	 */
	Map<MIRConnectionPackage, MIRConnectionPackage> connectionPackageMap = new HashMap<MIRConnectionPackage, MIRConnectionPackage>();
	HashMap<MIRDerivedType, MIRDerivedType> derivedTypeMap = new HashMap<MIRDerivedType, MIRDerivedType>();
	HashMap<MIRBaseType, MIRBaseType> baseTypeMap = new HashMap<MIRBaseType, MIRBaseType>();
	

	/**
	 * Returns the new model even when no SQL query is present.
	 */
	public MIRDiModel convert(final MIRDiModel model, final MIRLogger logger) {
		BLIB.DBG_DEBUG.log("Feature '" + model.getName() + "' does not have a type");
		final MIRDiModel newModel = new MIRDiModel();
		newModel.setName(model.getName());		
		final MIRMetadataOrigin metadataOrigin = model.getMetadataOrigin();
		if (metadataOrigin != null){
			newModel.addMetadataOrigin(new MIRMetadataOrigin(metadataOrigin));
		}
		copyTypes(model, newModel);
		copyStoreConnections(model, newModel);		
		
		new ModelLineageAugmenter(model);
		final MIRSqlQuery sqlQuery = model.getSqlQuery(); 
		// The ETLContext fields are static shared state, and each call overwrites them before
		// building the query blocks.
		if (sqlQuery != null){
			ETLContext.model = newModel;
			ETLContext.connectionPackageMap = connectionPackageMap;
			ETLContext.derivedTypeMap = derivedTypeMap;
			QueryBlock.fromQuery(sqlQuery, logger);
		} else {
			MBCONV.ERR_NO_SQLQUERY.log();
		}
		return newModel;
	}

	/**
	 * Copies types in two passes so that every copy exists before derived copies are linked to
	 * base copies, whatever order the set yields.
	 */
	private void copyTypes(final MIRModel model, final MIRModel newModel) {
		BLIB.DBG_DEBUG.log("Copying types...");
		
		for (final MIRType type : (SortedSet<MIRType>) (SortedSet) model.getTypes()) {
			switch(type.getElementType()){
			// Element type 4 is handled as MIRBaseType and 5 as MIRDerivedType, as the casts show;
			// all other types are not copied.
			case 4:
				final MIRBaseType baseCopy = new MIRBaseType((MIRBaseType) type);
				newModel.addType(baseCopy);
				baseTypeMap.put((MIRBaseType)type, baseCopy);
				break;
			case 5:				
				final MIRDerivedType derivedCopy = new MIRDerivedType((MIRDerivedType) type);
				newModel.addType(derivedCopy);
				derivedTypeMap.put((MIRDerivedType)type, derivedCopy);
				break;
			}
		}
		
		for (final MIRType type : (SortedSet<MIRType>) (SortedSet) model.getTypes()) {
			if (type.getElementType() == 5){
				final MIRDerivedType derivedType = (MIRDerivedType) type;
				final MIRConcreteType derivedFromConcreteType = derivedType.getDerivedFromConcreteType();
				// Only derived types whose parent has element type 4 are relinked; other parents
				// are left as they are.
				if (derivedFromConcreteType.getElementType() == 4){
					final MIRBaseType baseType = (MIRBaseType) derivedFromConcreteType;
					
					final MIRDerivedType mappedDerivedType = derivedTypeMap.get(derivedType);
					final MIRBaseType mappedBaseType = baseTypeMap.get(baseType);
					
					// The link is added only when both copies were made in the first pass.
					if ((mappedDerivedType != null) && (mappedBaseType != null)){
						mappedDerivedType.addDerivedFromConcreteType(mappedBaseType);
					}
				}
			}
		}

		
		// Adds an "undefined" base and derived type pair to the new model in every conversion.
		final MIRBaseType undefinedBaseType = new MIRBaseType();
		undefinedBaseType.setDataType("undefined");
		undefinedBaseType.setName("base_undefined");
		newModel.addType(undefinedBaseType);
		
		final MIRDerivedType undefinedDerivedType = new MIRDerivedType();
		undefinedDerivedType.setDataType("undefined");		
		undefinedDerivedType.setName("undefined");
		newModel.addType(undefinedDerivedType);

		undefinedDerivedType.addDerivedFromConcreteType(undefinedBaseType);
		// derived type of null is the default type of contentDescriptors that do not have a type.
		derivedTypeMap.put(null, undefinedDerivedType);
	}
	
	
	/**
	 * Copies each store connection with its connection packages and records every package against
	 * its copy so query blocks can find the copy.
	 */
	private void copyStoreConnections(final MIRDiModel model,
			final MIRDiModel newModel) {
		
		BLIB.DBG_DEBUG.log("Copying Store Connections...");		
		for (final MIRStoreConnection connection : (SortedSet<MIRStoreConnection>) (SortedSet) model.getStoreConnections()) {
			final MIRStoreConnection copiedConnection = new MIRStoreConnection(connection);
			newModel.addStoreConnection(copiedConnection); 
			for (final MIRConnectionPackage mircp : (SortedSet<MIRConnectionPackage>) (SortedSet) connection.getConnectionPackages()) {
				final MIRConnectionPackage copiedPackage = new MIRConnectionPackage(mircp);
				copiedConnection.addConnectionPackage(copiedPackage);
				connectionPackageMap.put(mircp, copiedPackage);
			}
		}
	}	

}
