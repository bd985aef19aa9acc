/*
 * Holds one bridge run (id, display name, options and a log switch) and maps it to and from XML
 * through the Request hooks. Attributes come out as bridgeIdentifier, bridgeDisplayName and
 * disableLog, and the options as BridgeParameter children. Subclasses extend both hooks, calling
 * super first.
 */
package MITI.mimb.executable.requests;

import org.w3c.dom.Element;

import MITI.bridges.javabridgeinterface.MimbOptions;

/**
 * One bridge to run, with the user's options: the import or export half of a run request.
 */
public class BridgeRunRequest extends Request {
	/**
	 * Null until set; attribute skips null values, so an unset id is left out of the XML entirely.
	 */
	protected String bridgeId;
	/**
	 * Defaults to empty rather than null, so the display name is always written, if only as an
	 * empty attribute.
	 */
	protected String bridgeDisplayName = "";
	/**
	 * Starts as an empty option set, so writeContent writes no BridgeParameter elements until
	 * options are added.
	 */
	protected MimbOptions userOptions = new MimbOptions();
	protected boolean disableLog = false;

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

	public MimbOptions getUserOptions() {
		return userOptions;
	}

	public void setUserOptions(MimbOptions userOptions) {
		this.userOptions = userOptions;
	}

	public boolean getDisablelog() {
		return disableLog;
	}

	public void setDisableLog(boolean disableLog) {
		this.disableLog = disableLog;
	}

	@Override
	protected String getElementName() {
		return "BridgeRunRequest";
	}

	@Override
	protected void writeAttributes(StringBuilder sb) {
		attribute(sb, "bridgeIdentifier", bridgeId);
		attribute(sb, "bridgeDisplayName", bridgeDisplayName);
		attribute(sb, "disableLog", disableLog);
	}

	@Override
	protected void writeContent(StringBuilder sb) {
		writeOptions(sb, userOptions);
	}

	@Override
	protected void read(Element element) {
		// Null when the attribute is absent, which keeps an omitted id distinct from an empty one.
		bridgeId = getAttribute(element, "bridgeIdentifier");
		// DOM getAttribute returns an empty string for a missing attribute, matching the field's
		// default.
		bridgeDisplayName = element.getAttribute("bridgeDisplayName");
		// Anything other than "true" in any case, including an absent attribute, reads as false.
		disableLog = Boolean.parseBoolean(element.getAttribute("disableLog"));
		// Replaces the options with a new set built from the BridgeParameter children.
		userOptions = readOptions(element);
	}
}
