package MITI.sdk.collections;

import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTypeValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Implementation of the multi objects collection. Used to define collections
 * where there can have a lot of objects inside it.
 */
public class MIRMultiObjectCollection<T extends MIRObject> extends TreeMap<MIRObjectCollectionKey, T> implements MIRObjectCollection<T> {

	private Type type = Type.OBJECT;

	private boolean caseSensitive = true;

	public MIRMultiObjectCollection(MIRSingleObjectCollection<T> col) {
		// Copies the type, case sensitivity and held element of the single collection. The
		// comparator is chosen by that type and decides which keys collide.
		super(MIRObjectCollectionKey.getComparator(col.getType()));
		this.type = col.getType();
		this.caseSensitive = col.isCaseSensitive();
		if (col.get() != null) {
			add(col.get());
		}
	}

	@Override
	public Type getType() {
		return type;
	}

	@Override
	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	@Override
	public T get(String name) {
		if (name != null) {
			return get(new MIRObjectCollectionKey(this, name));
		} else {
			// A null name returns the first entry in key order, or null when empty.
			return first();
		}
	}

	@Override
	public void rename(T proxified, String newName) {
		// If the object is stored under the given name, store it again under its current name
		MIRObjectCollectionKey newKey = new MIRObjectCollectionKey(this, newName, proxified);
		if (get(newKey) == proxified) {
			remove(newKey);
			newKey.setName(this, getName(proxified));
			put(newKey, proxified);
		}
	}

	@Override
	public boolean allowName(MIRObject object) {
		if (type == Type.OBJECT) {
			return true;
		}

		String name = getName(object);
		// Under OPTIONAL_NAME, any number of unnamed objects may coexist.
		if (type == Type.OPTIONAL_NAME && name.isEmpty()) { 
			return true;
		}

		// The probe key carries no object, so it matches any entry with the same name. The name is
		// allowed only if that entry is absent or is this object.
		MIRObject objToTest = get(new MIRObjectCollectionKey(this, getName(object)));
		return (objToTest == null) || (objToTest == object);
	}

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
			// In NAME_VALUE collections, an unnamed type value is keyed by its value.
			return ((MIRTypeValue) object).getValue();
		}
		return object.getName();
	}

	/**
	 * Adds an element to the collection unless its key is already present
	 * 
	 * @param element
	 * Element to add to the collection
	 * @return
	 * True if the element was added
	 */
	@Override
	public boolean add(T element) {
		MIRObjectCollectionKey key = new MIRObjectCollectionKey(this, getName(element), element);
		// An existing equal key is never replaced. Under KEY_COMPARATOR this rejects any second
		// object with the same name.
		if (!containsKey(key)) {
			put(key, element);
			return true;
		}
		return false;
	}

	@Override
	public boolean contains(T element) {
		// Found only if the entry under this element's key is the same instance.
		return get(new MIRObjectCollectionKey(this, getName(element), element)) == element;
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		return this.values().containsAll(c);
	}

	@Override
	public Iterator<T> iterator() {
		return new MIRObjectIterator<T>(this.values().iterator());
	}

	@Override
	public boolean remove(T element) {
		return (remove(new MIRObjectCollectionKey(this, getName(element), element)) != null);
	}

	@Override
	public T first() {
		if (!isEmpty()) {
			return this.firstEntry().getValue();
		}
		return null;
	}

	@Override
	public T last() {
		if (!isEmpty()) {
			return this.lastEntry().getValue();
		} 
		return null;
	}
}
