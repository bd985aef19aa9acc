/*
 * Builds the keys under which the multi-object collection stores its objects in a TreeMap: a name,
 * upper-cased when the owning collection is not case sensitive, plus an optional object.
 * getComparator picks one of three orderings by collection type, deciding whether equal names
 * collapse to one entry or stay apart.
 */
package MITI.sdk.collections;

import MITI.sdk.MIRObject;

import java.util.Comparator;

/**
 * Keys of the multicollections
 */
public class MIRObjectCollectionKey {
	
	private String name;

	private MIRObject obj;
    
	public MIRObjectCollectionKey(MIRObjectCollection<?> col, String name) {
		this(col, name, null);
	}

	public MIRObjectCollectionKey(MIRObjectCollection<?> col, String name, MIRObject obj) {
		setName(col, name);
		this.obj = obj;
	}

	public void setName(MIRObjectCollection<?> col, String name) {
		// With a case-insensitive collection "Abc" and "ABC" both become "ABC", so they land on
		// the same entry.
		this.name = col.isCaseSensitive() ? name : name.toUpperCase();
	}

	public static Comparator<MIRObjectCollectionKey> getComparator(MIRSdkCollection.Type type) {
		if (type == MIRSdkCollection.Type.OBJECT) {
			return NO_KEY_COMPARATOR;
		} else if (type == MIRSdkCollection.Type.OPTIONAL_NAME) {
			return OPT_KEY_COMPARATOR;
		} else {
			return KEY_COMPARATOR;
		}
	}

	/**
	 * Ties on name are broken by the objects' own ordering only when both keys carry an object, so
	 * two objects with the same name stay separate entries. A lookup key built without an object
	 * compares equal to any entry of that name.
	 */
	private static Comparator<MIRObjectCollectionKey> NO_KEY_COMPARATOR = new Comparator<MIRObjectCollectionKey>() {
		@Override
		public int compare(MIRObjectCollectionKey key1, MIRObjectCollectionKey key2) {
            int result = key1.name.compareTo(key2.name);
            if (result == 0 && key1.obj != null && key2.obj != null) {
                result = key1.obj.compareTo(key2.obj);
            }
			return result;
		}
	};
	/**
	 * Only keys with empty names are told apart by object; two non-empty equal names collide into
	 * one entry.
	 */
	private static Comparator<MIRObjectCollectionKey> OPT_KEY_COMPARATOR = new Comparator<MIRObjectCollectionKey>() {
		@Override
		public int compare(MIRObjectCollectionKey key1, MIRObjectCollectionKey key2) {
            int result = key1.name.compareTo(key2.name);
            if (result == 0 && key1.name.isEmpty() && key2.name.isEmpty() && key1.obj != null && key2.obj != null) {
                result = key1.obj.compareTo(key2.obj);
            }
			return result;
		}
	};
	/**
	 * Name alone decides, so the map holds at most one object per name.
	 */
	private static Comparator<MIRObjectCollectionKey> KEY_COMPARATOR = new Comparator<MIRObjectCollectionKey>() {
		@Override
		public int compare(MIRObjectCollectionKey key1, MIRObjectCollectionKey key2) {
			return key1.name.compareTo(key2.name);
		}
	};

}
