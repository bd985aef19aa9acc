package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Specialized connected transformation, connecting to zero output datasets and
 * having at most one input data set
 * 
 * @see MIRConnectedTransformation
 */
public class MIRWriterTransformation extends MIRConnectedTransformation {

    /** Constructs a new WriterTransformation. */
    public MIRWriterTransformation() {
    }

    /**
     * Constructs a copy of the specified WriterTransformation
     * 
     * @param object
     *            WriterTransformation object to copy
     */
    public MIRWriterTransformation(MIRWriterTransformation object) {
        // Only setFrom supplies state here; the transient input data set link is never assigned by
        // this constructor.
        setFrom(object);
    }

    /** @see MITI.sdk.MIR_Object#clone */
    @Override
    public Object clone() {
        return new MIRWriterTransformation(this);
    }

    /** @see MITI.sdk.MIR_Object#getElementType */
    @Override
    public short getElementType() {
        // Must equal the element type passed to the MIRMetaClass in staticGetMetaClass, or type
        // checks through isInstanceOf disagree with this value.
        return 260;
    }

    // ================================================================
    // WriterTransformation(WriterTransformation) --<* hasInputOfWriterTransformation
    // hasInputTransformationDataSet -->* InputTransformationDataSet{0-1}(TransformationDataSet)
    // @link TransformationDataSet::InputTransformationDataSet
    // ================================================================

    // Fields

    protected transient MIRTransformationDataSet hasInputTransformationDataSet = null;

    // Operations

    /**
     * Links the input data set of this WriterTransformation
     * 
     * @param dataset
     *            Input data set to add
     * @exception IllegalArgumentException
     *                If specified value was null, self, already added or was
     *                linked to another WriterTransformation
     * @link TransformationDataSet::InputTransformationDataSet
     */
    public final void addInputTransformationDataSet(MIRTransformationDataSet dataset) {
        // Every check runs before either side is modified, so a rejected call leaves both ends of
        // the link unchanged.
        if (dataset == null) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_NULL.getMessage("WriterTransformation", "InputTransformationDataSet"));
        }
        if (dataset._equals(this)) {
            throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_SELF.getMessage("WriterTransformation", "InputTransformationDataSet"));
        }
        // The link holds at most one data set. Re-adding the same one and adding a different one
        // are both rejected; call removeInputTransformationDataSet first to switch.
        if (hasInputTransformationDataSet != null) {
            if (hasInputTransformationDataSet._equals(dataset)) {
                throw new IllegalArgumentException(
                        MIRSDK.CANNOT_ADD_TWICE.getMessage("WriterTransformation", "InputTransformationDataSet"));
            } else {
                throw new IllegalArgumentException(
                        MIRSDK.ALREADY_LINKED.getMessage("WriterTransformation", "InputTransformationDataSet"));
            }
        }
        // The reverse side is single-valued too, so a data set that already feeds another writer
        // cannot be taken over.
        if (dataset.hasInputOfWriterTransformation != null) {
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfWriterTransformation"));
        }
        // Both ends are set together so the link can be navigated from either side and
        // removeInputTransformationDataSet can clear the back reference.
        hasInputTransformationDataSet = dataset;
        dataset.hasInputOfWriterTransformation = this;
    }

    /**
     * Returns the input data set of this WriterTransformation
     * 
     * @return The input data set
     * @link TransformationDataSet::InputTransformationDataSet
     */
    public final MIRTransformationDataSet getInputTransformationDataSet() {
        return hasInputTransformationDataSet;
    }


    /** @see MIRConnectedTransformation#getInputTransformationDataSets */
    @Override
    public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
        return MIRObjectCollections.singleton(hasInputTransformationDataSet);
    }

    /** @see MIRConnectedTransformation#getInputTransformationDataSetCount */
    @Override
    public int getInputTransformationDataSetCount() {
        return (hasInputTransformationDataSet == null) ? 0 : 1;
    }

    /** @see MIRConnectedTransformation#containsInputTransformationDataSet */
    @Override
    public boolean containsInputTransformationDataSet(MIRTransformationDataSet dataset) {
        // This is an identity test, matching _equals; null is never contained.
        return dataset != null && hasInputTransformationDataSet == dataset;
    }

    /** @see MIRConnectedTransformation#getInputTransformationDataSet(String) */
    @Override
    public MIRTransformationDataSet getInputTransformationDataSet(String name) {
        // A null name matches whatever is linked. For example, with "A" linked, get("B") returns
        // null and get(null) returns A. With nothing linked, the result is null for any name.
        if (name != null && hasInputTransformationDataSet != null && !name.equals(hasInputTransformationDataSet.getName())) {
            return null;
        }
        return hasInputTransformationDataSet;
    }

    /** @see MIRConnectedTransformation#getInputTransformationDataSetIterator */
    @Override
    public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
        return MIRObjectCollections.singleton(hasInputTransformationDataSet).iterator();
    }

    /**
     * Unlinks the input data set of this WriterTransformation
     * 
     * @return True if a data set was linked
     */
    public final boolean removeInputTransformationDataSet() {
        // The back reference is cleared first, while the data set is still reachable from this
        // field. When nothing is linked, this returns false with no side effect.
        if (hasInputTransformationDataSet != null) {
            hasInputTransformationDataSet.hasInputOfWriterTransformation = null;
            hasInputTransformationDataSet = null;
            return true;
        }
        return false;
    }

    /** @see MIRConnectedTransformation#getOutputTransformationDataSets */
    @Override
    public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
        // A writer never has outputs, so every output accessor reports empty whatever the state.
        return MIRObjectCollections.emptySet();
    }

    /** @see MIRConnectedTransformation#getOutputTransformationDataSetCount */
    @Override
    public int getOutputTransformationDataSetCount() {
        return 0;
    }

    /** @see MIRConnectedTransformation#containsOutputTransformationDataSet */
    @Override
    public boolean containsOutputTransformationDataSet(MIRTransformationDataSet dataset) {
        return false;
    }

    /** @see MIRConnectedTransformation#getOutputTransformationDataSet(String) */
    @Override
    public MIRTransformationDataSet getOutputTransformationDataSet(String name) {
        return null;
    }

    /** @see MIRConnectedTransformation#getOutputTransformationDataSetIterator */
    @Override
    public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
        return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
    }

    // ================================================================

    // Meta data

    /** Meta data about this class */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Built lazily on first call. The parent meta class is resolved first so the hierarchy is
     * complete, and the link is created against this metaClass. The short 260 must match
     * getElementType.
     */
    public static MIRMetaClass staticGetMetaClass() {
        if (metaClass == null) {
            metaClass = new MIRMetaClass(
                MIRConnectedTransformation.staticGetMetaClass(),
                (short) 260,
                "WriterTransformation", false);
            new MIRMetaLink(metaClass,
                (short) 655,
                "InputTransformationDataSet", true,
                (byte) 3, (short) 256,
                (short) 656
            );
        }
        return metaClass;
    }

    /** @see MITI.sdk.MIR_Object#getMetaClass */
    @Override
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }
}
