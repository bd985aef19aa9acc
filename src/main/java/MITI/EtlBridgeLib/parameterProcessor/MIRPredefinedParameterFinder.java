package MITI.EtlBridgeLib.parameterProcessor;

import java.util.ArrayList;

/** The class used to find the symbol name in the specified string using predefined parameters.<br><br>
 */
public class MIRPredefinedParameterFinder extends MIRParameterFinder
{
	protected ArrayList<String> imvVariables = new ArrayList<String>();
	
	protected boolean imvIsCaseSensitive;	

	/** Constructs MIRPredefinedParameterFinder.<br><br>
	 * @param pIsCaseSensitive - flag to be case sensitive
	 */
	public MIRPredefinedParameterFinder(boolean pIsCaseSensitive)
	{
		super();
		imvIsCaseSensitive = pIsCaseSensitive;
	}
	
	/** Returns foumd parameter name or empty string if parameter not found.<br><br>
	 * @param pParameter - string to find parameter in
	 * @param pPositions [out] - parameter position in the specified string
	 * @return found parameter name
	 */
	@Override
	public String findParameter(String pParameter, Positions pPositions) 
	{
		// Unless case sensitive, both the input and each stored name are upper-cased before matching.
		String value = imvIsCaseSensitive ? pParameter : pParameter.toUpperCase(); 
		
		// Names are tried in insertion order, and the first name with a whole-word occurrence
		// wins, even if a later name occurs earlier in the string.
		for(int i=0; i<imvVariables.size(); i++)
		{
			String var = imvIsCaseSensitive ? imvVariables.get(i) : imvVariables.get(i).toUpperCase();
			// Each name's search restarts from the caller's start offset.
			for(int offs=pPositions.imvStartPos; offs>=0;)
			{
				offs = value.indexOf(var, offs);
				if (offs<0)
					break;
				
				// A neighbour in A-Z, a-z (kept when case sensitive), 0-9 or _ makes this hit part of
				// a longer identifier, so skip one character and search again.
				if (offs>0)
				{
					char ch = value.charAt(offs-1);
					if ((ch>='A' && ch<='Z') || (ch>='a' && ch<='z'))
					{
						offs++;
						continue;
					}
					if (ch>='0' && ch<='9')
					{
						offs++;
						continue;
					}
					if (ch=='_')
					{
						offs++;
						continue;
					}
				}
				
				if (offs+var.length() <value.length())
				{
					char ch = value.charAt(offs+var.length());
					if ((ch>='A' && ch<='Z') || (ch>='a' && ch<='z'))
					{
						offs++;
						continue;
					}
					if (ch>='0' && ch<='9')
					{
						offs++;
						continue;
					}
					if (ch=='_')
					{
						offs++;
						continue;
					}
				}
				
				pPositions.imvStartPos= offs;
				// End offset is inclusive: "ABC" found at 4 gives imvEndPos 6.
				pPositions.imvEndPos = offs+imvVariables.get(i).length()-1;
				return imvVariables.get(i);
			}
		}
		return "";
	}
	
	/** Adds parameter name to the list of parameter names to search in the specified string.<br><br>
	 * @param pName - name of the parameter to search
	 */
	public void addParameter(String pName)
	{
		imvVariables.add(new String(pName));
	}
}
