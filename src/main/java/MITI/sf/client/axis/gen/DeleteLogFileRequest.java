package MITI.sf.client.axis.gen;

/** Deletes a log file of the agent. */
public class DeleteLogFileRequest {
	private String fileHandle;

	public String getFileHandle() {
		return fileHandle;
	}

	public void setFileHandle(String fileHandle) {
		this.fileHandle = fileHandle;
	}
}
