package MITI.expression.analyzer.decoration;

import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRSynonym;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;

/**
 * An object of this class represents a decoration for a statement. It gives
 * access to various views of the statement, for instance its classifiers,
 * features, or output features.
 * 
 */
public class MIRStatementDecor {

	private MIRDecors decors = null;
	private MIRStatementNode statement = null;

	private ArrayList<MIRElementNode> classifiers = new ArrayList<MIRElementNode>();
	private ArrayList<MIRElementNode> features = new ArrayList<MIRElementNode>();
	private ArrayList<MIRStatementOutput> outputFeatures = new ArrayList<MIRStatementOutput>();

	ArrayList<MIRElementNode> generatedFeatures = new ArrayList<MIRElementNode>();

	boolean hasCondition;

	Set<MIRStatementDecor> getOutputStatementDecors() {
		Set<MIRStatementDecor> statementSet = new HashSet<MIRStatementDecor>();
		// A set is used so that several outputs coming from the same statement yield that
		// statement once.
		for (Iterator<MIRStatementOutput> i = outputFeatures.iterator(); i.hasNext();) {
			MIRStatementOutput statementOutput = i.next();
			for (MIRExpressionNode expr : statementOutput.features)
				statementSet.add(decors.getDecor(expr).getStatementDecor());
		}
		return statementSet;
	}

	public MIRStatementDecor(MIRDecors statementDecorations, MIRStatementNode stmtNode) {
		decors = statementDecorations;
		statement = stmtNode;
	}

	public int getStatementType() {
		return statement.getStatementType();
	}

	public void addElementNode(MIRElementNode elementNode) {
		if (elementNode == null)
			return;
		// Nodes with any other destination type are ignored.
		switch (elementNode.getDestinationElementType()) {
		case 23:
		case 75:
			classifiers.add(elementNode);
			break;
		case 77:
			features.add(elementNode);
			break;
		}
	}

	public void addOutputElementNode(MIRElementNode elementNode) {
		MIRStatementOutput so = new MIRStatementOutput(elementNode);
		outputFeatures.add(so);
	}

	public MIRStatementNode getOutputStatement() {
		if (statement.getStatementType() == 4) {
			// SortedSet.first() throws when the set is empty, so a type 4 statement must reference
			// at least one node. When that node is type 134, the call follows its output statement
			// recursively.
			MIRExpressionNode node = (MIRExpressionNode) statement.getReferencedExpressionNodes().first();
			if (node != null && node.getElementType() == 134)
				return decors.getDecor(node).getStatementDecor().getOutputStatement();
		}
		return statement;
	}

