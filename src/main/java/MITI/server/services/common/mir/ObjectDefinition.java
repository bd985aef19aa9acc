package MITI.server.services.common.mir;

import MITI.sdk.MIR_Object;

/**
 * An object identifier with what a caller needs to know of the object without loading it: its element type,
 * names and the profile group it stands for (null for a plain object).
 */
public class ObjectDefinition extends ObjectIdentifier {

	private short objectType;
	private String name;
	private String physicalName;
	private String groupName;

	public ObjectDefinition() {
		this(0, 0, (short) 0, "", "", null);
	}

	public ObjectDefinition(int modelId, int objectId, short objectType, String name, String physicalName, String groupName) {
		super(modelId, objectId);
		this.objectType = objectType;
		this.name = name;
		this.physicalName = physicalName;
		this.groupName = groupName;
	}

	public short getObjectType() {
		return objectType;
	}

	public boolean isInstanceOf(short type) {
		return MIR_Object.isInstanceOf(objectType, type);
	}

	public String getName() {
		return name;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getPhysicalNameOrName() {
		return physicalName != null && physicalName.length() > 0 ? physicalName : name;
	}
}
