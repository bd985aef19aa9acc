/*
 * Keeps a two-way mapping between model objects and identifiers, split into one pair of maps per
 * model id. put and add route to the per-model map and create it on demand. add walks an object's
 * composition tree, reusing objects' own ids where allowed and numbering the rest after the
 * highest id seen. getMixId first resolves the object's model through the map of model 0, then
 * falls back to scanning every model map.
 */
package MITI.sdk.mix.ids;

import MITI.sdk.MIRContent;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixIdMap;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * This object is responsible of storing Object to Id mapping and Id to Object mapping.
 */
public class MixIdDoubleMap extends MIRMixIdMap {
	
	private Map<Integer, MIRMixModelIdMap> modelIds = null;
	
	private class MIRMixModelIdMap {
		private int modelId = 0;
		/**
		 * Highest object id seen by put, and the counter that new ids are drawn from.
		 */
		private int maxId = 0;
		private Map<ObjectIdentifier, MIRObject> id2Objects = null;
		private Map<MIRObject, ObjectIdentifier> object2Ids = null;

		public MIRMixModelIdMap(final int _modelId) {
			modelId = _modelId;
			maxId = 0;
			id2Objects = new TreeMap<>();
			object2Ids = new TreeMap<>();
		}
		
		public void clear() {
			modelId = 0;
			maxId = 0;
			id2Objects.clear();
			id2Objects = null;
			object2Ids.clear();
			object2Ids = null;
		}
		
		public void put(ObjectIdentifier objectId, MIRObject object) {
			if (objectId.getObjectId() > maxId) {
				// keep track of the highest object id in use
				maxId = objectId.getObjectId();
			}
			
			// A pair is stored only when neither the id nor the object is mapped yet, so the first
			// mapping wins; maxId still advances for a rejected id.
			if (id2Objects.get(objectId) == null && object2Ids.get(object) == null) {
				// The object is not yet in this model mir ids maps....
				id2Objects.put(objectId, object);
				object2Ids.put(object, objectId);
			}
		}

		public void add(MIRObject object) {
			new PopulateIds().run(object);
		}

		public MIRObject getObject(ObjectIdentifier objectId) {
			return id2Objects.get(objectId);
		}
		
		public ObjectIdentifier getId(MIRObject object) {
			return object2Ids.get(object);
		}

		/**
		 * Equality and hash depend on the model id alone.
		 */
		@Override
		public int hashCode() {
			return modelId;
		}

		@Override
		public boolean equals(Object obj) {
			MIRMixModelIdMap other = (MIRMixModelIdMap) obj;
			return modelId == other.modelId;
		}

		private class PopulateIds {
			
			private boolean useIds = false;
			private ArrayList<MIRObject> objs = new ArrayList<>();
			
			public void run(MIRObject element) {
				// Existing ids are reused only when the root object itself carries nonzero model
				// and object ids.
				useIds = (element.getModelId() != 0 && element.getObjectId() != 0);
				traverse(element);
				
				// Ids are assigned after the whole traversal, so they start above every id put
				// during it; e.g. if existing ids 5 and 9 were put, two new objects get 10 and 11.
				for (MIRObject object : objs) {
					// Juste affecter un ID incrémental a l'element de l'arbre...
					ObjectIdentifier objectId = new ObjectIdentifier(modelId, ++maxId);
					put(objectId, object);
				}
			}
			
