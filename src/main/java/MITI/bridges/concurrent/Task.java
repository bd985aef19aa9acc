package MITI.bridges.concurrent;

import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base class for an asynchronous task to be executed on worker threads.
 * This provides the basic elements required to perform a task in a parallel thread.
 * It provides a mechanism for keeping status and error information generated during the task,
 * and for building content for log messages.
 * Each task can be assigned an independent, buffered {@link MIRLogger} object,
 * which can be later consolidated into a common log. The log system is enabled by default.
 * This behavior can be disabled and instead a global logger will be used.
 */
public abstract class Task implements Callable<Boolean> {
    /**
     * Task completion status and associated exception, if any.
     */
    protected Exception exception;
    /**
     * Starts as true, and subclasses set it to false on failure. It must never be null, because
     * isSuccessful() unboxes it.
     */
    protected Boolean success = true;

    /**
     * Accumulated log messages.
     */
    protected MIRLogger logger = null;
    /**
     * When this is false, messages go straight to the Global logger and printMessagesToMainLog()
     * does nothing.
     */
    private boolean useBufferedLog = true;
    private BufferedLogEventHandler logEventHandler = null;


    /**
     * Gets the task execution status.
     * @return Task execution status.
     */
    public boolean isSuccessful() {
        return success;
    }

    /**
     * Gets any task execution exceptions.
     * Only valid if the task execution failed.
     * @return Cause of the task execution failure, or null if task execution was successful.
     */
    public Exception getException() {
        return exception;
    }

    /**
     * Print a status message that work for this task is about to start.
     *
     * Subclasses should redefine, if needed.
     */
    public void displayStartMessage() {}

    /**
     * Print a request cancellation message at the log, indicating that
     * the request could not be completed due to an error occurred during the task.
     * {@link #isSuccessful()} and {@link #getException()} should be checked first, to determine whether
     * the task was completed successfully.
     *
     * Subclasses should redefine, if needed.
     */
    public void displayErrorMessage() {}

    /**
     * Whether to use buffered logging.
     *
     * True by default. When disabled, a global logger is used instead.
     */
    public void useBufferedLog(boolean use) {
        useBufferedLog = use;
    }

    /**
     * Initialize the task specific, buffered log system.
     * The log system is enabled by default. This behavior can be disabled
     * and instead a global logger will be used.
     */
    protected void initializeLog() {
        // Configure in-memory buffer
        if ( useBufferedLog ) {
            // This logger is named after toString(). Removing its existing handlers sends its
            // output only to the in-memory buffer until the flush.
            logger = MIRLogger.getLogger(toString());
            logEventHandler = new BufferedLogEventHandler();
            logger.removeAllHandlers();
            logger.addHandler( logEventHandler );
        } else {
            // Unbuffered tasks share the Global logger directly.
            logger = MIRLogger.getLogger("Global");
        }
    }

    /**
     * Write saved log messages to the main log and free memory.
     *
     * The task specific log handler is removed at the end of this step.
     * This also sets the thread ID of each log event to the current thread name.
     */
    protected void printMessagesToMainLog() {
        if ( useBufferedLog ) {
            // The flushing thread's name is stamped on every event; in call() this is the worker
            // thread.
            String thrId = Thread.currentThread().getName();
            MIRLogger m_log = MIRLogger.getLogger("Global");
            // Holding the global logger's lock writes each task's buffered events as one
            // contiguous block.
            synchronized (m_log) {
                // Needs initializeLog() to have run first. After this removal, later messages on
                // the task logger are no longer buffered.
                logger.removeHandler(logEventHandler);

                // Print buffered messages to the global logger and free memory
                for ( LogEvent event : (List<LogEvent>) (List) logEventHandler.getEvents() ) {
                    event.setThreadId(thrId);
                    m_log.log(event);
                }

                // Releases the buffered events once they have been copied to the global log.
                logEventHandler.clear();
            }
        }
    }
}
