package MITI.util.file;

import java.io.File;

/**
 * Thread that will recursively delete files or folders in a given location that are too old.
 */
public class FileGarbageCollector extends Thread {
	/** Thread time interval in milliseconds. */
	private static final long SLEEP_TIME_INTERVAL = 1000L;

	/** Number of intervals in a thread round. */
	private static final long SLEEP_TIME = 900L;

	/** The default time-to-live of files in milliseconds i.e. 24-hours. */
	private static final long TIME_TO_LIVE = 86400000L;

	/** Flag to start/stop the thread. */
	private volatile boolean run;

	/** Root of the location to scan. */
	private File rootDir;

	/** Time-to-live defined in this instance. */
	private long ttl;

	/**
	 * Create the file-garbage collector.
	 * 
	 * @param rootDir the location to scan in search of files and folders to delete.
	 */
	public FileGarbageCollector(File rootDir) {
		this(rootDir, TIME_TO_LIVE);
	}

	/**
	 * Create the file-garbage collector.
	 * 
	 * @param rootDir the location to scan in search of files and folders to delete.
	 * @param ttl time-to-live defined in this instance instead of the default.
	 */
	public FileGarbageCollector(File rootDir, long ttl) {
		this.rootDir = rootDir;
		this.ttl = ttl;
	}

	@Override
	public void run() {
		// The flag is set only by start(), so calling run() directly returns at once.
		while(run) {
			try {
				// The sweep holds this object's monitor, the same lock that start() uses.
				synchronized (this) {
					// delete old files or folder
					File files[] = this.rootDir.listFiles();
					if(files != null)
					for(File file:files) {
						// Only direct children of rootDir are tested, each by its own
						// lastModified. A directory is deleted whole when its own timestamp is
						// older than ttl. The default ttl is 86400000 ms, which is 24 hours.
						if(System.currentTimeMillis() - file.lastModified() > this.ttl) {
							FileUtil.delete(file);
						}
					}
				}

				// wait for a "long" time, checking the stop flag at each interval
				for(int i = 0; i < SLEEP_TIME && run; i++) {
					// 900 intervals of 1000 ms give about 15 minutes between sweeps, while a stop
					// request is noticed within about a second.
					sleep(SLEEP_TIME_INTERVAL);
				}
			} catch (InterruptedException e) {
				// sleep interrupted - continue
			}
		}
	}

	@Override
    public synchronized void start() {
        this.run = true;
        // Daemon status keeps the thread from holding the JVM open. It must be set before
        // super.start(), because Thread throws IllegalThreadStateException once the thread has
        // started.
        setDaemon(true);
        super.start();
    }

	/**
	 * Terminate the cleaning thread.
	 */
	public void terminate() {
		// No interrupt is sent, so the thread exits after its current sleep interval or sweep.
		this.run = false;
	}

} // FileGarbageCollector
