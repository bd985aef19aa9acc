/*
 * Decorates parsed SQL-like expression trees and then turns the decoration into mapping objects
 * under the expression's classifier or feature map. The decorate* methods walk each statement
 * recursively, giving every node one decor in the shared MIRDecors cache. Along the way they
 * resolve names to model elements through the analyzer, track variables and THEN/ELSE branches in
 * MIRVariables, and fill in serialized data types. Once decoration is complete, run() passes the
 * statement decors' outputs to processStatement or processOperationClassifierMap, which create,
 * merge or delete feature maps, a condition feature map and an element map. Decoration must come
 * first, because the process methods only read outputs that the decoration pass computed.
 */
package MITI.expression.analyzer.decoration;

import MITI.MIRException;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.parser.MIRParserHelper;
import MITI.expression.converter.MIRRefExpressionPrinter;
import MITI.expression.datatypes.MIRExpressionDataType;
import MITI.expression.datatypes.MIRExpressionDataTypeInfo;
import MITI.expression.functions.FunctionImplementation;
import MITI.expression.functions.MIRFunctionMapping;
import MITI.expression.traversal.Operation;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * getFunctionImplementation and isCastFunction are not declared here and there are no static
 * imports, so they come from the MIRFunctionMapping superclass chain; the tool and language types
 * passed to super select which function table they consult.
 */
public class MIRDecoration extends MIRFunctionMapping {
	boolean isCaseSensitive;
	/**
	 * Resolves element nodes to model elements, supplies destination features and conditions, and
	 * carries the failure flag that run() checks between decoration and map building.
	 */
	MIRExpressionAnalyzer analyzer = null;
	/**
	 * Stack-based tracker of statements, branches and variable declarations; every
	 * pushStatement/pushBranch below is matched by a pop in the same method.
	 */
	MIRVariables variables = null;
	/**
	 * One decor per expression node; decorateExpressionNode treats an existing decor as "already
	 * visited", so the cache is also the recursion guard.
	 */
	MIRDecors decors = new MIRDecors();
	
	/**
	 * The options supply the tool and language for the inherited function table, the
	 * case-sensitivity flag and the settings handed to MIRVariables; semantics becomes the
	 * analyzer used by every decorate and process step.
	 */
	public MIRDecoration(MIRParserOptions options, MIRExpressionAnalyzer semantics) {
		super(options.getToolType(), options.getLangType());
		this.isCaseSensitive = options.isCaseSensitive();
		analyzer = semantics;
		variables = new MIRVariables(options);
	}

	/**
	 * Entry point: a null expression or one with no statement nodes is ignored, so later helpers
	 * that index the last statement are only reached with at least one statement.
	 */
	public void run(MIRExpression expression) throws MIRException {
		if (expression == null || expression.getStatementNodeCount() == 0)
			return;
		// The top level is decorated as data, not as a condition and not as a destination; nested
		// clauses switch these flags as they descend.
		decorateExpression(expression, true, false, false);
		// If the analyzer reported a failure during decoration, no maps are built from the partial
		// decoration.
		if (analyzer.hasFailed()) 
			return;
		if (expression.getClassifierMap() != null) {
			if (expression.getClassifierMap().getDatabaseOperation() != null) {
				// For a classifier map with a database operation, each classifier map that
				// Operation.getCms finds in the expression is processed as an ordinary map first,
				// and the operation's own map is processed last.
				for (MIRClassifierMap childCm : Operation.getCms(expression, true))
					processClassifierMap(childCm);
				processOperationClassifierMap(expression.getClassifierMap());
			} else {
				processClassifierMap(expression.getClassifierMap());
			}
		} else if (expression.getFeatureMap() != null) {
			// An expression that belongs to a feature map instead of a classifier map has no
			// per-column outputs, so one builder collects the sources of the whole expression into
			// that existing feature map.
			MIRFeatureMapBuilder sourceBuilder = new MIRFeatureMapBuilder(decors, expression.getFeatureMap());
			sourceBuilder.traverseExpression(expression);
		}		
	}
	
	// for operations we create feature maps for each output column that has features defined
	private void processOperationClassifierMap(MIRClassifierMap operationCm) throws MIRException {
		// For each output column of a FUNCTION/PROCEDURE statement whose first feature node is of
		// type 111, this finds or creates the destination feature. It then builds a feature map on
		// the classifier map whose destination is that feature's classifier, and fills it from
		// every name part that refers to the output node.
		MIRExpression operation = operationCm.getExpression();
		MIRStatementNode statement = getOutputStatement(operation);
		MIRStatementDecor statementDecor = getDecor(statement).getStatementDecor();
		// create feature maps for functions and procedures only
		int outputCount = statementDecor.getOutputCount();
		// outputCount is read before this check, but nothing is mapped unless the output statement
		// has type 5 and a FUNCTION or PROCEDURE clause.
		if (statement.getStatementType() != 5 ||
				statement.getExpressionNode("FUNCTION") == null &&
				statement.getExpressionNode("PROCEDURE") == null)
			return;
		for (int i = 0; i < outputCount; i++) {
			MIRStatementOutput statementOutput = statementDecor.getOutput(i);
			// Expects every output to hold at least one feature node; only the first one is
			// inspected.
			MIRExpressionNode expressionNode = statementOutput.features.get(0);
			if (expressionNode.getElementType() != 111)
				continue;
			MIRElementNamePart part = MIRDecorUtil.getLastPart((MIRElementNode) expressionNode);
			MIRFeature feature = null;
			// The raw SortedSet is cast through the raw type to iterate it as typed elements; the
			// first referenced element that is a MIRFeature is used and the rest are ignored.
			for (MIRElement elt : (SortedSet<MIRElement>) (SortedSet) part.getReferencedElements()) {
				if (!(elt instanceof MIRFeature))
					continue;
				feature = (MIRFeature) elt;
				break;
			}
			if (feature == null) {
				// With no feature already bound, the analyzer looks up or creates the destination
				// feature from the output's alias flag, name and index, and the node is bound to
				// it.
				MIRExpressionAnalyzer.ExpressionOptions options = computeOptions(statementDecor, i);
				feature = analyzer.getDstFeature(operationCm.getDestinationClassifier(), options);
				((MIRElementNode)expressionNode).addElement(feature);
			}
			// Features whose classifier is not the destination of any classifier map are skipped,
			// because the new feature map needs such a classifier map as its owner.
			if (feature == null || feature.getClassifier().getDestinationOfClassifierMap() == null)
				continue;
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.addDestinationFeature(feature);
			feature.getClassifier().getDestinationOfClassifierMap().addFeatureMap(featureMap);
			MIRExpression expr = new MIRExpression();
			// A synthetic statement of type 4 becomes the feature map's expression, and the output
			// node is marked as referenced by it, which links the new map's expression to the
			// output node.
			MIRStatementNode statNode = new MIRStatementNode();
			statNode.setStatementType(4);
			expr.addStatementNode(statNode);
			featureMap.addExpression(expr);
			expressionNode.addReferencedByStatementNode(statNode);
			// A fresh builder and printer run for each referencing name part, but all of them
			// write into the same featureMap, so sources accumulate. The operation text is
			// overwritten by each part whose rendering is not simple.
			for (MIRElementNamePart refElm : (SortedSet<MIRElementNamePart>) (SortedSet) expressionNode.getReferencedByElementNameParts()) {
				MIRFeatureMapBuilder sourceBuilder = new MIRFeatureMapBuilder(decors, featureMap);
				sourceBuilder.traverseExpression(refElm.getElementNode());
				MIRRefExpressionPrinter printer = new MIRRefExpressionPrinter();
				String namePath = printer.convertExpression(featureMap);
				if (!printer.isSimple())
					featureMap.setOperation(namePath);
			}
			// A map that ends up with no source features, no control features and no operation
			// text carries nothing and is deleted.
			if (featureMap.getSourceFeatureCount() == 0 &&
					featureMap.getControlFeatureCount() == 0 &&
					featureMap.getOperation().isEmpty())
				featureMap.delete();
		}
		// process nested operations
		MIRExpressionNode nested = statement.getExpressionNode("AS");
		// A nested statement under AS is mapped against the same operation classifier map, so its
		// outputs add feature maps there as well.
		if (nested != null && nested.getElementType() == 134)
			processStatement((MIRStatementNode) nested, operationCm);
	}

