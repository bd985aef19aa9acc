package MITI.sdk.profiles;

/**
 * A kind of object a profile shows: an element type and its subtypes, optionally in a named group.
 */
public class MIRProfileEntity {

	private final short elementType;
	private final MIRProfileGroup group;

	public MIRProfileEntity(short elementType, MIRProfileGroup group) {
		this.elementType = elementType;
		this.group = group;
	}

	public short getElementType() {
		return elementType;
	}

	public MIRProfileGroup getGroup() {
		return group;
	}
}
