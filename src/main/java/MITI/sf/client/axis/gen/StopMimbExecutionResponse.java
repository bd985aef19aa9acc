package MITI.sf.client.axis.gen;

/** The state of the stopped process. */
public class StopMimbExecutionResponse {
	private MimbExecutionState status;

	public MimbExecutionState getStatus() {
		return status;
	}

	public void setStatus(MimbExecutionState status) {
		this.status = status;
	}
}
