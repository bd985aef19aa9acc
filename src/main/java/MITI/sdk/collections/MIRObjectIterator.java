/*
 * Read-only wrapper around another iterator: hasNext and next delegate to it, and remove always
 * throws, so callers cannot change the underlying collection through it.
 */
package MITI.sdk.collections;

import java.util.Iterator;

/** A read-only iterator: remove() is not supported. */
public class MIRObjectIterator<T> implements Iterator<T> {

    private final Iterator<? extends T> iterator;

    public MIRObjectIterator(Iterator<? extends T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public T next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("read-only iterator");
    }
}
