/*
 * Reuses the BridgeRunRequest XML (id, display name, disableLog, options) and adds a direction
 * attribute. Both hooks call super first, so the inherited fields are read and written before the
 * direction.
 */
package MITI.mimb.executable.requests;

import org.w3c.dom.Element;

/**
 * Saves the user's options of a bridge as the user's saved parameter values.
 */
public class SaveBridgeParametersRequest extends BridgeRunRequest {
	private boolean isExport = false;

	public boolean isExport() {
		return isExport;
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}

	@Override
	protected String getElementName() {
		return "SaveBridgeParametersRequest";
	}

	@Override
	protected void writeAttributes(StringBuilder sb) {
		super.writeAttributes(sb);
		// Written after the inherited attributes as "import" or "export".
		attribute(sb, "direction", direction(isExport));
	}

	@Override
	protected void read(Element element) {
		super.read(element);
		// Any letter case of "export" reads as true; anything else, including an absent attribute,
		// means import.
		isExport = isExport(element);
	}
}
