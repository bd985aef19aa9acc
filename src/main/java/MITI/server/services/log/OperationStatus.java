package MITI.server.services.log;

import MITI.server.services.common.LogEvent;

/**
 * The status of a long-running operation.
 */
public class OperationStatus
{
    /** The operation Id */
    private int operationId;
    
    /** The execution status of the operation */
    private short statusCode = 0;
    
    /** Indicates whether operation log contains more entities. */
    private boolean isThereMoreLogEvents = false;
    
    /** The events returned by the server (in case of partial log retrieval). */
    private LogEvent[] logEvents;
    
    /**
     * Returns the log entities associated with the source operation.
     * @return The log entities associated with the corresponding operation.
     */
    public LogEvent[] getLogEvents() {
        // May be null when no events were set, so callers must tell null apart from an empty
        // array.
        return logEvents;
    }
    
    /**
     * Sets the log events.
     * @param logEvents The log events
     */
    public void setLogEvents(LogEvent[] logEvents) {
        // Stores the given array itself, so later changes to that array show through getLogEvents.
        this.logEvents = logEvents;
    }
    
    /**
     * Returns the Id of the source (long-running) operation.
     * @return The Id of the operation that the current status is related to.
     */
    public int getOperationId() {
        return operationId;
    }
    
    /**
     * Sets the id of the corresponding operation.
     * @param operationId The id of the corresponding operation.
     */
    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }
    
    /**
     * Returns the execution status of the operation.
     * @return The execution status of the operation.
     * @see ExecutionStatus
     */
    public short getStatusCode() {
        // Defaults to 0, which equals ExecutionStatus.STATUS_UNDEFINED.
        return statusCode;
    }
    
    /**
     * Sets the execution status of the operation.
     * @param statusCode The code that represents the status of the corresponding operation.
     * @see ExecutionStatus
     */
    public void setStatusCode(short statusCode) {
        // Any short is accepted; nothing checks it against the ExecutionStatus constants.
        this.statusCode = statusCode;
    }
    
    /**
     * Returns an indication whether there are more log entities for the associated operation.
     * @return True if the operation log contains more entities, false otherwise.
     */
    public boolean isThereMoreLogEvents() {
        // Defaults to false when never set.
        return isThereMoreLogEvents;
    }
    
    /**
     * Sets the flag that indicates whether there are more log entries than the ones returned.
     * @param isThereMoreLogEvents The flag to indicate whether there are more log events than the ones returned.
     */
    public void setThereMoreLogEvents(boolean isThereMoreLogEvents) {
        this.isThereMoreLogEvents = isThereMoreLogEvents;
    }
}