	/**
	 * Compute the features output by this statement.
	 */
	public void computeOutputFeatures() {
		// Outputs are computed once. Any outputs already present, whether from
		// addOutputElementNode or from an earlier merge, stop the recomputation.
		if (!outputFeatures.isEmpty())
			return;
		int statementType = statement.getStatementType();
		if (statementType == 1) {
			//SELECT expression list
			processDelimiterNode((MIRDelimiterNode) statement.getExpressionNode("SELECT"));
		} else if (statementType == 6) {
			// Left and right operands both merge into the same outputs by position, so the two
			// sides contribute to output i together.
			MIROperatorNode operator = (MIROperatorNode) statement.getExpressionNodeByPosition().get(0);
			MIRExpressionNode left = operator.getLeftExpressionNode();
			if (left.getElementType() == 134)
				processStatementNode((MIRStatementNode) left);

			MIRExpressionNode right = operator.getRightExpressionNode();
			if (right.getElementType() == 134)
				processStatementNode((MIRStatementNode) right);
		} else if (statementType == 5) {
			// CREATE TABLE/VIEW table/view AS SELECT ...
			MIRDelimiterNode obj = (MIRDelimiterNode) (statement.getExpressionNodeByPosition().get(1));
			// The node at position 1 is used only when it is named TABLE or VIEW. A RETURN clause
			// adds its outputs after that.
			if (obj.getName().equals("TABLE") || obj.getName().equals("VIEW"))
				processDelimiterNode(obj);
			MIRExpressionNode returningExprNode = statement.getExpressionNode("RETURN");
			if (returningExprNode != null)
				processDelimiterNode((MIRDelimiterNode) returningExprNode);
		} else if (statementType == 2) {
			// SELECT expression list INTO destination.
			processDelimiterNode((MIRDelimiterNode) statement.getExpressionNode("INTO"));
		} else if (statementType == 3) {
			// UPDATE ... SET column-name = value, ... WHERE condition
			processDelimiterNode((MIRDelimiterNode) statement.getExpressionNode("SET"));
		} else if (statementType == 9) {
			processDelimiterNode((MIRDelimiterNode) statement.getExpressionNodeByPosition().get(statement.getExpressionNodeCount() - 1));
		} else if (statementType == 10) {
			MIRDelimiterNode withNode = (MIRDelimiterNode) statement.getExpressionNode("IN");
			processDelimiterNode((MIRDelimiterNode) withNode.getExpressionNodes().first());
		} else if (statementType == 4) {
			// statement's output is its referenced expression nodes
			SortedSet<MIRExpressionNode> referencedExpressionNodes = (SortedSet<MIRExpressionNode>) (SortedSet) statement.getReferencedExpressionNodes();
			for (MIRExpressionNode referencedNode : referencedExpressionNodes) {
				MIRStatementOutput so = new MIRStatementOutput(referencedNode);
				outputFeatures.add(so);
			}
		} else if (statementType == 14) {
			MIRExpressionNode result = (MIRExpressionNode) statement.getExpressionNodeByPosition().get(statement.getExpressionNodeCount() - 1);
			// A type 134 result is used only when its statement type is 1 or 6.
			if (result.getElementType() == 134 && (((MIRStatementNode) result).getStatementType() == 1 || ((MIRStatementNode) result).getStatementType() == 6))
				processStatementNode((MIRStatementNode) result);
			else if (result.getElementType() == 111)
				processElementNode((MIRElementNode) result);
			else if (result.getElementType() == 115) {
				MIRStatementOutput so = new MIRStatementOutput(result);
				outputFeatures.add(so);
			}
		} else if (statementType == 17) {
			List<MIRExpressionNode> l_parameters = (List<MIRExpressionNode>) (List) statement.getExpressionNodeByPosition();
			String keyword = l_parameters.get(2).getName();
			// The third positional node is skipped when it is named INTO.
			if (!keyword.equals("INTO"))
				processDelimiterNode((MIRDelimiterNode) l_parameters.get(2));
		} else if (statementType == 18) {
			List<MIRExpressionNode> mergeClauses = (List<MIRExpressionNode>) (List) ((MIRBranchingNode) statement.getExpressionNode("MERGE")).getExpressionNodeByPosition();
			for (Iterator iterator = mergeClauses.iterator(); iterator.hasNext();) {
				MIRExpressionNode expr = (MIRExpressionNode) iterator.next();
				MIRStatementNode stmt = (MIRStatementNode) ((MIRBranchingNode) expr).getExpressionNodeByPosition().get(0);
				processStatementNodeByName(stmt);
			}
		} else if (statementType == 20) {
			List<MIRExpressionNode> statements = (List<MIRExpressionNode>) (List) statement.getExpressionNodeByPosition();
			for (Iterator<MIRExpressionNode> i = statements.iterator(); i.hasNext();) {
				MIRExpressionNode statementNode = i.next();
				// only operation nodes are output
				if (statementNode instanceof MIROperationNode) {
					MIRStatementOutput so = new MIRStatementOutput(statementNode);
					outputFeatures.add(so);
				}
			}
		} else if (statementType == 21) {
			MIRExpressionNode updated = (MIRExpressionNode) statement.getExpressionNodeByPosition().get(statement.getExpressionNodeCount() - 1);
			processDelimiterNode((MIRDelimiterNode) updated);
		}
	}

