package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.stitching.memory.Stitcher;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

/**
 * QueuedIterators class to manage the order of processing MIRContent nodes.
 * <p>
 * The order is determined by the dependencies between the models. Once a model has no more dependencies, it is
 * processed (i.e in its entirety).
 * <p>
 *
 */
public class MultiModelIterator extends QueuedIterators {

    /**
     * Directory content iterators, keyed by their content.
     * <p>
     * This is populated through addDirectoryContent() for each directory content
     * found in the folder structure.
     * <p>
     * It is then later used as the basis to
     * create the queued iterators in the correct order for processing
     * lineage based on the dependencies.
     */
    private TreeMap<MIRContent, DirectoryContentIterator> dirContentIterators =
            new TreeMap<MIRContent, DirectoryContentIterator>();

    private ProfilerImpl profilerImpl;
    private Stitcher stitcher;
    private boolean doNotMergeExternalConnections;

    /**
     * Constructor
     *
     * @param profilerImpl
     *            The profiler implementation
     * @param object
     *            The profiled folder object
     * @throws MIRException
     */
    public MultiModelIterator(ProfilerImpl profilerImpl, ProfiledObject object, boolean doNotMergeExternalConnections) throws MIRException {
        this.profilerImpl = profilerImpl;
        stitcher = new Stitcher();
        this.doNotMergeExternalConnections = doNotMergeExternalConnections;

        //Get file structure iterator and dir content iterators.
        //Note: this also processes the children of the directory structure.
        DirectoryStructureTreeIterator treeIterator = new DirectoryStructureTreeIterator(this, profilerImpl, object);
        super.addIterator(treeIterator);

        /** Process connections **/
        DirectoryStructureLinkIterator linkIterator =
                new DirectoryStructureLinkIterator(profilerImpl, object, treeIterator.getObjectIds());
        // The link iterator is built after the tree iterator so it can take the tree iterator's
        // object ids as its resolution scope. Both are queued in this order.
        super.addIterator(linkIterator);

    }

    /**
     * The map is a TreeMap with no comparator, so MIRContent keys rely on their natural ordering.
     * Registering the same content again replaces its iterator.
     */
    public void addDirectoryContent(MIRContent content, ProfiledObject parent, ProfiledObject object) {

        DirectoryContentIterator dirContentIter =
                new DirectoryContentIterator(content, parent, object, this, doNotMergeExternalConnections);
        dirContentIterators.put(content, dirContentIter);

    }

    /**
     * Get Profiler implementation.
     * @return a protected ProfilerImpl
     */
    protected ProfilerImpl getProfiler() {
        return this.profilerImpl;
    }

    /**
     * Get Stitcher.
     * @return a protected Stitcher
     */
    protected Stitcher getStitcher() {
        return this.stitcher;
    }

