/*
 * Converts a database input component into a reader transformation. internalConvert gets the
 * subclass's connection properties, turns the FLOW output metadata into an output data set, and
 * links the reader to the connection's store content by name. It then adds a classifier map whose
 * operation is the query text. GetQueryText reads _connectionProperties, so it works only after
 * internalConvert has set that field.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ColumnTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.Talend.Import.Processor.TalendHelper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.List;

public abstract class GenericDatabaseReader extends AbstractComponentConverter {
	protected IConnectionProperties _connectionProperties = null;

	abstract protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter);

	@Override
	protected MIRTransformation createMirTransformation(NodeTypeWrapper node) {
		MIRReaderTransformation transformation = new MIRReaderTransformation();

		return transformation;
	}

	@Override
	protected void internalConvert(MIRTransformation transformation,
			NodeTypeWrapper node, MIRDiModel diModel) {
		_connectionProperties = getConnectionProperties(this);

		MIRReaderTransformation reader = (MIRReaderTransformation) transformation;
		String connectorName = getConnectorName();

		// Handle main output metadata
		MIRTransformationDataSet ds;
		MetadataTypeWrapper sourceMetadata = node.getOutputMetadataType(connectorName);

		// convertToDataSet may return null; the reader then gets a classifier map with no
		// destination classifier.
		ds = (MIRTransformationDataSet) convertToDataSet(diModel, true, new MIRTransformationDataSet(), sourceMetadata, node);

		// connection
		MIRStoreContent storeContent = _connectionProperties.getStoreContent(diModel);
		reader.setConnectionName(storeContent.getName());

		MIRClassifierMap classifierMap = new MIRClassifierMap();
		classifierMap.setOperation(GetQueryText());

		if (ds != null) {
			reader.addOutputTransformationDataSet(ds);
			classifierMap.addDestinationClassifier(ds);
		}
		reader.addClassifierMap(classifierMap);
	}

	protected String getConnectorName() {
		return "FLOW";
	}

	/**
	 * Uses the QUERY parameter when it is non-empty, with its line-break markers handled by
	 * TalendHelper and the value unwrapped. Otherwise it builds a SELECT from the FLOW columns.
	 */
	protected String GetQueryText() {
		NodeTypeWrapper node = GetNode();

		String query = "";
		if (node.isParameterExists("QUERY") && (!node.getParameterValue("QUERY").isEmpty())) {
			query = node.getParameterValue("QUERY").trim();
			query = TalendHelper.replaceRN(query);
			query = TalendHelper.replaceRNPlaceHolder(unwrapValue(query));
		}

		if (query.isEmpty()) {
			String schema = _connectionProperties.getSchema();

			// A non-empty schema gets a trailing dot so it qualifies the table name; a null schema
			// becomes empty, so no prefix is added.
			if (schema != null && !schema.isEmpty()) {
				schema = unwrapValue(schema);
				if (!schema.isEmpty())
					schema += ".";
			}
			if (schema == null)
				schema = "";

			String table = node.getParameterValue("TABLE");
			if (table != null && !table.isEmpty()) {
				table = unwrapValue(table);
			} else {
				// A missing or empty TABLE parameter gives the quoted placeholder "No_name".
				table = "\"No_name\"";
			}

			String queryColumns = "SELECT ";
			List flowColumns = node.getOutputMetadataType("FLOW").getColumns();
			for (int i = 0; i < flowColumns.size(); ++i) {
				ColumnTypeWrapper column = (ColumnTypeWrapper) flowColumns.get(i);
				String columnName = column.getOriginalDbColumnName();
				if (columnName == null)
					columnName = column.getName();
				// The first column follows "SELECT " directly and each later one gets a comma, and
				// the original database column name is preferred when set. Columns a and b with
				// schema s and table t give SELECT a,b FROM s.t.
				queryColumns += ((queryColumns.endsWith(" ")) ? "" : ",") + columnName;
			}
			query = queryColumns + " FROM " + schema + table;
		}
		return query;
	}
}
