package MITI.server.services.common;

/**
 * Authentication exception related to concurrent users.
 */
public class ConcurrentUsersAuthenticationException extends AuthenticationException {
	/**
	 * Held at 1 so serialized instances stay compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	/**
     * Constructs a <code>ConcurrentUsersAuthenticationException</code> with the specified detail message.
     * 
     * @param message the detail message
     */
    public ConcurrentUsersAuthenticationException( String message )
	{
        super(message);
	}

    /**
     * Constructs a <code>ConcurrentUsersAuthenticationException</code> with the specified
     * detail message, The exception that caused this ConcurrentUsersAuthenticationException, or null if
     * unknown.
     * 
     * @param message the detail message
     * @param cause the cause
     */
    public ConcurrentUsersAuthenticationException( String message, Throwable cause )
	{
        // cause may be null when it is unknown.
        super(message, cause);
	}
}
