package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Value that can belong to one ExternalContent. The ExternalContent keeps its values in a list
 * where names must be unique.
 */
public class MIRBridgeParameterValue extends MIRObject
{

/**

 * Constructor
 *
**/
public MIRBridgeParameterValue() {
    super();
}

/**

 * Constructor from this element, usefull when calling clone()
 *
 * @param sourceObject The object to copy
 *
**/
public MIRBridgeParameterValue(MIRBridgeParameterValue sourceObject) {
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

    return new MIRBridgeParameterValue(this);

}

/**

 * Returns this element type.
 *
 * @return The element type
 *
**/

public short getElementType() {
    return 175;
}

/**

 * Imports the specified object properties into the current object member values
 * The contained objects are not modified
 *
 * @param anObject The object to import attributes and references from
 *  
 */
public void setFrom(MIR_Object anObject){
    super.setFrom(anObject);
    // Only a source of this same element type has a value to copy. Other sources pass on just the
    // inherited properties.
    if (anObject.isInstanceOf((short)175)) {
            setValue(((MIRBridgeParameterValue) anObject).getValue());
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
public final boolean isSimilar(MIRBridgeParameterValue anObject) {
    if (anObject==null) return false;

    // setValue turns null into "", so aValue is never null here.
    return (aValue.equals(anObject.aValue)) && super.isSimilar(anObject);
}

/**

 * Returns hasExternalContent if set, otherwise the inherited parent
 *
 * @return The parent
 *
**/
public MIRObject getParent() {
    // When the ExternalContent link is set, it takes precedence over any inherited parent.
    if (hasExternalContent != null)
        return hasExternalContent;

    return super.getParent();
}

/**

 * Returns the number of parents for the current element  
 *
 * @return The number of parents
 *
**/
public int getParentCount() {
    // Counts the ExternalContent link as one extra parent on top of the inherited count.
    return (hasExternalContent != null ? 1 : 0) + super.getParentCount();
}

/* **************************************************************************************
Attributes
**************************************************************************************** */


protected transient String aValue = "";

public final void setValue(String aValue) {
    // Null is stored as "", so getValue never returns null.
    if (aValue == null)
        this.aValue = "";
    else
        this.aValue = aValue;
 
}

public final String getValue() {
    return aValue;
}


/* **************************************************************************************
Parent link ExternalContent
**************************************************************************************** */

protected transient MIRExternalContent hasExternalContent = null;

/**
 * 
 * Adds the current bridgeParameterValue element to faExternalContent's contained element list  
 * Throws an IllegalArgumentException when:
 * <br><li>faExternalContent is null
 * <br><li>faExternalContent is this element
 * <br><li>this element is already linked to an ExternalContent
 * <br><li>the faExternalContent already has a contained BridgeParameterValue with the same Name as this element
 * 
 * @param faExternalContent 
 */
public final void addExternalContent(MIRExternalContent faExternalContent){
    if (faExternalContent == null)
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("BridgeParameterValue", "ExternalContent"));
    if (faExternalContent._equals(this))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("BridgeParameterValue", "ExternalContent"));

    // Re-adding to the same ExternalContent and moving to a different one fail with different
    // messages. Moving requires removeExternalContent first.
    if (hasExternalContent != null)
        if (hasExternalContent._equals(faExternalContent))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("BridgeParameterValue", "ExternalContent"));
        else
        	throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("BridgeParameterValue", "ExternalContent)"));

    // If the parent has no list yet, no name can collide.
    if (faExternalContent.bridgeParameterValues != null && !faExternalContent._allowName(faExternalContent.bridgeParameterValues, this))
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ExternalContent", faExternalContent.getPath(), "BridgeParameterValue", "Object", getName()));


    // Both sides are linked only after every check has passed.
    this.hasExternalContent = faExternalContent;
    faExternalContent.getBridgeParameterValueCollection().add(this);

}


/**

 * Returns the ExternalContent element corresponding to this object
 * 
 * @return The ExternalContent element
 *
**/
public final MIRExternalContent getExternalContent() {
return this.hasExternalContent;

}

/**

 * Removes this element from the BridgeParameterValue list of its ExternalContent.
 * Also takes care of removing the element from the other side link.
 *
 * @return True if this element was linked to an ExternalContent and has been successfully removed, false otherwise
 *
**/
public final boolean removeExternalContent() {
if (hasExternalContent != null) {
     // While this element is linked, the parent's list holds it, so the list is non-null here. An
     // emptied list is set back to null.
     hasExternalContent.bridgeParameterValues.remove(this);
     if (hasExternalContent.bridgeParameterValues.isEmpty()) hasExternalContent.bridgeParameterValues = null;

     hasExternalContent = null;
     return true;
    }
    return false;
}



/* **************************************************************************************
Metamodel methods
**************************************************************************************** */

private static MIRMetaClass metaClass = staticGetMetaClass();

public static MIRMetaClass staticGetMetaClass() {

    if (metaClass == null) {
        metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short)175, "BridgeParameterValue", false);

        new MIRMetaAttribute(metaClass, (short)273, "Value", "java.lang.String", null, "");
        new MIRMetaLink(metaClass, (short)897, "ExternalContent", true, (byte)2, (short)308, (short)900);
   }
   return metaClass;

}

public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();

}


/**

 * Returns true if the current name is valid.
 * The name is not valid if another object already has the same unique name
 *
 * @return true if the current name is valid.
 *  
 */
protected boolean _isValidName() {

    // The name is invalid if a sibling under the same ExternalContent already uses it.
    if (hasExternalContent != null && !(hasExternalContent._allowName(hasExternalContent.bridgeParameterValues, this))) return false;

    return super._isValidName();
}


protected void _rename(String name) {
    // The parent's name-indexed list is updated before the name itself changes through
    // super._rename.
    if (hasExternalContent != null)
        hasExternalContent.bridgeParameterValues.rename(this,name);

    super._rename(name);

}

}
