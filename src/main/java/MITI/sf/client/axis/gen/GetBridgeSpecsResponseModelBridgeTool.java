/*
 * Holds four text fields about the tool, stored and returned as given.
 */
package MITI.sf.client.axis.gen;

/** The tool. */
public class GetBridgeSpecsResponseModelBridgeTool {
	private String name;
	private String previousName;
	/**
	 * A single string, not a list or a version type, so no ordering or comparison is done here.
	 */
	private String versions;
	private String web;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPreviousName() {
		return previousName;
	}

	public void setPreviousName(String previousName) {
		this.previousName = previousName;
	}

	public String getVersions() {
		return versions;
	}

	public void setVersions(String versions) {
		this.versions = versions;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}
}
