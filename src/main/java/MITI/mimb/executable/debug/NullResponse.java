/*
 * Gives a Response that renders as a NullResponse XML element holding a fixed warning and the
 * caller's log events. Conversation uses it to log a response that was null. The plain-text
 * printTo writes nothing, so only the XML form carries content.
 */
package MITI.mimb.executable.debug;

import MITI.mimb.executable.responses.Response;
import MITI.server.services.common.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NullResponse extends Response {
	@Override
	public void printTo(StringBuffer buffer) {}

	@Override
	public Element printTo(Node parent, List<LogEvent> logEvents) {
		// When no parent is given, the element is appended to the inherited document field, so the
		// response can still render on its own.
		Node owner = (parent == null) ? document : parent;
		Element metamodelElement = XmlUtil.appendNewElement(owner, null, "NullResponse");
		metamodelElement.setAttribute("xmlns", SoapUtil.NS_MIMB_EXE.getUri());
		metamodelElement.setAttribute("xmlns:" + SoapUtil.NS_MIMB_EXE.getPrefix(), SoapUtil.NS_MIMB_EXE.getUri());
		metamodelElement.setTextContent("MIMB received a null response, there is probably something wrong. Please check the log.");
		// The Log element is added even when logEvents is null, so that case yields an empty Log
		// child rather than none.
		Element errorLog = XmlUtil.appendNewElement(metamodelElement, null, "Log");
		if (logEvents != null) {
			for (LogEvent event : logEvents) {
				printLogEvent(errorLog, event);
			}
		}		
		return metamodelElement;
	}
}
