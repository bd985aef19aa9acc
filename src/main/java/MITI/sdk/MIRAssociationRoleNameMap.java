package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * This class represents the AssociationRoleNameMap object.
 */
public class MIRAssociationRoleNameMap extends MIRModelObject
{
   /**
    * Creates an empty AssociationRoleNameMap object.
    */
   public MIRAssociationRoleNameMap()
   {
   }

   /**
    * Creates a AssociationRoleNameMap object from an existing one.
    *
    * @param aAssociationRoleNameMap This AssociationRoleNameMap object is copied in the new one.
    */
   public MIRAssociationRoleNameMap(MIRAssociationRoleNameMap aAssociationRoleNameMap)
   {
      setFrom(aAssociationRoleNameMap);
   }

   /**
    * Clones the AssociationRoleNameMap object.
    *
    * @return A clone of the AssociationRoleNameMap object.
    */
   public Object clone()
   {
      return new MIRAssociationRoleNameMap(this);
   }

   /**
    * Returns the type of this object.
    *
    * @return An integer corresponding to the type of this object.
    */
   public short getElementType()
   {
      // This code must stay equal to the type code 19 passed to the MIRMetaClass constructor in
      // staticGetMetaClass.
      return 19;
   }

   /**
    * Returns the parent of the object. This parent is the ForeignKey object
    * if there is one, otherwise the parent given by the superclass.
    *
    * @return The parent object.
    */
   public MIRObject getParent()
   {
      // A linked ForeignKey always takes precedence over whatever parent the superclass would
      // report.
      if(hasForeignKey != null)
         return hasForeignKey;
      else
         return super.getParent();
   }

   /**
    * Returns the number of Parents of the object. The ForeignKey object, if
    * there is one, is counted in addition to the parents counted by the superclass.
    *
    * @return The number of parent objects.
    */
   public int getParentCount()
   {
      // The ForeignKey is added on top of the superclass count. For example, with a ForeignKey
      // linked and a superclass count of 1, this returns 2.
      return ((hasForeignKey != null) ? 1 : 0) + super.getParentCount();
   }

   ////////////////          DestinationAttribute - Start          ////////////////

   /**
    * Stores the DestinationAttribute of the AssociationRoleNameMap object. This multiplicity of the
    * DestinationAttribute is of one.
    */
   protected transient MIRAttribute hasDestinationAttribute = null;

