package MITI.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File manipulations for clients of Java NIO.
 * 
 */
public class FileUtil {
	/** Default charset used to write and read files. */
    public final static Charset UTF8 = Charset.forName("UTF-8");

	/**
     * Copy a source file into a target file.
     *
     * @param source the file to copy.
     * @param target the file to overwrite.
     * @return true if success, false otherwise.
     */
    public static boolean copy(File source, File target) {
		// Only the top level of the target is created, with mkdir. A directory copy returns false
		// if the target cannot be created or any nested copy fails.
		if(source.isDirectory()) {
			if(!target.exists() && !target.mkdir()) {
				return false;
			}

			// copy files
			File files[] = source.listFiles();
			if(files == null) {
				return false;
			}
			for(File file: files) {
				if(!FileUtil.copy(file, new File(target, file.getName()))) {
					return false;
				}
			}

			return true;
		} else {
			try {
				// copy
				Files.copy(source.toPath(), target.toPath(),
						StandardCopyOption.REPLACE_EXISTING);

				// REPLACE_EXISTING lets the copy overwrite an existing target instead of throwing.
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}

    /**
     * Tests whether the content of the two given files are equal. To test only the names, just use <code>equals</code>
     * on the file objects.
     *
     * @param file first file.
     * @param otherFile file to test.
     * @return whether they give the same result
     */
	public static boolean equals(File file, File otherFile) {
		// Different lengths short-circuit the check without opening either file.
		if (file.length() != otherFile.length()) {
			return false;
		}

		FileInputStream stream = null;
		FileInputStream otherStream = null;
		try {
			stream = new FileInputStream(file);
			otherStream = new FileInputStream(otherFile);
			FileChannel channel = stream.getChannel();
			FileChannel otherChannel = otherStream.getChannel();

			ByteBuffer buffer = ByteBuffer.allocateDirect(8192);
			ByteBuffer otherBuffer = ByteBuffer.allocateDirect(8192);

			// loop on end
			while (true) {
				buffer.clear();
				// Compares up to 8192 bytes per round. ByteBuffer.equals compares only the bytes
				// between position and limit.
				int count = channel.read(buffer);
				buffer.flip();

				otherBuffer.clear();
				int otherCount = otherChannel.read(otherBuffer);
				otherBuffer.flip();

				// Both files reaching end of stream in the same round means every chunk matched.
				if (count == -1 && otherCount == -1) {
					return true;
				}

				if (count == -1 || otherCount == -1) {
					return false;
				}

				if (!buffer.equals(otherBuffer)) {
					return false;
				}
			}
		} catch (IOException e) {
			return false;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
			if (otherStream != null) {
				try {
					otherStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
     * Read all the file content.
     *
     * @param file the target file
     * @param charset the expected encoding
     * @return the full content of the given file or null if an error occurred
     */
    public static String readContent(File file, Charset charset) {
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(file);
			FileChannel channel = stream.getChannel();
			// The buffer is sized to the channel size plus one byte, and the loop reads until end
			// of stream. Any I/O error, including a missing file, returns null.
			ByteBuffer buffer = ByteBuffer.allocateDirect((int) channel.size() + 1);

			while (channel.read(buffer) >= 0) {
				// continue
			}
			buffer.flip();

			// Charset.decode replaces malformed input rather than failing.
			return charset.decode(buffer).toString();
		} catch (IOException e) {
			return null;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}

	/**
     * Write the given string to the file.
     *
     * @param file the target file.
     * @param content the new content.
     * @param charset the used encoding.
     * @return true if success, false otherwise.
     */
	public static boolean writeContent(File file, String content, Charset charset) {
		FileOutputStream stream = null;
		try {
			// FileOutputStream truncates an existing file.
			stream = new FileOutputStream(file);
			FileChannel channel = stream.getChannel();
			ByteBuffer buffer = charset.encode(content);

			while (buffer.hasRemaining()) {
				channel.write(buffer);
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}

	/**
     * Delete the file. Recursive delete is performed on sub folders and files.
     *
     * @param file the target file or directory to delete.
     * @return true if success.
     */
    public static boolean delete(File file) {
		// A null or missing file counts as success. Deletion stops at the first child that fails,
		// leaving the remaining entries.
		if (file != null && file.exists()) {
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files == null) {
					return false;
				}
				for (File aFile : files) {
					if (!delete(aFile)) {
						return false;
					}
				}
			}
			return file.delete();
		}
		return true;
	}

	/**
	 * Move the given source to the target destination.
	 * @param source the file or directory to move.
	 * @param target the target file or directory to use.
	 * @return true if success.
	 */
	public static boolean move(File source, File target) {
		try {
			// If the atomic move throws, for example across file stores, it falls back to copy.
			// That fallback deletes the source once the copy succeeds.
			Files.move(source.toPath(), target.toPath(),
					StandardCopyOption.REPLACE_EXISTING);

			return true;
		} catch (IOException e) {
			// try manual copy
			return copy(source, target) && delete(source);
		}
	}

	/**
	 * Tests whether a given path denotes a location that is under the base directory.
	 * @param baseDir defines the limit where the given path is investigated.
	 * @param path to test. If it is relative, then it is denoting a location based on the base directory.
	 * @return true if the path is under the base directory. False otherwise or if an I/O error occurred.
	 */
	public static boolean isSubPath(File baseDir, String path) {
		// A null path always returns false.
		if (path != null) {
			File target = new File(path);
			if (!target.isAbsolute()) {
				target = new File(baseDir, path);
			}

			try {
				// Canonical paths resolve ".." and symbolic links. For example, base /data with
				// path "../etc" resolves to /etc, which is not under it. Adding the separator
				// keeps /data2 from matching /data.
				String basePath = baseDir.getCanonicalPath();
				String targetPath = target.getCanonicalPath();
				// compare on whole path segments
				return targetPath.equals(basePath) || targetPath.startsWith(
						basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
			} catch (IOException e) {
				// bad path
			}
		}
		return false;
	}

	/**
	 * Robust call to the File's getCanonicalPath.
	 * @param file the file.
	 * @return the canonical path provided by the OS. In case of error, it returns the absolute path.
	 */
	public static String getCanonicalPath(File file) {
		try {
			return file.getCanonicalPath();
		} catch (IOException e) {
			// The fallback is the absolute path, which does not resolve ".." or links.
			return file.getAbsolutePath();
		}
	}

} // FileUtil
