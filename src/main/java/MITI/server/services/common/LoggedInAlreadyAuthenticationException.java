package MITI.server.services.common;

/**
 * Exception thrown when a user is already logged into a service.
 */
public class LoggedInAlreadyAuthenticationException extends AuthenticationException {
	/**
	 * NamedUserLoggedInAlreadyAuthenticationException extends this class, so catching it here
	 * catches both.
	 */
	private static final long serialVersionUID = 1L;

	/**
     * Constructs a <code>LoggedInAlreadyAuthenticationException</code> with the specified detail message.
     * 
     * @param message the detail message
     */
    public LoggedInAlreadyAuthenticationException( String message )
	{
        super(message);
	}

    /**
     * Constructs a <code>LoggedInAlreadyAuthenticationException</code> with the specified
     * detail message, The exception that caused this LoggedInAlreadyAuthenticationException, or null if
     * unknown.
     * 
     * @param message the detail message
     * @param cause the cause
     */
    public LoggedInAlreadyAuthenticationException( String message, Throwable cause )
	{
        // cause may be null when it is unknown.
        super(message, cause);
	}
}
