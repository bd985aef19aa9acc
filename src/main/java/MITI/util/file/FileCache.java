package MITI.util.file;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Objects read from files, kept by the file's path and dropped when the file has changed since.
 */
public class FileCache<T>
{
	private static class Entry<T>
	{
		final T value;
		final long lastModified;

		Entry(T value, long lastModified)
		{
			this.value = value;
			this.lastModified = lastModified;
		}
	}

	private final Map<String, Entry<T>> entries = new HashMap<String, Entry<T>>();

	/** The object kept for the file, or null when none is or the file changed after it was added. */
	public synchronized T get(File file)
	{
		Entry<T> entry = entries.get(file.getAbsolutePath());
		if (entry == null || entry.lastModified != file.lastModified())
			return null;
		return entry.value;
	}

	public synchronized void add(File file, T value)
	{
		entries.put(file.getAbsolutePath(), new Entry<T>(value, file.lastModified()));
	}
}