	// returns the output statement of the last statement in the expression
	private MIRStatementNode getOutputStatement(MIRExpression expr)
	{
		// Takes the last statement by position and returns the output statement recorded in its
		// decor, which need not be the statement itself; expects the expression to have at least
		// one statement node.
		MIRStatementNode node = (MIRStatementNode)expr
			.getStatementNodeByPosition().get(expr.getStatementNodeCount() -1);
		node = getDecor(node).getStatementDecor().getOutputStatement();
		return node;
	}
	
	private void processClassifierMap(MIRClassifierMap classifierMap) throws MIRException {
		// Classifier maps without an expression have nothing to map and are skipped.
		MIRExpression expression = classifierMap.getExpression();
		if (expression == null)
			return;
		MIRStatementNode node = getOutputStatement(expression);
		processStatement(node, classifierMap);
	}
	
	/**
	 * Walks each output decor up its parent chain and returns true at the first decor flagged
	 * hasCondition. The shared visited set ends a walk at any decor that was already seen. For
	 * example, with A→P and B→P, P is checked during A's walk and B's walk stops at P, so no decor
	 * is checked twice.
	 */
	private boolean hasCondition(Set<MIRStatementDecor> outputStatementDecors) {
		Set<MIRStatementDecor> decors = new HashSet<MIRStatementDecor>();
		for (MIRStatementDecor stmtDecor : outputStatementDecors) {
			MIRStatementDecor tStmtDecor = stmtDecor;
			while (tStmtDecor != null) {
				if (!decors.add(tStmtDecor))
					break;
				if (tStmtDecor.hasCondition)
					return true;
				tStmtDecor = tStmtDecor.getParent();
			}
		}
		return false;
	}
	
	private void processStatement(MIRStatementNode node, MIRClassifierMap classifierMap) throws MIRException {
		// Without a destination classifier there is nowhere to place feature maps, so nothing is
		// built.
		if (classifierMap == null || classifierMap.getDestinationClassifier() == null)
			return;
		MIRClassifier dstClassifier = classifierMap.getDestinationClassifier();
		MIRStatementDecor statementDecor = getDecor(node).getStatementDecor();
		int i = 0, count = statementDecor.getOutputCount();
		// For each output i, asks the analyzer for the matching destination feature, then builds
		// that output's feature map and records the destination column's data type on the output.
		for (i = 0; i < count; i++) {
			MIRStatementOutput statementOutput = statementDecor.getOutput(i);
			MIRExpressionAnalyzer.ExpressionOptions options = computeOptions(statementDecor, i);
			MIRFeature dstFeature = analyzer.getDstFeature(dstClassifier, options);
			if (dstFeature == null)
				continue;
			MIRFeatureMap featureMap = dstFeature.getDestinationOfFeatureMap();
			// An existing feature map is reused only when it belongs to this classifier map; if it
			// belongs to another map, a new one is created here and the other is left untouched.
			if (featureMap != null && featureMap.getClassifierMap() != classifierMap)
				featureMap = null;
			if (featureMap == null) {
				featureMap = new MIRFeatureMap();
				featureMap.addDestinationFeature(dstFeature);
				// The output index becomes the map position, cast to short as the setter requires.
				featureMap.setPosition((short) i);
				classifierMap.addFeatureMap(featureMap);
			}
			// The output fills the map's source and control features from its decorated nodes,
			// using the shared decor cache.
			statementOutput.buildFeatureMap(decors, featureMap);
			MIRType type = dstFeature.getType();
			if (type != null) {
				// The model type is converted into an expression data type through its logical
				// base-type name, with its length and scale, and stored in serialized form on the
				// output.
				String dataTypeName = MIRBaseTypeList.getLogicalName(type.getDataType());
				int length = type.getLength(), scale = type.getScale();
				MIRExpressionDataType mirDataType = new MIRExpressionDataType(MIRExpressionDataTypeInfo.fromName(dataTypeName), length, scale);
				statementOutput.setDataType(mirDataType.serialize());
			}
		}
		Set<MIRStatementDecor> outputStatementDecors = statementDecor.getOutputStatementDecors();
		// When no output statement decors were recorded, the statement's own decor is used, so the
		// condition check below always has at least one chain to walk.
		if (outputStatementDecors.size() == 0)
			outputStatementDecors.add(statementDecor);		
		if (hasCondition(outputStatementDecors)) {
			// A condition map is built only when some decor in the output chains carries a
			// condition. It is attached first and filled by one builder per output statement path.
			MIRFeatureMap conditionFeatureMap = new MIRFeatureMap();
			classifierMap.addFeatureMap(conditionFeatureMap);
			for (MIRStatementDecor t: outputStatementDecors) {
				MIRFeatureMapBuilder sourceBuilder = new MIRFeatureMapBuilder(decors, conditionFeatureMap);
				sourceBuilder.traverseExpressionPath(t.getOutputStatement());
			}
			// add control features as source ones
			while (conditionFeatureMap.getControlFeatureCount() > 0) {
				MIRFeature controlFeature = (MIRFeature) conditionFeatureMap.getControlFeatures().first();
				conditionFeatureMap.removeControlFeature(controlFeature);
				if (!conditionFeatureMap.containsSourceFeature(controlFeature))
					conditionFeatureMap.addSourceFeature(controlFeature);
			}
			// link conditions
			if (conditionFeatureMap.getSourceFeatureCount() != 0) {
				// The condition map becomes the destination condition's own map when that
				// condition has none. Otherwise its sources are merged into the existing map,
				// leaving this map empty and without a destination, so the cleanup loop below
				// deletes it. It is deleted the same way when the analyzer returns no condition.
				MIRCondition dstCondition = analyzer.getDstCondition(dstClassifier);
				if (dstCondition != null) {
					if (dstCondition.getDestinationOfFeatureMap() == null) {
						conditionFeatureMap.addDestinationFeature(dstCondition);
					} else {
						// move the sources into the existing condition feature map
						while (conditionFeatureMap.getSourceFeatureCount() > 0) {
							MIRFeature sourceFeature = (MIRFeature) conditionFeatureMap.getSourceFeatures().first();
							conditionFeatureMap.removeSourceFeature(sourceFeature);
							if (!dstCondition.getDestinationOfFeatureMap().containsSourceFeature(sourceFeature))
								dstCondition.getDestinationOfFeatureMap().addSourceFeature(sourceFeature);						
						}
					}
				}
			}
		}
		// bind the referenced source columns to the destination classifier
		MIRElementMap elementMap = new MIRElementMap();
		elementMap.addClientElement(dstClassifier);
		// The collector keeps only objects of element type 111 found while walking the classifier
		// map's expression.
		ObjectCollector elementCollector = new ObjectCollector(new short[] {111});
		elementCollector.collect(classifierMap.getExpression());
		for (MIRElementNode elementNode : (Set<MIRElementNode>) (Set) elementCollector.getObjects()) {
			if (elementNode.getDestinationElementType() != 75 || elementNode.getKind() == 2)
				continue;
			MIRElementNamePart part = MIRDecorUtil.getLastPart(elementNode);
			for (MIRElement nodeRefElm : (SortedSet<MIRElement>) (SortedSet) part.getReferencedElements()) {
				if (nodeRefElm.getElementType() == 49 &&
						!elementMap.containsSupplierElement(nodeRefElm))
					elementMap.addSupplierElement(nodeRefElm);
			}
		}
		// An element map with no suppliers is removed rather than left as an empty link.
		if (elementMap.getSupplierElementCount() == 0)
			elementMap.delete();
		// Maps to delete are first gathered into a list and deleted afterwards, so the feature-map
		// set is not changed while it is being iterated. A map is kept only if it has a
		// destination feature and at least one source, control feature or operation.
		List<MIRFeatureMap> dstFeatureMaps = new ArrayList<>();
		for (MIRFeatureMap dstFeatureMap : (SortedSet<MIRFeatureMap>) (SortedSet) classifierMap.getFeatureMaps()) {
			if (dstFeatureMap.getDestinationFeature() != null &&
					(dstFeatureMap.getSourceFeatureCount() != 0 ||
					dstFeatureMap.getControlFeatureCount() != 0 ||
					!dstFeatureMap.getOperation().isEmpty()))
				continue;
			dstFeatureMaps.add(dstFeatureMap);
		}
		for (MIRFeatureMap dstFeatureMap : dstFeatureMaps)
			dstFeatureMap.delete();
	}
	
