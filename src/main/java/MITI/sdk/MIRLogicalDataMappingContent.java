package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * This class represents the <strong>MIR::LogicalDataMappingContent</strong>
 * object in the MIMB API.
 */
public class MIRLogicalDataMappingContent extends MIRContent
{
	public MIRLogicalDataMappingContent()
	{
		//Empty default constructor
	}

	/**
	 * Copy-Constructor for the MIR::LogicalDataMappingContent
	 *
	 * @param logicalDataMappingContent Element to copy from
	 */
	public MIRLogicalDataMappingContent(MIRLogicalDataMappingContent logicalDataMappingContent)
	{
		setFrom(logicalDataMappingContent);
	}

	@Override
	public Object clone()
	{
		return new MIRLogicalDataMappingContent(this);
	}

	@Override
	public short getElementType()
	{
		// Must stay equal to the type code 310 that staticGetMetaClass registers for this class.
		return 310;
	}


	/**
	 * Null means no children are attached. The collection is created on the first add and set back
	 * to null when the last child is removed, so readers check for null instead of allocating.
	 */
	protected transient MIRObjectCollection<MIRPhysicalDataMappingContent> physicalDataMappingContents = null;

	/**
	 * Creates the collection on first use. In this class only the add path calls it, so the read
	 * methods never allocate.
	 */
	protected MIRObjectCollection<MIRPhysicalDataMappingContent> getPhysicalDataMappingContentCollection()
	{
		physicalDataMappingContents = MIRObjectCollections.get(physicalDataMappingContents, MIRSdkCollection.Type.OBJECT);
    	return physicalDataMappingContents;
	}

	/**
	 * Retrieves all the MIR::PhysicalDataMappingContent attached to this MIR::LogicalDataMappingContent
	 *
	 * @return List of MIR::PhysicalDataMappingContent , empty list of none
	 */
	public SortedSet<MIRPhysicalDataMappingContent> getPhysicalDataMappingContents()
	{
		return MIRObjectCollections.sortedSet(physicalDataMappingContents);
	}

