/*
 * Models one named part of an element node: a model object with a position and a source element
 * type, linked to at most one owning MIRElementNode and to any number of MIRElement objects. Both
 * links are kept two-way, so each add or remove here also updates the collection on the other
 * object, while MIRElementNode writes hasElementNode directly for the reverse direction. Link
 * collections are created lazily on the first add and set back to null once emptied, so every
 * reader checks for null first. ByPosition lets MIRElementNode return its parts in position order.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

public class MIRElementNamePart
extends MIRObject {

  public MIRElementNamePart() {
  }

  /**
   * Copies through setFrom, which clone also relies on; at this level setFrom copies only the two
   * short attributes and none of the links.
   */
  public MIRElementNamePart(MIRElementNamePart asource) {
    setFrom(asource);
  }

  public Object clone() {
    return new MIRElementNamePart(this);
  }

  public short getElementType() {
    return(110);
  }

  /**
   * The two attributes are copied only when the source reports type 110, the code getElementType
   * returns; otherwise only what super.setFrom copies is taken.
   */
  public void setFrom(MIR_Object asource) {
    super.setFrom(asource);
    if (asource.isInstanceOf((short)(110))) {
      setPosition(((MIRElementNamePart)(asource)).getPosition());
      setSourceElementType(((MIRElementNamePart)(asource)).getSourceElementType());
    }
  }

  public final boolean isSimilar(MIRElementNamePart aobject) {
    if (aobject == null) return(false);
    return((this.aPosition == aobject.aPosition) &&
           (this.aSourceElementType == aobject.aSourceElementType) &&
           super.isSimilar(aobject));
  }

  /**
   * The owning node, when set, is reported ahead of whatever parent the superclass gives, and
   * getParentCount counts that same link once more so the two agree.
   */
  public MIRObject getParent() {
    if (this.hasElementNode != null) return(this.hasElementNode);
    return(super.getParent());
  }

  public int getParentCount() {
    return(super.getParentCount() + ((this.hasElementNode != null)? 1 : 0));
  }

  /**
   * Transient, so Java serialization skips it; the default 0 matches the default
   * staticGetMetaClass registers for Position.
   */
  protected transient short aPosition = 0;

  public final void setPosition(short avalue) {
    this.aPosition = avalue;
  }

  public final short getPosition() {
    return(this.aPosition);
  }

  protected transient short aSourceElementType = 0;

  public final void setSourceElementType(short avalue) {
    this.aSourceElementType = avalue;
  }

  public final short getSourceElementType() {
    return(this.aSourceElementType);
  }

  protected transient MIRElementNode hasElementNode = null;

  /**
   * Sets the single owner and then adds this part to the node's lazily created collection.
   * MIRElementNode.addElementNamePart sets hasElementNode itself rather than calling this method,
   * so neither side calls back into the other. Passing the same node again throws CANNOT_ADD_TWICE
   * and passing a different one throws ALREADY_LINKED, so removeElementNode must run before
   * relinking.
   */
  public final void addElementNode(MIRElementNode areferenced) {
    if (areferenced == null)
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementNamePart","ElementNode")));
    if (areferenced._equals(this))
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementNamePart","ElementNode")));
    if (this.hasElementNode != null) {
      if (this.hasElementNode._equals(areferenced))
        throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementNamePart","ElementNode")));
      throw(new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNamePart","ElementNode)")));
    }
    this.hasElementNode = areferenced;
    areferenced.getElementNamePartCollection().add(this);
  }

  public final MIRElementNode getElementNode() {
    return(this.hasElementNode);
  }

  /**
   * Removes this part from the node's collection and nulls that collection when it empties,
   * keeping the null-when-empty rule; returns false when there is no owner.
   */
  public final boolean removeElementNode() {
    if (this.hasElementNode != null) {
      this.hasElementNode.elementNameParts.remove(this);
      if (this.hasElementNode.elementNameParts.isEmpty()) this.hasElementNode.elementNameParts = null;
      this.hasElementNode = null;
      return(true);
    }
    return(false);
  }

  /**
   * Many-to-many link to elements; null until the first add and reset to null after the last
   * removal.
   */
  protected transient MIRObjectCollection<MIRElement> referencedElements = null;

  protected MIRObjectCollection<MIRElement> getReferencedElementCollection() {
    this.referencedElements = MIRObjectCollections.get(this.referencedElements,MIRSdkCollection.Type.OBJECT);
    return(this.referencedElements);
  }

  public SortedSet<MIRElement> getReferencedElements() {
    return(MIRObjectCollections.sortedSet(this.referencedElements));
  }

  /**
   * The duplicate check is skipped while the collection is null, since nothing is linked yet;
   * afterwards both this part and the element list each other.
   */
  public final void addReferencedElement(MIRElement areferenced) {
    if (areferenced == null)
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementNamePart","ReferencedElement")));
    if (areferenced._equals(this))
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementNamePart","ReferencedElement")));
    if ((referencedElements != null) && (referencedElements.contains(areferenced)))
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementNamePart","ReferencedElement")));
    this.getReferencedElementCollection().add(areferenced);
    areferenced.getReferencedByElementNamePartCollection().add(this);
  }

  public final int getReferencedElementCount() {
    return((this.referencedElements != null)? this.referencedElements.size() : 0);
  }

  public final boolean containsReferencedElement(MIRElement areferenced) {
    return(((areferenced != null) && (this.referencedElements != null))? this.referencedElements.contains(areferenced) : false);
  }

  public final MIRElement getReferencedElement(String aname) {
    return((this.referencedElements != null)? this.referencedElements.get(aname) : null);
  }

  public final Iterator<MIRElement> getReferencedElementIterator() {
    return((this.referencedElements != null)? this.referencedElements.iterator() : MIRObjectCollections.<MIRElement>emptySet().iterator());
  }

  /**
   * The element's back-collection is touched only when this side really removed it, so an unlinked
   * element leaves everything unchanged and yields false.
   */
  public final boolean removeReferencedElement(MIRElement areferenced) {
    if ((areferenced != null) && (this.referencedElements != null) && (this.referencedElements.remove(areferenced))) {
      areferenced.referencedByElementNameParts.remove(this);
      if (areferenced.referencedByElementNameParts.isEmpty()) areferenced.referencedByElementNameParts = null;
      if (this.referencedElements.isEmpty()) this.referencedElements = null;
      return(true);
    }
    return(false);
  }

  /**
   * Clears each element's back-link, then drops this side's collection in one step instead of
   * removing entries while iterating over it.
   */
  public final void removeReferencedElements() {
    if (this.referencedElements != null) {
      for (MIRElement i : this.referencedElements) {
        i.referencedByElementNameParts.remove(this);
        if (i.referencedByElementNameParts.isEmpty()) i.referencedByElementNameParts = null;
      }
      this.referencedElements = null;
    }
  }

  /**
   * Built once; later calls to staticGetMetaClass find it non-null and return the same instance.
   */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass() {
    if (metaClass == null) {
      // Registers type code 110 under the MIRObject meta class, the two short attributes with
      // defaults 0 to match the field initializers, and the two links.
      metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(),(short)(110),"ElementNamePart",false);
      new MIRMetaAttribute(metaClass,(short)(181),"Position","java.lang.Short",null,new Short((short)(0)));
      new MIRMetaAttribute(metaClass,(short)(180),"SourceElementType","java.lang.Short",MIRElementType.class,new Short((short)(0)));
      new MIRMetaLink(metaClass,(short)(282),"ElementNode",true,(byte)(2),(short)(111),(short)(285));
      new MIRMetaLink(metaClass,(short)(283),"ReferencedElement",false,(byte)(1),(short)(0),(short)(281));
    }
    return(metaClass);
  }

  public MIRMetaClass getMetaClass() {
    return(staticGetMetaClass());
  }

  /**
   * The difference of two shorts always fits in an int, so it cannot overflow; for positions 3 and
   * 1 it returns 2 and the part at 3 sorts after.
   */
  protected static final Comparator<MIRElementNamePart> ByPosition = new Comparator<MIRElementNamePart>() {
    public int compare(MIRElementNamePart obj1,MIRElementNamePart obj2) {
      return(obj1.getPosition() - obj2.getPosition());
    }
 };

  /**
   * The owning node's and each referenced element's collections are told the new name before
   * super._rename runs, while this part still has its old name.
   */
  protected void _rename(String anewname) {
    if (this.hasElementNode != null) this.hasElementNode.elementNameParts.rename(this, anewname);
    if (this.referencedElements != null) {
      for (MIRElement i : this.referencedElements) i.referencedByElementNameParts.rename(this, anewname);
    }
    super._rename(anewname);
  }

}
