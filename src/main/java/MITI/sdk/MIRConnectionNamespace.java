package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A namespace that contains additional connection specific elements. 
 * 
 * @see MIRElement
 */
public class MIRConnectionNamespace extends MIRElement {

public MIRConnectionNamespace() {
}

public MIRConnectionNamespace(MIRConnectionNamespace from) {
    this.setFrom(from);
}

@Override
public Object clone() {
    return new MIRConnectionNamespace(this);
}

@Override
public short getElementType() {
    return 321;
}

@Override
public MIRObject getParent() {
    // The parent namespace wins over the store connection, which wins over MIRElement's parent.
    // Nothing here stops both links from being set at once.
    if(this.hasParentConnectionNamespace != null) {
        return this.hasParentConnectionNamespace;
    }
    if(this.hasStoreConnection != null) {
        return this.hasStoreConnection;
    }
    return super.getParent();
}

@Override
public int getParentCount() {
    // Begin with super count
    int ret = super.getParentCount();
    
    // Each link adds one. A namespace linked to both a parent namespace and a store connection
    // therefore reports two more than super.
    if(this.hasParentConnectionNamespace != null) {
        ++ret;
    }
    if(this.hasStoreConnection != null) {
        ++ret;
    }
    
    return ret;
}

/////// 
// File-Child Connection Namespaces ///////////////////////////////////////////
/////// 

/**
 * link to sub elements by this namespace
 */
protected transient MIRObjectCollection<MIRConnectionNamespace> childConnectionNamespaces = null;

/**
 * internal method to create the childConnectionNamespaces collection if necessary.
 */
protected MIRObjectCollection<MIRConnectionNamespace> getChildConnectionNamespaceCollection() {
    // This is a NAME-typed collection, and children must have unique names, which is why every add
    // path calls _allowName first. It is created on first use, and null means there are no
    // children.
    this.childConnectionNamespaces = MIRObjectCollections.get(this.childConnectionNamespaces, MIRSdkCollection.Type.NAME);
    return this.childConnectionNamespaces;
}

/**
 * link to sub elements by this namespace
 */
public SortedSet<MIRConnectionNamespace> getChildConnectionNamespaces() {
    return MIRObjectCollections.sortedSet(this.childConnectionNamespaces);
}

/**
 * Add {@code childConnectionNamespace} to the child connection namespaces of this element.
 */
public final void addChildConnectionNamespace(MIRConnectionNamespace childConnectionNamespace) {
    if (childConnectionNamespace == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionNamespace", "ChildConnectionNamespace"));
    }
    if (childConnectionNamespace._equals(this)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionNamespace", "ChildConnectionNamespace"));
    }
    if (childConnectionNamespace.hasParentConnectionNamespace != null) {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionNamespace", "ParentConnectionNamespace"));
    }
    
    // Name collisions are checked only once a child exists; with a null collection there is
    // nothing to collide with.
    if (this.childConnectionNamespaces != null) {
        if (this.childConnectionNamespaces.contains(childConnectionNamespace) == true) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionNamespace", "ChildConnectionNamespace"));
        } else {
            if (this._allowName(this.childConnectionNamespaces, childConnectionNamespace) == false) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ConnectionNamespace", this.getPath(), "ChildConnectionNamespace", "Name", childConnectionNamespace.getPath()));
            }
        }
    } 
    
    // The links are written only after all checks pass. The collection and the child's back link
    // must always agree.
    this.getChildConnectionNamespaceCollection().add(childConnectionNamespace);
    childConnectionNamespace.hasParentConnectionNamespace = this;
}

/**
 * Add {@code childConnectionNamespace} to the child connection namespaces of this element.
 * <p>
 * If an element with the same name is already present, a new unique name for the childConnectionNamespace is generated using the separator {@code '/'}.
 * 
 * @return true if a new name was generated for the childConnectionNamespace
 */
public final boolean addChildConnectionNamespaceUniqueName(MIRConnectionNamespace childConnectionNamespace) {
    // '/' is the default separator for generated names.
    return this.addChildConnectionNamespaceUniqueName(childConnectionNamespace, '/');
}

/**
 * Add {@code childConnectionNamespace} to the child connection namespaces of this element.
 * <p>
 * If an element with the same name is already present, a new unique name for the childConnectionNamespace is generated using {@code separator}.
 * 
 * @return true if a new name was generated for the childConnectionNamespace
 */
