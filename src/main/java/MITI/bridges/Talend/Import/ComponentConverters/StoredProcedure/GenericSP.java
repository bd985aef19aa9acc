/*
 * Converts a stored-procedure component node into a generic connected transformation.
 * internalConvert first calls getSPExecText, which fills the shared inArgs, outArgs and spName
 * fields from the SP_NAME and SP_ARGS node parameters, so every later size check and argument loop
 * depends on that call having run. It then builds input and output data sets from the node schemas
 * and a single parameter data set named after the procedure. It links them with three classifier
 * maps: input columns to output columns, input columns to parameters, and parameters to output
 * columns. The two private helpers add or reuse one parameter attribute per argument and return
 * the next free position.
 */
package MITI.bridges.Talend.Import.ComponentConverters.StoredProcedure;

import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.Talend.Import.Processor.TalendHelper;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;

/** 
 * Converter class for all StoreProcedure components.
 */
public abstract class GenericSP extends AbstractComponentConverter
{
    /**
     * Filled only by getSPExecText and null before it runs. Entries are the COLUMN elements, not
     * the TYPE elements, and an INOUT argument is placed in both lists.
     */
    private List<ElementValueType> inArgs = null;
    private List<ElementValueType> outArgs = null;
    /**
     * Replaced by getSPExecText with the unwrapped SP_NAME value or No_name. It also names the
     * parameter data set.
     */
    private String spName = "";
    /**
     * Set at the start of each internalConvert from the subclass's getConnectionProperties, which
     * receives this converter.
     */
    protected IConnectionProperties _connectionProperties = null;
    
    /**
     * Supplied by each concrete converter. Its store content names the connection that the
     * transformation records and that the store lookup uses.
     */
    protected abstract IConnectionProperties getConnectionProperties(AbstractComponentConverter converter);
    
