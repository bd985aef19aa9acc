/*
 * Presents a MIRObjectCollection as a read-only SortedSet: size, emptiness, membership, iteration,
 * arrays and first/last are all passed to the wrapped collection. A null wrapped collection acts
 * as an empty set. Every method that would change the set, and the headSet, subSet and tailSet
 * views, throw UnsupportedOperationException.
 */
package MITI.sdk.collections;

import MITI.sdk.MIRObject;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

public class MIRObjectSet<T extends MIRObject> implements SortedSet<T> {

	private MIRObjectCollection<T> objs = null;
	
	public MIRObjectSet(MIRObjectCollection<T> objs) {
		this.objs = objs;
	}
	
	@Override
	public boolean add(T e) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection<? extends T> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean contains(Object o) {
		if (objs != null) {
			// Membership is whatever the wrapped collection decides, such as a key lookup or an
			// identity check.
			return objs.contains((T)o);
		}
		return false;
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		if (objs != null) {
			return objs.containsAll(c);
		}
		// Without a collection, only an empty argument counts as contained.
		return c.isEmpty();
	}

	@Override
	public boolean isEmpty() {
		if (objs != null) {
			return objs.isEmpty();
		}
		return true;
	}

	@Override
	public Iterator<T> iterator() {
		if (objs != null) {
			// Elements come in the order of the wrapped collection's values, such as key order for
			// a TreeMap-backed collection.
			return new MIRObjectIterator<T>(objs.values().iterator());
		} else {
			return Collections.<T>emptySet().iterator();
		}
	}

	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int size() {
		if (objs != null) {
			return objs.size();
		}
		return 0;
	}

	@Override
	public Object[] toArray() {
		if (objs != null) {
			return objs.values().toArray();
		} else {
			return Collections.emptySet().toArray();
		}
	}

	@Override
	public <E> E[] toArray(E[] a) {
		if (objs != null) {
			return objs.values().toArray(a);
		} else {
			// Follows the Collection contract for an empty set: if the given array has room, its
			// first slot is set to null.
			return Collections.<E>emptySet().toArray(a);
		}
	}

	@Override
	public Comparator<? super T> comparator() {
		// A null comparator means natural ordering under the SortedSet contract. Element order
		// here comes from the wrapped collection.
		return null;
	}

	@Override
	public T first() {
		if (objs != null) {
			return objs.first();
		}
		return null;
	}

	@Override
	public SortedSet<T> headSet(T toElement) {
		throw new UnsupportedOperationException();
	}

	@Override
	public T last() {
		if (objs != null) {
			return objs.last();
		}
		return null;
	}

	@Override
	public SortedSet<T> subSet(T fromElement, T toElement) {
		throw new UnsupportedOperationException();
	}

	@Override
	public SortedSet<T> tailSet(T fromElement) {
		throw new UnsupportedOperationException();
	}

}
