/*
 * Pairs a browse request with an optional id of an agent process to reuse; both fields start null
 * and change only through the setters.
 */
package MITI.sf.client.axis.gen;

/** Starts a browse in a process of the agent. */
public class StartBrowseRequest {
	private String reuseMimbProcessId;
	private BrowseType browseRequest;

	public String getReuseMimbProcessId() {
		return reuseMimbProcessId;
	}

	public void setReuseMimbProcessId(String reuseMimbProcessId) {
		this.reuseMimbProcessId = reuseMimbProcessId;
	}

	public BrowseType getBrowseRequest() {
		return browseRequest;
	}

	public void setBrowseRequest(BrowseType browseRequest) {
		this.browseRequest = browseRequest;
	}
}