	/**
	 * Name parts are scanned from last to first for the last part whose source type is 75. If that
	 * part already has references the name counts as already qualified and null is returned.
	 * Otherwise c ends as that part's 1-based position. If no part has type 75, c is 0, no
	 * matching is done, and only the single-classifier fallback below can apply.
	 */
	public MIRElementNode qualifyClassifier(MIRElementNode elementNode, MIRVariables variables) {
		List<MIRElementNamePart> elements = (List<MIRElementNamePart>) (List) elementNode.getElementNamePartByPosition();
		/**
		 * If the expression name contains element references we do not try to
		 * match it with any classifier This should be done by another
		 * decoration, such as Statement or Block
		 */
		int l = elements.size();
		int c = 0;
		for (c = l; c > 0; --c) {
			MIRElementNamePart name = elements.get(c - 1);
			if (name.getSourceElementType() != 75)
				continue;
			if (name.getReferencedElementCount() > 0)
				return null;
			else
				break;
		}
		MIRElementNode classifier = null;
		// Each pass tries the first i name parts as the classifier name. The pass compares their
		// trailing parts with the trailing parts of every classifier. For example, parts [s, t,
		// col] with i = 2 compare t and then s against the last two parts of a classifier named
		// [s, t].
		int i = c;
		for (; i > 0; --i) {
			for (Iterator<MIRElementNode> ic = classifiers.iterator(); ic.hasNext();) {
				MIRElementNode cls = ic.next();
				/**
				 * Up to a number of parts corresponding to the lower number of parts between referenced element and element to qualify
				 */
				if (classifier != null && classifier.getElementNamePartCount() >= cls.getElementNamePartCount())
					continue;

				List<?> clsNames = cls.getElementNamePartByPosition();
				int cclassifiers = clsNames.size();
				int ncomp = Math.min(i, cclassifiers);
				int j = 0;
				for (j = 0; j < ncomp; j++) {
					MIRElementNamePart name = elements.get(i - 1 - j);
					MIRElementNamePart clsName = (MIRElementNamePart) clsNames.get(cclassifiers - 1 - j);
					if (!variables.getOptions().compareNames(name.getName(), clsName.getName()))
						break;
				}
				if (j == ncomp)
					classifier = cls;
			}
			// If no statement classifier matches, the variables are asked for the part at i - 1. A
			// variable that resolves to the node being qualified is rejected.
			if (classifier == null) {
				classifier = variables.get(((MIRElementNamePart) elements.get(i - 1)));
				if (classifier == elementNode)
					classifier = null;
			}
			/**
			 * Consider that the last element name part is a feature, shorten the classifier name and continue
			 */
			if (classifier != null || elementNode.getDestinationElementType() != 77)
				break;
		}
		// The matched part gets type 75 and a reference to the classifier. Every later part is
		// retagged as 77. When nothing matched but the statement has exactly one classifier, that
		// classifier is returned and the name parts are left unchanged.
		if (classifier != null) {
			MIRElementNamePart name = (MIRElementNamePart) elements.get(i - 1);
			name.setSourceElementType((short) 75);
			name.addReferencedElement(classifier);
			for (int j = i; j < elements.size(); ++j)
				((MIRElementNamePart) elements.get(j)).setSourceElementType((short) 77);
		} else if (classifiers.size() == 1)
			classifier = (MIRElementNode) classifiers.get(0);
		return classifier;
	}

	public void qualifyFeature(MIRElementNode element, boolean lvalue, MIRVariables variables) {
		MIRElementNamePart feature = MIRDecorUtil.getFeaturePart(element);
		// A single-part lvalue is looked up among this statement's own outputs first.
		// computeOutputFeatures runs before that lookup so the outputs exist.
		if (lvalue && element.getElementNamePartCount() == 1) {
			computeOutputFeatures();
			MIRStatementOutput so = getOutput(feature.getName(), variables.getOptions());
			if (so != null) {
				so.qualifyFeature(feature);
				return;
			}
		}
		MIRElement reference = MIRDecorUtil.getReference(element, (short) 75);
		// When a type 75 reference exists but is not type 111, nothing is qualified. The statement
		// classifiers are tried only when there is no such reference.
		if (reference != null) {
			if (reference.getElementType() == 111)
				qualifyFeature(feature, (MIRElementNode) reference, variables.getOptions());
		} else {
			for (Iterator<MIRElementNode> ic = classifiers.iterator(); ic.hasNext();) {
				MIRElementNode cls = ic.next();
				qualifyFeature(feature, cls, variables.getOptions());
			}
		}
	}

