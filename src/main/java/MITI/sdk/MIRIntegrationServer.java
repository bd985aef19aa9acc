package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Class of an IntegrationServer object. <br>
 * <br>
 * An Integration Server has a type and a URL. It may belong to a Repository, may be the default
 * integration server of a Repository, and may hold External Contents.
 */
public class MIRIntegrationServer extends MIRRepositoryObject
{

	/**
	 * Creates a new empty instance of MIRIntegrationServer.
	 */
	public MIRIntegrationServer()
	{
	}

	/**
	 * Copies the value of all the properties and links of a MIRIntegrationServer object into the new
	 * instance of MIRIntegrationServer.
	 *
	 * @param source the MIRIntegrationServer object to copy
	 */
	public MIRIntegrationServer(MIRIntegrationServer source)
	{
		// This class's setFrom copies only type and URL, so a copy starts without repository,
		// default-of or external content links.
		setFrom(source);
	}

	/**
	 * Creates a new instance of MIRIntegrationServer by cloning the current object.
	 *
	 * @return the cloned MIRIntegrationServer object
	 */
	@Override
	public Object clone()
	{
		// Built through the copy constructor, so a subclass must override clone to keep its own
		// type.
		return new MIRIntegrationServer(this);
	}

	/**
	 * Gets the sub class ID.
	 *
	 * @return the ID for this class which is 179.
	 */
	@Override
	public short getElementType()
	{
		// 179 must match the id tested in setFrom and registered in staticGetMetaClass.
		return 179;
	}

	/**
	 * Copies the properties and relationships from a source object into the current object, using the polymorphic
	 * source. This means that properties and relations that are specific to the source are not transfered.
	 *
	 * @param source the object to copy from
	 */
	@Override
	public void setFrom(MIR_Object source)
	{
		super.setFrom(source);
		// The casts below depend on this check. Other sources contribute only what super.setFrom
		// copies.
		if (source.isInstanceOf((short) 179))
		{
			setType((((MIRIntegrationServer) source).getType()));
			setUrl((((MIRIntegrationServer) source).getUrl()));
		}
    }

	/**
	 * Returns true if all the properties and links of a MIRIntegrationServer object have the same value than a MIRIntegrationServer object.
	 *
	 * @param source the object to verify if similar
	 * @return true if all the properties and links of a MIRIntegrationServer object have the same value than a MIRIntegrationServer object
	 */
	public final boolean isSimilar(MIRIntegrationServer source)
	{
		if (source == null) return false;
		// setUrl stores "" for null, which lets equals be called on aUrl. Links are not compared.
		if ((this.aType != source.aType) || !this.aUrl.equals(source.aUrl) || 
			!super.isSimilar(source)) return false;
		return true;
	}

	/**
	 * Gets the owner of this object. For Integration Server, it is its Repository, if any exists.
	 *
	 * @return the owner of this object
	 */
	@Override
	public MIRObject getParent()
	{
		if (hasRepository != null)
			return hasRepository;
		return super.getParent();
	}

	/**
	 * Returns 1 if it has a Repository, plus the result of the base function.
	 *
	 * @return 1 if it has a Repository, plus the result of the base function.
	 */
	@Override
	public int getParentCount()
	{
		// This can return 2 when both a repository and a base-class parent exist. The default-of
		// link is not counted.
		return (((hasRepository != null) ? 1 : 0) + super.getParentCount());
	}



	// Attributes


	////////////////////////////////////////////////////////////////////////////
	// Attribute Type
	//
	protected transient byte aType = 1;

	/**
	 * Defines the type of Integration Server.
	 *
	 * @param value type of Integration Server
	 */
	public final void setType(byte value)
	{
		aType = value;
	}

	/**
	 * Returns the type of Integration Server. 
	 *
	 * @return type of Integration Server
	 */
	public final byte getType() { return aType; }


	////////////////////////////////////////////////////////////////////////////
	// Attribute Url
	//
	protected transient String aUrl = "";

	/**
	 * Defines the URL of the Integration Server.
	 *
	 * @param value URL of the Integration Server
	 */
	public final void setUrl(String value)
	{
		// Null becomes "", the same value as the field initializer and the metaclass default.
		if (value==null)
			aUrl = "";
		else
			aUrl = value;
	}

	/**
	 * Returns the URL of the Integration Server.
	 *
	 * @return URL of the Integration Server
	 */
	public final String getUrl() { return aUrl; }



	// Associations

	////////////////////////////////////////////////////////////////////////////
	// Link with Repository: DefaultIntegrationServer (DefaultOfRepository)
	//
	protected transient MIRRepository hasDefaultOfRepository = null;

