package MITI.server.services.common;

/**
 * Exception thrown when a user is already logged into a service.
 */
public class NamedUserLoggedInAlreadyAuthenticationException extends LoggedInAlreadyAuthenticationException {
	/**
	 * Extends LoggedInAlreadyAuthenticationException, so handlers for that type or for
	 * AuthenticationException also receive this one.
	 */
	private static final long serialVersionUID = 1L;

	/**
     * Constructs a <code>NamedUserLoggedInAlreadyAuthenticationException</code> with the specified detail message.
     * 
     * @param message the detail message
     */
    public NamedUserLoggedInAlreadyAuthenticationException( String message )
	{
        super(message);
	}

    /**
     * Constructs a <code>NamedUserLoggedInAlreadyAuthenticationException</code> with the specified
     * detail message, The exception that caused this NamedUserLoggedInAlreadyAuthenticationException, or null if
     * unknown.
     * 
     * @param message the detail message
     * @param cause the cause
     */
    public NamedUserLoggedInAlreadyAuthenticationException( String message, Throwable cause )
	{
        // cause may be null when it is unknown.
        super(message, cause);
	}
}