   /**
    * Adds a Attribute object to the DestinationAttribute of the
    * AssociationRoleNameMap object.
    *
    * @param aAttribute The Attribute object.
    */
   final public void addDestinationAttribute(MIRAttribute aAttribute)
   {
      // Checks if aAttribute is a null object
      if(aAttribute == null)
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRoleNameMap", "DestinationAttribute"));

      // Checks if aAttribute is yourself
      if(aAttribute._equals(this))
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRoleNameMap", "DestinationAttribute"));

      // The DestinationAttribute holds at most one object. A second add throws instead of
      // replacing it, so callers must call removeDestinationAttribute first.
      if(hasDestinationAttribute != null)
      {
         // Re-adding the object already linked and adding a different one are reported with
         // different messages.
         if(hasDestinationAttribute._equals(aAttribute))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRoleNameMap", "DestinationAttribute"));
         else
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "DestinationAttribute)"));
      }
      // The attribute is referenced by aAttribute.
      hasDestinationAttribute = aAttribute;
      // The DestinationOfAssociationRoleNameMap property of aAttribute is set to this
      aAttribute.getDestinationOfAssociationRoleNameMapCollection().add(this);
   }

   /**
    * Returns the Attribute object of the DestinationAttribute relation
    * from the AssociationRoleNameMap object.
    *
    * @return The Attribute object of the DestinationAttribute relation
    */
   final public MIRAttribute getDestinationAttribute()
   {
      return hasDestinationAttribute;
   }

   /**
    * Removes the  DestinationAttribute of the AssociationRoleNameMap object, if
    * there is one. Removes also the link from the Attribute
    * object to the  AssociationRoleNameMap object.
    *
    * @return True if the  DestinationAttribute of the AssociationRoleNameMap is
    * removed; false otherwise.
    */
   final public boolean removeDestinationAttribute()
   {
      // Removes the link from Attribute object to this one.
      if(hasDestinationAttribute != null)
      {
         // Removes this from Attribute collection
         hasDestinationAttribute.destinationOfAssociationRoleNameMaps.remove(this);

         // The reverse collection is set back to null once it is empty. Code that reads
         // destinationOfAssociationRoleNameMaps directly must allow for null; the add path reaches
         // it through its getter instead.
         if(hasDestinationAttribute.destinationOfAssociationRoleNameMaps.isEmpty())
         { hasDestinationAttribute.destinationOfAssociationRoleNameMaps = null; }

         // Removes the link form this to Attribute
         hasDestinationAttribute = null;

         // This returns true only when a link existed. A second call in a row finds the field null
         // and returns false.
         return(true);
      }
      else
         return(false);
   }

   ////////////////          DestinationAttribute - End          ////////////////


   ////////////////          ForeignKey - Start          ////////////////

   /**
    * Stores the ForeignKey of the AssociationRoleNameMap object. This multiplicity of the
    * ForeignKey is of one.
    */
   protected transient MIRForeignKey hasForeignKey = null;

   /**
    * Adds a ForeignKey object to the ForeignKey of the
    * AssociationRoleNameMap object.
    *
    * @param aForeignKey The ForeignKey object.
    */
   final public void addForeignKey(MIRForeignKey aForeignKey)
   {
      // Checks if aForeignKey is a null object
      if(aForeignKey == null)
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRoleNameMap", "ForeignKey"));

      // Checks if aForeignKey is yourself
      if(aForeignKey._equals(this))
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRoleNameMap", "ForeignKey"));

      // As with the attributes, at most one ForeignKey may be linked, and a second add throws
      // until removeForeignKey is called.
      if(hasForeignKey != null)
      {
         if(hasForeignKey._equals(aForeignKey))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRoleNameMap", "ForeignKey"));
         else
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "ForeignKey)"));
      }
      // A name already used among the foreign key's maps is refused before either side is linked.
      if(aForeignKey.associationRoleNameMaps != null && !aForeignKey._allowName(aForeignKey.associationRoleNameMaps, this))
         throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ForeignKey", aForeignKey.getPath(), "AssociationRoleNameMap", "Name", getPath()));
      // The foreign key is referenced by aForeignKey.
      hasForeignKey = aForeignKey;
      // The AssociationRoleNameMap property of aForeignKey is set to this
      aForeignKey.getAssociationRoleNameMapCollection().add(this);
   }

   /**
    * Returns the ForeignKey object of the ForeignKey relation
    * from the AssociationRoleNameMap object.
    *
    * @return The ForeignKey object of the ForeignKey relation
    */
   final public MIRForeignKey getForeignKey()
   {
      return hasForeignKey;
   }

   /**
    * Removes the  ForeignKey of the AssociationRoleNameMap object, if
    * there is one. Removes also the link from the ForeignKey
    * object to the  AssociationRoleNameMap object.
    *
    * @return True if the  ForeignKey of the AssociationRoleNameMap is
    * removed; false otherwise.
    */
   final public boolean removeForeignKey()
   {
      // Removes the link from ForeignKey object to this one.
      if(hasForeignKey != null)
      {
         // Removes this from ForeignKey collection
         hasForeignKey.associationRoleNameMaps.remove(this);

         // The reverse link is dropped before hasForeignKey is cleared, because the field is the
         // only way to reach the ForeignKey's collection. An emptied collection is left as null.
         if(hasForeignKey.associationRoleNameMaps.isEmpty())
         { hasForeignKey.associationRoleNameMaps = null; }

         // Removes the link form this to ForeignKey
         hasForeignKey = null;

         return(true);
      }
      else
         return(false);
   }

   ////////////////          ForeignKey - End          ////////////////


   ////////////////          SourceAttribute - Start          ////////////////

   /**
    * Stores the SourceAttribute of the AssociationRoleNameMap object. This multiplicity of the
    * SourceAttribute is of one.
    */
   protected transient MIRAttribute hasSourceAttribute = null;

   /**
    * Adds a Attribute object to the SourceAttribute of the
    * AssociationRoleNameMap object.
    *
    * @param aAttribute The Attribute object.
    */
   final public void addSourceAttribute(MIRAttribute aAttribute)
   {
      // Checks if aAttribute is a null object
      if(aAttribute == null)
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("AssociationRoleNameMap", "SourceAttribute"));

      // Checks if aAttribute is yourself
      if(aAttribute._equals(this))
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("AssociationRoleNameMap", "SourceAttribute"));

      // At most one SourceAttribute may be linked. A second add throws rather than replacing it.
      if(hasSourceAttribute != null)
      {
         if(hasSourceAttribute._equals(aAttribute))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("AssociationRoleNameMap", "SourceAttribute"));
         else
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "SourceAttribute)"));
      }
      // The attribute is referenced by aAttribute.
      hasSourceAttribute = aAttribute;
      // The SourceOfAssociationRoleNameMap property of aAttribute is set to this
      aAttribute.getSourceOfAssociationRoleNameMapCollection().add(this);
   }

   /**
    * Returns the Attribute object of the SourceAttribute relation
    * from the AssociationRoleNameMap object.
    *
    * @return The Attribute object of the SourceAttribute relation
    */
   final public MIRAttribute getSourceAttribute()
   {
      return hasSourceAttribute;
   }

   /**
    * Removes the  SourceAttribute of the AssociationRoleNameMap object, if
    * there is one. Removes also the link from the Attribute
    * object to the  AssociationRoleNameMap object.
    *
    * @return True if the  SourceAttribute of the AssociationRoleNameMap is
    * removed; false otherwise.
    */
   final public boolean removeSourceAttribute()
   {
      // Removes the link from Attribute object to this one.
      if(hasSourceAttribute != null)
      {
         // Removes this from Attribute collection
         hasSourceAttribute.sourceOfAssociationRoleNameMaps.remove(this);

         // The reverse collection is cleared while hasSourceAttribute still points at the
         // attribute, and an emptied collection is set to null.
         if(hasSourceAttribute.sourceOfAssociationRoleNameMaps.isEmpty())
         { hasSourceAttribute.sourceOfAssociationRoleNameMaps = null; }

         // Removes the link form this to Attribute
         hasSourceAttribute = null;

         return(true);
      }
      else
         return(false);
   }

   ////////////////          SourceAttribute - End          ////////////////

   // Reflexive Meta-Data
   private static MIRMetaClass metaClass = staticGetMetaClass();

   /**
    * Returns the metaclass associated to AssociationRoleNameMap objects.
    *
    * @return a metaclass.
    */
   public static MIRMetaClass staticGetMetaClass()
   {
      // The static field initializer calls this method, so the first call builds the metaclass.
      // The null check keeps later calls from building it again.
      if(metaClass == null)
      {
         // The parent metaclass comes from MIRModelObject, matching the superclass, and 19 must
         // agree with getElementType.
         metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short)19, "AssociationRoleNameMap", false);
         // The MIRMetaLink objects are not stored in this class. Each is created with metaClass as
         // its first argument, one for each of the three relations defined above.
         new MIRMetaLink(metaClass, (short)14, "DestinationAttribute", true, (byte)0, (short)14, (short)16);
         new MIRMetaLink(metaClass, (short)13, "ForeignKey", true, (byte)2, (short)22, (short)124);
         new MIRMetaLink(metaClass, (short)15, "SourceAttribute", true, (byte)0, (short)14, (short)17);
      }
      return(metaClass);
   }

   /**
    * Returns the metaclass associated to AssociationRoleNameMap object. This
    * method is not static, so that it can be accessible from an AssociationRoleNameMap
    * object, and not from the class of the AssociationRoleNameMap object.
    *
    * @return a metaclass.
    */
   public MIRMetaClass getMetaClass()
   {
      return(staticGetMetaClass());
   }

   // Renames the AssociationRoleNameMap in the collections of its linked objects.
   protected void _rename(String aClassPathName)
   {
      // Each linked object keeps this map in a collection of its own, so every one of them is told
      // about the new name. A non-null field implies this map was added to that object's
      // collection by the matching add method.
      if(hasDestinationAttribute != null)
      { hasDestinationAttribute.destinationOfAssociationRoleNameMaps.rename(this, aClassPathName); }

      if(hasForeignKey != null)
      { hasForeignKey.associationRoleNameMaps.rename(this, aClassPathName); }

      if(hasSourceAttribute != null)
      { hasSourceAttribute.sourceOfAssociationRoleNameMaps.rename(this, aClassPathName); }

      // The superclass rename runs only after all linked collections have been updated.
      super._rename(aClassPathName);
   }
}
