package MITI.bridges.cache;

import java.io.File;
import java.io.IOException;

/**
 * A file of the bridges' cache that a task writes (a model file, a downloaded file). Once the task
 * has written it whole, setWritten marks it complete with a "<name>.written" file beside it, so that
 * a half-written file is never taken for a cached one.
 */
public class MIMBCacheResourceFile {
	private final File file;

	public MIMBCacheResourceFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public void setWritten() throws IOException {
		if (!file.exists())
			throw new IOException(file.getPath());
		File marker = new File(file.getPath() + ".written");
		if (!marker.createNewFile())
			marker.setLastModified(System.currentTimeMillis());
	}
}
