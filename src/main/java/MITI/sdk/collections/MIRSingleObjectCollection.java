package MITI.sdk.collections;

import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRTypeValue;

import java.util.Collection;
import java.util.Iterator;

/**
 * Implementation of the object collection holding at most one object.
 * Used when cardinality of a collection is one-to-one.
 */

public class MIRSingleObjectCollection<T extends MIRObject> implements MIRObjectCollection<T> {
    
    private Type type;
    
    private boolean caseSensitive;

	private T obj;
	
	public MIRSingleObjectCollection(Type type) {
		this.type = type;
		// Case sensitivity comes from the SDK-wide setting at construction time, not from the
		// type.
		this.caseSensitive = MIRObjectCollections.__getSdkCaseSensitive();
	}
	
	@Override
	public Type getType() {
		return type;
	}
	
	@Override
	public boolean isCaseSensitive() {
		return caseSensitive;
	}
	
	public T get() {
		return obj;
	}
	
	@Override
	public T get(String name) {
		// A null name returns the held object, which may be null. Names are compared through
		// getName, so PHYSICAL_NAME collections compare physical names.
		if (name != null) {
			if (obj != null) {
				String objName = getName(obj);
				if ((caseSensitive && name.equals(objName)) ||
					(!caseSensitive && name.equalsIgnoreCase(objName))) {
					return obj;
				}
			}	
		} else {
			return obj;
		}
		return null;
	}

	@Override
	public void rename(T proxified, String newName) {
		// Nothing to re-key in a single object collection
	}

	@Override
	public boolean allowName(MIRObject object) {
		if (type == Type.OBJECT) {
			return true;
		}

		final String name = getName(object);
		if (type == Type.OPTIONAL_NAME && name.isEmpty()) {
			return true;
		}

		// Allowed when the name is free or already belongs to this same object.
		MIRObject objToTest = get(getName(object));
		return (objToTest == null) || (objToTest == object);
	}

	/**
	 * Access to the instance compute name. Has some checks over class element
	 * type
	 */
	@Override
	public String getName(MIRObject object) {
		if (type == Type.PHYSICAL_NAME) {
			if (object.isInstanceOf((short) 59)) {
				String phyName = ((MIRModelObject) object).getPhysicalName();
				if (!phyName.isEmpty()) { //if physical name is empty, physical can be managed as a regular object
					return phyName;
				}
			}
		} else if (type == Type.NAME_VALUE && object.getName().isEmpty() && object.isInstanceOf((short) 7)) {
			return ((MIRTypeValue) object).getValue();
		}
		return object.getName();
	}

	@Override
	public boolean add(T obj) {
		// A second add is rejected even for the same instance; the held object is never replaced.
		if (this.obj != null) {
			return false;
		}
		this.obj = obj;
		return true;
	}

	@Override
	public boolean contains(T element) {
		return obj == element;
	}
	
	@Override
	public boolean containsAll(Collection<?> c) {
		// True when c holds exactly one element and it equals the held object. An empty c
		// gives true.
		if (c.isEmpty()) {
			return true;
		}
		if (c.size() == 1) {
			return c.contains(obj);
		}
		return false;
	}

	@Override
	public Iterator<T> iterator() {
		return MIRObjectCollections.singleton(obj).iterator();
	}

	@Override
	public boolean remove(T element) {
		// Identity test; any other argument leaves the collection unchanged.
		if (obj == element) { 
			obj = null;
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isEmpty() {
		return obj == null;
	}

	@Override
	public int size() {
		return obj != null ? 1 : 0;
	}

	@Override
	public Collection<T> values() {
		return MIRObjectCollections.singleton(obj);
	}
		
	@Override
	public T first() {
		return obj;
	}
	
	@Override
	public T last() {
		return obj;
	}
}
