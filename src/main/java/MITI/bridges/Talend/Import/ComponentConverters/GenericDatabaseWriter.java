/*
 * Converts a database output component into a writer transformation. The input metadata, or FLOW
 * output metadata when there is no input, becomes the input data set, and the connection's store
 * content supplies the connection name. An enabled REJECT target adds an error data set, and a
 * classifier map carries a generated INSERT statement. When the bulk-load file parameter is
 * present, it is stored as a FILE property on the transformation. GetQueryText reads
 * _connectionProperties, so internalConvert must set it first.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ColumnTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRWriterTransformation;

import java.util.List;

public abstract class GenericDatabaseWriter extends AbstractComponentConverter {
	protected IConnectionProperties _connectionProperties = null;

	abstract protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter);

	@Override
	protected MIRTransformation createMirTransformation(NodeTypeWrapper node) {
		MIRWriterTransformation transformation = new MIRWriterTransformation();

		return transformation;
	}

	@Override
	protected void internalConvert(MIRTransformation transformation,
			NodeTypeWrapper node, MIRDiModel diModel) {
		_connectionProperties = getConnectionProperties(this);

		MIRWriterTransformation writer = (MIRWriterTransformation) transformation;
		MIRTransformationDataSet ds = null;
		MetadataTypeWrapper sourceMetadata = node.getInputMetadata();
		// If both input and FLOW metadata are missing, only a warning is logged and conversion
		// continues without an input data set.
		if (sourceMetadata == null) {
			sourceMetadata = node.getOutputMetadataType("FLOW");
		}
		if (sourceMetadata != null) {
			ds = (MIRTransformationDataSet) convertToDataSet(diModel, true, new MIRTransformationDataSet(),
					sourceMetadata, node);
			if (ds != null) {
				writer.addInputTransformationDataSet(ds);
			}
		} else {
			MBI_TALEND.WARN_COULD_NOT_FIND_INPUT_METADATA.log(node.getLabel() + " (" + node.getId() + ")");
		}

		// connection
		MIRStoreContent storeContent = _connectionProperties.getStoreContent(diModel);
		writer.setConnectionName(storeContent.getName());

		// errors
		NodeTypeWrapper errorNode = node.getTargetNode("REJECT", -1);
		if (errorNode != null && errorNode.isEnabled()) {
			MIRTransformationDataSet errorDs;
			MetadataTypeWrapper targetMetadata = node.getOutputMetadataType("REJECT");

			errorDs = (MIRTransformationDataSet) convertToDataSet(diModel, true, new MIRTransformationDataSet(),
					targetMetadata, node);

			if (errorDs != null) {
				writer.addErrorTransformationDataSet(errorDs);
			}
		}
		
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		classifierMap.setOperation(GetQueryText());
		if (ds != null) {
			classifierMap.addSourceClassifier(ds);
		}
		writer.addClassifierMap(classifierMap);
		
		handleFileName(transformation, node, diModel);
	}

	/**
	 * Builds an INSERT statement in which every identifier is wrapped in the connection's escape
	 * symbol, with one $-prefixed placeholder for each FLOW column. With double quotes, schema s,
	 * table t and columns a and b it gives INSERT INTO "s"."t" ("a","b") VALUES($a,$b).
	 */
	protected String GetQueryText() {
		NodeTypeWrapper node = GetNode();
		String quoteText = _connectionProperties.getEscapeSymbol();

		String query = "";

		String queryInto = "INSERT INTO ";
		String queryValues = " VALUES";

		MetadataTypeWrapper metadataType = node.getOutputMetadataType("FLOW");

		String table = node.getParameterValue("TABLE");

		// The table is checked after unwrapping, so a value that unwraps to empty also falls back
		// to No_name. The schema is checked the same way and is dropped when empty.
		if (table != null && !unwrapValue(table).isEmpty()) {
			table = unwrapValue(table);
		} else {
			table = "No_name";
		}

		String schema = _connectionProperties.getSchema();
		if (schema != null && !unwrapValue(schema).isEmpty()) {
			schema = unwrapValue(schema);

			schema = quoteText + schema + quoteText + ".";
		} else {
			schema = "";
		}
		queryInto += schema + quoteText + table + quoteText + " (";
		queryValues += "(";

		List colmns = metadataType.getColumns();
		for (int i = 0; i < colmns.size(); ++i) {
			ColumnTypeWrapper column = (ColumnTypeWrapper) colmns.get(i);
			String columnName = column.getOriginalDbColumnName();
			if (columnName == null) {
				columnName = column.getName();
			}
			// Each list starts right after its opening parenthesis, so only the first column skips
			// the comma; the original database column name is preferred over the column's own
			// name.
			queryInto += (queryInto.endsWith("(") ? "" : ",") + quoteText
					+ columnName + quoteText;
			queryValues += (queryValues.endsWith("(") ? "" : ",") + "$"
					+ columnName;
		}

		queryInto += ")";

		queryValues += ")";

		query = queryInto + queryValues;

		return query;
	}
	
	/**
	 * Acts only when the node has the parameter named by getBulkLoadFileFieldName. Its raw value
	 * is set on the transformation through the FILE property type that MIRUdpLib fetches for the
	 * transformation's element type.
	 */
	private void handleFileName(MIRTransformation transformation, NodeTypeWrapper node, MIRDiModel diModel) {
		String fileFieldName = getBulkLoadFileFieldName();
		if (node.isParameterExists(fileFieldName)) {
			String fileName = node.getParameterValue(fileFieldName);

			MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(diModel, transformation.getElementType(), "FILE", 
				(byte)0, "Bulk load", "", "SQL_VARCHAR", true);

			MIRUdpLib.setPropertyValue(propertyType, fileName, transformation);
		}
	}

	/**
	 * Subclasses override this to read the bulk-load file from a different parameter key.
	 */
	protected String getBulkLoadFileFieldName() {
		return "FILENAME";
	}
	
	
}
