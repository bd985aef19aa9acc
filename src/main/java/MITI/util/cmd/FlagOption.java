package MITI.util.cmd;

/**
 * An option that takes no value: it is set by its key alone (e.g. a help option).
 */
public class FlagOption extends CommandLineOption {
    /** Whether the key was found on the command line. */
    protected boolean set = false;

    /**
     * Constructor.
     * @param keys the keys
     * @param description the description
     */
    public FlagOption(String[] keys, String description) {
        super(keys, description);
    }

    /**
     * Marks the flag as found; a flag has no value, so the value is ignored.
     * @param value always null for a flag
     */
    protected void setValue(String value) {
        set = true;
    }

    public boolean isSet() {
        return set;
    }

} // FlagOption
