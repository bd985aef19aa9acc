package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Model object that can belong to one StoreModel and owns a list of TypeValue children with unique
 * names. It is linked many-to-many with ModelObjects, each of which lists it in
 * associatedBusinessRules.
 */
public class MIRBusinessRule extends MIRModelObject
{

/**

 * Constructor
 *
**/
public MIRBusinessRule() {
    super();
}

/**

 * Constructor from this element, usefull when calling clone()
 *
 * @param sourceObject The object to copy
 *
**/
public MIRBusinessRule(MIRBusinessRule sourceObject) {
    super();
    setFrom(sourceObject);
}

/**

 * Clones this element and returns the clone 
 *
 * @return the newly created object clone
 *
**/
public Object clone() {

    return new MIRBusinessRule(this);

}

/**

 * Returns this element type.
 *
 * @return The element type
 *
**/

public short getElementType() {
    return 100;
}

/**

 * Imports the specified object properties into the current object member values
 * The type values of the source are copied and added to this element
 *
 * @param anObject The object to import attributes and references from
 *  
 */
public void setFrom(MIR_Object anObject){
    super.setFrom(anObject);
    // Attributes are copied only from a BusinessRule source, whose type id matches getElementType.
    if (anObject.isInstanceOf((short)100)) {
            setLowerBound(((MIRBusinessRule) anObject).getLowerBound());
            setType(((MIRBusinessRule) anObject).getType());
            setUpperBound(((MIRBusinessRule) anObject).getUpperBound());
            setValue(((MIRBusinessRule) anObject).getValue());

        	// Type values are deep-copied: each copy is a new, unlinked object, so the
        	// ALREADY_LINKED check in addTypeValue passes. The name check still applies, so a
        	// target that already holds type values can throw if a copy's name clashes.
        	if (((MIRBusinessRule) anObject).getTypeValueCount() > 0)
        	{
			 		Iterator iter = ((MIRBusinessRule) anObject).getTypeValueIterator();
        		while (iter.hasNext()) {
			 			addTypeValue(new MIRTypeValue((MIRTypeValue) iter.next()));
				  }
        	}
    }

}

/**

 * Compares two objects properties and returns true only if all properties are exactly identical.
 * The contained objects are not compared
 *
 * @param anObject The object to compare with
 * @return true only if both objects properties are exactly identical
 *  
 */
public final boolean isSimilar(MIRBusinessRule anObject) {
    if (anObject==null) return false;

    // The string attributes are never null because their setters map null to "", so equals needs
    // no null guard. The primitive type byte is compared with ==.
    return (aLowerBound.equals(anObject.aLowerBound)) && (aType==anObject.aType) && (aUpperBound.equals(anObject.aUpperBound)) && (aValue.equals(anObject.aValue)) && super.isSimilar(anObject);
}

/**

 * Returns hasStoreModel if set, otherwise the inherited parent
 *
 * @return The parent
 *
**/
public MIRObject getParent() {
    // When the StoreModel link is set, it takes precedence over any inherited parent.
    if (hasStoreModel != null)
        return hasStoreModel;

    return super.getParent();
}

/**

 * Returns the number of parents for the current element  
 *
 * @return The number of parents
 *
**/
public int getParentCount() {
    // Counts the StoreModel link as one extra parent on top of the inherited count.
    return (hasStoreModel != null ? 1 : 0) + super.getParentCount();
}

/* **************************************************************************************
Attributes
**************************************************************************************** */


protected transient String aLowerBound = "";

public final void setLowerBound(String aLowerBound) {
    // Null is stored as "", as in the other string setters.
    if (aLowerBound == null)
        this.aLowerBound = "";
    else
        this.aLowerBound = aLowerBound;
 
}

public final String getLowerBound() {
    return aLowerBound;
}

/**
 * Default 3 matches the default registered for the Type meta attribute in staticGetMetaClass.
 */
protected transient byte aType = (byte)3;

public final void setType(byte aType) {
    this.aType = aType;
}

public final byte getType() {
    return aType;
}

protected transient String aUpperBound = "";

public final void setUpperBound(String aUpperBound) {
    if (aUpperBound == null)
        this.aUpperBound = "";
    else
        this.aUpperBound = aUpperBound;
 
}

public final String getUpperBound() {
    return aUpperBound;
}

protected transient String aValue = "";

public final void setValue(String aValue) {
    if (aValue == null)
        this.aValue = "";
    else
        this.aValue = aValue;
 
}

public final String getValue() {
    return aValue;
}



/* **************************************************************************************
List of contained Model Objects
**************************************************************************************** */

protected transient MIRObjectCollection<MIRModelObject> modelObjects = null;

/**
 * The collection is created on first use. A null field stands for an empty list.
 */
protected MIRObjectCollection<MIRModelObject> getModelObjectCollection() {
     modelObjects = MIRObjectCollections.get(modelObjects, MIRSdkCollection.Type.OBJECT);
     return modelObjects;
}

/**

 * Returns the set of contained Model Object objects.
 *
 * @return The ModelObject objects
 *
**/
public SortedSet<MIRModelObject> getModelObjects() {
    return MIRObjectCollections.sortedSet(modelObjects);
}

/**

 * Adds aModelObject to this Model Object object list
 * Throws an IllegalArgumentException when:
 * <br><li>aModelObject is null
 * <br><li>aModelObject is this element
 * <br><li>aModelObject is already in the list of contained objects of the current element
 *
 * @param aModelObject The Model Object object to add to this Model Object object list
 *
**/
public final void addModelObject(MIRModelObject aModelObject) {
        // There is no ALREADY_LINKED check here because a model object may be linked to many
        // business rules.
        if (aModelObject == null)
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("BusinessRule", "ModelObject"));
        if (aModelObject._equals(this))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("BusinessRule", "ModelObject"));
        if (modelObjects != null && modelObjects.contains(aModelObject))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("BusinessRule", "ModelObject"));
        // Both sides are updated: this list and the model object's associatedBusinessRules.
        getModelObjectCollection().add(aModelObject);

        aModelObject.getAssociatedBusinessRuleCollection().add(this);
}

