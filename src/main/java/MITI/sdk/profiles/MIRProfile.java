package MITI.sdk.profiles;

import MITI.sdk.MIR_Object;

import java.util.ArrayList;
import java.util.List;

/**
 * A profile: the kinds of objects (entities) a profiler shows; a profile without entities shows every object.
 */
public class MIRProfile {

	private final String name;
	private final List<MIRProfileEntity> entities = new ArrayList<MIRProfileEntity>();

	public MIRProfile(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addEntity(MIRProfileEntity entity) {
		entities.add(entity);
	}

	public List<MIRProfileEntity> getEntities() {
		return entities;
	}

	/** The entity that covers the element type (the first one that the type is an instance of), or null. */
	public MIRProfileEntity getEntity(short elementType) {
		for (MIRProfileEntity e : entities) {
			if (MIR_Object.isInstanceOf(elementType, e.getElementType())) return e;
		}
		return null;
	}

	public boolean covers(short elementType) {
		return entities.isEmpty() || getEntity(elementType) != null;
	}
}
