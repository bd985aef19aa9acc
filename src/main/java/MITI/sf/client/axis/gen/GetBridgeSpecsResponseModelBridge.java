package MITI.sf.client.axis.gen;

/** One bridge's specification. */
public class GetBridgeSpecsResponseModelBridge {
	private GetBridgeSpecsResponseModelBridgeBridge bridge;
	private GetBridgeSpecsResponseModelBridgeVendor vendor;
	private GetBridgeSpecsResponseModelBridgeTool tool;
	private GetBridgeSpecsResponseModelBridgeMethodology methodology;
	private GetBridgeSpecsResponseModelBridgeToolInterface toolInterface;

	public GetBridgeSpecsResponseModelBridgeBridge getBridge() {
		return bridge;
	}

	public void setBridge(GetBridgeSpecsResponseModelBridgeBridge bridge) {
		this.bridge = bridge;
	}

	public void setVendor(GetBridgeSpecsResponseModelBridgeVendor vendor) {
		this.vendor = vendor;
	}

	public void setTool(GetBridgeSpecsResponseModelBridgeTool tool) {
		this.tool = tool;
	}

	public void setMethodology(GetBridgeSpecsResponseModelBridgeMethodology methodology) {
		this.methodology = methodology;
	}

	public void setToolInterface(GetBridgeSpecsResponseModelBridgeToolInterface toolInterface) {
		this.toolInterface = toolInterface;
	}
}
