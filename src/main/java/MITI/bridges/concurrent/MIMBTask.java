package MITI.bridges.concurrent;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.config.MimbConfiguration;

import java.io.File;
import java.io.IOException;

/**
 * Base class for an asynchronous task for converting model files with MIMB.
 * This provides the base class for a parallel task that will run MIMB to convert an XMI file.
 * It provides a mechanism for keeping status and error information generated during the conversion,
 * and building content for log messages. The resulting XMI resource is marked as written on success.
 * Use {@link #setImportBridge}/ {@link #setExportBridge} to set the import and export bridges, respectively.
 * Use {@link #addImportOption}/{@link #addExportOption} to set the main bridge options for the import and export,
 * respectively. Use {@link #prepareParameters()} to set any other required parameters before execution starts.
 * The defined method {@link #call()} is the parallel entry point and will execute the following steps:
 * <ul>
 * <li>Optionally initialize the log messages.</li>
 * <li>Call {@link #prepareParameters()} to perform any pre-task operations.</li>
 * <li>Call {@link #displayStartMessage()} to signal the start of the task.</li>
 * <li>Call MIMB command to perform the conversion, measuring the total time. This uses the MIMB Installation Path
 *     for server retrieved from {@link MimbConfiguration#getInstallationPath()} as the current directory.
 * <li>If the conversion was successful, set the written flag to indicate successful completion.</li>
 * <li>If there was a failure, call {@link #displayErrorMessage()} to emit appropriate message.</li>
 * <li>Flush the log messages.</li>
 * <li>Return execution status.</li>
 * </ul>
 * For the log steps, see {@link Task#initializeLog()} and
 * {@link Task#printMessagesToMainLog()} descriptions.
 */
public abstract class MIMBTask extends Task { 
    protected String         importBridgeId;
    protected String         exportBridgeId;
    protected MimbOptions    importOptions;
    protected MimbOptions    exportOptions;
    protected MIMBCacheResourceFile xmiResource;
    /**
     * Stays 0 when prepareParameters() or createRequest() throws. Any run that reaches
     * executeRequest sets it, even a failed one, so a nonzero value does not mean success.
     */
    protected long           mimbTime        = 0;    // 0 -> Not completed
       
    /**
     * Constructor.
     * @param resource File object for XMI form of this resource.
     */
    public MIMBTask(MIMBCacheResourceFile resource) {
        // Created here so the add*Option methods can be called before prepareParameters() runs;
        // these sets are never null.
        importOptions = new MimbOptions();
        exportOptions = new MimbOptions();
        xmiResource = resource;
    }

    /**
     * Sets the import bridge ID.
     * @param bridgeId Import bridge bridge ID.
     */
    public void setImportBridge(String bridgeId) {
        importBridgeId = bridgeId;
    }

    /**
     * Sets the export bridge ID.
     * @param bridgeId Export bridge bridge ID.
     */
    public void setExportBridge(String bridgeId) {
        exportBridgeId = bridgeId;
    }

    /**
     * Adds an option name and value to the set of import bridge options.
     * Classes that extend this base class should call this with any required bridge option values.
     * @param optionName Name of the bridge option.
     * @param optionValue Value of the bridge option.
     */
    public void addImportOption(String optionName, String optionValue) {
        // The third argument is passed as an empty string for every option.
        importOptions.addOption(optionName, optionValue, "");
    }

    /**
     * Adds an option name and value to the set of export bridge options.
     * Classes that extend this base class should call this with any required bridge option values.
     * @param optionName Name of the bridge option.
     * @param optionValue Value of the bridge option.
     */
    public void addExportOption(String optionName, String optionValue) {
        exportOptions.addOption(optionName, optionValue, "");
    }
    
    /**
     * Perform any necessary pre-processing. Classes that extend this base class must define it.
     * @throws MIRException If the parameters could not be prepared.
     */
    public abstract void prepareParameters() throws MIRException;
    
