/*
 * Mutable bean carrying a new log file's handle and path as plain strings, both null until set
 * through the setters.
 */
package MITI.sf.client.axis.gen;

/** The new log file. */
public class CreateLogFileResponse {
	private String fileHandle;
	private String filePath;

	public String getFileHandle() {
		return fileHandle;
	}

	public void setFileHandle(String fileHandle) {
		this.fileHandle = fileHandle;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
