/*
 * Wraps the array of per-bridge specification entries; the array is stored and returned as given,
 * and is null if never set.
 */
package MITI.sf.client.axis.gen;

/** The specifications of all bridges. */
public class GetBridgeSpecsResponse {
	private GetBridgeSpecsResponseModelBridge[] modelBridge;

	public GetBridgeSpecsResponseModelBridge[] getModelBridge() {
		return modelBridge;
	}

	public void setModelBridge(GetBridgeSpecsResponseModelBridge[] modelBridge) {
		this.modelBridge = modelBridge;
	}
}
