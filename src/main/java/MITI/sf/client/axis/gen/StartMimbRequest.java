/*
 * Pairs a conversion request, a RunMimbType with its import and export bridge runs, with an
 * optional id of an agent process to reuse; both start null.
 */
package MITI.sf.client.axis.gen;

/** Starts a conversion in a process of the agent. */
public class StartMimbRequest {
	private String reuseMimbProcessId;
	private RunMimbType runMimbRequest;

	public String getReuseMimbProcessId() {
		return reuseMimbProcessId;
	}

	public void setReuseMimbProcessId(String reuseMimbProcessId) {
		this.reuseMimbProcessId = reuseMimbProcessId;
	}

	public RunMimbType getRunMimbRequest() {
		return runMimbRequest;
	}

	public void setRunMimbRequest(RunMimbType runMimbRequest) {
		this.runMimbRequest = runMimbRequest;
	}
}
