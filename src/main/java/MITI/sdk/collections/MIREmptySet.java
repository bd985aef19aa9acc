package MITI.sdk.collections;

import java.util.List;

/** A read-only empty sorted set. */
public class MIREmptySet<T> extends MIRImmutableSortedSet<T> {

    @Override
    protected List<T> elements() {
        return none();
    }
}
