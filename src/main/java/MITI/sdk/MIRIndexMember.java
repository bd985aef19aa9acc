package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

/**
 * Class of an IndexMember object. <br>
 * <br>
 * An IndexMember represents a member in an index definition. An IndexMember object has an associated
 * Attribute that has a descending order or Ascending order declared.
 */
public class MIRIndexMember extends MIRModelObject
{

	/**
	 * Creates a new empty instance of MIRIndexMember.
	 */
	public MIRIndexMember()
	{
	}

	/**
	 * Copies the value of all the properties and links of a MIRIndexMember object into the new
	 * instance of MIRIndexMember.
	 *
	 * @param source the MIRIndexMember object to copy
	 */
	public MIRIndexMember(MIRIndexMember source)
	{
		// This class's setFrom copies only position and sort order, so a copy starts without an
		// attribute or index link.
		setFrom(source);
	}

	/**
	 * Creates a new instance of MIRIndexMember by cloning the current object.
	 *
	 * @return the cloned MIRIndexMember object
	 */
	@Override
	public Object clone()
	{
		// Built through the copy constructor, so a subclass must override clone to keep its own
		// type.
		return new MIRIndexMember(this);
	}

	/**
	 * Gets the sub class ID.
	 *
	 * @return the ID for this class which is 52.
	 */
	@Override
	public short getElementType()
	{
		// 52 must match the id in setFrom and in the metaclass, and the target type of MIRIndex's
		// IndexMember link.
		return 52;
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
		if (source.isInstanceOf((short) 52))
		{
			setPosition((((MIRIndexMember) source).getPosition()));
			setSortOrder((((MIRIndexMember) source).getSortOrder()));
		}
    }

	/**
	 * Returns true if all the properties and links of a MIRIndexMember object have the same value than a MIRIndexMember object.
	 *
	 * @param source the object to verify if similar
	 * @return true if all the properties and links of a MIRIndexMember object have the same value than a MIRIndexMember object
	 */
	public final boolean isSimilar(MIRIndexMember source)
	{
		if (source == null) return false;
		// Links are not compared, only position, sort order and base properties.
		if ((this.aPosition != source.aPosition) || (this.aSortOrder != source.aSortOrder) || !super.isSimilar(source))
			return false;
		return true;
	}

	/**
	 * Gets the owner of this object. For an Index Member, it is its associated Index.
	 *
	 * @return the owner of this object
	 */
	@Override
	public MIRObject getParent()
	{
		// A member that is linked to an index reports that index as its owner. Otherwise the
		// base-class owner is used.
		if (hasIndex != null)
			return hasIndex;
		return super.getParent();
	}

	/**
	 * Returns 1 if it has an Index, plus the result of the base function.
	 *
	 * @return 1 if it has an Index, plus the result of the base function
	 */
	@Override
	public int getParentCount()
	{
		return (((hasIndex != null) ? 1 : 0) + super.getParentCount());
	}



	// Attributes


	////////////////////////////////////////////////////////////////////////////
	// Attribute Position
	//
	protected transient short aPosition = 0;

	/**
	 * Defines the position of the Attribute in the Index.
	 *
	 * @param value position of the Attribute
	 */
	public final void setPosition(short value)
	{
		aPosition = value;
	}

	/**
	 * Returns the position of the Attribute in the Index.
	 *
	 * @return position of the Attribute
	 */
	public final short getPosition() { return aPosition; }


	////////////////////////////////////////////////////////////////////////////
	// Attribute SortOrder
	//
	protected transient byte aSortOrder = 0;

	/**
	 * Defines the order of this Attribute in the Index definition. This order is one of Ascending or descending. The value
	 * should be one of MIRSortOrderType.
	 *
	 * @see MIRSortOrderType
	 * @param value  order of this Attribute
	 */
	public final void setSortOrder(byte value)
	{
		aSortOrder = value;
	}

	/**
	 * Returns the order of this Attribute in the Index definition. This order is one of Ascending or descending. The
	 * value should be one of MIRSortOrderType.
	 *
	 * @see MIRSortOrderType
	 * @return  order of this Attribute
	 */
	public final byte getSortOrder() { return aSortOrder; }



	// Associations

	////////////////////////////////////////////////////////////////////////////
	// Link with Attribute (Attribute)
	//
	protected transient MIRAttribute hasAttribute = null;

