/*
 * Builds the GetBridgeInformationResponse element from values set by the caller. It writes the
 * bridge identity and echoed user context as attributes, then an optional Specification element
 * through BridgeListResponse.printSpecification. After that come one BridgeParameter element per
 * parameter, with its default, possible, saved and historical values as children, and finally the
 * Log element.
 */
package MITI.mimb.executable.responses;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.server.services.common.LogEvent;
import MITI.util.XmlUtil;

/**
 * A bridge's specification and parameters: type, default, possible values, and the user's saved and
 * historical values.
 */
public class BridgeInformationResponse extends Response {
	private String bridgeId;
	private String bridgeDisplayName;
	private boolean isExport = false;
	private BridgeSpecification specification;
	private Parameters parameters;
	/**
	 * Echoed back as an attribute and left out while null.
	 */
	private String language;
	/**
	 * Echoed back as an attribute and left out while null.
	 */
	private String userIdentity;

	public void setBridgeId(String bridgeId) {
		this.bridgeId = bridgeId;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}

	public void setSpecification(BridgeSpecification specification) {
		this.specification = specification;
	}

	public void setParameters(Parameters parameters) {
		this.parameters = parameters;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	@Override
	public Element printTo(Node parent, List<LogEvent> logEvents) {
		Element root = appendRoot(parent, "GetBridgeInformationResponse");
		setAttribute(root, "bridgeIdentifier", bridgeId);
		// Direction is always written, while the other root attributes go through setAttribute and
		// are dropped when null.
		root.setAttribute("direction", isExport ? "export" : "import");
		setAttribute(root, "userIdentity", userIdentity);
		setAttribute(root, "language", language);
		setAttribute(root, "bridgeDisplayName", bridgeDisplayName);
		// The Specification element appears only when both the specification and its literal are
		// present. It uses the same writer as the bridge list, so both responses give it the same
		// shape.
		if (specification != null && specification.getLiteral() != null)
			BridgeListResponse.printSpecification(root, specification.getLiteral());
		// A null parameter list writes no BridgeParameter elements.
		if (parameters != null) {
			for (Parameter parameter : parameters) {
				Element element = XmlUtil.appendNewElement(root, null, "BridgeParameter");
				element.setAttribute("bridgeParameterIdentifier", parameter.getName());
				setAttribute(element, "displayName", parameter.getDisplayName());
				// Type and openMode are written as enum constant names through name().
				element.setAttribute("type", parameter.getType().name());
				// mandatory and transferable are always written, as "true" or "false".
				element.setAttribute("mandatory", Boolean.toString(parameter.isMandatory()));
				setAttribute(element, "description", parameter.getDescription());
				element.setAttribute("transferable", Boolean.toString(parameter.isTransferable()));
				element.setAttribute("openMode", parameter.getOpenMode().name());
				// A default value is written only when non-empty, so an empty default and a
				// missing one both give no DefaultValue element.
				if (parameter.getDefaultValue() != null && !parameter.getDefaultValue().isEmpty())
					XmlUtil.setElementValue(XmlUtil.appendNewElement(element, null, "DefaultValue"), parameter.getDefaultValue());
				// Each possible value becomes its own PossibleValue element, with the value in an
				// identifier attribute rather than as text.
				if (parameter.getPossibleValues() != null)
					for (String value : parameter.getPossibleValues())
						XmlUtil.appendNewElement(element, null, "PossibleValue").setAttribute("identifier", value);
				// Unlike the default, only a null saved value is skipped; an empty one still gives
				// an empty SavedValue element.
				if (parameter.getSavedValue() != null)
					XmlUtil.setElementValue(XmlUtil.appendNewElement(element, null, "SavedValue"), parameter.getSavedValue());
				// One HistoricalValue element per entry, in the order the parameter returns them.
				for (String value : parameter.getHistoricalValues())
					XmlUtil.setElementValue(XmlUtil.appendNewElement(element, null, "HistoricalValue"), value);
			}
		}
		// The log is appended last, after all the parameters.
		printLog(root, logEvents);
		return root;
	}
}
