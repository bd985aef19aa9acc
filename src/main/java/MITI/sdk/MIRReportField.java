package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRReportField extends MIRReportItem {

	public MIRReportField() {
		super();
	}
	
	public MIRReportField(MIRReportField other) {
		super();
		setFrom(other);
	}
	
	@Override
	public Object clone() {
		return new MIRReportField(this);
	}
	
	@Override
	public short getElementType() {
		return 123;
	}
				
	/**
	 * Single link to a feature. It stays null until addFeature is called, even though the link is
	 * declared with multiplicity 1.
	 */
	protected transient MIRFeature hasFeature = null;
	
	/**
	 * Add a new feature.
	 * Automatically add the related ReportField to the list of ReportField of the feature. 
	 * If value is not null and already added throw an exception. 
	 * @param value the link to add.
	 */
	public final void addFeature(MIRFeature value) {
		if(value == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ReportField", "Feature"));
		if(value._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ReportField", "Feature"));
		// A field holds one feature at most, so call removeFeature before relinking. Re-adding the
		// same feature reports CANNOT_ADD_TWICE; any other feature reports ALREADY_LINKED.
		if(hasFeature != null) {
			if(hasFeature._equals(value)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ReportField", "Feature"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReportField", "Feature"));
		}
		hasFeature = value;
		// Adds this field to the feature's report fields so both ends of the link agree.
		value.getReportFieldCollection().add(this);
	}	
		
	
	/**
	 * Retrieve the link feature of this report field. Multiplicity: 1. 
	 * @return the feature link
	 */
	public final MIRFeature getFeature() {
		return hasFeature;
	}

	/**
	 * Remove the existing link to the feature.
	 * Automatically remove the related ReportField to the list of ReportField of the feature that was referenced through this link. 
	 * @return true if removed correctly, false if it was already null 
	 */
	public final boolean removeFeature() {
		if(hasFeature != null) {
			hasFeature.reportFields.remove(this);
			// Follows the lazy-collection rule: the feature's collection goes back to null once it
			// is empty.
			if(hasFeature.reportFields.isEmpty()) hasFeature.reportFields = null; 
			hasFeature= null;
			return true;
		}
		return false;
	}
	

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	public static MIRMetaClass staticGetMetaClass() {
		if(metaClass==null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(),(short) 123, "ReportField",false);
			new MIRMetaLink(metaClass,(short) 319,"Feature",true,(byte) 1,(short) 77,(short) 317);
		}
		return metaClass;
	}
	
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
			
	/**
	 * Set the name, also renaming it in the feature's report field collection.
	 * @param name the name to set
	 */
	@Override
	protected void _rename(String name) {
		// Renames the entry in the feature's collection first, while this object still carries its
		// old name, and only then changes the name itself.
		if(hasFeature != null) hasFeature.reportFields.rename(this, name);
		super._rename(name);
	}
	
}
