/*
 * Pairs a test request, a TestType with one bridge run plus its direction and log level, with an
 * optional id of an agent process to reuse.
 */
package MITI.sf.client.axis.gen;

/** Starts a test in a process of the agent. */
public class StartTestRequest {
	private String reuseMimbProcessId;
	private TestType testMimbRequest;

	public String getReuseMimbProcessId() {
		return reuseMimbProcessId;
	}

	public void setReuseMimbProcessId(String reuseMimbProcessId) {
		this.reuseMimbProcessId = reuseMimbProcessId;
	}

	public TestType getTestMimbRequest() {
		return testMimbRequest;
	}

	public void setTestMimbRequest(TestType testMimbRequest) {
		this.testMimbRequest = testMimbRequest;
	}
}
