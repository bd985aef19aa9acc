package MITI.sf.client.axis.gen;

/** The tool. */
public class GetBridgeSpecsResponseModelBridgeTool {
	private String name;
	private String previousName;
	private String versions;
	private String web;

	public void setName(String name) {
		this.name = name;
	}

	public void setPreviousName(String previousName) {
		this.previousName = previousName;
	}

	public void setVersions(String versions) {
		this.versions = versions;
	}

	public void setWeb(String web) {
		this.web = web;
	}
}
