/*
 * Holds a presentation element's line points string and a set of display bit flags, and plugs into
 * the element model through a type code, a copy routine and a lazily built metadata class. The
 * copy constructor and clone both go through setFrom, which copies inherited state first and then
 * the line points only when the source has the same type code. isSimilar compares the line points
 * before deferring to the parent.
 */
package MITI.sdk;

public class MIRRelationshipProjection extends MIRPresentationElement {

	/**
	 * Each flag is a distinct single bit, so flags combine with OR: DISPLAY_NAME |
	 * DISPLAY_ROLE_NAMES gives 2 + 4 = 6.
	 */
	public static final int DISPLAY_NAME = (1 << 1);
	public static final int DISPLAY_ROLE_NAMES = (1 << 2);
	public static final int DISPLAY_PARENT_ROLE_NAME = (1 << 3);
	public static final int DISPLAY_CHILD_ROLE_NAME = (1 << 4);
	public static final int DISPLAY_PARENT_ROLE_CARDINALITY = (1 << 5);
	public static final int DISPLAY_CHILD_ROLE_CARDINALITY = (1 << 6);
	public static final int DISPLAY_LINE_DIAGONAL = (1 << 10);
			
	public MIRRelationshipProjection() {
		super();
	}
	
	public MIRRelationshipProjection(MIRRelationshipProjection other) {
		super();
		setFrom(other);
	}
	
	@Override
	public Object clone() {
		return new MIRRelationshipProjection(this);
	}
	
	@Override
	public short getElementType() {
		return 63;
	}
	
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		if (source.isInstanceOf((short) 63)) {
			MIRRelationshipProjection obj = ((MIRRelationshipProjection)source);
			setLinePoints(obj.getLinePoints());
		}
	}
	
	public final boolean isSimilar(MIRRelationshipProjection other) {
		if(other==null) return false;
		if(!aLinePoints.equals(other.aLinePoints)) return false;
		return super.isSimilar(other);
	}
	
	protected transient String aLinePoints = "";
		
	/**
	 * Set the LinePoints attribute. Default value: "".
	 * @param value the New value of LinePoints, if null set its value to "".
	 */
	public final void setLinePoints(String value) {
		// Null is stored as "", which keeps the field non-null so isSimilar can call equals on it
		// without a null check.
		if(value==null) {
			this.aLinePoints = "";
		} else {
			aLinePoints = value;
		}
	}
	
	/**
	 * Retrieve the LinePoints attribute value. Default value: "".
	 * @return the LinePoints value
	 */
	public final String getLinePoints() {
		return aLinePoints;
	}
	

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	public static MIRMetaClass staticGetMetaClass() {
		if(metaClass==null) {
			metaClass = new MIRMetaClass(MIRPresentationElement.staticGetMetaClass(),(short) 63, "RelationshipProjection",false);
			new MIRMetaAttribute(metaClass,(short) 146,"LinePoints",String.class.getName(),null,"");
		}
		return metaClass;
	}
	
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
			
	
}
