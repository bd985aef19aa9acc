/*
 * Adds a bridge array to what BridgeListType holds; the array is stored and returned by reference.
 */
package MITI.sf.client.axis.gen;

/** The bridges of one direction. */
public class GetBridgeListResponse extends BridgeListType {
	private BridgeType[] bridge;

	public BridgeType[] getBridge() {
		return bridge;
	}

	public void setBridge(BridgeType[] bridge) {
		this.bridge = bridge;
	}
}
