package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A glossary model that holds Categories, ModelUsers, SynonymGroups
 * and TermRelationships.
 */
public class MIRGlossaryModel
	extends MIRStoreModel
{

	//---------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------

	/**
	 * Creates a new <i>GlossaryModel</i>.
	 */
	public MIRGlossaryModel()
	{
		super();
	}

	/**
	 * Creates a copy of a <i>GlossaryModel</i>.
	 * @param	source the internal object to copy
	 */
	public MIRGlossaryModel(MIRGlossaryModel source)
	{
		super();
		// The superclass constructor runs first, then the state of source is copied into this new
		// object.
		setFrom(source);
	}

	/**
	 * Gets the Type of this <i>GlossaryModel</i> instance.
	 * @return the Type of this meta.
	 */
	@Override
	public short getElementType()
	{
		// This must equal the type id passed to MIRMetaClass in staticGetMetaClass.
		return 266;
	}
	
	/**
	 * @exclude
	 */
	@Override
	public Object clone()
	{
		// clone delegates to the copy constructor, so it copies exactly what setFrom copies.
		return new MIRGlossaryModel(this);
	}

	/**
	 * A collection of Categories related to this object.
	 */
	protected transient MIRObjectCollection<MIRCategory> categories = null;

	/**
	 * @exclude
	 */
	protected MIRObjectCollection<MIRCategory> getCategoryCollection()
	{
		// The collection is created lazily on first use. NAME keys Categories by Name, which is
		// what _allowName and getCategory(String) rely on.
		categories = MIRObjectCollections.get(categories, MIRSdkCollection.Type.NAME);
		return categories;
	}

	/**
	 * Gets all Categories related to this object.
	 * @return the set of all Categories related to this object
	 */
	public SortedSet<MIRCategory> getCategories()
	{
		return MIRObjectCollections.sortedSet(categories);
	}

	/**
	 * Adds the <var>Category</var> to this object.
	 * @param	category the Category to add
	 * @exception	IllegalArgumentException This object is not allowed to have duplicate Names.
	 * @see	#addCategoryUniqueName
	 */
	public final void addCategory(MIRCategory category)
	{
		if (category == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryModel", "Category"));
		if (category._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryModel", "Category"));
		// Each Category belongs to at most one GlossaryModel. A non-null back-link means it is
		// already owned, here or by another model, so it must be removed from that owner before it
		// can be added.
		if (category.hasGlossaryModel != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Category", "GlossaryModel"));
		// A null collection means no Categories exist yet. The first Category added can never
		// collide on Name, so both checks are skipped.
		if (categories != null)
		{
			if (categories.contains(category))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryModel", "Category"));
			if (!_allowName(categories, category))
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GlossaryModel", getPath(), "Category", "Name", category.getPath()));
		}
		// The Category is added to the collection before its back-link is set, and both happen
		// only after every check has passed. A rejected Category therefore leaves this object and
		// the Category unchanged.
		getCategoryCollection().add(category);
		category.hasGlossaryModel = this;
	}

	/**
	 * Adds the <var>Category</var> to this object.
	 * If a Category with the same Name already exists in this object upon adding,
	 * then the Category added to this object will be renamed,
	 * using '<code>/</code>' as separator.
	 * @param	category the Category to add
	 * @return	<b>true</b> whenever the Category is renamed upon adding; <b>false</b> otherwise.
	 * @see	#addCategory
	 */
	public final boolean addCategoryUniqueName(MIRCategory category)
	{
		// '/' is the default separator used when building a unique Name.
		return addCategoryUniqueName(category, '/');
	}

	/**
	 * Adds the <var>Category</var> to this object.
	 * If a Category with the same Name already exists in this object upon adding,
	 * then the Category added to this object will be renamed.
	 * @param	category the Category to add
	 * @param	separator the character used to separate the parts of the Name
	 * @return	<b>true</b> whenever the Category is renamed upon adding; <b>false</b> otherwise.
	 * @see	#addCategory
	 */
	public final boolean addCategoryUniqueName(MIRCategory category, char separator)
	{
		if (category == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryModel", "Category"));
		if (category._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryModel", "Category"));
		if (category.hasGlossaryModel != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Category", "GlossaryModel"));
		// This stays false unless the Name collided and the Category was renamed.
		boolean renamed = false;
		if (categories != null)
		{
			if (categories.contains(category))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryModel", "Category"));
			if (!_allowName(categories, category))
			{
				// The rename happens before the add, so the collection stores the Category under
				// its new unique Name rather than the colliding one.
				category._rename(category._setUniqueName(categories, separator));
				renamed = true;
			}
		}
		getCategoryCollection().add(category);
		category.hasGlossaryModel = this;
		return renamed;
	}

	/**
	 * Gets the number of Categories related to this object.
	 * @return the number of Categories related to this object
	 */
	public final int getCategoryCount()
	{
		// A null collection counts as zero Categories.
		if (categories != null)
			return categories.size();
		return 0;
	}

	/**
	 * Checks whether the <var>Category</var> is related to this object.
	 * @param	category the Category to check on
	 * @return	<b>true</b> whenever the Category is related to this object; <b>false</b> otherwise
	 */
	public final boolean containsCategory(MIRCategory category)
	{
		// A null argument gives false here, unlike the add methods, which throw.
		if (category != null && categories != null)
			return categories.contains(category);
		return false;
	}

	/**
	 * Gets the Category with the given <var>name</var> from this object.
	 * Returns <b>null</b> whenever it cannot be found.
	 * @param	name the name to search on
	 * @return	the Category found for the given <var>name</var>
	 */
	public final MIRCategory getCategory(String name)
	{
		// Returns null when there are no Categories or when no Category has this Name.
		if (categories != null)
			return categories.get(name);
		return null;
	}

	/**
	 * Gets an iterator to iterate through the Categories related to this object.
	 * @return	the iterator to iterate through the Categories
	 */
	public final Iterator<MIRCategory> getCategoryIterator()
	{
		if (categories != null)
			return categories.iterator();
		// Returns an empty iterator, never null, when no Categories are held.
		return MIRObjectCollections.<MIRCategory>emptySet().iterator();
	}

	/**
	 * Removes the <var>Category</var> from this object.
	 * @param	category the Category to remove
	 * @return	<b>true</b> whenever the Category was removed; <b>false</b> otherwise
	 */
	public final boolean removeCategory(MIRCategory category)
	{
		// Returns false for a null Category, when there are no Categories, or when this one is not
		// in the collection. The back-link is cleared only when the remove succeeded.
		if (category != null && categories != null && categories.remove(category))
		{
			category.hasGlossaryModel = null;
			// An empty collection is dropped so that null stays the only form of "no Categories".
			// Every reader here tests for null, not for emptiness.
			if (categories.isEmpty())
				categories = null;
			return true;
		}
		return false;
	}

	/**
	 * Removes all Categories from this object.
	 */
	public final void removeCategorys()
	{
		if (categories != null)
		{
			// Every Category's back-link is cleared before the collection is discarded, so each
			// one can be added to a GlossaryModel again. The collection is dropped whole, not
			// emptied item by item.
			Iterator<MIRCategory> it = categories.iterator();
			while (it.hasNext())
				it.next().hasGlossaryModel = null;
			categories = null;
		}
	}

	/**
	 * A collection of ModelUsers related to this object.
	 */
	protected transient MIRObjectCollection<MIRModelUser> modelUsers = null;

	/**
	 * @exclude
	 */
	protected MIRObjectCollection<MIRModelUser> getModelUserCollection()
	{
		// OPTIONAL_NAME keys ModelUsers by OptionalName rather than Name, as the collision message
		// in addModelUser states.
		modelUsers = MIRObjectCollections.get(modelUsers, MIRSdkCollection.Type.OPTIONAL_NAME);
		return modelUsers;
	}

	/**
	 * Gets all ModelUsers related to this object.
	 * @return the set of all ModelUsers related to this object
	 */
	public SortedSet<MIRModelUser> getModelUsers()
	{
		return MIRObjectCollections.sortedSet(modelUsers);
	}

	/**
	 * Adds the <var>ModelUser</var> to this object.
	 * @param	modelUser the ModelUser to add
	 * @exception	IllegalArgumentException This object is not allowed to have duplicate Names.
	 * @see	#addModelUserUniqueName
	 */
	public final void addModelUser(MIRModelUser modelUser)
	{
		if (modelUser == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryModel", "ModelUser"));
		if (modelUser._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryModel", "ModelUser"));
		// A ModelUser belongs to at most one GlossaryModel, so it must be unlinked from its
		// current owner first.
		if (modelUser.hasGlossaryModel != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ModelUser", "GlossaryModel"));
		if (modelUsers != null)
		{
			if (modelUsers.contains(modelUser))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryModel", "ModelUser"));
			if (!_allowName(modelUsers, modelUser))
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GlossaryModel", getPath(), "ModelUser", "OptionalName", modelUser.getPath()));
		}
		// The ModelUser is added and back-linked only after all checks pass, so a rejected call
		// changes nothing.
		getModelUserCollection().add(modelUser);
		modelUser.hasGlossaryModel = this;
	}

	/**
	 * Adds the <var>ModelUser</var> to this object.
	 * If a ModelUser with the same OptionalName already exists in this object upon adding,
	 * then the ModelUser added to this object will be renamed,
	 * using '<code>/</code>' as separator.
	 * @param	modelUser the ModelUser to add
	 * @return	<b>true</b> whenever the ModelUser is renamed upon adding; <b>false</b> otherwise.
	 * @see	#addModelUser
	 */
	public final boolean addModelUserUniqueName(MIRModelUser modelUser)
	{
		return addModelUserUniqueName(modelUser, '/');
	}

	/**
	 * Adds the <var>ModelUser</var> to this object.
	 * If a ModelUser with the same OptionalName already exists in this object upon adding,
	 * then the ModelUser added to this object will be renamed.
	 * @param	modelUser the ModelUser to add
	 * @param	separator the character used to separate the parts of the OptionalName
	 * @return	<b>true</b> whenever the ModelUser is renamed upon adding; <b>false</b> otherwise.
	 * @see	#addModelUser
	 */
	public final boolean addModelUserUniqueName(MIRModelUser modelUser, char separator)
	{
		if (modelUser == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryModel", "ModelUser"));
		if (modelUser._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryModel", "ModelUser"));
		if (modelUser.hasGlossaryModel != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ModelUser", "GlossaryModel"));
		// This stays false unless the OptionalName collided and the ModelUser was renamed.
		boolean renamed = false;
		if (modelUsers != null)
		{
			if (modelUsers.contains(modelUser))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryModel", "ModelUser"));
			if (!_allowName(modelUsers, modelUser))
			{
				// The ModelUser is renamed before the add so the collection keys it by the unique
				// OptionalName.
				modelUser._rename(modelUser._setUniqueName(modelUsers, separator));
				renamed = true;
			}
		}
		getModelUserCollection().add(modelUser);
		modelUser.hasGlossaryModel = this;
		return renamed;
	}

	/**
	 * Gets the number of ModelUsers related to this object.
	 * @return the number of ModelUsers related to this object
	 */
	public final int getModelUserCount()
	{
		if (modelUsers != null)
			return modelUsers.size();
		return 0;
	}

	/**
	 * Checks whether the <var>ModelUser</var> is related to this object.
	 * @param	modelUser the ModelUser to check on
	 * @return	<b>true</b> whenever the ModelUser is related to this object; <b>false</b> otherwise
	 */
	public final boolean containsModelUser(MIRModelUser modelUser)
	{
		if (modelUser != null && modelUsers != null)
			return modelUsers.contains(modelUser);
		return false;
	}

	/**
	 * Gets the ModelUser with the given <var>optionalName</var> from this object.
	 * Returns <b>null</b> whenever it cannot be found.
	 * @param	optionalName the name to search on
	 * @return	the ModelUser found for the given <var>optionalName</var>
	 */
	public final MIRModelUser getModelUser(String optionalName)
	{
		// Returns null when there are no ModelUsers or no match on OptionalName.
		if (modelUsers != null)
			return modelUsers.get(optionalName);
		return null;
	}

	/**
	 * Gets an iterator to iterate through the ModelUsers related to this object.
	 * @return	the iterator to iterate through the ModelUsers
	 */
	public final Iterator<MIRModelUser> getModelUserIterator()
	{
		if (modelUsers != null)
			return modelUsers.iterator();
		// Returns an empty iterator, never null, when no ModelUsers are held.
		return MIRObjectCollections.<MIRModelUser>emptySet().iterator();
	}

	/**
	 * Removes the <var>ModelUser</var> from this object.
	 * @param	modelUser the ModelUser to remove
	 * @return	<b>true</b> whenever the ModelUser was removed; <b>false</b> otherwise
	 */
	public final boolean removeModelUser(MIRModelUser modelUser)
	{
		// Returns false for null, for no ModelUsers, or for a ModelUser not held here. Only a
		// successful remove clears the back-link.
		if (modelUser != null && modelUsers != null && modelUsers.remove(modelUser))
		{
			modelUser.hasGlossaryModel = null;
			// An empty collection is reset to null, keeping null as the only "no ModelUsers"
			// state.
			if (modelUsers.isEmpty())
				modelUsers = null;
			return true;
		}
		return false;
	}

	/**
	 * Removes all ModelUsers from this object.
	 */
	public final void removeModelUsers()
	{
		if (modelUsers != null)
		{
			// Back-links are cleared before the collection is dropped, so every ModelUser can be
			// re-added elsewhere.
			Iterator<MIRModelUser> it = modelUsers.iterator();
			while (it.hasNext())
				it.next().hasGlossaryModel = null;
			modelUsers = null;
		}
	}

	/**
	 * A collection of SynonymGroups related to this object.
	 */
	protected transient MIRObjectCollection<MIRSynonymGroup> synonymGroups = null;

	/**
	 * @exclude
	 */
	protected MIRObjectCollection<MIRSynonymGroup> getSynonymGroupCollection()
	{
		// OBJECT collection: adds check identity duplicates only, never name collisions, and there
		// is no unique-name add for SynonymGroups.
		synonymGroups = MIRObjectCollections.get(synonymGroups, MIRSdkCollection.Type.OBJECT);
		return synonymGroups;
	}

	/**
	 * Gets all SynonymGroups related to this object.
	 * @return the set of all SynonymGroups related to this object
	 */
	public SortedSet<MIRSynonymGroup> getSynonymGroups()
	{
		return MIRObjectCollections.sortedSet(synonymGroups);
	}

	/**
	 * Adds the <var>SynonymGroup</var> to this object.
	 * @param	synonymGroup the SynonymGroup to add
	 */
	public final void addSynonymGroup(MIRSynonymGroup synonymGroup)
	{
		if (synonymGroup == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryModel", "SynonymGroup"));
		if (synonymGroup._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryModel", "SynonymGroup"));
		// A SynonymGroup is owned by at most one GlossaryModel at a time.
		if (synonymGroup.hasGlossaryModel != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SynonymGroup", "GlossaryModel"));
		if ((synonymGroups != null) && synonymGroups.contains(synonymGroup))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryModel", "SynonymGroup"));
		getSynonymGroupCollection().add(synonymGroup);
		synonymGroup.hasGlossaryModel = this;
	}

	/**
	 * Gets the number of SynonymGroups related to this object.
	 * @return the number of SynonymGroups related to this object
	 */
	public final int getSynonymGroupCount()
	{
		if (synonymGroups != null)
			return synonymGroups.size();
		return 0;
	}

	/**
	 * Checks whether the <var>SynonymGroup</var> is related to this object.
	 * @param	synonymGroup the SynonymGroup to check on
	 * @return	<b>true</b> whenever the SynonymGroup is related to this object; <b>false</b> otherwise
	 */
	public final boolean containsSynonymGroup(MIRSynonymGroup synonymGroup)
	{
		if (synonymGroup != null && synonymGroups != null)
			return synonymGroups.contains(synonymGroup);
		return false;
	}

	/**
	 * Gets the SynonymGroup with the given <var>name</var> from this object.
	 * Returns <b>null</b> whenever it cannot be found.
	 * @param	name the name to search on
	 * @return	the SynonymGroup found for the given <var>name</var>
	 */
	public final MIRSynonymGroup getSynonymGroup(String name)
	{
		if (synonymGroups != null)
			return synonymGroups.get(name);
		return null;
	}

	/**
	 * Gets an iterator to iterate through the SynonymGroups related to this object.
	 * @return	the iterator to iterate through the SynonymGroups
	 */
	public final Iterator<MIRSynonymGroup> getSynonymGroupIterator()
	{
		if (synonymGroups != null)
			return synonymGroups.iterator();
		// Returns an empty iterator, never null, when no SynonymGroups are held.
		return MIRObjectCollections.<MIRSynonymGroup>emptySet().iterator();
	}

	/**
	 * Removes the <var>SynonymGroup</var> from this object.
	 * @param	synonymGroup the SynonymGroup to remove
	 * @return	<b>true</b> whenever the SynonymGroup was removed; <b>false</b> otherwise
	 */
	public final boolean removeSynonymGroup(MIRSynonymGroup synonymGroup)
	{
		if (synonymGroup != null && synonymGroups != null && synonymGroups.remove(synonymGroup))
		{
			synonymGroup.hasGlossaryModel = null;
			// An empty collection is reset to null so readers only need a null test.
			if (synonymGroups.isEmpty())
				synonymGroups = null;
			return true;
		}
		return false;
	}

	/**
	 * Removes all SynonymGroups from this object.
	 */
	public final void removeSynonymGroups()
	{
		if (synonymGroups != null)
		{
			// Back-links are cleared before the collection is dropped.
			Iterator<MIRSynonymGroup> it = synonymGroups.iterator();
			while (it.hasNext())
				it.next().hasGlossaryModel = null;
			synonymGroups = null;
		}
	}

	/**
	 * A collection of TermRelationships related to this object.
	 */
	protected transient MIRObjectCollection<MIRTermRelationship> termRelationships = null;

	/**
	 * @exclude
	 */
	protected MIRObjectCollection<MIRTermRelationship> getTermRelationshipCollection()
	{
		// OBJECT collection, as for SynonymGroups: there is no name collision check on add.
		termRelationships = MIRObjectCollections.get(termRelationships, MIRSdkCollection.Type.OBJECT);
		return termRelationships;
	}

	/**
	 * Gets all TermRelationships related to this object.
	 * @return the set of all TermRelationships related to this object
	 */
	public SortedSet<MIRTermRelationship> getTermRelationships()
	{
		return MIRObjectCollections.sortedSet(termRelationships);
	}

	/**
	 * Adds the <var>TermRelationship</var> to this object.
	 * @param	termRelationship the TermRelationship to add
	 */
	public final void addTermRelationship(MIRTermRelationship termRelationship)
	{
		if (termRelationship == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryModel", "TermRelationship"));
		if (termRelationship._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryModel", "TermRelationship"));
		// A TermRelationship is owned by at most one GlossaryModel at a time.
		if (termRelationship.hasGlossaryModel != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TermRelationship", "GlossaryModel"));
		if ((termRelationships != null) && termRelationships.contains(termRelationship))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryModel", "TermRelationship"));
		getTermRelationshipCollection().add(termRelationship);
		termRelationship.hasGlossaryModel = this;
	}

	/**
	 * Gets the number of TermRelationships related to this object.
	 * @return the number of TermRelationships related to this object
	 */
	public final int getTermRelationshipCount()
	{
		if (termRelationships != null)
			return termRelationships.size();
		return 0;
	}

	/**
	 * Checks whether the <var>TermRelationship</var> is related to this object.
	 * @param	termRelationship the TermRelationship to check on
	 * @return	<b>true</b> whenever the TermRelationship is related to this object; <b>false</b> otherwise
	 */
	public final boolean containsTermRelationship(MIRTermRelationship termRelationship)
	{
		if (termRelationship != null && termRelationships != null)
			return termRelationships.contains(termRelationship);
		return false;
	}

	/**
	 * Gets the TermRelationship with the given <var>name</var> from this object.
	 * Returns <b>null</b> whenever it cannot be found.
	 * @param	name the name to search on
	 * @return	the TermRelationship found for the given <var>name</var>
	 */
	public final MIRTermRelationship getTermRelationship(String name)
	{
		if (termRelationships != null)
			return termRelationships.get(name);
		return null;
	}

	/**
	 * Gets an iterator to iterate through the TermRelationships related to this object.
	 * @return	the iterator to iterate through the TermRelationships
	 */
	public final Iterator<MIRTermRelationship> getTermRelationshipIterator()
	{
		if (termRelationships != null)
			return termRelationships.iterator();
		// Returns an empty iterator, never null, when no TermRelationships are held.
		return MIRObjectCollections.<MIRTermRelationship>emptySet().iterator();
	}

	/**
	 * Removes the <var>TermRelationship</var> from this object.
	 * @param	termRelationship the TermRelationship to remove
	 * @return	<b>true</b> whenever the TermRelationship was removed; <b>false</b> otherwise
	 */
	public final boolean removeTermRelationship(MIRTermRelationship termRelationship)
	{
		if (termRelationship != null && termRelationships != null && termRelationships.remove(termRelationship))
		{
			termRelationship.hasGlossaryModel = null;
			// An empty collection is reset to null so readers only need a null test.
			if (termRelationships.isEmpty())
				termRelationships = null;
			return true;
		}
		return false;
	}

	/**
	 * Removes all TermRelationships from this object.
	 */
	public final void removeTermRelationships()
	{
		if (termRelationships != null)
		{
			// Back-links are cleared before the collection is dropped.
			Iterator<MIRTermRelationship> it = termRelationships.iterator();
			while (it.hasNext())
				it.next().hasGlossaryModel = null;
			termRelationships = null;
		}
	}

	// MIRMetaClass
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	/**
	 * Gets the MetaClass for the <i>GlossaryModel</i> class.
	 * @return the MetaClass for the <i>GlossaryModel</i> class
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			// The static field initializer calls this while metaClass is still null, so the meta
			// class is built once when the class loads. Later calls return that same instance. The
			// superclass meta class is obtained first and passed as the parent.
			metaClass = new MIRMetaClass(MIRStoreModel.staticGetMetaClass(),
			                             (short) 266,
			                             "GlossaryModel",
			                             false);
			// There is one link for each collection this class holds, in the same order as the
			// collection fields.
			new MIRMetaLink(metaClass, (short) 789, "Category", false, (byte) 3, (short) 195, (short) 790);
			new MIRMetaLink(metaClass, (short) 581, "ModelUser", false, (byte) 3, (short) 201, (short) 582);
			new MIRMetaLink(metaClass, (short) 559, "SynonymGroup", false, (byte) 3, (short) 202, (short) 560);
			new MIRMetaLink(metaClass, (short) 561, "TermRelationship", false, (byte) 3, (short) 204, (short) 562);
		}
		return metaClass;
	}
	
	/**
	 * Gets the MetaClass for the <i>GlossaryModel</i> class.
	 * @return the MetaClass for the <i>GlossaryModel</i> class
	 */
	@Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

}