	/**
	 * Build the list of objects this feature can be qualified with. If the
	 * feature has been assigned a classifier, qualify it with that classifier,
	 * otherwise with the classifiers of this statement.
	 * 
	 * @param elementNode
	 *                The feature element name node. It is used to
	 *                determine if we have to propagate classifiers for
	 *                a features output or a query output
	 * @param outputSet
	 *                A set of objects that will receive the next
	 *                references
	 */
	public <T extends MIRElement> void buildQualifierList(MIRElementNode elementNode, Set<T> outputSet) {
		if (elementNode == null)
			return;
		MIRElement p = null;
		// Kind 144 is collected by default. Names whose destination type is 77 collect kind 75,
		// starting from their type 75 reference if they have one.
		int classifierKind = 144;
		if (elementNode.getDestinationElementType() == 77) {
			p = MIRDecorUtil.getReference(elementNode, (short) 75);
			classifierKind = 75;
		}
		if (p != null)
			buildQualifierList((short) classifierKind, p, outputSet);
		else
			buildQualifierList((short) classifierKind, statement, outputSet);
	}

	/**
	 * Propagate classifier and features As this statement's features are now
	 * more specific, they should be propagated in this statement's parent
	 */
	public void propagate() {
		MIRStatementDecor pdecor = getParent();
		if (pdecor == null)
			return;
		switch (statement.getStatementType()) {
		case 0:
		case 7:
		case 14:
		case 19:
			// hasCondition is only ever OR-ed into the parent, so once set on a parent it is never
			// cleared here.
			if (pdecor.getStatementType() == 0 || pdecor.getStatementType() == 19 || pdecor.getStatementType() == 7) {
				pdecor.processStatementNode(statement);
				if (getOutputCount() > 0)
					pdecor.hasCondition |= hasCondition;
			}
			break;
		case 1:
		case 6:
		case 17:
			if (pdecor.getStatementType() == 1 || pdecor.getStatementType() == 6 || pdecor.getStatementType() == 2 || pdecor.getStatementType() == 5) {
				pdecor.hasCondition |= hasCondition;
			} else if (pdecor.getStatementType() == 7 || pdecor.getStatementType() == 0 || pdecor.getStatementType() == 19 || pdecor.getStatementType() == 14) {
				/**
				 * If an enclosing statement uses features output by a
				 * statement, output statement as part of the enclosing
				 * statement output
				 */
				if (getOutputCount() > 0) {
					pdecor.hasCondition |= hasCondition;
					pdecor.processStatementNode(statement);
				}
			}
			break;
		case 10:
			if (pdecor.getStatementType() == 1)
				pdecor.hasCondition |= hasCondition;
			break;
		}
	}

	MIRStatementDecor getParent() {
		MIRStatementDecor pdecor = null;
		MIRObject parent = statement.getParent();
		// Returns null when the parent is not an expression node, so propagate does nothing for
		// such statements.
		if (parent != null && parent instanceof MIRExpressionNode)
			pdecor = decors.getDecor((MIRExpressionNode) parent).getStatementDecor();
		return pdecor;
	}

	/**
	 * Propagate list of features attached to a element node to an anonymous
	 * element node. Function computes output features for any statement found
	 * in the referenced element node.
	 * 
	 * @param referencedNode
	 *                The referenced node for which output features
	 *                have to be computed
	 * @param newNode
	 *                Name reference part to which features have to be
	 *                propagated to
	 * @param parentNode
	 *                The statement from where classifier expressions
	 *                can be qualified
	 * @param isOutput
	 *                True if newNames represent output features
	 * @return true if propagation is made successfull
	 */
	public boolean propagateFeatures(MIRElementNode referencedNode, MIRDelimiterNode newNode, MIRElementNode parentNode, boolean isOutput) {
		if (referencedNode == null)
			return false;
		MIRElement lastReference = MIRDecorUtil.getLastReference(referencedNode);
		if (lastReference != null) {
			if (lastReference.getElementType() == 111)
				return propagateFeatures((MIRElementNode) lastReference, newNode, parentNode, isOutput);
			if (lastReference.getElementType() == 339)
				return propagateFeatures((MIRQueryNode) lastReference, newNode, parentNode, isOutput);
			// statement with feature output
			if (lastReference.getElementType() == 134)
				return propagateFeatures((MIRStatementNode) lastReference, newNode, parentNode, isOutput);
		}
		return false;
	}

