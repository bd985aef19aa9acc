/*
 * Exposes an in-memory model tree through the Profiler interface. getObject wraps each model
 * object that the profile covers in a ProfiledObject when it is first asked for, and records it in
 * an identity map and in byId, which maps the definition's ids back to the object. Every method
 * that takes a ProfiledObject resolves it through getMIRObject, so it only works for objects this
 * instance has already handed out. createIterator uses a multi-model iterator for folders and
 * folder-content models; for other objects it queues a tree walk followed by a link walk limited
 * to the ids that walk met. load and unload bring content models in through the MIX cache and drop
 * the profiled objects of a model that was unloaded.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolderContentModel;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Profiler over models in memory: a directory (multi-model directory read through MIRMixManager, each content's
 * model loaded when its turn comes) or a model with its MIRMixCache. Objects are shown as profiled objects
 * whose ids are their MIX ids, or ids of model -1 for objects that have none (or share them).
 */
public class ProfilerImpl implements Profiler {

	private final MIRProfile profile;
	private final String profileName;
	private final MIRObject root;
	private final MIRMixCache mixCache;
	/**
	 * Keyed by reference, so two distinct objects that compare equal still get separate profiled
	 * objects.
	 */
	private final IdentityHashMap<MIRObject, ProfiledObject> objects = new IdentityHashMap<MIRObject, ProfiledObject>();
	private final HashMap<ObjectIdentifier, MIRObject> byId = new HashMap<ObjectIdentifier, MIRObject>();
	/**
	 * One MIRProfileLink per meta link id, so every link walk reuses the same instance for the
	 * same meta link.
	 */
	private final HashMap<Short, MIRProfileLink> profileLinks = new HashMap<Short, MIRProfileLink>();
	/**
	 * Source of the object ids in model -1; it only grows, so local ids are never reused, even
	 * after unload.
	 */
	private int lastLocalId = 0;

	public ProfilerImpl(File directory, String profileName) throws MIRException {
		this(new MIRMixManager(null, directory), profileName);
	}

	private ProfilerImpl(MIRMixManager manager, String profileName) throws MIRException {
		this(manager.loadDirectoryStructure(), new MIRMixCache(manager), profileName);
	}

	public ProfilerImpl(MIRModel model, MIRMixCache mirMixCache, String profileName) {
		this.root = model;
		this.mixCache = mirMixCache;
		this.profileName = profileName;
		// An unknown or null name gives an empty profile of that name; with no entities, covers is
		// true for every type.
		MIRProfile p = profileName == null ? null : MIRProfiler.getProfile(profileName);
		this.profile = p != null ? p : new MIRProfile(profileName);
	}

	String getProfileName() {
		return profileName;
	}

	MIRProfileLink getProfileLink(MIRMetaLink link) {
		return profileLinks.computeIfAbsent(link.getID(),
				k -> new MIRProfileLink(new MIRProfileLink.LinkIdentifier(link.getOwner().getName(), link.getName())));
	}

	/** The profiled object of a model object, or null when the profile does not show it. */
	public synchronized ProfiledObject getObject(MIRObject object) {
		if (object == null) return null;
		ProfiledObject po = objects.get(object);
		// Uncovered objects return null and are not cached, so covers is checked again on each
		// call.
		if (po == null && profile.covers(object.getElementType())) {
			ObjectIdentifier id = new ObjectIdentifier(object.getModelId(), object.getObjectId());
			// An object without an id (0), or whose MIX id already belongs to another object, gets
			// a local id; for example, a second object claiming (3, 17) when lastLocalId is 0
			// becomes (-1, 1).
			if (object.getObjectId() == 0 || byId.containsKey(id)) id = new ObjectIdentifier(-1, ++lastLocalId);
			MIRProfileEntity entity = profile.getEntity(object.getElementType());
			// No group name when no entity matched, as with a profile that has no entities, or
			// when the entity has no group.
			String group = entity == null || entity.getGroup() == null ? null : entity.getGroup().getName();
			po = new ProfiledObject(new ObjectDefinition(id.getModelId(), id.getObjectId(), object.getElementType(), object.getName(),
					object instanceof MITI.sdk.MIRModelObject ? ((MITI.sdk.MIRModelObject) object).getPhysicalName() : "", group));
			objects.put(object, po);
			byId.put(id, object);
		}
		return po;
	}

