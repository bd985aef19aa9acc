/*
 * Holds a vendor's id, name and web text, stored and returned as given, each null until set.
 */
package MITI.sf.client.axis.gen;

/** The tool's vendor. */
public class GetBridgeSpecsResponseModelBridgeVendor {
	private String id;
	private String name;
	private String web;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}
}
