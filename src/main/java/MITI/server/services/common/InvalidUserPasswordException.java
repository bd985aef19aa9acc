package MITI.server.services.common;

/**
 * Extends AuthenticationException, so handlers for that type also catch this one.
 */
public class InvalidUserPasswordException extends AuthenticationException
{
	private static final long serialVersionUID = 1L;

    /**
     * Constructs a <code>InvalidUserPasswordException</code> with the specified detail message.
     * 
     * @param message the detail message
     */
	public InvalidUserPasswordException( String message )
	{
        super(message);
	}


    /**
     * Constructs a <code>InvalidUserPasswordException</code> with the specified
     * detail message, The exception that caused this InvalidUserPasswordException, or null if
     * unknown.
     * 
     * @param message the detail message
     * @param cause the cause
     */
    public InvalidUserPasswordException( String message, Throwable cause )
	{
        // cause may be null when it is unknown.
        super(message, cause);
	}
}
