/*
 * Extends the simple link iterator for one directory content model with stitching across its
 * client connections. It yields nothing until setStitchingResults is called. That call flattens
 * each connection's stitching tree into client-to-supplier object matches keyed by connection
 * name, and for external connections it adds STITCHING links to the link cache straight away. For
 * other stitched connections, this iterator does not profile their objects itself but swaps them
 * for the matching supplier objects found through the supplier's link iterator.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MemoryStitchableObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class DirectoryContentLinkIterator extends SimpleLinkIterator {

	/**
	 * Stays false until setStitchingResults runs, which keeps hasNext false.
	 */
	private boolean canStart = false;
	/**
	 * Connection name to flattened client-to-supplier matches; only connections with a non-null
	 * stitching result get an entry.
	 */
	private TreeMap<String, StitchingResults> stitchingResults = new TreeMap<String, StitchingResults>();
	
	private Set<String> externalConnections;
	
	private HashMap<String, DirectoryContentLinkIterator> dirContentSupplierLinkIterators;

	public DirectoryContentLinkIterator(ProfilerImpl profiler, ProfiledObject modelObject, TreeSet<ObjectIdentifier> objectIds, Set<String> externalConnections) throws MIRException {
		super(profiler, modelObject, objectIds);
		this.externalConnections = externalConnections;
	}

	@Override
	public boolean hasNext() {
		if (!this.canStart){
			return false;
		}
		return super.hasNext();
	}
	
	
	void setStitchingResults(HashMap<String, StitchingResult> stitchingResults, HashMap<String, DirectoryContentLinkIterator> dirContentSupplierLinkIterators) throws MIRException {
		this.canStart = true;
		this.dirContentSupplierLinkIterators = dirContentSupplierLinkIterators;
		for (Iterator<String> nameIter = stitchingResults.keySet().iterator(); nameIter.hasNext();){
			String key = nameIter.next();
			StitchingResult sr = stitchingResults.get(key);
			// Connections that were not stitched, or whose stitching failed, get no entry, so
			// isStitchingObject treats their objects as ordinary ones.
			if (sr == null){
				continue;
			}
			StitchingResults results = new StitchingResults();
			this.createMatches(sr, results);
			this.stitchingResults.put(key, results);
			// External connections get their links built now; objects of other stitched
			// connections are resolved later through getLineageProfileObjects.
			if (this.externalConnections.contains(key)){
				this.createLinks(key);
			}
		}
	}
	
	/**
	 * For each matched client object with a valid profiled object, and each match that resolves to
	 * exactly one supplier object, where both pass isLineageObjectType, builds STITCHING links. A
	 * feature that is the destination of a feature map links client to supplier, and one with
	 * source feature maps links supplier to client, so a feature with both gets two links. Any
	 * other object links supplier to client.
	 */
	private void createLinks(String key) throws MIRException{
		StitchingResults results = this.stitchingResults.get(key);
		if (results == null){
			return;
		}
		for (Iterator<MIRObject> rmIter = results.results.keySet().iterator(); rmIter.hasNext();){
			MIRObject rm = rmIter.next();
			// Null for objects of stitched non-external connections, because of the override
			// below, and those yield no links.
			ProfiledObject source = this.getValidProfileObject(rm);
			List<MIRObject> resultMirObjs = results.getResults(rm);
			for (Iterator<MIRObject> iterator = resultMirObjs.iterator(); iterator.hasNext(); ) {
				MIRObject obj = iterator.next();
				ProfiledObject destination = this.getSupplierObj(key, obj);
				if (source != null && destination != null && this.isLineageObjectType(source) && this.isLineageObjectType(destination)){
					if (rm instanceof MIRFeature) {
						MIRFeature feature = (MIRFeature)rm;
						if (feature.getDestinationOfFeatureMap() != null ) {
							LineageProfileLink sl = new LineageProfileLink(source, destination, ProfileLink.LINK_TYPE.STITCHING);
							this.linksCache.add(sl);
						}
						if (feature.getSourceOfFeatureMapCount() > 0) {
							LineageProfileLink sl = new LineageProfileLink(destination, source, ProfileLink.LINK_TYPE.STITCHING);
							this.linksCache.add(sl);
						}
						
					} else {
						LineageProfileLink sl = new LineageProfileLink(destination, source, ProfileLink.LINK_TYPE.STITCHING);
						this.linksCache.add(sl);
					}
				}
			}
		}
		
	}

	// Only objects of these two type ids take part in stitching lineage
	private boolean isLineageObjectType(ProfiledObject profiledObj) {
		if (profiledObj.getObjectDefinition().isInstanceOf((short) 77) || 
				profiledObj.getObjectDefinition().isInstanceOf((short) 317)) {
			return true;
		}
		return false;
	}

	/**
	 * Finds the supplier's link iterator by connection name and accepts only a single profiled
	 * object; zero or several candidates give null.
	 */
	private ProfiledObject getSupplierObj(String key, MIRObject obj) throws MIRException {
		DirectoryContentLinkIterator linkIt = this.dirContentSupplierLinkIterators.get(key);
		List<ProfiledObject> lp = linkIt.getLineageProfileObjects(obj);
		if (lp.size() != 1){
			return null;
		}
		return lp.get(0);
	}

	/**
	 * Walks the stitching tree depth-first, recording each client object against its supplier
	 * object and then recursing into the child matches.
	 */
	private void createMatches(StitchingResult sr, StitchingResults results) {
		MemoryStitchableObject clientObj = (MemoryStitchableObject)sr.getClientObject();
		MemoryStitchableObject supplierObj = (MemoryStitchableObject)sr.getSupplierObject();
		results.addResult(clientObj.getObject(), supplierObj.getObject());
		for (Iterator<StitchingResult> iter = ((List<StitchingResult>) (List) sr.getChildMatches()).iterator(); iter.hasNext();){
			createMatches(iter.next(), results);
		}
	}

	@Override
	protected ProfiledObject getValidProfileObject(MIRObject mirObject) throws MIRException {
		// Objects of stitched internal connections get no profiled object of their own here.
		if (this.isStitchingObject(mirObject)){
			return null;
		}
		return super.getValidProfileObject(mirObject);
	}
	
	@Override
	protected List<ProfiledObject> getLineageProfileObjects(MIRObject mirObject) throws MIRException {
		// Objects of stitched internal connections are replaced by their matched supplier objects.
		if (this.isStitchingObject(mirObject)){
			return this.getMasterProfiledObjects(mirObject);
		}
		return super.getLineageProfileObjects(mirObject);
	}

	/**
	 * True only when the object has a store connection, that connection is not external, and it
	 * has stitching matches.
	 */
	private boolean isStitchingObject(MIRObject mirObject) {
		MIRStoreConnection sc = DirectoryContentIterator.getStoreConnection(mirObject);
		if (sc == null){
			return false;
		}
		if (this.externalConnections.contains(sc.getName())){
			return false;
		}
		return this.stitchingResults.containsKey(sc.getName());
	}

	private List<ProfiledObject> getMasterProfiledObjects(MIRObject mirObject) throws MIRException {
		List<ProfiledObject> results = new ArrayList<ProfiledObject>();
		MIRStoreConnection sc = DirectoryContentIterator.getStoreConnection(mirObject);
		// Callers reach this only after isStitchingObject returned true, so this connection name
		// has an entry.
		StitchingResults stitchResults = this.stitchingResults.get(sc.getName());
		List<MIRObject> resultsList = stitchResults.getResults(mirObject);
		// An object without matches yields an empty list, as do matches that resolve to no single
		// supplier object.
		if (resultsList != null){
			for (Iterator<MIRObject> resultsIter = resultsList.iterator(); resultsIter.hasNext();){
				ProfiledObject obj = this.getSupplierObj(sc.getName(), resultsIter.next());
				if (obj != null) {
					results.add(obj);
				}
			}
		}
		return results;
	}

	/**
	 * Called by DirectoryContentIterator.iteratorComplete once this iterator is done, dropping the
	 * match tables and the references to supplier iterators.
	 */
	public void resetStitchingResults() {
		this.stitchingResults = null;
		this.dirContentSupplierLinkIterators = null;
	}
}