/**

 * Returns the number of contained Model Object objects.
 *
 * @return The number of contained ModelObject objects
 *
**/
public final int getModelObjectCount() {
    if (modelObjects != null)
        return modelObjects.size();
    return 0;
}

/**

 * Returns a boolean indicating whether the param element is contained in this object list of contained Model Object objects.
 *
 * @param aModelObject Element to verify if it is a member of this element
 * @return true if the input object is one of the contained Model Object objects, false otherwise
 *
**/
public final boolean containsModelObject(MIRModelObject aModelObject) {
    if ((aModelObject != null) && (modelObjects != null))
        return modelObjects.contains(aModelObject);
    return false;

}

/**

 * Returns the contained Model Object object corresponding to the param name. Can be null (if the name is not found)
 *
 * @param name Name of the object to look for in the contained Model Object object list
 * @return the object corresponding to the param name, null if not found
 *
**/
public final MIRModelObject getModelObject(String name) {
    if (modelObjects != null)
        return modelObjects.get(name);
    return null;
}

/**

 * Returns an Iterator over the contained Model Object objects
 *
 * @return The modelObjects iterator
 *
**/
public final Iterator<MIRModelObject> getModelObjectIterator() {
        if (modelObjects != null)
            return modelObjects.iterator();
        else
            return (MIRObjectCollections.<MIRModelObject>emptySet()).iterator();
}

/**

 * Removes the element from the contained Model Object objects list.
 * Also takes care of removing the element from the other side link.
 *
 * @return True if the input element is one of the contained Model Object objects and has been successfully removed, false otherwise
 *
**/
public final boolean removeModelObject(MIRModelObject aModelObject) {
    if (aModelObject != null && modelObjects!= null && modelObjects.remove(aModelObject)) {

        // The model object's list exists while the two are linked, because addModelObject filled
        // it. An emptied list goes back to null.
        aModelObject.associatedBusinessRules.remove(this);
        if (aModelObject.associatedBusinessRules.isEmpty()) aModelObject.associatedBusinessRules = null;


        if (modelObjects.isEmpty()) modelObjects= null;
        return true;
    }
    return false;
}