    @Override
    public Boolean call() {
        // Initialize log system
        initializeLog();
        // Declared outside the inner try so the null check below also covers the case where
        // executeRequest threw.
        Response mimbExeResponse = null;
        try {
            prepareParameters();
            displayStartMessage();

            // Status messages are raised to info level only for the MIMB run; line 259 restores
            // this even when prepareParameters() threw.
            logger.useInfoForStatus(true);

            // find language setting
            String userLang = System.getenv("MIR_I18N_LANG"); 
            // An unset or empty MIR_I18N_LANG falls back to "en", and the same language goes to
            // the request and to both bridges.
            if ( userLang == null || userLang.isEmpty() ) userLang = "en";
          
            // Build a request for MIMB
            Request runMimbRequest = createRequest(userLang);
            
            // Execute the request object and retrieve the response
            long start = System.currentTimeMillis();
            try {
                // MIMB runs with the configured installation path as its current directory.
                File f = new File( MimbConfiguration.getInstallationPath() );
                mimbExeResponse = MimbExecutable.executeRequest(runMimbRequest, logger, f);
            } catch (MIRException mirEx) {
                // Let the MIMB messages set the user level log messages
                // Indicate failure to the DEFAULT log system
                BLIB.DBG_DEBUG.log(logger, mirEx, "MIMB failed with error code: "+mirEx.getMessage() );
                // This failure is logged at debug level only and does not set exception.
                // mimbExeResponse stays null, so the null branch below logs as well.
                success = false;
            }
            // Only an ErrorResponse or a RunMimbResponse changes success. Any other response type
            // leaves success as it already was.
            if (mimbExeResponse == null) {
                // Let the MIMB messages set the user level log messages
                // Indicate failure to the DEFAULT log system
                BLIB.DBG_DEBUG.log(logger, "MIMB failed with no response");
                success = false;
            } else if (mimbExeResponse instanceof ErrorResponse) {
                // Let the MIMB messages set the user level log messages
                // Indicate failure to the DEFAULT log system
                String code = mimbExeResponse.getReturnCode().toString();
                BLIB.DBG_DEBUG.log(logger, "MIMB failed with error code: "+code );
                success = false;
            } else if (mimbExeResponse instanceof RunMimbResponse) {
                BLIB.DBG_DEBUG.log(logger, "MIMB completed successfully" );
                success = true;
            }
            // Measured for every run that reached executeRequest, whether it failed or succeeded.
            mimbTime = System.currentTimeMillis() - start;
        } catch (MIRException mirEx) {
            exception = mirEx;
            success = false;
        }
        logger.useInfoForStatus(false);

        // Save the XMI cache record now, so that other processes can use it
        if (success && xmiResource != null) {
            try {
                xmiResource.setWritten();
            } catch (IOException ex) {
                // The conversion worked but could not be recorded, so the task is reported as
                // failed.
                exception = ex;
                success = false;
            }
        }
        // Runs once after all failure paths, including the setWritten failure.
        if (!success) displayErrorMessage();

        // Print buffered messages and free memory
        printMessagesToMainLog();
        return success;
    }

    /**
     * Create a Request object to run MIMB
     * @param userLang User language of the request
     * @return A new Request object
     */
    private Request createRequest(String userLang) {
        RunMimbExtendedRequest req = new RunMimbExtendedRequest();
        // The request uses the default validation level and empty strings for the command line
        // file and user identity.
        req.setValidationLevel(MIRValidationLevel.getDefaultLevel());
        req.setCommandLineFile("");
        req.setLanguage(userLang);
        // The task logger's level is passed on as its decimal string form.
        req.setLogLevel( new Integer(logger.getLevel()).toString() );
        req.setUserIdentity("");
        {
            // Set import parameters
            BridgeRunRequest importReq = new BridgeRunRequest();
            // The bridge IDs are passed as set by the setters, with no check here; they stay null
            // if a setter was never called.
            importReq.setBridgeId( importBridgeId );
            importReq.setBridgeDisplayName("");
            // Import bridge logging stays on so its messages reach the task log.
            importReq.setDisableLog(false);
            importReq.setLanguage(userLang);
            importReq.setUserOptions( importOptions );
            // Assign to request
            req.setImportRequest(importReq);
        }
        {
            // Set export parameters
            BridgeRunRequest exportReq = new BridgeRunRequest();
            exportReq.setBridgeId( exportBridgeId );
            // The export step has a fixed display name, and its bridge log is turned off.
            exportReq.setBridgeDisplayName("MIMB Intermediate Step");
            exportReq.setDisableLog(true);
            exportReq.setLanguage(userLang);
            exportReq.setUserOptions( exportOptions );
            // Assign to request
            req.setExportRequest(exportReq);
        }
        return req;
    }

    /**
     * Return the time taken to convert the model.
     * @return Time taken in milliseconds, or 0 if not completed.
     */
    public long getMimbTime() {
        return mimbTime;
    }
}
