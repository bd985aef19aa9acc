package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * A report owns classifiers and report items. Each child belongs to at most one report, tracked by
 * its hasReport field, which add and remove keep in step with the collections here.
 */
public class MIRReport extends MIRModelElement {

	public MIRReport() {
		super();
	}
	
	public MIRReport(MIRReport other) {
		super();
		setFrom(other);
	}
	
	@Override
	public Object clone() {
		return new MIRReport(this);
	}
	
	@Override
	public short getElementType() {
		return 119;
	}
				
	/**
	 * Null while empty. It is created on first add and set back to null when the last classifier
	 * is removed.
	 */
	protected transient MIRObjectCollection<MIRClassifier>	classifiers = null;
	protected MIRObjectCollection<MIRClassifier> getClassifierCollection() {
		classifiers = MIRObjectCollections.get(classifiers, MIRSdkCollection.Type.OBJECT);
		return classifiers;
	}
	/**
	 * Retrieve the classifiers. Multiplicity: 0..*. 
	 * @return the classifiers
	 */
	public SortedSet<MIRClassifier> getClassifiers() {
		return MIRObjectCollections.sortedSet(classifiers);
	}
	
	/**
	 * Add a new classifier. Multiplicity: 0..*. 
	 * @param value the new classifier.
	 * @throws IllegalArgumentException if value already present or null 
	 */
	public final void addClassifier(MIRClassifier value) {
		if(value == null ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Report", "Classifier"));
		if(value._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Report", "Classifier"));
		// A classifier already in this report also has hasReport set, so for properly linked
		// values this check fires before the duplicate check below.
		if(value.hasReport != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Classifier", "Report"));
		if(classifiers != null && classifiers.contains(value)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Report", "Classifier"));
		// Both sides of the link are updated together. Adding without setting hasReport would let
		// a second report take the same classifier.
		getClassifierCollection().add(value);
		value.hasReport = this;
	}
	/**
	 * Returns the number of classifiers.
	 * @return the number of classifiers
	 */
	public final int getClassifierCount() {
		if(classifiers!=null) return classifiers.size();
		return 0;
	}
	/**
	 * Test if a MIR object is one of the classifiers of this report. 
	 * @param value the value to test
	 * @return true if value is one of the classifiers of this report, else return false.
	 */
	public final boolean containsClassifier(MIRClassifier value) {
		if(value==null || classifiers==null) return false;
		return classifiers.contains(value);
	}
	/**
	 * Retrieve the classifiers corresponding to ID.
	 * @param ID The ID of the classifier to retrieve.
	 * @return the MIRClassifier or null if not found.
	 */
	public final MIRClassifier getClassifier(String ID) {
		if(classifiers!=null) {
			return classifiers.get(ID);
		}
		return null;
	}
	
	/**
	 * Returns an iterator over the classifiers.
	 * @return the iterator over the classifiers
	 */
	public final Iterator<MIRClassifier> getClassifierIterator() {
		if(classifiers!=null) {
			return classifiers.iterator();
		}
		// With no collection, this returns an empty iterator instead of null.
		return MIRObjectCollections.<MIRClassifier>emptySet().iterator();
	}
	/**
	 * Remove a value from the classifiers list.
	 * @param value the value to remove
	 * @return true if the classifiers was removed, false if it was not in the list.
	 */
	public final boolean removeClassifier(MIRClassifier value) {
		if(value == null || classifiers == null) return false;
		if(classifiers.remove(value)) {
			value.hasReport = null;
			// Drops the empty collection so count, lookup and iteration take their null paths
			// again.
			if(classifiers.isEmpty()) classifiers = null;
			return true;
		}
		return false;
	}
	/**
	 * Remove all the classifiers of the list.
	 */	
	public final void removeClassifiers() {
		if(classifiers != null) {
			// Clears every back-reference before discarding the collection, so no classifier stays
			// linked to this report.
			for(MIRClassifier i : classifiers) {
				i.hasReport = null;
			}
			classifiers = null;
		}
	}

	/**
	 * Same lifecycle as classifiers: null while empty, created on first add, reset to null on last
	 * removal.
	 */
	protected transient MIRObjectCollection<MIRReportItem>	reportItems = null;
	protected MIRObjectCollection<MIRReportItem> getReportItemCollection() {
		reportItems = MIRObjectCollections.get(reportItems, MIRSdkCollection.Type.OBJECT);
		return reportItems;
	}
	/**
	 * Retrieve the reportItems. Multiplicity: 0..*. 
	 * @return the reportItems
	 */
	public SortedSet<MIRReportItem> getReportItems() {
		return MIRObjectCollections.sortedSet(reportItems);
	}
	
	/**
	 * Add a new reportItem. Multiplicity: 0..*. 
	 * @param value the new reportItem.
	 * @throws IllegalArgumentException if value already present or null 
	 */
	public final void addReportItem(MIRReportItem value) {
		if(value == null ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Report", "ReportItem"));
		if(value._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Report", "ReportItem"));
		// A report item linked to any report, including this one, is rejected here.
		if(value.hasReport != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReportItem", "Report"));
		if(reportItems != null && reportItems.contains(value)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Report", "ReportItem"));
		getReportItemCollection().add(value);
		value.hasReport = this;
	}
	/**
	 * Returns the number of reportItems.
	 * @return the number of reportItems
	 */
	public final int getReportItemCount() {
		if(reportItems!=null) return reportItems.size();
		return 0;
	}
	/**
	 * Test if a MIR object is one of the reportItems of this report. 
	 * @param value the value to test
	 * @return true if value is one of the reportItems of this report, else return false.
	 */
	public final boolean containsReportItem(MIRReportItem value) {
		if(value==null || reportItems==null) return false;
		return reportItems.contains(value);
	}
	/**
	 * Retrieve the reportItems corresponding to ID.
	 * @param ID The ID of the reportItem to retrieve.
	 * @return the MIRReportItem or null if not found.
	 */
	public final MIRReportItem getReportItem(String ID) {
		if(reportItems!=null) {
			return reportItems.get(ID);
		}
		return null;
	}
	
	/**
	 * Returns an iterator over the reportItems.
	 * @return the iterator over the reportItems
	 */
	public final Iterator<MIRReportItem> getReportItemIterator() {
		if(reportItems!=null) {
			return reportItems.iterator();
		}
		return MIRObjectCollections.<MIRReportItem>emptySet().iterator();
	}
	
	/**
	 * Returns a new list sorted by MIRReportItem.ByPosition. Reordering it does not change the
	 * report's own collection.
	 */
	public final List<MIRReportItem> getReportItemByPosition(){
		if(reportItems!=null) {
			List<MIRReportItem> list = new ArrayList<MIRReportItem>();
			list.addAll(reportItems.values());
			MIRObjectCollections.sort(list, MIRReportItem.ByPosition);
			return list;
		}
		return MIRObjectCollections.emptyList();
	}
		
	/**
	 * Remove a value from the reportItems list.
	 * @param value the value to remove
	 * @return true if the reportItems was removed, false if it was not in the list.
	 */
	public final boolean removeReportItem(MIRReportItem value) {
		if(value == null || reportItems == null) return false;
		if(reportItems.remove(value)) {
			value.hasReport = null;
			// As with classifiers, an empty collection is reset to null.
			if(reportItems.isEmpty()) reportItems = null;
			return true;
		}
		return false;
	}
	/**
	 * Remove all the reportItems of the list.
	 */	
	public final void removeReportItems() {
		if(reportItems != null) {
			// Unlinks each item before the collection is dropped.
			for(MIRReportItem i : reportItems) {
				i.hasReport = null;
			}
			reportItems = null;
		}
	}
	

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	public static MIRMetaClass staticGetMetaClass() {
		// Meta class and link metadata are registered only on the first call.
		if(metaClass==null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(),(short) 119, "Report",false);
			new MIRMetaLink(metaClass,(short) 371,"Classifier",false,(byte) 3,(short) 75,(short) 372);
			new MIRMetaLink(metaClass,(short) 315,"ReportItem",false,(byte) 3,(short) 124,(short) 320);
		}
		return metaClass;
	}
	
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
			
	
}
