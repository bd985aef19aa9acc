package MITI.server.services.common;

/**
 * Interface for session validators.<p>
 * 
 * Can be registered with the <code>AuthenticationValidator</code> for session management.
 * 
 * @see MITI.server.services.common.AuthenticationValidator
 */
public interface SessionValidator
{
    /**
     * Verifies if the given session id is valid
     * 
     * @param sessionHandle the session handle
     * @throws AuthenticationException if the session id is not valid
     */
    public void verifySessionId( SessionHandle sessionHandle )
    	throws AuthenticationException;
    
    
    /**
     * Checks if the given session is expired
     * 
     * @param sessionHandle the session handle
     * @return <b>true</b> if the session is expired, otherwise <b>false</b> is returned
     * @throws AuthenticationException if the session id is not valid
     */
    public boolean isSessionExpired( SessionHandle sessionHandle )
    	throws AuthenticationException;
}
