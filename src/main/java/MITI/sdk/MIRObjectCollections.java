package MITI.sdk;

import MITI.sdk.collections.MIREmptySet;
import MITI.sdk.collections.MIRMultiObjectCollection;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRObjectSet;
import MITI.sdk.collections.MIRObjectSingleton;
import MITI.sdk.collections.MIRSdkCollection;
import MITI.sdk.collections.MIRSingleObjectCollection;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;

/**
 * Helper class for handling object collections.
 *
 */
public class MIRObjectCollections {
  /**
   * Thread local storage to hold the "sdkCaseSensitive" flag.
   */
  private static ThreadLocal<Boolean> sdkCaseSensitive = new ThreadLocal<Boolean>() {
    // Each thread starts with TRUE; setting the flag on one thread never changes it for another.
    protected synchronized Boolean initialValue() {
      return Boolean.TRUE;
    }
  };

  /**
   * Returns the value of the thread-specific SDK "case-sensitive" flag.
   * <p>
   *   If this flag is <code>true</code> (default), then names are
   *   <b>case-sensitive</b>.
   * </p>
   * <p>
   *   If this flag is <code>false</code>, then names are
   *   <b>case-insensitive</b>.
   * </p>
   * @return  the value of this flag.
   * @see #__setSdkCaseSensitive(boolean)
   */
  public static boolean __getSdkCaseSensitive() {
    return sdkCaseSensitive.get().booleanValue();
  }

  /**
   * Sets the value of the thread-specific SDK "case-sensitive" flag.
   * <p>
   *   If this flag is <code>true</code> (default), then names are
   *   <b>case-sensitive</b>.
   * </p>
   * <p>
   *   If this flag is <code>false</code>, then names are
   *   <b>case-insensitive</b>.
   * </p>
   * @param caseSensitive  {@code true} (default) if names are to be case-sensitive.
   * @see #__getSdkCaseSensitive()
   */
  public static void __setSdkCaseSensitive(boolean caseSensitive) {
    // Only affects the calling thread; the value is autoboxed into the ThreadLocal.
    sdkCaseSensitive.set(caseSensitive);
  }

  /**
   * Returns an empty, unmodifiable list.
   * @param <T>  Object type.
   * @return the empty list.
   * @see Collections#emptyList()
   */
  public static <T extends MIRObject> List<T> emptyList() {
    // The returned list is unmodifiable, so adding to it throws UnsupportedOperationException.
    return Collections.emptyList();
  }

  /**
   * Sorts the specified list of objects using the specified comparator.
   * @param <T>  Object type.
   * @param list  List to sort.
   * @param c  Comparator to compare objects.
   * @see Collections#sort(List,Comparator)
   */
  public static <T extends MIRObject> void sort(List<T> list, Comparator<? super T> c) {
    // The list must be modifiable; the sort is stable, so equal elements keep their order.
    Collections.sort(list, c);
  }

  /**
   * Returns an empty set.
   * @param <T>  Object type.
   * @return the empty set.
   * @see Collections#emptySet()
   */
  public static <T extends MIRObject> SortedSet<T> emptySet() {
    return new MIREmptySet<T>();
  }

  /**
   * Returns a singleton set.
   * @param <T>  Object type.
   * @param o  Object to insert.
   * @return the singleton set.
   * @see Collections#singleton(Object)
   */
  public static <T extends MIRObject> SortedSet<T> singleton(T o) {
    return new MIRObjectSingleton<T>(o);
  }

  /**
   * Returns a sorted set over the given collection.
   * @param <T>  Object type.
   * @param collection  Sorted set of objects.
   * @return the sorted set.
   */
  public static <T extends MIRObject> SortedSet<T> sortedSet(MIRObjectCollection<T> collection) {
    return new MIRObjectSet<T>(collection);
  }

  /**
   * Returns a collection able to grow: a single-object collection is turned
   * into a multi-object collection, and a missing collection is replaced by a
   * new single-object collection of the given type.
   * @param <T>  Object type.
   * @param collection  Object collection to get.
   * @param type  Collection type used when no collection is given.
   * @return the object collection.
   */
  protected static <T extends MIRObject> MIRObjectCollection<T> get(MIRObjectCollection<T> collection, MIRSdkCollection.Type type) {
    // Successive calls grow the collection from null to single to multi, so callers must store the
    // returned value.
    if (!(collection instanceof MIRMultiObjectCollection)) {
      // Other non-multi collection types are returned unchanged.
      if (collection instanceof MIRSingleObjectCollection)
        collection = new MIRMultiObjectCollection<T>((MIRSingleObjectCollection<T>) collection);
      else if (collection == null)
        collection = new MIRSingleObjectCollection<T>(type);
    }
    return collection;
  }
}
