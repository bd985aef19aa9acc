package MITI.sf.client.axis.gen;

/** How the bridge reaches the tool. */
public class GetBridgeSpecsResponseModelBridgeToolInterface {
	private String api;
	private String file;
	private String summary;

	public void setApi(String api) {
		this.api = api;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