	/**
	 * Adds a MIRRepository to this IntegrationServer.
	 *
	 * @param child the Repository Element to add
	 */
	public final void addDefaultOfRepository(MIRRepository child)
	{
		// check parameters
		if (child == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("IntegrationServer", "DefaultOfRepository"));
		}
		if (child._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("IntegrationServer", "DefaultOfRepository"));
		}

		// check previous link
		if (hasDefaultOfRepository != null)
		{
			// Re-adding the same repository reports CANNOT_ADD_TWICE and any other repository
			// reports ALREADY_LINKED. A server is the default of at most one repository.
			if (hasDefaultOfRepository._equals(child))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("IntegrationServer", "DefaultOfRepository"));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IntegrationServer", "DefaultOfRepository)"));
		}

		// check previous link
		if (child.hasDefaultIntegrationServer != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Repository", "DefaultIntegrationServer"));
		}

		// add link
		hasDefaultOfRepository = child;
		// Both ends are set together. removeDefaultOfRepository clears both.
		child.hasDefaultIntegrationServer = this;
	}

	/**
	 * Returns the Repository link to this IntegrationServer.
	 *
	 * @return the Repository link to this IntegrationServer
	 */
	public final MIRRepository getDefaultOfRepository()
	{
		return hasDefaultOfRepository;
	}

	/**
	 * Removes the Repository link to this IntegrationServer. Check that the IntegrationServer has a Repository before
	 * this operation, otherwise nothing happens.
	 *
	 * @return true if the removal succeeded
	 */
	public final boolean removeDefaultOfRepository()
	{
		if (hasDefaultOfRepository != null)
		{
			hasDefaultOfRepository.hasDefaultIntegrationServer = null;
			hasDefaultOfRepository = null;
			return true;
		}
		return false;
	}


	////////////////////////////////////////////////////////////////////////////
	// Link with External Content (ExternalContent)
	//
	protected transient MIRObjectCollection<MIRExternalContent> externalContents = null;

	/**
	 * Gets the list of children.
	 * @return the list of children.
	 */
	protected MIRObjectCollection<MIRExternalContent> getExternalContentCollection()
	{
		// Reassigned so that a null field yields a collection to add into. The read methods test
		// the field for null instead.
		externalContents = MIRObjectCollections.get(externalContents, MIRSdkCollection.Type.OBJECT);
		return externalContents;
	}

	/**
	 * Gets an immutable sorted list of the children.
	 *
	 * @return an immutable sorted list of the children.
	 */
	public SortedSet<MIRExternalContent> getExternalContents() {
		return MIRObjectCollections.sortedSet(externalContents);
	}

	/**
	 * Adds a MIRExternalContent to this IntegrationServer.
	 *
	 * @param child the MIRExternalContent Element to add
	 */
	public final void addExternalContent(MIRExternalContent child)
	{
		// check parameters
		if (child == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("IntegrationServer", "ExternalContent"));
		}
		if (child._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("IntegrationServer", "ExternalContent"));
		}

		// check previous link
		if (child.hasIntegrationServer != null)
		{
			// Tested before membership, so content already attached to this server fails here as
			// ALREADY_LINKED, not CANNOT_ADD_TWICE.
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExternalContent", "IntegrationServer"));
		}

		// check previous link
		if ((externalContents != null) && (externalContents.contains(child)))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("IntegrationServer", "ExternalContent"));
		}

		// add link
		getExternalContentCollection().add(child);
		// The back-link is set after the insert. Both remove methods clear it again.
		child.hasIntegrationServer = this;
	}

	/**
	 * Returns the ExternalContent count for this IntegrationServer.
	 *
	 * @return the number of ExternalContent items
	 */
	public final int getExternalContentCount()
	{
		if (externalContents != null)
			return externalContents.size();
		return 0;
	}

	/**
	 * Returns true if specified ExternalContent is contained in the collection of the ExternalContent of this IntegrationServer at ANY position.
	 * @param item  ExternalContent to search
	 * @return true if specified ExternalContent is present in this collection 
	 */
	public final boolean containsExternalContent(MIRExternalContent item)
	{
		if ((item != null) && (externalContents != null))
			return externalContents.contains(item);
		return false;
	}

	/**
	 * Returns the ExternalContent on the specified name. The name is unique for the ExternalContent of an Integration Server.
	 * @param name  ExternalContent's unique name to search
	 * @return ExternalContent corresponding to the name
	 */
	public final MIRExternalContent getExternalContent(String name)
	{
		if (externalContents != null)
			return externalContents.get(name);
		return null;
	}

	/**
	 * Returns an unsorted read-only iterator of all the ExternalContent the current object owns.
	 *
	 * @return an unsorted read-only iterator of all the ExternalContent the current object owns
	 */
	public final Iterator<MIRExternalContent> getExternalContentIterator()
	{
		if (externalContents != null)
			return externalContents.iterator();
		return MIRObjectCollections.<MIRExternalContent>emptySet().iterator();
	}

	/**
	 * Removes the specified ExternalContent from the children collection of this IntegrationServer instance.
	 *
	 * @param item ExternalContent to remove
	 * @return true if the removal succeeded
	 */
	public final boolean removeExternalContent(MIRExternalContent item)
	{
		// The back-link is cleared only when the collection actually held the item.
		if ((item != null) && (externalContents != null) && externalContents.remove(item))
		{
			item.hasIntegrationServer = null;
			if (externalContents.isEmpty())
			{
				externalContents = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Removes all ExternalContent from the children collection of this IntegrationServer instance.
	 */
	public final void removeExternalContents()
	{
		if (externalContents != null)
		{
			// Clears every content's back-link before the collection is dropped.
			for(Iterator<MIRExternalContent> it = externalContents.iterator(); it.hasNext(); )
			{
				it.next().hasIntegrationServer = null;
			}
			// Discarded after the loop, so the iterator is never invalidated.
			externalContents = null;
		}
	}



	////////////////////////////////////////////////////////////////////////////
	// Link with Repository (Repository)
	//
	protected transient MIRRepository hasRepository = null;

	/**
	 * Adds a MIRRepository to this IntegrationServer.
	 *
	 * @param child the Repository Element to add
	 */
	public final void addRepository(MIRRepository child)
	{
		// check parameters
		if (child == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("IntegrationServer", "Repository"));
		}
		if (child._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("IntegrationServer", "Repository"));
		}

		// check previous link
		if (hasRepository != null)
		{
			if (hasRepository._equals(child))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("IntegrationServer", "Repository"));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IntegrationServer", "Repository)"));
		}

		// check name collision within the repository
		if ((child.integrationServers != null) && !child._allowName(child.integrationServers, this))
		{
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Repository", child.getPath(), "IntegrationServer", "Object", this.getName()));
		}


		// add link
		hasRepository = child;
		// Added only after every check passed, so a rejected server leaves the repository
		// unchanged.
		child.getIntegrationServerCollection().add(this);
	}

	/**
	 * Returns the Repository link to this IntegrationServer.
	 *
	 * @return the Repository link to this IntegrationServer
	 */
	public final MIRRepository getRepository()
	{
		return hasRepository;
	}

	/**
	 * Removes the Repository link to this IntegrationServer. Check that the IntegrationServer has a Repository before
	 * this operation, otherwise nothing happens.
	 *
	 * @return true if the removal succeeded
	 */
	public final boolean removeRepository()
	{
		if (hasRepository != null)
		{
			// Reads the repository's field directly, which assumes it is non-null while this
			// server is linked.
			hasRepository.integrationServers.remove(this);
			if (hasRepository.integrationServers.isEmpty())
			{
				// An empty collection goes back to null, which readers treat as empty.
				hasRepository.integrationServers = null;
			}
			hasRepository = null;
			return true;
		}
		return false;
	}



	// Metadata


	static private MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Static method that gets the metaclass object for MIRIntegrationServer.
	 *
	 * @return the metaclass object for MIRIntegrationServer
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 179, "IntegrationServer", false);

			new MIRMetaAttribute(metaClass, (short) 286, "Url", "java.lang.String", null, "");
			// Type takes values from MIRMimbServerType. Its default 1 must match the aType
			// initializer.
			new MIRMetaAttribute(metaClass, (short) 439, "Type", "java.lang.Byte", MIRMimbServerType.class, new Byte((byte) 1));

			// Membership in a repository and being its default are separate links and fields.
			// Nothing here requires them to point to the same repository.
			new MIRMetaLink(metaClass, (short) 486, "DefaultOfRepository", true /*mandatory*/, (byte) 1 /*m2m*/, (short) 156, (short) 485 /*RefBy*/);
			new MIRMetaLink(metaClass, (short) 901, "ExternalContent", false /*mandatory*/, (byte) 1 /*m2m*/, (short) 308, (short) 899 /*RefBy*/);
			new MIRMetaLink(metaClass, (short) 484, "Repository", true /*mandatory*/, (byte) 2 /*m2m*/, (short) 156, (short) 483 /*RefBy*/);
		}
		return metaClass;
	}

	/**
	 * Gets the metaclass object.
	 *
	 * @return the metaclass object of this object
	 */
    @Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}


	// Override methods

	/**
	 * Override to ensure there are no duplicated Integration Server within the associated Repository (hasRepository), if any exists.
	 *
	 * @return true if the name of the current object  is unique.
	 */
	@Override
	protected boolean _isValidName()
	{
		// The name must stay unique among the servers of the owning repository. An unowned server
		// is checked only by the base class.
		if ((hasRepository != null) && !hasRepository._allowName(hasRepository.integrationServers, this))
			return false;

		return super._isValidName();
	}

	@Override
	protected void _rename(String childName)
	{
		// The repository's servers are looked up by name, so its collection is told the new name
		// before super._rename runs.
		if (hasRepository != null)
			hasRepository.integrationServers.rename(this, childName);
		super._rename(childName);
	}

}
