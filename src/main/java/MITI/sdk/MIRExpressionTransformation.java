/*
 * Expression transformation model element, element type 236, with no attributes or links of its
 * own. Copying, similarity and metaclass lookup all defer to MIRConnectedTransformation, so only
 * the type number and the metaclass name differ from the parent.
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

/** Generated model class ExpressionTransformation (element type 236). */
@SuppressWarnings("unused")
public class MIRExpressionTransformation extends MIRConnectedTransformation
{
	public MIRExpressionTransformation() { }
	public MIRExpressionTransformation(MIRExpressionTransformation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRExpressionTransformation(this); }
	@Override
	public short getElementType() { return 236; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRExpressionTransformation source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	/**
	 * Set during class initialization by calling staticGetMetaClass. That call builds the parent
	 * metaclass first and then this one, and later calls return the same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 236, "ExpressionTransformation", false);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
