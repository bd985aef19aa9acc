/*
 * Adds no attributes or links of its own: copying, similarity and parents all come from
 * MIRExpressionNode, and only its element type (294) and meta class differ.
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

/** Generated model class ParserNode (element type 294). */
@SuppressWarnings("unused")
public class MIRParserNode extends MIRExpressionNode
{
	public MIRParserNode() { }
	public MIRParserNode(MIRParserNode source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRParserNode(this); }
	@Override
	public short getElementType() { return 294; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRParserNode source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Built once, with MIRExpressionNode's meta class as parent, and kept in the static
			// field from class initialisation on.
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 294, "ParserNode", true);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
