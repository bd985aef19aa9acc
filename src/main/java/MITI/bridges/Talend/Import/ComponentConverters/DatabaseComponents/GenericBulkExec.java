/*
 * Converts a bulk load node into two transformations: a reader of the delimited file that the file
 * parameter names, whose output data set takes the node's FLOW schema, and whatever the wrapped
 * output converter makes of the same node. The reader's rows are then linked into the writer's
 * first input data set, so the rows lead from the file into the table.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.BulkExecConnection;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;
import MITI.bridges.Talend.Import.Processor.TalendHelper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

/**
 * Converter of the bulk load components: a reader of the delimited file that the file parameter
 * names, whose rows go into the table that the wrapped output converter writes.
 */
public class GenericBulkExec extends AbstractComponentConverter {
    private final AbstractComponentConverter _outputConverter;
    private final String _fileParameterName;

    public GenericBulkExec(AbstractComponentConverter outputConverter) {
        this(outputConverter, "FILENAME");
    }

    public GenericBulkExec(AbstractComponentConverter outputConverter, String fileParameterName) {
        _outputConverter = outputConverter;
        _fileParameterName = fileParameterName;
    }

    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node) {
        return new MIRReaderTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRDiModel diModel) {
        MIRReaderTransformation reader = (MIRReaderTransformation) transformation;
        // Takes this converter, so it can only be built inside convert, once the node, project and
        // context are set.
        BulkExecConnection file = new BulkExecConnection(this, TalendFolderType.FileDelimited, _fileParameterName);
        reader.setConnectionName(file.getStoreContent(diModel).getName());

        // True gives each feature its database column name as physical name; rows is null when the
        // node has no FLOW schema.
        MIRTransformationDataSet rows = convertToDataSet(diModel, true, new MIRTransformationDataSet(),
                node.getOutputMetadataType("FLOW"), node);
        MIRClassifierMap map = new MIRClassifierMap();
        if (rows != null) {
            reader.addOutputTransformationDataSet(rows);
            map.addDestinationClassifier(rows);
        }
        // The map is added even when rows is null, leaving it with no destination classifier.
        reader.addClassifierMap(map);

        // Runs the output converter on the same node, with this converter's project and context,
        // which adds a second transformation under the same label.
        MIRTransformation writer = _outputConverter.convert(node, diModel, GetProjectStructure(), getContext());
        if (rows != null && writer.getInputTransformationDataSetCount() > 0)
            TalendHelper.linkDataSets(diModel, rows, writer.getInputTransformationDataSets().first(), node.getLabel());
    }
}
