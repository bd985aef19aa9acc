package MITI.EtlBridgeLib.parameterProcessor;

/** The class used to find the symbol name in the specified string.<br><br>
 */
public class MIRSimpleParameterFinder extends MIRParameterFinder
{
	protected String imvPrefix;
	protected String imvSuffix;
	protected String imvNonNameChars;

	/** Constructs MIRSimpleParameterFinder.<br><br>
	 * @param pPrefix - symbols identifying start of the symbol name
	 * @param pSuffix - symbols sidentifying end of the symbol name
	 * @param pNonNameChars - symbols that cannot appear withing the symbol name
	 */
	public MIRSimpleParameterFinder(String pPrefix, String pSuffix, String pNonNameChars)
	{
		super();
		imvPrefix = pPrefix;
		imvSuffix = pSuffix;
		imvNonNameChars = pNonNameChars; 
	}

	/** Returns foumd parameter name or empty string if parameter not found.<br><br>
	 * @param pParameter - string to find parameter in
	 * @param pPositions [out] - parameter position in the specified string
	 * @return found parameter name
	 */
	@Override
	public String findParameter(String pParameter, Positions pPositions) 
	{
		for(int offs=pPositions.imvStartPos; offs>=0;)
		{
			offs= pParameter.indexOf(imvPrefix, offs);
			if (offs<0)
				break;
			boolean wrongPrefix= false;
			
			int endOffs= -1;
			// With no suffix, the name runs until the earliest non-name character after the
			// prefix, or to the end of the string.
			if (imvSuffix.isEmpty())
			{
				endOffs= pParameter.length();
				for(int i=0; i<imvNonNameChars.length(); i++)
				{
					int o= pParameter.indexOf(imvNonNameChars.charAt(i), offs+imvPrefix.length());
					if (endOffs<0 || (o>=0 && o<endOffs))
						endOffs= o;
				}
			}
			else
			{
				endOffs= pParameter.indexOf(imvSuffix,offs+imvPrefix.length());
				if (!imvNonNameChars.isEmpty())
				{
					for(int i=0; i<imvNonNameChars.length(); i++)
					{
						int o= pParameter.indexOf(imvNonNameChars.charAt(i), offs+imvPrefix.length());
						// With a suffix, a non-name character before it means this prefix does not
						// start a parameter. The same applies to any non-name character when no
						// suffix is found. Retry from the next prefix occurrence.
						if (endOffs<0 || (o>=0 && o<endOffs))
						{
							offs= pParameter.indexOf(imvPrefix, offs+1); // found imvNonNameChars neat prefix, in case several prefixes same as suffix
							wrongPrefix= true;
							break; 
						}
					}
					if (wrongPrefix)
						continue;
				}
			}
			// A prefix with no closing suffix ends the whole search with "".
			if (endOffs<0)
				break; // no end parameter delimiter
				
			pPositions.imvStartPos= offs;
			// Prefix "$(", suffix ")" in "a$(X)b": offs 1 and endOffs 4 give imvEndPos 4 and
			// return "$(X)". With no suffix, imvEndPos is the last name character.
			pPositions.imvEndPos= endOffs+imvSuffix.length()-1;
			
			String par= pParameter.substring(pPositions.imvStartPos+imvPrefix.length(), endOffs);
			// Positions are already updated when the delimiters enclose nothing.
			if (par.isEmpty())
				return "";

			return imvPrefix+par+imvSuffix;
		}
		return "";
	}
}
