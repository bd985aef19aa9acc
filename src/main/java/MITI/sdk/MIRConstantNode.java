/*
 * Models a constant node in an expression tree. It adds no links or fields to the expression node
 * it extends, and it only supplies its element type, copy and similarity hooks and its entry in
 * the metaclass hierarchy.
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

/** Generated model class ConstantNode (element type 104). */
@SuppressWarnings("unused")
public class MIRConstantNode extends MIRExpressionNode
{
	public MIRConstantNode() { }
	public MIRConstantNode(MIRConstantNode source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRConstantNode(this); }
	@Override
	public short getElementType() { return 104; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * Null gives false, and otherwise the comparison is entirely the superclass's, since this type
	 * has no fields of its own.
	 */
	public boolean isSimilar(MIRConstantNode source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Built when the class loads and then reused by every getMetaClass call.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 104, "ConstantNode", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
