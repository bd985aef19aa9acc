package MITI.sdk.util;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects, by depth traversal over the composition links, every object that is an instance of one of the given
 * element types (each object once, in traversal order).
 */
public class ObjectCollector implements MIR_Object.MIRTraversalOperation {

	private final short[] types;
	private final LinkedHashSet<MIRObject> objects = new LinkedHashSet<MIRObject>();
	private final IdentityHashMap<MIRObject, Boolean> visited = new IdentityHashMap<MIRObject, Boolean>();

	public ObjectCollector(short[] types) {
		this.types = types == null ? new short[0] : types.clone();
	}

	@Override
	public boolean traverse(MIRObject object) {
		return visited.put(object, Boolean.TRUE) == null;
	}

	@Override
	public void pre_process(MIRObject object, boolean expand) {
		if (!expand)
			return;
		for (short t : types)
			if (object.isInstanceOf(t)) {
				objects.add(object);
				return;
			}
	}

	@Override
	public void post_process(MIRObject object) {
	}

	/** The objects collected so far, in traversal order. */
	public Set<MIRObject> getObjects() {
		return new LinkedHashSet<MIRObject>(objects);
	}

	/** The objects collected so far. */
	@SuppressWarnings("unchecked")
	public <T> Set<T> collect() {
		return (Set<T>) new LinkedHashSet<MIRObject>(objects);
	}

	/** Traverses the object and everything it owns, and returns every object collected so far. */
	public <T> Set<T> collect(MIRObject root) {
		if (root != null) {
			try {
				root.depthTraversal(this);
			} catch (MIRException e) {
				throw new IllegalStateException(e);
			}
		}
		return collect();
	}
}
