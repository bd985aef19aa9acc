package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A connection specific element that can be referenced by elements.
 * 
 * @see MIRElement
 */
public class MIRConnectionElement extends MIRElement {

/**
 * The no-argument constructor leaves the external id empty and every link null; null collections
 * mean "none".
 */
public MIRConnectionElement() {
}

/**
 * Copy constructor. This class's setFrom copies only the external id, so the copy starts with no
 * defined elements, no domain features and no store connection.
 */
public MIRConnectionElement(MIRConnectionElement from) {
    this.setFrom(from);
}

@Override
public Object clone() {
    return new MIRConnectionElement(this);
}

@Override
public short getElementType() {
    // This id must stay equal to the one tested in setFrom and the one passed to the meta class in
    // staticGetMetaClass.
    return 317;
}

@Override
public void setFrom(MIR_Object from) {
    super.setFrom(from);
    // The source may be any MIR_Object, so the external id is copied only when the source is of
    // this type. The source must not be null, because isInstanceOf is called on it.
    if(from.isInstanceOf((short) 317)) {
        this.setExternalId(((MIRConnectionElement)from).getExternalId());
    }
}

/**
 * Returns false on null instead of throwing. The external id needs no null check, because
 * setExternalId never stores null; the remaining comparison is left to MIRElement.
 */
public final boolean isSimilar(MIRConnectionElement element) {
    if(element == null) {
        return false;
    }
    
    // Compare Attributes
    if(this.aExternalId.equals(element.aExternalId) == false) {
        return false;
    }
    
    return super.isSimilar(element);
}

@Override
public MIRObject getParent() {
    // When a store connection is linked, it is reported as the parent ahead of whatever MIRElement
    // would report.
    if(this.hasStoreConnection != null) {
        return this.hasStoreConnection;
    }
    return super.getParent();
}

@Override
public int getParentCount() {
    // Begin with super count
    int ret = super.getParentCount();
    
    // The store connection counts on top of the super count, so the total can be more than one.
    if(this.hasStoreConnection != null) {
        ++ret;
    }
    
    return ret;
}

/////// 
// File-External ID ///////////////////////////////////////////////////////////
///////

/**
 * external identifier
 */
protected transient String aExternalId = "";

/**
 * Sets the external identifier, {@code ""} on {@code null}.
 */
public final void setExternalId(String value) {
    // Mapping null to "" keeps the field non-null, which isSimilar relies on.
    if(value == null) {
        this.aExternalId = "";
    } else {
        this.aExternalId = value;
    }
}

/**
 * external identifier.
 */
public final String getExternalId() {
    return this.aExternalId;
}

/////// 
// File-Defined Elements //////////////////////////////////////////////////////
/////// 

/**
 * link to the elements defined by this connection element
 */
protected transient MIRObjectCollection<MIRElement> definedElements = null;

/**
 * internal method to create the definedElements collection if necessary.
 */
protected MIRObjectCollection<MIRElement> getDefinedElementCollection() {
    // The collection is created on first use. Elsewhere a null field means there are no defined
    // elements, and the remove methods set it back to null once it is emptied.
    this.definedElements = MIRObjectCollections.get(this.definedElements, MIRSdkCollection.Type.OBJECT);
    return this.definedElements;
}

/**
 * link to the elements defined by this connection element
 */
public SortedSet<MIRElement> getDefinedElements() {
    return MIRObjectCollections.sortedSet(this.definedElements);
}

/**
 * Add {@code definedElement} to the defined elements of this element.
 */
public final void addDefinedElement(MIRElement definedElement) {
    if (definedElement == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionElement", "DefinedElement"));
    }
    if (definedElement._equals(this)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionElement", "DefinedElement"));
    }
    // An element can be defined by at most one connection element. It has to be removed from its
    // current one before it can be added here.
    if (definedElement.hasDefinedByConnectionElement != null) {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Element", "DefinedByConnectionElement"));
    }
    if (this.definedElements != null && this.definedElements.contains(definedElement)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionElement", "DefinedElement"));
    }

    // Both sides are written only after every check has passed, so a rejected add changes neither
    // object. The collection and the element's back link must always agree.
    this.getDefinedElementCollection().add(definedElement);
    definedElement.hasDefinedByConnectionElement = this;
}

/**
 * Returns the number of defined elements of this element.
 */
public final int getDefinedElementCount() {
    if (this.definedElements != null) {
        return this.definedElements.size();
    }
    return 0;
}

/**
 * Checks if {@code definedElement} is an defined element of this element.
 */
public final boolean containsDefinedElement(MIRElement definedElement) {
    if (definedElement != null && this.definedElements != null) {
        return this.definedElements.contains(definedElement);
    }
    return false;
}

/**
 * Returns the defined element of this element with the specified {@code name} or null if it does not exist.
 */
public final MIRElement getDefinedElement(String name) {
    if (this.definedElements != null) {
        return this.definedElements.get(name);
    }
    return null;
}

/**
 * Returns an iterator over all defined elements of this element.
 */
public final Iterator<MIRElement> getDefinedElementIterator() {
    if (this.definedElements != null) {
        return this.definedElements.iterator();
    }
    return MIRObjectCollections.<MIRElement>emptySet().iterator();
}

/**
 * Removes the specified {@code definedElement} from the defined elements of this element.
 * @return true if the defined element was removed
 */
public final boolean removeDefinedElement(MIRElement definedElement) {
    // The back link is cleared only when this collection really held the element, so an element
    // defined by another connection element is left alone.
    if (definedElement != null && this.definedElements != null
            && this.definedElements.remove(definedElement)) {
        definedElement.hasDefinedByConnectionElement = null;

        // Dropping the emptied collection keeps the rule that null means empty.
        if (this.definedElements.isEmpty()) {
            this.definedElements = null;
        }
        return true;
    }
    return false;
}

/**
 * Removes all defined elements of this element.
 */
public final void removeDefinedElements() {
    if (this.definedElements != null) {
        // Back links are cleared while iterating, and the whole collection is dropped afterwards.
        // Removing entries one by one would change the collection during iteration.
        for (Iterator<MIRElement> itt = this.definedElements.iterator(); itt.hasNext();) {
            MIRElement next = itt.next();
            next.hasDefinedByConnectionElement = null;
        }
        this.definedElements = null;
    }
}

/////// 
// File-Domain Of Features ////////////////////////////////////////////////////
/////// 

/**
 * link to the features whose domain is this connection element
 */
protected transient MIRObjectCollection<MIRFeature> domainOfFeatures = null;

/**
 * internal method to create the domainOfFeatures collection if necessary.
 */
protected MIRObjectCollection<MIRFeature> getDomainOfFeatureCollection() {
    this.domainOfFeatures = MIRObjectCollections.get(this.domainOfFeatures, MIRSdkCollection.Type.OBJECT);
    return this.domainOfFeatures;
}

/**
 * link to the features whose domain is this connection element
 */
public SortedSet<MIRFeature> getDomainOfFeatures() {
    return MIRObjectCollections.sortedSet(this.domainOfFeatures);
}

/**
 * Add {@code domainOfFeature} to the domain of features of this element.
 */
public final void addDomainOfFeature(MIRFeature domainOfFeature) {
    if (domainOfFeature == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionElement", "DomainOfFeature"));
    }
    if (domainOfFeature._equals(this)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionElement", "DomainOfFeature"));
    }
    // A feature has at most one domain connection element; the same rules as for defined elements
    // apply.
    if (domainOfFeature.hasDomainConnectionElement != null) {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "DomainConnectionElement"));
    }
    if (this.domainOfFeatures != null && this.domainOfFeatures.contains(domainOfFeature)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionElement", "DomainOfFeature"));
    }

    // Writing both sides after the checks keeps the collection and the feature's back link in
    // step.
    this.getDomainOfFeatureCollection().add(domainOfFeature);
    domainOfFeature.hasDomainConnectionElement = this;
}

