package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ColumnTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ProjectStructure;
import MITI.bridges.Talend.Import.Processor.ContextProcessor;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRWriterTransformation;

import java.util.List;

import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl;

/**
 * Base of the component converters: turns one node of a job into one transformation of the DI
 * model. ConverterFactory hands out one instance for all the nodes of a component name, so convert
 * sets the node, project and context it works on when it starts, and a converter keeps nothing
 * else from one node to the next.
 */
public abstract class AbstractComponentConverter {

    /** The kind of transformation a converter makes of a node. */
    public enum eTransformationType {
        Reader, Writer, Generic
    }

    private NodeTypeWrapper _node = null;
    private ProjectStructure _projectStructure = null;
    private String _context = null;

    protected abstract MIRTransformation createMirTransformation(NodeTypeWrapper node);

    protected abstract void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRDiModel diModel);

    /**
     * Adds the node's transformation to the DI model, named after the node's label, with the
     * component name as native type, and fills it.
     */
    public MIRTransformation convert(NodeTypeWrapper node, MIRDiModel diModel, ProjectStructure projectStructure, String context) {
        _node = node;
        _projectStructure = projectStructure;
        _context = context;

        MIRTransformation transformation = createMirTransformation(node);
        transformation.setName(node.getLabel());
        transformation.setNativeType(node.getComponentName());
        diModel.addTransformationUniqueName(transformation);
        internalConvert(transformation, node, diModel);
        return transformation;
    }

    public NodeTypeWrapper GetNode() {
        return _node;
    }

    public ProjectStructure GetProjectStructure() {
        return _projectStructure;
    }

    /** The name of the context the job's values are taken from. */
    public String getContext() {
        return _context;
    }

    public eTransformationType getTransformationType(NodeTypeWrapper node) {
        MIRTransformation transformation = createMirTransformation(node);
        if (transformation instanceof MIRReaderTransformation)
            return eTransformationType.Reader;
        if (transformation instanceof MIRWriterTransformation)
            return eTransformationType.Writer;
        return eTransformationType.Generic;
    }

    public MIRTransformationDataSet convertToDataSet(MIRDiModel diModel, boolean physicalNames,
            MIRTransformationDataSet dataSet, MetadataTypeWrapper metadata, NodeTypeWrapper node) {
        return convertToDataSetStatic(diModel, physicalNames, dataSet, metadata, node);
    }

    /**
     * Fills the data set with one feature per column of the metadata, in their order: a query
     * column in a query table, a data attribute elsewhere, each of its column's type. The data set
     * takes the metadata's name, or "No name". With physicalNames each feature's physical name is
     * its database column name, else its name. Returns null when there is no metadata.
     */
    public static MIRTransformationDataSet convertToDataSetStatic(MIRDiModel diModel, boolean physicalNames,
            MIRTransformationDataSet dataSet, MetadataTypeWrapper metadata, NodeTypeWrapper node) {
        if (metadata == null)
            return null;
        String name = metadata.getName();
        dataSet.setName(name == null || name.isEmpty() ? "No name" : name);

        List columns = metadata.getColumns();
        for (int i = 0; i < columns.size(); ++i) {
            ColumnTypeWrapper column = (ColumnTypeWrapper) columns.get(i);
            MIRFeature feature = dataSet instanceof MIRQueryTable ? new MIRQueryColumn() : new MIRTransformationDataAttribute();
            feature.setName(column.getName());
            feature.setPosition((short) i);
            if (physicalNames) {
                String physicalName = column.getOriginalDbColumnName();
                feature.setPhysicalName(physicalName == null || physicalName.isEmpty() ? column.getName() : physicalName);
            }
            MIRDerivedType type = columnType(diModel, column);
            if (type != null)
                feature.addType(type);
            dataSet.addFeatureUniqueName(feature);
        }
        return dataSet;
    }

    /**
     * A type of the DI model for the column: its database type, else its type in the job (e.g.
     * id_String), with its length and precision, derived from the base type of its logical data
     * type. Null when the column has neither.
     */
    private static MIRDerivedType columnType(MIRDiModel diModel, ColumnTypeWrapper column) {
        String nativeType = column.getSourceType();
        String logicalType = MIRBaseTypeList.getLogicalName(nativeType);
        if (nativeType == null || nativeType.isEmpty()) {
            nativeType = column.getType();
            if (nativeType == null || nativeType.isEmpty())
                return null;
            logicalType = MIRBaseTypeList.getLogicalName(nativeType.replaceFirst("^id_", ""));
        }
        MIRDerivedType type = new MIRDerivedType();
        type.setName(nativeType);
        type.setNativeDataType(nativeType);
        type.setDataType(logicalType);
        type.setLength(Math.max(0, column.getLength()));
        type.setScale(Math.max(0, column.getPrecision()));
        diModel.addTypeUniqueName(type);
        type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(diModel, logicalType));
        return type;
    }

    /** The expression evaluated with the values of the given context. */
    public static String replaceVars(String expression, ContextTypeImpl ctx) {
        return ContextProcessor.parseContextEntries(expression, ctx);
    }

    /** The value of a parameter's expression, with the values of the converter's context. */
    public String unwrapValue(String value) {
        return ContextProcessor.parseContextEntries(GetNode(), value, getContext());
    }
}
