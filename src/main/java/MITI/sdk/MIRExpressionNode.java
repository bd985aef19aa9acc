/*
 * Models a node of an expression tree that carries four attributes (block flag, data type,
 * original text, position) and links to the nodes around it. Branching, statement, delimiter and
 * operation nodes, plus a referencing statement node, keep this node in collections of their own.
 * Operator, predicate and condition links are one-to-one, with a reference on each side. Every add
 * and remove updates both ends, getParent returns the first set owner from a fixed list, and
 * _rename rekeys this node in the parent collections that hold it.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Generated model class ExpressionNode (element type 113). */
@SuppressWarnings("unused")
public class MIRExpressionNode extends MIRElement
{
	public MIRExpressionNode() { }
	public MIRExpressionNode(MIRExpressionNode source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRExpressionNode(this); }
	@Override
	public short getElementType() { return 113; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The isInstanceOf check with this class's element type lets the attributes come from any
		// expression node source, including subclasses. Other sources contribute only what the
		// superclass copies. No links are copied here.
		if (source.isInstanceOf((short) 113)) {
			setBlock(((MIRExpressionNode) source).getBlock());
			setDataType(((MIRExpressionNode) source).getDataType());
			setOriginalText(((MIRExpressionNode) source).getOriginalText());
			setPosition(((MIRExpressionNode) source).getPosition());
		}
	}
	public boolean isSimilar(MIRExpressionNode source) {
		if (source == null) return false;
		// Attributes are compared first, so a mismatch returns before the superclass check.
		// aDataType and aOriginalText can use equals directly because they start empty and their
		// setters turn null into an empty string.
		if (this.aBlock != source.aBlock || !this.aDataType.equals(source.aDataType) || !this.aOriginalText.equals(source.aOriginalText) || this.aPosition != source.aPosition) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// Checks eight owner links in a fixed order and returns the first one set; for a node
		// under a statement node that is also left of an operator node, the statement node wins.
		// hasReferencedByStatementNode and hasConditionExpressionNode are not among the eight.
		if (hasBranchingNode != null) return hasBranchingNode;
		if (hasStatementNode != null) return hasStatementNode;
		if (hasDelimiterNode != null) return hasDelimiterNode;
		if (hasOperationNode != null) return hasOperationNode;
		if (hasLeftOfOperatorNode != null) return hasLeftOfOperatorNode;
		if (hasRightOfOperatorNode != null) return hasRightOfOperatorNode;
		if (hasConditionOfExpressionNode != null) return hasConditionOfExpressionNode;
		if (hasPredicateNode != null) return hasPredicateNode;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Counts each of the same eight links that is set, plus the superclass count. The result
		// can therefore exceed 1 while getParent returns just one owner.
		return (hasBranchingNode != null ? 1 : 0) + (hasStatementNode != null ? 1 : 0) + (hasDelimiterNode != null ? 1 : 0) + (hasOperationNode != null ? 1 : 0) + (hasLeftOfOperatorNode != null ? 1 : 0) + (hasRightOfOperatorNode != null ? 1 : 0) + (hasConditionOfExpressionNode != null ? 1 : 0) + (hasPredicateNode != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Each parent that keeps this node in a collection is given the old name so it can rekey
		// the node. The null checks skip parents whose collection has already been dropped.
		// Operator, condition and predicate links hold plain references and are not touched.
		if (hasBranchingNode != null && hasBranchingNode.expressionNodes != null) hasBranchingNode.expressionNodes.rename(this, oldName);
		if (hasStatementNode != null && hasStatementNode.expressionNodes != null) hasStatementNode.expressionNodes.rename(this, oldName);
		if (hasDelimiterNode != null && hasDelimiterNode.expressionNodes != null) hasDelimiterNode.expressionNodes.rename(this, oldName);
		if (hasOperationNode != null && hasOperationNode.expressionNodes != null) hasOperationNode.expressionNodes.rename(this, oldName);
		if (hasReferencedByStatementNode != null && hasReferencedByStatementNode.referencedExpressionNodes != null) hasReferencedByStatementNode.referencedExpressionNodes.rename(this, oldName);
		super._rename(oldName);
	}
	public static final Comparator<MIRExpressionNode> ByPosition = new Comparator<MIRExpressionNode>() {
		// Sorts by ascending position and breaks ties with compareTo rather than reporting them as
		// equal. For example, positions 2, 5 and 3 sort as 2, 3, 5.
		public int compare(MIRExpressionNode a, MIRExpressionNode b) { int d = Integer.compare(a.getPosition(), b.getPosition()); return d != 0 ? d : a.compareTo(b); }
	};

	protected transient boolean aBlock = false;
	public void setBlock(boolean value) { aBlock = value; }
	public boolean getBlock() { return aBlock; }

	protected transient String aDataType = "";
	/**
	 * Null is stored as an empty string, which keeps the field non-null for isSimilar.
	 */
	public void setDataType(String value) { aDataType = value == null ? "" : value; }
	public String getDataType() { return aDataType; }

	protected transient String aOriginalText = "";
	public void setOriginalText(String value) { aOriginalText = value == null ? "" : value; }
	public String getOriginalText() { return aOriginalText; }

	/**
	 * Stored as a short, so a position cannot exceed 32767; ByPosition widens it to int for
	 * comparison.
	 */
	protected transient short aPosition = 0;
	public void setPosition(short value) { aPosition = value; }
	public short getPosition() { return aPosition; }

	// Link BranchingNode (295) with BranchingNode, reverse ExpressionNode (269)
	protected transient MIRBranchingNode hasBranchingNode = null;
	/**
	 * Only this side's single slot is checked: null, self, then a second branching node. Re-adding
	 * the same node reports a duplicate, while a different one reports an existing link. This node
	 * is then added straight into the branching node's expression node collection, with no name
	 * clash check or renaming.
	 */
	public void addBranchingNode(MIRBranchingNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "BranchingNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "BranchingNode"));
		if (hasBranchingNode != null) {
			if (hasBranchingNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "BranchingNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "BranchingNode"));
		}
		hasBranchingNode = child;
		child.getExpressionNodeCollection().add(this);
	}
	public MIRBranchingNode getBranchingNode() { return hasBranchingNode; }
	public boolean removeBranchingNode() {
		if (hasBranchingNode == null) return false;
		// Removes this node from the branching node's collection and drops that collection once it
		// is empty, which keeps the parent's null-means-empty state. This side is cleared
		// afterwards.
		if (hasBranchingNode.expressionNodes != null) { hasBranchingNode.expressionNodes.remove(this); if (hasBranchingNode.expressionNodes.isEmpty()) hasBranchingNode.expressionNodes = null; }
		hasBranchingNode = null;
		return true;
	}

	// Link StatementNode (2175) with StatementNode, reverse ExpressionNode (2174)
	protected transient MIRStatementNode hasStatementNode = null;
	/**
	 * Follows the same pattern as addBranchingNode, with the statement node's expression node
	 * collection as the reverse end.
	 */
	public void addStatementNode(MIRStatementNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "StatementNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "StatementNode"));
		if (hasStatementNode != null) {
			if (hasStatementNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "StatementNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "StatementNode"));
		}
		hasStatementNode = child;
		child.getExpressionNodeCollection().add(this);
	}
	public MIRStatementNode getStatementNode() { return hasStatementNode; }
	public boolean removeStatementNode() {
		if (hasStatementNode == null) return false;
		if (hasStatementNode.expressionNodes != null) { hasStatementNode.expressionNodes.remove(this); if (hasStatementNode.expressionNodes.isEmpty()) hasStatementNode.expressionNodes = null; }
		hasStatementNode = null;
		return true;
	}

	// Link DelimiterNode (2177) with DelimiterNode, reverse ExpressionNode (2176)
	protected transient MIRDelimiterNode hasDelimiterNode = null;
	/**
	 * Uses the same checks as addBranchingNode; the delimiter node receives this node in its own
	 * expression node collection.
	 */
	public void addDelimiterNode(MIRDelimiterNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "DelimiterNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "DelimiterNode"));
		if (hasDelimiterNode != null) {
			if (hasDelimiterNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "DelimiterNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "DelimiterNode"));
		}
		hasDelimiterNode = child;
		child.getExpressionNodeCollection().add(this);
	}
	public MIRDelimiterNode getDelimiterNode() { return hasDelimiterNode; }
	public boolean removeDelimiterNode() {
		if (hasDelimiterNode == null) return false;
		if (hasDelimiterNode.expressionNodes != null) { hasDelimiterNode.expressionNodes.remove(this); if (hasDelimiterNode.expressionNodes.isEmpty()) hasDelimiterNode.expressionNodes = null; }
		hasDelimiterNode = null;
		return true;
	}

	// Link OperationNode (2179) with OperationNode, reverse ExpressionNode (2178)
	protected transient MIROperationNode hasOperationNode = null;
	/**
	 * Uses the same checks again, for an operation node. The four owner slots are independent, so
	 * one node can sit in the collections of a branching, statement, delimiter and operation node
	 * at once.
	 */
	public void addOperationNode(MIROperationNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "OperationNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "OperationNode"));
		if (hasOperationNode != null) {
			if (hasOperationNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "OperationNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "OperationNode"));
		}
		hasOperationNode = child;
		child.getExpressionNodeCollection().add(this);
	}
	public MIROperationNode getOperationNode() { return hasOperationNode; }
	public boolean removeOperationNode() {
		if (hasOperationNode == null) return false;
		if (hasOperationNode.expressionNodes != null) { hasOperationNode.expressionNodes.remove(this); if (hasOperationNode.expressionNodes.isEmpty()) hasOperationNode.expressionNodes = null; }
		hasOperationNode = null;
		return true;
	}

	// Link ReferencedByStatementNode (2181) with StatementNode, reverse ReferencedExpressionNode (2180)
	protected transient MIRStatementNode hasReferencedByStatementNode = null;
	/**
	 * The referencing statement node keeps this node in its separate referencedExpressionNodes
	 * collection. A node can therefore be referenced by one statement node and owned by another at
	 * the same time.
	 */
	public void addReferencedByStatementNode(MIRStatementNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "ReferencedByStatementNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "ReferencedByStatementNode"));
		if (hasReferencedByStatementNode != null) {
			if (hasReferencedByStatementNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "ReferencedByStatementNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "ReferencedByStatementNode"));
		}
		hasReferencedByStatementNode = child;
		child.getReferencedExpressionNodeCollection().add(this);
	}
	public MIRStatementNode getReferencedByStatementNode() { return hasReferencedByStatementNode; }
	public boolean removeReferencedByStatementNode() {
		if (hasReferencedByStatementNode == null) return false;
		// Drops the statement node's referencedExpressionNodes collection when this node was its
		// last member; its expressionNodes collection is left untouched.
		if (hasReferencedByStatementNode.referencedExpressionNodes != null) { hasReferencedByStatementNode.referencedExpressionNodes.remove(this); if (hasReferencedByStatementNode.referencedExpressionNodes.isEmpty()) hasReferencedByStatementNode.referencedExpressionNodes = null; }
		hasReferencedByStatementNode = null;
		return true;
	}

	// Link LeftOfOperatorNode (2183) with OperatorNode, reverse LeftExpressionNode (2182)
	protected transient MIROperatorNode hasLeftOfOperatorNode = null;
	/**
	 * One-to-one with the operator node's left side. It also rejects an operator node whose left
	 * side is already another node, then sets both references.
	 */
	public void addLeftOfOperatorNode(MIROperatorNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "LeftOfOperatorNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "LeftOfOperatorNode"));
		if (child.hasLeftExpressionNode != null && !child.hasLeftExpressionNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("OperatorNode", "LeftExpressionNode"));
		if (hasLeftOfOperatorNode != null) {
			if (hasLeftOfOperatorNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "LeftOfOperatorNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "LeftOfOperatorNode"));
		}
		hasLeftOfOperatorNode = child;
		child.hasLeftExpressionNode = this;
	}
	public MIROperatorNode getLeftOfOperatorNode() { return hasLeftOfOperatorNode; }
	public boolean removeLeftOfOperatorNode() {
		if (hasLeftOfOperatorNode == null) return false;
		// Clears the operator node's left reference before this side, and returns false when no
		// operator node is linked.
		hasLeftOfOperatorNode.hasLeftExpressionNode = null;
		hasLeftOfOperatorNode = null;
		return true;
	}

	// Link RightOfOperatorNode (2185) with OperatorNode, reverse RightExpressionNode (2184)
	protected transient MIROperatorNode hasRightOfOperatorNode = null;
	/**
	 * Mirrors addLeftOfOperatorNode for the operator node's right side, using separate fields on
	 * both ends.
	 */
	public void addRightOfOperatorNode(MIROperatorNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "RightOfOperatorNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "RightOfOperatorNode"));
		if (child.hasRightExpressionNode != null && !child.hasRightExpressionNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("OperatorNode", "RightExpressionNode"));
		if (hasRightOfOperatorNode != null) {
			if (hasRightOfOperatorNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "RightOfOperatorNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "RightOfOperatorNode"));
		}
		hasRightOfOperatorNode = child;
		child.hasRightExpressionNode = this;
	}
	public MIROperatorNode getRightOfOperatorNode() { return hasRightOfOperatorNode; }
	public boolean removeRightOfOperatorNode() {
		if (hasRightOfOperatorNode == null) return false;
		hasRightOfOperatorNode.hasRightExpressionNode = null;
		hasRightOfOperatorNode = null;
		return true;
	}

	// Link ConditionExpressionNode (2186) with ExpressionNode, reverse ConditionOfExpressionNode (2187)
	protected transient MIRExpressionNode hasConditionExpressionNode = null;
	/**
	 * Links two expression nodes as condition and condition-of, each the other's reverse.
	 * A.addConditionExpressionNode(B) sets A.hasConditionExpressionNode to B and
	 * B.hasConditionOfExpressionNode to A, the same state that B.addConditionOfExpressionNode(A)
	 * produces. B is rejected when it is already the condition of some other node.
	 */
	public void addConditionExpressionNode(MIRExpressionNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "ConditionExpressionNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "ConditionExpressionNode"));
		if (child.hasConditionOfExpressionNode != null && !child.hasConditionOfExpressionNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "ConditionOfExpressionNode"));
		if (hasConditionExpressionNode != null) {
			if (hasConditionExpressionNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "ConditionExpressionNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "ConditionExpressionNode"));
		}
		hasConditionExpressionNode = child;
		child.hasConditionOfExpressionNode = this;
	}
	public MIRExpressionNode getConditionExpressionNode() { return hasConditionExpressionNode; }
	/**
	 * Clears the condition node's back-reference before this side, so both ends are unlinked
	 * together.
	 */
	public boolean removeConditionExpressionNode() {
		if (hasConditionExpressionNode == null) return false;
		hasConditionExpressionNode.hasConditionOfExpressionNode = null;
		hasConditionExpressionNode = null;
		return true;
	}

	// Link ConditionOfExpressionNode (2187) with ExpressionNode, reverse ConditionExpressionNode (2186)
	protected transient MIRExpressionNode hasConditionOfExpressionNode = null;
	/**
	 * The inverse entry point of the condition pair. It checks the other node's condition slot
	 * rather than its condition-of slot.
	 */
	public void addConditionOfExpressionNode(MIRExpressionNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "ConditionOfExpressionNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "ConditionOfExpressionNode"));
		if (child.hasConditionExpressionNode != null && !child.hasConditionExpressionNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "ConditionExpressionNode"));
		if (hasConditionOfExpressionNode != null) {
			if (hasConditionOfExpressionNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "ConditionOfExpressionNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "ConditionOfExpressionNode"));
		}
		hasConditionOfExpressionNode = child;
		child.hasConditionExpressionNode = this;
	}
	public MIRExpressionNode getConditionOfExpressionNode() { return hasConditionOfExpressionNode; }
	public boolean removeConditionOfExpressionNode() {
		if (hasConditionOfExpressionNode == null) return false;
		hasConditionOfExpressionNode.hasConditionExpressionNode = null;
		hasConditionOfExpressionNode = null;
		return true;
	}

	// Link PredicateNode (2189) with PredicateNode, reverse ExpressionNode (2188)
	protected transient MIRPredicateNode hasPredicateNode = null;
	/**
	 * One-to-one with the predicate node's hasExpressionNode; a predicate node already tied to
	 * another expression node is rejected.
	 */
	public void addPredicateNode(MIRPredicateNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ExpressionNode", "PredicateNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ExpressionNode", "PredicateNode"));
		if (child.hasExpressionNode != null && !child.hasExpressionNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PredicateNode", "ExpressionNode"));
		if (hasPredicateNode != null) {
			if (hasPredicateNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExpressionNode", "PredicateNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "PredicateNode"));
		}
		hasPredicateNode = child;
		child.hasExpressionNode = this;
	}
	public MIRPredicateNode getPredicateNode() { return hasPredicateNode; }
	public boolean removePredicateNode() {
		if (hasPredicateNode == null) return false;
		hasPredicateNode.hasExpressionNode = null;
		hasPredicateNode = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		// Builds the meta class once under the null check, with the element meta class as parent.
		// It declares the four attributes with their Java types and the defaults the fields start
		// with (false, empty, empty, 0), then one descriptor per link, each naming its reverse
		// link number.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 113, "ExpressionNode", true);
			new MIRMetaAttribute(metaClass, (short) 1535, "Block", "java.lang.Boolean", null, Boolean.FALSE);
			new MIRMetaAttribute(metaClass, (short) 1536, "DataType", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1537, "OriginalText", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1538, "Position", "java.lang.Short", null, Short.valueOf((short) 0));
			new MIRMetaLink(metaClass, (short) 295, "BranchingNode", true, (byte) 2, (short) 103, (short) 269);
			new MIRMetaLink(metaClass, (short) 2175, "StatementNode", true, (byte) 2, (short) 134, (short) 2174);
			new MIRMetaLink(metaClass, (short) 2177, "DelimiterNode", true, (byte) 2, (short) 107, (short) 2176);
			new MIRMetaLink(metaClass, (short) 2179, "OperationNode", true, (byte) 2, (short) 114, (short) 2178);
			new MIRMetaLink(metaClass, (short) 2181, "ReferencedByStatementNode", true, (byte) 1, (short) 134, (short) 2180);
			new MIRMetaLink(metaClass, (short) 2183, "LeftOfOperatorNode", true, (byte) 2, (short) 115, (short) 2182);
			new MIRMetaLink(metaClass, (short) 2185, "RightOfOperatorNode", true, (byte) 2, (short) 115, (short) 2184);
			new MIRMetaLink(metaClass, (short) 2186, "ConditionExpressionNode", true, (byte) 3, (short) 113, (short) 2187);
			new MIRMetaLink(metaClass, (short) 2187, "ConditionOfExpressionNode", true, (byte) 2, (short) 113, (short) 2186);
			new MIRMetaLink(metaClass, (short) 2189, "PredicateNode", true, (byte) 2, (short) 118, (short) 2188);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
