package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Configuration content, linked to the user groups that use it as their default.
 */
public class MIRConfigurationContent extends MIRContent
{
    /**************************************
     * CONSTRUCTORS
     **************************************/
    
    /** default constructor */
    public MIRConfigurationContent()
    {
        super();
    }
    
    /** copy constructor */
    public MIRConfigurationContent(MIRConfigurationContent toCopy)
    {
        setFrom(toCopy);
    }
    
    /** returns a copy of this object */
    @Override
    public Object clone()
    {
        return new MIRConfigurationContent(this);
    }
    
    @Override
    public short getElementType()
    {
        // Returns 168, the same id this class registers in staticGetMetaClass.
        return (short) 168;
    }
    
    //#################
    //## Link specialize
    //#################
    protected transient MIRObjectCollection<MIRUserGroup> defaultOfUserGroups = null;
    
    protected MIRObjectCollection<MIRUserGroup> getDefaultOfUserGroupCollection()
    {
        // Creates the collection on first use. Read-only methods test for null instead, so
        // querying never allocates.
        defaultOfUserGroups = MIRObjectCollections.get(defaultOfUserGroups, MIRSdkCollection.Type.OBJECT);
        return defaultOfUserGroups;
    }
    
    /** returns a sorted set of objects linked through the role DefaultOfUserGroup */
    public SortedSet<MIRUserGroup> getDefaultOfUserGroups()
    {
        return MIRObjectCollections.sortedSet(defaultOfUserGroups);
    }
    
    /** adds an object into the sequence of objects linked through the role DefaultOfUserGroup */
    public final void addDefaultOfUserGroup(MIRUserGroup newDefaultOfUserGroup)
    {
        if (newDefaultOfUserGroup == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConfigurationContent","DefaultOfUserGroup")); 
        if (newDefaultOfUserGroup._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConfigurationContent","DefaultOfUserGroup")); 
        // A user group has at most one default configuration content. It must be removed from its
        // current one before it can be added here.
        if (newDefaultOfUserGroup.hasDefaultConfigurationContent != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UserGroup","DefaultConfigurationContent")); 
        // Checked only when the collection exists, so a rejected add never allocates an empty
        // collection.
        if (defaultOfUserGroups != null && defaultOfUserGroups.contains(newDefaultOfUserGroup))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConfigurationContent","DefaultOfUserGroup")); 
        
        // Both sides are set together. Both remove methods clear the group's back pointer for
        // every group they drop.
        getDefaultOfUserGroupCollection().add(newDefaultOfUserGroup);
        newDefaultOfUserGroup.hasDefaultConfigurationContent = this;
    }
    
    /** returns the nbr of objects linked through the role DefaultOfUserGroup */
    public final int getDefaultOfUserGroupCount()
    {
        if (defaultOfUserGroups != null)
            return defaultOfUserGroups.size();
        return 0;
    }
    
    /** check for containment of an object linked through the role DefaultOfUserGroup */
    public final boolean containsDefaultOfUserGroup(MIRUserGroup anObject)
    {
        if (anObject != null && defaultOfUserGroups != null)
            return defaultOfUserGroups.contains(anObject);
        return false;
    }
    
    /** returns the named object linked through the role DefaultOfUserGroup */
    public final MIRUserGroup getDefaultOfUserGroup(String defaultOfUserGroupName)
    {
        if (defaultOfUserGroups != null)
            return defaultOfUserGroups.get(defaultOfUserGroupName);
        return null;
    }
    
    @SuppressWarnings("unchecked")
    public final Iterator<MIRUserGroup> getDefaultOfUserGroupIterator()
    {
        if (defaultOfUserGroups != null)
            return defaultOfUserGroups.iterator();
        return MIRObjectCollections.<MIRUserGroup>emptySet().iterator();
    }
    
    /** removes an object from the sequence of objects linked through the role DefaultOfUserGroup */
    public final boolean removeDefaultOfUserGroup(MIRUserGroup oldDefaultOfUserGroup)
    {
        if (oldDefaultOfUserGroup != null && defaultOfUserGroups != null && defaultOfUserGroups.remove(oldDefaultOfUserGroup))
        {
            oldDefaultOfUserGroup.hasDefaultConfigurationContent = null;
            // An emptied collection is dropped back to null, so the read-only methods take their
            // no-link paths again.
            if (defaultOfUserGroups.isEmpty()) defaultOfUserGroups = null;
            return true; 
        }
        return false;
    }
    
    /** removes all objects from the sequence of objects linked through the role DefaultOfUserGroup */
    public final void removeDefaultOfUserGroups()
    {
        if (defaultOfUserGroups != null)
        {
            // Every group's back pointer is cleared before the collection is dropped, so each
            // group can take another default afterwards.
            Iterator<MIRUserGroup> iterator = defaultOfUserGroups.iterator();
            while (iterator.hasNext())
                iterator.next().hasDefaultConfigurationContent = null;
            defaultOfUserGroups = null; 
        }
    }
    
    //#############################
    //## MetaClass support
    //#############################
    
    private static MIRMetaClass metaClass = staticGetMetaClass();
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Built once at class load, with the content metaclass as the parent.
            metaClass = new MIRMetaClass(
                MIRContent.staticGetMetaClass(), // Super MetaClass
                (short) 168, // id
                "ConfigurationContent", // name
                false // is Abstract
            );
            // link Association metaClass
            new MIRMetaLink(metaClass,
                            (short) 456, // link Association id
                            "DefaultOfUserGroup", // link Association name
                            false,
                            (byte) 1, // link Cardinalities
                            (short) 170, // linked id1
                            (short) 455 // linked id2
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
