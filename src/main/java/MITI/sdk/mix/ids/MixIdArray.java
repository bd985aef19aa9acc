/*
 * Stores mix id mappings in one object cache per model; the subclass supplies each cache through
 * get.
 */
package MITI.sdk.mix.ids;

import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixIdMap;
import MITI.server.services.common.mir.ObjectIdentifier;

public abstract class MixIdArray extends MIRMixIdMap {

	@Override
	protected void put(ObjectIdentifier objectId, MIRObject object) {
		// Writes pass create=true so a model's cache is made on first use; reads pass false so
		// lookups never create empty caches.
		ModelObjectCache map = get(objectId.getModelId(), true);
		map.put(objectId, object);
	}
	
	@Override
	protected void add(MIRObject object, int modelId) {
		ModelObjectCache map = get(modelId, true);
		map.add(object);
	}

	@Override
	protected MIRObject getObject(ObjectIdentifier objectId) {
		ModelObjectCache map = get(objectId.getModelId(), false);
		return (map != null ? map.getMirObject(objectId) : null);
	}

	@Override
	protected ObjectIdentifier getMixId(MIRObject element) {
		if (element != null) {
			// The cache is chosen by the element's own model id.
			ModelObjectCache map = get(element.getModelId(), false);
			return (map != null ? map.getObjectIdentifier(element) : null);
		}
		return null;
	}

	@Override
	protected void remove(ObjectIdentifier objectId) {
		// This empties the whole cache of the identifier's model, not just one entry, and leaves
		// the cache registered.
		ModelObjectCache map = get(objectId.getModelId(), false);
		if (map != null) {
			map.clear();
		}
	}

	protected abstract ModelObjectCache get(int modelId, boolean create);
}
