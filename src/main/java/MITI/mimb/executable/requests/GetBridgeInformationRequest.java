/*
 * Carries a bridge id, display name and direction into the request XML and reads them back. The
 * direction goes out as "import" or "export" through the shared helpers in Request.
 */
package MITI.mimb.executable.requests;

import org.w3c.dom.Element;

/**
 * Asks for a bridge's specification and parameters, with the user's saved and historical values.
 */
public class GetBridgeInformationRequest extends Request {
	/**
	 * Null until set, and omitted from the XML while null.
	 */
	private String bridgeId;
	private String bridgeDisplayName = "";
	private boolean isExport = false;

	public String getBridgeId() {
		return bridgeId;
	}

	public void setBridgeId(String bridgeId) {
		this.bridgeId = bridgeId;
	}

	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public boolean isExport() {
		return isExport;
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}

	@Override
	protected String getElementName() {
		return "GetBridgeInformationRequest";
	}

	@Override
	protected void writeAttributes(StringBuilder sb) {
		attribute(sb, "bridgeIdentifier", bridgeId);
		attribute(sb, "bridgeDisplayName", bridgeDisplayName);
		// Always written: false gives "import" and true gives "export".
		attribute(sb, "direction", direction(isExport));
	}

	@Override
	protected void read(Element element) {
		// Null when absent, so an absent id round-trips as null.
		bridgeId = getAttribute(element, "bridgeIdentifier");
		bridgeDisplayName = element.getAttribute("bridgeDisplayName");
		// Any letter case of "export" reads as true; a missing or different value means import.
		isExport = isExport(element);
	}
}
