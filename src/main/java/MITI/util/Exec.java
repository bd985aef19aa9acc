/*
 * Starts external processes and collects their output, parses command lines and environment
 * assignments, and checks an executable's header for a 64-bit target. The blocking exec builds on
 * the non-blocking one, polling for exit while redirectStream drains both output streams into the
 * caller's PrintStreams. splitCommandLine and the argument parsers share the ARGUMENTS pattern, so
 * quoted runs stay one token and keep their quotes.
 */
package MITI.util;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.BufferedReader;
import java.io.CharConversionException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UTFDataFormatException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Exec {

    /**
     * Returns the started Process without waiting. The given entries are added to the environment
     * that ProcessBuilder copies from the current process, replacing entries with the same names.
     */
    public static Process exec(String[] command, Map<String, String> environment, File workingDirectory) throws IOException {

        // Each argument is logged in double quotes, e.g. ls and -l are logged as "ls" "-l".
        LogEvent logEvent = new LogEvent("\"" + StringUtil.join(command, "\" \"") + "\"", MessageLiteral.DEBUG, "DBUG_D0001",
                null);
        MIRLogger.getLogger().log(logEvent);

        ProcessBuilder builder = new ProcessBuilder(command);
        if (environment != null) {
            builder.environment().putAll(environment);
        }

        if (workingDirectory != null) {
            builder.directory(workingDirectory);
        }

        return builder.start();
    }

    /**
     * Returns the exit code, or -1 if the calling thread is interrupted before the process ends;
     * then the process is destroyed and the interrupt flag stays set.
     */
    public static int exec(String[] command, Map<String, String> environment, File workingDirectory, PrintStream out, PrintStream err,
            Charset encoding) throws IOException {

        Process p = Exec.exec(command, environment, workingDirectory);
        BufferedReader procOut = new BufferedReader(new InputStreamReader(p.getInputStream(), encoding));
        BufferedReader procErr = new BufferedReader(new InputStreamReader(p.getErrorStream(), encoding));

        boolean wait = true;
        int returnCode = -1;
        try {
            // Each pass checks for exit before draining, so output still buffered at exit is read
            // once more before the loop ends.
            while (wait && !Thread.currentThread().isInterrupted()) {
                try {
                    // exitValue throws IllegalThreadStateException while the process runs, which
                    // lets the loop poll without blocking.
                    returnCode = p.exitValue();

                    wait = false;
                } catch (IllegalThreadStateException e) {
                    // Process did not exit yet
                }
                boolean bitsRead = redirectStream(procOut, out); // standard
                // out
                bitsRead |= redirectStream(procErr, err); // error out
                // Sleep a little if process is still running
                if (wait) {
                    // Sleep for 1 millisecond if more bits can be read, if not sleep for 10 milliseconds
                    Thread.sleep((bitsRead) ? 1 : 10);
                }
            }
        } catch (InterruptedException e) {
            // process was interrupted - end it
            Thread.currentThread().interrupt();
        } finally {
            procOut.close();
            procErr.close();
            p.getOutputStream().close();
        }

        // stop the process if it was interrupted
        if (wait)
            p.destroy();
        out.flush();
        err.flush();

        return returnCode;
    }

    /**
     * Copies only characters already available, one at a time, so it does not block on a running
     * process; a null output discards them. Returns true if anything was read, which selects the
     * shorter sleep.
     */
    public static boolean redirectStream(Reader input, PrintStream output) throws IOException {
        boolean bitsRead = false;
        while (input.ready()) {
            bitsRead = true;
            try {
                char ch = (char) input.read();
                if (output != null) {
                    output.print(ch);
                }
            } catch (CharConversionException | UTFDataFormatException e) {
                // There are characters in the data that are bad ignore and continue on
            }

        }
        return bitsRead;
    }

    /**
     * splits a command line string by argument. Arguments in quotes are not broken.
     */
    private static final Pattern ARGUMENTS = Pattern.compile("(?:[^\\s\"]|\"[^\"]*\")+");

    /**
     * Example: -a "b c" d splits into -a, "b c" and d; x"y z"w stays one token.
     */
    public static List<String> splitCommandLine(String commandLine) {
        List<String> arguments = new ArrayList<>();
        Matcher parts = ARGUMENTS.matcher(commandLine);
        while (parts.find()) {
            arguments.add(parts.group());
        }
        return arguments;
    }

    /**
     * get the options of a command line string mapped to their values.
     */
    public static Map<String, String> getArguments(String commandLine) {
        return Exec.getArguments(commandLine, null, null);
    }

    /**
     * get the options of a command line string mapped to their values;
     * the value of -j is taken literally and repeated -v values are appended.
     */
    public static Map<String, String> getMiscellaneousArguments(String commandLine) {
        return Exec.getArguments(commandLine, "-j", "-v");
    }

    /**
     * A token starting with - opens an option, and the following tokens, joined with single
     * spaces, become its value; tokens before the first option are dropped. On a repeat the first
     * value wins, except for appendOption, whose values are joined. After literalOption every
     * remaining token becomes its value. With -j and -v, the line -v a -v b -x 1 -x 2 -j -k z
     * gives -v: a b, -x: 1, -j: -k z.
     */
    private static Map<String, String> getArguments(String commandLine, final String literalOption, final String appendOption) {
        Map<String, String> arguments = new HashMap<>();

        Matcher parts = ARGUMENTS.matcher(commandLine);

        boolean literal = false;
        String option = "";
        String value = "";
        while (parts.find()) {
            String part = parts.group(0);
            if (part.startsWith("-") && !literal) {
                if (!option.isEmpty()) {
                    if (arguments.containsKey(option)) // option given again
                    {
                        if (option.equals(appendOption))
                            arguments.put(option, arguments.get(option) + " " + value);
                        // else ignore
                    }

                    else
                        arguments.put(option, value);
                }
                option = parts.group();
                value = "";
                literal = option.equals(literalOption);
            } else {
                if (!value.isEmpty()) {
                    value += " ";
                }
                value += parts.group();
            }
        }
        // The last option has no later option to flush it, so it is stored here under the same
        // repeat rules.
        if (!option.isEmpty()) {
            if (arguments.containsKey(option)) // option given again
            {
                if (option.equals(appendOption))
                    arguments.put(option, arguments.get(option) + " " + value);
                // else ignore
            }

            else
                arguments.put(option, value);
        }

        return arguments;
    }

    /**
     * parses variables with value from the text
     */
    private static final Pattern ENV_VAR = Pattern.compile("((?:[^\\s=\"]|\"[^\"]*\")+)\\s*=\\s*((?:[^\\s=\"]|\"[^\"]*\")*)");

    /**
     * Allows spaces around = and an empty value, strips quotes that wrap a whole name or value,
     * and lets a later duplicate overwrite. Example: A = 1 "B C"="x y" gives A: 1 and B C: x y.
     */
    public static Map<String, String> getEnvVars(String text) {
        Map<String, String> vars = new HashMap<>();

        Matcher assignments = ENV_VAR.matcher(text);

        while (assignments.find()) {
            String key = assignments.group(1);
            if (key.startsWith("\"") && key.endsWith("\"")) {
                key = key.substring(1, key.length() - 1);
            }

            String value = assignments.group(2);
            if (value == null) {
                value = "";
            } else if (value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }

            vars.put(key, value);
        }

        return vars;
    }

    /**
     * Returns false for a missing, unreadable or empty file or a read error; bytes past what read
     * returned stay zero.
     */
    public static boolean is64bits(File program) {
        if (!program.exists() || !program.canRead())
            return false;

        try (FileInputStream in = new FileInputStream(program)) {
            byte[] bytes = new byte[1024];
            if (0 >= in.read(bytes, 0, bytes.length)) {
                return false;
            } else if (MachineInfo.isWindows()) {
                // PE machine type at the offset given at 0x3C, x64 is 0x8664
                int header = getInt(bytes, getInt(bytes, 0x3C, 4) + 4, 2);
                return header == 0x8664;
            } else {
                // ELF class byte, 2 means 64 bit
                int header = getInt(bytes, 4, 1);
                return header == 2;
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads len bytes at pos as a little-endian unsigned value, e.g. 0x64 then 0x86 give 0x8664.
     */
    private static int getInt(byte[] bytes, int pos, int len) {
        int value = 0;
        for (int d = 0; d < len; d++) {
            value += (bytes[pos + d] & 0xFF) << (8 * d);
        }
        return value;
    }

}
