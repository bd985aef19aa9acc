package MITI.mimb.executable.responses;

import java.io.StringReader;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.xml.SoapUtil;

/**
 * A response of the program. Its XML form is one element in the executable's namespace with the
 * run's log (Log/Message) inside. A response read back with parse (the answer of a child run)
 * prints as it was read, with the new log events added to its log.
 */
public abstract class Response {
	protected Document document;
	private Element parsed;

	public void printTo(StringBuffer buffer) {
		buffer.append(toXmlString(null));
	}

	public abstract Element printTo(Node parent, List<LogEvent> logEvents);

	public MimbExecutable.MIMBReturnCode getReturnCode() {
		return MimbExecutable.MIMBReturnCode.SUCCESS;
	}

	/** The response's root element, under the parent or else in this response's document. */
	protected Element appendRoot(Node parent, String name) {
		Element root = XmlUtil.appendNewElement(parent == null ? document : parent, null, name);
		root.setAttribute("xmlns", SoapUtil.NS_MIMB_EXE.getUri());
		return root;
	}

	protected static void setAttribute(Element element, String name, Object value) {
		if (value != null)
			element.setAttribute(name, value.toString());
	}

	/** A Log element under the parent, holding the events. */
	protected Element printLog(Element parent, List<LogEvent> logEvents) {
		Element log = XmlUtil.appendNewElement(parent, null, "Log");
		if (logEvents != null)
			for (LogEvent event : logEvents)
				printLogEvent(log, event);
		return log;
	}

	/** A Message element (common namespace) with the attributes the log readers expect. */
	protected void printLogEvent(Element parent, LogEvent event) {
		Element message = XmlUtil.appendNewElement(parent, null, "Message");
		message.setAttribute("xmlns", SoapUtil.NS_COMMON.getUri());
		message.setAttribute("timestamp", DateUtil.formatUtcDate(event.getTime()));
		setAttribute(message, "threadId", event.getThreadId());
		message.setAttribute("type", MessageLiteral.convertLevelToText(event.getLevel()));
		setAttribute(message, "code", event.getCode());
		setAttribute(message, "stackTrace", event.getStackTrace());
		XmlUtil.setElementValue(message, event.getText());
	}

	/** The XML text of the response with the log events, or null when it can't be written. */
	public String toXmlString(List<LogEvent> logEvents) {
		try {
			document = XmlUtil.getDocumentBuilder().newDocument();
			Element root;
			if (parsed != null) {
				root = (Element) document.appendChild(document.importNode(parsed, true));
				Element log = XmlUtil.getFirstElement(root, null, "Log");
				if (log == null)
					log = printLog(root, null);
				if (logEvents != null)
					for (LogEvent event : logEvents)
						printLogEvent(log, event);
			} else
				root = printTo(null, logEvents);
			StringBuffer buffer = new StringBuffer();
			XmlUtil.printXml(root, buffer, null, false);
			return buffer.toString();
		} catch (Exception e) {
			MIMB.GENERAL_ERROR.log(MIRLogger.getLogger(), e, e.getMessage());
			return null;
		}
	}

	/** The response that the XML text holds, or null (logged) when it holds none. */
	public static Response parse(String xml, MIRLogger log) {
		try {
			Element root = XmlUtil.getDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
			Response response;
			switch (root.getLocalName()) {
			case "ErrorResponse":
				response = new ErrorResponse(MimbExecutable.MIMBReturnCode.valueOf(root.getAttribute("returnCode")));
				break;
			case "GetBridgeListResponse": response = new BridgeListResponse(); break;
			case "GetBridgeSpecsResponse": response = new BridgeSpecsResponse(); break;
			case "GetBridgeInformationResponse": response = new BridgeInformationResponse(); break;
			case "RunMimbResponse": response = new RunMimbResponse(); break;
			case "SaveBridgeParametersResponse": response = new SaveBridgeParametersResponse(); break;
			default:
				MIMB.GENERAL_ERROR.log(log, "Unknown response: " + root.getLocalName());
				return null;
			}
			response.parsed = root;
			return response;
		} catch (Exception e) {
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
			return null;
		}
	}
}
