package MITI.bridges.Talend.Import.Processor;

import MITI.MIRException;
import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.ConverterFactory;
import MITI.bridges.Talend.Import.ProjectStructure;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.Stack;

/**
 * Converts the jobs of a project into DI models: one transformation per node, and the job's data
 * connections as classifier maps between the data sets of the transformations they join.
 */
public class ETLProcessor2 {
    /** The jobs being converted, the current one on top; the context expressions read it as jobName. */
    public static Stack<String> currentJobName = new Stack<String>();

    private final ProjectStructure project;
    private final String contextName;

    public ETLProcessor2(ProjectStructure project, String contextName) {
        this.project = project;
        this.contextName = contextName;
    }

    /**
     * Fills the DI model with the job: the ELT components as SQL queries, every other node through
     * the converter that ConverterFactory chooses, then the data connections; the columns' types
     * that are alike become one.
     */
    public void convertJob(ProcessTypeWrapper process, MIRDiModel diModel) throws MIRException {
        currentJobName.push(process.getName());
        try {
            ELTImport eltImport = new ELTImport();
            eltImport.ImportHiveELT(process, diModel, project, contextName);

            Map<NodeTypeWrapper, MIRTransformation> transformations = new HashMap<NodeTypeWrapper, MIRTransformation>();
            for (NodeTypeWrapper node : process.getNodes()) {
                MIRSqlQuery query = eltImport.getSqlQuery(node.getId());
                if (query != null)
                    transformations.put(node, query);
                else
                    transformations.put(node, ConverterFactory.getConverter(node).convert(node, diModel, project, contextName));
            }

            for (NodeTypeWrapper node : process.getNodes()) {
                for (ConnectionTypeWrapper connection : node.getOutputDataConnections()) {
                    MIRTransformation source = transformations.get(connection.getSourceNode());
                    MIRTransformation target = transformations.get(connection.getTargetNode());
                    if (source == null || target == null || source == target)
                        continue;
                    // the rejected rows of a reader, writer or procedure are its error data set
                    MIRTransformationDataSet output = "REJECT".equals(connection.getConnectorName())
                            && source instanceof MIRConnectedTransformation
                                    ? ((MIRConnectedTransformation) source).getErrorTransformationDataSet()
                                    : findDataSet(source.getOutputTransformationDataSets(), connection.getMetaname(),
                                            connection.getLabel());
                    MIRTransformationDataSet input = findDataSet(target.getInputTransformationDataSets(),
                            connection.getLabel(), connection.getMetaname());
                    if (output != null && input != null)
                        TalendHelper.linkDataSets(diModel, output, input, connection.getLabel());
                }
            }
            MIRTypeLib.factorizeTypes(diModel, true, false);
        } finally {
            currentJobName.pop();
        }
    }

    /** The only data set, or the one with the first name, then the second; null when none fits. */
    private static MIRTransformationDataSet findDataSet(SortedSet<MIRTransformationDataSet> dataSets, String name, String otherName) {
        if (dataSets.size() == 1)
            return dataSets.first();
        for (String n : new String[] { name, otherName }) {
            for (MIRTransformationDataSet dataSet : dataSets) {
                if (dataSet.getName().equals(n))
                    return dataSet;
            }
        }
        return null;
    }
}