	private void decorateExpression(MIRExpression expression, 
			boolean isData, boolean isCondition, boolean isDestination) {
		// Statements are decorated in position order, and the analyzer is told about each
		// statement before its tree is walked.
		for (MIRStatementNode statementNode : (List<MIRStatementNode>) (List) expression.getStatementNodeByPosition()) {
			analyzer.startStatement(statementNode);
			decorateExpressionNode(statementNode, isData, isCondition, isDestination);
		}		
	}
	
	private void decorateExpressionNode(MIRExpressionNode node, 
			boolean isData, boolean isCondition, boolean isDestination) {
		// A node that already has a decor is not visited again, so shared or cross-referenced
		// nodes are decorated once, with the flags of their first visit.
		if (node == null || decors.hasDecor(node))
			return;
		// The decor is created with the current data/condition flags before dispatching, so the
		// type-specific methods and their children find it already present.
		getDecor(node, isData, isCondition);
		switch(node.getElementType()) {
		case 339:
			decorateQueryNode((MIRQueryNode) node, isData, isCondition, isDestination);
			break;
		case 111:
			decorateElementNode((MIRElementNode) node, isData, isCondition, isDestination);
			break;
		case 104:
			decorateConstantNode((MIRConstantNode) node, isData, isCondition, isDestination);
			break;
		case 103:
			decorateBranchingNode((MIRBranchingNode) node, isData, isCondition, isDestination);
			break;
		case 134:
			decorateStatementNode((MIRStatementNode) node, isData, isCondition, isDestination);
			break;
		case 118:
			// Predicate nodes are cast through Object; types not listed here only get a decor.
			decoratePredicateNode((MIRPredicateNode) (Object) node, isData, isCondition, isDestination);
			break;
		case 107:
			decorateDelimiterNode((MIRDelimiterNode) node, isData, isCondition, isDestination);
			break;
		case 115:
			decorateOperatorNode((MIROperatorNode) node, isData, isCondition, isDestination);
			break;
		case 114:
			decorateOperationNode((MIROperationNode) node, isData, isCondition, isDestination);
			break;
		}
	}
	
	private void decorateBranchingNode(MIRBranchingNode branchingNode, 
			boolean isData, boolean isCondition, boolean isDestination) {
		// The branching condition is always decorated as a condition and not as data, while the
		// branch bodies inherit the caller's flags.
		decorateExpressionNode(branchingNode.getConditionExpressionNode(), false, true, isDestination);
		for (MIRExpressionNode node : (List<MIRExpressionNode>) (List) branchingNode.getExpressionNodeByPosition()) {
			decorateExpressionNode(node, isData, isCondition, isDestination);
		}
		// The branching node's type is the combination of its branch types (see getDataType),
		// stored only when the analyzer applies data types.
		MIRExpressionDataType dstType = getDataType(branchingNode);
		if (analyzer.getApplyDataTypes() && dstType != null) {
			branchingNode.setDataType(dstType.serialize());
		}		
	}

	private void decorateConstantNode(MIRConstantNode constantNode, 
			boolean isData, boolean isCondition, boolean isDestination) {
	}

	private void decorateDelimiterNode(MIRDelimiterNode delimiterNode, 
			boolean isData, boolean isCondition, boolean isDestination) {
		boolean handleBranch = false;
		// A "*" delimiter is expanded into feature nodes before its children are walked, so the
		// generated columns are decorated like the others.
		if (delimiterNode.getName().equals("*"))
			processStarNode((MIRDelimiterNode) delimiterNode, isData, isCondition);
		MIRStatementDecor statementDecor = getDecor(delimiterNode).getStatementDecor();
		// Under statement type 19, THEN and ELSE children are decorated inside a pushed branch,
		// with true passed for ELSE, so variable assignments stay scoped to that branch.
		if (statementDecor.getStatementType() == 19 &&
				(delimiterNode.getName().equals("THEN") ||
				 delimiterNode.getName().equals("ELSE")))
			handleBranch = true;
		if (handleBranch)
			variables.pushBranch(delimiterNode.getName().equals("ELSE"));
		for (MIRExpressionNode expressionNode : (List<MIRExpressionNode>) (List) delimiterNode.getExpressionNodeByPosition()) {
			decorateExpressionNode(expressionNode, isData, isCondition, isDestination);
		}
		if (handleBranch)
			variables.popBranch();
		// The delimiter's condition child is decorated last and only as a condition.
		decorateExpressionNode(delimiterNode.getConditionExpressionNode(), false, true, isDestination);
	}

