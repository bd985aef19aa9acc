package MITI.sdk.collections;

import java.util.Collections;
import java.util.List;

/** A read-only sorted set of one object; a null object gives an empty set. */
public class MIRObjectSingleton<T> extends MIRImmutableSortedSet<T> {

    private final List<T> list;

    public MIRObjectSingleton(T object) {
        list = object == null ? MIRImmutableSortedSet.<T>none() : Collections.singletonList(object);
    }

    @Override
    protected List<T> elements() {
        return list;
    }
}
