package MITI.sdk;

import MITI.MIRException;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

/**
 * Root abstract class for all classes in the SDK. It provides a procedural
 * programming interface on the base object of all the objects in the MIR.
 */
public abstract class MIR_Object implements Cloneable, Comparable<MIR_Object> {

    /**
     * Clone this object. Subclasses return a copy; this base implementation
     * returns null.
     * 
     * @return The resulting object
     */
    @Override
    public Object clone() {
        // Subclasses override this; calling clone on a class that does not returns null.
        return null;
    }

	
    /** Unique identifier of this object, used for ordering */
    private UUID uuid = UUID.randomUUID();

    /**
     * Objects are ordered by a random UUID fixed at construction. The order is stable for an
     * object's lifetime but unrelated to names and different between runs. Collection keys use it
     * to separate objects that share a name.
     */
    @Override
    public int compareTo(MIR_Object object) {
        return uuid.compareTo(object.uuid);
    }

	
	@Override
	public String toString(){
	    StringBuffer result = new StringBuffer();
        // Every instance must be a MIRObject, or this cast throws ClassCastException.
        MIRObject obj = (MIRObject)this;

	    // optional id
	    if (obj.getModelId() != 0 && obj.getObjectId() != 0) {
            // The id prefix appears only when both ids are nonzero. For example, model id 3 and
            // object id 17 give "[3,17] " before the name.
            result.append('[').append(obj.getModelId()).append(',').append(obj.getObjectId()).append("] ");
        }

        // name
        result.append(obj.getName());

        // optional physical name with parenthesis
        if (this.isInstanceOf((short) 59)) {
            // The physical name is added only when it is non-null and non-empty.
            MIRModelObject modeledObj = (MIRModelObject)this;
            if (modeledObj.getPhysicalName() != null && modeledObj.getPhysicalName().length() > 0) {
                result.append(" (").append(modeledObj.getPhysicalName()).append(')');
            }
        }

        // element type
        result.append(" [").append(
                MIRElementType.getName(obj.getElementType()))
                .append(']');

	    return result.toString();
	}

    /** Metaclass accessor method associated to this object */
	public abstract MIRMetaClass getMetaClass();

    /** Element type of this object */
	public abstract short getElementType();

    /**
     * This method will tell you if the object is an instance of the indicated
     * object. It exploits the <i>is-a</i> relationship as in UML and is
     * equivalent to use the expression {@code instanceof} of the programming
     * languages.
     * 
     * @param type
     *            The object type to test
     * @return True if the current object is an instance of the indicated type,
     *         False, else.
     */
    public final boolean isInstanceOf(short type) {
        // This resolves through this object's meta class, so only types registered in the meta
        // class hierarchy can match.
        return getMetaClass().isSubClassOf(type);
    }

    /**
     * Checks whether the specified element type is a subtype of superType
     * 
     * @param elementType
     *            The type of the object to test
     * @param superType
     *            The type to test
     * @return True if elementType is known and is a subtype of superType
     */
    public static boolean isInstanceOf(short elementType, short superType) {
        // An element type with no registered meta class yields false rather than an error.
        MIRMetaClass metaClass = MIRMetaClass.getByElementType(elementType);
        if (metaClass != null) {
            return metaClass.isSubClassOf(superType);
        }
        return false;
    }

    /** Copies from the specified object; does nothing here. */
    public void setFrom(MIR_Object object) {
    }

	public static MIRMetaClass staticGetMetaClass(){
		return null;
	}

	/**
	* Deletes the object and removes it from all associated relations.
	* @return The deleted object
	*/
	public final MIRObject delete() {
        //remove each link and depending objects from them
        MIRMetaClass mc = getMetaClass();
        // Linked objects are copied into a list before removal, so unlinking does not alter the
        // collection being iterated.
        for (MIRMetaLink link : mc.getLinks()) {
            // First get a list of objects linked through current link
            ArrayList<MIR_Object> list = new ArrayList<>();
            Iterator iter = link.getIterator(this);
            while (iter.hasNext()) {
                list.add((MIR_Object) iter.next());
            }

            // Then remove association from link, and in case of composition, recursively
            // delete the owned objects
            for (MIR_Object child : list) {
                link.remove(this, child);
                // Children are deleted through recursiveDelete after this link is removed, so a
                // child that still has other parents survives.
                if (link.getType() == MIRMetaLink.COMPOSITION) {
                    child.recursiveDelete();
                }
            }
        }

        // The object is only unlinked, not invalidated; the returned reference is this same
        // object.
        return (MIRObject) this;
	}

	/** Deletes this object unless it still has parents. */
	public final boolean recursiveDelete() {
		// An object that still has parents is left untouched, and false is returned.
		if (getParentCount() > 0) {
		    return false;
        }
		else
		{
			delete();
			return true;
		}
	}

	public boolean isSimilar(MIR_Object object) {
        return true;
	}


	public MIRObject getParent() {
	    return null; // Default implementation
	}
	
	public int getParentCount() {
		return 0;
	}

	
	/**
	 * Returns the root model for any object, parent walking behavior
	 * @return The first model found among this object and its ancestors, or null
	 */
 	public final MIRModel getRootModel() {
         // The walk starts at this object, so a model returns itself; null means no model in the
         // chain.
         MIRObject child = (MIRObject)this;
         do {
             if (child instanceof MIRModel) {
                 return (MIRModel) child;
             }
         } while ((child = child.getParent()) != null);
         return null;
    }
    
    /**
     * This follows getParent to the top and returns this object when it has no parent. The parent
     * chain must be acyclic or this never ends.
     */
    public final MIRObject getRootObject() {
        MIRObject child = (MIRObject)this;
		MIRObject parent = null;
		for (;(parent = child.getParent()) != null; child = parent){
 		}
		return child;
    }
 	
