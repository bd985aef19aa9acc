/*
 * Adds a one-byte Usage value to a structural feature and registers it in metadata typed by
 * MIRAttributeUsageType with default 0. Copying goes through setFrom, which takes inherited state
 * and then Usage only from sources with type code 120. isSimilar compares Usage and then defers to
 * the parent.
 */
package MITI.sdk;

public class MIRReportAttribute extends MIRStructuralFeature {

	public MIRReportAttribute() {
		super();
	}
	
	public MIRReportAttribute(MIRReportAttribute other) {
		super();
		setFrom(other);
	}
	
	@Override
	public Object clone() {
		return new MIRReportAttribute(this);
	}
	
	@Override
	public short getElementType() {
		return 120;
	}
	
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		if (source.isInstanceOf((short) 120)) {
			MIRReportAttribute obj = ((MIRReportAttribute)source);
			setUsage(obj.getUsage());
		}
	}
	
	public final boolean isSimilar(MIRReportAttribute other) {
		if(other==null) return false;
		if(!(aUsage==other.aUsage)) return false;
		return super.isSimilar(other);
	}
	
	protected transient byte aUsage = 0;
		
	/**
	 * Set the Usage attribute. Default value: 0.
	 * @param value the New value of Usage.
	 */
	public final void setUsage(byte value) {
		aUsage = value;
	}
	
	/**
	 * Retrieve the Usage attribute value. Default value: 0.
	 * @return the Usage value
	 */
	public final byte getUsage() {
		return aUsage;
	}
	

	/**
	 * Built when the class loads; the null check makes later calls return that same instance
	 * instead of creating a second metadata class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	public static MIRMetaClass staticGetMetaClass() {
		if(metaClass==null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(),(short) 120, "ReportAttribute",false);
			new MIRMetaAttribute(metaClass,(short) 220,"Usage",Byte.class.getName(),MIRAttributeUsageType.class,Byte.valueOf((byte)0));
		}
		return metaClass;
	}
	
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
			
	
}
