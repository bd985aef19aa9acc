package MITI.expression.analyzer.parser;

import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicate;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The tree-building helpers of the grammar actions. The parser, MIRBisonParser and decoration build
 * and link expression nodes through them, so that positions, kinds and name-part types are set the
 * same way everywhere (see MIRGenericParser for the shapes).
 */
public class MIRParserHelper
{
	/** The chains that ADD_TO_LAST_NODE builds: node to the node that follows it. */
	private static final Map<MIRExpressionNode, MIRExpressionNode> nextNodes = Collections.synchronizedMap(new WeakHashMap<>());

	/** Appends node at the end of the chain that starts at first. */
	public static void ADD_TO_LAST_NODE(MIRElementNode first, MIRElementNode node)
	{
		MIRExpressionNode last = first;
		while (nextNodes.get(last) != null)
			last = nextNodes.get(last);
		nextNodes.put(last, node);
	}

	/** The node after this one in its ADD_TO_LAST_NODE chain, or null. */
	public static MIRExpressionNode NEXT_NODE(MIRExpressionNode node)
	{
		return nextNodes.get(node);
	}

	/** 1 reference, 2 output or definition, 3 a reference that also defines a classifier in scope. */
	public static void SET_ELEMENT_NODE_KIND(MIRElementNode node, byte kind)
	{
		node.setKind(kind);
	}

	/**
	 * Sets what the node names (75 classifier, 77 feature, 24 parameter): its last name part gets that
	 * type and, for a feature, the part before it the classifier type.
	 */
	public static void SET_ELEMENT_NODE_TYPE(MIRElementNode node, short type)
	{
		node.setDestinationElementType(type);
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		if (parts.isEmpty())
			return;
		parts.get(parts.size() - 1).setSourceElementType(type);
		if (type == 77 && parts.size() > 1)
			parts.get(parts.size() - 2).setSourceElementType((short) 75);
	}

	/**
	 * Makes node refer to referenced: an element node through its last name part, a statement
	 * through its referenced expression nodes.
	 */
	public static void ADD_REFERENCED_NODE(MIRExpressionNode node, MIRExpressionNode referenced)
	{
		if (node == null || referenced == null || node == referenced)
			return;
		if (node.getElementType() == 111)
		{
			List<MIRElementNamePart> parts = ((MIRElementNode) node).getElementNamePartByPosition();
			MIRElementNamePart part = parts.get(parts.size() - 1);
			if (!part.containsReferencedElement(referenced))
				part.addReferencedElement(referenced);
		}
		else if (node.getElementType() == 134 && referenced.getReferencedByStatementNode() == null)
			((MIRStatementNode) node).addReferencedExpressionNode(referenced);
	}

	/** An element node named by its parts (unquoted names and their text as written). */
	public static MIRElementNode ELEMENT_NODE(List<String> names, List<String> texts, short type, byte kind)
	{
		MIRElementNode node = new MIRElementNode();
		node.setName(String.join(".", names));
		node.setOriginalText(String.join(".", texts));
		for (int i = 0; i < names.size(); i++)
		{
			MIRElementNamePart part = new MIRElementNamePart();
			part.setName(names.get(i));
			part.setPosition((short) i);
			node.addElementNamePart(part);
		}
		SET_ELEMENT_NODE_TYPE(node, type);
		SET_ELEMENT_NODE_KIND(node, kind);
		return node;
	}

	public static MIRConstantNode CONSTANT_NODE(String name, String text, String dataType)
	{
		MIRConstantNode node = new MIRConstantNode();
		node.setName(name);
		node.setOriginalText(text);
		node.setDataType(dataType);
		return node;
	}

	public static MIRStatementNode STATEMENT_NODE(int statementType)
	{
		MIRStatementNode node = new MIRStatementNode();
		node.setStatementType(statementType);
		return node;
	}