	public boolean propagateFeatures(MIRQueryNode referencedNode, MIRDelimiterNode newNode, MIRElementNode parentNode, boolean isOutput) {
		if (referencedNode == null)
			return false;
		// With an empty target, one feature per query feature is built and linked to it. Otherwise
		// output names are paired by position until the shorter list ends.
		if (newNode.getExpressionNodeCount() == 0) {
			List<MIRExpressionNode> oldNodes = (List<MIRExpressionNode>) (List) referencedNode.getFeatureDelimiterNode().getExpressionNodeByPosition();
			for (Iterator<MIRExpressionNode> i = oldNodes.iterator(); i.hasNext();) {
				MIRExpressionNode oldNode = i.next();
				MIRElementNode newNN = buildFeatureNode(newNode, oldNode.getName(), parentNode);
				MIRElementNamePart namePart = MIRDecorUtil.getLastPart(newNN);
				namePart.addReferencedElement(oldNode);
			}
		} else if (isOutput) {
			Iterator<MIRExpressionNode> i = ((List<MIRExpressionNode>) (List) newNode.getExpressionNodeByPosition()).iterator();
			Iterator<MIRExpressionNode> j = ((List<MIRExpressionNode>) (List) referencedNode.getFeatureDelimiterNode().getExpressionNodeByPosition()).iterator();
			for (; i.hasNext() && j.hasNext();) {
				MIRElementNode newNN = (MIRElementNode) i.next();
				MIRElementNamePart namePart = MIRDecorUtil.getLastPart(newNN);
				namePart.addReferencedElement((MIRElement) j.next());
			}
		}
		return true;
	}

	public boolean propagateFeatures(MIRStatementNode referencedNode, MIRDelimiterNode newNode, MIRElementNode parentNode, boolean isOutput) {
		if (referencedNode == null)
			return false;
		MIRStatementDecor referencedStatementDecor = decors.getDecor(referencedNode).getStatementDecor();
		// With an empty target delimiter, one feature node is built per output of the referenced
		// statement. Kind 2 marks output use and kind 3 other use.
		if (newNode.getExpressionNodeCount() == 0) {
			Iterator<MIRStatementOutput> i = referencedStatementDecor.outputFeatures.iterator();
			for (; i.hasNext();) {
				MIRStatementOutput so = i.next();
				MIRElementNode newNN = buildFeatureNode(newNode, so.getName(), parentNode);
				if (isOutput)
					newNN.setKind((byte) 2);
				else
					newNN.setKind((byte) 3);
				MIRElementNamePart namePart = MIRDecorUtil.getLastPart(newNN);
				so.qualifyFeature(namePart);
			}
		}
		// This loop also visits the nodes just built above.
		if (isOutput) {
			List<MIRExpressionNode> newNodes = (List<MIRExpressionNode>) (List) newNode.getExpressionNodeByPosition();
			int i = 0;
			int end = newNodes.size();
			for (; i < end; ++i) {
				MIRElementNode newNN = (MIRElementNode) newNodes.get(i);
				MIRStatementOutput outputFeature = null;
				// For statement types 20 and 4, every target node is bound to output 0, so the
				// referenced statement must have at least one output. For other types, target
				// nodes beyond the referenced outputs stay unbound.
				if (referencedNode.getStatementType() == 20 || referencedNode.getStatementType() == 4)
					outputFeature = (MIRStatementOutput) referencedStatementDecor.outputFeatures.get(0);
				else if (i < referencedStatementDecor.outputFeatures.size())
					outputFeature = (MIRStatementOutput) referencedStatementDecor.outputFeatures.get(i);
				if (outputFeature != null) {
					MIRElementNamePart namePart = MIRDecorUtil.getLastPart(newNN);
					outputFeature.qualifyFeature(namePart);
				}
			}
		}
		return true;
	}

