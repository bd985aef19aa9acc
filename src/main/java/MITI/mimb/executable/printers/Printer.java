/*
 * Declares the output side of the executable. Subclasses render each kind of response to one
 * shared stream, with the logger and the buffered log events at hand, and return the
 * MIMBReturnCode that the result stands for. The error path receives an ErrorResponse, which
 * carries its own return code.
 */
package MITI.mimb.executable.printers;

import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.mimb.executable.responses.BridgeSpecsResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.mimb.executable.responses.SaveBridgeParametersResponse;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

/**
 * Prints the responses of the program to its output (in UTF-8), with the buffered log of the run;
 * each method returns the process's result.
 */
public abstract class Printer {
    protected PrintStream ps;
    protected MIRLogger logger;
    /**
     * Holds the events collected during the run, kept so that a subclass can print them with the
     * response.
     */
    protected BufferedLogEventHandler bufferedlogEvents;

    public Printer(PrintStream ps, MIRLogger logger, BufferedLogEventHandler bufferedLogEvents)
            throws UnsupportedEncodingException {
        // Wraps the caller's stream in a new autoflushing PrintStream that encodes as UTF-8; this
        // charset-name constructor is the source of the UnsupportedEncodingException. Subclasses
        // write through this wrapper, never to the stream they were given.
        this.ps = new PrintStream(ps, true, "UTF-8");
        this.logger = logger;
        this.bufferedlogEvents = bufferedLogEvents;
    }

    public abstract MimbExecutable.MIMBReturnCode printBridgeList(BridgeListResponse bridgeListResponse);

    public abstract MimbExecutable.MIMBReturnCode printExtendedBridgeSpecs(BridgeSpecsResponse response);

    public abstract MimbExecutable.MIMBReturnCode printBridgeInformation(BridgeInformationResponse bridgeInformationResponse);

    /**
     * Unlike the other print methods, this one takes no response object.
     */
    public abstract MimbExecutable.MIMBReturnCode printMetamodelMapping();

    public abstract MimbExecutable.MIMBReturnCode printError(ErrorResponse response);

    public abstract MimbExecutable.MIMBReturnCode printSuccess(RunMimbResponse runMimbResponse);

    public abstract MimbExecutable.MIMBReturnCode printSuccessSaveOptions(SaveBridgeParametersResponse response);
}
