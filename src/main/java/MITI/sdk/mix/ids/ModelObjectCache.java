package MITI.sdk.mix.ids;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The objects of one model, indexed by object id. An object keeps its ids in its ModelId and ObjectId
 * attributes, so ids stay the same from one load or save to the next.
 */
public class ModelObjectCache {

	private final int modelId;
	private final ArrayList<MIRObject> objects = new ArrayList<MIRObject>();

	public ModelObjectCache(int modelId) {
		this.modelId = modelId;
	}

	public int getModelId() {
		return modelId;
	}

	public void put(ObjectIdentifier objectId, MIRObject object) {
		int id = objectId.getObjectId();
		while (objects.size() <= id) objects.add(null);
		objects.set(id, object);
		object.setModelId(modelId);
		object.setObjectId(id);
	}

	/**
	 * Numbers the object and what it owns (other models excluded, they have their own file). Objects that
	 * already have a free id in this model keep it; the others get the next ids, in walk order.
	 */
	public void add(MIRObject root) {
		List<MIRObject> all = new ArrayList<MIRObject>();
		collect(root, all);
		List<MIRObject> fresh = new ArrayList<MIRObject>();
		for (MIRObject o : all) {
			if (getObjectIdentifier(o) != null) continue;
			int id = o.getObjectId();
			if (o.getModelId() == modelId && id > 0 && (id >= objects.size() || objects.get(id) == null)) {
				put(new ObjectIdentifier(modelId, id), o);
			} else {
				fresh.add(o);
			}
		}
		for (MIRObject o : fresh) {
			put(new ObjectIdentifier(modelId, Math.max(objects.size(), 1)), o);
		}
	}

	private static void collect(MIRObject object, List<MIRObject> all) {
		all.add(object);
		for (MIRMetaLink link : object.getMetaClass().getLinks()) {
			if (link.getType() != MIRMetaLink.COMPOSITION) continue;
			for (Iterator<?> it = link.getIterator(object); it.hasNext();) {
				MIRObject child = (MIRObject) it.next();
				if (child != null && !child.isInstanceOf((short) 218)) collect(child, all);
			}
		}
	}

	public MIRObject getMirObject(ObjectIdentifier objectId) {
		int id = objectId.getObjectId();
		return id >= 0 && id < objects.size() ? objects.get(id) : null;
	}

	public ObjectIdentifier getObjectIdentifier(MIRObject object) {
		int id = object.getObjectId();
		if (id > 0 && id < objects.size() && objects.get(id) == object) return new ObjectIdentifier(modelId, id);
		return null;
	}

	public void clear() {
		objects.clear();
	}
}