	public boolean propagateFeatures(MIRDelimiterNode referencedNode, MIRDelimiterNode newNode, MIRElementNode parentNode, boolean isOutput) {
		if (referencedNode == null)
			return false;
		if (newNode.getExpressionNodeCount() == 0) {
			List<MIRExpressionNode> oldNodes = (List<MIRExpressionNode>) (List) referencedNode.getExpressionNodeByPosition();
			for (Iterator<MIRExpressionNode> i = oldNodes.iterator(); i.hasNext();) {
				MIRExpressionNode oldNode = i.next();
				MIRStatementOutput so = new MIRStatementOutput(oldNode);
				MIRElementNode newNN = buildFeatureNode(newNode, so.getName(), parentNode);
				if (isOutput)
					newNN.setKind((byte) 2);
				else
					newNN.setKind((byte) 3);
				MIRElementNamePart namePart = MIRDecorUtil.getLastPart(newNN);
				// The containment check is needed because the isOutput loop below revisits the
				// nodes built here and would otherwise add the same reference twice.
				if (!namePart.containsReferencedElement(oldNode))
					namePart.addReferencedElement(oldNode);
			}

		}
		if (isOutput) {
			int i = 0;
			int end = newNode.getExpressionNodeCount();
			for (; i < end; ++i) {
				if (i < referencedNode.getExpressionNodeCount()) {
					MIRElementNode newNN = (MIRElementNode) newNode.getExpressionNodeByPosition().get(i);
					MIRElementNamePart namePart = MIRDecorUtil.getLastPart(newNN);
					MIRExpressionNode oldNN = (MIRExpressionNode) referencedNode.getExpressionNodeByPosition().get(i);
					if (!namePart.containsReferencedElement(oldNN))
						namePart.addReferencedElement(oldNN);
				}
			}
		}
		return true;
	}

	/**
	 * Build a feature element node, qualify it with the non feature name parts
	 * of the qualifier and append it to the delimiter node
	 * 
	 * @param delimiterNode
	 *                The node receiving the new feature node
	 * @param feature
	 *                The feature name
	 * @param qualifier
	 *                The node whose name parts qualify the feature, may be null
	 */
	public MIRElementNode buildFeatureNode(MIRDelimiterNode delimiterNode, String feature, MIRElementNode qualifier) {
		// Create the classifier.feature
		MIRElementNode elementNode = new MIRElementNode();
		elementNode.setName(feature);
		elementNode.setDestinationElementType((short) 77);
		elementNode.setKind((byte) 3);
		// All qualifier parts except type 77 parts are copied along with their references. For
		// example, a qualifier [s, t, c] with c of type 77 yields [s, t, feature], and the feature
		// part gets position 2.
		if (qualifier != null) {
			//We copy all but features in the node
			SortedSet<MIRElementNamePart> qualifierNames = (SortedSet<MIRElementNamePart>) (SortedSet) qualifier.getElementNameParts();
			for (Iterator<MIRElementNamePart> i = qualifierNames.iterator(); i.hasNext();) {
				MIRElementNamePart origin = i.next();
				if (origin.getSourceElementType() == 77)
					continue;
				MIRElementNamePart name = new MIRElementNamePart(origin);
				elementNode.addElementNamePart(name);
				SortedSet<MIRElement> refs = (SortedSet<MIRElement>) (SortedSet) origin.getReferencedElements();
				for (Iterator<MIRElement> k = refs.iterator(); k.hasNext();)
					name.addReferencedElement(k.next());
			}
		}
		MIRElementNamePart name = new MIRElementNamePart();
		name.setName(feature);
		name.setSourceElementType((short) 77);
		// The feature part is placed after all copied parts, making it the last part.
		name.setPosition((short) elementNode.getElementNamePartCount());
		elementNode.addElementNamePart(name);
		// Node position is the delimiter count before the add, so built nodes keep the order in
		// which they are appended.
		elementNode.setPosition((short) (delimiterNode.getExpressionNodeCount()));
		delimiterNode.addExpressionNode(elementNode);
		generatedFeatures.add(elementNode);
		return elementNode;
	}

	/**
	 * Returns the number of output features in the statement
	 * 
	 * @return the number of output features of the statement
	 */
	public int getOutputCount() {
		return outputFeatures.size();
	}

	/**
	 * Return a specific statement's output
	 * 
	 * @param index
	 *                The index of the output
	 * @return statement output or null if index out of range
	 */
	public MIRStatementOutput getOutput(int index) {
		if (index >= 0 && index < outputFeatures.size())
			return (MIRStatementOutput) outputFeatures.get(index);
		return null;
	}

