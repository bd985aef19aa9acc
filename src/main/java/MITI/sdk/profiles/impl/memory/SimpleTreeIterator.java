package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.profiles.AggregationProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeSet;

/**
 * Aggregation links of a tree: from the parent to the object, then down the composition links of the objects
 * whose children are to be processed (other models, which have their own files, are not entered). The walk is
 * made on the first hasNext; it also fills the ids of the objects met (getObjectIds), the scope of the link
 * iterator that follows.
 */
public class SimpleTreeIterator implements Iterator<ProfileLink> {

	protected ProfilerImpl profiler;
	private final ProfiledObject parent;
	private final ProfiledObject object;
	private final TreeSet<ObjectIdentifier> objectIds = new TreeSet<ObjectIdentifier>();
	private List<ProfileLink> links = null;
	private int next = 0;

	public SimpleTreeIterator(ProfilerImpl profiler, ProfiledObject parent, ProfiledObject object) {
		this.profiler = profiler;
		this.parent = parent;
		this.object = object;
	}

	public TreeSet<ObjectIdentifier> getObjectIds() {
		return objectIds;
	}

	protected boolean isProcessChildren(ProfiledObject parent, ProfiledObject object) throws MIRException {
		return true;
	}

	private void walk(ProfiledObject parent, MIRMetaLink link, ProfiledObject object) throws MIRException {
		objectIds.add(object.getObjectDefinition());
		if (parent != null) {
			links.add(new AggregationProfileLink(parent, object, link == null ? null : profiler.getProfileLink(link), profiler.getProfileName()));
		}
		if (!isProcessChildren(parent, object)) return;
		MIRObject mir = profiler.getMIRObject(object.getObjectDefinition());
		for (MIRMetaLink l : mir.getMetaClass().getLinks()) {
			if (l.getType() != MIRMetaLink.COMPOSITION) continue;
			for (Iterator<?> it = l.getIterator(mir); it.hasNext();) {
				MIRObject child = (MIRObject) it.next();
				ProfiledObject c = child.isInstanceOf((short) 218) ? null : profiler.getObject(child);
				if (c != null) walk(object, l, c);
			}
		}
	}

	@Override
	public boolean hasNext() {
		if (links == null) {
			links = new ArrayList<ProfileLink>();
			try {
				walk(parent, null, object);
			} catch (MIRException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
		return next < links.size();
	}

	@Override
	public ProfileLink next() {
		if (!hasNext()) throw new NoSuchElementException();
		return links.get(next++);
	}
}