	/** A clause or list named by its keyword; its children are printed apart by delimiter. */
	public static MIRDelimiterNode DELIMITER_NODE(String name, String delimiter, List<? extends MIRExpressionNode> children)
	{
		MIRDelimiterNode node = new MIRDelimiterNode();
		node.setName(name);
		node.setOriginalText(name);
		node.setDelimiter(delimiter);
		if (children != null)
			for (MIRExpressionNode child : children)
				ADD_NODE(node, child);
		return node;
	}

	/** A binary operator; a prefix operator has no left side. */
	public static MIROperatorNode OPERATOR_NODE(String name, String text, MIRExpressionNode left, MIRExpressionNode right)
	{
		MIROperatorNode node = new MIROperatorNode();
		node.setName(name);
		node.setOriginalText(text);
		if (left != null)
			node.addLeftExpressionNode(left);
		if (right != null)
			node.addRightExpressionNode(right);
		return node;
	}

	/** A function call named as written (text), its arguments in order. */
	public static MIROperationNode OPERATION_NODE(String name, String text, List<? extends MIRExpressionNode> arguments)
	{
		MIROperationNode node = new MIROperationNode();
		node.setName(name);
		node.setOriginalText(text);
		for (MIRExpressionNode argument : arguments)
			ADD_NODE(node, argument);
		return node;
	}

	public static MIRBranchingNode BRANCHING_NODE(String name, MIRExpressionNode condition)
	{
		MIRBranchingNode node = new MIRBranchingNode();
		node.setName(name);
		node.setOriginalText(name);
		SET_CONDITION(node, condition);
		return node;
	}

	/** node wrapped in a prefix (EXISTS, DISTINCT, ANY) or suffix (IS NULL) predicate. */
	public static MIRPredicateNode PREDICATE_NODE(String predicateName, boolean prefix, MIRExpressionNode node)
	{
		MIRPredicateNode predicateNode = new MIRPredicateNode();
		predicateNode.setName(predicateName);
		predicateNode.setOriginalText(predicateName);
		MIRPredicate predicate = new MIRPredicate();
		predicate.setName(predicateName);
		predicate.setPrefix(prefix);
		predicateNode.addPredicate(predicate);
		predicateNode.addExpressionNode(node);
		return predicateNode;
	}

	/**
	 * A named query: the classifier node that names it, the delimiter of its features and the
	 * statement that fills them, each of the last two optional. Where the name stands for the query
	 * (derived tables, WITH entries, table functions), the caller makes its last part refer to this
	 * query node; a target (INSERT, CREATE, OUTPUT INTO) does not.
	 */
	public static MIRQueryNode QUERY_NODE(MIRElementNode classifier, MIRDelimiterNode features, MIRStatementNode statement)
	{
		MIRQueryNode node = new MIRQueryNode();
		node.setName("AS");
		node.setOriginalText("AS");
		node.addClassifierElementNode(classifier);
		node.addFeatureDelimiterNode(features != null ? features : DELIMITER_NODE("", ",", null));
		if (statement != null)
			node.addQueryStatementNode(statement);
		return node;
	}

	/** The condition of an operator, delimiter or branching node, which decoration reads as a condition only. */
	public static void SET_CONDITION(MIRExpressionNode node, MIRExpressionNode condition)
	{
		if (condition != null)
			node.addConditionExpressionNode(condition);
	}

	/** Adds child last among the children of parent. */
	public static void ADD_NODE(MIRExpressionNode parent, MIRExpressionNode child)
	{
		if (child == null)
			return;
		switch (parent.getElementType())
		{
		case 134:
			child.setPosition((short) ((MIRStatementNode) parent).getExpressionNodeCount());
			((MIRStatementNode) parent).addExpressionNode(child);
			break;
		case 107:
			child.setPosition((short) ((MIRDelimiterNode) parent).getExpressionNodeCount());
			((MIRDelimiterNode) parent).addExpressionNode(child);
			break;
		case 114:
			child.setPosition((short) ((MIROperationNode) parent).getExpressionNodeCount());
			((MIROperationNode) parent).addExpressionNode(child);
			break;
		case 103:
			child.setPosition((short) ((MIRBranchingNode) parent).getExpressionNodeCount());
			((MIRBranchingNode) parent).addExpressionNode(child);
			break;
		}
	}
}
