/*
 * Derives the installation and data directory paths once, when the class is initialized, from the
 * "mimb.home" and "mimb.data" system properties, and exposes them through static getters. The bin,
 * java and conf paths hang off the home path, the mapping and template paths off the conf path,
 * and the temp path off the data path. The static block comes last in the class, so it runs after
 * every field initializer and sees the final temp path.
 */
package MITI.util.config;

import java.io.File;

public class MimbConfiguration {

	// location of files in the Mimb installation directory
	private static String mimbHomePath = System.getProperty("mimb.home");
	public static final String getInstallationPath() {
		return mimbHomePath;
	}
	
	/**
	 * When mimb.home is unset, string concatenation turns the null home into the text "null", so
	 * this path reads "null" + separator + "bin".
	 */
	private static String mimbBinPath = mimbHomePath + File.separator + "bin";
	public static final String getBinPath() {
		return mimbBinPath;
	}
	
	private static String mimbJavaPath = mimbHomePath + File.separator + "java";
	public static final String getJavaPath() {
		return mimbJavaPath;
	}
	
	private static String mimbConfPath = mimbHomePath + File.separator + "conf";
	public static final String getConfPath() {
		return mimbConfPath;
	}
	
	/**
	 * Built from mimbConfPath, so it depends on that field being initialized first, which textual
	 * order guarantees.
	 */
	private static String mimbI18nPath = mimbConfPath + File.separator + "MIRI18n";
	public static final String getI18nPath() {
		return mimbI18nPath;
	}
	
	private static String mimbDatatypePath = mimbConfPath + File.separator + "MIRDataTypeMapping";
	public static final String getDatatypeMappingPath() {
		return mimbDatatypePath;
	}
	
	private static String mimbFunctionPath = mimbConfPath + File.separator + "MIRFunctionMapping";
	public static final String getFunctionMappingPath() {
		return mimbFunctionPath;
	}
	
	private static String mimbSpecPath = mimbConfPath + File.separator + "MIRMappingSpecification";
	public static final String getMappingSpecificationPath() {
		return mimbSpecPath;
	}
	
	private static String mimbTemplatePath = mimbConfPath + File.separator + "MIRModelBridgeTemplate";
	public static final String getModelBridgeTemplatePath() {
		return mimbTemplatePath;
	}
	
	// location of files in the data directory
	private static String mimbDataPath = System.getProperty("mimb.data", mimbHomePath + File.separator + "data");
	/**
	 * Returns the mimb.data property if set, otherwise the home path plus "data", as resolved at
	 * class initialization.
	 */
	public static final String getDataPath() {
		return mimbDataPath;
	}
	
	/**
	 * Follows the data path, so setting mimb.data moves the temp directory too. Because mkdir
	 * creates only the last level, the directory is made only if the data directory already
	 * exists.
	 */
	private static String mimbTempPath = mimbDataPath + File.separator + "temp";
	public static final String getTempPath() {
        return mimbTempPath;
    }

    /**
     * Initialization.
     */
    static {
        // Only when the home directory is defined.
        if(mimbHomePath != null) {
            // create the temporary directory
            new File(mimbTempPath).mkdir();
        }
    }

} // MimbConfiguration