	private void decorateElementNode(MIRElementNode node, 
			boolean isData, boolean isCondition, boolean isDestination) {
		// Element nodes reached in neither a data nor a condition context are left unresolved.
		if (!isData && !isCondition)
			return;
		MIRElementNamePart part = MIRDecorUtil.getLastPart((MIRElementNode) node);
		MIRDecor decor = getDecor(node);
		MIRStatementDecor statementDecor = decor.getStatementDecor();
		// Nodes of destination element type 24 under statement type 5 get their source elements
		// resolved directly. Kinds 2 and 3 are recorded as outputs. A parameter alias found for
		// the node's position renames the node and is registered with the variables again under
		// the new name.
		if (statementDecor.getStatementType() == 5 &&
				node.getDestinationElementType() == 24) {
			TreeSet<MIRClassifier> qualifiers = new TreeSet<MIRClassifier>();
			SortedSet<MIRElement> elements = new TreeSet<MIRElement>();
			analyzer.getSrcElements(node, qualifiers, elements);
			for (MIRElement element : elements)
				if (element != null && !part.containsReferencedElement(element))
					part.addReferencedElement(element);
			if (node.getKind() == 2 || node.getKind() == 3)
				statementDecor.addOutputElementNode(node);
			String name = variables.getOptions().getParameterAlias(node.getPosition());
			decor.isVariable = variables.handle(node);
			if (name != null) {
				node.setName(name);
				variables.handle(node);
			}
		} else {
			// Generated nodes are not checked against variables.
			if (!decor.isGenerated(node))
				decor.isVariable = variables.handle(node);
		}
		// An unresolved name is qualified against the statement's classifiers, and for destination
		// element type 77 also against its features.
		if (part.getReferencedElementCount() == 0) {
			statementDecor.qualifyClassifier((MIRElementNode) node, variables);
			if (node.getDestinationElementType() == 77)
				statementDecor.qualifyFeature((MIRElementNode) node, isDestination, variables);
		}
		if (node.getKind() == 2 || node.getKind() == 3)
			statementDecor.addElementNode(node);
		if (decor.isVariable) {
			// variables are not bound to model elements
		}
		else if (isDestination && node.getDestinationElementType() == 75) destination: {
			switch(statementDecor.getStatementType()) {
			case 2:
			case 3:
			case 5:
			case 8:
			case 18:
			case 21:
				break;
			case 13:
				if (analyzer.getClassifierMap() != null && analyzer.getClassifierMap().getOperation() != null)
					break destination;
				break;
			default:
				break destination;
			}
			int parserElementKind = node.getKind();
			// Follows the chain of last references through type-111 nodes to the innermost node
			// and uses it unless that node is a variable. For example, an alias node a referring
			// to node t, which refers to a classifier, makes t the node that is bound.
			if (part.getReferencedElementCount() != 0) {
				MIRElement lastReference = MIRDecorUtil.getLastReference(node);
				MIRElementNode prevNode = null;
				while (lastReference != null && lastReference.getElementType() == 111) {
					prevNode = (MIRElementNode)lastReference;
					lastReference = MIRDecorUtil.getLastReference(prevNode);
				}
				if (prevNode != null && !getDecor(prevNode).isVariable)
					node = prevNode;
			}
			part = MIRDecorUtil.getLastPart((MIRElementNode) node);
			MIRElement entity = null;
			// for operations we try to associate with referenced by classifier
			if (analyzer.getClassifierMap().getDatabaseOperation() != null) {
				// check if we already have it
				entity = MIRDecorUtil.getReference((MIRElementNode)node, (short) 75);
				if (part.getReferencedElementCount() == 0) {
					TreeSet<MIRClassifier> qualifiers = new TreeSet<MIRClassifier>();
					SortedSet<MIRElement> elements = new TreeSet<MIRElement>();
					statementDecor.buildQualifierList((MIRElementNode) node, qualifiers);
					analyzer.getSrcElements((MIRElementNode) node, qualifiers, elements);
					if (elements.size() == 1)
						entity = elements.first();
				}
				// A classifier reached through a kind-2 node gets its own dependent classifier map
				// under the same database operation. That map's type-4 statement references this
				// statement's output statement.
				if (entity != null && entity instanceof MIRClassifier && parserElementKind == 2) {
					MIRClassifierMap dependentClassifierMap = new MIRClassifierMap();
					dependentClassifierMap.addDatabaseOperation(analyzer.getClassifierMap().getDatabaseOperation());
					dependentClassifierMap.addDestinationClassifier((MIRClassifier) entity);
					MIRStatementNode selectNode = new MIRStatementNode();
					selectNode.setStatementType(4);
					selectNode.addReferencedExpressionNode(statementDecor.getOutputStatement());
					MIRExpression expr = new MIRExpression();
					expr.addStatementNode(selectNode);
					dependentClassifierMap.addExpression(expr);
				}
			}
			else {
				// Without a database operation, the analyzer binds the node as destination
				// classifier and the resulting classifier map's destination is used.
				analyzer.setDstClassifier(node);
				entity = analyzer.getClassifierMap().getDestinationClassifier();
			}
			if (entity != null) {
				if (node.getElement() == null) // let's show that attribute is provided from dst classifier
					node.addElement(entity);
				// For statement types 3, 8, 2 and 18 the entity is also added as a reference of
				// the last name part, so the resolution step above sees it as resolved.
				if (statementDecor.getStatementType() == 3 ||
						statementDecor.getStatementType() == 8 ||
						statementDecor.getStatementType() == 2 ||
						statementDecor.getStatementType() == 18) {
					part = MIRDecorUtil.getLastPart((MIRElementNode) node);
					if (!part.containsReferencedElement(entity))
						part.addReferencedElement(entity);
				}
			}
		}
		else if (node.getKind() != 2 && part.getReferencedElementCount() == 0) {
			TreeSet<MIRClassifier> qualifiers = new TreeSet<MIRClassifier>();
			SortedSet<MIRElement> elements = new TreeSet<MIRElement>();
			statementDecor.buildQualifierList((MIRElementNode) node, qualifiers);
			analyzer.getSrcElements((MIRElementNode) node, qualifiers, elements);
			for (MIRElement element : elements)
				if (element != null && !part.containsReferencedElement(element))
					part.addReferencedElement(element);
			// Under statement type 16, a kind-3 node sets the destination classifier. Every
			// resolved classifier is added as a source of the analyzer's classifier map, and a
			// kind-3 classifier becomes the destination when none is set yet.
			if (statementDecor.getStatementType() == 16) {
				if (node.getKind() == 3)
					analyzer.setDstClassifier(node);
				if (analyzer.getClassifierMap() != null) {
					for (MIRElement element : elements) {
						if (element == null || !element.isInstanceOf((short) 75))
							continue;
						MIRClassifier classifier = (MIRClassifier) element;
						if (!analyzer.getClassifierMap().containsSourceClassifier(classifier))
							analyzer.getClassifierMap().addSourceClassifier(classifier);
						if (node.getKind() == 3 && analyzer.getClassifierMap().getDestinationClassifier() == null)
							analyzer.getClassifierMap().addDestinationClassifier(classifier);
					}
				}
			}
		}
		// A data type is filled in only when the analyzer applies types, the node has none yet,
		// and at least one element is referenced; the first referenced element decides it.
		if (!analyzer.getApplyDataTypes() || !node.getDataType().isEmpty() || part.getReferencedElementCount() <= 0)
			return;
		MIRElement entity = (MIRElement) part.getReferencedElements().first();
		// A feature contributes its model type converted as in processStatement; an element of
		// type 113 is an expression node and its serialized type is copied as is.
		if (entity.isInstanceOf((short) 77)) {
			MIRType type = ((MIRFeature) entity).getType();
			if (type != null) {
				String dataTypeName = MIRBaseTypeList.getLogicalName(type.getDataType());
				int length = type.getLength(), scale = type.getScale();
				MIRExpressionDataType mirDataType = new MIRExpressionDataType(MIRExpressionDataTypeInfo.fromName(dataTypeName), length, scale);
				node.setDataType(mirDataType.serialize());
			}		
		} else if (entity.isInstanceOf((short) 113))
			node.setDataType(((MIRExpressionNode) entity).getDataType());
	}

