package MITI.sdk.mix.ids;

import java.util.HashMap;

/**
 * Id map of one read or write of a single model file (plus the objects of other files it refers to).
 */
public class SingleModelMixIds extends MixIdArray {

	private final HashMap<Integer, ModelObjectCache> caches = new HashMap<Integer, ModelObjectCache>();

	@Override
	protected ModelObjectCache get(int modelId, boolean create) {
		ModelObjectCache cache = caches.get(modelId);
		if (cache == null && create) {
			cache = new ModelObjectCache(modelId);
			caches.put(modelId, cache);
		}
		return cache;
	}
}
