package MITI.bridges.concurrent;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCacheResourceFile;

import java.io.IOException;

/**
 * Base class for an asynchronous task for downloading model files.
 * This provides the base class for a parallel task that will download model files.
 * It provides a mechanism for keeping status and error information generated during the task,
 * and building content for log messages.
 * Use {@link #prepareParameters()} to set all the parameters required for the download, such as bridge options.
 * The method {@link #download()} must be defined to implement the actual download, and must
 * return a boolean indicating that the model was downloaded successfully or not.
 * If there was an error, the details of the exception should be saved in {@link #exception}.
 * The defined method {@link #call()} is the parallel entry point and will execute the following steps:
 * <ul>
 * <li>Optionally initialize the log messages.</li>
 * <li>Call {@link #prepareParameters()} to perform any pre-task operations.</li>
 * <li>Call {@link #displayStartMessage()} to signal the start of the task.</li>
 * <li>Call {@link #download()} to perform the actual model retrieval, measuring the total time.</li>
 * <li>If the downloaded model was in native format, set the written flag to indicate successful completion.</li>
 * <li>If there was a failure, call {@link #displayErrorMessage()} to emit appropriate message.</li>
 * <li>Flush the log messages.</li>
 * <li>Return execution status.</li>
 * </ul>
 * For the log steps, see {@link Task#initializeLog()} and
 * {@link Task#printMessagesToMainLog()} descriptions.
 */
public abstract class DownloadTask extends Task {
    protected MIMBCacheResourceFile nativeResource = null;
    /**
     * Stays 0 when download() throws, because the elapsed time is only stored after download()
     * returns.
     */
    protected long   downloadTime = 0;    // 0 -> Not completed

    /**
     * Empty constructor, used when there is no native resource to mark as written.
     */
    public DownloadTask() {
        // Empty
    }

    /**
     * Constructor used when a native resource should be marked as written on success.
     * @param resource File object for native form of this resource.
     */
    public DownloadTask(MIMBCacheResourceFile resource) {
        // May be null, which skips the setWritten step in call().
        nativeResource = resource;
    }

    /**
     * Perform any pre-task operations. Classes that extend this base class should redefine, if needed.
     * @throws MIRException If the parameters could not be prepared.
     */
    public void prepareParameters() throws MIRException {}
    
    /**
     * Perform the actual task to download the required model site.
     * Classes that extend this base class must perform the requested parameters into the download operations.
     * After downloading is complete, these routines must return a boolean indication that the model
     * was downloaded successfully and output was produced. Otherwise, any specific error details should be
     * logged and the exception details must be saved in {@link #exception}.
     * @return Indication that execution was completed successfully.
     * @throws Exception If there was an error with the request.
     */
    public abstract boolean download() throws Exception;

    @Override
    public Boolean call() {
        // Initialize log system
        initializeLog();
        
        try {
            prepareParameters();
            displayStartMessage();
            // The timing covers only download(), not prepareParameters() or displayStartMessage().
            long start = System.currentTimeMillis();
            // success starts as true in Task, so this assignment decides the outcome unless an
            // exception replaces it below.
            success = download();
            downloadTime = System.currentTimeMillis() - start;
        } catch (Exception ex) {
            // Keeps the first failure cause here; a later setWritten failure overwrites it.
            exception = ex;
            success = false;
        }
        
        // The resource is marked written only after a successful download, so a failed download
        // never leaves a written cache record.
        if (success && nativeResource != null) {
            try {
                nativeResource.setWritten();
            } catch (IOException ex) {
                // A download that worked but could not be recorded still counts as a failure.
                exception = ex;
                success = false;
            }
        }
        // Runs once for every failure path above, including the setWritten failure.
        if (!success) displayErrorMessage();

        // Print buffered messages and free memory
        printMessagesToMainLog();
        // The buffered log is flushed before returning, whether or not the task succeeded.
        return success;
    }
     
    /**
     * Return the time taken to download the model site.
     * @return Time taken in milliseconds, or 0 if not completed.
     */
    public long getDownloadTime() {
        return downloadTime;
    }
}