	/**
	 * Attaches a MIR::PhysicalDataMappingContent to this MIR::LogicalDataMappingContent
	 *
	 * @param physicalDataMappingContent MIR::PhysicalDataMappingContent to attach
	 * @throws IllegalArgumentException if physicalDataMappingContent is <SAMP>NULL</SAMP>, already attached or attached to another MIR::LogicalDataMappingContent
	 */
	public final void addPhysicalDataMappingContent(MIRPhysicalDataMappingContent physicalDataMappingContent)
	{
        if (physicalDataMappingContent == null)
        {
	            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LogicalDataMappingContent", "PhysicalDataMappingContent"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
		// Rejects linking this element to itself through the generic _equals check.
		if (physicalDataMappingContent._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LogicalDataMappingContent", "PhysicalDataMappingContent"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
		// A child may have only one owner. A child already owned by any content, including this
		// one, is rejected here, before the duplicate check below.
		if (physicalDataMappingContent.hasLogicalDataMappingContent != null)
		{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalDataMappingContent", "LogicalDataMappingContent"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
		// Reached only if the collection holds this child while its back-link is null.
		if (physicalDataMappingContents != null && physicalDataMappingContents.contains(physicalDataMappingContent))
		{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LogicalDataMappingContent", "PhysicalDataMappingContent"));	//$NON-NLS-1$	//$NON-NLS-2$
        }

		// All checks run before either side changes, so a rejected call leaves both ends
		// untouched. The collection entry and the back-link are always set together.
		getPhysicalDataMappingContentCollection().add(physicalDataMappingContent);
		physicalDataMappingContent.hasLogicalDataMappingContent = this;
	}

	/**
	 * Get the number of MIR::PhysicalDataMappingContent attached to this MIR::LogicalDataMappingContent
	 *
	 * @return 0 or more if any are attached
	 */
	public final int getPhysicalDataMappingContentCount()
	{
		if (physicalDataMappingContents != null)
		{
			return physicalDataMappingContents.size();
		}

		return 0;
	}

	/**
	 * Verify if a MIR::PhysicalDataMappingContent is attached to this MIR::LogicalDataMappingContent
	 *
	 * @param physicalDataMappingContent MIR::PhysicalDataMappingContent to verify
	 * @return <SAMP>TRUE</SAMP> if found
	 */
	public final boolean containsPhysicalDataMappingContent(MIRPhysicalDataMappingContent physicalDataMappingContent)
	{
		if (physicalDataMappingContent != null && physicalDataMappingContents != null)
		{
			return physicalDataMappingContents.contains(physicalDataMappingContent);
		}
		return false;
	}

	/**
	 * Retrieve an attached MIR::PhysicalDataMappingContent by its name
	 *
	 * @param name Name of the MIR::PhysicalDataMappingContent
	 * @return The MIR::PhysicalDataMappingContent found, otherwise <SAMP>NULL</SAMP>
	 */
	public final MIRPhysicalDataMappingContent getPhysicalDataMappingContent(String name)
	{
		if (physicalDataMappingContents != null)
		{
			return physicalDataMappingContents.get(name);
		}
		return null;
	}

	/**
	 * Retrieve an <SAMP>Iterator&lt;MIRPhysicalDataMappingContent&gt;</SAMP> on
	 * the attached MIR::PhysicalDataMappingContent
	 *
	 * @return <SAMP>Iterator&lt;MIRPhysicalDataMappingContent&gt;</SAMP>
	 */
	public final Iterator<MIRPhysicalDataMappingContent> getPhysicalDataMappingContentIterator()
	{
		if (physicalDataMappingContents != null)
		{
			return physicalDataMappingContents.iterator();
		}
		return MIRObjectCollections.<MIRPhysicalDataMappingContent>emptySet().iterator();
	}

	/**
	 * Detach a MIR::PhysicalDataMappingContent from this MIR::LogicalDataMappingContent
	 *
	 * @param physicalDataMappingContent MIR::PhysicalDataMappingContent to detach
	 * @return <SAMP>TRUE</SAMP> if found and removed
	 */
	public final boolean removePhysicalDataMappingContent(MIRPhysicalDataMappingContent physicalDataMappingContent)
	{
		// The back-link is cleared only when the child was actually in this collection, so a child
		// owned by another content keeps its owner.
		if (physicalDataMappingContent != null && physicalDataMappingContents != null && physicalDataMappingContents.remove(physicalDataMappingContent))
		{
			physicalDataMappingContent.hasLogicalDataMappingContent = null;

			// Going back to null restores the "none attached" state that the count, contains,
			// lookup and iterator methods expect.
			if (physicalDataMappingContents.isEmpty())
			{
				physicalDataMappingContents = null;
			}

			return true;
		}
		return false;
	}

	/**
	 * Clears every back-link, then drops the whole collection at once. The loop never modifies the
	 * collection it iterates.
	 */
	public final void removePhysicalDataMappingContents()
	{
		//Optimised removal of all MIR::PhysicalDataMappingContents
		if (physicalDataMappingContents != null)
		{
			for (MIRPhysicalDataMappingContent physicalDataMappingContent : physicalDataMappingContents)
			{
				physicalDataMappingContent.hasLogicalDataMappingContent = null;
			}
			physicalDataMappingContents = null;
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
			// The parent meta class is obtained first, so it exists before this one is built on
			// top of it.
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), (short) 310, "LogicalDataMappingContent", false);	//$NON-NLS-1$
			// The link object is not kept here. It is created with metaClass as its first
			// argument.
			new MIRMetaLink(metaClass, (short) 1078, "PhysicalDataMappingContent", false, (byte) 0, (short) 338, (short) 1079);	//$NON-NLS-1$
		}
		return metaClass;
	}


	@Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}
}
