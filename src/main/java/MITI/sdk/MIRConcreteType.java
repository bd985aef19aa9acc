package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Abstract base class of concrete types, holding the data type, length, native data type
 * and scale, and the derived types built from it.
 *
 * @see MIRDerivedType
 */
public abstract class MIRConcreteType extends MIRType
{
    /**
     * Returns 50, the same id this class registers in staticGetMetaClass and the id setFrom tests
     * with isInstanceOf.
     */
    @Override
    public short getElementType()
    {
        return (short) 50;
    }
    
    @Override
    public void setFrom(MIR_Object object)
    {
        // Superclass attributes are copied first. The four concrete type attributes are copied
        // only when the source is itself a concrete type; otherwise they keep their current
        // values.
        super.setFrom(object);
        if (object.isInstanceOf((short) 50))
        {
            setDataType(((MIRConcreteType)object).getDataType());
            setLength(((MIRConcreteType)object).getLength());
            setNativeDataType(((MIRConcreteType)object).getNativeDataType());
            setScale(((MIRConcreteType)object).getScale());
        }
    }
    
    /**
     * Compares attribute values only, not derived type links. The equals calls cannot hit null,
     * because the field initializers and both string setters only ever store non-null strings.
     */
    public final boolean isSimilar(MIRConcreteType object)
    {
        if (object == null)
            return false;
        return
            aDataType.equals(object.aDataType) &&
            aLength == object.aLength &&
            aNativeDataType.equals(object.aNativeDataType) &&
            aScale == object.aScale &&
            super.isSimilar(object);
    }
    
    //###############
    //## Data Members
    //###############
    
    protected transient String aDataType = "";
    /** sets the data type; null is stored as an empty string */
    public final void setDataType(final String value)
    {
        if (value == null)
            aDataType = "";
        else
            aDataType = value;
    }
    
    @Override
    public String getDataType()
    {
        return aDataType;
    }
    
    protected transient int aLength = 0;
    
    public final void setLength(final int value)
    {
        aLength = value;
    }
    
    @Override
    public int getLength()
    {
        return aLength;
    }
    
    protected transient String aNativeDataType = "";
    /** sets the native data type; null is stored as an empty string */
    public final void setNativeDataType(final String value)
    {
        if (value == null)
            aNativeDataType = "";
        else
            aNativeDataType = value;
    }
    
    @Override
    public String getNativeDataType()
    {
        return aNativeDataType;
    }
    
    protected transient int aScale = 0;
    
    public final void setScale(final int value)
    {
        aScale = value;
    }
    
    @Override
    public int getScale()
    {
        return aScale;
    }
    
    //#################
    //## Link specialize
    //#################
    protected transient MIRObjectCollection<MIRDerivedType> derivedTypes = null;
    
    /**
     * Creates the collection on first use. Read-only methods test derivedTypes for null instead,
     * so querying never allocates.
     */
    protected MIRObjectCollection<MIRDerivedType> getDerivedTypeCollection()
    {
        derivedTypes = MIRObjectCollections.get(derivedTypes, MIRSdkCollection.Type.OBJECT);
        return derivedTypes;
    }
    
    /** returns a sorted set of objects linked through the role DerivedType */
    public SortedSet<MIRDerivedType> getDerivedTypes()
    {
        return MIRObjectCollections.sortedSet(derivedTypes);
    }
    
