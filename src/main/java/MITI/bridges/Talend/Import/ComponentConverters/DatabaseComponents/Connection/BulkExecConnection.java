/*
 * Gives a bulk-load component a store content named only by system type and schema, with native
 * type FileDelimited, in place of the base class's repository or full-mask naming. Apart from the
 * name, getStoreContent follows the base steps: it resolves context variables, sets
 * fullConnectionName, and creates the store connection and its default-schema package once per
 * name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.DirectoryProcessor;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;

import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl;

/**
 * A connection designating the delimited text file
 */
public class BulkExecConnection extends FileConnection {

	public BulkExecConnection(AbstractComponentConverter converter,
			DirectoryProcessor.TalendFolderType defaultFolderType, String database_type_in) {
		super(converter, defaultFolderType, database_type_in);
	}

	@Override
	public MIRStoreContent getStoreContent(MIRDiModel diModel) {
		String actualConnectionName = "";
		String systemType = GetSystemType();

		actualConnectionName = "\"" + systemType + "\"";
		int mask = getConnectionNameMask();

		// Only the SCHEMA bit of the mask is used. A system type X with schema "s" gives "X" +"
		// "+"s", and a missing schema gives "Unknown".
		if ((mask & SCHEMA) == SCHEMA) {
			String schema = getSchema();
			if (schema == null || schema.isEmpty()) {
				schema = "\"Unknown\"";
			}

			actualConnectionName += " +\" \"+" + schema;
		}

		actualConnectionName = actualConnectionName.replace("/", "\\\\");

		// Falls back to the process default context when the named context is missing.
		ContextTypeImpl ctx = _connectionNode.getProcess().getContext(context);
		if (ctx == null)
			ctx = _connectionNode.getProcess().getDefaultContext();

		// replace named parameters
		actualConnectionName = AbstractComponentConverter.replaceVars(
				actualConnectionName, ctx);

		fullConnectionName = actualConnectionName.replace("/", "\\");
		// The native type is fixed to FileDelimited, whatever folder type was passed to the
		// constructor.
		MIRStoreContent sc = getOrCreateStoreContent(diModel, actualConnectionName, "FileDelimited");

		if (diModel.getStoreConnection(sc.getName()) == null) {
			MIRStoreConnection con = new MIRStoreConnection();
			con.setName(sc.getName());
			con.setSystemType(GetSystemType());
			con.setStoreType(GetStoreType());

			if (getDefaultSchemaName() != null) {
				MIRConnectionPackage mircp = new MIRConnectionPackage();
				mircp.setName(AbstractComponentConverter.replaceVars(getDefaultSchemaName(), ctx));
				mircp.setPhysicalName(AbstractComponentConverter.replaceVars(getDefaultSchemaName(), ctx));
				con.addConnectionPackageUniqueName(mircp);
				mircp.setDescription(AbstractComponentConverter.replaceVars(getDefaultSchemaName(), ctx));
			}
				
			diModel.addStoreConnection(con);
		}

		return sc;
	}

}
