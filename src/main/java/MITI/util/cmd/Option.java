package MITI.util.cmd;

import java.io.File;

/**
 * Property defining a value provided by a user on the command line and than can have different types.
 */
public class Option extends TypedOption {
    /** Raw value set from the command line. */
    protected String value;

    /**
     * Constructor.
     * @param keys the keys
     * @param description the description
     */
    public Option(String[] keys, String description) {
        super(keys, description, Type.STRING);
    }

    /**
     * Constructor.
     * @param keys the displayed keys
     * @param description the description
     * @param type the type
     */
    public Option(String[] keys, String description, Type type) {
        super(keys, description, type);
    }

    /**
     * Set the value after checking it against the type.
     * @param value the value
     */
    protected void setValue(String value) {
        // checkValue throws before the assignment, so an invalid value leaves the previous value
        // in place.
        checkValue(value);

        this.value = value;
    }

    /**
     * Test if the value has been set.
     * @return true if it has been set, false otherwise
     */
    public boolean isSet() {
        return value != null;
    }

    /**
     * Get the value.
     * @return the value
     */
    public boolean getBooleanValue() {
        if(value != null) {
            // Only the exact lowercase "true" gives true, so "TRUE" or "yes" give false.
            // checkValue does not validate BOOL, so any string may be stored.
            return "true".equals(this.value);
        } else {
            return false;
        }
    }

    /**
     * Get the value.
     * @return the value
     */
    public int getIntValue() {
        if(value != null) {
            // INT values are validated when set. For other types, a non-numeric value throws
            // NumberFormatException here. An unset option returns 0, the same as an explicit 0, so
            // use isSet to tell them apart.
            return Integer.valueOf(this.value).intValue();
        } else {
            return 0;
        }
    }

    /**
     * Get the value.
     * @return the value
     */
    public String getStringValue() {
        if(value != null) {
            return this.value;
        } else {
            return null;
        }
    }

    /**
     * Get the value.
     * @return the value
     */
    public File getFileValue() {
        if(value != null) {
            return new File(this.value);
        } else {
            return null;
        }
    }

} // Option