	private void decorateOperationNode(MIROperationNode operationNode, 
			boolean isData, boolean isCondition, boolean isDestination) {
		MIRDecor decor = getDecor(operationNode);
		// Operation nodes that use a variable are not looked up as functions; only their arguments
		// are decorated.
		decor.isVariable = variables.use(operationNode);
		if (decor.isVariable) {
			for (MIRExpressionNode expressionNode : (List<MIRExpressionNode>) (List) operationNode.getExpressionNodeByPosition()) {
				decorateExpressionNode(expressionNode, isData, isCondition, isDestination);
			}
			return;
		}			
		int argumentCount = operationNode.getExpressionNodeCount();
		// Functions are looked up by name and argument count. A match renames the node to its
		// mapped name; no match is reported to the analyzer as an unknown operation.
		FunctionImplementation function = getFunctionImplementation
			(operationNode.getName(), argumentCount);
		if (function != null)
			operationNode.setName(function.getMirName());
		else
			analyzer.setUnknownOperation(operationNode);
		MIRExpressionDataType returnDataType = null;
		List<MIRExpressionNode> origArguments = operationNode.getExpressionNodeByPosition();
		for (int index = 0; index < argumentCount; index++) {
			// Argument flags: an argument is data only if the caller is data and the function
			// marks it as a data argument. It is a condition if marked as a condition argument, or
			// if the caller is a condition and it is a data argument. For example, with caller
			// data=true and condition=false, an argument marked only as a condition is decorated
			// as data=false, condition=true.
			boolean nextIsData = isData, nextIsCondition = isCondition;
			if (function != null) {
				nextIsData = isData && function.isDataArgument(index);
				nextIsCondition = function.isConditionArgument(index) ||
					isCondition && function.isDataArgument(index);
			}
			MIRExpressionNode argument = origArguments.get(index);
			decorateExpressionNode(argument, nextIsData, nextIsCondition, isDestination);
			// For a cast, the return type is the type named by the argument's text, as the
			// analyzer resolves it. Other return-type arguments are folded together with convert
			// in argument order.
			if (function != null && function.isReturnTypeArgument(index)) {
				if (isCastFunction(function.getName(), argumentCount)) {
					MIRType type = analyzer.getDataType(argument.getName());
					if (type != null) {
						String dataTypeName = MIRBaseTypeList.getLogicalName(type.getDataType());
						int length = type.getLength(), scale = type.getScale();
						returnDataType = new MIRExpressionDataType(MIRExpressionDataTypeInfo.fromName(dataTypeName), length, scale);
					}
				} else
					returnDataType = MIRExpressionDataType.convert(returnDataType, 
							MIRExpressionDataType.deserialize(argument.getDataType()), null);
			}
		}
		if (analyzer.getApplyDataTypes() && function != null) {
			// Without return-type arguments, the function's declared return type is used; an
			// undefined type is never stored, and a computed return length overrides the type's
			// length.
			if (returnDataType == null)
				returnDataType = MIRExpressionDataType.deserialize(function.getReturnType());
			if (returnDataType != null && returnDataType.getInfo() != MIRExpressionDataTypeInfo.TYPE_UNDEFINED) {
				Integer returnLength = getFunctionReturnLength(function, (MIROperationNode) operationNode);
				if (returnLength != null)
					returnDataType.setLength(returnLength.intValue());
				operationNode.setDataType(returnDataType.serialize());
			}
		}
		// Unknown functions and lookup functions get their referenced source elements from the
		// analyzer, so they still link to the model.
		if (function == null || function.isLookupFunction()) {
			List<MIRElement> referencedElements = new ArrayList<>();
			analyzer.getSrcElements((MIROperationNode) operationNode, referencedElements);
			for (MIRElement elt : referencedElements)
				operationNode.addReferencedElement(elt);
		}
		if (function == null && operationNode.getReferencedElementCount() == 0) {
		}
	}

	private void decorateOperatorNode(MIROperatorNode operatorNode, 
			boolean isData, boolean isCondition, boolean isDestination) {
		// When the left operand is a kind-2 element node, the right operand is decorated before
		// the left; in every other case the left is decorated first.
		if (operatorNode.getLeftExpressionNode() != null && 
				operatorNode.getLeftExpressionNode().getElementType() == 111 &&
				((MIRElementNode)operatorNode.getLeftExpressionNode()).getKind() == 2) {
			decorateExpressionNode(operatorNode.getRightExpressionNode(), 
					isData, isCondition, isDestination);
			decorateExpressionNode(operatorNode.getLeftExpressionNode(), 
					isData, isCondition, isDestination);
		} else {
			decorateExpressionNode(operatorNode.getLeftExpressionNode(), 
					isData, isCondition, isDestination);
			decorateExpressionNode(operatorNode.getRightExpressionNode(), 
					isData, isCondition, isDestination);
		}
		decorateExpressionNode(operatorNode.getConditionExpressionNode(), false, true, isDestination);
		// The result type is derived only when types are applied and the node is untyped, by
		// converting the left and right types with the operator's name; a missing side contributes
		// null.
		if (!analyzer.getApplyDataTypes() || !operatorNode.getDataType().isEmpty()) return;
		MIRExpressionDataType left = operatorNode.getLeftExpressionNode() != null ? 
				MIRExpressionDataType.deserialize(operatorNode.getLeftExpressionNode().getDataType()) : null;
		MIRExpressionDataType right = operatorNode.getRightExpressionNode() != null ? 
				MIRExpressionDataType.deserialize(operatorNode.getRightExpressionNode().getDataType()) : null;
		MIRExpressionDataType dstType = MIRExpressionDataType.convert(left, right, operatorNode.getName());
		if (dstType != null)
			operatorNode.setDataType(dstType.serialize());
	}

	private void decoratePredicateNode(MIRPredicateNode predicateNode, 
			boolean isData, boolean isCondition, boolean isDestination) {
		decorateExpressionNode(predicateNode.getExpressionNode(), 
				isData, isCondition, isDestination);
	}

	private void decorateQueryNode(MIRQueryNode cliqueNode, 
			boolean isData, boolean isCondition, boolean isDestination) {
		MIRElementNode classifierNode = cliqueNode.getClassifierElementNode();
		MIRDelimiterNode contextNode = cliqueNode.getFeatureDelimiterNode();
		MIRStatementNode attributeStatement = cliqueNode.getQueryStatementNode();
		// The query's own statement is decorated first, then the classifier node as data with the
		// caller's destination flag, so both are resolved before features are propagated.
		if (attributeStatement != null)
			decorateExpressionNode(attributeStatement, true, false, false);
		decorateExpressionNode(classifierNode, true, false, isDestination);
		MIRStatementDecor statementDecor = getDecor(cliqueNode).getStatementDecor();
		MIRElement lastReference = MIRDecorUtil.getLastReference(classifierNode);
		// Features are propagated into the feature delimiter from whatever the classifier node
		// resolves to: another element node, or a different query node, never this query itself.
		if (lastReference != null) {
			if (lastReference.getElementType() == 111) {
				statementDecor.propagateFeatures((MIRElementNode) lastReference, (MIRDelimiterNode) contextNode, null, false);
			} else if (lastReference.getElementType() == 339 &&
					lastReference != cliqueNode) {
				statementDecor.propagateFeatures((MIRQueryNode)lastReference, (MIRDelimiterNode) contextNode, null, true);
			}
		}
		statementDecor.propagateFeatures(attributeStatement, (MIRDelimiterNode) contextNode, null, true);
		// The feature delimiter is decorated only after all propagation, so it sees the propagated
		// features.
		decorateExpressionNode(contextNode, true, false, false);
	}
	
