/*
 * Holds three text fields about how the bridge reaches the tool, with no checks; unset fields read
 * as null.
 */
package MITI.sf.client.axis.gen;

/** How the bridge reaches the tool. */
public class GetBridgeSpecsResponseModelBridgeToolInterface {
	private String api;
	private String file;
	private String summary;

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
