package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.profiles.ProfiledObject;

import java.util.Collection;
import java.util.Set;

/**
 * Extends {@link SimpleTreeIterator} to override the isProcessChildren() with a more specific
 * filter for processing children.
 *
 */
public class DirectoryContentTreeIterator extends SimpleTreeIterator {

    private Collection<String> sourceStitchingNames = null;
    private Set<String> externalConnections = null;

    /**
     * Creates a DirectoryContentTreeIterator object.
     *
     * @param profiler
     *            a MIR Profiler implementation
     * @param parent
     *            a profiled parent object
     * @param object
     *            a profiled child object
     * @param content
     *            a MIRContent containing the parent object
     * @throws MIRException
     */
    public DirectoryContentTreeIterator(ProfilerImpl profiler, ProfiledObject parent, ProfiledObject object, MIRContent content, Collection<String> sourceStitchingNames, Set<String> externalConnections)
            throws MIRException {
        super(profiler, parent, object);

        this.sourceStitchingNames = sourceStitchingNames;
        this.externalConnections = externalConnections;

    }

    /**
     * Children are skipped only when the object resolves to a store connection whose name is
     * listed in sourceStitchingNames but not in externalConnections. Objects with no store
     * connection always have their children processed.
     */
    @Override
    protected boolean isProcessChildren(ProfiledObject parent, ProfiledObject object) throws MIRException {

        short objectType = object.getObjectDefinition().getObjectType();
        MIRObject mirObject = profiler.getMIRObject(object.getObjectDefinition());
        MIRStoreConnection connection = null;

        // 216 is the store connection object type
        if (objectType == 216)
            connection = (MIRStoreConnection)mirObject;
        else
            connection = DirectoryContentIterator.getStoreConnection(mirObject);

        if (connection != null){
            String connectionName = connection.getName();
            // Both collections are read here whenever a connection is found, so neither may be
            // null in that case.
            if ( sourceStitchingNames.contains(connectionName) && !externalConnections.contains(connectionName) ){
                return false;
            }
        }

        return true;

    }

}
