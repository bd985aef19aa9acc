package MITI.server.services.log;

/**
 * Defines operation status flags returned by the Log API.
 */
public class ExecutionStatus
{
    /** The execution status is undefined (i.e. operation does not exist). */
    public static final short STATUS_UNDEFINED = 0;
    
    /** The operation has started, but not yet finished. */
    public static final short STATUS_RUNNING = 1;
    
    /** Operation finished with error(s). */
    public static final short STATUS_FAILED = 2;
    
    /** Operation succeeded without errors. */
    public static final short STATUS_SUCCEEDED = 3;
}
