package MITI.bridges.javabridgeinterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import MITI.util.log.MIRLogger;

/**
 * The jars a bridge needs beside the program's own classes.
 */
public class ClassPath {
	private final List<File> files = new ArrayList<File>();

	/**
	 * Adds the jar of that name under the directory. False when the jar is not there; it is added
	 * all the same when asked for (a bridge whose classes the program already holds runs without
	 * it).
	 */
	public boolean appendRelativeFilePath(File directory, String fileName, MIRLogger log, boolean addMissing) {
		File file = new File(directory, fileName);
		boolean exists = file.isFile();
		if (exists || addMissing)
			files.add(file);
		return exists;
	}

	public List<File> getFiles() {
		return files;
	}
}
