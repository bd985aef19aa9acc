/*
 * Names the agent process to stop by the id that StartMimbResponse holds.
 */
package MITI.sf.client.axis.gen;

/** Stops a process. */
public class StopMimbExecutionRequest {
	private String mimbProcessId;

	public String getMimbProcessId() {
		return mimbProcessId;
	}

	public void setMimbProcessId(String mimbProcessId) {
		this.mimbProcessId = mimbProcessId;
	}
}