/**

 * Removes the Model Object objects list from the current element. 
 * Also takes care of removing all the Model Object elements from the other side link.
 *
**/
public final void removeModelObjects() {
    if (modelObjects != null) {
        Iterator iter = modelObjects.iterator();
        // Each model object's side is unlinked directly rather than through removeModelObject,
        // which would remove from the collection being iterated.
        while (iter.hasNext()) {
           MIRModelObject element = (MIRModelObject) iter.next();
        element.associatedBusinessRules.remove(this);
        if (element.associatedBusinessRules.isEmpty()) element.associatedBusinessRules = null;

        }

        modelObjects = null;
    }
}


/* **************************************************************************************
Parent link StoreModel
**************************************************************************************** */

protected transient MIRStoreModel hasStoreModel = null;

/**
 * 
 * Adds the current businessRule element to faStoreModel's contained element list  
 * Throws an IllegalArgumentException when:
 * <br><li>faStoreModel is null
 * <br><li>faStoreModel is this element
 * <br><li>this element is already linked to a StoreModel
 * 
 * @param faStoreModel 
 */
public final void addStoreModel(MIRStoreModel faStoreModel){
    if (faStoreModel == null)
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("BusinessRule", "StoreModel"));
    if (faStoreModel._equals(this))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("BusinessRule", "StoreModel"));

    // Re-adding to the same StoreModel and moving to a different one fail with different messages.
    // Moving requires removeStoreModel first.
    if (hasStoreModel != null)
        if (hasStoreModel._equals(faStoreModel))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("BusinessRule", "StoreModel"));
        else
        	throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("BusinessRule", "StoreModel)"));


    // Both sides are linked only after every check has passed.
    this.hasStoreModel = faStoreModel;
    faStoreModel.getBusinessRuleCollection().add(this);

}


/**

 * Returns the StoreModel element corresponding to this object
 * 
 * @return The StoreModel element
 *
**/
public final MIRStoreModel getStoreModel() {
return this.hasStoreModel;

}

/**

 * Removes this element from the BusinessRule list of its StoreModel.
 * Also takes care of removing the element from the other side link.
 *
 * @return True if this element was linked to a StoreModel and has been successfully removed, false otherwise
 *
**/
public final boolean removeStoreModel() {
if (hasStoreModel != null) {
     // While this rule is linked, the store model's list holds it, so the list is non-null here.
     hasStoreModel.businessRules.remove(this);
     if (hasStoreModel.businessRules.isEmpty()) hasStoreModel.businessRules = null;

     hasStoreModel = null;
     return true;
    }
    return false;
}

/* **************************************************************************************
Children links TypeValue
**************************************************************************************** */

protected transient MIRObjectCollection<MIRTypeValue> typeValues = null;

protected MIRObjectCollection<MIRTypeValue> getTypeValueCollection() {
     // Created on first use as a NAME_VALUE collection. A null field stands for no type values.
     typeValues = MIRObjectCollections.get(typeValues, MIRSdkCollection.Type.NAME_VALUE);
     return  typeValues;
}

/**

 * Returns the set of contained Type Value objects.
 *
 * @return The TypeValue objects
 *
**/
public SortedSet<MIRTypeValue> getTypeValues() {
    return MIRObjectCollections.sortedSet(typeValues);
}

