package MITI.stitching.base;

/**
 * A model could not be stitched to the model it connects to.
 */
public class StitchingException extends Exception {

	private static final long serialVersionUID = 1L;

	public StitchingException(String message) {
		super(message);
	}
}
