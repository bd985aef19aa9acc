package MITI.util.cmd;

import java.util.HashSet;

/**
 * Static parser that matches each argument to an option instance and lets that option consume its
 * value.
 */
public abstract class CommandLineParser {
    /**
     *  Process the command arguments to fill out the options.
     *
     * @param args the command-line arguments.
     * @param start the index to start parsing.
     * @param options the known options from which to read user configuration.
     */
    public static void process(String[] args, int start, CommandLineOption[] options) {
        // Records each matched option instance. It is used both to reject repeats and, after the
        // loop, to find missing mandatory options.
        HashSet seenOptions = new HashSet();

        int index = start;
        while(index < args.length) {
            String arg = args[index];

            // search option
            CommandLineOption option = null;
            // The first option in array order that owns the key wins. Every argument must be
            // either a key or a value consumed by one.
            for(int i = 0; i < options.length; i++) {
                if(options[i].isSupportedKey(arg)) {
                    option = options[i];
                    break;
                }
            }
            if(option == null) {
                throw new IllegalArgumentException("Unsupported option: " + arg);
            }

            // check option repetition
            if(!option.canRepeat() && seenOptions.contains(option)) {
                throw new IllegalArgumentException("Option \""
                        + option.getDisplayKeys() + "\" was already defined.");
            }
            seenOptions.add(option);

            // process option and stop if the help option was found on the command line
            index += option.processOption(arg, args, index + 1);
            // Returning here skips the mandatory-option check, so help works without the other
            // options.
            if(option.isHelpOption()) {
                return;
            }
            // Steps past the key itself. Any value was already skipped by the shift.
            index++;
        }

        // check mandatory properties
        for(int i = 0; i < options.length; i++) {
            CommandLineOption option = options[i];
            if(option.isMandatory() && !seenOptions.contains(option)) {
                throw new IllegalArgumentException("Missing mandatory option: " + option.getDisplayKeys());
            }
        }
    }

} // CommandLineParser
