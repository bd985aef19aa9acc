/*
 * Models a transformation that links a set of input data sets to a set of output data sets,
 * keeping the two links separate and built the same way. Each link is a collection field that
 * stays null until the first add and returns to null when emptied, plus a back-pointer field on
 * every linked data set that names the owning transformation. Add methods check everything before
 * they change anything, then insert into the collection and set the back-pointer; remove methods
 * clear the back-pointer and drop an emptied collection. The UniqueName variants rename a data set
 * whose name collides instead of throwing. One static meta class, built once with type 239 and its
 * two links, describes every instance.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * <i>Class {@link MIRGenericTransformation} represents </i>
 * n-to-m transformations<i>.
 * <p>
 * Note that the concept of an n-to-m transformation can combine n data sets
 * into m data sets. n-to-m transformations have no semantics.
 * <b>Example:</b><br>
 * The combining of two tables with the same structure into one output table
 * can be an n-to-m transformation if no further structural or semantic
 * information is given.
 * </i></p>
 *
 * @see     MIR_Object
 * @see     MIRMetaClass
 * @see     MIRMetaLink
 */
public class MIRGenericTransformation extends MIRTransformation
{
  //-----------------------------------------------------------------------------
  // The constructors
  //-----------------------------------------------------------------------------

  /**
   * Creates a new, empty <i>GenericTransformation</i> object.
   */
  public MIRGenericTransformation()
   {
    }

  /**
   * Creates a new <i>GenericTransformation</i> object and sets its
   * containers and all its attributes and links from the specified object.
   *
   * @param   aGenericTransformation      the object to set from.
   *
   * @see     MIR_Object#setFrom(MIR_Object)
   */
  public MIRGenericTransformation(MIRGenericTransformation aGenericTransformation)
   {
    // All copying is handed to setFrom, which this class does not override, so clone() copies
    // exactly what the inherited setFrom copies.
    setFrom(aGenericTransformation);
    }

  //-----------------------------------------------------------------------------
  // Copying and cloning
  //-----------------------------------------------------------------------------

  /**
   * Creates and returns a copy of this object.
   *
   * @return  the clone of this object.
   * @see     Object#clone()
   */
  @Override
  public Object clone()
   { return (new MIRGenericTransformation(this)); }

  //-----------------------------------------------------------------------------
  // Type of the object
  //-----------------------------------------------------------------------------

  /**
   * Returns the unique MIR class identifier of this object.
   *
   * @return  the MIR class identifier
   */
  @Override
  public short getElementType()
   { return (239); }

  //-----------------------------------------------------------------------------
  // Link InputTransformationDataSet
  //-----------------------------------------------------------------------------

  protected
      transient MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;

  /**
   * Only this getter assigns the field from MIRObjectCollections.get, so the add methods obtain
   * their collection here while read methods test the field for null directly.
   */
  protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection ()
   {
    // The PHYSICAL_NAME collection type fits the name check in the add methods, whose collision
    // message names PhysicalName.
    inputTransformationDataSets =
    MIRObjectCollections.get(inputTransformationDataSets,MIRSdkCollection.Type.PHYSICAL_NAME);
    return inputTransformationDataSets;
    }


  /**
   * Returns a sorted set of references to the objects referenced
   * by the <i>InputTransformationDataSet</i> Link.
   *
   * @return  the sorted set of the objects referenced.
   */
  @Override
  public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
   { return (MIRObjectCollections.sortedSet(inputTransformationDataSets)); }

