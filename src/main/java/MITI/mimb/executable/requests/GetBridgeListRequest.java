/*
 * Carries the direction and a specification flag into the request XML and reads them back, using
 * the defaults when the attributes are missing.
 */
package MITI.mimb.executable.requests;

import org.w3c.dom.Element;

/**
 * Asks for the import or export bridges, with or without their specifications.
 */
public class GetBridgeListRequest extends Request {
	private boolean isExport = false;
	private boolean withSpecification = false;

	public boolean isExport() {
		return isExport;
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}

	public boolean withSpecification() {
		return withSpecification;
	}

	public void setWithSpecification(boolean withSpecification) {
		this.withSpecification = withSpecification;
	}

	@Override
	protected String getElementName() {
		return "GetBridgeListRequest";
	}

	@Override
	protected void writeAttributes(StringBuilder sb) {
		attribute(sb, "direction", direction(isExport));
		// The flag is written through toString as "true" or "false".
		attribute(sb, "specification", withSpecification);
	}

	@Override
	protected void read(Element element) {
		isExport = isExport(element);
		// Only a case-insensitive "true" turns the flag on; a missing attribute leaves it false.
		withSpecification = Boolean.parseBoolean(element.getAttribute("specification"));
	}
}
