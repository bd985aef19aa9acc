package MITI.sdk.profiles;

import MITI.server.services.common.mir.ObjectDefinition;

/**
 * An object as a profiler shows it: its definition (ids, type, names).
 */
public class ProfiledObject {

	private final ObjectDefinition objectDefinition;

	public ProfiledObject(ObjectDefinition objectDefinition) {
		this.objectDefinition = objectDefinition;
	}

	public ObjectDefinition getObjectDefinition() {
		return objectDefinition;
	}

	@Override
	public String toString() {
		return objectDefinition.getName() + "[" + MITI.sdk.MIRElementType.getName(objectDefinition.getObjectType()) + "]";
	}
}
