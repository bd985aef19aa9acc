package MITI.server.services.log;

import MITI.server.services.common.LogEvent;
import MITI.server.services.common.mir.ObjectDefinition;

/**
 * The session management statistics for a particular user.
 */
public class SessionStatistics extends ObjectDefinition
{
    /** The total number of sessions for the given user account. */
    private int sessionCount = 0;
    
    /** The total time spent by the user in MIR (in seconds). */
    private long totalSessionTime = 0;
    
    /** The number of operations executed by the user (import/export/validation). */
    private int operationCount = 0;
    
    /** The total time spent by the user in import/export/validation operations (in seconds). */
    private long totalOperationTime = 0;
    
    /**
     * The time (in seconds) of the most recent login (0 if the user does not
     * have any sessions).
     */
    private long lastLogin = 0;
    
    /** Returns a textual representation of this object. */
    @Override
    public String toString() {
        // Appends the ObjectDefinition text, then semicolon-separated fields, e.g. "
        // sessionCount=3; totalSessionTime=120(sec); operationCount=2;
        // totalOperationTime=45(sec)".
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        // lastLogin is 0 for a user without sessions, so the field is left out. Negative values
        // are left out too.
        if (lastLogin > 0)
            sb.append(" lastLogin=").append(LogEvent.formatLogEventTime(lastLogin * 1000L)).append(';');
        sb.append(" sessionCount=").append(sessionCount).append(';');
        // Both totals are seconds and are printed raw with a (sec) suffix, not formatted as times.
        sb.append(" totalSessionTime=").append(totalSessionTime).append("(sec);");
        sb.append(" operationCount=").append(operationCount).append(';');
        sb.append(" totalOperationTime=").append(totalOperationTime).append("(sec)");
        return sb.toString();
    }
    
    /**
     * Returns the number of sessions for the corresponding user.
     * @return The number of sessions for the corresponding user.
     */
    public int getSessionCount() {
        return sessionCount;
    }
    
    /**
     * Sets the session count.
     * @param sessionCount The number of sessions for the corresponding user.
     */
    public void setSessionCount(int sessionCount) {
        // Setters accept any value, including negatives. Nothing keeps sessionCount consistent
        // with lastLogin or the totals.
        this.sessionCount = sessionCount;
    }
    
    /**
     * Returns the total time that the user spent in a connected state.
     * @return The total time (in seconds) that the user spent in a connected state.
     */
    public long getTotalSessionTime() {
        return totalSessionTime;
    }
    
    /**
     * Sets the total session time.
     * @param totalSessionTime The total time that the user spent in a connected state.
     */
    public void setTotalSessionTime(long totalSessionTime) {
        // Seconds, not milliseconds, unlike the start and end times of PerformanceRecord.
        this.totalSessionTime = totalSessionTime;
    }
    
    /**
     * Returns the number of operations executed by this user.
     * @return The "import, export and validate" operations initiated by this user.
     */
    public int getOperationCount() {
        return operationCount;
    }
    
    /**
     * Sets the number of operations initiated by the corresponding user.
     * @param operationCount The number of operations initiated by the corresponding user.
     */
    public void setOperationCount(int operationCount) {
        this.operationCount = operationCount;
    }
    
    /**
     * Returns the total time spent by the user in import/export/validation
     * operations (in seconds).
     * @return The total time spent in the above-mentioned operations.
     */
    public long getTotalOperationTime() {
        return totalOperationTime;
    }
    
    /**
     * The total time spent by the user on import, export and validation operations.
     * @param totalOperationTime The total number of seconds that the corresponding user spent on operations.
     */
    public void setTotalOperationTime(long totalOperationTime) {
        // Seconds, summed over the operationCount operations.
        this.totalOperationTime = totalOperationTime;
    }
    
    /**
     * Returns the time (in seconds) of the most recent login.
     * @return The time (in seconds) of the most recent login.
     */
    public long getLastLogin() {
        return lastLogin;
    }
    
    /**
     * Sets the lastLogin property.
     * @param lastLogin The most recent login time.
     */
    public void setLastLogin(long lastLogin) {
        // Use 0 to mean no sessions; toString then omits the field.
        this.lastLogin = lastLogin;
    }
}
