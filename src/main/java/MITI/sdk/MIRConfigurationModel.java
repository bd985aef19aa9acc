package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A configuration model, linked to the connections it ignores.
 */
public class MIRConfigurationModel extends MIRFolderContentModel
{
    /**************************************
     * CONSTRUCTORS
     **************************************/
    
    /** default constructor */
    public MIRConfigurationModel()
    {
        super();
    }
    
    /** copy constructor */
    public MIRConfigurationModel(MIRConfigurationModel toCopy)
    {
        setFrom(toCopy);
    }
    
    /** returns a copy of this object */
    @Override
    public Object clone()
    {
        return new MIRConfigurationModel(this);
    }
    
    @Override
    public short getElementType()
    {
        // Returns 274, the same id this class registers in staticGetMetaClass.
        return (short) 274;
    }
    
    //#################
    //## Link specialize
    //#################
    protected transient MIRObjectCollection<MIRConnection> ignoredConnections = null;
    
    protected MIRObjectCollection<MIRConnection> getIgnoredConnectionCollection()
    {
        // Creates the collection on first use. Read-only methods test for null instead, so
        // querying never allocates.
        ignoredConnections = MIRObjectCollections.get(ignoredConnections, MIRSdkCollection.Type.OBJECT);
        return ignoredConnections;
    }
    
    /** returns a sorted set of objects linked through the role IgnoredConnection */
    public SortedSet<MIRConnection> getIgnoredConnections()
    {
        return MIRObjectCollections.sortedSet(ignoredConnections);
    }
    
    /** adds an object into the sequence of objects linked through the role IgnoredConnection */
    public final void addIgnoredConnection(MIRConnection newIgnoredConnection)
    {
        if (newIgnoredConnection == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConfigurationModel","IgnoredConnection")); 
        if (newIgnoredConnection._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConfigurationModel","IgnoredConnection")); 
        // A connection can be ignored by at most one configuration model. It must be removed from
        // its current one before it can be added here.
        if (newIgnoredConnection.hasConfigurationModel != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection","ConfigurationModel")); 
        // Checked only when the collection exists, so a rejected add never allocates an empty
        // collection.
        if (ignoredConnections != null && ignoredConnections.contains(newIgnoredConnection))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConfigurationModel","IgnoredConnection")); 
        
        // Both sides are set together. Both remove methods clear the connection's back pointer for
        // every connection they drop.
        getIgnoredConnectionCollection().add(newIgnoredConnection);
        newIgnoredConnection.hasConfigurationModel = this;
    }
    
    /** returns the nbr of objects linked through the role IgnoredConnection */
    public final int getIgnoredConnectionCount()
    {
        if (ignoredConnections != null)
            return ignoredConnections.size();
        return 0;
    }
    
    /** check for containment of an object linked through the role IgnoredConnection */
    public final boolean containsIgnoredConnection(MIRConnection anObject)
    {
        if (anObject != null && ignoredConnections != null)
            return ignoredConnections.contains(anObject);
        return false;
    }
    
    /** returns the named object linked through the role IgnoredConnection */
    public final MIRConnection getIgnoredConnection(String ignoredConnectionName)
    {
        if (ignoredConnections != null)
            return ignoredConnections.get(ignoredConnectionName);
        return null;
    }
    
    @SuppressWarnings("unchecked")
    public final Iterator<MIRConnection> getIgnoredConnectionIterator()
    {
        if (ignoredConnections != null)
            return ignoredConnections.iterator();
        return MIRObjectCollections.<MIRConnection>emptySet().iterator();
    }
    
    /** removes an object from the sequence of objects linked through the role IgnoredConnection */
    public final boolean removeIgnoredConnection(MIRConnection oldIgnoredConnection)
    {
        if (oldIgnoredConnection != null && ignoredConnections != null && ignoredConnections.remove(oldIgnoredConnection))
        {
            oldIgnoredConnection.hasConfigurationModel = null;
            // An emptied collection is dropped back to null, so the read-only methods take their
            // no-link paths again.
            if (ignoredConnections.isEmpty()) ignoredConnections = null;
            return true; 
        }
        return false;
    }
    
    /** removes all objects from the sequence of objects linked through the role IgnoredConnection */
    public final void removeIgnoredConnections()
    {
        if (ignoredConnections != null)
        {
            // Every connection's back pointer is cleared before the collection is dropped, so each
            // can be linked to another model afterwards.
            Iterator<MIRConnection> iterator = ignoredConnections.iterator();
            while (iterator.hasNext())
                iterator.next().hasConfigurationModel = null;
            ignoredConnections = null; 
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
            // Built once at class load, with the folder content model metaclass as the parent.
            metaClass = new MIRMetaClass(
                MIRFolderContentModel.staticGetMetaClass(), // Super MetaClass
                (short) 274, // id
                "ConfigurationModel", // name
                false // is Abstract
            );
            // link Association metaClass
            new MIRMetaLink(metaClass,
                            (short) 989, // link Association id
                            "IgnoredConnection", // link Association name
                            false,
                            (byte) 0, // link Cardinalities
                            (short) 213, // linked id1
                            (short) 990 // linked id2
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