    /** adds an object into the sequence of objects linked through the role DerivedType */
    public final void addDerivedType(MIRDerivedType newDerivedType)
    {
        if (newDerivedType == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConcreteType","DerivedType")); 
        if (newDerivedType._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConcreteType","DerivedType")); 
        // A derived type belongs to at most one concrete type. It must be removed from its current
        // one before it can be added here.
        if (newDerivedType.hasDerivedFromConcreteType != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DerivedType","DerivedFromConcreteType")); 
        // Checked only when the collection exists, so a rejected add never allocates an empty
        // collection.
        if (derivedTypes != null && derivedTypes.contains(newDerivedType))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConcreteType","DerivedType")); 
        
        // Both sides of the link are set together. The remove methods clear the back pointer for
        // every derived type they drop, so the two sides stay in step.
        getDerivedTypeCollection().add(newDerivedType);
        newDerivedType.hasDerivedFromConcreteType = this;
    }
    
    /** returns the nbr of objects linked through the role DerivedType */
    public final int getDerivedTypeCount()
    {
        if (derivedTypes != null)
            return derivedTypes.size();
        return 0;
    }
    
    /** check for containment of an object linked through the role DerivedType */
    public final boolean containsDerivedType(MIRDerivedType anObject)
    {
        if (anObject != null && derivedTypes != null)
            return derivedTypes.contains(anObject);
        return false;
    }
    
    /** returns the named object linked through the role DerivedType */
    public final MIRDerivedType getDerivedType(String derivedTypeName)
    {
        if (derivedTypes != null)
            return derivedTypes.get(derivedTypeName);
        return null;
    }
    
    @SuppressWarnings("unchecked")
    public final Iterator<MIRDerivedType> getDerivedTypeIterator()
    {
        if (derivedTypes != null)
            return derivedTypes.iterator();
        return MIRObjectCollections.<MIRDerivedType>emptySet().iterator();
    }
    
    /** removes an object from the sequence of objects linked through the role DerivedType */
    public final boolean removeDerivedType(MIRDerivedType oldDerivedType)
    {
        if (oldDerivedType != null && derivedTypes != null && derivedTypes.remove(oldDerivedType))
        {
            oldDerivedType.hasDerivedFromConcreteType = null;
            // An emptied collection is dropped back to null, so count, contains, get and iterator
            // take their no-link paths again.
            if (derivedTypes.isEmpty()) derivedTypes = null;
            return true; 
        }
        return false;
    }
    
    /** removes all objects from the sequence of objects linked through the role DerivedType */
    public final void removeDerivedTypes()
    {
        if (derivedTypes != null)
        {
            // Every back pointer is cleared before the collection is dropped. Then no derived type
            // still points here, and each can be added to another concrete type.
            Iterator<MIRDerivedType> iterator = derivedTypes.iterator();
            while (iterator.hasNext())
                iterator.next().hasDerivedFromConcreteType = null;
            derivedTypes = null; 
        }
    }
    
    //#############################
    //## MetaClass support
    //#############################
    
    private static MIRMetaClass metaClass = staticGetMetaClass();
    /**
     * Builds the metaclass once. The static field initializer calls this at class load. The
     * superclass metaclass is built first because it is passed in as the parent.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(
                MIRType.staticGetMetaClass(), // Super MetaClass
                (short) 50, // id
                "ConcreteType", // name
                true // is Abstract
            );
            // Attribute defaults match the field initializers: empty strings for the two strings
            // and zero for length and scale.
            new MIRMetaAttribute(metaClass, // Class MetaClass
                                 (short) 165, // id
                                 "DataType", // name
                                 "java.lang.String", // Value Type
                                 null,
                                 "" // default value
                                 );
            new MIRMetaAttribute(metaClass, // Class MetaClass
                                 (short) 166, // id
                                 "Length", // name
                                 "java.lang.Integer", // Value Type
                                 null,
                                 new Integer(0) // default value
                                 );
            new MIRMetaAttribute(metaClass, // Class MetaClass
                                 (short) 167, // id
                                 "Scale", // name
                                 "java.lang.Integer", // Value Type
                                 null,
                                 new Integer(0) // default value
                                 );
            new MIRMetaAttribute(metaClass, // Class MetaClass
                                 (short) 56, // id
                                 "NativeDataType", // name
                                 "java.lang.String", // Value Type
                                 null,
                                 "" // default value
                                 );
            // link Association metaClass
            new MIRMetaLink(metaClass,
                            (short) 74, // link Association id
                            "DerivedType", // link Association name
                            false,
                            (byte) 0, // link Cardinalities
                            (short) 5, // linked id1
                            (short) 84 // linked id2
            );
            
        }
        return metaClass;
    }
    
    /** get the MetaClass for this Object */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
}