/**
 * Returns the number of domain of features of this element.
 */
public final int getDomainOfFeatureCount() {
    if (this.domainOfFeatures != null) {
        return this.domainOfFeatures.size();
    }
    return 0;
}

/**
 * Checks if {@code domainOfFeature} is an domain of feature of this element.
 */
public final boolean containsDomainOfFeature(MIRFeature domainOfFeature) {
    if (domainOfFeature != null && this.domainOfFeatures != null) {
        return this.domainOfFeatures.contains(domainOfFeature);
    }
    return false;
}

/**
 * Returns the domain of feature of this element with the specified {@code name} or null if it does not exist.
 */
public final MIRFeature getDomainOfFeature(String name) {
    if (this.domainOfFeatures != null) {
        return this.domainOfFeatures.get(name);
    }
    return null;
}

/**
 * Returns an iterator over all domain of features of this element.
 */
public final Iterator<MIRFeature> getDomainOfFeatureIterator() {
    if (this.domainOfFeatures != null) {
        return this.domainOfFeatures.iterator();
    }
    return MIRObjectCollections.<MIRFeature>emptySet().iterator();
}

/**
 * Removes the specified {@code domainOfFeature} from the domain of features of this element.
 * @return true if the domain of feature was removed
 */
public final boolean removeDomainOfFeature(MIRFeature domainOfFeature) {
    // The back link is cleared only when the feature was really held here, and an emptied
    // collection goes back to null.
    if (domainOfFeature != null && this.domainOfFeatures != null
            && this.domainOfFeatures.remove(domainOfFeature)) {
        domainOfFeature.hasDomainConnectionElement = null;

        if (this.domainOfFeatures.isEmpty()) {
            this.domainOfFeatures = null;
        }
        return true;
    }
    return false;
}