    @Override
    protected MIRTransformation createMirTransformation(NodeTypeWrapper parentNode) {
        return new MIRGenericConnectedTransformation();
    }
    
    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper node, MIRDiModel model) {
        
    	_connectionProperties = getConnectionProperties(this);
        
        MIRTransformationDataSet inputTDS2 = null;
        MIRGenericConnectedTransformation gct = (MIRGenericConnectedTransformation)transformation;
        
        // The store content's name is recorded on the transformation and also used to look up the
        // model's store connection, so the model must already hold a store connection under that
        // name.
        String connectionName = _connectionProperties.getStoreContent(model).getName();
        gct.setConnectionName(connectionName);
        
        MIRStoreConnection store = model.getStoreConnection(connectionName);
        // Adds a connection package under the empty name only when the store has none.
        if(store.getConnectionPackage("")==null)
        {
            store.addConnectionPackageUniqueName(new MIRConnectionPackage());
        }
        
        MIRClassifierMap mainTrsClMap = new MIRClassifierMap();
        MIRClassifierMap outClMap = new MIRClassifierMap();
        MIRClassifierMap inClMap = new MIRClassifierMap();
        // getSPExecText must run here, before any use of inArgs, outArgs or spName below, because
        // it is what creates and fills them.
        inClMap.setOperation(getSPExecText());
        
        // The FLOW output schema becomes the output data set. It feeds the parameter-to-output map
        // only when there are output arguments.
        MetadataTypeWrapper metadata1 = node.getOutputMetadataType("FLOW");
        MIRTransformationDataSet tds1 = (MIRTransformationDataSet)convertToDataSet(
                model, true, new MIRTransformationDataSet(), metadata1, node);
        if(tds1!=null){
            gct.addOutputTransformationDataSet(tds1);
            if(outArgs.size() > 0)
            {
                outClMap.addDestinationClassifier(tds1);
            }
            mainTrsClMap.addDestinationClassifier(tds1);
        }
        MetadataTypeWrapper inMetadata = node.getInputMetadata();
        MIRTransformationDataSet inputTDS = (MIRTransformationDataSet)convertToDataSet(
        		model, true, new MIRTransformationDataSet(), inMetadata, node);
        // When the input schema yields no data set, or only an empty one named No name, the output
        // schema is converted a second time and used as the input side, so the procedure still has
        // a source.
        if(inputTDS == null || 
                (inputTDS.getName().equals("No name") && inputTDS.getFeatureCount() == 0))
        {
            inputTDS2 = (MIRTransformationDataSet)convertToDataSet(
            		model, true, new MIRTransformationDataSet(), metadata1, node);
        }
        else
        {
            inputTDS2 = inputTDS;
        }
        
        if (inputTDS2!=null)
        {
            gct.addInputTransformationDataSet(inputTDS2);
            if(inArgs.size() > 0)
            {
                inClMap.addSourceClassifier(inputTDS2);
            }
            mainTrsClMap.addSourceClassifier(inputTDS2);
            // Each input column is paired with the output column of the same physical name,
            // falling back to the plain name. Input columns without a match get no feature map.
            if(tds1 != null)
            {
                Iterator<MIRFeature> it = inputTDS2.getFeatures().iterator();
                MIRFeature inFeature = null;
                while(it.hasNext())
                {
                    inFeature = it.next();
                    MIRFeatureMap fm = new MIRFeatureMap();
                    MIRFeature outFeature = tds1.getFeature(inFeature.getPhysicalName());
                    if(outFeature == null)
                    {
                        outFeature = tds1.getFeature(inFeature.getName());
                    }
                    if(outFeature != null)
                    {
                        fm.addSourceFeature(inFeature);
                        fm.addDestinationFeature(outFeature);
                        mainTrsClMap.addFeatureMap(fm);
                    }
                }
                
            }
        }
        // One parameter data set holds every argument; for example, a procedure name GET_X gives
        // GET_X_param.
        MIRConnectionDataSet cds = new MIRConnectionDataSet();
        cds.setName(spName + "_param");
        if(inArgs.size() > 0)
        {
            inClMap.addDestinationClassifier(cds);
        }
        if(outArgs.size() > 0)
        {
            outClMap.addSourceClassifier(cds);
        }
        
        gct.addConnectionDataSet(cds);
        int i = 0;
        for(ElementValueType inArg : inArgs)
        {
            i = createAndConnectInputSPParam(inputTDS2, inClMap, cds, i, inArg);
        }
        // The output counter continues after the input positions and advances only for
        // attributes created in the output pass.
        int j = i;
        // With A IN, B INOUT and C OUT, the input pass puts A at 0 and B at 1 and leaves i at 2.
        // The output pass then finds B by name and reuses it, and creates C at 2.
        for(ElementValueType outArg : outArgs)
        {
            j = createAndConnectSPOutputParam(tds1, outClMap, cds, j, outArg);
        }
        
        // The main map is always added. The in and out maps are added only when they have
        // arguments, matching the classifiers they were given above.
        gct.addClassifierMap(mainTrsClMap);
        if(outArgs.size() > 0)
        {
            gct.addClassifierMap(outClMap);
        }
        if(inArgs.size() > 0)
        {
            gct.addClassifierMap(inClMap);
        }
        
   }
   
    /**
     * Creates output param (if not yet present) and links it to the output schema column matched by name.
     * @param parentMetadata - output schema, may be null.
     * @param clMap - classifierMap where new map is added
     * @param cds - params collection
     * @param i - start position
     * @param outArg - current parameter
     * @return next position
     */
    private int createAndConnectSPOutputParam(MIRTransformationDataSet parentMetadata,
            MIRClassifierMap clMap, MIRConnectionDataSet cds, int i,
            ElementValueType outArg) {
        MIRFeatureMap fm = new MIRFeatureMap();
        String outColName = outArg.getValue();
        // A parameter already created by the input pass, as for an INOUT argument, is found here
        // by name and reused, so it is not added twice.
        MIRFeature cda = (MIRFeature)cds.getFeature(outColName);
        MIRFeature outFeature = null;
        // The output column is looked up by key first, then through TalendHelper.getFeatureByName.
        // With no output schema or no match, the map gets only a source feature.
        if(parentMetadata != null)
        {
            outFeature = parentMetadata.getFeature(outColName);
            if(outFeature == null)
            {
                outFeature = TalendHelper.getFeatureByName(outColName, parentMetadata);
            }
        }
        MIRType mirType = null;
        if(outFeature != null)
        {
            mirType = outFeature.getType();
            fm.addDestinationFeature(outFeature);
        }
        // Only a newly created attribute takes the position and advances the counter. A reused one
        // keeps its input-pass position and type.
        if(cda == null)
        {
            cda = new MIRConnectionDataAttribute();
            cda.setName(outColName);
            if(mirType != null)
            {
                cda.addType(mirType);
            }
            cda.setPosition((short) i);
            cds.addFeatureUniqueName(cda);
            i++;
        }
        fm.addSourceFeature(cda);
        clMap.addFeatureMap(fm);
        return i;
    }
    
	/**
	 * Creates a target input param, and links it to the DS.
	 * 
	 * @param parentDS - input schema, may be null
	 * @param clsMap - classifierMap where new map is added
	 * @param cds - params collection
	 * @param i - start position
	 * @param inArg - current parameter
	 * @return next position
	 */
	private int createAndConnectInputSPParam(MIRTransformationDataSet parentDS,
            MIRClassifierMap clsMap, MIRConnectionDataSet cds, int i,
            ElementValueType inArg) {
        MIRFeatureMap fm = new MIRFeatureMap();
        // Unlike the output helper, this always creates a new attribute, so each input argument
        // takes the next position.
        MIRConnectionDataAttribute cda = new MIRConnectionDataAttribute();
        String spColName = inArg.getValue();
        fm.addDestinationFeature(cda);
        MIRFeature inputFeature = null;
        // When no input column matches, the map keeps only the parameter as its destination and
        // the parameter gets no type.
        if(parentDS != null)
        {
            inputFeature = parentDS.getFeature(spColName);
            if(inputFeature == null)
            {
                inputFeature = TalendHelper.getFeatureByName(spColName, parentDS);
            }
        }
        MIRType mirType = null;
        if(inputFeature != null)
        {
            mirType = inputFeature.getType();
            fm.addSourceFeature(inputFeature);
        }
        cda.setName(spColName);
        if(mirType != null)
        {
            cda.addType(mirType);
        }
        cda.setPosition((short) i);
        i++;
        clsMap.addFeatureMap(fm);
        cds.addFeatureUniqueName(cda);
        return i;
    }
    
	/**
	 * Splits the stored procedure arguments into in and out lists and
	 * constructs the stored procedure execute text.
	 * 
	 * @return execute text
	 */
	private String getSPExecText() {
		// Iterate over parameters and divide it into in and out.
		inArgs = new ArrayList<ElementValueType>();
        outArgs = new ArrayList<ElementValueType>();
        List<ElementValueType> spArgs = null;
        ElementValueType column = null;
        String spExecText = "";
        
        final NodeTypeWrapper node = GetNode();
        spName = node.getParameterValue("SP_NAME");
        // SP_ARGS is a flat list in which each TYPE entry is attributed to the most recent COLUMN
        // entry seen before it.
        spArgs = node.getParameterValues("SP_ARGS");
        
        for (final ElementValueType param : spArgs)
        {
            if (param.getElementRef().equals("COLUMN"))
            {
                column = param;
            }
            // IN goes to the input list, OUT and RECORDSET to the output list, and INOUT to both.
            // Any other TYPE value is ignored.
            if (param.getElementRef().equals("TYPE")
                && (param.getValue().equals("IN") || param.getValue().equals("INOUT")))
            {
                inArgs.add(column);
                if (param.getValue().equals("INOUT"))
                {
                    outArgs.add(column);
                }
            }
            else if (param.getElementRef().equals("TYPE")
                && (param.getValue().equals("OUT") || param.getValue().equals("RECORDSET")))
            {
                outArgs.add(column);
            }
        }    
        // A missing name, or one that unwraps to empty, becomes No_name.
        if (!(spName == null || unwrapValue(spName).isEmpty()))
        {
            spName = unwrapValue(spName);
        }
        else
        {
            spName = "No_name";
        }
		// The text carries no arguments; for example, a name GET_X gives GET_X().
		spExecText += spName + "()";
		
		return (spExecText);
    }
}
