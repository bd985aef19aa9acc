/*
 * Models a named value with a string value and a short position, optionally owned by one business
 * rule, which then becomes its parent. Linking to a rule checks for a name clash in the rule's
 * type-value collection before adding the back-reference, and unlinking nulls that collection once
 * it is empty. setFrom and isSimilar cover both attributes, and ByPosition sorts values by
 * position with compareTo as the tie-breaker.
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

/** Generated model class TypeValue (element type 7). */
@SuppressWarnings("unused")
public class MIRTypeValue extends MIRModelObject
{
	public MIRTypeValue() { }
	public MIRTypeValue(MIRTypeValue source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRTypeValue(this); }
	@Override
	public short getElementType() { return 7; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Attributes are copied only from another element of type 7; any other source supplies
		// just the superclass fields.
		if (source.isInstanceOf((short) 7)) {
			setValue(((MIRTypeValue) source).getValue());
			setPosition(((MIRTypeValue) source).getPosition());
		}
	}
	public boolean isSimilar(MIRTypeValue source) {
		if (source == null) return false;
		// setValue never stores null, which lets equals be called on aValue directly.
		if (!this.aValue.equals(source.aValue) || this.aPosition != source.aPosition) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		if (hasBusinessRule != null) return hasBusinessRule;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasBusinessRule != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		if (hasBusinessRule != null && hasBusinessRule.typeValues != null) hasBusinessRule.typeValues.rename(this, oldName);
		super._rename(oldName);
	}
	public static final Comparator<MIRTypeValue> ByPosition = new Comparator<MIRTypeValue>() {
		// The short positions widen to int for Integer.compare; equal positions fall back to
		// compareTo.
		public int compare(MIRTypeValue a, MIRTypeValue b) { int d = Integer.compare(a.getPosition(), b.getPosition()); return d != 0 ? d : a.compareTo(b); }
	};

	protected transient String aValue = "";
	/**
	 * Null is stored as an empty string, matching the field's default.
	 */
	public void setValue(String value) { aValue = value == null ? "" : value; }
	public String getValue() { return aValue; }

	protected transient short aPosition = 0;
	public void setPosition(short value) { aPosition = value; }
	public short getPosition() { return aPosition; }

	// Link BusinessRule (257) with BusinessRule, reverse TypeValue (31)
	protected transient MIRBusinessRule hasBusinessRule = null;
	public void addBusinessRule(MIRBusinessRule child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TypeValue", "BusinessRule"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TypeValue", "BusinessRule"));
		if (hasBusinessRule != null) {
			if (hasBusinessRule._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TypeValue", "BusinessRule"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "BusinessRule"));
		}
		// A clash in the rule's type-value collection is reported against NameValue, and nothing
		// is linked in that case.
		if (child.typeValues != null && !child._allowName(child.typeValues, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("BusinessRule", child.getPath(), "TypeValue", "NameValue", getPath()));
		hasBusinessRule = child;
		child.getTypeValueCollection().add(this);
	}
	public MIRBusinessRule getBusinessRule() { return hasBusinessRule; }
	public boolean removeBusinessRule() {
		if (hasBusinessRule == null) return false;
		// Removing the last value resets the rule's collection to null, so the rule treats it as
		// empty again.
		if (hasBusinessRule.typeValues != null) { hasBusinessRule.typeValues.remove(this); if (hasBusinessRule.typeValues.isEmpty()) hasBusinessRule.typeValues = null; }
		hasBusinessRule = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 7, "TypeValue", false);
			new MIRMetaAttribute(metaClass, (short) 1551, "Value", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1552, "Position", "java.lang.Short", null, Short.valueOf((short) 0));
			// Registers the link to the owning business rule with reverse id 31, next to the Value
			// and Position attributes and their defaults.
			new MIRMetaLink(metaClass, (short) 257, "BusinessRule", true, (byte) 2, (short) 100, (short) 31);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
