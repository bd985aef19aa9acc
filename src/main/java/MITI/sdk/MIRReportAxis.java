/*
 * Extends a report item with a one-byte Role, registered in metadata typed by MIRAxisRoleType with
 * default 0. Clone and the copy constructor both route through setFrom, which copies the role only
 * when the source carries type code 147. Copying from another item kind therefore leaves the role
 * at its current value.
 */
package MITI.sdk;

public class MIRReportAxis extends MIRReportItem {

	public MIRReportAxis() {
		super();
	}
	
	public MIRReportAxis(MIRReportAxis other) {
		super();
		setFrom(other);
	}
	
	@Override
	public Object clone() {
		return new MIRReportAxis(this);
	}
	
	@Override
	public short getElementType() {
		return 147;
	}
	
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		if (source.isInstanceOf((short) 147)) {
			MIRReportAxis obj = ((MIRReportAxis)source);
			setRole(obj.getRole());
		}
	}
	
	public final boolean isSimilar(MIRReportAxis other) {
		if(other==null) return false;
		// Role bytes are compared by value; a mismatch returns false before the parent's checks
		// run.
		if(!(aRole==other.aRole)) return false;
		return super.isSimilar(other);
	}
	
	protected transient byte aRole = 0;
		
	/**
	 * Set the Role attribute. Default value: 0.
	 * @param value the New value of Role.
	 */
	public final void setRole(byte value) {
		aRole = value;
	}
	
	/**
	 * Retrieve the Role attribute value. Default value: 0.
	 * @return the Role value
	 */
	public final byte getRole() {
		return aRole;
	}
	

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	public static MIRMetaClass staticGetMetaClass() {
		if(metaClass==null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(),(short) 147, "ReportAxis",false);
			new MIRMetaAttribute(metaClass,(short) 223,"Role",Byte.class.getName(),MIRAxisRoleType.class,Byte.valueOf((byte)0));
		}
		return metaClass;
	}
	
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
			
	
}