	/** Loads the model of the content (false when it has none). */
	public boolean load(MIRContent content) throws MIRException {
		// True at once when the model is in memory; otherwise the cache must exist and read a
		// model from the content's file, so without a cache this gives false.
		return content.getModel() != null || (mixCache != null && mixCache.getModel(content) != null);
	}

	/** Drops the model of the content when the profiler loaded it. */
	public void unload(MIRContent content) {
		// Read before unloading so the model's profiled objects can still be found afterwards.
		MIRModel model = content.getModel();
		if (mixCache != null) mixCache.unload(content);
		// Cleans up only when the cache actually dropped the model; a model that was in memory
		// beforehand is kept, along with its profiled objects.
		if (model != null && content.getModel() == null) {
			for (Iterator<java.util.Map.Entry<MIRObject, ProfiledObject>> it = objects.entrySet().iterator(); it.hasNext();) {
				java.util.Map.Entry<MIRObject, ProfiledObject> e = it.next();
				if (e.getKey().getRootModel() == model) {
					// Both maps lose the entry together so byId never points at a forgotten
					// object.
					byId.remove(new ObjectIdentifier(e.getValue().getObjectDefinition().getModelId(), e.getValue().getObjectDefinition().getObjectId()));
					it.remove();
				}
			}
		}
	}

	@Override
	public Iterator<ProfileLink> createIterator(ProfiledObject root) throws MIRException {
		MIRObject object = getMIRObject(root.getObjectDefinition());
		if (object instanceof MIRFolderContentModel || object instanceof MITI.sdk.MIRFolder) {
			return new MultiModelIterator(this, root, false);
		}
		QueuedIterators queue = new QueuedIterators();
		// The link iterator shares the id set the tree iterator fills; it walks on its first
		// hasNext, which the queue calls only after the tree iterator is exhausted, so the scope
		// is complete by then.
		SimpleTreeIterator tree = new SimpleTreeIterator(this, null, root);
		queue.addIterator(tree);
		queue.addIterator(new SimpleLinkIterator(this, root, tree.getObjectIds()));
		return queue;
	}

	@Override
	public String getObjectIdentity(ProfiledObject object) throws MIRException {
		return getMIRObject(object.getObjectDefinition()).getPath();
	}

	@Override
	public boolean isRepeatableIdentity(ProfiledObject object) throws MIRException {
		return false;
	}

	@Override
	public ProfiledAttribute[] getAttributes(ProfiledObject object) throws MIRException {
		MIRObject o = getMIRObject(object.getObjectDefinition());
		List<ProfiledAttribute> list = new ArrayList<ProfiledAttribute>();
		for (MIRMetaAttribute a : o.getMetaClass().getAttributes()) {
			Object v = a.get(o);
			// Null values and values equal to the attribute's default are left out; the rest are
			// given as strings.
			if (v != null && !Objects.equals(v, a.getDefaultValue())) list.add(new ProfiledAttribute(a.getName(), v.toString()));
		}
		return list.toArray(new ProfiledAttribute[0]);
	}

	@Override
	public ProfiledObject[] getLinks(ProfiledObject object) throws MIRException {
		MIRObject o = getMIRObject(object.getObjectDefinition());
		List<ProfiledObject> list = new ArrayList<ProfiledObject>();
		for (MIRMetaLink l : o.getMetaClass().getLinks()) {
			if (l.getType() != MIRMetaLink.REFERENCE) continue;
			for (Iterator<?> it = l.getIterator(o); it.hasNext();) {
				ProfiledObject po = getObject((MIRObject) it.next());
				if (po != null) list.add(po);
			}
		}
		return list.toArray(new ProfiledObject[0]);
	}

	@Override
	public ProfiledObject getRootObject() {
		return getObject(root);
	}

	@Override
	public ProfiledObject getRootModel(ProfiledObject profiledObject) throws MIRException {
		return getObject(getMIRObject(profiledObject.getObjectDefinition()).getRootModel());
	}

