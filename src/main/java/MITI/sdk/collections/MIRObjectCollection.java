package MITI.sdk.collections;

import MITI.sdk.MIRObject;

import java.util.Collection;

/**
 * Interface for iterating collections regardless of what implementation they
 * have, bridging single and multi implementations.
 */
public interface MIRObjectCollection<T extends MIRObject> extends Iterable<T>, MIRSdkCollection {

    /**
     * Retrieves an element by name, based on sdk collection type
     * 
     * @param name
     *            Name of the element to retrieve
     * @return Mirror object associated with the specified name
     */
    T get(String name);

    /**
     * Rename a proxified object into the collection. Different implementations
     * can be available depending on the sdk collection type
     * 
     * @param proxified
     *            Proxified object to rename
     * @param newName
     *            New name of the object
     */
    void rename(T proxified, String newName);

    /**
     * Checks whether the specified object can use its name
     * 
     * @param object
     *            The object to check if can use its name
     * @return
     *         <ul>
     *         <li>true: the object can use this name
     *         <li>false: the object can not use this name
     *         </ul>
     */
    boolean allowName(MIRObject object);

    /**
     * Evaluates the name to save for the specified object
     * 
     * @param object
     *            The object to evaluate
     * @return The name to save
     */
    String getName(MIRObject object);

    /**
     * Adds the element to the collection
     * 
     * @param element
     *            The element to add to the collection
     * @return
     *         <ul>
     *         <li>true: the element is added to the collection
     *         <li>false: the element isn't added to the collection
     *         </ul>
     */
    boolean add(T element);

    /**
     * Evaluates if the element is inside the collection
     * 
     * @param element
     *            The element to find in the collection
     * @return
     *         <ul>
     *         <li>true: the element is inside the collection
     *         <li>false: the element isn't inside the collection
     *         </ul>
     */
    boolean contains(T element);

    /**
     * Evaluates if a group of elements is inside the collection
     * 
     * @param elements
     *            The elements to find in the collection
     * @return
     *         <ul>
     *         <li>true: the elements is inside the collection
     *         <li>false: the elements isn't inside the collection
     *         </ul>
     */
    boolean containsAll(Collection<?> elements);

    /**
     * Removes the element from the collection
     * 
     * @param element
     *            The element to remove from the collection
     * @return
     *         <ul>
     *         <li>true: the element can be removed from the collection
     *         <li>false: the element can't be removed from the collection
     *         </ul>
     */
    boolean remove(T element);

    /**
     * @return
     *         <ul>
     *         <li>true: the collection is empty
     *         <li>false: the collection is not empty
     *         </ul>
     */
    boolean isEmpty();

    /**
     * @return The size of the collection
     */
    int size();

    // Different helpful methods
    /**
     * @return The different values inside the collection
     */
    Collection<T> values();

    /**
     * @return The first object inside the collection
     */
    T first();

    /**
     * @return The last object inside the collection
     */
    T last();
}
