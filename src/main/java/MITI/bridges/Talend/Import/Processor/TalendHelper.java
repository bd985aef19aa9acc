package MITI.bridges.Talend.Import.Processor;

import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRTransformationDataSet;

import java.util.Arrays;
import java.util.List;

import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextParameterTypeImpl;

/**
 * Helpers shared by the converters and the context processing.
 */
public class TalendHelper {

    /**
     * Stands for a line break while a parameter's text is evaluated as an expression: text inside
     * a string literal, a comment between the expression's terms.
     */
    private static final String RN_PLACEHOLDER = "/*__RN__*/";

    private static final List<String> NUMERIC_TYPES = Arrays.asList("id_Integer", "id_Long", "id_Short",
            "id_Byte", "id_Float", "id_Double", "id_BigDecimal");

    /**
     * The feature of the data set whose name or physical name equals the given name, ignoring
     * case; null when none does.
     */
    public static MIRFeature getFeatureByName(String name, MIRTransformationDataSet dataSet) {
        for (MIRFeature feature : dataSet.getFeatures()) {
            if (feature.getName().equalsIgnoreCase(name) || feature.getPhysicalName().equalsIgnoreCase(name))
                return feature;
        }
        return null;
    }

    /**
     * Replaces the line breaks of a text by a placeholder, so that a string literal over several
     * lines stays one literal when the text is evaluated.
     */
    public static String replaceRN(String text) {
        return text.replace("\r\n", RN_PLACEHOLDER).replace("\n", RN_PLACEHOLDER).replace("\r", RN_PLACEHOLDER);
    }

    /** Turns the placeholders that replaceRN put in back into line breaks. */
    public static String replaceRNPlaceHolder(String text) {
        return text.replace(RN_PLACEHOLDER, "\n");
    }

    /** An empty value of a numeric context parameter stands for 0. */
    public static String setDefaultValueForNumericParam(ContextParameterTypeImpl param, String escapedRawValue) {
        if (escapedRawValue.isEmpty() && NUMERIC_TYPES.contains(param.getType()))
            return "0";
        return escapedRawValue;
    }

    /**
     * Maps each feature of the destination from the feature of the source with the same name (see
     * getFeatureByName); a feature already mapped gets the source added to its map, one with no
     * match gets no feature map.
     */
    public static void mapFeaturesByName(MIRClassifierMap map, MIRTransformationDataSet source, MIRTransformationDataSet destination) {
        for (MIRFeature feature : destination.getFeatures()) {
            MIRFeature sourceFeature = source.getFeature(feature.getName());
            if (sourceFeature == null)
                sourceFeature = getFeatureByName(feature.getName(), source);
            if (sourceFeature != null) {
                MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
                if (featureMap == null) {
                    featureMap = new MIRFeatureMap();
                    featureMap.addDestinationFeature(feature);
                    map.addFeatureMap(featureMap);
                }
                featureMap.addSourceFeature(sourceFeature);
            }
        }
    }

    /**
     * Joins a data set to the one its rows flow into, by a classifier map of the DI model whose
     * feature maps pair the columns of the same name. A destination that some map already fills
     * gets the source added to that map.
     */
    public static void linkDataSets(MIRDiModel diModel, MIRTransformationDataSet source, MIRTransformationDataSet destination, String name) {
        MIRClassifierMap map = destination.getDestinationOfClassifierMap();
        if (map == null) {
            map = new MIRClassifierMap();
            if (name != null)
                map.setName(name);
            map.addDestinationClassifier(destination);
            diModel.addClassifierMapUniqueName(map);
        }
        if (!map.containsSourceClassifier(source)) {
            map.addSourceClassifier(source);
            mapFeaturesByName(map, source, destination);
        }
    }
}
