package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Class of an Index object. <br>
 * <br>
 * An Index is a part of a Classifier (a Class), and it is a set of IndexMember that identifies a set of Attributes
 * that improves the access to a set of data (in a database). <br>
 * <br>
 * A Key can be derived from an Index. In that case, the data in the "Database Table" is unambiguously
 * identified by a certain function of the values in the key of this Index.
 */
public class MIRIndex extends MIRNamespaceElement
{

	/**
	 * Creates a new empty instance of MIRIndex.
	 */
	public MIRIndex()
	{
	}

	/**
	 * Copies the value of all the properties and links of a MIRIndex object into the new
	 * instance of MIRIndex.
	 *
	 * @param source the MIRIndex object to copy
	 */
	public MIRIndex(MIRIndex source)
	{
		// This class's setFrom copies only the three flags, so a copy starts without the
		// associated class, index members or key.
		setFrom(source);
	}

	/**
	 * Creates a new instance of MIRIndex by cloning the current object.
	 *
	 * @return the cloned MIRIndex object
	 */
	@Override
	public Object clone()
	{
		// Built through the copy constructor rather than super.clone(), so the result is always a
		// plain MIRIndex. A subclass must override clone to keep its own type.
		return new MIRIndex(this);
	}

	/**
	 * Gets the sub class ID.
	 *
	 * @return the ID for this class which is 51.
	 */
	@Override
	public short getElementType()
	{
		// 51 must match the id tested in setFrom and registered in staticGetMetaClass. It must
		// also match the target type of MIRIndexMember's Index link.
		return 51;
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
		// The casts below depend on this check. A source that is not an Index contributes only
		// what super.setFrom copies.
		if (source.isInstanceOf((short) 51))
		{
			setClustered((((MIRIndex) source).getClustered()));
			setGenerate((((MIRIndex) source).getGenerate()));
			setUnique((((MIRIndex) source).getUnique()));
		}
    }

	/**
	 * Returns true if all the properties and links of a MIRIndex object have the same value than a MIRIndex object.
	 *
	 * @param source the object to verify if similar
	 * @return true if all the properties and links of a MIRIndex object have the same value than a MIRIndex object
	 */
	public final boolean isSimilar(MIRIndex source)
	{
		if (source == null) return false;
		// Links are not compared, so two indexes on different classes with equal flags and base
		// properties are similar.
		if ((this.aClustered != source.aClustered) || (this.aGenerate != source.aGenerate) ||
			(this.aUnique != source.aUnique) ||
			!super.isSimilar(source)) return false;
		return true;
	}

	/**
	 * Gets the owner of this object. For indexes, it is its associated Class, otherwise from the Namespace.
	 *
	 * @return the owner of this object
	 */
	@Override
	public MIRObject getParent()
	{
		// The associated class takes precedence over the owner known to the base class.
		if (hasAssociatedClass != null)
			return hasAssociatedClass;
		return super.getParent();
	}

	/**
	 * Returns 1 if the associated class is defined, plus the result of the base function.
	 *
	 * @return 1 if the associated class is defined, plus the result of the base function
	 */
	@Override
	public int getParentCount()
	{
		// This can return 2 when both the associated class and a base-class parent exist, though
		// getParent returns only the class.
		return (((hasAssociatedClass != null) ? 1 : 0) + super.getParentCount());
	}


	// Attributes


	////////////////////////////////////////////////////////////////////////////
	// Attribute Clustered
	//
	protected transient boolean aClustered = false;

	/**
	 * Defines if this Index is a clustered Index used for storing underlying data. A Clustered Index
	 * is a special type of Index that reorders the way records in the table/element are physically stored.
	 * Therefore table/element can have only one Clustered Index.
	 *
	 * @param value true for Index containing clustered data
	 */
	public final void setClustered(boolean value)
	{
		aClustered = value;
	}

	/**
	 * Returns true if this Index is a clustered Index used for storing underlying data. A Clustered Index
	 * is a special type of Index that reorders the way records in the table/element are physically stored.
	 * Therefore table/element can have only one Clustered Index.
	 *
	 * @return true for Index containing clustered data
	 */
	public final boolean getClustered() { return aClustered; }


	////////////////////////////////////////////////////////////////////////////
	// Attribute Generate
	//
	protected transient boolean aGenerate = true;

	/**
	 * Defines if the DDL For Index may be generated from this Index.
	 *
	 * @param value true if the DDL may be generated
	 */
	public final void setGenerate(boolean value)
	{
		aGenerate = value;
	}

	/**
	 * Returns true if the DDL For Index may be generated from this Index.
	 *
	 * @return true if the DDL may be generated
	 */
	public final boolean getGenerate() { return aGenerate; }


	////////////////////////////////////////////////////////////////////////////
	// Attribute Unique
	//
	protected transient boolean aUnique = false;

	/**
	 * Defines if the values indexed by this Index are unique.
	 *
	 * @param value true if the values are unique
	 */
	public final void setUnique(boolean value)
	{
		aUnique = value;
	}

	/**
	 * Returns true if the values indexed by this Index are unique.
	 *
	 * @return true if the values are unique
	 */
	public final boolean getUnique() { return aUnique; }



