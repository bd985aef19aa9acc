package MITI.sf.client.axis.gen;

/** The log of a run. */
public class RunMimbResponse {
	private LogType log;

	public LogType getLog() {
		return log;
	}

	public void setLog(LogType log) {
		this.log = log;
	}
}
