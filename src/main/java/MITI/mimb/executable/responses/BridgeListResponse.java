/*
 * Collects the bridges of one direction, each with an optional specification, in two parallel
 * lists. It writes them as Bridge elements under GetBridgeListResponse, each with a DisplayName
 * child whose lastUsed flag comes from comparing the display name with lastBridge. It also
 * provides the Specification writer that BridgeInformationResponse uses.
 */
package MITI.mimb.executable.responses;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.server.services.common.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The import or export bridges, each with its display name (marked when it is the user's last
 * used one) and, when asked for, its specification.
 */
public class BridgeListResponse extends Response {
	/**
	 * Compared with each bridge's display name, not its id. The empty default marks no bridge
	 * unless some display name is itself empty.
	 */
	private String lastBridge = "";
	private boolean isExport = false;
	private boolean withSpecification = false;
	/**
	 * Parallel to the specifications list, index for index.
	 */
	private final List<BridgeLibrary> bridges = new ArrayList<BridgeLibrary>();
	/**
	 * Holds null where a bridge has no specification; addBridge, the only method that adds, keeps
	 * the two lists the same length.
	 */
	private final List<BridgeSpecificationLiteral> specifications = new ArrayList<BridgeSpecificationLiteral>();

	public void setLastBridge(String lastBridge) {
		this.lastBridge = lastBridge;
	}

	/** Adds the bridge, with its specification unless that is null. */
	public void addBridge(BridgeLibrary bridge, BridgeSpecificationLiteral specification) {
		bridges.add(bridge);
		specifications.add(specification);
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}

	public void setWithSpecification(boolean withSpecification) {
		this.withSpecification = withSpecification;
	}

	@Override
	public Element printTo(Node parent, List<LogEvent> logEvents) {
		Element root = appendRoot(parent, "GetBridgeListResponse");
		// Computed once and written both on the root and on every Bridge.
		String direction = isExport ? "export" : "import";
		root.setAttribute("direction", direction);
		root.setAttribute("specification", Boolean.toString(withSpecification));
		for (int i = 0; i < bridges.size(); i++) {
			BridgeLibrary bridge = bridges.get(i);
			Element element = XmlUtil.appendNewElement(root, null, "Bridge");
			element.setAttribute("bridgeIdentifier", bridge.getBridgeId());
			element.setAttribute("direction", direction);
			Element displayName = XmlUtil.appendNewElement(element, null, "DisplayName");
			displayName.setAttribute("bridgeDisplayName", bridge.getDisplayName());
			// lastUsed is "true" only when the display name exactly equals lastBridge
			// (case-sensitive); every other bridge gets "false".
			displayName.setAttribute("lastUsed", Boolean.toString(bridge.getDisplayName().equals(lastBridge)));
			// Bridges added with a null specification get no Specification element, whatever the
			// withSpecification flag says.
			if (specifications.get(i) != null)
				printSpecification(element, specifications.get(i));
		}
		printLog(root, logEvents);
		return root;
	}

	/** The Specification element of a bridge, as the bridge list and the bridge information write it. */
	static void printSpecification(Element parent, BridgeSpecificationLiteral literal) {
		Element element = XmlUtil.appendNewElement(parent, null, "Specification");
		// isMultiModel is always written as "true" or "false", while the other attributes are
		// skipped when null.
		element.setAttribute("isMultiModel", Boolean.toString(literal.isBridge_IsRepositoryMultiModel()));
		setAttribute(element, "methodology", literal.getMethodology_ToolCategory());
		setAttribute(element, "productCompany", literal.getVendor_Name());
		setAttribute(element, "productName", literal.getTool_Name());
		setAttribute(element, "productVersion", literal.getTool_Versions());
	}
}
