package MITI.util.config;

import MITI.util.MachineInfo;
import MITI.util.file.FileCache;
import MITI.util.file.PropertyFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Provides to the application the global configuration provided in the configuration files.
 */
public class MitiConfig {
    /** Provide direct access to the loaded properties indexed on the configuration file path. */
    private static FileCache<MitiConfig> cache = new FileCache<>();

    /** Root directory of the installation. */
    private File mitiHomeDir;

    /** Directory path of the installation's data. The location is either defined by the conf.properties file,
     * the installation directory or the system temporary directory. 
     */
    private File mitiDataDir;

    /** Java executable path derived from the Java home property or the system Java home. */
    private String javaExe;

    /**
     * Holds the conf.properties entries plus the resolved M_JAVA_HOME and empty-string defaults
     * added by load().
     */
    private HashMap<String, String> properties;

    // integration properties names
    private final static String DATA_DIRECTORY = "M_DATA_DIRECTORY";
    private final static String BROWSE_PATH = "M_BROWSE_PATH";
    private final static String JAVA_HOME = "M_JAVA_HOME";
    private final static String JAVA_OPTIONS = "M_JAVA_OPTIONS";
    private static final String CONVERSATION_DIRECTORY = "M_CONVERSATION_DIRECTORY";
    private static final String LOG_LEVEL = "MIR_LOG_LEVEL";

    /**
     * Get the Mimb config for the given directory.
     * @param homeDir the home directory.
     * @return the MIMB config 
     */
    public static MitiConfig load(File homeDir) {
        // One instance is shared per conf file path. Synchronizing on the cache ensures concurrent
        // calls for the same home build the instance only once.
        File confFile = new File(homeDir, "conf/conf.properties");
        synchronized(cache) {
            MitiConfig mitiConfig = cache.get(confFile);
            if(mitiConfig == null) {
                mitiConfig = new MitiConfig(homeDir);
                cache.add(confFile, mitiConfig);
            }
            return mitiConfig;
        }
    }

    /**
     * Constructor.
     */
    private MitiConfig(File mitiHomeDir) {
        this.mitiHomeDir = mitiHomeDir;
        // The map must exist before load() fills it.
        this.properties = new HashMap<>();
        load();
    }

    /**
     * Clone copy.
     */
    protected MitiConfig(MitiConfig config) {
        this.mitiHomeDir = config.mitiHomeDir;
        this.mitiDataDir = config.mitiDataDir;
        this.javaExe = config.javaExe;
        // The copy gets its own map, so later puts on it do not reach the cached instance.
        this.properties = new HashMap<>();
        this.properties.putAll(config.properties);
    }

    /**
     * Load properties from base Mimb directory and resolve the data directory and the Java executable.
     */
    private void load() {
        // Data directory environment variable (value not used)
        System.getenv(DATA_DIRECTORY);

        // Load integration properties
        PropertyFile propertyFile = new PropertyFile(new File(mitiHomeDir, "conf/conf.properties"));
        this.properties.putAll(propertyFile.getProperties());

        // Data directory property
        String dataDirProperty = this.properties.get(DATA_DIRECTORY);
        // An empty value is treated the same as a missing one.
        if((dataDirProperty != null) && !dataDirProperty.isEmpty()) {
            mitiDataDir = new File(dataDirProperty);
        } else {
            mitiDataDir = new File(mitiHomeDir, "data");
        }
        File tempFile = null;
        try {
            // Probes writability by creating a file. Any IOException, including a nonexistent
            // directory, switches to the java.io.tmpdir fallback, which is used as is without a
            // probe.
            tempFile = File.createTempFile("test", null, mitiDataDir);
        } catch (IOException e) {
            // data directory not writable
        }
        if(tempFile == null) {
            mitiDataDir = new File(System.getProperty("java.io.tmpdir"), "MetaIntegration/data");
        } else {
            // Removes the probe file so repeated loads leave nothing behind.
            tempFile.delete();
        }

        // Java executable property
        String javaHome = this.properties.get(JAVA_HOME);
        String javaExecutableName = "bin" + File.separator + (MachineInfo.isWindows()? "javaw.exe": "java");
        if((javaHome != null) && !javaHome.isEmpty()) {
            // A relative M_JAVA_HOME is resolved against the home directory, not the working
            // directory: "runtime" becomes <home>/runtime. A configured value is not checked for
            // existence.
            if(!new File(javaHome).isAbsolute()) {
                javaHome = new File(mitiHomeDir, javaHome).getPath();
            }
        } else {
            // JRE in the home directory
            javaHome = new File(mitiHomeDir, "jre").getPath();
            // Search order: <home>/jre, <parent>/jre, <parent>/jdk/jre, then the system Java home.
            // Each candidate counts only if bin/java (bin/javaw.exe on Windows) exists under it.
            if(!new File(javaHome, javaExecutableName).exists()) {
                // JRE in the parent directory
                javaHome = new File(mitiHomeDir.getParentFile(), "jre").getPath();
                if(!new File(javaHome, javaExecutableName).exists()) {
                    // JDK in the parent directory
                    javaHome = new File(mitiHomeDir.getParentFile(), "jdk/jre").getPath();
                    if(!new File(javaHome, javaExecutableName).exists()) {
                        // finally only system
                        javaHome = MachineInfo.getJavaHome();
                    }
                }
            }
        }
        // The resolved value is stored back so that getJavaHome returns it rather than the raw
        // setting.
        this.properties.put(JAVA_HOME, javaHome);
        this.javaExe = javaHome + File.separator + "bin" + File.separator + (MachineInfo.isWindows()? "javaw.exe": "java");

        // These defaults mean the three getters never return null. M_BROWSE_PATH has no default
        // and may be null.
        if(!this.properties.containsKey(JAVA_OPTIONS)) {
            this.properties.put(JAVA_OPTIONS, "");
        }

        if(!this.properties.containsKey(CONVERSATION_DIRECTORY)) {
            this.properties.put(CONVERSATION_DIRECTORY, "");
        }

        if(!this.properties.containsKey(LOG_LEVEL)) {
            this.properties.put(LOG_LEVEL, "");
        }
    }

    /**
     * Returns the location of the Mimb repository. must be checked before used.
     * @return the browse path or null
     */
    public String getBrowsePath() {
        return this.properties.get(BROWSE_PATH);
    }

    /**
     * Return the JAVA home directory.
     * @return the directory
     */
    public String getJavaHome() {
        return this.properties.get(JAVA_HOME);
    }

    /**
     * Return the Java executable.
     * @return the executable path
     */
    public String getJavaExecutable() {
        return this.javaExe;
    }

    /**
     * Return the options of JVM.
     * @return the options
     */
    public String getJavaOptions() {
        return this.properties.get(JAVA_OPTIONS);
    }

    /**
     * Returns the model bridge XML conversation directory.
     * @return the directory path
     */
    public String getModelBridgeXmlConversationDirectory() {
        return this.properties.get(CONVERSATION_DIRECTORY);
    }

    /**
     * Returns the maximum log level for the MIMB system.
     * 
     * @return the log level
     */
    public String getLogLevel() {
        return this.properties.get(LOG_LEVEL);
    }

    /**
     * Returns the installation path for Mimb.
     * @return the installation folder
     */
    public File getHomeDirectory() {
        return this.mitiHomeDir;
    }

    /**
     * @return the data directory
     */
    public File getDataDirectory() {
        return this.mitiDataDir;
    }

} // MitiConfig
