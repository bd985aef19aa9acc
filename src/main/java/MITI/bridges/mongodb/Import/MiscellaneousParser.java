/*
 * Splits the miscellaneous option text into JVM arguments, taken after the first -j, and bridge
 * arguments, taken before it. From the bridge arguments it reads -f as an integer fetch size and
 * -m as a maximum heap setting. All parsing happens in the constructor, and the getters only
 * return what it stored, which is null or empty when an option is absent.
 */
package MITI.bridges.mongodb.Import;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Exec;

import java.util.Map;

/**
 * Class provides access to arguments defined in "miscellaneous" option
 *
 */
public class MiscellaneousParser
{
	private String javaVMArgs = "";
	/**
	 * Stays null unless -f carries a valid integer.
	 */
	private Integer fetchSize;
	/**
	 * Holds -Xmx followed by the -m value, so 2g becomes -Xmx2g; null when -m is absent.
	 */
	private String memorySize;

	public MiscellaneousParser(String miscellaneous)
	{
		BLIB.DBG_DEBUG.log("Parse miscellaneous '" + miscellaneous + "'");
		String bridgeArguments = "";
		// This is the first occurrence anywhere in the text, which must be non-null. For "-f 500
		// -j -Xss4m" it is 7, so the bridge arguments are "-f 500", dropping the space before the
		// flag, and the JVM arguments are "-Xss4m".
		int posjVMArg = miscellaneous.indexOf("-j");
		// At position 0 the whole text belongs to the JVM and bridgeArguments stays empty.
		if(posjVMArg == 0){
			javaVMArgs = getJavaVMArgs(miscellaneous, "-j", posjVMArg);
		}else if(posjVMArg != -1){
			bridgeArguments = miscellaneous.substring(0, posjVMArg - 1);
			javaVMArgs = getJavaVMArgs(miscellaneous, "-j", posjVMArg);
		}else{
			bridgeArguments = miscellaneous;
		}
		BLIB.DBG_DEBUG.log("MiscellaneousParser '" + miscellaneous + "'");

		// check bridge arguments
		Map<String, String> arguments = Exec.getArguments(bridgeArguments);
		for (Map.Entry<String, String> entry : arguments.entrySet())
		{
			String key = entry.getKey();
			String value = entry.getValue();
			// Keys match case-insensitively, and keys other than -f and -m are ignored.
			if ( key.equalsIgnoreCase("-f") )
			{
				try
				{
					// A non-numeric value is only logged and leaves fetchSize unchanged.
					setFetchSize(Integer.valueOf(value));
					BLIB.DBG_DEBUG.log("\tfound FetchSize value " + value);
				} catch (NumberFormatException ignore)
				{
					BLIB.DBG_DEBUG.log("\twrong FetchSize value " + value);
				}
			}else if( key.equalsIgnoreCase("-m") )
			{
				String memSize = "-Xmx" + value;
				BLIB.DBG_DEBUG.log("\tfound memorySize value " + memSize);
				setMemorySize(memSize);
			}
		}
	}

	/**
	 * Skips the flag plus one separator character. For "-j -Xss4m" at 0, endPos is 3. A flag with
	 * nothing after it gives empty JVM arguments.
	 */
	String getJavaVMArgs(String miscellaneous, String bArgument, int posjVMArg){
		int endPos = Math.min(posjVMArg + bArgument.length() + 1, miscellaneous.length());
		return miscellaneous.substring(endPos);
	}

	private void setMemorySize(String value) {
		this.memorySize = value;
	}

	public String getMemorySize(){
		return memorySize;
	}

	private void setFetchSize(Integer fetchSize){
		this.fetchSize = fetchSize;
	}

	public Integer getFetchSize()
	{
		return fetchSize;
	}

	public String getJavaArguments()
	{
		return javaVMArgs;
	}
}
