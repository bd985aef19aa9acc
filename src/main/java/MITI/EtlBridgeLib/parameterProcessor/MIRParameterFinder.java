package MITI.EtlBridgeLib.parameterProcessor;

/** The class containing methods to find the symbol name in the specified string.<br><br>
 */
public abstract class MIRParameterFinder
{
	/** The class containing start and end positions.<br><br>
	 */
	public static class Positions
	{
		/**
		 * Search start offset on input; after a successful find, the offset of the first character
		 * of the match.
		 */
		public int imvStartPos;
		/**
		 * Offset of the last character of the match, inclusive.
		 */
		public int imvEndPos;
		public Positions(int pStartPos, int pEndPos)
		{
			imvStartPos = pStartPos;
			imvEndPos = pEndPos;
		}
	}
	
	/** Constructor.<br><br>
	 */
	protected MIRParameterFinder()
	{
	}
	
	/** Returns foumd parameter name or empty string if parameter not found.<br><br>
	 * @param pParameter - string to find parameter in
	 * @param pPositions [out] - parameter position in the specified string
	 * @return found parameter name
	 */
	public abstract String findParameter(String pParameter, Positions pPositions);
}