	/**
	 * Adds a MIRAttribute to this IndexMember.
	 *
	 * @param child the Attribute Element to add
	 */
	public final void addAttribute(MIRAttribute child)
	{
		// check parameters
		if (child == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("IndexMember", "Attribute"));
		}
		if (child._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("IndexMember", "Attribute"));
		}

		// check previous link
		if (hasAttribute != null)
		{
			// Re-adding the same attribute reports CANNOT_ADD_TWICE and any other attribute
			// reports ALREADY_LINKED. A member refers to at most one attribute.
			if (hasAttribute._equals(child))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("IndexMember", "Attribute"));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IndexMember", "Attribute)"));
		}

		// add link
		hasAttribute = child;
		// The attribute keeps a collection of the members that use it. removeAttribute clears both
		// ends.
		child.getIndexMemberCollection().add(this);
	}

	/**
	 * Returns the Attribute link to this IndexMember.
	 *
	 * @return the Attribute link to this IndexMember
	 */
	public final MIRAttribute getAttribute()
	{
		return hasAttribute;
	}

	/**
	 * Removes the Attribute link to this IndexMember. Check that the IndexMember has a Attribute before
	 * this operation, otherwise nothing happens.
	 *
	 * @return true if the removal succeeded
	 */
	public final boolean removeAttribute()
	{
		if (hasAttribute != null)
		{
			hasAttribute.indexMembers.remove(this);
			if (hasAttribute.indexMembers.isEmpty())
			{
				// An empty collection goes back to null, which the attribute's readers treat as
				// empty.
				hasAttribute.indexMembers = null;
			}
			hasAttribute = null;
			return true;
		}
		return false;
	}


	////////////////////////////////////////////////////////////////////////////
	// Link with Index (Index)
	//
	protected transient MIRIndex hasIndex = null;

	/**
	 * Adds a MIRIndex to this IndexMember.
	 *
	 * @param child the MIRIndex Element to add
	 */
	public final void addIndex(MIRIndex child)
	{
		// check parameters
		if (child == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("IndexMember", "Index"));
		}
		if (child._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("IndexMember", "Index"));
		}

		// check previous link
		if (hasIndex != null)
		{
			if (hasIndex._equals(child))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("IndexMember", "Index"));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IndexMember", "Index)"));
		}

		// add link
		hasIndex = child;
		// Yields the same two-sided link as MIRIndex.addIndexMember, so either side may be used to
		// attach.
		child.getIndexMemberCollection().add(this);
	}

	/**
	 * Returns the Index link to this IndexMember.
	 *
	 * @return the Index link to this IndexMember
	 */
	public final MIRIndex getIndex()
	{
		return hasIndex;
	}

	/**
	 * Removes the Index link to this IndexMember. Check that the IndexMember has a Index before
	 * this operation, otherwise nothing happens.
	 *
	 * @return true if the removal succeeded
	 */
	public final boolean removeIndex()
	{
		if (hasIndex != null)
		{
			// Reads the index's field directly, which assumes it is non-null while this member is
			// linked.
			hasIndex.indexMembers.remove(this);
			if (hasIndex.indexMembers.isEmpty())
			{
				hasIndex.indexMembers = null;
			}
			hasIndex = null;
			return true;
		}
		return false;
	}



	// Metadata


	static private MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Static method that gets the metaclass object for MIRIndexMember.
	 *
	 * @return the metaclass object for MIRIndexMember
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 52, "IndexMember", false);

			new MIRMetaAttribute(metaClass, (short) 82, "Position", "java.lang.Short", null, new Short((short) 0));
			// SortOrder takes values from MIRSortOrderType. Its default 0 must match the
			// aSortOrder initializer, as Position's does with aPosition.
			new MIRMetaAttribute(metaClass, (short) 83, "SortOrder", "java.lang.Byte", MIRSortOrderType.class, new Byte((byte) 0));

			new MIRMetaLink(metaClass, (short) 146, "Attribute", true /*mandatory*/, (byte) 0 /*m2m*/, (short) 14, (short) 18 /*RefBy*/);
			// Link 147 names 144 as its reverse and targets type 51, mirroring MIRIndex's
			// IndexMember link.
			new MIRMetaLink(metaClass, (short) 147, "Index", true /*mandatory*/, (byte) 2 /*m2m*/, (short) 51, (short) 144 /*RefBy*/);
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
	 * A comparator class to sort the IndexMember by position => ascending order.
	 */
	protected final static Comparator<MIRIndexMember> ByPosition = new Comparator<MIRIndexMember>()
	{
		@Override
		public int compare(MIRIndexMember obj1, MIRIndexMember obj2)
		{
			// Shorts are promoted to int before subtracting, so the difference cannot overflow.
			// For example, positions 3 and 1 give 2, so 1 sorts first, and equal positions give 0.
			return (obj1.getPosition() - obj2.getPosition());
		}
	};

	@Override
	protected void _rename(String childName)
	{
		// A member sits in two collections looked up by name, the attribute's and the index's, so
		// both must learn the new name.
		if (hasAttribute != null)
			hasAttribute.indexMembers.rename(this, childName);
		if (hasIndex != null)
			hasIndex.indexMembers.rename(this, childName);
		super._rename(childName);
	}

}