	@Override
	public ProfiledObject[] getObjectPath(ProfiledObject source, ProfiledObject objectDestination) throws MIRException {
		MIRObject from = getMIRObject(source.getObjectDefinition());
		LinkedList<ProfiledObject> path = new LinkedList<ProfiledObject>();
		// Climbs from the destination towards the root and skips uncovered ancestors; with source
		// A, uncovered B and destination C under B, the result is [A, C]. The result is null when
		// the source is not the destination or one of its ancestors.
		for (MIRObject o = getMIRObject(objectDestination.getObjectDefinition()); o != null; o = o.getParent()) {
			ProfiledObject po = getObject(o);
			if (po != null) path.addFirst(po);
			if (o == from) return path.toArray(new ProfiledObject[0]);
		}
		return null;
	}

	@Override
	public ProfiledObject getParent(ProfiledObject entry) throws MIRException {
		// The nearest ancestor the profile covers, skipping any it does not.
		for (MIRObject o = getMIRObject(entry.getObjectDefinition()).getParent(); o != null; o = o.getParent()) {
			ProfiledObject po = getObject(o);
			if (po != null) return po;
		}
		return null;
	}

	@Override
	public MIRProfileEntity getProfileEntity(ProfiledObject object) throws MIRException {
		return profile.getEntity(object.getObjectDefinition().getObjectType());
	}

	@Override
	public MIRProfileGroup getProfileGroup(ProfiledObject object) throws MIRException {
		MIRProfileEntity e = getProfileEntity(object);
		return e == null ? null : e.getGroup();
	}

	@Override
	public MIRProfile getRootProfile() {
		return profile;
	}

	@Override
	public MIRObject getMIRObject(ObjectIdentifier id) throws MIRException {
		// Rebuilt from the two numbers, so an ObjectDefinition passed in is looked up by model and
		// object id alone.
		MIRObject o = byId.get(new ObjectIdentifier(id.getModelId(), id.getObjectId()));
		if (o == null) throw new MIRException("No object " + id + " in the profiler.");
		return o;
	}

	@Override
	public ObjectDefinition getObjectDefinition(MIRObject mirObj) {
		// May create and register the profiled object as a side effect.
		ProfiledObject po = getObject(mirObj);
		return po == null ? null : po.getObjectDefinition();
	}

	@Override
	public ProfiledObject getClassifier(ProfiledObject profiledObject) throws MIRException {
		MIRObject o = getMIRObject(profiledObject.getObjectDefinition());
		// A feature stands for its classifier; the result is null when there is no classifier or
		// the profile does not cover it.
		if (o instanceof MIRFeature) o = ((MIRFeature) o).getClassifier();
		return o instanceof MIRClassifier ? getObject(o) : null;
	}

	@Override
	public ProfiledObject getDataPackage(ProfiledObject profiledObject) throws MIRException {
		MIRObject o = getMIRObject(profiledObject.getObjectDefinition());
		while (o != null && !(o instanceof MIRDataPackage)) o = o.getParent();
		return getObject(o);
	}

	@Override
	public boolean isConnection(ProfiledObject profiledObject) throws MIRException {
		MIRObject o = getMIRObject(profiledObject.getObjectDefinition());
		return o instanceof MIRStoreConnection || o instanceof MIRConnection;
	}

	@Override
	public StoreType getStoreType(ProfiledObject profiledObject) throws MIRException {
		MIRObject o = getMIRObject(profiledObject.getObjectDefinition());
		if (o instanceof MIRReportItem) return StoreType.REPORT;
		// Report items are checked first; any other object is classed by the kind of its root
		// model.
		return o.getRootModel() instanceof MIRStoreModel ? StoreType.RELATIONAL : StoreType.LOGICAL;
	}

	@Override
	public ProfiledObject getReportItemParent(ProfiledObject profiledObject) throws MIRException {
		// Starts at the parent and skips every enclosing report item, so nested items give the
		// first ancestor that is not a report item.
		MIRObject o = getMIRObject(profiledObject.getObjectDefinition()).getParent();
		while (o instanceof MIRReportItem) o = o.getParent();
		return getObject(o);
	}
}