/**

 * Adds aTypeValue to this Type Value object list
 * Throws an IllegalArgumentException when:
 * <br><li>aTypeValue is null
 * <br><li>aTypeValue is this element
 * <br><li>aTypeValue already has a connection to a Business Rule object
 * <br><li>aTypeValue is already in the list of contained objects of the current element
 * <br><li>the unique name of aTypeValue is already in use in the list of contained objects of the current element
 *
 * @param aTypeValue The Type Value object to add to this Type Value object list
 *
**/
public final void addTypeValue(MIRTypeValue aTypeValue) {
        if (aTypeValue == null)
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("BusinessRule", "TypeValue"));
        if (aTypeValue._equals(this))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("BusinessRule", "TypeValue"));
        // A type value belongs to at most one business rule.
        if ((aTypeValue.hasBusinessRule != null))
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "BusinessRule"));
        // The duplicate and name checks need an existing list. With no list, any name is accepted.
        if (typeValues != null)
        {
           if (typeValues.contains(aTypeValue))
              throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("BusinessRule", "TypeValue"));
           if (!_allowName(typeValues, aTypeValue))
              throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("BusinessRule", getPath(), "TypeValue", "NameValue", aTypeValue.getPath()));
        }
        getTypeValueCollection().add(aTypeValue);

        aTypeValue.hasBusinessRule = this;
}

/**

 * Adds aTypeValue to this Type Value object list, with unique name handling.
 * If aTypeValue has the same name as another child of this element, it is renamed
 * to a unique name using '/' as separator
 *
 * @param aTypeValue The Type Value object to add to this Type Value object list
 * @return A boolean indicating if aTypeValue has been renamed due to uniqueness rules
 *
**/
public final boolean addTypeValueUniqueName(MIRTypeValue aTypeValue) {
      // Uses '/' as the default separator when a unique name has to be built.
      return addTypeValueUniqueName(aTypeValue, '/');
}

/**

 * Adds aTypeValue to this Type Value object list, with unique name handling
 * with on the fly renaming. If aTypeValue has the same name as another child of this element, it is
 * renamed to a unique name built with the specified separator character
 *
 * @param aTypeValue The Type Value object to add to this Type Value object list
 * @param separator Character used to separate the name and the added value when renaming
 * @return A boolean indicating if aTypeValue has been renamed due to uniqueness rules
 *
**/
public final boolean addTypeValueUniqueName(MIRTypeValue aTypeValue, char separator) {
        if (aTypeValue == null)
        	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("BusinessRule", "TypeValue"));
        if (aTypeValue._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("BusinessRule", "TypeValue"));
        if ((aTypeValue.hasBusinessRule != null))
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "BusinessRule"));
        boolean renamed = false;

        if (typeValues != null)
        {
           if (typeValues.contains(aTypeValue)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("BusinessRule", "TypeValue"));
           // Instead of throwing NAME_COLLISION, the clashing value is renamed before it is added,
           // so the list indexes it under its new name.
           if (!_allowName(typeValues, aTypeValue))
           {
           	 aTypeValue._rename(aTypeValue._setUniqueName(typeValues, separator));
             renamed = true;
           }
        }
        getTypeValueCollection().add(aTypeValue);

        aTypeValue.hasBusinessRule = this;

        // True only when a rename happened, which tells the caller that the stored name differs
        // from the one passed in.
        return renamed;
}

/**

 * Returns the number of contained Type Value objects.
 *
 * @return The number of contained TypeValue objects
 *
**/
public final int getTypeValueCount() {
    if (typeValues != null)
        return typeValues.size();
    return 0;
}

/**

 * Returns a boolean indicating whether the param element is contained in this object list of contained Type Value objects.
 *
 * @param aTypeValue Element to verify if it is a member of this element
 * @return true if the input object is one of the contained Type Value objects, false otherwise
 *
**/
public final boolean containsTypeValue(MIRTypeValue aTypeValue) {
    if ((aTypeValue != null) && (typeValues != null))
        return typeValues.contains(aTypeValue);
    return false;

}

/**

 * Returns the contained Type Value object corresponding to the param name. Can be null (if the name is not found)
 *
 * @param name Name of the object to look for in the contained Type Value object list
 * @return the object corresponding to the param name, null if not found
 *
**/
public final MIRTypeValue getTypeValue(String name) {
    if (typeValues != null)
        return typeValues.get(name);
    return null;
}

