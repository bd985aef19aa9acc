package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.util.MIRSdkUtil;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.TreeSet;

/**
 * Extends {@link SimpleLinkIterator} to override the isProcessChildren() method with a more specific
 * filter for processing the children.
 *
 */
public class DirectoryStructureLinkIterator extends SimpleLinkIterator {

    /**
     * Creates a DirectoryStructureLinkIterator object
     *
     * @param profiler
     *            a MIR profiler implementation
     * @param object
     *            a profiled folder
     * @param objectIds
     *            a set of IDs that define the scope in which links can be resolved
     * @throws MIRException
     */
    public DirectoryStructureLinkIterator(ProfilerImpl profiler, ProfiledObject object, TreeSet<ObjectIdentifier> objectIds) throws MIRException {
        super(profiler, object, objectIds);
    }

    /**
     * Link traversal stops at content objects (type 159 or a subtype) and at top-level models.
     * Only the folder structure above them has its children followed for links.
     */
    @Override
    protected boolean isProcessChildren(ProfiledObject parent, ProfiledObject object) throws MIRException {

        // 159 is the content object type
        if (MIR_Object.isInstanceOf(object.getObjectDefinition().getObjectType(), (short) 159)
                || MIRSdkUtil.isTopLevelModelType(object.getObjectDefinition().getObjectType())) {
            return false;
        }

        return true;
    }

}
