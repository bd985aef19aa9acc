package MITI;

/**
 * The checked exception of the program: a bridge, the model SDK or the start failed with a message
 * that can be shown to the user.
 */
public class MIRException extends Exception
{
	private static final long serialVersionUID = 1L;

	public MIRException(String message)
	{
		super(message);
	}

	public MIRException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public MIRException(Throwable cause)
	{
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
