package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.ReferenceProfileLink;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeSet;

/**
 * Reference and lineage links of a tree, between objects of the scope (the ids a tree iterator met):
 * a reference link for each reference (link type 0), and for each feature map a data lineage link from every
 * source feature and a control lineage link from every control feature to the destination feature. The walk
 * is made on the first hasNext and adds to the links already in linksCache.
 */
public class SimpleLinkIterator implements Iterator<ProfileLink> {

	protected ProfilerImpl profiler;
	private final ProfiledObject modelObject;
	private final TreeSet<ObjectIdentifier> objectIds;
	protected List<ProfileLink> linksCache = new ArrayList<ProfileLink>();
	private boolean walked = false;
	private int next = 0;

	public SimpleLinkIterator(ProfilerImpl profiler, ProfiledObject modelObject, TreeSet<ObjectIdentifier> objectIds) throws MIRException {
		this.profiler = profiler;
		this.modelObject = modelObject;
		this.objectIds = objectIds;
	}

	protected boolean isProcessChildren(ProfiledObject parent, ProfiledObject object) throws MIRException {
		return true;
	}

	/** The profiled object of an object of the scope, else null. */
	protected ProfiledObject getValidProfileObject(MIRObject mirObject) throws MIRException {
		ProfiledObject po = mirObject == null ? null : profiler.getObject(mirObject);
		return po != null && objectIds.contains(po.getObjectDefinition()) ? po : null;
	}

	/** The profiled objects that stand for the object in lineage (itself when in the scope). */
	protected List<ProfiledObject> getLineageProfileObjects(MIRObject mirObject) throws MIRException {
		ProfiledObject po = getValidProfileObject(mirObject);
		return po == null ? new ArrayList<ProfiledObject>() : new ArrayList<ProfiledObject>(Collections.singletonList(po));
	}

	private void walk(ProfiledObject parent, ProfiledObject object) throws MIRException {
		MIRObject mir = profiler.getMIRObject(object.getObjectDefinition());
		for (MIRMetaLink l : mir.getMetaClass().getLinks()) {
			if (l.getType() != MIRMetaLink.REFERENCE) continue;
			ProfiledObject source = getValidProfileObject(mir);
			for (Iterator<?> it = l.getIterator(mir); source != null && it.hasNext();) {
				ProfiledObject target = getValidProfileObject((MIRObject) it.next());
				if (target != null) linksCache.add(new ReferenceProfileLink(source, target, profiler.getProfileLink(l)));
			}
		}
		if (mir instanceof MIRFeatureMap) lineage((MIRFeatureMap) mir);
		if (!isProcessChildren(parent, object)) return;
		for (MIRMetaLink l : mir.getMetaClass().getLinks()) {
			if (l.getType() != MIRMetaLink.COMPOSITION) continue;
			for (Iterator<?> it = l.getIterator(mir); it.hasNext();) {
				MIRObject child = (MIRObject) it.next();
				ProfiledObject c = child.isInstanceOf((short) 218) ? null : profiler.getObject(child);
				if (c != null) walk(object, c);
			}
		}
	}

	private void lineage(MIRFeatureMap map) throws MIRException {
		if (map.getDestinationFeature() == null) return;
		List<String> names = Collections.singletonList(map.getOperation());
		List<String> descriptions = Collections.singletonList(map.getDescription());
		MIRClassifierMap parentMap = map.getClassifierMap();
		List<String> parentNames = parentMap == null ? null : Collections.singletonList(parentMap.getOperation());
		List<String> parentDescriptions = parentMap == null ? null : Collections.singletonList(parentMap.getDescription());
		List<ProfiledObject> destinations = getLineageProfileObjects(map.getDestinationFeature());
		for (int control = 0; control < 2; control++) {
			Iterator<MIRFeature> sources = control == 0 ? map.getSourceFeatureIterator() : map.getControlFeatureIterator();
			while (sources.hasNext()) {
				for (ProfiledObject s : getLineageProfileObjects(sources.next())) {
					for (ProfiledObject d : destinations) {
						linksCache.add(new LineageProfileLink(s, d, names, descriptions, parentNames, parentDescriptions,
								control == 0 ? ProfileLink.LINK_TYPE.DATA_LINEAGE : ProfileLink.LINK_TYPE.CONTROL_LINEAGE));
					}
				}
			}
		}
	}

	@Override
	public boolean hasNext() {
		if (!walked) {
			walked = true;
			try {
				walk(null, modelObject);
			} catch (MIRException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
		return next < linksCache.size();
	}

	@Override
	public ProfileLink next() {
		if (!hasNext()) throw new NoSuchElementException();
		return linksCache.get(next++);
	}
}