    /**
     * Makes a depth traversal of this object, using the provided operation as
     * a callback for each traversed object.
     * <p>
     * The depth traversal starts with a call to the method traverse(object),
     * then pre_process(object) is called with its result. If traverse returned
     * true, the method then traverses all objects owned through composition
     * links and finally calls post_process(object).
     * 
     * @param operation
     *            The operation to perform for each traversed object.
     * @exception MIRException
     *                If the traversal of any object goes wrong.
     */
    public <T extends Exception> void depthTraversal(MIRGenericTraversalOperation<T> operation) throws MIRException, T {
        // pre_process always runs and receives the traverse result. Children and post_process are
        // visited only when traverse returns true.
        boolean expand = operation.traverse((MIRObject) this);
        operation.pre_process((MIRObject) this, expand);
        if (expand) {
            // depth traversal of all branches
            for (MIRMetaLink link : getMetaClass().getLinks()) {
                // Only links of this type are descended into. Objects reached through other links
                // are not visited by this traversal.
                if (link.getType() == MIRMetaLink.COMPOSITION) {
                    Iterator iter = link.getIterator(this);
                    while (iter.hasNext()) {
                        ((MIR_Object) iter.next()).depthTraversal(operation);
                    }
                }
            }
            operation.post_process((MIRObject) this);
        }
    }
    
    /**
     * Callback operation used by the depth traversal of the objects.
     *
     * @see MIR_Object#depthTraversal
     */
    public interface MIRGenericTraversalOperation<T extends Exception> {

        /**
         * Determines if the children of the mirror object specified as
         * parameter should be traversed by the depth traversal algorithm.
         *
         * @return
         *         <ul>
         *         <li>true: the children of the mirror object are traversed
         *         <li>false: only this object is traversed, and not the children
         *         </ul>
         */
        boolean traverse(MIRObject object) throws MIRException, T;

        /**
         * This method is executed at the beginning of the traversal of a mirror
         * object.
         *
         * @param object
         *            is the mirror object that is traversed
         * @param expand
         *            the result of traverse for this object
         */
        void pre_process(MIRObject object, boolean expand) throws MIRException, T;

        /**
         * This method is called after the traversal call has been done for all
         * children of a mirror object, if traverse returned true for it.
         */
        void post_process(MIRObject object) throws MIRException, T;
    }
    /**
     * Shorthand for callbacks whose only checked exception is MIRException.
     */
    public interface MIRTraversalOperation extends MIRGenericTraversalOperation<MIRException> {
    }

    /**
     * Verifies the consistency state of the object model element, not its deep
     * content, recording problems to the log.
     * 
     * @return True if object is in reasonably consistent state. False
     *         otherwise.
     */
    public boolean validate(MIRValidationLevel.Enum minLevel) {
        return MIRValidation.validate((MIRObject)this, minLevel, MIRLogger.getLogger());
    }


	/**
	 * Tests whether the current object is the same as the specified object.
	 *
	 * @param other
	 *            Object to test
	 * @return True if objects are the same
	 */
    protected final boolean _equals(MIRObject other) {
		// Reference identity, not equals.
		return this == other;
	}

    /**
     * Checks in the specified collection whether a mirror object can get
     * the specified name.
     *
     * @param collection
     *            The collection where the test should be done
     * @param object
     *            Mirror object whose name is tested
     * @return True if mirror object named name can be added to the specified collection
     */
    protected boolean _allowName(MIRObjectCollection<? extends MIRObject> collection, MIRObject object) {
        return collection.allowName(object);
    }

    /**
     * Checks whether the object name is an allowed value.
     *
     * @return
     *         <ul>
     *         <li>true: the mirror object has a valid name
     *         <li>false: the mirror object has an invalid name
     *         </ul>
     */
    protected boolean _isValidName() { return true; }

    /**
     * Changes the name of the object to a name not yet used in the specified
     * collection, by appending a separator and a number.
     *
     * @param collection
     *            The collection where the mirror object is
     * @param startChar
     *            The separator placed between the name and the number
     * @return The previous name, or null if the collection is not name based
     */
	public String _setUniqueName(MIRObjectCollection<? extends MIRObject> collection, char startChar) {
        String oldName = null;

        // only name based collections need unique names
        if (collection.getType() != MIRSdkCollection.Type.OBJECT) {
            // find next name
            int index = 1;
            // The prefix is taken once from the current name, so suffixes do not pile up. For
            // example, "Col" with '_' tries "Col_1", "Col_2" and so on until the collection allows
            // it and _isValidName passes.
            String prefix = collection.getName((MIRObject)this) + String.valueOf(startChar);
            // Only the physical name changes here. If it was empty, getName fell back to the
            // logical name, so the prefix comes from the logical name. The old physical name is
            // returned.
            if (collection.getType() == MIRSdkCollection.Type.PHYSICAL_NAME && this instanceof MIRModelObject) {
                oldName = ((MIRModelObject)this).aPhysicalName;
                do {
                    ((MIRModelObject)this).aPhysicalName = prefix + String.valueOf(index++);
                }
                while (!collection.allowName((MIRObject)this) || !_isValidName());
            }
            else {
                // Otherwise the logical name is replaced, and its old value is returned.
                oldName = ((MIRObject)this).aName;
                do {
                    ((MIRObject)this).aName = prefix + String.valueOf(index++);
                }
                while (!collection.allowName((MIRObject) this) || !_isValidName());
            }
        }

        return oldName;
    }

    /**
     * Callback method for renaming; does nothing here.
     */
    protected void _rename(String oldName) {
    }
}
