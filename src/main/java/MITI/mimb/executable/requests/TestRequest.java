/*
 * Extends the BridgeRunRequest XML with a direction and a log level, calling super first in both
 * hooks, under the element name TestMimbRequest.
 */
package MITI.mimb.executable.requests;

import org.w3c.dom.Element;

/**
 * Tests a bridge with the user's options (element TestMimbRequest).
 */
public class TestRequest extends BridgeRunRequest {
	private boolean isExport = false;
	/**
	 * Null until set; a null level is omitted from the XML and an absent attribute reads back as
	 * null.
	 */
	private String logLevel;

	public boolean isExport() {
		return isExport;
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	@Override
	protected String getElementName() {
		return "TestMimbRequest";
	}

	@Override
	protected void writeAttributes(StringBuilder sb) {
		super.writeAttributes(sb);
		attribute(sb, "direction", direction(isExport));
		// Written only when non-null, after the inherited attributes and the direction.
		attribute(sb, "logLevel", logLevel);
	}

	@Override
	protected void read(Element element) {
		super.read(element);
		isExport = isExport(element);
		// getAttribute returns null for a missing attribute, keeping the unset state.
		logLevel = getAttribute(element, "logLevel");
	}
}
