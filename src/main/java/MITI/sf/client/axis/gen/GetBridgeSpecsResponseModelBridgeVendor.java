package MITI.sf.client.axis.gen;

/** The tool's vendor. */
public class GetBridgeSpecsResponseModelBridgeVendor {
	private String id;
	private String name;
	private String web;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWeb(String web) {
		this.web = web;
	}
}