	// Associations

	////////////////////////////////////////////////////////////////////////////
	// Link with Class (AssociatedClass)
	//
	protected transient MIRClass hasAssociatedClass = null;

	/**
	 * Adds a MIRClass to this Index.
	 *
	 * @param child the Class to associate to this Index
	 */
	public final void addAssociatedClass(MIRClass child)
	{
		// check parameters
		if (child == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Index", "AssociatedClass"));
		}
		if (child._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Index", "AssociatedClass"));
		}

		// check previous link
		if (hasAssociatedClass != null)
		{
			// Re-adding the same class reports CANNOT_ADD_TWICE and any other class reports
			// ALREADY_LINKED. An index belongs to at most one class and must be detached with
			// removeAssociatedClass first.
			if (hasAssociatedClass._equals(child))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Index", "AssociatedClass"));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Index", "AssociatedClass)"));
		}

		// add link
		hasAssociatedClass = child;
		// The class keeps its own collection of indexes. Both ends are set here and cleared
		// together in removeAssociatedClass.
		child.getIndexCollection().add(this);
	}

	/**
	 * Returns the Class associated to this Index.
	 *
	 * @return the Class associated
	 */
	public final MIRClass getAssociatedClass()
	{
		return hasAssociatedClass;
	}

	/**
	 * Removes the link between this Index and the Class associated. Check that the Index has an associated Class before
	 * this operation, otherwise nothing happens.
	 *
	 * @return true if the removal succeeded
	 */
	public final boolean removeAssociatedClass()
	{
		if (hasAssociatedClass != null)
		{
			// Reads the class's indexes field directly, which assumes it is non-null while this
			// index is linked.
			hasAssociatedClass.indexes.remove(this);
			if (hasAssociatedClass.indexes.isEmpty())
			{
				// An empty collection is dropped to null, as everywhere in this file. Counts,
				// lookups and iterators treat null as empty.
				hasAssociatedClass.indexes = null;
			}
			hasAssociatedClass = null;
			return true;
		}
		return false;
	}


	////////////////////////////////////////////////////////////////////////////
	// Link with Index Member (IndexMember)
	//
	protected transient MIRObjectCollection<MIRIndexMember> indexMembers = null;

	/**
	 * Gets the list of children.
	 * @return the list of children.
	 */
	protected MIRObjectCollection<MIRIndexMember> getIndexMemberCollection()
	{
		// Reassigned so that a null field yields a collection to add into. The add paths use this,
		// while the read methods test the field for null instead.
		indexMembers = MIRObjectCollections.get(indexMembers, MIRSdkCollection.Type.OBJECT);
		return indexMembers;
	}

	/**
	 * Gets an immutable sorted list of the children.
	 *
	 * @return an immutable sorted list of the children.
	 */
	public SortedSet<MIRIndexMember> getIndexMembers() {
		return MIRObjectCollections.sortedSet(indexMembers);
	}

	/**
	 * Adds a MIRIndexMember to this Index.
	 *
	 * @param child the MIRIndexMember Element to add
	 */
	public final void addIndexMember(MIRIndexMember child)
	{
		// check parameters
		if (child == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Index", "IndexMember"));
		}
		if (child._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Index", "IndexMember"));
		}

		// check previous link
		if (child.hasIndex != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IndexMember", "Index"));
		}

		// check previous link
		if ((indexMembers != null) && (indexMembers.contains(child)))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Index", "IndexMember"));
		}

		// add link
		getIndexMemberCollection().add(child);
		// The back-link is set after the insert. removeIndexMember and removeIndexMembers clear it
		// again.
		child.hasIndex = this;
	}

	/**
	 * Returns the IndexMember count for this Index.
	 *
	 * @return the number of IndexMember items
	 */
	public final int getIndexMemberCount()
	{
		if (indexMembers != null)
			return indexMembers.size();
		return 0;
	}

	/**
	 * Returns true if specified IndexMember is contained in the collection of the IndexMember of this Index at ANY position.
	 * @param item  IndexMember to search
	 * @return true if specified IndexMember is present in this collection 
	 */
	public final boolean containsIndexMember(MIRIndexMember item)
	{
		if ((item != null) && (indexMembers != null))
			return indexMembers.contains(item);
		return false;
	}

	/**
	 * Returns the IndexMember on the specified name. The name is unique for the IndexMember of an Index.
	 * @param name  IndexMember's unique name to search
	 * @return IndexMember corresponding to the name
	 */
	public final MIRIndexMember getIndexMember(String name)
	{
		if (indexMembers != null)
			return indexMembers.get(name);
		return null;
	}

	/**
	 * Returns an unsorted read-only iterator of all the IndexMember the current object owns.
	 *
	 * @return an unsorted read-only iterator of all the IndexMember the current object owns
	 */
	public final Iterator<MIRIndexMember> getIndexMemberIterator()
	{
		if (indexMembers != null)
			return indexMembers.iterator();
		// Returns an empty iterator rather than null, so callers can loop without a null check.
		return MIRObjectCollections.<MIRIndexMember>emptySet().iterator();
	}

	/**
	 * Returns a sorted list of all the IndexMember the current object owns. The sorting order is given by
	 * MIRIndexMember.ByPosition.
	 *
	 * @see MIRIndexMember#ByPosition
	 * @return a sorted list of all the IndexMember the current object owns
	 */
	public final List<MIRIndexMember> getIndexMemberByPosition()
	{
		if (indexMembers != null)
		{
			// Copies into a new list so sorting never reorders the stored collection. For example,
			// positions 2, 0, 1 come back as 0, 1, 2.
			List<MIRIndexMember> ret = new ArrayList<MIRIndexMember>();
			ret.addAll(indexMembers.values());
			MIRObjectCollections.<MIRIndexMember>sort(ret, MIRIndexMember.ByPosition);
			return ret;
		}
		return MIRObjectCollections.<MIRIndexMember>emptyList();
	}

	/**
	 * Removes the specified IndexMember from the children collection of this Index instance.
	 *
	 * @param item IndexMember to remove
	 * @return true if the removal succeeded
	 */
	public final boolean removeIndexMember(MIRIndexMember item)
	{
		// hasIndex is cleared only when the collection actually held the item. An item of another
		// index is left untouched and false is returned.
		if ((item != null) && (indexMembers != null) && indexMembers.remove(item))
		{
			item.hasIndex = null;
			if (indexMembers.isEmpty())
			{
				indexMembers = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Removes all IndexMember from the children collection of this Index instance.
	 */
	public final void removeIndexMembers()
	{
		if (indexMembers != null)
		{
			// Clears every member's back-link before the collection is dropped. Their attribute
			// links are kept.
			for(Iterator<MIRIndexMember> it = indexMembers.iterator(); it.hasNext(); )
			{
				it.next().hasIndex = null;
			}
			// The collection is discarded after the loop instead of removing items inside it, so
			// the iterator is never invalidated.
			indexMembers = null;
		}
	}



	////////////////////////////////////////////////////////////////////////////
	// Link with Key (Key)
	//
	protected transient MIRKey hasKey = null;

	/**
	 * Adds a MIRKey to this Index.
	 *
	 * @param child the MIRKey Element to add
	 */
	public final void addKey(MIRKey child)
	{
		// check parameters
		if (child == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Index", "Key"));
		}
		if (child._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Index", "Key"));
		}

		// check previous link
		if (hasKey != null)
		{
			if (hasKey._equals(child))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Index", "Key"));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Index", "Key)"));
		}

		// check previous link
		if (child.hasIndex != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Key", "Index"));
		}

		// add link
		hasKey = child;
		// Both ends are set together. removeKey clears both.
		child.hasIndex = this;
	}

	/**
	 * Returns the Key link to this Index.
	 *
	 * @return the Key link to this Index
	 */
	public final MIRKey getKey()
	{
		return hasKey;
	}

	/**
	 * Removes the Key link to this Index. Check that the Index has a Key before
	 * this operation, otherwise nothing happens.
	 *
	 * @return true if the removal succeeded
	 */
	public final boolean removeKey()
	{
		if (hasKey != null)
		{
			// The key's back-link is cleared so the key can be attached to another index
			// afterwards.
			hasKey.hasIndex = null;
			hasKey = null;
			return true;
		}
		return false;
	}




	// Metadata


	static private MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Static method that gets the metaclass object for MIRIndex.
	 *
	 * @return the metaclass object for MIRIndex
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		// Built once. The static field initializer calls this when the class is initialized, and
		// later calls return the same instance.
		if (metaClass == null)
		{
			// The parent metaclass is obtained first so this one chains to MIRNamespaceElement's.
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 51, "Index", false);

			// The defaults false, true and false mirror the initializers of aClustered, aGenerate
			// and aUnique and must change with them.
			new MIRMetaAttribute(metaClass, (short) 79, "Clustered", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 80, "Generate", "java.lang.Boolean", null, new Boolean(true));
			new MIRMetaAttribute(metaClass, (short) 81, "Unique", "java.lang.Boolean", null, new Boolean(false));

			new MIRMetaLink(metaClass, (short) 143, "AssociatedClass", true /*mandatory*/, (byte) 2 /*m2m*/, (short) 13, (short) 48 /*RefBy*/);
			// Link 144 targets type 52 and names 147 as its reverse. MIRIndexMember registers link
			// 147 targeting 51 with reverse 144, so the two must change together.
			new MIRMetaLink(metaClass, (short) 144, "IndexMember", false /*mandatory*/, (byte) 3 /*m2m*/, (short) 52, (short) 147 /*RefBy*/);
			new MIRMetaLink(metaClass, (short) 145, "Key", true /*mandatory*/, (byte) 0 /*m2m*/, (short) 20, (short) 153 /*RefBy*/);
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

	@Override
	protected void _rename(String childName)
	{
		// The class's indexes are looked up by name, so its collection is told the new name before
		// super._rename runs.
		if (hasAssociatedClass != null)
			hasAssociatedClass.indexes.rename(this, childName);
		super._rename(childName);
	}


}
