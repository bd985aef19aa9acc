/*
 * Extends MIRVersion with a single boolean, auto maintenance, and wires it into copying,
 * comparison and metadata. The copy constructor and clone both go through setFrom, which copies
 * the superclass state first and then the flag, but only when the source is an instance of element
 * type 169. isSimilar checks the flag and then defers to the superclass comparison. The static
 * metaclass registers id 169 under the MIRVersion metaclass with one boolean attribute whose
 * default is false.
 */
package MITI.sdk;

/**
 * A version with an auto maintenance flag.
 */
public class MIRConfigurationVersion extends MIRVersion
{
    /**************************************
     * CONSTRUCTORS
     **************************************/
    
    /** default constructor */
    public MIRConfigurationVersion()
    {
        super();
    }
    
    /** copy constructor */
    public MIRConfigurationVersion(MIRConfigurationVersion toCopy)
    {
        // Copies through setFrom rather than by assigning fields, so superclass state and the flag
        // come across together; clone relies on this.
        setFrom(toCopy);
    }
    
    /** returns a copy of this object */
    @Override
    public Object clone()
    {
        return new MIRConfigurationVersion(this);
    }
    
    @Override
    public short getElementType()
    {
        return (short) 169;
    }
    
    @Override
    public void setFrom(MIR_Object object)
    {
        super.setFrom(object);
        // The guard still lets a plain MIRVersion source be copied: its shared state is taken, and
        // the flag keeps its current value, which is false for a new object.
        if (object.isInstanceOf((short) 169))
        {
            setAutoMaintenance(((MIRConfigurationVersion)object).getAutoMaintenance());
        }
    }
    
    public final boolean isSimilar(MIRConfigurationVersion object)
    {
        if (object == null)
            return false;
        // The flag is compared first, so a differing flag returns false without calling the
        // superclass comparison.
        return
            aAutoMaintenance == object.aAutoMaintenance &&
            super.isSimilar(object);
    }
    
    //###############
    //## Data Members
    //###############
    
    protected transient boolean aAutoMaintenance = false;
    
    public final void setAutoMaintenance(final boolean value)
    {
        aAutoMaintenance = value;
    }
    
    public final boolean getAutoMaintenance()
    {
        return aAutoMaintenance;
    }
    
    //#############################
    //## MetaClass support
    //#############################
    
    private static MIRMetaClass metaClass = staticGetMetaClass();
    public static MIRMetaClass staticGetMetaClass()
    {
        // The static field initializer calls this when the class loads; the null check makes later
        // calls return the same metaclass instead of registering the attribute again.
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(
                MIRVersion.staticGetMetaClass(), // Super MetaClass
                (short) 169, // id
                "ConfigurationVersion", // name
                false // is Abstract
            );
            new MIRMetaAttribute(metaClass, // Class MetaClass
                                 (short) 341, // id
                                 "AutoMaintenance", // name
                                 "java.lang.Boolean", // Value Type
                                 null,
                                 new Boolean(false) // default value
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