public final boolean addChildConnectionNamespaceUniqueName(MIRConnectionNamespace childConnectionNamespace, char separator) {
    if (childConnectionNamespace == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionNamespace", "ChildConnectionNamespace"));
    }
    if (childConnectionNamespace._equals(this)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionNamespace", "ChildConnectionNamespace"));
    }
    if (childConnectionNamespace.hasParentConnectionNamespace != null) {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionNamespace", "ParentConnectionNamespace"));
    }
    
    boolean ret = false;
    if (this.childConnectionNamespaces != null) {
        if (this.childConnectionNamespaces.contains(childConnectionNamespace) == true) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionNamespace", "ChildConnectionNamespace"));
        } else {
            // On a name clash the child is renamed to a unique name instead of being rejected. The
            // child has no parent namespace yet, so its _rename can only touch a store-connection
            // collection it already belongs to. The rename happens before the add so that the new
            // name is the one stored.
            if (this._allowName(this.childConnectionNamespaces, childConnectionNamespace) == false) {
                childConnectionNamespace._rename(childConnectionNamespace._setUniqueName(this.childConnectionNamespaces, separator));
                ret = true;
            }
        }
    } 
    
    this.getChildConnectionNamespaceCollection().add(childConnectionNamespace);
    childConnectionNamespace.hasParentConnectionNamespace = this;
    
    // This is true only when a new name had to be generated.
    return ret;
}

/**
 * Returns the number of child connection namespaces of this element.
 */
public final int getChildConnectionNamespaceCount() {
    if (this.childConnectionNamespaces != null) {
        return this.childConnectionNamespaces.size();
    }
    return 0;
}

/**
 * Checks if {@code childConnectionNamespace} is an child connection namespace of this element.
 */
public final boolean containsChildConnectionNamespace(MIRConnectionNamespace childConnectionNamespace) {
    if (childConnectionNamespace != null && this.childConnectionNamespaces != null) {
        return this.childConnectionNamespaces.contains(childConnectionNamespace);
    }
    return false;
}

/**
 * Returns the child connection namespace of this element with the specified {@code name} or null if it does not exist.
 */
public final MIRConnectionNamespace getChildConnectionNamespace(String name) {
    if (this.childConnectionNamespaces != null) {
        return this.childConnectionNamespaces.get(name);
    }
    return null;
}

/**
 * Returns an iterator over all child connection namespaces of this element.
 */
public final Iterator<MIRConnectionNamespace> getChildConnectionNamespaceIterator() {
    if (this.childConnectionNamespaces != null) {
        return this.childConnectionNamespaces.iterator();
    }
    return MIRObjectCollections.<MIRConnectionNamespace>emptySet().iterator();
}

/**
 * Removes the specified {@code childConnectionNamespace} from the child connection namespaces of this element.
 * @return true if the child connection namespace was removed
 */
public final boolean removeChildConnectionNamespace(MIRConnectionNamespace childConnectionNamespace) {
    // The back link is cleared only on a real removal, and an emptied collection goes back to
    // null.
    if (childConnectionNamespace != null && this.childConnectionNamespaces != null
            && this.childConnectionNamespaces.remove(childConnectionNamespace)) {
        childConnectionNamespace.hasParentConnectionNamespace = null;

        if (this.childConnectionNamespaces.isEmpty()) {
            this.childConnectionNamespaces = null;
        }
        return true;
    }
    return false;
}

/**
 * Removes all child connection namespaces of this element.
 */
public final void removeChildConnectionNamespaces() {
    if (this.childConnectionNamespaces != null) {
        // Back links are cleared first, then the collection is dropped, so the collection is never
        // changed while it is being iterated.
        for (Iterator<MIRConnectionNamespace> itt = this.childConnectionNamespaces.iterator(); itt.hasNext();) {
            MIRConnectionNamespace next = itt.next();
            next.hasParentConnectionNamespace = null;
        }
        this.childConnectionNamespaces = null;
    }
}

/////// 
// File-Parent Connection Namespace ///////////////////////////////////////////
/////// 

/**
 * link to namespace containing sub elements
 */
protected transient MIRConnectionNamespace hasParentConnectionNamespace = null;

/**
 * Links this namespace to its parent namespace.
 */
public final void addParentConnectionNamespace(MIRConnectionNamespace parentConnectionNamespace) {
    if (parentConnectionNamespace == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionNamespace", "ParentConnectionNamespace"));
    }
    if (parentConnectionNamespace._equals(this)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionNamespace", "ParentConnectionNamespace"));
    }
    // Only one parent is allowed. The same parent again counts as a duplicate, and a different one
    // as already linked.
    if (this.hasParentConnectionNamespace != null) {
        if (this.hasParentConnectionNamespace._equals(parentConnectionNamespace)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionNamespace", "ParentConnectionNamespace"));
        } else {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionNamespace", "ParentConnectionNamespace)"));
        }
    } 
    // The unique-name rule is enforced from the child side too, so linking through either end
    // gives the same result.
    if(parentConnectionNamespace.childConnectionNamespaces != null && parentConnectionNamespace._allowName(parentConnectionNamespace.childConnectionNamespaces, this) == false) {
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ConnectionNamespace", parentConnectionNamespace.getPath(), "ChildConnectionNamespace", "Object", this.getName()));
    }
    
    this.hasParentConnectionNamespace = parentConnectionNamespace;
    // This fills the parent's collection, which removeParentConnectionNamespace later reads
    // without a null check.
    parentConnectionNamespace.getChildConnectionNamespaceCollection().add(this);
}