			private void traverse(MIRObject element) {

				// Objects that are already mapped are not renumbered, but their children are still
				// visited.
				if (getId(element) == null) {
					if (useIds && element.getModelId() != 0 && element.getObjectId() != 0) {
						// The element's object id is kept but filed under this map's model id.
						ObjectIdentifier objectId = new ObjectIdentifier(modelId, element.getObjectId());
						put(objectId, element);
					} else {
						objs.add(element);
					}
				}
				
				for (MIRMetaLink link : element.getMetaClass().getLinks()) {
				// Parcours que des liens de composition....
					if (link.getType() == MIRMetaLink.COMPOSITION) {
						ArrayList<MIRObject> children = new ArrayList<>();
						Iterator<?> childs = link.getIterator(element);
						while (childs.hasNext()) {
							MIRObject child = (MIRObject) childs.next();
							// skip dictionary entries
							if (child.isInstanceOf((short) 218) == false) {
								children.add(child);
							}
						}
						
						// Iterate in a deterministic order
						Collections.sort(children, childrenComparator);
						
						// Sorting makes the visit order, and so the numbering of unmapped objects,
						// repeatable across runs.
						for (MIRObject child : children) {
							traverse(child);
						}
					}
				}
			}
		}
	}
	
	
	
	
	
	/**
	 * <b>Constructor</b>
	 * <br>Create the object ids collections.
	 */
	public MixIdDoubleMap() {
		super();
		modelIds = new HashMap<>();
	}

	@Override
	protected void put(ObjectIdentifier objectId, MIRObject object) {
		
		MIRMixModelIdMap map = modelIds.get(objectId.getModelId());
		if (map == null) {
			map = new MIRMixModelIdMap(objectId.getModelId());
			modelIds.put(objectId.getModelId(), map); 
		}
		map.put(objectId, object);
	}

	@Override
	protected void add(MIRObject object, int modelId) {
		MIRMixModelIdMap map = modelIds.get(modelId);
		if (map == null) {
			map = new MIRMixModelIdMap(modelId);
			modelIds.put(modelId, map);
		}
		map.add(object);
	}

	@Override
	protected MIRObject getObject(ObjectIdentifier objectId) {
		MIRMixModelIdMap map = modelIds.get(objectId.getModelId());
		return (map != null ? map.getObject(objectId) : null);
	}

	@Override
	protected ObjectIdentifier getMixId(MIRObject object) {
		if (object == null) {
			return null;
		}

		MIRModel model = object.getRootModel();
		if(model!=null) {
			MIRContent mirContent = model.getContent();
			if(mirContent!=null) {
				// The content's identifier in model 0's map supplies, as its object id, the key of
				// the object's own model map.
				MIRMixModelIdMap map = modelIds.get(0);
				if(map!=null) {
					ObjectIdentifier idModel = map.getId(mirContent);
					if(idModel != null) {
						map = modelIds.get(idModel.getObjectId());
						// When that map exists, its answer is returned even if it is null, and the
						// fallback scan is skipped.
						if(map!=null) {
							return map.getId(object);
						}
					}
				}
			}
		}
		
		// The fallback returns the first match in HashMap iteration order.
		for(MIRMixModelIdMap map : modelIds.values()) {
			ObjectIdentifier id = map.getId(object);
			if (id != null) {
				return id;
			}
		}
		return null;
	}

	@Override
	protected void remove(ObjectIdentifier objectId) {
		// The model's map is removed from the table and then emptied.
		MIRMixModelIdMap map = modelIds.remove(objectId.getModelId());
		if (map != null) {
			map.clear();
		}
	}
	
	/**
	 * Ties left after element type, name and data type are broken by toString; objects that still
	 * compare equal keep their iteration order because Collections.sort is stable.
	 */
	private static Comparator<MIRObject> childrenComparator = new Comparator<MIRObject>() {

		@Override
		public int compare(MIRObject o1, MIRObject o2) {
			int res = 0;
			// use meta elements type first
			res = o1.getElementType() - o2.getElementType();
			if (res == 0) {
				// use object's name
				res = o1.getName().compareTo(o2.getName());
				// use object's type
				if (res == 0 && o1 instanceof MIRType) {
					res = ((MIRType) o1).getDataType().compareTo(((MIRType) o2).getDataType());
				}
				// differentiate using the string representation
				if (res == 0) {
					res = o1.toString().compareTo(o2.toString());
				}
			}
			return res;
		}
	};
}
