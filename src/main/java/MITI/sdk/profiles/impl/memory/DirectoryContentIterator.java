/*
 * Drives profiling of one directory content model inside a multi-model walk. load asks the shared
 * profiler to load the content, records every connection the content is a client of, and queues a
 * tree iterator followed by a link iterator. The link iterator yields no links until every
 * supplier content with its own iterator has loaded; loadNextIterator then stitches this content
 * to each supplier and hands the results and the suppliers' link iterators to it. Unloading is put
 * off while referencing models remain, as counted through setNumRefModelsRemaining and
 * referenceUnloaded.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.stitching.base.StitchingException;
import MITI.stitching.base.StitchingResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public class DirectoryContentIterator extends QueuedIterators {
    boolean isVisited = false;

    @Override
    public String toString() {
        return "DirectoryContentIterator [" + this.dirContent.getName() +"]";
    }

    /**
     * Number of connection models still referencing this content; unload does nothing while it is
     * above zero.
     */
    private int numConnectionModelsRemaining = 0;

    /**
     * Holds the profiler's load result; when true, the tree and link iterators have been created
     * and queued.
     */
    boolean isLoaded;

    private ProfiledObject root;
    private MIRContent dirContent;

    /**
     * Keyed by the name of each connection this content is a client of. Values stay null until
     * loadNextIterator stitches, and the map is dropped after lineage completes or on unload.
     */
    private HashMap<String, StitchingResult> stitchingResults = new HashMap<String, StitchingResult>();

    /**
     * Kept so a repeated load can queue the same link iterator again, and so client contents can
     * use it as their supplier iterator.
     */
    private DirectoryContentLinkIterator linkIterator = null;

    private boolean isLineageProcessed = false;

    private MultiModelIterator multiModelIterator;

    /**
     * Names of client connections whose supplier store content has a directory-structure
     * connection; filled only when doNotMergeExternalConnections is set.
     */
    private TreeSet<String> externalConnections = new TreeSet<String>();

    private boolean doNotMergeExternalConnections = false;

    public DirectoryContentIterator(MIRContent dirContent, ProfiledObject parentObject, ProfiledObject root, MultiModelIterator multiModelIterator, boolean doNotMergeExternalConnections){
        this.dirContent = dirContent;
        this.setRoot(root);
        this.multiModelIterator = multiModelIterator;
        this.doNotMergeExternalConnections = doNotMergeExternalConnections;

    }

    public MIRContent getDirContent(){
        return this.dirContent;
    }

    public void setNumRefModelsRemaining(int numConnectionModelsRemaining) {
        this.numConnectionModelsRemaining = numConnectionModelsRemaining;
    }

    /**
     * Each call lowers the count and then tries to unload, so a loaded content with a count of 2
     * is released on the second call.
     */
    public void referenceUnloaded(MIRContent content) throws MIRException {
        this.numConnectionModelsRemaining--;
        this.unload();
    }

    public void unload() throws MIRException {
        if (!isLoaded || this.numConnectionModelsRemaining > 0) {
            return;
        }
        // Local references to stitching results and the link iterator are dropped before the
        // stitcher and profiler release the content.
        this.stitchingResults = null;
        linkIterator = null;
        this.multiModelIterator.getStitcher().unload(dirContent);
        this.multiModelIterator.getProfiler().unload(dirContent);
    }

    public void load() throws MIRException {
        // If an earlier load attempt failed, isLoaded is still false, so a later call tries the
        // profiler again instead of returning here.
        if (isLoaded) {
            if (linkIterator != null){ // lineage already calculated so just add the iterator
                super.addIterator(linkIterator);
            }
            return;
        };

        // When the profiler cannot load the content, no iterators are queued.
        isLoaded = this.multiModelIterator.getProfiler().load(dirContent);
        if (!isLoaded){
            return;
        }
        for (Iterator clientOfConnectionIterator = dirContent.getClientOfConnectionIterator(); clientOfConnectionIterator.hasNext();){
            MIRConnection clientOfConnection = (MIRConnection)clientOfConnectionIterator.next();
            // Registers the connection name with a null placeholder; this map's key set is later
            // passed to the tree iterator as the client connection names.
            stitchingResults.put(clientOfConnection.getName(), null);
            if (doNotMergeExternalConnections) {
                MIRStoreContent supplierContent = clientOfConnection.getSupplierStoreContent();
                if (supplierContent.getConnectionOfDirectoryStructureModel() != null) {
                    this.externalConnections.add(clientOfConnection.getName());
                }
            }
        }
        // The content's model must already be known to the profiler; otherwise an error naming the
        // root is raised.
        ProfiledObject x = this.multiModelIterator.getProfiler().getObject(dirContent.getModel());
        if (x == null){
            throw new MIRException(PRFLR.ERR_MODEL_NOT_IN_PROFILE.getMessage(root.toString()));
        }
        // The tree iterator is queued before the link iterator, and the link iterator is built
        // from the tree iterator's object ids and the same external connection names.
        DirectoryContentTreeIterator iter = new DirectoryContentTreeIterator(this.multiModelIterator.getProfiler(), this.getRoot(), x, dirContent, this.stitchingResults.keySet(), this.externalConnections);
        super.addIterator(iter);
        this.linkIterator = new DirectoryContentLinkIterator(this.multiModelIterator.getProfiler(), x, iter.getObjectIds(), this.externalConnections);
        super.addIterator(this.linkIterator);
    }

    /**
     * Resolves the store connection an object belongs to by its kind. Connection elements,
     * classifiers and packages answer directly, and connection namespaces walk up their parents.
     * Features go through their classifier, plain classifiers through their connection package,
     * classifier maps through their classifier, and feature maps through their classifier map.
     * Null input or any other kind yields null.
     */
    static MIRStoreConnection getStoreConnection(MIRObject obj){
        if (obj == null){
            return null;
        }

        if (obj instanceof MIRConnectionElement) {
            return  ((MIRConnectionElement)obj).getStoreConnection();
        }

        if (obj instanceof MIRConnectionNamespace ) {
            MIRObject ns = obj.getParent();
            // Climbs parents until a store connection is found; reaching the top first yields
            // null.
            while (ns != null && !(ns instanceof MIRStoreConnection)) {
                ns = ns.getParent();
            }
            return (MIRStoreConnection)ns;
        }

        if (obj instanceof MIRFeature ) {
            return getStoreConnection(((MIRFeature)obj).getClassifier());
        }

        if (obj instanceof MIRConnectionClassifier ) {
            return  ((MIRConnectionClassifier)obj).getStoreConnection();
        }
        if (obj instanceof MIRClassifier ) {
            return  getStoreConnection(getConnectionPackage((MIRClassifier)obj));
        }
        if (obj instanceof MIRConnectionPackage ) {
            return  ((MIRConnectionPackage)obj).getStoreConnection();
        }

        if (obj instanceof  MIRStoreConnection) {
            return (MIRStoreConnection)obj;
        } else if (obj instanceof MIRClassifierMap) {
            return getStoreConnection(((MIRClassifierMap)obj).getClassifier());
        } else if (obj instanceof MIRFeatureMap) {
            return getStoreConnection(((MIRFeatureMap)obj).getClassifierMap());
        } else {
            return null;
        }
    }

    /**
     * Tries the classifier's own connection package, then its namespace if that is a connection
     * package, then the first importing package that is one; null when none qualifies.
     */
    private static MIRConnectionPackage getConnectionPackage(MIRClassifier classifier) {
        if (classifier == null) {
            return null;
        }
        MIRConnectionPackage pkg = classifier.getConnectionPackage();
        if (pkg != null) {
            return pkg;
        }
        MIRNamespace ns = classifier.getNamespace();
        if (ns instanceof MIRConnectionPackage) {
            return (MIRConnectionPackage)ns;
        }
        for (Iterator pkgIter = classifier.getImportedByPackageIterator(); pkgIter.hasNext();) {
            MIRPackage mirp = (MIRPackage)pkgIter.next();
            if (mirp instanceof MIRConnectionPackage) {
                return (MIRConnectionPackage)mirp;
            }
        }
        return null;

    }

    public ProfiledObject getRoot() {
        return root;
    }

    public void setRoot(ProfiledObject root) {
        this.root = root;
    }

    @Override
    protected void loadNextIterator(Iterator<ProfileLink> iterator) throws MIRException {
        // Only the link iterator needs preparation before it runs; other queued iterators pass
        // through.
        if (!(iterator instanceof DirectoryContentLinkIterator)){
            return;
        }
        
        //Check to see if all supplier iterators have been loaded.
        boolean canStartLineage = true;
        // Suppliers without an iterator in the multi-model walk are ignored, but any supplier that
        // has one and is not yet loaded stops preparation, leaving the link iterator unable to
        // start.
        for (Iterator cci = this.dirContent.getClientOfConnectionIterator(); cci.hasNext();){
            MIRStoreContent supplierStoreContent = ((MIRConnection)cci.next()).getSupplierStoreContent();
            DirectoryContentIterator dci = this.multiModelIterator.getDirectoryContentIterator(supplierStoreContent);
            if (dci == null || dci.isLoaded){
                continue;
            }
            canStartLineage = false;
            break;
        }
        if (!canStartLineage){
            return;
        }
        // Set before stitching so that iteratorComplete knows there are results to release.
        this.isLineageProcessed = true;
        HashMap<String, DirectoryContentLinkIterator> supplierIterators = new HashMap<String, DirectoryContentLinkIterator>();
        for (Iterator cci = this.dirContent.getClientOfConnectionIterator(); cci.hasNext();){
            MIRConnection clientOfConnection = (MIRConnection)cci.next();
            try {
                DirectoryContentIterator dci = this.multiModelIterator.getDirectoryContentIterator(clientOfConnection.getSupplierStoreContent());
                if (dci == null){
                    continue;
                }
                // The match replaces the null placeholder for this connection. supplierIterators
                // uses the same connection name as key, so the link iterator can find the
                // supplier's link iterator for each match.
                StitchingResult sr = this.multiModelIterator.getStitcher().matchModels(dirContent, clientOfConnection, clientOfConnection.getSupplierStoreContent());
                this.stitchingResults.put(clientOfConnection.getName(), sr);
                dci = this.multiModelIterator.getDirectoryContentIterator(clientOfConnection.getSupplierStoreContent());
                supplierIterators.put(clientOfConnection.getName(), dci.linkIterator);
            } catch (StitchingException x) {
                // A failed connection keeps its null placeholder, so it gets no matches and no
                // supplier iterator, while the remaining connections are still stitched.
                PRFLR.ERR_STITCHING_ERROR.log(x, dirContent.getName(), x.getMessage());
                // log to log file and continue
            }

        }
        ((DirectoryContentLinkIterator)iterator).setStitchingResults(stitchingResults, supplierIterators);
    }

    @Override
    protected void iteratorComplete(Iterator<ProfileLink> iterator)
            throws MIRException {
        // Stitching data are freed both here and in the link iterator only after the link iterator
        // finishes and lineage was actually processed.
        if (iterator instanceof DirectoryContentLinkIterator && this.isLineageProcessed){
            linkIterator.resetStitchingResults();
            stitchingResults = null;
        }
    }

    public boolean isLineageProcessed(){
        return this.isLineageProcessed;
    }
}
