/*
 * Base class for the fixed, read-only sorted sets. Each subclass supplies a list, and size,
 * iteration, first and last all read it in list order. Mutators throw
 * UnsupportedOperationException, and the iterator's remove throws as well. Range views filter the
 * list into a new anonymous instance over a snapshot list.
 */
package MITI.sdk.collections;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.SortedSet;

/** Base of the small read-only sorted sets (empty and singleton); the elements are kept in a fixed list. */
abstract class MIRImmutableSortedSet<T> extends AbstractSet<T> implements SortedSet<T> {

    protected abstract List<T> elements();

    @Override
    public Iterator<T> iterator() {
        return new MIRObjectIterator<T>(elements().iterator());
    }

    @Override
    public int size() {
        return elements().size();
    }

    @Override
    public Comparator<? super T> comparator() {
        // A null comparator means natural ordering, and view relies on it when it casts elements
        // to Comparable.
        return null;
    }

    @Override
    public SortedSet<T> subSet(T fromElement, T toElement) {
        return view(fromElement, true, toElement, true);
    }

    @Override
    public SortedSet<T> headSet(T toElement) {
        return view(null, false, toElement, true);
    }

    @Override
    public SortedSet<T> tailSet(T fromElement) {
        return view(fromElement, true, null, false);
    }

    @Override
    public T first() {
        // Throws NoSuchElementException on an empty list, as SortedSet requires.
        if (elements().isEmpty()) throw new NoSuchElementException();
        return elements().get(0);
    }

    @Override
    public T last() {
        if (elements().isEmpty()) throw new NoSuchElementException();
        return elements().get(elements().size() - 1);
    }

    @Override
    public boolean add(T e) {
        throw new UnsupportedOperationException("read-only set");
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException("read-only set");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("read-only set");
    }

    @SuppressWarnings("unchecked")
    private SortedSet<T> view(T from, boolean hasFrom, T to, boolean hasTo) {
        final List<T> kept = new ArrayList<T>();
        for (T e : elements()) {
            Comparable<? super T> c = (Comparable<? super T>) e;
            if ((!hasFrom || c.compareTo(from) >= 0) && (!hasTo || c.compareTo(to) < 0)) kept.add(e);
        }
        return new MIRImmutableSortedSet<T>() {
            @Override
            protected List<T> elements() {
                return kept;
            }
        };
    }

    static <T> List<T> none() {
        return Collections.emptyList();
    }
}