/**

 * Returns an Iterator over the contained Type Value objects
 *
 * @return The typeValues iterator
 *
**/
public final Iterator<MIRTypeValue> getTypeValueIterator() {
        if (typeValues != null)
            return typeValues.iterator();
        else
            return (MIRObjectCollections.<MIRTypeValue>emptySet()).iterator();
}

/**

 * Returns the contained Type Value objects. The list is sorted based on the
 * ByPosition metaattribute of the contained objects
 *
 * @return The sorted list of typeValues
 *
**/
public final List<MIRTypeValue> getTypeValueByPosition() {
    if (typeValues != null)
    {
       // Copies into a fresh list so that sorting by position never reorders the stored
       // collection.
       List<MIRTypeValue> theList = new ArrayList<MIRTypeValue>();
       theList.addAll(typeValues.values());

       MIRObjectCollections.sort(theList, MIRTypeValue.ByPosition);
       return theList;
    }

    return MIRObjectCollections.emptyList();
}

/**

 * Removes the element from the contained Type Value objects list.
 * Also takes care of removing the element from the other side link.
 *
 * @return True if the input element is one of the contained Type Value objects and has been successfully removed, false otherwise
 *
**/
public final boolean removeTypeValue(MIRTypeValue aTypeValue) {
    if (aTypeValue != null && typeValues!= null && typeValues.remove(aTypeValue)) {

        aTypeValue.hasBusinessRule= null;

        // Keeps the rule that an empty list is held as null.
        if (typeValues.isEmpty()) typeValues= null;
        return true;
    }
    return false;
}

/**

 * Removes the Type Value objects list from the current element. 
 * Also takes care of removing all the Type Value elements from the other side link.
 *
**/
public final void removeTypeValues() {
    if (typeValues != null) {
        // Each back link is cleared directly rather than through removeTypeValue, which would
        // remove from the collection being iterated.
        Iterator iter = typeValues.iterator();
        while (iter.hasNext())
            ((MIRTypeValue) iter.next()).hasBusinessRule = null;

        typeValues = null;
    }
}


/* **************************************************************************************
Metamodel methods
**************************************************************************************** */

private static MIRMetaClass metaClass = staticGetMetaClass();

/**
 * Built once, on the first call from either the static field initializer or getMetaClass. The
 * parent metaclass is fetched first so this class registers under it.
 */
public static MIRMetaClass staticGetMetaClass() {

    if (metaClass == null) {
        metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short)100, "BusinessRule", false);

        new MIRMetaAttribute(metaClass, (short)26, "Type", "java.lang.Byte", MIRBusinessRuleType.class, new Byte((byte)3));
        new MIRMetaAttribute(metaClass, (short)28, "Value", "java.lang.String", null, "");
        new MIRMetaAttribute(metaClass, (short)25, "LowerBound", "java.lang.String", null, "");
        new MIRMetaAttribute(metaClass, (short)27, "UpperBound", "java.lang.String", null, "");
        new MIRMetaLink(metaClass, (short)32, "ModelObject", false, (byte)0, (short)59, (short)189);
        new MIRMetaLink(metaClass, (short)33, "StoreModel", true, (byte)2, (short)2, (short)178);
        new MIRMetaLink(metaClass, (short)31, "TypeValue", false, (byte)3, (short)7, (short)257);
   }
   return metaClass;

}

public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();

}



/**
 * This rule is held by name in every linked model object's associatedBusinessRules and in its
 * StoreModel's businessRules. All of these are updated before the name itself changes through
 * super._rename.
 */
protected void _rename(String name) {
   if (modelObjects != null)
   {
       Iterator iter = modelObjects.iterator();
       while (iter.hasNext()) {
            ((MIRModelObject) iter.next()).associatedBusinessRules.rename(this,name);
       }
    }

    if (hasStoreModel != null)
        hasStoreModel.businessRules.rename(this,name);

    super._rename(name);

}

}
