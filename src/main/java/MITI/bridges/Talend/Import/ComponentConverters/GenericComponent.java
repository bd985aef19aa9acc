package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.Processor.TalendHelper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Converter of the components that move rows inside a job, of the components no other converter
 * knows, and of disabled ones: a generic transformation with one input data set per incoming data
 * connection, named after the connection, and one output data set per output schema. Each output
 * is mapped from all the inputs, column by column of the same name.
 */
public class GenericComponent extends AbstractComponentConverter {

    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper node) {
        return new MIRGenericTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRDiModel diModel) {
        List<MIRTransformationDataSet> inputs = new ArrayList<MIRTransformationDataSet>();
        for (ConnectionTypeWrapper connection : node.getInputDataConnections()) {
            MetadataTypeWrapper metadata = connection.getSourceNode().getOutputMetadataType(connection.getConnectorName(),
                    connection.getMetaname());
            MIRTransformationDataSet input = convertToDataSet(diModel, true, new MIRTransformationDataSet(), metadata, node);
            if (input != null) {
                if (connection.getLabel() != null && !connection.getLabel().isEmpty())
                    input.setName(connection.getLabel());
                transformation.addInputTransformationDataSetUniqueName(input);
                inputs.add(input);
            }
        }

        for (MetadataTypeWrapper metadata : node.getOutputMetadataList()) {
            MIRTransformationDataSet output = convertToDataSet(diModel, true, new MIRTransformationDataSet(), metadata, node);
            if (output == null)
                continue;
            transformation.addOutputTransformationDataSetUniqueName(output);
            MIRClassifierMap map = new MIRClassifierMap();
            map.addDestinationClassifier(output);
            for (MIRTransformationDataSet input : inputs) {
                map.addSourceClassifier(input);
                TalendHelper.mapFeaturesByName(map, input, output);
            }
            transformation.addClassifierMap(map);
        }
    }
}
