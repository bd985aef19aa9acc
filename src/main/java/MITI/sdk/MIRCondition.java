package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A condition with a hide flag, linked to report items.
 */
public class MIRCondition extends MIRStructuralFeature
{
    /**************************************
     * CONSTRUCTORS
     **************************************/
    
    /** default constructor */
    public MIRCondition()
    {
        super();
    }
    
    /** copy constructor */
    public MIRCondition(MIRCondition toCopy)
    {
        // Copies attribute values through setFrom. This class's setFrom copies only the hide flag
        // on top of the superclass attributes, so report item links are not copied.
        setFrom(toCopy);
    }
    
    /** returns a copy of this object */
    @Override
    public Object clone()
    {
        return new MIRCondition(this);
    }
    
    @Override
    public short getElementType()
    {
        return (short) 84;
    }
    
    @Override
    public void setFrom(MIR_Object object)
    {
        super.setFrom(object);
        // The hide flag is copied only when the source is a condition; otherwise the current value
        // stays.
        if (object.isInstanceOf((short) 84))
        {
            setHide(((MIRCondition)object).getHide());
        }
    }
    
    /**
     * Compares the hide flag and superclass attributes, not report item links.
     */
    public final boolean isSimilar(MIRCondition object)
    {
        if (object == null)
            return false;
        return
            aHide == object.aHide &&
            super.isSimilar(object);
    }
    
    //###############
    //## Data Members
    //###############
    
    protected transient boolean aHide = false;
    
    public final void setHide(final boolean value)
    {
        aHide = value;
    }
    
    public final boolean getHide()
    {
        return aHide;
    }
    
    //#################
    //## Link specialize
    //#################
    protected transient MIRObjectCollection<MIRReportItem> reportItems = null;
    
    protected MIRObjectCollection<MIRReportItem> getReportItemCollection()
    {
        reportItems = MIRObjectCollections.get(reportItems, MIRSdkCollection.Type.OBJECT);
        return reportItems;
    }
    
    /** returns a sorted set of objects linked through the role ReportItem */
    public SortedSet<MIRReportItem> getReportItems()
    {
        return MIRObjectCollections.sortedSet(reportItems);
    }
    
    /** adds an object into the sequence of objects linked through the role ReportItem */
    public final void addReportItem(MIRReportItem newReportItem)
    {
        if (newReportItem == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Condition","ReportItem")); 
        if (newReportItem._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Condition","ReportItem")); 
        // There is no already-linked check, because a report item may be linked to many
        // conditions. Only a repeat of the same pair is rejected.
        if (reportItems != null && reportItems.contains(newReportItem))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Condition","ReportItem")); 
        
        // The link is stored on both sides. Whenever a report item is in reportItems, this
        // condition is in that item's conditions.
        getReportItemCollection().add(newReportItem);
        newReportItem.getConditionCollection().add(this);
    }
    
    /** returns the nbr of objects linked through the role ReportItem */
    public final int getReportItemCount()
    {
        if (reportItems != null)
            return reportItems.size();
        return 0;
    }
    
    /** check for containment of an object linked through the role ReportItem */
    public final boolean containsReportItem(MIRReportItem anObject)
    {
        if (anObject != null && reportItems != null)
            return reportItems.contains(anObject);
        return false;
    }
    
    /** returns the named object linked through the role ReportItem */
    public final MIRReportItem getReportItem(String reportItemName)
    {
        if (reportItems != null)
            return reportItems.get(reportItemName);
        return null;
    }
    
    @SuppressWarnings("unchecked")
    public final Iterator<MIRReportItem> getReportItemIterator()
    {
        if (reportItems != null)
            return reportItems.iterator();
        return MIRObjectCollections.<MIRReportItem>emptySet().iterator();
    }
    
    /** removes an object from the sequence of objects linked through the role ReportItem */
    public final boolean removeReportItem(MIRReportItem oldReportItem)
    {
        if (oldReportItem != null && reportItems != null && reportItems.remove(oldReportItem))
        {
            // conditions is not null here, because every add puts this condition into it. The
            // report item's emptied collection is dropped to null, the same as on this side.
            oldReportItem.conditions.remove(this);
            if (oldReportItem.conditions.isEmpty()) { oldReportItem.conditions=null; }
            if (reportItems.isEmpty()) reportItems = null;
            return true; 
        }
        return false;
    }
    
    /** removes all objects from the sequence of objects linked through the role ReportItem */
    public final void removeReportItems()
    {
        if (reportItems != null)
        {
            // Detaches this condition from each report item's side first. This side is then
            // dropped in one step.
            for(java.util.Iterator iterator = reportItems.iterator(); iterator.hasNext();)
            {
                MIRReportItem oldObject = (MIRReportItem)iterator.next();
                oldObject.conditions.remove(this);
                if (oldObject.conditions.isEmpty()) { oldObject.conditions=null; }
            }
            reportItems = null; 
        }
    }
    
    //#############################
    //## Support for Linked Objects
    //#############################
    @Override
    protected void _rename(String newName)
    {
        // Linked report items hold this condition in collections that can be looked up by name.
        // Each of them is given the new name before the superclass renames the object.
        for (java.util.Iterator iterator = getReportItemIterator(); iterator.hasNext();)
        {
            MIRReportItem link = (MIRReportItem)iterator.next();
            link.conditions.rename(this, newName);
        }
        super._rename(newName);
    }
    
    //#############################
    //## MetaClass support
    //#############################
    
    private static MIRMetaClass metaClass = staticGetMetaClass();
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Built once at class load. The hide default of false matches the field initializer.
            metaClass = new MIRMetaClass(
                MIRStructuralFeature.staticGetMetaClass(), // Super MetaClass
                (short) 84, // id
                "Condition", // name
                false // is Abstract
            );
            new MIRMetaAttribute(metaClass, // Class MetaClass
                                 (short) 53, // id
                                 "Hide", // name
                                 "java.lang.Boolean", // Value Type
                                 null,
                                 new Boolean(false) // default value
                                 );
            // link Association metaClass
            new MIRMetaLink(metaClass,
                            (short) 374, // link Association id
                            "ReportItem", // link Association name
                            false,
                            (byte) 1, // link Cardinalities
                            (short) 124, // linked id1
                            (short) 373 // linked id2
            );
            
        }
        return metaClass;
    }
    
    /** get the MetaClass for this Object */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
}
