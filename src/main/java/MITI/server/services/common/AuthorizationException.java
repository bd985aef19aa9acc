package MITI.server.services.common;

import MITI.MIRException;

/**
 * Thrown when an authenticated session may not do an operation.
 */
public class AuthorizationException extends MIRException
{
	private static final long serialVersionUID = 1L;

	public AuthorizationException(String message)
	{
		super(message);
	}
}