    @Override
    protected void loadNextIterator(Iterator<ProfileLink> iterator) throws MIRException {

        // The base class runs first. Loading happens only for directory content iterators, at the
        // moment each one is taken from the queue.
        super.loadNextIterator(iterator);

        if (!(iterator instanceof DirectoryContentIterator))
            return;

        /* If the iterator is a DirectoryContentIterator, it is time to load so do it. */
        DirectoryContentIterator dirContentIter = (DirectoryContentIterator) iterator;
        dirContentIter.load();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void iteratorComplete(Iterator<ProfileLink> iterator) throws MIRException {

        // The link iterator finishing is the trigger for ordering. By then the tree walk has
        // registered every content.
        if (iterator instanceof DirectoryStructureLinkIterator) {
            //Create the DirectoryContentIterators in the correct order with lineage processing,
            //that is, depth first, with suppliers followed by clients.

            createAllDirectoryContentIterators();
        }
        else if (iterator instanceof DirectoryContentIterator) {
            DirectoryContentIterator dirContentIter = (DirectoryContentIterator)iterator;

            // An unloaded iterator has just finished its initial pass. It is loaded later, when
            // loadNextIterator takes it again.
            if (!dirContentIter.isLoaded) {
                //Initial processing of dir content iterator complete.
                //Now we process content by calling loadNextIterator().
                return;
            }

            if (!dirContentIter.isLineageProcessed()) {
                /* We have completed the initial processing for this model, but its lineage is not processed yet:
                 *
                 * Before processing the host model, process the models that this one is dependent on.
                 * */

                int models = 0;
                //1. Process supplier models
                Iterator<MIRConnection> clientOfConnections = dirContentIter.getDirContent().getClientOfConnectionIterator();
                while (clientOfConnections.hasNext()) {
                    MIRConnection conn = clientOfConnections.next();

                    MIRStoreContent otherDirContent = conn.getSupplierStoreContent();

                    DirectoryContentIterator otherDirContentIter = dirContentIterators.get(otherDirContent);
                    // Only suppliers that are unloaded and still queued are moved. If remove
                    // returns false, the supplier is not requeued, so it is never added twice.
                    // Each one is put at index 0, so suppliers A then B end up as [B, A, host,
                    // ...].
                    if (otherDirContentIter != null && !otherDirContentIter.isLoaded
                            && iterators.remove(otherDirContentIter)) {
                        //Move this unprocessed model as first in the list of unprocessed models
                        iterators.add(0, otherDirContentIter);
                        models++;
                    }
                }

                //2. At the end, add this host model to be processed for its lineage.
                iterators.add(models, dirContentIter);

            } else {

                // The host's lineage is done. Unload it, then release its hold on each supplier.
                dirContentIter.unload();

                //After this content has been processed, decrement the number of references
                //remaining for each supplier store content this one depends on.
                MIRContent content = dirContentIter.getDirContent();
                Iterator<MIRConnection> clientOfConnections = content.getClientOfConnectionIterator();
                while (clientOfConnections.hasNext()) {
                    MIRConnection conn = clientOfConnections.next();

                    MIRStoreContent otherDirContent = conn.getSupplierStoreContent();

                    DirectoryContentIterator otherDirContentIter = dirContentIterators.get(otherDirContent);
                    if (otherDirContentIter != null) {
                        // The release is counted per connection, matching the supplier-of
                        // connection count set as the initial reference count.
                        otherDirContentIter.referenceUnloaded(content);
                    }
                }
            }
        }

    }


    /**
     * Creates the queued directory content iterators.
     * <pre>
     * Once all of the models have been added to track dependency, this method is called
     * to resolve dependencies and create all of the queued iterators.
     *
     * Processing of the directory content objects must be done in depth-first order,
     * i.e., starting at the supplying model and then to clients.
     *
     * The topology of the series of models could be arbitrary with cycles within it.
     * So, we start with the models that are not suppliers to another. Then, we build
     * depth first from these, visiting their suppliers first.
     * Note that there may be cycles. So therefore, once a model is reached that has cycle,
     * it is not processed again.
     *
     * The actual ordering taken from the directory content iterator list is in the logs.
     * </pre>
     * @throws MIRException
     */
    private void createAllDirectoryContentIterators() throws MIRException {

        LinkedList<DirectoryContentIterator> ordered = new LinkedList<DirectoryContentIterator>();

        //Find and reorder models:
        // a. models that supply no other model
        // b. others
        Iterator<DirectoryContentIterator> iterator = dirContentIterators.values().iterator();
        // First pass: start from contents that supply no other model. Non-store contents count as
        // suppliers of nothing, so they always start a pass.
        while (iterator.hasNext()) {

            DirectoryContentIterator dirContentIter = iterator.next();

            boolean hasSupplier = false;
            MIRContent content = dirContentIter.getDirContent();
            if (content instanceof MIRStoreContent) {
                MIRStoreContent dirContent = (MIRStoreContent)content;
                if (dirContent.getSupplierOfConnectionCount() > 0)
                    hasSupplier = true;
            }

            if (!hasSupplier) {
                doDepthFirst(ordered, dirContentIter);
            }
        }

        // Second pass: catch contents reachable only through cycles, where every model supplies
        // another, e.g. A and B supplying each other.
        iterator = dirContentIterators.values().iterator();
        while (iterator.hasNext()) {
            DirectoryContentIterator dirContentIter = iterator.next();
            if (!dirContentIter.isVisited) {
                    doDepthFirst(ordered, dirContentIter);
            }
        }


        //Rebuild iterators list in the final order
        iterators.clear();

        // Built only for the log. Each entry is written as "[name(nativeType)]," with a trailing
        // comma.
        StringBuffer modelsinOrder = new StringBuffer();

        for (DirectoryContentIterator order : ordered) {
            MIRContent content = order.getDirContent();
            modelsinOrder.append("[" + content.getName() + "(" + content.getNativeType() + ")]");
            modelsinOrder.append(",");
            iterators.add(order);
        }

        PRFLR.MSG_ITERATORS_ORDER.log(modelsinOrder.toString());

    }

    /**
     * Adds the suppliers of the given directory content iterator, then the iterator itself, to the ordered list.
     *
     * @param ordered
     *            the list receiving the iterators in processing order
     * @param dirContentIter
     *            the directory content iterator to visit
     * @throws MIRException
     */
    private void doDepthFirst(LinkedList<DirectoryContentIterator> ordered, DirectoryContentIterator dirContentIter)
            throws MIRException {

        // This guard ends cycles. In A supplying B and B supplying A, A is marked, B is visited, B
        // sees A as visited, and B is ordered before A.
        if (dirContentIter.isVisited)
            return;

        // The mark is set before recursing. Otherwise a cycle would recurse without end.
        dirContentIter.isVisited = true;
        // Visit the supplier models of the current directory content before adding it to the ordered list.
        // To avoid cycles, the directory content iterator is marked as visited
        MIRContent content = dirContentIter.getDirContent();
        Iterator<MIRConnection> clientOfConnections = content.getClientOfConnectionIterator();
        while (clientOfConnections.hasNext()) {
            MIRConnection conn = clientOfConnections.next();

            MIRStoreContent otherDirContent = conn.getSupplierStoreContent();

            DirectoryContentIterator otherDirContentIter = dirContentIterators.get(otherDirContent);

            // A supplier outside the profile is logged and skipped, and ordering of the rest
            // continues.
            if (otherDirContentIter == null) {
                PRFLR.ERR_STORE_CONTENT_NOT_IN_PROFILE.log(otherDirContent.getName());
                continue;
            }

            doDepthFirst(ordered, otherDirContentIter);
        }
        //Add current directory content
        ordered.add(dirContentIter);

        //Set initial reference count
        if (content instanceof MIRStoreContent) {
            // The reference count equals the number of supplier-of connections. It is set only for
            // store contents.
            dirContentIter.setNumRefModelsRemaining(((MIRStoreContent)content).getSupplierOfConnectionCount());
        }
    }

    /**
     * Return the iterator associated with the MIRContent
     * @param content a MIRStoreContent object
     * @return a DirectoryContentIterator
     */
    public DirectoryContentIterator getDirectoryContentIterator(MIRStoreContent content) {
        // Returns null for a content that was never registered.
        return dirContentIterators.get(content);
    }
}
