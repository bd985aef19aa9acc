package MITI.util.cmd;

/**
 * Representation of one property.
 */
public abstract class CommandLineOption {
    /** Supported keys exposed to users. */
    protected String[] keys;

    /** Description of the option exposed to users. */
    protected String description;

    /**
     * Constructor.
     * @param keys the supported keys
     * @param description the user-provided description of the option
     */
    public CommandLineOption(String[] keys, String description) {
        this.keys = keys;
        this.description = description;
    }

    /**
     * Process the option.
     * @param key the found key in the command line
     * @param args the full set of command-line arguments
     * @param index the next index in args after key
     * @return the index shift (0 for no change and 1 for looking one argument further) 
     */
    protected int processOption(String key, String[] args, int index) {
        String value = null;
        // Flag options consume no argument, so setValue receives null and the returned shift is 0.
        // Every other option takes args[index] as its value.
        if(!(this instanceof FlagOption)) {
            // A value-taking key given as the last argument is rejected here, before setValue
            // runs.
            if(args.length <= index) {
                throw new IllegalArgumentException("Missing \"" + key + "\" parameter value");
            }
            value = args[index];
        }

        try {
            setValue(value);
            // The shift tells the caller to skip the consumed value. For example, with args {"-f",
            // "a.txt"} and the key at 0, index is 1 and this returns 1. The parser then adds its
            // own step past the key and continues at 2.
            return value != null? 1: 0;
        } catch(IllegalArgumentException e) {
            // Any IllegalArgumentException from setValue, including NumberFormatException, is
            // rethrown with the key and value as a prefix, e.g. "Invalid option [-n: x]: ...".
            throw new IllegalArgumentException("Invalid option ["
                    + key + (value != null? ": " + value: "") + "]: " + e.getMessage());
        }
    }

    /**
     * Processes the value of this option.
     *
     * @param value the found value in the command line (may be null for flag options) 
     */
    protected abstract void setValue(String value);

    /**
     * Tests if the option has been set with a value.
     *
     * @return <code>true</code> if sets, <code>false</code> otherwise.
     */
    public abstract boolean isSet();

    /**
     * Get the supported keys exposed to users of this option. Subclasses should override this method
     * for custom keys. Otherwise, default keys will be returned.
     *
     * @return the supported keys exposed to users
     */
    protected String[] getSupportedKeys() {
        return keys;
    }

    /**
     * Get the description of this option.
     *
     * @return the description provided by the user
     */
    public String getDescription() {
        return description;
    }

    /**
     * Tests whether this option can be repeated on the command line.
     *
     * @return true if it and thus its associated value can be repeated multiple times.
     */
    protected boolean canRepeat() {
        return false;
    }

    /**
     * Tests whether the option is mandatory.
     *
     * @return true if it is mandatory, false if it is optional.
     */
    protected boolean isMandatory() {
        return false;
    }

    /**
     * Tests whether this option is a help option.
     *
     * @return true if it is a help option.
     */
    protected boolean isHelpOption() {
        return false;
    }

    /**
     * Tests whether a given key is supported by this option.
     *
     * @param key the key to test.
     * @return true if it is supported.
     */
    protected boolean isSupportedKey(String key) {
        // Matching uses String.equals, so it is exact and case-sensitive.
        String[] supportedKeys = getSupportedKeys();
        for(int i = 0; i < getSupportedKeys().length; i++) {
            if(supportedKeys[i].equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Provide the keys that are showned to the user in the help.
     *
     * @return the keys formatted according to visibility and syntax.
     */
    public String getDisplayKeys() {
        // Example: an optional option with keys {"-h", "--help"} gives "[{ -h | --help }]". A
        // mandatory option with the single key "-f" gives " -f ". A repeatable option gets "..."
        // appended after the closing bracket.
        String result = "";

        if(!isMandatory()) {
            result += "[";
        }

        if(getSupportedKeys().length > 1) {
            result += "{";
        }

        for(int i = 0; i < getSupportedKeys().length; i++) {
            if(i > 0) {
                result += "|";
            }
            result += " " + getSupportedKeys()[i] + " ";
        }

        if(getSupportedKeys().length > 1) {
            result += "}";
        }

        if(!isMandatory()) {
            result += "]";
        }

        if(canRepeat()) {
            result += "...";
        }

        return result;
    }

} // CommandLineOption
