/*
 * Holds a lookup transformation's three single-valued, two-way links to MIRTransformationDataSet
 * objects: control, data and output. Each add method validates its argument before it touches any
 * state. It then writes this side's field and the data set's matching back-reference. Each remove
 * method clears both, so the pair stays consistent from either end. The collection-style input and
 * output methods inherited from MIRConnectedTransformation are overridden to expose these single
 * fields, with only the control data set reported as input.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * This class represents the <strong>MIR::LookupTransformation</strong>
 * object in the MIMB API.
 */
public class MIRLookupTransformation extends MIRConnectedTransformation
{
    /**
     * Leaves all three links null; attach them afterwards with the add methods.
     */
    public MIRLookupTransformation()
    {
        //Empty default constructor
    }

	/**
	 * Copy-Constructor for the MIR::LookupTransformation
	 *
	 * @param lookupTransformation Element to copy from
	 */
	public MIRLookupTransformation(MIRLookupTransformation lookupTransformation)
	{
		// Delegates copying to setFrom; clone reaches this same path.
		setFrom(lookupTransformation);
	}

    @Override
    public Object clone()
    {
        // Builds the copy through the copy constructor rather than Object.clone, so the result is
        // a new MIRLookupTransformation filled by setFrom.
        return new MIRLookupTransformation(this);
    }

    @Override
    public short getElementType()
    {
        // Same type code 241 that staticGetMetaClass gives the MIRMetaClass.
        return 241;
    }

    
    /**
     * Control side of the link, mirrored by hasControlOfLookupTransformation on the attached data
     * set.
     */
    protected transient MIRTransformationDataSet hasControlTransformationDataSet = null;
    
