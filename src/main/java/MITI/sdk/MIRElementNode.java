/*
 * Models an expression node that points at one MIRElement, owns a set of MIRElementNamePart
 * objects, and can be paired one-to-one with a MIRQueryNode, besides carrying a destination
 * element type and a kind byte. Each link is two-way: adding or removing here also sets or clears
 * the field or collection on the other object, writing that object's fields directly rather than
 * calling its add method. Collections stay null until the first add and return to null when
 * emptied. A linked query node takes priority as the parent, and name parts can be read back
 * sorted by their position.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class MIRElementNode
extends MIRExpressionNode {

  public MIRElementNode() {
  }

  public MIRElementNode(MIRElementNode asource) {
    setFrom(asource);
  }

  public Object clone() {
    return new MIRElementNode(this);
  }

  public short getElementType() {
    return(111);
  }

  /**
   * Destination element type and kind are copied only when the source is of type 111, the code
   * getElementType returns; this level copies no links.
   */
  public void setFrom(MIR_Object asource) {
    super.setFrom(asource);
    if (asource.isInstanceOf((short)(111))) {
      setDestinationElementType(((MIRElementNode)(asource)).getDestinationElementType());
      setKind(((MIRElementNode)(asource)).getKind());
    }
  }

  public final boolean isSimilar(MIRElementNode aobject) {
    if (aobject == null) return(false);
    return((this.aDestinationElementType == aobject.aDestinationElementType) &&
           (this.aKind == aobject.aKind) &&
           super.isSimilar(aobject));
  }

  /**
   * A linked query node is reported as parent ahead of the superclass's choice, and getParentCount
   * adds one for it.
   */
  public MIRObject getParent() {
    if (this.hasQueryNode != null) return(this.hasQueryNode);
    return(super.getParent());
  }

  public int getParentCount() {
    return(super.getParentCount() + ((this.hasQueryNode != null)? 1 : 0));
  }

  protected transient short aDestinationElementType = 0;

  public final void setDestinationElementType(short avalue) {
    this.aDestinationElementType = avalue;
  }

  public final short getDestinationElementType() {
    return(this.aDestinationElementType);
  }

  /**
   * Defaults to 1, the same default staticGetMetaClass registers for Kind, so a new node and its
   * meta description agree.
   */
  protected transient byte aKind = 1;

  public final void setKind(byte avalue) {
    this.aKind = avalue;
  }

  public final byte getKind() {
    return(this.aKind);
  }

  protected transient MIRElement hasElement = null;

  /**
   * Sets the single Element link and adds this node to the element's lazily created node
   * collection. The same element a second time throws CANNOT_ADD_TWICE and a different one throws
   * ALREADY_LINKED; call removeElement before relinking.
   */
  public final void addElement(MIRElement areferenced) {
    if (areferenced == null)
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementNode","Element")));
    if (areferenced._equals(this))
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementNode","Element")));
    if (this.hasElement != null) {
      if (this.hasElement._equals(areferenced))
        throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementNode","Element")));
      throw(new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNode","Element)")));
    }
    this.hasElement = areferenced;
    areferenced.getElementNodeCollection().add(this);
  }

  public final MIRElement getElement() {
    return(this.hasElement);
  }

  /**
   * Takes this node out of the element's collection, nulls that collection once it is empty, then
   * clears this side.
   */
  public final boolean removeElement() {
    if (this.hasElement != null) {
      this.hasElement.elementNodes.remove(this);
      if (this.hasElement.elementNodes.isEmpty()) this.hasElement.elementNodes = null;
      this.hasElement = null;
      return(true);
    }
    return(false);
  }

  protected transient MIRObjectCollection<MIRElementNamePart> elementNameParts = null;

  protected MIRObjectCollection<MIRElementNamePart> getElementNamePartCollection() {
    this.elementNameParts = MIRObjectCollections.get(this.elementNameParts,MIRSdkCollection.Type.OBJECT);
    return(this.elementNameParts);
  }

  public SortedSet<MIRElementNamePart> getElementNameParts() {
    return(MIRObjectCollections.sortedSet(this.elementNameParts));
  }

  /**
   * Sets the part's hasElementNode field directly, because calling addElementNode would add the
   * part to this collection a second time. A part owned by any node, this one included, is stopped
   * by the ALREADY_LINKED check before the duplicate check is reached.
   */
  public final void addElementNamePart(MIRElementNamePart areferenced) {
    if (areferenced == null)
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementNode","ElementNamePart")));
    if (areferenced._equals(this))
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementNode","ElementNamePart")));
    if (areferenced.hasElementNode != null)
      throw(new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNamePart","ElementNode")));
    if ((elementNameParts != null) && (elementNameParts.contains(areferenced)))
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementNode","ElementNamePart")));
    this.getElementNamePartCollection().add(areferenced);
    areferenced.hasElementNode = this;
  }

  public final int getElementNamePartCount() {
    return((this.elementNameParts != null)? this.elementNameParts.size() : 0);
  }

  public final boolean containsElementNamePart(MIRElementNamePart areferenced) {
    return(((areferenced != null) && (this.elementNameParts != null))? this.elementNameParts.contains(areferenced) : false);
  }

  public final MIRElementNamePart getElementNamePart(String aname) {
    return((this.elementNameParts != null)? this.elementNameParts.get(aname) : null);
  }

  public final Iterator<MIRElementNamePart> getElementNamePartIterator() {
    return((this.elementNameParts != null)? this.elementNameParts.iterator() : MIRObjectCollections.<MIRElementNamePart>emptySet().iterator());
  }

  /**
   * Copies the parts into a new ArrayList and sorts it with ByPosition, so changing the list
   * leaves the links alone; parts at positions 2, 0 and 1 come back as 0, 1, 2. With no parts the
   * collection is null and an empty list is returned.
   */
  public final List<MIRElementNamePart> getElementNamePartByPosition() {
    if (this.elementNameParts != null) {
      List<MIRElementNamePart> list = new ArrayList<MIRElementNamePart>();
      list.addAll(this.elementNameParts.values());
      MIRObjectCollections.sort(list,MIRElementNamePart.ByPosition);
      return(list);
    }
    return(MIRObjectCollections.emptyList());
  }

  /**
   * The part's owner field is cleared only when it really was in this node's collection, so a part
   * owned by another node keeps its link.
   */
  public final boolean removeElementNamePart(MIRElementNamePart areferenced) {
    if ((areferenced != null) && (this.elementNameParts != null) && (this.elementNameParts.remove(areferenced))) {
      areferenced.hasElementNode = null;
      if (this.elementNameParts.isEmpty()) this.elementNameParts = null;
      return(true);
    }
    return(false);
  }

  /**
   * Clears each part's owner, then drops the whole collection rather than removing while
   * iterating.
   */
  public final void removeElementNameParts() {
    if (this.elementNameParts != null) {
      for (MIRElementNamePart i : this.elementNameParts) i.hasElementNode = null;
      this.elementNameParts = null;
    }
  }

  protected transient MIRQueryNode hasQueryNode = null;

  /**
   * One-to-one pairing: both this node's slot and the query node's hasClassifierElementNode slot
   * must be empty, and both are then set together. A query node already paired with another
   * element node is refused with ALREADY_LINKED.
   */
  public final void addQueryNode(MIRQueryNode areferenced) {
    if (areferenced == null)
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementNode","QueryNode")));
    if (areferenced._equals(this))
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementNode","QueryNode")));
    if (this.hasQueryNode != null) {
      if (this.hasQueryNode._equals(areferenced))
        throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementNode","QueryNode")));
      throw(new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNode","QueryNode)")));
    }
    if (areferenced.hasClassifierElementNode != null)
      throw(new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode","ClassifierElementNode")));
    this.hasQueryNode = areferenced;
    areferenced.hasClassifierElementNode = this;
  }

  public final MIRQueryNode getQueryNode() {
    return(this.hasQueryNode);
  }

  /**
   * Clears both sides of the pairing so neither object keeps pointing at the other.
   */
  public final boolean removeQueryNode() {
    if (this.hasQueryNode != null) {
      this.hasQueryNode.hasClassifierElementNode = null;
      this.hasQueryNode = null;
      return(true);
    }
    return(false);
  }

  private static MIRMetaClass metaClass = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass() {
    if (metaClass == null) {
      // Registers type code 111 under the MIRExpressionNode meta class, the Kind and
      // DestinationElementType attributes with their defaults, and the three links.
      metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(),(short)(111),"ElementNode",false);
      new MIRMetaAttribute(metaClass,(short)(192),"Kind","java.lang.Byte",MIRArgumentType.class,new Byte((byte)(1)));
      new MIRMetaAttribute(metaClass,(short)(193),"DestinationElementType","java.lang.Short",MIRElementType.class,new Short((short)(0)));
      new MIRMetaLink(metaClass,(short)(284),"Element",true,(byte)(1),(short)(0),(short)(303));
      new MIRMetaLink(metaClass,(short)(285),"ElementNamePart",false,(byte)(3),(short)(110),(short)(282));
      new MIRMetaLink(metaClass,(short)(1082),"QueryNode",true,(byte)(2),(short)(339),(short)(1083));
    }
    return(metaClass);
  }

  public MIRMetaClass getMetaClass() {
    return(staticGetMetaClass());
  }

  /**
   * The element's node collection is told the new name before super._rename runs, while this node
   * still carries the old one.
   */
  protected void _rename(String anewname) {
    if (this.hasElement != null) this.hasElement.elementNodes.rename(this,anewname);
    super._rename(anewname);
  }

}
