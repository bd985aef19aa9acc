/*
 * Extends a connected transformation with two one-to-many links to transformation data sets, one
 * for inputs and one for outputs. Each link is held as a name-keyed collection on this side and a
 * back pointer on each data set. The two halves mirror each other: a lazy collection getter, a
 * strict add, an add that renames on a name clash, and count, contains, lookup by physical name,
 * iterator, single removal and bulk removal. A null collection stands for an empty link, so
 * readers test for null and removals drop an emptied collection. A static metaclass registers both
 * links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRGenericConnectedTransformation extends MIRConnectedTransformation
{
    public MIRGenericConnectedTransformation()
    {
    }

    /**
     * Copies through the inherited setFrom; clone relies on this constructor.
     */
    public MIRGenericConnectedTransformation(final MIRGenericConnectedTransformation obj)
    {
        this.setFrom(obj);
    }

    public Object clone()
    {
        return new MIRGenericConnectedTransformation(this);
    }

    public short getElementType()
    {
        // Type code registered by staticGetMetaClass; the two must stay equal.
        return 238;
    }

    // Links.

    protected transient MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;

    /**
     * Creates the collection when it is first needed, keyed by physical name:
     * MIRObjectCollections.get receives the current field, which may be null, and the result
     * replaces it. In this class only the add methods call it, so reads never create an empty
     * collection.
     */
    protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection()
    {
        inputTransformationDataSets = MIRObjectCollections.get(inputTransformationDataSets, MIRSdkCollection.Type.PHYSICAL_NAME);
        return inputTransformationDataSets;
    }

    /**
     * Passes the field straight through, even when the link is empty and the field is null.
     */
    public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
    {
        return MIRObjectCollections.sortedSet(inputTransformationDataSets);
    }

    /**
     * Checks run in this order: null, self, data set already an input of some transformation,
     * already present here, and a physical-name clash found by _allowName. Any failure throws
     * IllegalArgumentException before anything changes. The last two checks are skipped while the
     * collection is null, since an empty link can hold no clash. On success the data set is added
     * and its back pointer is set to this.
     */
    public final void addInputTransformationDataSet(final MIRTransformationDataSet obj)
    {
        if (obj == null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericConnectedTransformation", "InputTransformationDataSet"));
        }

        if (obj._equals(this))
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericConnectedTransformation", "InputTransformationDataSet"));
        }

        if (obj.hasInputOfGenericConnectedTransformation != null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfGenericConnectedTransformation"));
        }

        if (inputTransformationDataSets != null)
        {
            if (inputTransformationDataSets.contains(obj))
            {
                throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericConnectedTransformation", "InputTransformationDataSet"));
            }

            if (!_allowName(inputTransformationDataSets, obj))
            {
                throw new java.lang.IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericConnectedTransformation", getPath(), "InputTransformationDataSet", "PhysicalName", obj.getPath()));
            }
        }

        getInputTransformationDataSetCollection().add(obj);
        obj.hasInputOfGenericConnectedTransformation = this;
    }

    /**
     * Uses '/' as the separator when a clash forces a rename.
     */
    public final boolean addInputTransformationDataSetUniqueName(final MIRTransformationDataSet obj)
    {
        return addInputTransformationDataSetUniqueName(obj, '/');
    }

    /**
     * Same checks as addInputTransformationDataSet, except that a name clash is settled by
     * renaming. _setUniqueName derives a free name from the collection and the separator, and
     * _rename applies it before the add, so the data set enters the name-keyed collection under a
     * name that is already unique. Returns true only when such a rename happened.
     */
    public final boolean addInputTransformationDataSetUniqueName(final MIRTransformationDataSet obj, final char collisionSeparator)
    {
        boolean nameCollisionResolved = false;

        if (obj == null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericConnectedTransformation", "InputTransformationDataSet"));
        }

        if (obj._equals(this))
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericConnectedTransformation", "InputTransformationDataSet"));
        }

        if (obj.hasInputOfGenericConnectedTransformation != null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfGenericConnectedTransformation"));
        }

        if (inputTransformationDataSets != null)
        {
            if (inputTransformationDataSets.contains(obj))
            {
                throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericConnectedTransformation", "InputTransformationDataSet"));
            }

            if (!_allowName(inputTransformationDataSets, obj))
            {
                obj._rename(obj._setUniqueName(inputTransformationDataSets, collisionSeparator));
                nameCollisionResolved = true;
            }
        }

        getInputTransformationDataSetCollection().add(obj);
        obj.hasInputOfGenericConnectedTransformation = this;
        return nameCollisionResolved;
    }

    /**
     * A null collection counts as 0.
     */
    public final int getInputTransformationDataSetCount()
    {
        if (inputTransformationDataSets != null)
        {
            return inputTransformationDataSets.size();
        }

        return 0;
    }

    /**
     * False for a null argument or an empty link, without touching the collection.
     */
    public final boolean containsInputTransformationDataSet(final MIRTransformationDataSet obj)
    {
        if ((obj == null) || (inputTransformationDataSets == null))
        {
            return false;
        }

        return inputTransformationDataSets.contains(obj);
    }

    /**
     * Looks up by physical name, the key the collection was created with; returns null when the
     * link is empty or no name matches.
     */
    public final MIRTransformationDataSet getInputTransformationDataSet(final String physicalName)
    {
        if (inputTransformationDataSets != null)
        {
            return inputTransformationDataSets.get(physicalName);
        }

        return null;
    }

    /**
     * An empty link yields an empty iterator, so callers can loop without a null check.
     */
    public final Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
    {
        if (inputTransformationDataSets != null)
        {
            return inputTransformationDataSets.iterator();
        }

        return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
    }

    /**
     * Returns true only when obj was present. It then clears obj's back pointer and, if the
     * collection is now empty, drops it to null to keep the empty-as-null rule.
     */
    public final boolean removeInputTransformationDataSet(final MIRTransformationDataSet obj)
    {
        if ((obj != null) && (inputTransformationDataSets != null))
        {
            if (inputTransformationDataSets.remove(obj))
            {
                obj.hasInputOfGenericConnectedTransformation = null;

                if (inputTransformationDataSets.isEmpty())
                {
                    inputTransformationDataSets = null;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Walks the collection clearing each back pointer without removing anything, so the iterator
     * is not disturbed, then discards the whole collection at once.
     */
    public final void removeInputTransformationDataSets()
    {
        if (inputTransformationDataSets != null)
        {
            for (final Iterator<MIRTransformationDataSet> iter = inputTransformationDataSets.iterator(); iter.hasNext(); )
            {
                final MIRTransformationDataSet obj = iter.next();

                obj.hasInputOfGenericConnectedTransformation = null;
            }

            inputTransformationDataSets = null;
        }
    }

    protected transient MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;

    protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection()
    {
        outputTransformationDataSets = MIRObjectCollections.get(outputTransformationDataSets, MIRSdkCollection.Type.PHYSICAL_NAME);
        return outputTransformationDataSets;
    }

    public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
    {
        return MIRObjectCollections.sortedSet(outputTransformationDataSets);
    }

    /**
     * Same order of checks as the input side. A data set can be the output of one transformation
     * at a time; input and output use separate back pointers, so holding one does not block the
     * other.
     */
    public final void addOutputTransformationDataSet(final MIRTransformationDataSet obj)
    {
        if (obj == null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericConnectedTransformation", "OutputTransformationDataSet"));
        }

        if (obj._equals(this))
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericConnectedTransformation", "OutputTransformationDataSet"));
        }

        if (obj.hasOutputOfGenericConnectedTransformation != null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfGenericConnectedTransformation"));
        }

        if (outputTransformationDataSets != null)
        {
            if (outputTransformationDataSets.contains(obj))
            {
                throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericConnectedTransformation", "OutputTransformationDataSet"));
            }

            if (!_allowName(outputTransformationDataSets, obj))
            {
                throw new java.lang.IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericConnectedTransformation", getPath(), "OutputTransformationDataSet", "PhysicalName", obj.getPath()));
            }
        }

        getOutputTransformationDataSetCollection().add(obj);
        obj.hasOutputOfGenericConnectedTransformation = this;
    }

    /**
     * Defaults the separator to '/', as on the input side.
     */
    public final boolean addOutputTransformationDataSetUniqueName(final MIRTransformationDataSet obj)
    {
        return addOutputTransformationDataSetUniqueName(obj, '/');
    }

    /**
     * Output counterpart of the renaming add; returns true only when the data set had to be
     * renamed to avoid a physical-name clash.
     */
    public final boolean addOutputTransformationDataSetUniqueName(final MIRTransformationDataSet obj, final char collisionSeparator)
    {
        boolean nameCollisionResolved = false;

        if (obj == null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GenericConnectedTransformation", "OutputTransformationDataSet"));
        }

        if (obj._equals(this))
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GenericConnectedTransformation", "OutputTransformationDataSet"));
        }

        if (obj.hasOutputOfGenericConnectedTransformation != null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfGenericConnectedTransformation"));
        }

        if (outputTransformationDataSets != null)
        {
            if (outputTransformationDataSets.contains(obj))
            {
                throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericConnectedTransformation", "OutputTransformationDataSet"));
            }

            if (!_allowName(outputTransformationDataSets, obj))
            {
                obj._rename(obj._setUniqueName(outputTransformationDataSets, collisionSeparator));
                nameCollisionResolved = true;
            }
        }

        getOutputTransformationDataSetCollection().add(obj);
        obj.hasOutputOfGenericConnectedTransformation = this;
        return nameCollisionResolved;
    }

    /**
     * 0 when the output link is empty and the field is null.
     */
    public final int getOutputTransformationDataSetCount()
    {
        if (outputTransformationDataSets != null)
        {
            return outputTransformationDataSets.size();
        }

        return 0;
    }

    public final boolean containsOutputTransformationDataSet(final MIRTransformationDataSet obj)
    {
        if ((obj == null) || (outputTransformationDataSets == null))
        {
            return false;
        }

        return outputTransformationDataSets.contains(obj);
    }

    /**
     * Physical-name lookup among outputs; null when the link is empty or no name matches.
     */
    public final MIRTransformationDataSet getOutputTransformationDataSet(final String physicalName)
    {
        if (outputTransformationDataSets != null)
        {
            return outputTransformationDataSets.get(physicalName);
        }

        return null;
    }

    /**
     * Empty iterator for an empty output link.
     */
    public final Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
    {
        if (outputTransformationDataSets != null)
        {
            return outputTransformationDataSets.iterator();
        }

        return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
    }

    /**
     * Clears the back pointer only for a data set actually removed, and nulls the collection once
     * it empties.
     */
    public final boolean removeOutputTransformationDataSet(final MIRTransformationDataSet obj)
    {
        if ((obj != null) && (outputTransformationDataSets != null))
        {
            if (outputTransformationDataSets.remove(obj))
            {
                obj.hasOutputOfGenericConnectedTransformation = null;

                if (outputTransformationDataSets.isEmpty())
                {
                    outputTransformationDataSets = null;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Same two-step clear as removeInputTransformationDataSets: back pointers first, then the
     * whole collection.
     */
    public final void removeOutputTransformationDataSets()
    {
        if (outputTransformationDataSets != null)
        {
            for (final Iterator<MIRTransformationDataSet> iter = outputTransformationDataSets.iterator(); iter.hasNext(); )
            {
                final MIRTransformationDataSet obj = iter.next();

                obj.hasOutputOfGenericConnectedTransformation = null;
            }

            outputTransformationDataSets = null;
        }
    }

    // MetaClass Methods.

    private static MIRMetaClass metaClass = MIRGenericConnectedTransformation.staticGetMetaClass();

    /**
     * Built once and chained to the MIRConnectedTransformation metaclass; it registers the input
     * and output links, and getMetaClass delegates here.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 238, "GenericConnectedTransformation",
                    false);

            // Links.
            new MIRMetaLink(metaClass, (short) 697, "InputTransformationDataSet", false, (byte) 3, (short) 256, (short) 698);
            new MIRMetaLink(metaClass, (short) 765, "OutputTransformationDataSet", false, (byte) 3, (short) 256, (short) 766);
        }

        return metaClass;
    }

    public MIRMetaClass getMetaClass()
    {
        return MIRGenericConnectedTransformation.staticGetMetaClass();
    }
}
