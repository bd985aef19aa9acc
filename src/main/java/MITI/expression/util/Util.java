/*
 * Decides whether classifier maps, feature maps and joins in the MIR model count as simple by
 * checking their source and control counts and the element type codes of their expression nodes. A
 * classifier map with an expression goes to isSimpleCmExpression; a map without one passes if any
 * of its feature maps is simple. Feature maps use isSimpleFmExpression, which follows one node
 * reference through getRefNode. isSimpleJoinExpression runs traverseJoinExpression and
 * checkFeatures, which fill the caller's left and right lists with paired features. All methods
 * are static and keep no state.
 */
package MITI.expression.util;

import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.Set;
import java.util.SortedSet;

/**
 * The Class Util.
 */
public class Util
{
	/**
	 * Checks if the classifier map's expression is a single table statement.
	 * 
	 * @param classifierMap
	 *            the classifier map
	 * @return true, if is table expression
	 */
	public static boolean isTableExpression(MIRClassifierMap classifierMap)
	{
		if (classifierMap != null)
		{
			MIRExpression expression = classifierMap.getExpression();
			// Only an expression with exactly one statement node, of statement type 16, qualifies.
			if (expression != null && expression.getStatementNodeCount() == 1)
			{
				return ((MIRStatementNode) expression.getStatementNodes().first()).getStatementType() == 16;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public static boolean isSimpleExpression(MIRClassifierMap classifierMap)
	{
		if (classifierMap == null || classifierMap.getDestinationClassifier() == null)
			return false;

		MIRClassifier destinationClassifier = classifierMap.getDestinationClassifier();

		// Any destination feature of element type 84 rules out the whole map.
		for (MIRFeature destFeature : (SortedSet<MIRFeature>) (SortedSet) destinationClassifier.getFeatures())
		{
			if (destFeature.getElementType() == 84)
				return false;
		}

		if (classifierMap.getExpression() != null)
		{
			// The destination can be listed among its own sources or controls and is not counted;
			// for example, sources {A, D} with destination D count as one.
			int SrcClsCount = classifierMap.getSourceClassifierCount();

			if (classifierMap.containsSourceClassifier(destinationClassifier))
			{
				SrcClsCount -= 1;
			}

			int CntrlClsCount = classifierMap.getControlClassifierCount();

			if (classifierMap.containsControlClassifier(destinationClassifier))
			{
				CntrlClsCount -= 1;
			}

			// Exactly one other source and no other control is required.
			if (SrcClsCount == 1 && CntrlClsCount <= 0)
			{
				return isSimpleCmExpression(classifierMap.getExpression());
			}
		}
		else
		{
			// With no expression, the map passes only if its operation text is empty and at least
			// one feature map passes; no feature maps gives false.
			if (classifierMap.getOperation().isEmpty())
			{
				for (MIRFeatureMap fm : (SortedSet<MIRFeatureMap>) (SortedSet) classifierMap.getFeatureMaps())
				{
					if (isSimpleExpression(fm))
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	public static boolean isSimpleExpression(MIRFeatureMap featureMap)
	{
		if (featureMap == null || featureMap.getDestinationFeature() == null)
			return false;

		// Exactly one source feature and no controls are needed; with no expression, an empty
		// operation text makes the map simple.
		if (featureMap.getSourceFeatureCount() == 1 && featureMap.getControlFeatureCount() <= 0)
		{
			if (featureMap.getExpression() != null)
			{
				return isSimpleFmExpression(featureMap.getExpression());
			}
			
			return featureMap.getOperation().isEmpty();
		}

		return false;
	}

	/**
	 * Fills left and right with paired features from a join of two roles and one feature,
	 * returning true on success. When the condition is checked and fails, both lists are cleared.
	 */
	@SuppressWarnings("unchecked")
	public static boolean isSimpleJoinExpression(MIRJoin join, ArrayList<MIRFeature> left, ArrayList<MIRFeature> right)
	{
		boolean bValid = false;
		
		if (join != null && join.getJoinRoleCount() == 2 && join.getFeatureCount() == 1)
		{
			MIRClassifier leftNav = null;
			MIRClassifier rightNav = null;

			SortedSet<MIRJoinRole> jrSet = (SortedSet<MIRJoinRole>) (SortedSet) join.getJoinRoles();

			{
				// The role whose getLeft is true supplies leftNav; otherwise first and last swap.
				if (jrSet.first().getLeft())
				{
					leftNav = jrSet.first().getClassifier();
					rightNav = jrSet.last().getClassifier();
				}
				else
				{
					leftNav = jrSet.last().getClassifier();
					rightNav = jrSet.first().getClassifier();
				}
			}

			MIRFeatureMap fm = ((MIRFeature) join.getFeatures().first()).getDestinationOfFeatureMap();

			if (leftNav == null || rightNav == null || fm == null || (fm.getSourceFeatureCount() == 0) || fm.getControlFeatureCount() > 0)
				return false;

			MIRExpression expression = fm.getExpression();

			if (expression != null)
			{
				if (expression.getStatementNodeCount() != 1 || ((MIRStatementNode) expression.getStatementNodes().first()).getExpressionNodeCount() != 1)
					return false;

				bValid = traverseJoinExpression((MIRExpressionNode) ((MIRStatementNode) expression.getStatementNodes().first()).getExpressionNodes().first(), leftNav, left, rightNav, right);
			}
			else if (fm.getOperation().isEmpty())
			{
				// With no expression, the two source features form the single pair to check.
				if (fm.getSourceFeatureCount() != 2)
					return false;

				bValid = checkFeatures((MIRFeature) fm.getSourceFeatures().first(), (MIRFeature) fm.getSourceFeatures().last(), leftNav, left, rightNav, right);
			}

			if (!bValid)
			{
				left.clear();
				right.clear();
			}

			return bValid;

		}

		return false;
	}

	/**
	 * Collects nodes of type 113 and passes only with exactly one element node that references a
	 * type 75 element and exactly one type 134 node; counts of 1 and 1 give true, while 2 and 1
	 * give false.
	 */
	@SuppressWarnings("unchecked")
	private static boolean isSimpleCmExpression(MIRExpression expression)
	{
		ObjectCollector oc = new ObjectCollector(new short[] { 113 });
		Set<MIRExpressionNode> expNodes = (Set<MIRExpressionNode>) (Set) oc.collect(expression);

		int entityCount = 0;
		int literalCount = 0;

		for (MIRExpressionNode expNode : expNodes)
		{
			if (expNode.getElementType() == 111)
			{
				MIRElementNode element = (MIRElementNode) expNode;
				if (element.getDestinationElementType() == 75)
				{
					MIRElementNamePart namePart = MIRDecorUtil.getLastPart(element);

					if (namePart.getReferencedElementCount() > 0 && ((MIRElement) namePart.getReferencedElements().first()).isInstanceOf((short) 75))
					{
						entityCount++;
					}
				}
			}
			else if (expNode.getElementType() == 134)
			{
				literalCount++;
			}
		}

		return entityCount == 1 && literalCount == 1;
	}

	/**
	 * Passes when the single statement yields one element node whose last reference is type 77. A
	 * type 4 statement uses its one referenced node, resolved by getRefNode; a type 0 statement
	 * uses its one own node.
	 */
	public static boolean isSimpleFmExpression(MIRExpression expression)
	{
		if (expression != null && expression.getStatementNodeCount() == 1)
		{
			MIRStatementNode stNode = (MIRStatementNode) expression.getStatementNodes().first();
			MIRExpressionNode expNode = null;

			if (stNode.getStatementType() == 4 && stNode.getReferencedExpressionNodeCount() == 1)
			{
				expNode = getRefNode((MIRExpressionNode) stNode.getReferencedExpressionNodes().first());
			}
			else if (stNode.getStatementType() == 0 && stNode.getExpressionNodeCount() == 1)
			{
				expNode = (MIRExpressionNode) stNode.getExpressionNodes().first();
			}

			if (expNode != null && expNode.getElementType() == 111)
			{
				MIRElement e = MIRDecorUtil.getLastReference((MIRElementNode) expNode);

				if (e != null && e.isInstanceOf((short) 77))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Follows one hop only: a kind 2 element node whose last name part references exactly one type
	 * 113 element is replaced by that element. Any other node comes back unchanged.
	 */
	public static MIRExpressionNode getRefNode(MIRExpressionNode node)
	{
		if (node.getElementType() == 111)
		{
			MIRElementNode elementNode = (MIRElementNode) node;

			if (elementNode.getKind() == 2)
			{
				MIRElementNamePart namePart = MIRDecorUtil.getLastPart(elementNode);

				if (namePart.getReferencedElementCount() == 1)
				{
					MIRElement referencedNode = (MIRElement) namePart.getReferencedElements().first();

					if (referencedNode.isInstanceOf((short) 113))
					{
						return (MIRExpressionNode) referencedNode;
					}
				}
			}
		}

		return node;
	}

	/**
	 * Accepts only a tree of AND and = operator nodes. Because AND short-circuits, pairs added
	 * before a failure stay in the lists for the caller to clear. For a.x = b.y AND a.z = b.w,
	 * with x on the left classifier, left gets x then z and right gets y then w.
	 */
	private static boolean traverseJoinExpression(MIRExpressionNode node, MIRClassifier leftNav, ArrayList<MIRFeature> left, MIRClassifier rightNav, ArrayList<MIRFeature> right)
	{
		if (node != null && node.getElementType() == 115)
		{
			MIRExpressionNode leftNode = ((MIROperatorNode) node).getLeftExpressionNode();
			MIRExpressionNode rightNode = ((MIROperatorNode) node).getRightExpressionNode();

			if (leftNode == null || rightNode == null)
				return false;

			if (node.getName().equalsIgnoreCase("AND"))
			{
				return traverseJoinExpression(leftNode, leftNav, left, rightNav, right) && traverseJoinExpression(rightNode, leftNav, left, rightNav, right);
			}
			else if (node.getName().equalsIgnoreCase(ExpressionNodeNames.EQUAL))
			{
				if (leftNode.getElementType() == 111 && rightNode.getElementType() == 111)
				{
					MIRElement leftNamePartElement = MIRDecorUtil.getLastReference((MIRElementNode) leftNode);
					MIRElement rightNamePartElement = MIRDecorUtil.getLastReference((MIRElementNode) rightNode);

					if (leftNamePartElement == null || rightNamePartElement == null)
						return false;

					if (leftNamePartElement.isInstanceOf((short) 77) && rightNamePartElement.isInstanceOf((short) 77))
					{
						return checkFeatures((MIRFeature) leftNamePartElement, (MIRFeature) rightNamePartElement, leftNav, left, rightNav, right);
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
		}

		return false;
	}

	/**
	 * Tries the given order first, then the swapped one: if first belongs to rightNav and second
	 * to leftNav, second goes to left. A feature already in its list, or a pair that matches
	 * neither side, gives false, so a repeated equality fails the join.
	 */
	private static boolean checkFeatures(MIRFeature firstFeature, MIRFeature secondFeature, MIRClassifier leftNav, ArrayList<MIRFeature> left, MIRClassifier rightNav, ArrayList<MIRFeature> right)
	{
		if (leftNav.containsFeature(firstFeature) && rightNav.containsFeature(secondFeature))
		{
			if (!left.contains(firstFeature) && !right.contains(secondFeature))
			{
				return left.add(firstFeature) && right.add(secondFeature);
			}
		}
		else if (leftNav.containsFeature(secondFeature) && rightNav.containsFeature(firstFeature))
		{
			if (!left.contains(secondFeature) && !right.contains(firstFeature))
			{
				return left.add(secondFeature) && right.add(firstFeature);
			}
		}
		return false;
	}
}
