package MITI.mimb.executable.requests;

/**
 * Asks for the specifications of all bridges.
 */
public class GetBridgeSpecsRequest extends Request {
	@Override
	protected String getElementName() {
		return "GetBridgeSpecsRequest";
	}
}
