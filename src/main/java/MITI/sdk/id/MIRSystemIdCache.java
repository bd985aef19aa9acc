package MITI.sdk.id;

import MITI.sdk.MIRObject;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/** Caches the system ids of objects and keeps them unique. */
public class MIRSystemIdCache {

	private final Map<MIRObject, MIRSystemId> ids = new IdentityHashMap<MIRObject, MIRSystemId>();
	private final Map<String, MIRObject> owners = new HashMap<String, MIRObject>();
	private int counter = 0;

	/** The system id of the object, computed once. */
	public MIRSystemId getObjectIdentity(MIRObject object) {
		MIRSystemId id = ids.get(object);
		if (id == null) {
			id = new MIRSystemId(this, object);
			ids.put(object, id);
			owners.put(id.getId(), object);
		}
		return id;
	}

	/** True when no other object already holds this id. */
	public boolean isUnique(MIRObject object, MIRSystemId id) {
		MIRObject owner = owners.get(id.getId());
		return owner == null || owner == object;
	}

	public String generateUniqueId() {
		return String.valueOf(++counter);
	}

	public void clear() {
		ids.clear();
		owners.clear();
		counter = 0;
	}
}
