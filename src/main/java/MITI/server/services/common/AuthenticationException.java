package MITI.server.services.common;

import MITI.MIRException;

/**
 * Thrown when a session or a user can't be authenticated.
 */
public class AuthenticationException extends MIRException
{
	private static final long serialVersionUID = 1L;

	public AuthenticationException(String message)
	{
		super(message);
	}

	public AuthenticationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