	private void decorateStatementNode(MIRStatementNode statementNode, 
			boolean isData, boolean isCondition, boolean isDestination) {
		MIRDecor stmtDecor = getDecor(statementNode);
		MIRStatementDecor statementDecor = stmtDecor.getStatementDecor();
		// Every branch below ends at popStatement, so the variables' statement stack stays
		// balanced as long as nothing throws.
		variables.pushStatement(statementNode);
		int statementType = statementNode.getStatementType();
		// For statement type 1, WITH, FROM and SELECT are decorated in that order, so names are
		// resolved before the select list uses them. The remaining clauses are decorated as
		// conditions, and ORDER BY and HAVING are marked as destinations.
		if (statementType == 1) {
			MIRExpressionNode withNode = statementNode.getExpressionNode("WITH");
			decorateExpressionNode(withNode, isData, isCondition, false);
			MIRExpressionNode fromNode = statementNode.getExpressionNode("FROM");
			decorateExpressionNode(fromNode, isData, isCondition, false);
			MIRExpressionNode selectNode = statementNode.getExpressionNode("SELECT");
			decorateExpressionNode(selectNode, isData, isCondition, false);
			for (MIRExpressionNode node : (List<MIRExpressionNode>) (List) statementNode.getExpressionNodeByPosition()) {
				if (node == withNode || node == selectNode || node == fromNode)
					continue;
				decorateExpressionNode(node, false, true, node.getName().equals("ORDER BY") || 
						node.getName().equals("HAVING"));
			}
		}
		else if (statementType == 18) {
			MIRExpressionNode intoNode = statementNode.getExpressionNode("INTO");
			decorateExpressionNode(intoNode, isData, isCondition, true);
			MIRExpressionNode into = (MIRExpressionNode) ((MIRDelimiterNode)intoNode).getExpressionNodeByPosition().get(0);
			if (into instanceof MIROperatorNode)
				into = ((MIROperatorNode)into).getRightExpressionNode(); // after aliases resolved
			MIRExpressionNode usingNode = statementNode.getExpressionNode("USING");
			decorateExpressionNode(usingNode, isData, isCondition, false);
			MIRExpressionNode using = (MIRExpressionNode) ((MIRDelimiterNode)usingNode).getExpressionNodeByPosition().get(0);
			if (using instanceof MIROperatorNode)
				using = ((MIROperatorNode)using).getRightExpressionNode(); // after aliases resolved
			MIRBranchingNode mergeNode = (MIRBranchingNode) statementNode.getExpressionNode("MERGE");
			for (MIRExpressionNode node : (SortedSet<MIRExpressionNode>) (SortedSet) mergeNode.getExpressionNodes()) {
				MIRBranchingNode condition = (MIRBranchingNode)node;
				MIRStatementNode sta = (MIRStatementNode) condition.getExpressionNodeByPosition().get(0);
				switch (sta.getStatementType()) {
				case 3:
					MIRExpressionNode updateNode = sta.getExpressionNode("UPDATE");
					MIRExpressionNode updateClassifierNode = (MIRExpressionNode) ((MIRDelimiterNode) updateNode).getExpressionNodeByPosition().get(0);
					// The UPDATE target is linked to the INTO target, and its FROM table to the
					// USING source.
					MIRParserHelper.ADD_REFERENCED_NODE(updateClassifierNode, into);
					MIRExpressionNode fromClassifierNode = sta.getExpressionNode("FROM");
					MIRExpressionNode tableNode = (MIRExpressionNode) ((MIRDelimiterNode) fromClassifierNode).getExpressionNodeByPosition().get(0);
					MIRParserHelper.ADD_REFERENCED_NODE(tableNode, using);
					break;
				case 2:
					MIRExpressionNode insertNode = sta.getExpressionNode("INTO");
					MIRQueryNode insertQueryNode = (MIRQueryNode) ((MIRDelimiterNode) insertNode).getExpressionNodeByPosition().get(0);
					// The INSERT query's classifier is linked to INTO and its first value node to
					// USING.
					MIRParserHelper.ADD_REFERENCED_NODE(insertQueryNode.getClassifierElementNode(), into);
					MIRExpressionNode valuesNode = (MIRExpressionNode) insertQueryNode.getQueryStatementNode().getExpressionNodeByPosition().get(0);
					MIRParserHelper.ADD_REFERENCED_NODE(valuesNode, using);
					break;
				case 8:
					MIRExpressionNode deleteNode = sta.getExpressionNode("DELETE");
					MIRExpressionNode deleteNode2 = ((MIRDelimiterNode) deleteNode).getExpressionNode("FROM");
					MIRExpressionNode deleteClassifierNode = (MIRExpressionNode) ((MIRDelimiterNode) deleteNode2).getExpressionNodeByPosition().get(0);
					// The DELETE FROM target is linked to INTO; other branch statement types get
					// no links.
					MIRParserHelper.ADD_REFERENCED_NODE(deleteClassifierNode, into);
					break;
				default:
					break;	
				}
			}
			decorateExpressionNode(mergeNode, isData, isCondition, true);
		}
		else if (statementType == 3) {
			MIRExpressionNode fromNode = statementNode.getExpressionNode("FROM");
			decorateExpressionNode(fromNode, isData, isCondition, false);
			MIRExpressionNode updateNode = statementNode.getExpressionNode("UPDATE");
			decorateExpressionNode(updateNode, isData, isCondition, true);
			MIRExpressionNode setNode = statementNode.getExpressionNode("SET");
			decorateExpressionNode(setNode, isData, isCondition, false);
			for (MIRExpressionNode node : (List<MIRExpressionNode>) (List) statementNode.getExpressionNodeByPosition()) {
				if (node == updateNode || node == fromNode || node == setNode)
					continue;
				decorateExpressionNode(node, false, true, node.getName().equals("ORDER BY") || 
						node.getName().equals("HAVING"));
			}
		}
		else if (statementType == 8) {
			MIRExpressionNode fromNode = statementNode.getExpressionNode("FROM");
			decorateExpressionNode(fromNode, isData, isCondition, false);
			MIRExpressionNode deleteNode = statementNode.getExpressionNode("DELETE");
			decorateExpressionNode(deleteNode, isData, isCondition, true);
			for (MIRExpressionNode node : (List<MIRExpressionNode>) (List) statementNode.getExpressionNodeByPosition()) {
				if (node == deleteNode || node == fromNode)
					continue;
				decorateExpressionNode(node, false, true, node.getName().equals("ORDER BY") || 
						node.getName().equals("HAVING"));
			}
		}
		else if (statementType == 10) {
			// if we are inside expression where op are specified
			MIRObject ops = statementNode.getParent().getParent();
			if (ops.getElementType() == 115) {
				MIRExpressionNode operandNode = ((MIROperatorNode) (Object) ops).getLeftExpressionNode();
				if (operandNode.getElementType() == 115)
					operandNode = ((MIROperatorNode)operandNode).getRightExpressionNode();
				if (operandNode.getElementType() == 111)
					statementDecor.addElementNode((MIRElementNode) operandNode);
			}
			MIRExpressionNode selectClause = statementNode.getExpressionNode("SELECT");
			decorateExpressionNode(selectClause, true, false, false);
			MIRExpressionNode forNode = statementNode.getExpressionNode("FOR");
			decorateExpressionNode(forNode, false, true, false);
			MIRExpressionNode inNode = statementNode.getExpressionNode("IN");
			decorateExpressionNode(inNode, true, false, false);
		}
		else if (statementType == 6) {
			MIRExpressionNode withNode = statementNode.getExpressionNode("WITH");
			decorateExpressionNode(withNode, isData, isCondition, false);
			// Statement type 6 decorates WITH, then its first positional child as data, then the
			// rest as conditions.
			MIRExpressionNode mergeNode = (MIRExpressionNode) statementNode.getExpressionNodeByPosition().get(0);
			decorateExpressionNode(mergeNode, true, false, false);
			for (MIRExpressionNode node : (List<MIRExpressionNode>) (List) statementNode.getExpressionNodeByPosition()) {
				if (node == mergeNode || node == withNode)
					continue;
				decorateExpressionNode(node, false, true, node.getName().equals("ORDER BY") || 
						node.getName().equals("HAVING"));
			}
		}		
		else if (statementType == 5 ||
				statementType == 13) {
			// For statement types 5 and 13, TABLE, VIEW and PROCEDURE children are decorated as
			// destinations.
			for (MIRExpressionNode node : (List<MIRExpressionNode>) (List) statementNode.getExpressionNodeByPosition()) {
				decorateExpressionNode(node, isData, isCondition, 
						node.getName().equals("TABLE") ||
						node.getName().equals("VIEW") ||
						node.getName().equals("PROCEDURE"));
			}
		}
		else if (statementType == 2) {
			for (MIRExpressionNode node : (List<MIRExpressionNode>) (List) statementNode.getExpressionNodeByPosition()) {
				decorateExpressionNode(node, isData, isCondition, node.getName().equals("INTO"));
			}
		}
		else if (statementType == 21) {
			// Statement type 21 decorates the inner statement first, so its destination node is
			// known. OUTPUT features are then propagated into the INTO query's feature list before
			// INTO is decorated as a destination.
			MIRExpressionNode insertStatement = (MIRExpressionNode) statementNode.getExpressionNodeByPosition().get(0);
			decorateExpressionNode(insertStatement, isData, isCondition, false);
			statementDecor.addElementNode(getDestinationElementNode((MIRStatementNode) insertStatement));
			MIRExpressionNode delimiterNode = statementNode.getExpressionNode("OUTPUT");
			decorateExpressionNode(delimiterNode, isData, isCondition, false);
			MIRExpressionNode intoNode = statementNode.getExpressionNode("INTO");
			if (intoNode != null) {
				MIRQueryNode cliqueNode = (MIRQueryNode) ((MIRDelimiterNode) intoNode).getExpressionNodeByPosition().get(0);
				statementDecor.propagateFeatures((MIRDelimiterNode) delimiterNode, 
						cliqueNode.getFeatureDelimiterNode(), null, true);
				decorateExpressionNode(intoNode, isData, isCondition, true);
			}
		}
		else if (statementType == 22) {
			MIRDelimiterNode forNode = (MIRDelimiterNode) statementNode.getExpressionNode("FOR");
			decorateExpressionNode(forNode, isData, isCondition, false);
			// If the first FOR item is an operator with a delimiter on its left, features of its
			// right side, whether a statement or an element node, are propagated into that
			// delimiter before the other children are decorated.
			MIRExpressionNode forItem = (MIRExpressionNode) forNode.getExpressionNodeByPosition().get(0);
			if (forItem != null && forItem instanceof MIROperatorNode && 
					((MIROperatorNode)forItem).getLeftExpressionNode() instanceof MIRDelimiterNode) {
				MIRExpressionNode sElem = ((MIROperatorNode)forItem).getRightExpressionNode();
				MIRExpressionNode aElem = ((MIROperatorNode)forItem).getLeftExpressionNode();
				if (aElem instanceof MIRDelimiterNode) {
					if (sElem instanceof MIRStatementNode)
						statementDecor.propagateFeatures((MIRStatementNode) sElem,
								(MIRDelimiterNode) aElem, null, true);
					else if (sElem instanceof MIRElementNode)
						statementDecor.propagateFeatures((MIRElementNode) sElem,
								(MIRDelimiterNode) aElem, null, true);
				}
			}
			for (MIRExpressionNode node : (List<MIRExpressionNode>) (List) statementNode.getExpressionNodeByPosition()) {
				if (node != forNode)
					decorateExpressionNode(node, isData, isCondition, false);
			}
		}
		else if (statementType == 15) {
			List<MIRExpressionNode> arguments = statementNode.getExpressionNodeByPosition();
			// With an INTO second argument, the called node gets a destination element type when
			// it has none, and each INTO variable gets one after the call is decorated. A type-75
			// variable is linked to the call and suppresses feature propagation; otherwise the
			// call's features are propagated into the INTO list.
			if (arguments.size() > 1 && "INTO".equals(arguments.get(1).getName())) {
				MIRDelimiterNode delimiterNode = (MIRDelimiterNode) arguments.get(1);
				MIRExpressionNode functionNode = arguments.get(0);
				if (functionNode.getElementType() == 111)
					setDestinationElementType((MIRElementNode) functionNode);
				decorateExpressionNode(functionNode, isData, isCondition, false);
				boolean addRefPackage = true;
				for (MIRExpressionNode varNode : (List<MIRExpressionNode>) (List) delimiterNode.getExpressionNodeByPosition()) {
					setDestinationElementType((MIRElementNode) varNode);
					if (((MIRElementNode)varNode).getDestinationElementType() == 75) {
						MIRParserHelper.ADD_REFERENCED_NODE(varNode, functionNode);
						addRefPackage = false;
					}
				}
				if (addRefPackage) {
					if (functionNode.getElementType() == 134)
						statementDecor.propagateFeatures((MIRStatementNode)functionNode, 
								(MIRDelimiterNode) delimiterNode, null, true);
					else if (functionNode.getElementType() == 111)
						statementDecor.propagateFeatures((MIRElementNode)functionNode, 
								(MIRDelimiterNode) delimiterNode, null, true);						
				}
				
				decorateExpressionNode(delimiterNode, isData, isCondition, false);
			} else for (int i = 0; i < arguments.size(); i++)
				decorateExpressionNode(arguments.get(i), isData, isCondition, false);
		}
		else if (statementType == 14) {
			// Statement type 14 gives its last child a destination element type, when that child
			// is an element node without one, before any children are decorated.
			if (statementNode.getExpressionNodeCount() > 0) {
				MIRExpressionNode expressionNode = (MIRExpressionNode) statementNode.getExpressionNodeByPosition().get
					(statementNode.getExpressionNodeCount() - 1);
				if (expressionNode.getElementType() == 111)
					setDestinationElementType((MIRElementNode) expressionNode);
			}
			for (MIRExpressionNode expressionNode : (List<MIRExpressionNode>) (List) statementNode.getExpressionNodeByPosition())
				decorateExpressionNode(expressionNode, isData, isCondition, false);
		}
		else {
			for (MIRExpressionNode expressionNode : (List<MIRExpressionNode>) (List) statementNode.getExpressionNodeByPosition())
				decorateExpressionNode(expressionNode, isData, isCondition, false);
		}
		// Output features are computed only after all children are decorated, because they are
		// read from the decorated clauses.
		statementDecor.computeOutputFeatures();
		// register the output features at the destination of the referencing statement
		MIRStatementNode outerStat = statementNode.getReferencedByStatementNode();
		// When another statement references this one, each output is registered as a feature of
		// that statement's destination classifier; its expression is expected to have a classifier
		// map.
		if (outerStat != null && outerStat.getExpression() != null) {
			MIRClassifier dstClassifier = outerStat.getExpression().getClassifierMap().getDestinationClassifier();
			int i = 0, count = statementDecor.getOutputCount();
			for (i = 0; i < count; i++) {
				MIRExpressionAnalyzer.ExpressionOptions options = computeOptions(statementDecor, i);
				analyzer.getDstFeature(dstClassifier, options);
			}
		}
		// Statements decorated as conditions do not propagate their outputs.
		if (!isCondition)
			statementDecor.propagate();
		variables.popStatement();
	}