/**
 * Removes all domain of features of this element.
 */
public final void removeDomainOfFeatures() {
    if (this.domainOfFeatures != null) {
        // The same pattern as removeDefinedElements: clear every back link, then drop the
        // collection.
        for (Iterator<MIRFeature> itt = this.domainOfFeatures.iterator(); itt.hasNext();) {
            MIRFeature next = itt.next();
            next.hasDomainConnectionElement = null;
        }
        this.domainOfFeatures = null;
    }
}

/////// 
// File-Store Connection //////////////////////////////////////////////////////
/////// 

/**
 * internal link to store connection
 */
protected transient MIRStoreConnection hasStoreConnection = null;

/**
 * Links this element to {@code storeConnection}.
 */
public final void addStoreConnection(MIRStoreConnection storeConnection) {
    if (storeConnection == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionElement", "StoreConnection"));
    }
    if (storeConnection._equals(this)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionElement", "StoreConnection"));
    }
    // Only one store connection is allowed. Linking the same one again is reported as a duplicate,
    // and linking a different one as already linked, so call removeStoreConnection first. Unlike
    // ConnectionNamespace.addStoreConnection, no name check is made here.
    if (this.hasStoreConnection != null) {
        if (this.hasStoreConnection._equals(storeConnection)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionElement", "StoreConnection"));
        } else {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionElement", "StoreConnection)"));
        }
    } 
    
    this.hasStoreConnection = storeConnection;
    // This fills the store side's collection, which removeStoreConnection later reads without a
    // null check.
    storeConnection.getConnectionElementCollection().add(this);
}

/**
 * internal link to store connection
 */
public final MIRStoreConnection getStoreConnection() {
    return this.hasStoreConnection;
}

/**
 * Removes the internal link to store connection.
 */
public final boolean removeStoreConnection() {
    if(this.hasStoreConnection != null) {
        // While the link is set, connectionElements holds this element, because addStoreConnection
        // put it there.
        this.hasStoreConnection.connectionElements.remove(this);

        // Setting the emptied collection back to null matches the lazy creation on the store side.
        if (this.hasStoreConnection.connectionElements.isEmpty()) {
            this.hasStoreConnection.connectionElements = null;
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
    // The null check means the field initializer and any direct caller share a single meta class
    // instance.
    if (metaClass == null) {
        metaClass = new MIRMetaClass(
                MIRElement.staticGetMetaClass(), // parent meta class
                (short) 317,
                "ConnectionElement",
                false);
        new MIRMetaAttribute(metaClass, (short) 394,
                "ExternalId", "java.lang.String", null, "");
        new MIRMetaLink(metaClass, (short) 1034,
                "DefinedElement",
                false,
                (byte) 0,
                (short) 0,
                (short) 1035);
        new MIRMetaLink(metaClass, (short) 1040,
                "DomainOfFeature",
                false,
                (byte) 0,
                (short) 77,
                (short) 1041);
        new MIRMetaLink(metaClass, (short) 938,
                "StoreConnection",
                true,
                (byte) 2,
                (short) 216,
                (short) 939);
    }
    return metaClass;
}

@Override
public MIRMetaClass getMetaClass() {
    return MIRConnectionElement.staticGetMetaClass();
}

@Override
protected void _rename(String newName) {
    // The store connection's collection is updated before super._rename changes the name; keep
    // this order.
    if (this.hasStoreConnection != null) {
        this.hasStoreConnection.connectionElements.rename(this, newName);
    }
    super._rename(newName);
}

}
