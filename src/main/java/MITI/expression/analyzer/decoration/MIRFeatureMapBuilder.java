package MITI.expression.analyzer.decoration;

import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Fills a feature map from decorated expression nodes. Names are followed through what they were
 * resolved to (other nodes, sub-query outputs, variables) down to model features: features reached
 * through data become source features, features reached through a condition (a WHERE clause, a
 * CASE test, a condition argument) become control features. Each node is followed at most once
 * through a condition and once through data.
 */
public class MIRFeatureMapBuilder {
	private final MIRDecors decors;
	private final MIRFeatureMap featureMap;
	private final Set<MIRElement> visited = Collections.newSetFromMap(new IdentityHashMap<MIRElement, Boolean>());
	private final Set<MIRElement> controlVisited = Collections.newSetFromMap(new IdentityHashMap<MIRElement, Boolean>());

	public MIRFeatureMapBuilder(MIRDecors decors, MIRFeatureMap featureMap) {
		this.decors = decors;
		this.featureMap = featureMap;
	}

	/** A feature map's own expression: every statement. */
	public void traverseExpression(MIRExpression expression) {
		for (MIRStatementNode statement : (List<MIRStatementNode>) (List) expression.getStatementNodeByPosition())
			traverse(statement, false);
	}

	public void traverseExpression(MIRExpressionNode node) {
		traverse(node, false);
	}

	/** The conditions of a statement and of the statements nested in it, as control features. */
	public void traverseExpressionPath(MIRExpressionNode node) {
		if (node == null)
			return;
		MIRDecor decor = decors.getDecor(node);
		if (decor != null && decor.isCondition && !decor.isData && node.getElementType() != 134) {
			traverse(node, true);
			return;
		}
		for (MIRExpressionNode child : children(node))
			traverseExpressionPath(child);
	}

	private void traverse(MIRExpressionNode node, boolean control) {
		if (node == null || visited.contains(node) || !(control ? controlVisited : visited).add(node))
			return;
		MIRDecor decor = decors.getDecor(node);
		control |= decor != null && decor.isCondition && !decor.isData;
		switch (node.getElementType()) {
		case 111:
			MIRElementNode elementNode = (MIRElementNode) node;
			// a name of a table or a query is no value
			if (elementNode.getDestinationElementType() == 75)
				return;
			MIRElementNamePart part = MIRDecorUtil.getLastPart(elementNode);
			if (part == null)
				return;
			for (MIRElement reference : (Set<MIRElement>) (Set) part.getReferencedElements()) {
				if (reference.isInstanceOf((short) 77))
					add((MIRFeature) reference, control);
				else if (reference.isInstanceOf((short) 113) && reference.getElementType() != 339)
					traverse((MIRExpressionNode) reference, control);
			}
			// an assignment that nothing resolved takes its value from the right side
			MIROperatorNode operator = elementNode.getLeftOfOperatorNode();
			if (part.getReferencedElementCount() == 0 && elementNode.getKind() == 2 && operator != null)
				traverse(operator.getRightExpressionNode(), control);
			break;
		case 134:
			MIRStatementDecor statementDecor = decor == null ? null : decor.getStatementDecor();
			if (statementDecor != null)
				for (int i = 0; i < statementDecor.getOutputCount(); i++)
					for (MIRExpressionNode feature : statementDecor.getOutput(i).features)
						traverse(feature, control);
			traverseExpressionPath(node);
			break;
		case 339:
			break;
		default:
			for (MIRExpressionNode child : children(node))
				traverse(child, control);
		}
	}

	/** The nodes below a node, conditions included. */
	private static List<MIRExpressionNode> children(MIRExpressionNode node) {
		List<MIRExpressionNode> children = new java.util.ArrayList<MIRExpressionNode>();
		switch (node.getElementType()) {
		case 103:
			children.addAll(((MIRBranchingNode) node).getExpressionNodeByPosition());
			break;
		case 107:
			children.addAll(((MIRDelimiterNode) node).getExpressionNodeByPosition());
			break;
		case 114:
			children.addAll(((MIROperationNode) node).getExpressionNodeByPosition());
			break;
		case 115:
			children.add(((MIROperatorNode) node).getLeftExpressionNode());
			children.add(((MIROperatorNode) node).getRightExpressionNode());
			break;
		case 118:
			children.add(((MIRPredicateNode) node).getExpressionNode());
			break;
		case 134:
			children.addAll(((MIRStatementNode) node).getExpressionNodeByPosition());
			break;
		case 339:
			children.add(((MIRQueryNode) node).getQueryStatementNode());
			children.add(((MIRQueryNode) node).getFeatureDelimiterNode());
			break;
		}
		children.add(node.getConditionExpressionNode());
		children.removeIf(child -> child == null);
		return children;
	}

	private void add(MIRFeature feature, boolean control) {
		if (control) {
			if (!featureMap.containsControlFeature(feature) && !featureMap.containsSourceFeature(feature))
				featureMap.addControlFeature(feature);
		} else if (!featureMap.containsSourceFeature(feature)) {
			featureMap.removeControlFeature(feature);
			featureMap.addSourceFeature(feature);
		}
	}
}