	private void setDestinationElementType(MIRElementNode elementNode) {
		// Only nodes whose destination element type is still 0 are typed. They copy the type of
		// the matching variable declaration, or get 77 when there is no declaration or the
		// declaration's type is 24.
		if (elementNode.getDestinationElementType() != 0)
			return;
		MIRElementNode varNode = variables.get(elementNode);
		if (varNode == null || varNode.getDestinationElementType() == 24) {
			MIRParserHelper.SET_ELEMENT_NODE_TYPE(elementNode, (short) 77);
		}
		else {
			MIRParserHelper.SET_ELEMENT_NODE_TYPE(elementNode, varNode.getDestinationElementType());
		}
	}
	
	private MIRExpressionAnalyzer.ExpressionOptions computeOptions(MIRStatementDecor statementDecor, int attrIndex) {
		boolean isAlias = false;
		MIRStatementOutput statementOutput = statementDecor.getOutput(attrIndex);
		// Only statement type 2 can mark an output as an alias, namely when any of its feature
		// nodes is a generated element node; the options also carry the output name and index used
		// by getDstFeature.
		if (statementDecor.getStatementType() == 2) {
			for (MIRExpressionNode expressionNode : statementOutput.features) {
				if (expressionNode.getElementType() == 111 && 
						getDecor(expressionNode).isGenerated((MIRElementNode) expressionNode)) {
					isAlias = true;
					break;
				}
			}
		}
		return new MIRExpressionAnalyzer.ExpressionOptions
			(isAlias, statementOutput.getName(), attrIndex);	
	}
	
