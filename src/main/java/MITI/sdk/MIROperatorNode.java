/*
 * Models an operator node as an expression node with two operand slots, left and right, each
 * holding at most one expression node. Adding an operand validates the child, fills the slot and
 * sets the child's matching back pointer; removing an operand clears both. The static meta class
 * registers the two links with their reverse ids when the class loads.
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

/** Generated model class OperatorNode (element type 115). */
@SuppressWarnings("unused")
public class MIROperatorNode extends MIRExpressionNode
{
	public MIROperatorNode() { }
	public MIROperatorNode(MIROperatorNode source) { setFrom(source); }
	@Override
	public Object clone() { return new MIROperatorNode(this); }
	@Override
	public short getElementType() { return 115; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIROperatorNode source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link LeftExpressionNode (2182) with ExpressionNode, reverse LeftOfOperatorNode (2183)
	protected transient MIRExpressionNode hasLeftExpressionNode = null;
	public void addLeftExpressionNode(MIRExpressionNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("OperatorNode", "LeftExpressionNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("OperatorNode", "LeftExpressionNode"));
		// Checks only the left back pointer, so a node already serving as a right operand is not
		// refused here.
		if (child.hasLeftOfOperatorNode != null && !child.hasLeftOfOperatorNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "LeftOfOperatorNode"));
		// A filled slot is never replaced: the same child again gives CANNOT_ADD_TWICE and any
		// other child gives ALREADY_LINKED, so removeLeftExpressionNode must be called first to
		// swap operands.
		if (hasLeftExpressionNode != null) {
			if (hasLeftExpressionNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("OperatorNode", "LeftExpressionNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("OperatorNode", "LeftExpressionNode"));
		}
		hasLeftExpressionNode = child;
		child.hasLeftOfOperatorNode = this;
	}
	public MIRExpressionNode getLeftExpressionNode() { return hasLeftExpressionNode; }
	/**
	 * Returns false when the slot is empty; otherwise clears the child's back pointer before the
	 * slot, so the child can be linked again.
	 */
	public boolean removeLeftExpressionNode() {
		if (hasLeftExpressionNode == null) return false;
		hasLeftExpressionNode.hasLeftOfOperatorNode = null;
		hasLeftExpressionNode = null;
		return true;
	}

	// Link RightExpressionNode (2184) with ExpressionNode, reverse RightOfOperatorNode (2185)
	protected transient MIRExpressionNode hasRightExpressionNode = null;
	public void addRightExpressionNode(MIRExpressionNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("OperatorNode", "RightExpressionNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("OperatorNode", "RightExpressionNode"));
		if (child.hasRightOfOperatorNode != null && !child.hasRightOfOperatorNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "RightOfOperatorNode"));
		// Same single-slot rule as the left side: remove the current right operand before adding
		// another.
		if (hasRightExpressionNode != null) {
			if (hasRightExpressionNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("OperatorNode", "RightExpressionNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("OperatorNode", "RightExpressionNode"));
		}
		hasRightExpressionNode = child;
		child.hasRightOfOperatorNode = this;
	}
	public MIRExpressionNode getRightExpressionNode() { return hasRightExpressionNode; }
	public boolean removeRightExpressionNode() {
		if (hasRightExpressionNode == null) return false;
		hasRightExpressionNode.hasRightOfOperatorNode = null;
		hasRightExpressionNode = null;
		return true;
	}

	/**
	 * Built while the class loads, after the superclass meta class, so the two operand links are
	 * registered once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 115, "OperatorNode", false);
			new MIRMetaLink(metaClass, (short) 2182, "LeftExpressionNode", true, (byte) 3, (short) 113, (short) 2183);
			new MIRMetaLink(metaClass, (short) 2184, "RightExpressionNode", true, (byte) 3, (short) 113, (short) 2185);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
