/*
 * Writes one ModelBridge element per map entry, in the map's iteration order. Each one holds
 * Bridge, Vendor, Tool and Methodology children filled from the specification literal, with the
 * bridge library deciding only the isEnabled flag. The log follows all the entries.
 */
package MITI.mimb.executable.responses;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.server.services.common.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The specifications of all bridges (one ModelBridge each: bridge, vendor, tool, methodology).
 */
public class BridgeSpecsResponse extends Response {
	/**
	 * A LinkedHashMap keeps insertion order; setSpecs replaces it, and the output then follows the
	 * iteration order of the map that was passed in.
	 */
	private Map<BridgeSpecificationLiteral, BridgeLibrary> specs = new LinkedHashMap<BridgeSpecificationLiteral, BridgeLibrary>();

	public void setSpecs(Map<BridgeSpecificationLiteral, BridgeLibrary> specs) {
		this.specs = specs;
	}

	@Override
	public Element printTo(Node parent, List<LogEvent> logEvents) {
		Element root = appendRoot(parent, "GetBridgeSpecsResponse");
		for (Map.Entry<BridgeSpecificationLiteral, BridgeLibrary> entry : specs.entrySet()) {
			BridgeSpecificationLiteral literal = entry.getKey();
			Element modelBridge = XmlUtil.appendNewElement(root, null, "ModelBridge");
			Element bridge = XmlUtil.appendNewElement(modelBridge, null, "Bridge");
			bridge.setAttribute("id", literal.getBridge_Id());
			// The direction is lowercased, so a direction such as "IMPORT" comes out as "import".
			bridge.setAttribute("direction", literal.getBridge_Direction().toLowerCase());
			bridge.setAttribute("displayName", literal.getBridge_DisplayName());
			// Reported as disabled when no library is mapped to the specification (a null value).
			bridge.setAttribute("isEnabled", Boolean.toString(entry.getValue() != null && entry.getValue().isEnabled()));
			bridge.setAttribute("isRepositoryMultiModel", Boolean.toString(literal.isBridge_IsRepositoryMultiModel()));
			Element vendor = XmlUtil.appendNewElement(modelBridge, null, "Vendor");
			vendor.setAttribute("id", literal.getVendor_Id());
			vendor.setAttribute("name", literal.getVendor_Name());
			Element tool = XmlUtil.appendNewElement(modelBridge, null, "Tool");
			tool.setAttribute("name", literal.getTool_Name());
			tool.setAttribute("versions", literal.getTool_Versions());
			Element methodology = XmlUtil.appendNewElement(modelBridge, null, "Methodology");
			methodology.setAttribute("toolCategory", literal.getMethodology_ToolCategory());
		}
		printLog(root, logEvents);
		return root;
	}
}