	private MIRElementNode getDestinationElementNode(MIRStatementNode statement) {
		MIRStatementDecor statementDecor = getDecor(statement).getStatementDecor();
		// Returns null for a statement not referenced by another. Otherwise it looks for the name
		// part referencing the outer classifier map's destination classifier whose node shares
		// this statement's decor.
		MIRStatementNode referencedBy = statement.getReferencedByStatementNode();
		if (referencedBy == null)
			return null;
		for (MIRElementNamePart nodePart : (SortedSet<MIRElementNamePart>) (SortedSet) referencedBy.getExpression().getClassifierMap()
				.getDestinationClassifier().getReferencedByElementNameParts()) {
			if (getDecor(nodePart.getElementNode()).getStatementDecor() == statementDecor) {
				return nodePart.getElementNode();
			}
		}
		return null;
	}

	private void processStarNode(MIRDelimiterNode starNode, boolean isData, boolean isCondition) {
		// Only a "*" delimiter with exactly one child is expanded. The star element is detached
		// first and is deleted at the end, whether or not features were built.
		if (starNode.getExpressionNodeCount() != 1)
			return;
		MIRElementNode star = (MIRElementNode) starNode.getExpressionNodes().first();
		star.removeDelimiterNode();
		MIRStatementDecor statementDecor = getDecor(starNode).getStatementDecor();
		MIRElementNode classifierNode = statementDecor.qualifyClassifier(star, variables);
		// if we have not propagated then fetch features from semantics from all one-level deep sources
		if (isData) {
			// If no features could be propagated from the qualified classifier, columns come from
			// the qualifier classifiers. When any qualifier is unknown to the analyzer, only the
			// analyzer's destination classifier is used, and nothing is built if there is no
			// classifier map.
			if (!statementDecor.propagateFeatures(classifierNode, starNode, star, false)) {
				TreeSet<MIRClassifier> qualifiers = new TreeSet<MIRClassifier>();
				statementDecor.buildQualifierList(star, qualifiers);
				boolean defined = true;
				for (MIRClassifier classifier : qualifiers)
					if (!analyzer.isClassifierDefined(classifier)) { 
						defined = false;
						break;
					}
				if (!defined) {
					qualifiers.clear();
					if (analyzer.getClassifierMap() != null)
						qualifiers.add(analyzer.getClassifierMap().getDestinationClassifier());
				}
				for (MIRClassifier classifier : qualifiers) {
					for (MIRFeature feat : (List<MIRFeature>) (List) classifier.getFeatureByPosition()) {
						if (!analyzer.isStarCandidate(feat, defined))
							continue;
						// Each accepted feature becomes a new feature node named by its physical
						// name, or by its name when the physical name is empty.
						String featName = feat.getPhysicalName();
						if (featName.isEmpty())
							featName = feat.getName();
						statementDecor.buildFeatureNode(starNode, featName, star);
					}
				}
			}
		}
		star.delete();
	}
		
	private MIRDecor getDecor(MIRExpressionNode objectNode) {
		// The one-argument form uses data=true, condition=false; these flags matter only when no
		// decor exists yet for the node.
		return getDecor(objectNode, true, false);
	}

	private MIRDecor getDecor(MIRExpressionNode objectNode, boolean isData, boolean isCondition) {
		MIRDecor decor = decors.getDecor(objectNode);
		if (decor == null)
			decor = decors.buildDecor(objectNode, isData, isCondition);
		return decor;
	}

	private MIRExpressionDataType getDataType(MIRExpressionNode expressionNode) {
		if (expressionNode == null)
			return null;
		// An explicit type on the node always wins. Branching and delimiter nodes fold their
		// children with convert, so types A, B give convert(convert(null, A), B). Statement type 1
		// takes its SELECT clause's type and type 17 its "*" clause; any other node yields null.
		if (!expressionNode.getDataType().isEmpty())
			return MIRExpressionDataType.deserialize(expressionNode.getDataType());
		MIRExpressionDataType dstType = null;
		List<MIRExpressionNode> arguments = null;
		if (expressionNode.getElementType() == 103) {
			arguments = ((MIRBranchingNode)expressionNode).getExpressionNodeByPosition();
		} else if (expressionNode.getElementType() == 107) {
			arguments = ((MIRDelimiterNode)expressionNode).getExpressionNodeByPosition();
		} else if (expressionNode.getElementType() == 134 &&
				((MIRStatementNode)expressionNode).getStatementType() == 1) {
			dstType = getDataType(((MIRStatementNode)expressionNode).getExpressionNode("SELECT"));
		} else if (expressionNode.getElementType() == 134 &&
				((MIRStatementNode)expressionNode).getStatementType() == 17) {
			dstType = getDataType(((MIRStatementNode)expressionNode).getExpressionNode("*"));
		}
		if (arguments != null) {
			for (MIRExpressionNode node : arguments) {
				dstType = MIRExpressionDataType.convert(dstType, getDataType(node), null);
			}
		}
		return dstType;
	}
	
	private Integer getFunctionReturnLength(FunctionImplementation function, MIROperationNode operationNode) {
		Integer length = null;
		// Interprets the function's return-length spec as terms joined by "+". "$n" takes the
		// length of argument n, counting from 1, and a plain number is a literal. For example,
		// "$1+4" with argument 1 of length 10 gives 10 + 4 = 14.
		if (function == null || function.getReturnLength().isEmpty() || operationNode == null)
			return length;
		List<MIRExpressionNode> args = operationNode.getExpressionNodeByPosition();
		String[] strLength = function.getReturnLength().split("[\\+]");
		int offset = 0, i;
		for (i = 0; i < strLength.length; i++) {
			String item = strLength[i];
			int iLength;
			if (item.startsWith("$")) {
				String referenceArg = item.substring(1);
				// An argument whose type has no length makes the whole result null; a term that is
				// neither "$n" nor a number makes Integer.valueOf throw NumberFormatException.
				MIRExpressionDataType argDataType = MIRExpressionDataType.deserialize(args.get(Integer.valueOf(referenceArg) - 1).getDataType());
				if (argDataType.hasLength())
					iLength = argDataType.getLength();
				else 
					return null;
			} 
			else iLength = Integer.valueOf(item);
			if (length == null)
				length = iLength;
			else {
				// offset tracks the position in the spec string. After "$1" it is 2, the character
				// there must be "+", and it then moves past both the "+" and the next term.
				if ("+".equals(function.getReturnLength().substring(offset, offset+1)))
					length = length + iLength;
				else 
					return null;
				offset++;
			}
			offset += item.length();
		}
		return length;
	}
	
}