/**
 * link to namespace containing sub elements.
 */
public final MIRConnectionNamespace getParentConnectionNamespace() {
    return this.hasParentConnectionNamespace;
}

/**
 * Removes the internal link to namespace containing sub elements.
 */
public final boolean removeParentConnectionNamespace() {
    if(this.hasParentConnectionNamespace != null) {
        // This is non-null here, because setting the link always added this namespace to the
        // parent's collection.
        this.hasParentConnectionNamespace.childConnectionNamespaces.remove(this);

        if (this.hasParentConnectionNamespace.childConnectionNamespaces.isEmpty()) {
            this.hasParentConnectionNamespace.childConnectionNamespaces = null;
        }
        this.hasParentConnectionNamespace = null;
        return true;
    }
    return false;
}

/////// 
// File-Store Connection //////////////////////////////////////////////////////
/////// 

/**
 * internal link to store connection which contains this namespace in the
 * connectionNamespaces property
 */
protected transient MIRStoreConnection hasStoreConnection = null;

/**
 * link to store connection which contains this namespace in the
 * connectionNamespaces property
 */
public final void addStoreConnection(MIRStoreConnection storeConnection) {
    if (storeConnection == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionNamespace", "StoreConnection"));
    }
    if (storeConnection._equals(this)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionNamespace", "StoreConnection"));
    }
    if (this.hasStoreConnection != null) {
        if (this.hasStoreConnection._equals(storeConnection)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionNamespace", "StoreConnection"));
        } else {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionNamespace", "StoreConnection)"));
        }
    } 
    // Namespaces under one store connection must have unique names, checked the same way as child
    // namespaces.
    if(storeConnection.connectionNamespaces != null && storeConnection._allowName(storeConnection.connectionNamespaces, this) == false) {
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection", storeConnection.getPath(), "ConnectionNamespace", "Object", this.getName()));
    }
    
    this.hasStoreConnection = storeConnection;
    storeConnection.getConnectionNamespaceCollection().add(this);
}

/**
 * internal link to store connection which contains this namespace in the
 * connectionNamespaces property
 */
public final MIRStoreConnection getStoreConnection() {
    return this.hasStoreConnection;
}

/**
 * Removes the internal link to store connection which contains this namespace in the
 * connectionNamespaces property.
 */
public final boolean removeStoreConnection() {
    if(this.hasStoreConnection != null) {
        // addStoreConnection put this namespace in connectionNamespaces. An emptied collection is
        // set back to null.
        this.hasStoreConnection.connectionNamespaces.remove(this);

        if (this.hasStoreConnection.connectionNamespaces.isEmpty()) {
            this.hasStoreConnection.connectionNamespaces = null;
        }
        this.hasStoreConnection = null;
        return true;
    }
    return false;
}

///////
// MetaModel //////////////////////////////////////////////////////////////////
///////

private static MIRMetaClass metaClass = staticGetMetaClass();

public static MIRMetaClass staticGetMetaClass() {
    if (metaClass == null) {
        // The null check makes every caller share one meta class instance.
        metaClass = new MIRMetaClass(
                MIRElement.staticGetMetaClass(), // parent meta class
                (short) 321,
                "ConnectionNamespace",
                false);
        // ChildConnectionNamespace (963) and ParentConnectionNamespace (964) name each other in
        // their last argument, and both point at 321, this class's own type id, so change them
        // together.
        new MIRMetaLink(metaClass, (short) 963,
                "ChildConnectionNamespace",
                false,
                (byte) 3,
                (short) 321,
                (short) 964);
        new MIRMetaLink(metaClass, (short) 964,
                "ParentConnectionNamespace",
                true,
                (byte) 2,
                (short) 321,
                (short) 963);
        new MIRMetaLink(metaClass, (short) 965,
                "StoreConnection",
                true,
                (byte) 2,
                (short) 216,
                (short) 966);
    }
    return metaClass;
}

@Override
public MIRMetaClass getMetaClass() {
    return MIRConnectionNamespace.staticGetMetaClass();
}

@Override
protected boolean _isValidName() {
    // A name is valid only if it stays unique in every collection that owns this namespace. After
    // that, the MIRElement rules apply.
    if(this.hasParentConnectionNamespace != null && this.hasParentConnectionNamespace._allowName(this.hasParentConnectionNamespace.childConnectionNamespaces, this) == false) {
        return false;
    }
    if(this.hasStoreConnection != null && this.hasStoreConnection._allowName(this.hasStoreConnection.connectionNamespaces, this) == false) {
        return false;
    }
    return super._isValidName();
}

@Override
protected void _rename(String newName) {
    // Both owning collections are updated before super._rename changes the name; keep this order.
    if(this.hasParentConnectionNamespace != null) {
        this.hasParentConnectionNamespace.childConnectionNamespaces.rename(this, newName);
    }
    if(this.hasStoreConnection != null) {
        this.hasStoreConnection.connectionNamespaces.rename(this, newName);
    }
    super._rename(newName);
}

}
