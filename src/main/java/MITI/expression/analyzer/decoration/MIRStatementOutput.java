package MITI.expression.analyzer.decoration;

import MITI.expression.converter.MIRRefExpressionPrinter;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeatureMap;

import java.util.ArrayList;

/**
 * One output column of a statement: the expression nodes that give its value, more than one when
 * statements are merged (the sides of a UNION, the branches of a MERGE).
 */
public class MIRStatementOutput {
	ArrayList<MIRExpressionNode> features = new ArrayList<MIRExpressionNode>();

	public MIRStatementOutput(MIRExpressionNode feature) {
		features.add(feature);
	}

	public MIRStatementOutput(MIRStatementOutput output) {
		features.addAll(output.features);
	}

	/** The output's name: the feature part of its first node when that is a name, else the node's name. */
	public String getName() {
		MIRExpressionNode node = features.get(0);
		if (node.getElementType() == 111) {
			MIRElementNamePart part = MIRDecorUtil.getFeaturePart((MIRElementNode) node);
			if (part != null)
				return part.getName();
		}
		return node.getName();
	}

	public void add(MIRStatementOutput output) {
		for (MIRExpressionNode node : output.features)
			if (!features.contains(node))
				features.add(node);
	}

	/** Binds a name part to this output: the part then refers to each of its nodes. */
	public void qualifyFeature(MIRElementNamePart part) {
		for (MIRExpressionNode node : features)
			if (node != part.getElementNode() && !part.containsReferencedElement(node))
				part.addReferencedElement(node);
	}

	/**
	 * Fills the feature map from the output's nodes: the model features they derive from as
	 * sources, those that only decide (conditions) as control features, and the text of the
	 * expression as the operation when it is more than a name or a constant.
	 */
	public void buildFeatureMap(MIRDecors decors, MIRFeatureMap featureMap) {
		MIRFeatureMapBuilder builder = new MIRFeatureMapBuilder(decors, featureMap);
		var printer = new MIRRefExpressionPrinter() {
			String print(MIRExpressionNode node) {
				clearExpression();
				printExpressionNode(node);
				return toString();
			}
		};
		StringBuilder text = new StringBuilder();
		boolean simple = true;
		for (MIRExpressionNode node : features) {
			builder.traverseExpression(node);
			if (text.length() > 0)
				text.append(';');
			text.append(printer.print(node));
			simple &= printer.isSimple();
		}
		if (!simple && featureMap.getOperation().isEmpty())
			featureMap.setOperation(text.toString());
	}

	/** Gives the data type to the output's nodes that have none. */
	public void setDataType(String dataType) {
		for (MIRExpressionNode node : features)
			if (node.getDataType().isEmpty())
				node.setDataType(dataType);
	}
}
