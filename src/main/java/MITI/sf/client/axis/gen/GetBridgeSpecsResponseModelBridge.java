/*
 * Groups five parts of one bridge's specification: the bridge, its vendor, its tool, the tool's
 * methodology and the tool interface. Each part is a separate class held by reference. Each part
 * is null until its setter runs, so readers that walk into a part must check for null first.
 */
package MITI.sf.client.axis.gen;

/** One bridge's specification. */
public class GetBridgeSpecsResponseModelBridge {
	private GetBridgeSpecsResponseModelBridgeBridge bridge;
	private GetBridgeSpecsResponseModelBridgeVendor vendor;
	private GetBridgeSpecsResponseModelBridgeTool tool;
	/**
	 * The methodology part nests further, down to metadata coverage and its data store, data
	 * integration and business intelligence parts.
	 */
	private GetBridgeSpecsResponseModelBridgeMethodology methodology;
	private GetBridgeSpecsResponseModelBridgeToolInterface toolInterface;

	public GetBridgeSpecsResponseModelBridgeBridge getBridge() {
		return bridge;
	}

	public void setBridge(GetBridgeSpecsResponseModelBridgeBridge bridge) {
		this.bridge = bridge;
	}

	public GetBridgeSpecsResponseModelBridgeVendor getVendor() {
		return vendor;
	}

	public void setVendor(GetBridgeSpecsResponseModelBridgeVendor vendor) {
		this.vendor = vendor;
	}

	public GetBridgeSpecsResponseModelBridgeTool getTool() {
		return tool;
	}

	public void setTool(GetBridgeSpecsResponseModelBridgeTool tool) {
		this.tool = tool;
	}

	public GetBridgeSpecsResponseModelBridgeMethodology getMethodology() {
		return methodology;
	}

	public void setMethodology(GetBridgeSpecsResponseModelBridgeMethodology methodology) {
		this.methodology = methodology;
	}

	public GetBridgeSpecsResponseModelBridgeToolInterface getToolInterface() {
		return toolInterface;
	}

	public void setToolInterface(GetBridgeSpecsResponseModelBridgeToolInterface toolInterface) {
		this.toolInterface = toolInterface;
	}
}
