package MITI.sdk.filter;

/**
 * This class contains the MIM class ids that serve as filters through the MIR API
 *
 */
public class MIRObjectFilter {
	
	public static final int[] REPOSITORY = {156, 157, 212, 199, 338, 310, 308, 168};

    public static final int[] MODEL_DIAGRAM = {13, 25, 85, 87, 97, 101, 106, 151, 14};

	/**
	 * Holds the REPOSITORY ids plus 31 and 169.
	 */
	public static final int[] REPOSITORYWITHVERSIONS = {156, 157, 212, 199, 338, 310, 31, 308, 168, 169};
	
	/**
	 * Typed short, unlike its int siblings; it is REPOSITORYWITHVERSIONS without 168 and 169.
	 */
	public static final short[] REPOSITORYWITHOUTCONFIGURATION = {156, 157, 212, 199, 338, 310, 31, 308};
}