  /**
   * Adds a reference to the object passed as an argument to this
   * <i>GenericTransformation</i> object
   * through the <i>InputTransformationDataSet</i> Link.
   *
   * @param   anInputTransformationDataSet       the object referenced to add.
   * @throws  IllegalArgumentException.
   */
  public final void addInputTransformationDataSet(MIRTransformationDataSet anInputTransformationDataSet)
   {
    // Every check runs before any state changes, so an exception leaves both the collection and
    // the data set's back-pointer as they were.
    if (anInputTransformationDataSet == null)                                   //  $NON-NLS-1$
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                           "InputTransformationDataSet")); //$NON-NLS-1$
    // Rejects linking the object to itself, compared with _equals rather than by reference.
    if (anInputTransformationDataSet._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                           "InputTransformationDataSet")); //$NON-NLS-1$
    // A data set carries a single back-pointer for this link, so it can be the input of at most
    // one GenericTransformation at a time; it must first be removed from its current owner.
    if (anInputTransformationDataSet.hasInputOfGenericTransformation != null)
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", //$NON-NLS-1$
                                                                          "InputOfGenericTransformation")); //$NON-NLS-1$
    // When the field is null nothing has been added yet, so neither a duplicate nor a name
    // collision is possible and both checks are skipped.
    if (inputTransformationDataSets != null)
     {
      // Adding the same data set twice is an error rather than a silent no-op.
      if (inputTransformationDataSets.contains(anInputTransformationDataSet))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                              "InputTransformationDataSet")); //$NON-NLS-1$
      // _allowName decides whether the new data set's name fits among those already held; when it
      // does not, this method throws, while the UniqueName variant renames instead.
      if (!_allowName(inputTransformationDataSets,anInputTransformationDataSet))
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                            getPath(),
                                                                            "InputTransformationDataSet", //$NON-NLS-1$
                                                                            "PhysicalName", //$NON-NLS-1$
                                                                            anInputTransformationDataSet.getPath()));
      }
    // Goes through the getter rather than the field, because on a first add the field is still
    // null.
    getInputTransformationDataSetCollection().add(anInputTransformationDataSet);

    // The back-pointer is set last, after the insertion succeeds, so the two sides of the link
    // only ever change together.
    anInputTransformationDataSet.hasInputOfGenericTransformation = this;
    }

  /**
   * Uses '/' as the nested separator passed to _setUniqueName.
   */
  public final boolean addInputTransformationDataSetUniqueName(
                         MIRTransformationDataSet anInputTransformationDataSet)
   { return addInputTransformationDataSetUniqueName(anInputTransformationDataSet,'/'); }

  /**
   * Returns true only when the data set was renamed to fit in; for example, adding a data set
   * whose name _allowName rejects renames it and returns true, and adding into an empty link
   * always returns false.
   */
  public final boolean addInputTransformationDataSetUniqueName(
                           MIRTransformationDataSet anInputTransformationDataSet,
                           char nestedSeparator)
   {
    if (anInputTransformationDataSet == null)                                   //  $NON-NLS-1$
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                           "InputTransformationDataSet")); //$NON-NLS-1$
    if (anInputTransformationDataSet._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                           "InputTransformationDataSet")); //$NON-NLS-1$
    // The same rule as in the plain add applies: a data set already owned as an input elsewhere is
    // refused, not renamed.
    if (anInputTransformationDataSet.hasInputOfGenericTransformation != null)
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", //$NON-NLS-1$
                                                                          "InputOfGenericTransformation")); //$NON-NLS-1$
    // true if the object had to be renamed to get a unique name
    boolean bChange = false;

    // With no collection yet, the first data set is added under its own name without any name
    // check.
    if (inputTransformationDataSets != null) {
      if (inputTransformationDataSets.contains(anInputTransformationDataSet)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", //$NON-NLS-1$
                "InputTransformationDataSet")); //$NON-NLS-1$
      }
      // A duplicate was already rejected above, so this rename path is only reached for a
      // different data set whose name collides.
      if (!_allowName(inputTransformationDataSets, anInputTransformationDataSet)) {
        // _setUniqueName builds a name that does not collide with the collection, and _rename
        // applies it to the data set before it is inserted.
        anInputTransformationDataSet._rename(anInputTransformationDataSet._setUniqueName(inputTransformationDataSets, nestedSeparator));
        bChange = true;
      }
    }
    // As in the plain add, insertion goes through the getter, then the back-pointer is set.
    getInputTransformationDataSetCollection().add(anInputTransformationDataSet);
    anInputTransformationDataSet.hasInputOfGenericTransformation = this;
    return bChange;
  }

  @Override
  public final int getInputTransformationDataSetCount()
   {
    // A null field is the empty state, so the count is 0 both before the first add and after the
    // last removal.
    if (inputTransformationDataSets != null)
      return (inputTransformationDataSets.size());
    return (0);
    }

  @Override
  public final boolean containsInputTransformationDataSet(MIRTransformationDataSet anInputTransformationDataSet)
   {
    // A null argument yields false here, while the add methods throw on null.
    if (anInputTransformationDataSet == null || inputTransformationDataSets == null)
      return (false);
    return (inputTransformationDataSets.contains(anInputTransformationDataSet));
    }

  @Override
  public final MIRTransformationDataSet getInputTransformationDataSet(String nameOrIdPath)
   {
    // Looks up by a name or id path string; with no collection this returns null without
    // searching.
    if (inputTransformationDataSets != null)
      return (inputTransformationDataSets.get(nameOrIdPath));
    return (null);
    }

  @Override
  public final Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
   {
    if (inputTransformationDataSets != null)
      return (inputTransformationDataSets.iterator());
    // An empty iterator rather than null lets callers loop without a null check.
    return (MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator());
    }

  public final boolean removeInputTransformationDataSet(
                         MIRTransformationDataSet anInputTransformationDataSet)
   {
    // Only when the collection actually removed the data set is its back-pointer cleared, so a
    // data set owned by another transformation keeps its owner.
    if (anInputTransformationDataSet != null &&
        inputTransformationDataSets != null &&
        inputTransformationDataSets.remove(anInputTransformationDataSet))
     {
      anInputTransformationDataSet.hasInputOfGenericTransformation = null;
      // Resetting an emptied collection to null keeps the one empty state that the read methods
      // test for; for example, add two, remove both, and the count reads 0 from the null field.
      if (inputTransformationDataSets.isEmpty())
        inputTransformationDataSets = null;
      return (true);
      }
    return (false);
    }

  public final void removeInputTransformationDataSets()
   {
    if (inputTransformationDataSets != null)
     {
      // The loop only reads the collection while clearing back-pointers, and the collection itself
      // is dropped afterwards, so nothing is removed during iteration.
      Iterator itr = inputTransformationDataSets.iterator(); while  (itr.hasNext())
       {
        MIRTransformationDataSet anInputTransformationDataSet =
                                 (MIRTransformationDataSet)(itr.next());
        anInputTransformationDataSet.hasInputOfGenericTransformation = null;
        }
      // Dropping the whole collection at once empties the link; the next add obtains a fresh one
      // through the getter.
      inputTransformationDataSets = null;
      }
    }

  //-----------------------------------------------------------------------------
  // Link OutputTransformationDataSet
  //-----------------------------------------------------------------------------

  protected
      transient MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;

  /**
   * Mirrors the input getter: the only place the output field is assigned a collection.
   */
  protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection ()
   {
    outputTransformationDataSets =
    MIRObjectCollections.get(outputTransformationDataSets,MIRSdkCollection.Type.PHYSICAL_NAME);
    return outputTransformationDataSets;
    }


  /**
   * Returns a sorted set of references to the objects referenced
   * by the <i>OutputTransformationDataSet</i> Link.
   *
   * @return  the sorted set of the objects referenced.
   */
  @Override
  public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
   { return (MIRObjectCollections.sortedSet(outputTransformationDataSets)); }

  /**
   * Adds a reference to the object passed as an argument to this
   * <i>GenericTransformation</i> object
   * through the <i>OutputTransformationDataSet</i> Link.
   *
   * @param   anOutputTransformationDataSet       the object referenced to add.
   * @throws  IllegalArgumentException.
   */
  public final void addOutputTransformationDataSet(MIRTransformationDataSet anOutputTransformationDataSet)
   {
    // The output link repeats the input link's checks, against the separate
    // hasOutputOfGenericTransformation back-pointer.
    if (anOutputTransformationDataSet == null)                                  //  $NON-NLS-1$
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                           "OutputTransformationDataSet")); //$NON-NLS-1$
    if (anOutputTransformationDataSet._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                           "OutputTransformationDataSet")); //$NON-NLS-1$
    // The input and output back-pointers are separate fields, so nothing here stops one data set
    // from being both an input and an output of the same transformation.
    if (anOutputTransformationDataSet.hasOutputOfGenericTransformation != null)
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", //$NON-NLS-1$
                                                                          "OutputOfGenericTransformation")); //$NON-NLS-1$
    if (outputTransformationDataSets != null)
     {
      if (outputTransformationDataSets.contains(anOutputTransformationDataSet))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                              "OutputTransformationDataSet")); //$NON-NLS-1$
      // A name collision throws here; use addOutputTransformationDataSetUniqueName to have the
      // data set renamed instead.
      if (!_allowName(outputTransformationDataSets,anOutputTransformationDataSet))
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                            getPath(),
                                                                            "OutputTransformationDataSet", //$NON-NLS-1$
                                                                            "PhysicalName", //$NON-NLS-1$
                                                                            anOutputTransformationDataSet.getPath()));
      }
    getOutputTransformationDataSetCollection().add(anOutputTransformationDataSet);

    // Set only after the insertion, so a failed add leaves the data set unowned.
    anOutputTransformationDataSet.hasOutputOfGenericTransformation = this;
    }

  /**
   * Uses '/' as the nested separator, as the input variant does.
   */
  public final boolean addOutputTransformationDataSetUniqueName(
                         MIRTransformationDataSet anOutputTransformationDataSet)
   { return addOutputTransformationDataSetUniqueName(anOutputTransformationDataSet,'/'); }

  /**
   * Returns true only if a rename happened; the first data set added to an empty output link is
   * never renamed.
   */
  public final boolean addOutputTransformationDataSetUniqueName(
                           MIRTransformationDataSet anOutputTransformationDataSet,
                           char nestedSeparator)
   {
   ///////////////////////////////////////////////////////////
   //
   //On entry check all is OK
    if (anOutputTransformationDataSet == null)                                  //  $NON-NLS-1$
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                           "OutputTransformationDataSet")); //$NON-NLS-1$
    if (anOutputTransformationDataSet._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", //$NON-NLS-1$
                                                                           "OutputTransformationDataSet")); //$NON-NLS-1$
    if (anOutputTransformationDataSet.hasOutputOfGenericTransformation != null)
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", //$NON-NLS-1$
                                                                          "OutputOfGenericTransformation")); //$NON-NLS-1$
    //
   ///////////////////////////////////////////////////////////
    // true if the object had to be renamed to get a unique name
    boolean bChange = false;

    // A null field means an empty link, so the duplicate and name checks are skipped.
    if (outputTransformationDataSets != null) {
      if (outputTransformationDataSets.contains(anOutputTransformationDataSet)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", //$NON-NLS-1$
                "OutputTransformationDataSet")); //$NON-NLS-1$
      }
      // Renames the data set in place before insertion when _allowName rejects its name.
      if (!_allowName(outputTransformationDataSets, anOutputTransformationDataSet)) {
        anOutputTransformationDataSet._rename(anOutputTransformationDataSet._setUniqueName(outputTransformationDataSets, nestedSeparator));
        bChange = true;
      }
    }
    // The getter supplies the collection, including on the very first add.
    getOutputTransformationDataSetCollection().add(anOutputTransformationDataSet);
    anOutputTransformationDataSet.hasOutputOfGenericTransformation = this;
    return bChange;
  }

  @Override
  public final int getOutputTransformationDataSetCount()
   {
    // 0 covers both the never-filled and the emptied case, since emptying resets the field to
    // null.
    if (outputTransformationDataSets != null)
      return (outputTransformationDataSets.size());
    return (0);
    }

  @Override
  public final boolean containsOutputTransformationDataSet(MIRTransformationDataSet anOutputTransformationDataSet)
   {
    // Returns false for a null argument instead of throwing.
    if (anOutputTransformationDataSet == null || outputTransformationDataSets == null)
      return (false);
    return (outputTransformationDataSets.contains(anOutputTransformationDataSet));
    }

  @Override
  public final MIRTransformationDataSet getOutputTransformationDataSet(String nameOrIdPath)
   {
    // Returns null when no output data set has been added.
    if (outputTransformationDataSets != null)
      return (outputTransformationDataSets.get(nameOrIdPath));
    return (null);
    }

  @Override
  public final Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
   {
    if (outputTransformationDataSets != null)
      return (outputTransformationDataSets.iterator());
    // The empty iterator saves callers from checking for null.
    return (MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator());
    }

  public final boolean removeOutputTransformationDataSet(
                         MIRTransformationDataSet anOutputTransformationDataSet)
   {
    // The short-circuit order matters: remove is only called when both the argument and the
    // collection are non-null.
    if (anOutputTransformationDataSet != null &&
        outputTransformationDataSets != null &&
        outputTransformationDataSets.remove(anOutputTransformationDataSet))
     {
      anOutputTransformationDataSet.hasOutputOfGenericTransformation = null;
      // Restores the null empty state once the last output data set is removed.
      if (outputTransformationDataSets.isEmpty())
        outputTransformationDataSets = null;
      return (true);
      }
    return (false);
    }

  public final void removeOutputTransformationDataSets()
   {
    if (outputTransformationDataSets != null)
     {
      // Clears every back-pointer first, then discards the collection in one step.
      Iterator itr = outputTransformationDataSets.iterator(); while  (itr.hasNext())
       {
        MIRTransformationDataSet anOutputTransformationDataSet =
                                 (MIRTransformationDataSet)(itr.next());
        anOutputTransformationDataSet.hasOutputOfGenericTransformation = null;
        }
      // Resets the link to its empty state; later adds rebuild the collection through the getter.
      outputTransformationDataSets = null;
      }
    }

  //-----------------------------------------------------------------------------
  // The MetaClass
  //-----------------------------------------------------------------------------

  private static MIRMetaClass ME = staticGetMetaClass();

  /**
   * Builds the class metadata on first use and returns the same instance afterwards; the static
   * field initializer calls it while ME is still null.
   */
  public static MIRMetaClass staticGetMetaClass()
   {
    // The null test makes construction run once; later calls just return the cached instance.
    if (ME == null)
     {
      // The parent is the MIRTransformation meta class, and the identifier 239 matches
      // getElementType.
      ME = new MIRMetaClass(MIRTransformation.staticGetMetaClass(),
                            (short) 239,
                            "GenericTransformation", //$NON-NLS-1$
                            false);

      // The new meta link is not stored in this class; ME is passed as its owner, and it carries
      // the InputTransformationDataSet link name used in the error messages above.
      new MIRMetaLink(ME,
                      (short) 699,
                      "InputTransformationDataSet", //$NON-NLS-1$
                      false, (byte) 3,
                      (short) 256,
                      (short) 700);

      // Describes the OutputTransformationDataSet link in the same way, with its own identifiers.
      new MIRMetaLink(ME,
                      (short) 767,
                      "OutputTransformationDataSet", //$NON-NLS-1$
                      false, (byte) 3,
                      (short) 256,
                      (short) 768);

      }
    // Every caller, including getMetaClass, gets this one shared instance.
    return (ME);
    }

  /**
   * Instances hold no metadata of their own; each returns the shared static meta class.
   */
  @Override
  public MIRMetaClass getMetaClass()
   { return (staticGetMetaClass()); }

  //-----------------------------------------------------------------------------
  // END OF CLASS MIRGenericTransformation
  //-----------------------------------------------------------------------------
  }