    /**
     * Attach a MIR::TransformationDataSet acting as the
     * MIR::LookupTransformation::control MIR::TransformationDataSet
     * 
     * @param controlTransformationDataSet MIR::TransformationDataSet to attach
     * @throws IllegalArgumentException if controlTransformationDataSet is <code>null</code>, this element, or either side is already attached
     */
    public final void addControlTransformationDataSet(MIRTransformationDataSet controlTransformationDataSet)
    {
        // Null is rejected first so the later _equals call and field reads never run on a null
        // argument.
        if (controlTransformationDataSet == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LookupTransformation", "ControlTransformationDataSet"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
		if (controlTransformationDataSet._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LookupTransformation", "ControlTransformationDataSet"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        // When this side already has a control, the same object gives CANNOT_ADD_TWICE and any
        // other gives ALREADY_LINKED. Replacing it therefore needs
        // removeControlTransformationDataSet first.
        if (hasControlTransformationDataSet != null)
        {
        	if (hasControlTransformationDataSet._equals(controlTransformationDataSet))
        	{
        		throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LookupTransformation", "ControlTransformationDataSet"));	//$NON-NLS-1$	//$NON-NLS-2$
        	}
        		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "ControlTransformationDataSet)"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        // Rejects a data set that is already the control of some lookup transformation, so each
        // data set sits in at most one control link.
        if (controlTransformationDataSet.hasControlOfLookupTransformation != null)
        {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "ControlOfLookupTransformation"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        
        //Direct attachment
        hasControlTransformationDataSet = controlTransformationDataSet;
        // Both fields are written only after every check passes, so a thrown exception leaves both
        // objects unchanged.
        controlTransformationDataSet.hasControlOfLookupTransformation = this;
    }  
    
    /**
     * Retrieves the MIR::TransformationDataSet in the MIR::LookupTransformation
     * considered as being the MIR::LookupTransformation MIR::LookupTransformation::control
     * 
     * @return MIR::TransformationDataSet or <SAMP>NULL</SAMP> if not defined
     */
    public final MIRTransformationDataSet getControlTransformationDataSet()
    {
    	return hasControlTransformationDataSet;
    }
    
	/**
	 * Returns false when no control is attached. Clears the data set's back-reference first,
	 * because once this field is nulled the data set can no longer be reached from here.
	 */
	public final boolean removeControlTransformationDataSet()
	{
		if (hasControlTransformationDataSet != null)
		{
			hasControlTransformationDataSet.hasControlOfLookupTransformation = null;
			hasControlTransformationDataSet = null;
			return true;
		}
		return false;
	}
	
    /**
     * Data side of the link, mirrored by hasDataOfLookupTransformation; it is not reported through
     * the input methods below.
     */
    protected transient MIRTransformationDataSet hasDataTransformationDataSet = null;
    
    /**
     * Attach a MIR::TransformationDataSet acting as the
     * MIR::LookupTransformation::data MIR::TransformationDataSet.
     * 
     * @param dataTransformationDataSet MIR::TransformationDataSet to attach to the MIR::LookupTransformation
     * @throws IllegalArgumentException if dataTransformationDataSet is <code>null</code>, this element, or either side is already attached
     */
    public final void addDataTransformationDataSet(MIRTransformationDataSet dataTransformationDataSet)
    {
        if (dataTransformationDataSet == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LookupTransformation", "DataTransformationDataSet"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
		if (dataTransformationDataSet._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LookupTransformation", "DataTransformationDataSet"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        if (hasDataTransformationDataSet != null)
        {
        	// Same order of checks as the control link: the same object gives CANNOT_ADD_TWICE and
        	// a different occupant gives ALREADY_LINKED.
        	if (hasDataTransformationDataSet._equals(dataTransformationDataSet))
        	{
        		throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LookupTransformation", "DataTransformationDataSet"));	//$NON-NLS-1$	//$NON-NLS-2$
        	}
        		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "DataTransformationDataSet)"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        // Guards the data set's own side, so it can be the data of only one lookup transformation.
        if (dataTransformationDataSet.hasDataOfLookupTransformation != null)
        {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "DataOfLookupTransformation"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        
        //Direct attachment
        hasDataTransformationDataSet = dataTransformationDataSet;
        dataTransformationDataSet.hasDataOfLookupTransformation = this;
    }  
    
    /**
     * Retrieves the MIR::TransformationDataSet in the MIR::LookupTransformation
     * considered as being the MIR::LookupTransformation MIR::LookupTransformation::data
     * 
     * @return MIR::TransformationDataSet or <SAMP>NULL</SAMP> if not defined
     */
    public final MIRTransformationDataSet getDataTransformationDataSet()
    {
    	return hasDataTransformationDataSet;
    }
    
	public final boolean removeDataTransformationDataSet()
	{
		if (hasDataTransformationDataSet != null)
		{
			// The back-reference is cleared before the field, for the same reachability reason as
			// in removeControlTransformationDataSet.
			hasDataTransformationDataSet.hasDataOfLookupTransformation = null;
			hasDataTransformationDataSet = null;
			return true;
		}
		return false;
	}
	
    /**
     * Output side of the link, mirrored by hasOutputOfLookupTransformation; the overrides below
     * expose it as the whole output collection.
     */
    protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;
    
    /**
     * Attach a MIR::TransformationDataSet acting as the only output
     * MIR::LookupTransformation MIR::LookupTransformation::output
     * MIR::TransformationDataSet.
     * 
     * @param outputTransformationDataSet MIR::TransformationDataSet to attach to the MIR::LookupTransformation
     * @throws IllegalArgumentException if outputTransformationDataSet is <code>null</code>, this element, or either side is already attached
     */
    public final void addOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet)
    {
    	if (outputTransformationDataSet == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LookupTransformation", "OutputTransformationDataSet"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
    	if (outputTransformationDataSet._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LookupTransformation", "OutputTransformationDataSet"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        // Only one output is allowed; to swap it, call removeOutputTransformationDataSet and then
        // add again.
        if (hasOutputTransformationDataSet != null)
        {
        	if (hasOutputTransformationDataSet._equals(outputTransformationDataSet))
        	{
        		throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LookupTransformation", "OutputTransformationDataSet"));	//$NON-NLS-1$	//$NON-NLS-2$
        	}
        		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "OutputTransformationDataSet)"));	//$NON-NLS-1$	//$NON-NLS-2$
        }
        if (outputTransformationDataSet.hasOutputOfLookupTransformation != null)
        {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfLookupTransformation"));	//$NON-NLS-1$	//$NON-NLS-2$
        }

        //Direct attachment
        hasOutputTransformationDataSet = outputTransformationDataSet;
        outputTransformationDataSet.hasOutputOfLookupTransformation = this;
    }  
    
    /**
     * Retrieves the only MIR::TransformationDataSet in the MIR::LookupTransformation
     * considered as being the only MIR::LookupTransformation MIR::LookupTransformation::output
     * 
     * @return MIR::TransformationDataSet or <SAMP>NULL</SAMP> if not defined
     */
    public final MIRTransformationDataSet getOutputTransformationDataSet()
    {
    	return hasOutputTransformationDataSet;
    }

    @Override
    public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
    {
        // Hands the possibly null field to MIRObjectCollections.singleton, so the set is built
        // from whatever output is attached at call time.
        return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
    }

    @Override
    public int getOutputTransformationDataSetCount()
    {
        // The count is 0 or 1, depending on whether the single field is set.
        return hasOutputTransformationDataSet == null ? 0 : 1;
    }

    @Override
    public boolean containsOutputTransformationDataSet(MIRTransformationDataSet transformationDataSet)
    {
        // Matches by reference with ==, not _equals; a null argument always gives false.
        return transformationDataSet != null && hasOutputTransformationDataSet == transformationDataSet;
    }

    @Override
    public MIRTransformationDataSet getOutputTransformationDataSet(String name)
    {
        // A null name skips the filter. Example: with an output named "A", the name "B" gives
        // null, while "A" or null gives the output. With no output attached, every name gives
        // null.
        if (name != null && hasOutputTransformationDataSet != null && !name.equals(hasOutputTransformationDataSet.getName()))
        {
            return null;
        }
        return hasOutputTransformationDataSet;
    }

    @Override
    public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
    {
        return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
    }

    public final boolean removeOutputTransformationDataSet()
    {
        if (hasOutputTransformationDataSet != null)
        {
            // As in the other removes, the back-reference is cleared while the field still points
            // at the data set.
            hasOutputTransformationDataSet.hasOutputOfLookupTransformation = null;
            hasOutputTransformationDataSet = null;
            return true;
        }
        return false;
    }

    @Override
    public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
    {
        // Only the control data set counts as input; the data and output links are left out of
        // every input method.
        return MIRObjectCollections.singleton(getControlTransformationDataSet());
    }

    @Override
    public int getInputTransformationDataSetCount()
    {
        return getControlTransformationDataSet() != null ? 1 : 0;
    }

    @Override
    public boolean containsInputTransformationDataSet(MIRTransformationDataSet transformationDataSet)
    {
        return getControlTransformationDataSet() == transformationDataSet;
    }

    @Override
    public MIRTransformationDataSet getInputTransformationDataSet(String name)
    {
        // Same name rule as getOutputTransformationDataSet(String), applied to the control data
        // set.
        if (name != null && getControlTransformationDataSet() != null && !name.equals(getControlTransformationDataSet().getName()))
        {
            return null;
        }
        return getControlTransformationDataSet();
    }

    @Override
    public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
    {
        // Built from getInputTransformationDataSets, so it walks the same view as that method.
        return getInputTransformationDataSets().iterator();
    }

    /**
     * Initialised during class loading by calling staticGetMetaClass. The null check there makes
     * later calls return this instance instead of building a new one.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Each MIRMetaLink is created with this metaClass as its first argument and is not
            // kept, one per relation: control, data and output.
            metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), (short) 241, "LookupTransformation", false);	//$NON-NLS-1$
            new MIRMetaLink(metaClass, (short) 707, "ControlTransformationDataSet", true, (byte) 3, (short) 256, (short) 708);	//$NON-NLS-1$
            new MIRMetaLink(metaClass, (short) 709, "DataTransformationDataSet", true, (byte) 3, (short) 256, (short) 710);	//$NON-NLS-1$
            new MIRMetaLink(metaClass, (short) 711, "OutputTransformationDataSet", true, (byte) 3, (short) 256, (short) 712);	//$NON-NLS-1$
        }
        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass()
    {
        // Returns the shared static instance, so every MIRLookupTransformation reports the same
        // metadata.
        return MIRLookupTransformation.staticGetMetaClass();
    }
}
