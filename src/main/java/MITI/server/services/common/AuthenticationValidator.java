package MITI.server.services.common;

/**
 * Static validator of session id's.<p>
 * 
 * The internal validator can be initialized with an instance of SessionValidator.<p>
 * If no validator is provided, a session id is always accepted by verifySessionId and reported as expired by isSessionExpired.
 * 
 * @see SessionValidator
 */
public class AuthenticationValidator {
    /**
     * One shared instance: every caller gets the same object, so changing it affects all holders.
     */
    private static SessionHandle anonymous = 
    	new SessionHandle();
    		
    static
    {
    	// -1 is also SessionHandle's default id, and equality uses only the id, so a handle whose
    	// id was never set equals the anonymous one.
    	anonymous.setSessionId(-1);
    }

    private static SessionValidator sessionValidator = 
    	null;
    
    
    /**
     * Initializes or resets this validator's session validator.<p>
     * 
     * @param validator the session validator
     */
    public static final void setValidator( SessionValidator validator )
    {
        sessionValidator = validator;
    }
    
    
    /**
     * Verifies if the given session id is valid
     * 
     * @param handle the session handle
     * @throws AuthenticationException if the session id is not valid
     */
    public static final void verifySessionId( SessionHandle handle )
    	throws AuthenticationException
    {
        // With no validator registered, every handle passes, including null.
        if(sessionValidator != null)
        {
            sessionValidator.verifySessionId(handle);
        }
    }
    
    
    /**
     * Checks if the given session is expired
     * 
     * @param handle the session handle
     * @return <b>true</b> if the session is expired, otherwise <b>false</b> is returned
     * @throws AuthenticationException if the session id is not valid
     */
    public static final boolean isSessionExpired( SessionHandle handle )
    	throws AuthenticationException
    {
        if( sessionValidator != null )
        {
            return sessionValidator.isSessionExpired(handle);
        }
        // With no validator, every session reads as expired even though verifySessionId accepts
        // it.
        return true;
    }
    

    /**
     * Gets anonymous session handle
     * 
     * @return an anonymus session handle
     */
    public static SessionHandle getAnonymousSessionHandle()
    {
        return anonymous;
    }
}
