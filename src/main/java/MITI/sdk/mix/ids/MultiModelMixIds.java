package MITI.sdk.mix.ids;

import java.util.TreeMap;

/**
 * Id map shared by the loads and saves of a multi-model directory: one cache per model file, kept across
 * operations so that ids stay stable.
 */
public class MultiModelMixIds extends MixIdArray {

	private final TreeMap<Integer, ModelObjectCache> caches = new TreeMap<Integer, ModelObjectCache>();

	@Override
	protected synchronized ModelObjectCache get(int modelId, boolean create) {
		ModelObjectCache cache = caches.get(modelId);
		if (cache == null && create) {
			cache = new ModelObjectCache(modelId);
			caches.put(modelId, cache);
		}
		return cache;
	}
}
