package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.util.MIRSdkUtil;

/**
 * Extends {@link SimpleTreeIterator} to override the isProcessChildren() with a more specific
 * filter for processing children.
 *
 */
public class DirectoryStructureTreeIterator extends SimpleTreeIterator {

    /**
     * Set only by the constructor that takes a MultiModelIterator. It stays null with the other
     * constructor.
     */
    private MultiModelIterator parent;


    /**
     * Creates a DirectoryStructureTreeIterator object
     *
     * @param profiler
     *            a MIR Profiler implementation
     * @param parent
     *            a profiled parent object
     * @param object
     *            a profiled child object
     * @throws MIRException
     */
    public DirectoryStructureTreeIterator(ProfilerImpl profiler, ProfiledObject parent,
            ProfiledObject object) throws MIRException {
        super(profiler, parent, object);
    }


    /**
     * Constructor that creates a DirectoryStructureTreeIterator object
     *
     * @param parent
     *            a parent MultiModelIterator containing this iterator
     * @param profiler
     *            a MIR Profiler implementation
     * @param object
     *            a profiled child object
     * @throws MIRException
     */
    public DirectoryStructureTreeIterator(MultiModelIterator parent, ProfilerImpl profiler,
                                          ProfiledObject object) throws MIRException {
        // There is no profiled parent, because this iterator starts at the folder itself.
        super(profiler, null, object);
        this.parent = parent;
    }

    /**
     * Always returns true, so the whole structure is walked. As a side effect, each content
     * object, or the parent content of a top-level model, is registered with the owning
     * MultiModelIterator. A tree holding such objects therefore needs the constructor that sets
     * the parent iterator.
     */
    @Override
    protected boolean isProcessChildren(ProfiledObject parent, ProfiledObject object) throws MIRException {

        MIRContent content = null;

        // 159 is the content object type
        if (MIR_Object.isInstanceOf(object.getObjectDefinition().getObjectType(), (short) 159)) {
            content = (MIRContent)profiler.getMIRObject(object.getObjectDefinition());
        } else if (MIRSdkUtil.isTopLevelModelType(object.getObjectDefinition().getObjectType())) {
            content = (MIRContent)profiler.getMIRObject(object.getObjectDefinition()).getParent();
        }

        if (content != null) {
            // A content reached more than once replaces its earlier registration.
            this.parent.addDirectoryContent(content, parent, object);
        }

        return true;
    }

}