	/**
	 * Process a delimiter node and add its expressions nodes to output features
	 */
	private void processDelimiterNode(MIRDelimiterNode node) {
		if (node == null)
			return;
		List<MIRExpressionNode> expressionNodes = (List<MIRExpressionNode>) (List) node.getExpressionNodeByPosition();
		for (Iterator<MIRExpressionNode> ie = expressionNodes.iterator(); ie.hasNext();) {
			MIRExpressionNode expressionNode = ie.next();
			// For an "=" operator only the left operand is output.
			if (expressionNode.getElementType() == 115 && expressionNode.getName().equals("=")) {
				expressionNode = ((MIROperatorNode) expressionNode).getLeftExpressionNode();
				// If this is a select statement into a variable it is not output
				if (getStatementType() == 1 && decors.getDecor(expressionNode).isVariable)
					return;
			}
			// A "*" delimiter is expanded in place, so its entries become outputs at this level.
			if (expressionNode.getElementType() == 107 && expressionNode.getName().equals("*")) {
				processDelimiterNode((MIRDelimiterNode) expressionNode);
			} else if (expressionNode.getElementType() == 339) {
				processQueryNode((MIRQueryNode) expressionNode);
			} else {
				MIRStatementOutput so = new MIRStatementOutput(expressionNode);
				outputFeatures.add(so);
			}
		}
	}

	/**
	 * Process a query node and add its features to output features
	 */
	private void processQueryNode(MIRQueryNode node) {
		if (node == null)
			return;
		processDelimiterNode(node.getFeatureDelimiterNode());
	}

	/**
	 * Process a statement node by using its output features
	 */
	private void processStatementNode(MIRStatementNode node) {
		if (node == null)
			return;
		MIRStatementDecor dstat = decors.getDecor(node).getStatementDecor();
		// Outputs are merged by position. For example, if this statement has 2 outputs and the
		// child has 3, the first two are merged and the third is appended as a copy.
		for (int i = 0; i < dstat.outputFeatures.size(); ++i) {
			MIRStatementOutput srcSO = (MIRStatementOutput) dstat.outputFeatures.get(i);
			if (i < outputFeatures.size()) {
				MIRStatementOutput dstSO = (MIRStatementOutput) outputFeatures.get(i);
				dstSO.add(srcSO);
			} else {
				MIRStatementOutput SO = new MIRStatementOutput(srcSO);
				outputFeatures.add(SO);
			}
		}
	}

	/**
	 * Process a statement node by using its output features. This function merges outputs by name. As multiple modification can occur on the same features thanks to merge statement, this function is required.
	 */
	private void processStatementNodeByName(MIRStatementNode node) {
		if (node == null)
			return;
		MIRStatementDecor dstat = decors.getDecor(node).getStatementDecor();
		// Existing outputs are indexed by exact name in a HashMap, not through compareNames. Of
		// two existing outputs with equal names, only the later one receives merges. New names are
		// appended and indexed, so repeated names from the child merge into that single appended
		// output.
		Map<Object, Object> map = new HashMap<Object, Object>();
		for (Iterator<MIRStatementOutput> i = outputFeatures.iterator(); i.hasNext();) {
			MIRStatementOutput so = i.next();
			map.put(so.getName(), so);
		}
		for (Iterator<MIRStatementOutput> i = dstat.outputFeatures.iterator(); i.hasNext();) {
			MIRStatementOutput src_so = i.next();
			MIRStatementOutput dst_so = (MIRStatementOutput) map.get(src_so.getName());
			if (dst_so == null) {
				dst_so = new MIRStatementOutput(src_so);
				map.put(dst_so.getName(), dst_so);
				outputFeatures.add(dst_so);
				continue;
			}
			dst_so.add(src_so);
		}
	}

	/**
	 * Process an element node to extract its features
	 */
	private void processElementNode(MIRElementNode node) {
		if (node == null)
			return;
		if (node.getDestinationElementType() == 77) {
			MIRStatementOutput so = new MIRStatementOutput(node);
			outputFeatures.add(so);
		} else if (node.getDestinationElementType() == 75) {
			MIRElement reference = MIRDecorUtil.getLastReference(node);
			if (reference != null) {
				if (reference.getElementType() == 111)
					processElementNode((MIRElementNode) reference);
				else if (reference.getElementType() == 339)
					processQueryNode((MIRQueryNode) reference);
				else if (reference.getElementType() == 134)
					processStatementNode((MIRStatementNode) reference);
			}
		}
	}

