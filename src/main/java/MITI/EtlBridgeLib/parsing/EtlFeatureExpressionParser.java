package MITI.EtlBridgeLib.parsing;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIREtlBridgeLib.ETLLIB;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIREmbeddedCallTransformation;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFunctionReturnAttribute;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Parser for custom ETL expressions.<br><br>
 */
public class EtlFeatureExpressionParser extends MIRExpressionAnalyzer
{
	/**
	 * Supplies the log, the name lookups and the feature creation used while resolving nodes.
	 */
	private DesignTreeProcessor processor;

	/** The transformation this expression belongs to.<br><br>
	 */
	private MIRTransformation parsingInTransformation;

	/** The transformation owner.<br><br>
	 */
	private MIRElement transformationOwner;

	/** Creates the new instance of expression parser for the custom ETL design processor.<br><br>
	 * @param pProcessor - the custom design processor
	 * @param pPosition - expression starting position in the source string
	 * @param pEndPosition - expression ending position in the source string
	 * @param pTransformation - the transformation this expression belongs to
	 */
	public EtlFeatureExpressionParser(DesignTreeProcessor pProcessor, int pPosition, int pEndPosition, MIRTransformation pTransformation)
	{
		super(pProcessor.imvLog, pPosition, pEndPosition);
		processor= pProcessor;
		// Without a transformation, transformationOwner stays null. getSrcElements and
		// setParsingError dereference it, so setTransfomation must be called before parsing.
		if (pTransformation!=null)
			setTransfomation(pTransformation);
	}
	/**
	 * Creates the new instance of expression parser for the custom ETL design processor.<br><br>
	 * @param pProcessor - the custom design processor
	 * @param pPosition - expression starting position in the source string
	 * @param pEndPosition - expression ending position in the source string
	 */
	public EtlFeatureExpressionParser(DesignTreeProcessor pProcessor, int pPosition, int pEndPosition)
	{
		this(pProcessor, pPosition, pEndPosition, null);
	}
	/** Specifies the transformation this expression belongs to.<br><br>.
	 * @param pTransformation - the transformation this expression belongs to
	 */
	public void setTransfomation(MIRTransformation pTransformation)
	{
		parsingInTransformation = pTransformation;
		// The owner is the DI model if there is one, otherwise the enclosing embedded call
		// transformation.
		transformationOwner = parsingInTransformation.getDiModel();
		if (transformationOwner==null)
			transformationOwner = parsingInTransformation.getEmbeddedCallTransformation();
	}
	/** Returns the destination feature that is a result of the expression. Always retunrs <code>null</code>.<br><br>
 	 * @param pTargetClassifier - the destination classifier class which contains the destination feature for this expression
  	 * @param pOptions - the set of options that can be specified for feature resolution
	 * @return this method always returns <code>null</code>
	 */
	public MIRFeature getDstFeature(MIRClassifier pTargetClassifier, ExpressionOptions pOptions)
	{
		return null;
	}
	/** Returns <code>true</code> if the expression must be converted to the simplest representation.<br><br>
	 * @return <code>true</code> if the expression must be converted to the simplest representation
	 */
	public boolean optimizeSimpleExpression()
	{
		return true;
	}	
	/** Stores the source node reference into the specified collection.<br><br>
	 * @param pRoot - the source node
	 * @param pSrcFeatures - the collection where the source feature reference must be added
	 * @param pRefElements - the collection where the reference element must be added
	 */
	public void getSrcElements(MIRElementNode pRoot, Collection<MIRClassifier> pSrcFeatures, Collection<MIRElement> pRefElements)
	{
		// Nodes the processor ignores contribute no references.
		if (processor.ignoreElementNode(pRoot))
			return;
		List parts = pRoot.getElementNamePartByPosition();
		// Type 75: the last name part is looked up as a transformation of the owner, and all its
		// output data sets become references.
		if (pRoot.getDestinationElementType() == 75)
		{
			String transformationName = ((MIRElementNamePart)parts.get(parts.size()-1)).getName();
			MIRTransformation transf = null;
			// Owners of any other type leave transf null, so nothing is added.
			if (transformationOwner.isInstanceOf((short) 258))
				transf = ((MIRDiModel)transformationOwner).getTransformation(transformationName); 
			else if (transformationOwner.isInstanceOf((short) 320))
				transf = ((MIREmbeddedCallTransformation)transformationOwner).getTransformation(transformationName);
			if (transf!=null)
			{
				// add all output data sets of the found transformation
				SortedSet<MIRTransformationDataSet> outs = transf.getOutputTransformationDataSets();
				for(Iterator<MIRTransformationDataSet> it=outs.iterator(); it.hasNext();)
					pRefElements.add(it.next());
			}
		}
		else if (pRoot.getDestinationElementType() == 77)
		{
			// Type 77 is resolved in order: task variable, function return attribute, source
			// classifier feature, then the upstream pipeline. The first hit is used.
			String var = pRoot.getName();
			String varName = processor.getTransformationTaskVariableName(transformationOwner, var);
			MIRFeature res = null;
			
			// The variable attribute is created on demand in the owner's variable data set, so
			// repeated references reuse one feature.
			if (!varName.isEmpty())
			{
				if (transformationOwner.isInstanceOf((short) 258))
				{
					MIRClassifier classifier= ((MIRDiModel)transformationOwner).getVariableConnectionDataSet();
					if (classifier==null) 
						classifier= processor.getVariableDataSet(transformationOwner);
					res = classifier.getFeature(varName);
					if (res==null) 
					{
						res = new MIRConnectionDataAttribute();
						res.setName(varName);
						classifier.addFeature(res);
					}
				}
				else if (transformationOwner.isInstanceOf((short) 320))
				{
					MIRClassifier classifier= ((MIREmbeddedCallTransformation)transformationOwner).getVariableTransformationDataSet();
					if (classifier==null) 
						classifier= processor.getVariableDataSet(transformationOwner);
					res = classifier.getFeature(varName);
					if (res==null) 
					{
						res = new MIRTransformationDataAttribute();
						res.setName(varName);
						classifier.addFeature(res);
					}
				}
				
				// res is set only for the two owner types handled above.
				assert res!=null;
				pRefElements.add(res);
			}
			else
			{
				String resultName = processor.getFunctionReturnAttributeName(pRoot);
				if (!resultName.isEmpty())
				{
					// Function return attributes live in the first input data set of the
					// transformation.
					MIRTransformationDataSet inDs= parsingInTransformation.getInputTransformationDataSets().first();
					if (inDs==null)
					{
						// A data set named INPUT is created only for these two transformation
						// types; any other type adds no reference.
						if (parsingInTransformation.isInstanceOf((short) 236))
						{
							inDs= new MIRTransformationDataSet();
							inDs.setName("INPUT");
							((MIRExpressionTransformation)parsingInTransformation).addInputTransformationDataSet(inDs);
						}
						else if (parsingInTransformation.isInstanceOf((short) 219))
						{
							inDs= new MIRTransformationDataSet();
							inDs.setName("INPUT");
							((MIRAggregationTransformation)parsingInTransformation).addInputTransformationDataSet(inDs);
						}
					}
					if (inDs!=null)
					{
						// Reused by name. A new attribute is created and linked to the function
						// definition only when the processor resolves that definition.
						MIRFunctionReturnAttribute fca= (MIRFunctionReturnAttribute)inDs.getFeature(resultName);
						if (fca==null)
						{
							MIRFeature targetFeature= processor.getFunctionReturnAttribute(parsingInTransformation, pRoot);
							if (targetFeature!=null)
							{
								fca = new MIRFunctionReturnAttribute();
								fca.setName(resultName);
								// add the new function return attribute to the input data set
								inDs.addFeature(fca);
								// link the new function return attribute with the function definition
								DesignTreeProcessor.linkAttributes(targetFeature, fca, null);
							}
						}
						if (fca!=null)
							pRefElements.add(fca);
					}
				}
				else
				{
					MIRClassifier clsFtr;
					MIRFeature ftr;
					// The last name part is the attribute and the one before it, if any, the
					// classifier. An empty classifier name matches every source classifier.
					String attrName = ((MIRElementNamePart)parts.get(parts.size()-1)).getName();
					String classifierName;
					if (parts.size()>1)
						classifierName = ((MIRElementNamePart)parts.get(parts.size()-2)).getName();
					else
						classifierName= "";
					
					// 1. try to locate the variable as an input feature
					boolean found = false;
					// Physical names are compared case-insensitively, and only the first matching
					// feature is added.
					SortedSet<MIRClassifier> classifiers = fm.getClassifierMap().getSourceClassifiers();
					for(Iterator<MIRClassifier> itr = classifiers.iterator(); itr.hasNext();)
					{
						clsFtr = itr.next();
						// if the expression node holds the classifier name, try to search for the classifier name
						if (classifierName.isEmpty() || classifierName.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(clsFtr)))
						{
							for(Iterator<MIRFeature> itf = clsFtr.getFeatures().iterator(); itf.hasNext();)
							{
								ftr = itf.next();
								if (MIRBridgeLib.getPhysicalName(ftr).equalsIgnoreCase(attrName))
								{
									found = true;
									pRefElements.add(ftr);
									break;
								}
							}
						}
						if (found)
							break;
					}
					// 2. try to find a feature preceding this function in the upstream data pipeline
					if (!found)
					{
						SortedSet<MIRTransformationDataSet> dsets= parsingInTransformation.getInputTransformationDataSets();
						for(Iterator<MIRTransformationDataSet> itr= dsets.iterator(); itr.hasNext();)
						{
							MIRTransformationDataSet dataSet= itr.next();
							ArrayList<MIRTransformationDataSet> infosets= new ArrayList<MIRTransformationDataSet>();
							
							// The first input data set whose pipeline yields the feature wins.
							MIRTransformationDataAttribute ftr2= processor.pullFeatureFromPipeline(dataSet, classifierName, attrName, infosets);
							if (ftr2!=null)
							{
								pRefElements.add(ftr2);
								break;
							}
						}
					}
				}
			}
		}
		else
		{
			// No other destination element type is expected here.
			assert false;
		}
	}	
	/** Stores the source node reference into the specified collection.<br><br>
	 * @param pRoot - the source node
	 * @param pRefElements - the collection where the reference element must be added
	 */
	public void getSrcElements(MIROperationNode pRoot, Collection<MIRElement> pRefElements)
	{
		if (pRoot!=null)
			processor.stopParsingOperation(pRoot);
		// Called even when pRoot is null, unlike stopParsingOperation.
		processor.customizeOperationNode(pRoot);
		// The return attribute is placed in the first input data set, as for element nodes.
		String resultName= processor.getFunctionReturnAttributeName(pRoot);
		if (!resultName.isEmpty())
		{
			MIRTransformationDataSet inDs= parsingInTransformation.getInputTransformationDataSets().first();
			if (inDs==null)
			{
				if (parsingInTransformation.isInstanceOf((short) 236))
				{
					inDs= new MIRTransformationDataSet();
					inDs.setName("INPUT");
					((MIRExpressionTransformation)parsingInTransformation).addInputTransformationDataSet(inDs);
				}
				else if (parsingInTransformation.isInstanceOf((short) 219))
				{
					inDs= new MIRTransformationDataSet();
					inDs.setName("INPUT");
					((MIRAggregationTransformation)parsingInTransformation).addInputTransformationDataSet(inDs);
				}
			}
			if (inDs!=null)
			{
				MIRFunctionReturnAttribute fca= (MIRFunctionReturnAttribute)inDs.getFeature(resultName);
				if (fca==null)
				{
					MIRFeature targetFeature= processor.getFunctionReturnAttribute(parsingInTransformation, pRoot);
					if (targetFeature!=null)
					{
						fca= new MIRFunctionReturnAttribute();
						fca.setName(resultName);
						// add the new function return attribute to the input data set
						inDs.addFeature(fca);
						// link the new function return attribute with the function definition
						DesignTreeProcessor.linkAttributes(targetFeature, fca, null);
					}
				}
				if (fca!=null)
					pRefElements.add(fca);
			}
		}
		// The update attribute goes to the first output data set, which is created as OUTPUT only
		// for the two transformation types below.
		resultName= processor.getFunctionUpdateAttributeName(pRoot);
		if (!resultName.isEmpty())
		{
			MIRTransformationDataSet outDs= parsingInTransformation.getOutputTransformationDataSets().first();
			if (outDs==null)
			{
				if (parsingInTransformation.isInstanceOf((short) 236))
				{
					outDs= new MIRTransformationDataSet();
					outDs.setName("OUTPUT");
					((MIRExpressionTransformation)parsingInTransformation).addOutputTransformationDataSet(outDs);
				}
				else if (parsingInTransformation.isInstanceOf((short) 219))
				{
					outDs= new MIRTransformationDataSet();
					outDs.setName("OUTPUT");
					((MIRAggregationTransformation)parsingInTransformation).addOutputTransformationDataSet(outDs);
				}
			}
			if (outDs!=null)
			{
				MIRFunctionReturnAttribute fca= (MIRFunctionReturnAttribute)outDs.getFeature(resultName);
				if (fca==null)
				{
					fca= new MIRFunctionReturnAttribute();
					fca.setName(resultName);
					// add the new function return attribute to the output data set
					outDs.addFeature(fca);
					
					// Reuse the classifier map that already targets outDs; otherwise register a
					// new one on the transformation.
					MIRClassifierMap cmap= outDs.getDestinationOfClassifierMap();
					if (cmap==null)
					{
						cmap= new MIRClassifierMap();
						cmap.addDestinationClassifier(outDs);
						parsingInTransformation.addClassifierMap(cmap);
					}
					MIRFeatureMap fmap= new MIRFeatureMap();
					cmap.addFeatureMap(fmap);
					fmap.addDestinationFeature(fca);
					
					// The feature map is built only when the attribute is new, so each update
					// attribute gets a single map.
					buildReference(fmap, pRoot);
				}
				ArrayList<MIRElement> refs= new ArrayList<MIRElement>();
				processor.getFunctionUpdateArguments(parsingInTransformation, pRoot, refs);
				// Runs on every call, even for an existing attribute. Each argument is cast to
				// MIRFeature.
				for(int i=0; i<refs.size(); i++)
					DesignTreeProcessor.linkAttributes(fca, (MIRFeature) refs.get(i), null);
			}
		}
	}
	/** Sets the parsing error for this expression analyzer.<br><br>
  	 * @param pExpressionName - the name of the expression's parent
	 * @param pOffset - original expression offset in the source string
	 * @param pOriginalString - the original expression text  
	 */
	@Override
	protected void setParsingError(String pExpressionName, String pOffset, String pOriginalString)
	{
		// Read before branching; the design tag is logged only when non-empty and different from
		// the expression.
		String expression= fm.getOperation();
		String designTag= fm.getDescription();
		
		MIRContent content= transformationOwner.getRootModel().getContent();
		// For content of type 278, the processor reports the failure in place of the base-class
		// error.
		if (content!=null && content.isInstanceOf((short) 278))
			processor.printFailedToParseDesignExpression(pExpressionName, pOffset, pOriginalString, fm);
		else
		{
			super.setParsingError(pExpressionName, pOffset, pOriginalString);

			if (!expression.equals(designTag) && !designTag.isEmpty())
				ETLLIB.MSG_ORIGINAL_EXPRESSION_TEXT.log(processor.imvLog, designTag);
		}
	}
	
	@Override
	public void setUnknownOperation(MIROperationNode pNode)
	{
		// The processor is notified before the base class records the unknown operation.
		if (pNode!=null)
			processor.startParsingUnknownOperation(pNode);
		super.setUnknownOperation(pNode);
	}
}
