package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * This class represents the <strong>MIR::MappingModel</strong>
 * object in the MIMB API.
 */
public abstract class MIRMappingModel extends MIRModel
{
    @Override
    public short getElementType()
    {
        // Must stay equal to the type code 80 registered in staticGetMetaClass.
        return 80;
    }
    
    
    /**
     * Null means no destination connections. The collection is created on the first add and set
     * back to null when the last one is removed.
     */
    protected transient MIRObjectCollection<MIRStoreConnection> destinationStoreConnections = null;
    
    /**
     * Creates the collection on first use. In this class only addDestinationStoreConnection calls
     * it, so the read methods never allocate.
     */
    protected MIRObjectCollection<MIRStoreConnection> getDestinationStoreConnectionCollection()
    {
        destinationStoreConnections = MIRObjectCollections.get(destinationStoreConnections, MIRSdkCollection.Type.OBJECT);
		return destinationStoreConnections;
    }
    
    /**
     * Retrieves all the MIR::StoreConnection attached to this MIR::MappingModel through
     * the MIR::MappingModel::destinationStoreConnections relation
     * 
     * @return List of MIR::StoreConnection, empty if none
     */
    public SortedSet<MIRStoreConnection> getDestinationStoreConnections()
    {
        return MIRObjectCollections.sortedSet(destinationStoreConnections);
    }
    