	private void qualifyFeature(MIRElementNamePart feature, MIRElementNode classifier, MIRParserOptions options) {
		if (feature == null)
			return;
		Stack classifiers = new Stack();
		classifiers.push(classifier);
		// The loop always inspects the top of the stack, so it walks a chain of references. Each
		// pass pushes at most one element. i++ makes the walk stop as soon as a pass pushes
		// nothing (size no longer exceeds i) or pushes null. For example, the walk starts at size
		// 1; a pushed reference gives size 2 and one more pass; a pass that pushes nothing ends
		// it.
		for (int i = 0; classifiers.size() > i++ && classifiers.peek() != null;) {
			MIRElement obj = (MIRElement) classifiers.peek();
			if (obj.getElementType() == 111) {
				MIRElement reference = MIRDecorUtil.getReference((MIRElementNode) obj, (short) 75);
				if (reference == null)
					reference = MIRDecorUtil.getReference((MIRElementNode) obj, (short) 23);
				classifiers.push(reference);
			} else if (obj.getElementType() == 114) {
				MIROperationNode on = (MIROperationNode) obj;
				// The walk continues past a type 114 node only when it references exactly one
				// element.
				if (on.getReferencedElementCount() == 1)
					classifiers.push(on.getReferencedElementIterator().next());
			} else if (obj.getElementType() == 339) {
				MIRQueryNode query = (MIRQueryNode) obj;
				//if last element is a query natural reference subquery, lock it
				if (classifiers.size() > 1 && ((MIRElement) classifiers.get(classifiers.size() - 2)).getParent() != query)
					classifiers.push(query.getClassifierElementNode());
				MIRDelimiterNode delimiter = query.getFeatureDelimiterNode();
				if (delimiter != null) {
					Iterator<MIRExpressionNode> iq = ((SortedSet<MIRExpressionNode>) (SortedSet) delimiter.getExpressionNodes()).iterator();
					for (; iq.hasNext();) {
						MIRExpressionNode feature_e = iq.next();
						if (options.compareNames(feature.getName(), feature_e.getName())) {
							if (!feature.containsReferencedElement(feature_e))
								feature.addReferencedElement(feature_e);
							break;
						}
					}
				}
			} else if (obj.getElementType() == 134) {
				MIRStatementNode stmt = (MIRStatementNode) obj;
				MIRStatementOutput so = decors.getDecor(stmt).getStatementDecor().getOutput(feature.getName(), options);
				if (so != null)
					so.qualifyFeature(feature);
			}
		}
	}

	private MIRStatementOutput getOutput(String name, MIRParserOptions options) {
		Iterator<MIRStatementOutput> sos = outputFeatures.iterator();
		while (sos.hasNext()) {
			MIRStatementOutput elt = sos.next();
			if (options.compareNames(elt.getName(), name))
				return elt;
		}
		return null;
	}

	private <T extends MIRElement> void buildQualifierList(short classifierType, MIRElement classifier, Set<T> queries) {
		// The recursion follows type 111 references, statement classifiers and type 49 model
		// objects. It adds an element only when it is an instance of classifierType.
		if (classifier.getElementType() == 111) {
			MIRElement p = MIRDecorUtil.getLastReference((MIRElementNode) classifier);
			if (p != null)
				buildQualifierList(classifierType, p, queries);
		} else if (classifier.getElementType() == 134) {
			MIRStatementNode stmt = (MIRStatementNode) classifier;
			for (Iterator iterator = decors.getDecor(stmt).getStatementDecor().classifiers.iterator(); iterator.hasNext();) {
				MIRElement object = (MIRElement) iterator.next();
				buildQualifierList(classifierType, object, queries);
			}
		} else if (classifier.getElementType() == 49) {
			buildQualifierList(classifierType, (MIRElement) ((MIRSynonym) (Object) classifier).getModelObject(), queries);
		} else if (classifier.isInstanceOf(classifierType))
			((Set) queries).add(classifier);
	}
}
