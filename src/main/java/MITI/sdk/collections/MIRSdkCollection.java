package MITI.sdk.collections;

/** A collection of the SDK: how its objects are keyed, and whether names are case sensitive. */
public interface MIRSdkCollection {

    /** How a multi link keys its objects. */
    enum Type {
        /** Any number of objects, ordered by identity. */
        OBJECT,
        /** Unique names. */
        NAME,
        /** Unique physical names, falling back to the name when the physical name is empty. */
        PHYSICAL_NAME,
        /** Unique names, except that any number of objects may have an empty name. */
        OPTIONAL_NAME,
        /** Unique names; an unnamed type value is keyed by its value. */
        NAME_VALUE
    }

    Type getType();

    boolean isCaseSensitive();
}
