package MITI.server.services.log;

import MITI.MIRException;

/**
 * An exception thrown by the Log API methods when an invalid log Id
 * is provided or the Log API encounters an internal processing error.
 */
public class LogException extends MIRException
{
	/**
	 * Exceptions are serializable, so this fixed id keeps instances passed over remote calls
	 * readable across builds with compatible fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new log exception
	 * @param msg The description of the error encountered
	 */
	public LogException(String msg) {
		super(msg);
	}
	
	/** 
	 * Creates a new log exception
	 * @param msg The description of the error encountered
	 * @param cause The underlying cause of the error
	 */
	public LogException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
