/*
 * Defines the XML round trip shared by every request. toString calls write, which opens the
 * element, adds xmlns, language and userIdentity, then calls the subclass hooks writeAttributes
 * and writeContent. On the way in, parse chooses a subclass from the root's local name, and
 * readCommon reads the shared attributes before the subclass hook read. Static helpers keep
 * writing and reading symmetric: null values are skipped, direction is spelled "import" or
 * "export", and options become BridgeParameter elements.
 */
package MITI.mimb.executable.requests;

import java.io.StringReader;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.debug.NullRequest;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;
import MITI.util.xml.SoapUtil;

/**
 * A request to the program. Its XML form (toString) is one element in the executable's namespace
 * named after the request, with the user's identity and language as attributes; parse reads it
 * back.
 */
public abstract class Request {
	/**
	 * Never null once set, because setUserIdentity turns null into an empty string.
	 */
	protected String userIdentity = "";
	/**
	 * Kept as "en" when a parsed element has no language attribute.
	 */
	protected String language = "en";

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity == null ? "" : userIdentity;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/** The name of the request's element. */
	protected abstract String getElementName();

	/** Writes the attributes beyond language and userIdentity, each as attribute(sb, name, value). */
	protected void writeAttributes(StringBuilder sb) {
	}

	/**
	 * Writes child elements between the start and end tags; it writes nothing unless overridden.
	 */
	protected void writeContent(StringBuilder sb) {
	}

	/** Reads what writeAttributes and writeContent wrote. */
	protected void read(Element element) {
	}

	/**
	 * Takes the element name as a parameter so RunMimbExtendedRequest can write nested bridge runs
	 * under Import and Export instead of each run's own name.
	 */
	protected void write(StringBuilder sb, String elementName) {
		sb.append('<').append(elementName);
		// The namespace is written as an ordinary attribute, so each nested element written
		// through here carries it again.
		attribute(sb, "xmlns", SoapUtil.NS_MIMB_EXE.getUri());
		attribute(sb, "language", language);
		attribute(sb, "userIdentity", userIdentity);
		// Subclass attributes come after the common ones and before the tag is closed, since
		// content can only follow '>'.
		writeAttributes(sb);
		sb.append('>');
		writeContent(sb);
		sb.append("</").append(elementName).append('>');
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		write(sb, getElementName());
		return sb.toString();
	}

	protected static void attribute(StringBuilder sb, String name, Object value) {
		// A null value writes no attribute at all, while an empty string writes name="". Values
		// are escaped, so quotes and ampersands stay inside the attribute.
		if (value != null)
			sb.append(' ').append(name).append("=\"").append(XmlUtil.escapeXml(value.toString())).append('"');
	}

	protected static String direction(boolean isExport) {
		return isExport ? "export" : "import";
	}

	protected static boolean isExport(Element element) {
		// Compared ignoring case; an absent attribute yields an empty string and so reads as
		// import.
		return "export".equalsIgnoreCase(element.getAttribute("direction"));
	}

	/** An attribute's value, or null when the element doesn't have it. */
	protected static String getAttribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	protected static void writeOptions(StringBuilder sb, MimbOptions options) {
		// A null option set writes no parameters.
		if (options == null)
			return;
		for (MimbOption option : options) {
			sb.append("<BridgeParameter");
			attribute(sb, "bridgeParameterIdentifier", option.getName());
			attribute(sb, "clientSpecifiedText", option.getClientSpecifiedText());
			sb.append('>');
			// A null value gives an empty BridgeParameter element.
			if (option.getValue() != null)
				sb.append(XmlUtil.escapeXml(option.getValue()));
			sb.append("</BridgeParameter>");
		}
	}

	protected static MimbOptions readOptions(Element element) {
		MimbOptions options = new MimbOptions();
		// Each BridgeParameter child becomes one option. An empty element gives its non-null value
		// (presumably empty), and clientSpecifiedText stays null when the attribute is absent.
		for (Element parameter : XmlUtil.getChildElements(element, null, "BridgeParameter"))
			options.addOption(parameter.getAttribute("bridgeParameterIdentifier"), XmlUtil.getNonNullElementValue(parameter),
					getAttribute(parameter, "clientSpecifiedText"));
		return options;
	}

	/**
	 * The common attributes are read before the subclass read, so a subclass sees the identity and
	 * language already set.
	 */
	protected void readCommon(Element element) {
		// An absent userIdentity comes back null, which the setter stores as an empty string.
		setUserIdentity(getAttribute(element, "userIdentity"));
		if (element.hasAttribute("language"))
			language = element.getAttribute("language");
		read(element);
	}

	/** The request that the XML text holds, or null (logged) when it holds none that the program knows. */
	public static Request parse(String xml, MIRLogger log) {
		try {
			Element root = XmlUtil.getDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
			Request request;
			// The element names are not always the class names: TestMimbRequest maps to
			// TestRequest and RunMimbRequest maps to RunMimbExtendedRequest.
			switch (root.getLocalName()) {
			case "GetBridgeListRequest": request = new GetBridgeListRequest(); break;
			case "GetBridgeSpecsRequest": request = new GetBridgeSpecsRequest(); break;
			case "GetBridgeInformationRequest": request = new GetBridgeInformationRequest(); break;
			case "GetMetamodelMappingRequest": request = new GetMetamodelMappingRequest(); break;
			case "SaveBridgeParametersRequest": request = new SaveBridgeParametersRequest(); break;
			case "TestMimbRequest": request = new TestRequest(); break;
			case "RunMimbRequest": request = new RunMimbExtendedRequest(); break;
			case "NullRequest": request = new NullRequest(); break;
			// An unknown root name is logged and gives null, so callers must handle null as well
			// as a request.
			default:
				MIMB.GENERAL_ERROR.log(log, "Unknown request: " + root.getLocalName());
				return null;
			}
			request.readCommon(root);
			return request;
		} catch (Exception e) {
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
			return null;
		}
	}
}
