package MITI.bridges.concurrent;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The thread pool manager is an executor that controls the use of multiple processing threads.
 * The thread pool is created with a task queue and a predefined number of threads.
 * The owner can then invoke multiple tasks, which will be accepted from the queue and their
 * order of completion is non-deterministic, so the tasks should be independent.
 * The manager also takes a logger instance for the main thread, so that the parallel tasks can
 * do synchronized reporting from each worker thread context into a single logging file.
 * It executes a statically defined number of worker threads that process tasks in parallel,
 * by default all cores minus one, or 1, whichever is greater, capped at 6.
 * Use {@link #computeWorkerThreadsCount(String, boolean)} to get this static value as an
 * auto-generated parameter, or from a user-controlled one.
 * Tasks are processed from the queue on a non-deterministic order and are independent of
 * each other. Tasks should be submitted into a {@link Collection}.
 * The resulting objects can be processed individually to check the outcome of each concurrent operation,
 * such as reporting exceptions that might have occurred in each case. 
 */
public class MIRThreadPoolManager extends ThreadPoolExecutor {    
    /**
     * Sentinel for automatic sizing; line 465 compares against the literal -1, so the two must
     * stay equal.
     */
    private static final int WORKER_THREADS_AUTO = -1;      // Automatic selection of worker threads
    private static final int DEFAULT_PRINT_STEP = 10;
    private static final int MAX_DEFAULT_WORKERS = 6;

    private MIRLogger mainLogger;
    private long      tasksCount = 0;
    private final AtomicLong batchCompleted = new AtomicLong();
    private boolean   displayProgress = true;
    private HashSet<Thread> threadPool = new HashSet<>();
    private String    threadNamePrefix = null;
    private int statusPrintStep = DEFAULT_PRINT_STEP;

    
    /************************************************************
     * Compute the number of worker threads to assign.
     * Depending on the JVM platform size (32 vs 64 bits) and on the
     * number of available processors, the number of workers can be limited.
     */
    private static boolean jvm64 = false;
    private static int numCpus = 1;
    static {
        OperatingSystemMXBean osBean = ManagementFactory.getOperatingSystemMXBean();
        String arch = osBean.getArch();
        // If the architecture is unknown, jvm64 stays false, so a performance check then selects a
        // single worker.
        if (arch != null) {
            // Look for "64" in the string to detect X64 or AMD64 or IA64
            jvm64 = (arch.indexOf("64") >= 0);
        }
        numCpus = osBean.getAvailableProcessors();
    }
    private static int getNumWorkerThreads(int numWorkerThreads, boolean checkPerf) {
        int result = numWorkerThreads;

        // Automatic sizing gives one less than the CPU count, capped at 6 and at least 1. For
        // example, 8 CPUs give min(7,6)=6, 4 CPUs give 3, and 1 CPU gives max(1,0)=1. Explicit
        // counts are returned unchanged, with no cap.
        if (numWorkerThreads == WORKER_THREADS_AUTO) {
            // Automatic selection of workers
            if ( checkPerf && !jvm64 ) {
                // When checking performance on a 32-bit JVM, use a single worker
                result = 1;
            } else {
                // Determine the max number of worker threads, leaving one CPU free
                result = Math.max(1, Math.min(numCpus-1, MAX_DEFAULT_WORKERS) );
            }
        }
        return result;
    }

    /**
     * Calculate a suitable number of tasks between data messages.
     *
     * This is done statically based on the number of tasks to execute.
     * Can be overridden outside this class.
     * @param tasks Tasks to executed collection.
     */
    private void setStatusPrintStep(Collection<Task> tasks) {
        // Only calculate print step if its the default value, otherwise it has been overridden
        if (statusPrintStep != DEFAULT_PRINT_STEP) return;

        // For example, 150 tasks report every 10, 2500 tasks every 30, and 4000 or more every 100.
        int size = tasks.size();
        if (size < 200) {
            statusPrintStep = 10;
        } else if (size < 500) {
            statusPrintStep = 15;
        } else if (size < 1000) {
            statusPrintStep = 20;
        } else if (size < 2000) {
            statusPrintStep = 25;
        } else if (size < 3000) {
            statusPrintStep = 30;
        } else if (size < 4000) {
            statusPrintStep = 50;
        } else {
            statusPrintStep = 100;
        }
    }


    /**
     * Get the effective number of worker threads, based on user input and computer characteristics.
     * Given a text representation of the user-provided number of worker threads, this
     * processes the actual number to be assigned, by considering the available
     * computer processor cores and the JVM architecture.
     * @param numThreads Textual representation of the user-supplied parameter.
     * @param checkPerformance If true, check for the JVM memory size and select a limited
     *                         number of worker threads if it is 32-bits.
     * @return Number of worker threads to assign.
     * @throws MIRException If the resulting count could not be logged.
     */
    public static int computeWorkerThreadsCount(String numThreads, boolean checkPerformance) throws MIRException {
        // Process the number of threads argument
        int workerCount = 0;
        boolean error = false;
        
        // Null or the localized default text selects automatic sizing.
        if ( numThreads == null || BLIB.BP_WORKER_THREADS_DEFAULT.getText().equals(numThreads) ) {
            // Special case - Set for automatic
            workerCount = WORKER_THREADS_AUTO;
        } else {
            // Check for valid number of workers
            try {
                workerCount = Integer.parseInt( numThreads );
                // Zero and negative counts are rejected in the same way as non-numeric text.
                if ( workerCount < 1 ) error = true;
            } catch (NumberFormatException nmbEx) {
                error = true;
            }
        }
        
        // Print an error and use a single worker if number of threads text in invalid
        if ( error ) {
            // Invalid input is logged and then falls back to exactly one worker; it does not use
            // automatic sizing.
            BLIB.INVALID_WORKER_THREADS.log( numThreads );
            workerCount = 1;
        }
        
        // Calculate worker threads to use
        int workerThreads = getNumWorkerThreads(workerCount, checkPerformance);
        // Only the automatic path reaches this branch, because invalid input was already replaced
        // by 1.
        if ( workerCount==-1 ) {
           BLIB.AUTO_WORKER_THREADS.log( workerThreads );
        } else BLIB.NUM_WORKER_THREADS.log( workerThreads );
        
        return workerThreads;
    }

    /**
     * Create a new thread pool executor.
     * The pool uses the given number of threads as both core and maximum size.
     * @param workers Recommended number of threads to use.
     * @param mainLogger Logger to use for main log operations.
     */
    public MIRThreadPoolManager(int workers, MIRLogger mainLogger) {
        // Create pool and set workers limits
        super( workers, workers, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>() );

        // Core and maximum sizes are equal and the queue is unbounded, so the pool stays at the
        // given number of workers and never rejects a task.
        this.mainLogger = mainLogger;
    }

    /**
     * Set the task completion step for progress reporting.
     *
     * Overrides the default step set by the pool manager.
     *
     * @param step Progress completion step for progress reporting.
     */
    public void setStatusPrintStep(int step) {
        // The step must be positive because afterExecute uses it as a modulus. Setting it to a
        // value other than 10 stops the automatic calculation; setting it to 10 lets the
        // calculation run again.
        statusPrintStep = step;
    }

    /**
     * Sets the thread name prefix, and enables the assignment of new names to the
     * worker threads created by this thread pool executor.
     *
     * The worker threads will be named using the provided prefix plus the thread number.
     *
     * @param prefix Prefix for the worker thread names.
     */
    public void setThreadNamePrefix(String prefix) {
        threadNamePrefix = prefix;
    }

    /**
     * Set whether to display progress status while executing tasks.
     * If this is set to false, during task execution, no progress will be reported to the log.
     * By default, progress status is enabled.
     *
     * @param displayProgress Set whether progress should be reported.
     */
    public void setDisplayProgress(boolean displayProgress) {
        this.displayProgress = displayProgress;
    }

    /**
     * Invokes a collection of tasks in parallel using a parallel processing system.
     * This call will block until all of the tasks are complete. Status can be reported
     * via the logger.
     * @param tasks Collection of tasks to be executed in parallel.
     */
    public void invokeTasks( Collection<Task> tasks ) {
        try {
            // Set before invokeAll so that afterExecute can detect the last task of this batch.
            tasksCount = tasks.size();
            batchCompleted.set(0);
            // Only recomputed while the step still equals the default, so a step calculated for an
            // earlier batch is kept for later ones.
            setStatusPrintStep(tasks);
            // Blocks until every task finishes. Each task's outcome is read from the Task objects
            // afterwards, not from the returned futures.
            invokeAll(tasks);
        } catch (InterruptedException intEx) {
            // On interruption the method restores the interrupt flag and returns, and some tasks may not have run.
            BLIB.DBG_DEBUG.log(mainLogger, intEx, "Parallel execution was interrupted!");
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Assign worker thread name.
     * @param t Thread worker that will execute the task.
     * @param r Task to be executed.
     */
    @Override
    protected void beforeExecute( Thread t, Runnable r ) {
        // Set the worker thread name, if enabled and this is a new thread
        synchronized ( threadPool ) {
            if (threadNamePrefix != null && threadPool.add( t ) ) {
                // add() returns true only the first time a thread is seen, so each worker is named
                // once, for example "prefix-1" or "prefix-2".
                t.setName(String.format("%s-%d", threadNamePrefix, threadPool.size()));
            }
        }

        super.beforeExecute( t, r );
    }

    /**
     * Report task execution completion status.
     * @param task Task that finished its execution.
     * @param t Throwable object in case the task threw an execution error. Can be null.
     */
    @Override
    protected void afterExecute(Runnable task, Throwable t) {
        super.afterExecute(task, t);

        // Each completed task takes its own count from a per-batch counter that invokeTasks
        // resets, so it lines up with tasksCount for every batch.
        long counter = batchCompleted.incrementAndGet();
        boolean finished =  (counter == tasksCount);

        if ( displayProgress && (finished || counter % statusPrintStep == 0) ) {
            // Locking on the main logger keeps progress lines from different workers from
            // interleaving.
            synchronized ( mainLogger ) {
                // Task completed message from parallel execution
                BLIB.STS_TASKS_PROGRESS_INDICATOR.log( mainLogger, String.valueOf( counter ), String.valueOf( tasksCount ));
            }
        }
    }

    /**
     * Called when the executor is terminating. Forgets the worker threads and resets the worker name prefix.
     */
    @Override
    protected void terminated() {
        // Clearing the prefix turns off renaming until setThreadNamePrefix is called again.
        synchronized ( threadPool ) {
            threadPool.clear();
            threadNamePrefix = null;
        }
    }
}
