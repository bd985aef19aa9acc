/*
 * Adds two attributes to a feature, an optional flag and an initial value string, and keeps
 * copying, comparison and the metaclass in step with them.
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

/** Generated model class StructuralFeature (element type 99). */
@SuppressWarnings("unused")
public class MIRStructuralFeature extends MIRFeature
{
	public MIRStructuralFeature() { }
	public MIRStructuralFeature(MIRStructuralFeature source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRStructuralFeature(this); }
	@Override
	public short getElementType() { return 99; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The attributes are copied only when source.isInstanceOf reports type 99; otherwise they
		// keep their current values and only the superclass state is copied.
		if (source.isInstanceOf((short) 99)) {
			setOptional(((MIRStructuralFeature) source).getOptional());
			setInitialValue(((MIRStructuralFeature) source).getInitialValue());
		}
	}
	public boolean isSimilar(MIRStructuralFeature source) {
		if (source == null) return false;
		// Both attributes must match before the superclass comparison runs. The field starts as ""
		// and the setter maps null to "", so through this API the equals call always has a
		// non-null receiver.
		if (this.aOptional != source.aOptional || !this.aInitialValue.equals(source.aInitialValue)) return false;
		return super.isSimilar(source);
	}

	protected transient boolean aOptional = false;
	public void setOptional(boolean value) { aOptional = value; }
	public boolean getOptional() { return aOptional; }

	protected transient String aInitialValue = "";
	/**
	 * Null is stored as "", so a cleared initial value compares equal to the default in isSimilar.
	 */
	public void setInitialValue(String value) { aInitialValue = value == null ? "" : value; }
	public String getInitialValue() { return aInitialValue; }

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), (short) 99, "StructuralFeature", true);
			// The defaults registered here, false and "", are the same as the field initializers
			// above.
			new MIRMetaAttribute(metaClass, (short) 1524, "Optional", "java.lang.Boolean", null, Boolean.FALSE);
			new MIRMetaAttribute(metaClass, (short) 1525, "InitialValue", "java.lang.String", null, "");
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