    /**
     * Attaches a MIR::StoreConnection to this MIR::MappingModel through
     * the MIR::MappingModel::destinationStoreConnections relation
     * 
     * @param destinationStoreConnection MIR::StoreConnection to attach
     * @throws IllegalArgumentException if destinationStoreConnection is <SAMP>NULL</SAMP>, already attached or attached to another MIR::MappingModel
     */
    public final void addDestinationStoreConnection(MIRStoreConnection destinationStoreConnection)
    {
        if (destinationStoreConnection == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("MappingModel", "DestinationStoreConnection"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
		// Rejects linking this model to itself through the generic _equals check.
		if (destinationStoreConnection._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("MappingModel", "DestinationStoreConnection"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        // A connection can be the destination of only one model, including this one. The source
        // role uses the separate hasSourceOfMappingModel field, which this check does not consult.
        if (destinationStoreConnection.hasDestinationOfMappingModel != null)
        {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "DestinationOfMappingModel"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        // Reached only if the collection holds this connection while its back-link is null.
        if (destinationStoreConnections != null && destinationStoreConnections.contains(destinationStoreConnection))
        {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("MappingModel", "DestinationStoreConnection"));	//$NON-NLS-1$	//$NON-NLS-2$
        }

        // All checks run before either side changes, so a rejected call leaves both ends
        // untouched.
        getDestinationStoreConnectionCollection().add(destinationStoreConnection);
        destinationStoreConnection.hasDestinationOfMappingModel = this;
    }
    
    /**
     * Get the number of MIR::StoreConnection attached to this MIR::MappingModel through
     * the MIR::MappingModel::destinationStoreConnections
	 *
     * @return 0 or more if any are attached
     */
    public final int getDestinationStoreConnectionCount()
    {
    	if (destinationStoreConnections != null)
    	{
    		return destinationStoreConnections.size();
    	}
    	
    	return 0;
    }
    
    /**
     * Verify if a MIR::StoreConnection is attached to this MIR::MappingModel through
     * the MIR::MappingModel::destinationStoreConnections relation
     * 
     * @param destinationStoreConnection MIR::StoreConnection to verify
     * @return <SAMP>TRUE</SAMP> if found
     */
    public final boolean containsDestinationStoreConnection(MIRStoreConnection destinationStoreConnection)
    {
    	if (destinationStoreConnection != null && destinationStoreConnections != null)
    	{
    		return destinationStoreConnections.contains(destinationStoreConnection);
    	}
    	return false;
    }
    
    /**
     * Retrieve an MIR::StoreConnection by its name
     * 
     * @param name Name of the MIR::StoreConnection
     * @return The MIR::StoreConnection element found, otherwise <SAMP>NULL</SAMP>
     */
    public final MIRStoreConnection getDestinationStoreConnection(String name)
    {
    	if (destinationStoreConnections != null)
    	{
    		return destinationStoreConnections.get(name);
    	}
    	return null;
    }
    
    /**
     * Retrieve an <SAMP>Iterator&lt;MIRStoreConnection&gt;</SAMP> on
     * the attached MIR::StoreConnection through the
     * MIR::MappingModel::destinationStoreConnections relation
     * 
     * @return <SAMP>Iterator&lt;MIRStoreConnection&gt;</SAMP>
     */
    public final Iterator<MIRStoreConnection> getDestinationStoreConnectionIterator()
    {
    	if (destinationStoreConnections != null)
    	{
    		return destinationStoreConnections.iterator();
    	}
		return MIRObjectCollections.<MIRStoreConnection>emptySet().iterator();
    }
    
    /**
     * Detach a MIR::StoreConnection from this MIR::MappingModel
     * 
     * @param destinationStoreConnection MIR::StoreConnection to detach
     * @return <SAMP>TRUE</SAMP> if found and removed 
     */
    public final boolean removeDestinationStoreConnection(MIRStoreConnection destinationStoreConnection)
    {
    	// A connection not in this collection is left alone, including its back-link to another
    	// model.
    	if (destinationStoreConnection != null && destinationStoreConnections != null)
        {
    		if (destinationStoreConnections.remove(destinationStoreConnection))
    		{
		        destinationStoreConnection.hasDestinationOfMappingModel = null;

		        // Going back to null restores the "none attached" state that the count, contains,
		        // lookup and iterator methods expect.
		        if (destinationStoreConnections.isEmpty())
		        {
		        	destinationStoreConnections = null;
		        }

	            return true;
    		}
        }

        return false;
    }
    
    /**
     * Clears every back-link, then drops the whole collection. The loop never modifies the
     * collection it iterates.
     */
    public final void removeDestinationStoreConnections()
    {	//Optimised removal of all MIR::StoreConnections
        if (destinationStoreConnections != null)
        {
    		for (MIRStoreConnection destinationStoreConnection : destinationStoreConnections)
    		{
		        destinationStoreConnection.hasDestinationOfMappingModel = null;
    		}
    		destinationStoreConnections = null;
        }
    }
    
    
    /**
     * Same lazy null-until-first-add rule as the destination collection, with an independent
     * lifetime.
     */
    protected transient MIRObjectCollection<MIRStoreConnection> sourceStoreConnections = null;
    
    protected MIRObjectCollection<MIRStoreConnection> getSourceStoreConnectionCollection()
    {
        sourceStoreConnections = MIRObjectCollections.get(sourceStoreConnections, MIRSdkCollection.Type.OBJECT);
		return sourceStoreConnections;
    }
    
    /**
     * Retrieves all the MIR::StoreConnection attached to this MIR::MappingModel through
     * the MIR::MappingModel::sourceStoreConnections relation
     * 
     * @return List of MIR::StoreConnection, empty if none
     */
    public SortedSet<MIRStoreConnection> getSourceStoreConnections()
    {
        return MIRObjectCollections.sortedSet(sourceStoreConnections);
    }
    
    /**
     * Attaches a MIR::StoreConnection to this MIR::MappingModel through
     * the MIR::MappingModel::sourceStoreConnections relation
     * 
     * @param sourceStoreConnection MIR::StoreConnection to attach
     * @throws IllegalArgumentException if sourceStoreConnection is <SAMP>NULL</SAMP>, already attached or attached to another MIR::MappingModel
     */
    public final void addSourceStoreConnection(MIRStoreConnection sourceStoreConnection)
    {
        if (sourceStoreConnection == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("MappingModel", "SourceStoreConnection"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
		if (sourceStoreConnection._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("MappingModel", "SourceStoreConnection"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        // A connection can be the source of only one model. The destination back-link is a
        // separate field and is not checked here.
        if (sourceStoreConnection.hasSourceOfMappingModel != null)
        {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "SourceOfMappingModel"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        // Reached only if the collection holds this connection while its back-link is null.
        if (sourceStoreConnections != null && sourceStoreConnections.contains(sourceStoreConnection))
        {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("MappingModel", "SourceStoreConnection"));	//$NON-NLS-1$	//$NON-NLS-2$
        }

        // Both sides change only after every check has passed.
        getSourceStoreConnectionCollection().add(sourceStoreConnection);
        sourceStoreConnection.hasSourceOfMappingModel = this;
    }
    
    /**
     * Get the number of MIR::StoreConnection attached to this MIR::MappingModel through
     * the MIR::MappingModel::sourceStoreConnections
	 *
     * @return 0 or more if any are attached
     */
    public final int getSourceStoreConnectionCount()
    {
    	if (sourceStoreConnections != null)
    	{
    		return sourceStoreConnections.size();
    	}
    	
    	return 0;
    }
    
    /**
     * Verify if a MIR::StoreConnection is attached to this MIR::MappingModel through
     * the MIR::MappingModel::sourceStoreConnections relation
     * 
     * @param sourceStoreConnection MIR::StoreConnection to verify
     * @return <SAMP>TRUE</SAMP> if found
     */
    public final boolean containsSourceStoreConnection(MIRStoreConnection sourceStoreConnection)
    {
    	if (sourceStoreConnection != null && sourceStoreConnections != null)
    	{
    		return sourceStoreConnections.contains(sourceStoreConnection);
    	}
    	return false;
    }
    
    /**
     * Retrieve an MIR::StoreConnection by its name
     * 
     * @param name Name of the MIR::StoreConnection
     * @return The MIR::StoreConnection element found, otherwise <SAMP>NULL</SAMP>
     */
    public final MIRStoreConnection getSourceStoreConnection(String name)
    {
    	if (sourceStoreConnections != null)
    	{
    		return sourceStoreConnections.get(name);
    	}
    	return null;
    }
    
    /**
     * Retrieve an <SAMP>Iterator&lt;MIRStoreConnection&gt;</SAMP> on
     * the attached MIR::StoreConnection through the
     * MIR::MappingModel::sourceStoreConnections relation
     * 
     * @return <SAMP>Iterator&lt;MIRStoreConnection&gt;</SAMP>
     */
    public final Iterator<MIRStoreConnection> getSourceStoreConnectionIterator()
    {
    	if (sourceStoreConnections != null)
    	{
    		return sourceStoreConnections.iterator();
    	}
		return MIRObjectCollections.<MIRStoreConnection>emptySet().iterator();
    }
    
    /**
     * Detach a MIR::StoreConnection from this MIR::MappingModel
     * 
     * @param sourceStoreConnection MIR::StoreConnection to detach
     * @return <SAMP>TRUE</SAMP> if found and removed 
     */
    public final boolean removeSourceStoreConnection(MIRStoreConnection sourceStoreConnection)
    {
    	// Only a connection actually held here has its back-link cleared.
    	if (sourceStoreConnection != null && sourceStoreConnections != null)
        {
    		if (sourceStoreConnections.remove(sourceStoreConnection))
    		{
		        sourceStoreConnection.hasSourceOfMappingModel = null;

		        // An empty collection goes back to null, so "no sources" has a single
		        // representation.
		        if (sourceStoreConnections.isEmpty())
		        {
		        	sourceStoreConnections = null;
		        }

	            return true;
    		}
        }

        return false;
    }
    
    /**
     * Clears every back-link, then drops the whole collection. The loop never modifies the
     * collection it iterates.
     */
    public final void removeSourceStoreConnections()
    {	//Optimised removal of all MIR::StoreConnections
        if (sourceStoreConnections != null)
        {
    		for (MIRStoreConnection sourceStoreConnection : sourceStoreConnections)
    		{
		        sourceStoreConnection.hasSourceOfMappingModel = null;
    		}
    		sourceStoreConnections = null;
        }
    }

    
    /**
     * Built once, when the class initializes. Later calls to staticGetMetaClass return this same
     * instance.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // The parent meta class is obtained first, so it exists before the two links are
            // created with metaClass as their first argument.
            metaClass = new MIRMetaClass(MIRModel.staticGetMetaClass(), (short) 80, "MappingModel", true);	//$NON-NLS-1$
            new MIRMetaLink(metaClass, (short) 733, "DestinationStoreConnection", false, (byte) 0, (short) 216, (short) 734);	//$NON-NLS-1$
            new MIRMetaLink(metaClass, (short) 735, "SourceStoreConnection", false, (byte) 0, (short) 216, (short) 736);	//$NON-NLS-1$
        }
        return metaClass;
    }
    
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
}
