package MITI.util.cmd;

import java.io.File;

/**
 * Option with a typed value.
 */
public abstract class TypedOption extends CommandLineOption {
    /**
     * Types of arguments for the options that support them.
     */
    public enum Type { 
        /** Integer. */
        INT, 
        
        /** Boolean. */
        BOOL, 
        
        /** Any string. */
        STRING, 
        
        /** A path that may be a file, directory, link or other. */
        PATH, 
        
        /** Only a file path. */
        FILE, 
        
        /** Only a directory path */
        DIRECTORY 
    }

    /** Type of the option. This property defines the role of the value. */
    protected Type type;

    /**
     * Constructor.
     * @param keys the keys
     * @param description the user-provided description of the option
     * @param type the type
     */
    public TypedOption(String[] keys, String description, Type type) {
        super(keys, description);
        this.type = type;
    }

    /**
     * Check the validity of a given value for this option.
     * @param value the given value
     */
    protected void checkValue(String value) {
        // STRING and BOOL accept any value. Integer.valueOf throws NumberFormatException, a
        // subclass of IllegalArgumentException, for input such as "12a", so processOption reports
        // it with the key.
        if(this.type == Type.INT) {
            // try to parse to throw IllegalArgumentException if invalid
            Integer.valueOf(value);
        } else if(type == Type.PATH || type == Type.FILE || type == Type.DIRECTORY) {
            // A relative path is resolved against the working directory. The path must exist when
            // it is parsed, not later when it is used.
            File file = new File(value);
            if(!file.exists()) {
                throw new IllegalArgumentException("Path does not exist");
            }
            if((type == Type.FILE) && !file.isFile()) {
                throw new IllegalArgumentException("Path does not denote a file");
            }
            if((type == Type.DIRECTORY) && !file.isDirectory()) {
                throw new IllegalArgumentException("Path does not denote a directory");
            }
        }

    }

} // TypedOption
