package MITI.sf.client.axis.gen;

/** Creates a log file of the agent. */
public class CreateLogFileRequest {
	private String prefix;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
