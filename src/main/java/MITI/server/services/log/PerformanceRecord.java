package MITI.server.services.log;

import MITI.server.services.common.LogEvent;
import MITI.server.services.common.mir.ObjectDefinition;

/**
 * The performance record for an import/export/validation operation.
 */
public class PerformanceRecord extends OperationStatus
{
    /** The name of the operation. */
    private String operationName = null;
    
    /** The operation start time (UTC milliseconds since 01-01-1970). */
    private long startTime = 0;
    
    /** The operation end time (UTC milliseconds since 01-01-1970). */
    private long endTime = 0;
    
    /** The object definition for the operation (if applicable). */
    private ObjectDefinition operationObject = null;
    
    /** Returns a textual representation of this object. */
    @Override
    public String toString() {
        // Builds a header line, the optional object definition, one line per log event, and a
        // closing line at the end time.
        final StringBuffer sb = new StringBuffer();
        
        // Add operation information
        sb.append(getOperationId()).append(' ');
        // A null operation name is appended as the text null.
        sb.append(operationName).append(' ');
        sb.append(LogEvent.formatLogEventTime(startTime)).append(
                " - ").append(LogEvent.formatLogEventTime(endTime)).append(
                " status=").append(getStatusCode()).append('\n');

        // Add object definition for the source operation (if applicable)
        if (operationObject != null)
            sb.append(operationObject.toString()).append('\n');
        
        // Add log entries
        long t1 = startTime;
        // t2 holds the time of the last event printed. With no events it stays at startTime, so
        // the closing delta is the whole duration.
        long t2 = t1;
        if (getLogEvents() != null) {
            for (int i = 0; i < getLogEvents().length; i++) {
                // Each delta is measured from the previous event, or from startTime for the first.
                // Example: startTime 10000 with events at 12500 and 20000 gives 2s and 7s.
                t1 = (i == 0) ? startTime : getLogEvents()[i - 1].getTime();
                
                sb.append(LogEvent.formatLogEventTime(getLogEvents()[i].getTime())).append(' ');
                t2 = getLogEvents()[i].getTime();
                
                // Integer division truncates toward zero: 2500 ms prints 2, and -500 ms prints 0.
                String deltaSec = Long.toString((getLogEvents()[i].getTime() - t1) / 1000);
                // Left-pads to five characters so the column lines up, so 2 gets four leading
                // spaces. Longer values are not cut.
                for (int k = deltaSec.length(); k < 5; k++)
                    sb.append(' ');
                sb.append(deltaSec).append("s ");
                
                sb.append(getLogEvents()[i].getCode()).append(' ');
                sb.append(getLogEvents()[i].getText()).append('\n');
            }
        }
        
        // Add time elapsed since the last log entry
        sb.append(LogEvent.formatLogEventTime(endTime)).append(' ');
        // Seconds from the last event, or from startTime, to endTime, padded like the event lines.
        String deltaSec = Long.toString((endTime - t2) / 1000);
        for (int k = deltaSec.length(); k < 5; k++)
            sb.append(' ');
        sb.append(deltaSec).append("s ");
        sb.append("Operation completed. Status=").append(getStatusCode()).append('\n');
        
        return sb.toString();
    }
    
    /**
     * Returns the name of the operation.
     * @return The name of the operation.
     */
    public String getOperationName() {
        return operationName;
    }
    
    /**
     * Sets the operation name.
     * @param operationName The name of the operation.
     */
    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }
    
    /**
     * Returns the operation start time (UTC milliseconds since
     * 01-01-1970).
     * @return The operation start time (UTC milliseconds since
     *         01-01-1970).
     */
    public long getStartTime() {
        return startTime;
    }
    
    /**
     * Sets the start time value.
     * @param startTime The value of the start time.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    
    /**
     * Returns the operation end time.
     * @return The operation end time (UTC milliseconds since
     *         01-01-1970).
     */
    public long getEndTime() {
        return endTime;
    }
    
    /**
     * Sets the end time value.
     * @param endTime The value of the end time.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    
    /**
     * For import, export and validation operations, returns the object
     * definition of a Java class instance representing the corresponding
     * object.
     * @return The object definition of the corresponding object (used for import, export and validation).
     */
    public ObjectDefinition getOperationObject() {
        return operationObject;
    }
    
    /**
     * Sets the operation object definition.
     * @param operationObject The object definition that represents the operation.
     */
    public void setOperationObject(ObjectDefinition operationObject) {
        this.operationObject = operationObject;
    }
}
