package MITI.util.xml;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import MITI.util.XmlUtil;
import MITI.util.XmlUtil.NsName;

/**
 * The namespaces of the program's XML requests and responses, and SOAP fault helpers. The program's
 * writers and its readers (the executable, the REST client and the response parser) use these URIs.
 */
public class SoapUtil
{
	/** Requests and responses of the executable (MimbExecutable). */
	public static final NsName NS_MIMB_EXE = new NsName("http://vendor.example/MIMB/Integration/5", "mimb");
	/** The service provider interface. */
	public static final NsName NS_MIMB = new NsName("http://vendor.example/integration/mimb/5", "mimbs");
	public static final NsName NS_COMMON = new NsName("http://vendor.example/integration/common/5", "cmn");
	public static final NsName NS_LICENSE = new NsName("http://vendor.example/integration/license/5", "lic");
	public static final NsName NS_LOG = new NsName("http://vendor.example/integration/log/5", "log");

	/** A new child of the parent in that namespace, holding the text when it is not null. */
	public static Element addChildElement(Element parent, NsName ns, String localName, String text)
	{
		Element element = XmlUtil.appendNewElement(parent, ns, localName);
		if (text != null)
			XmlUtil.setElementValue(element, text);
		return element;
	}

	/**
	 * A SOAP fault for the exception: faultcode, faultstring, and a detail holding an element named
	 * after the exception type (common namespace) with its message and stack trace lines, and its
	 * cause, when it has one, nested in the same form as CauseException.
	 */
	public static Document prepareFaultMessage(Throwable t, String faultCode, String exceptionName)
	{
		try
		{
			Document doc = XmlUtil.getDocumentBuilder().newDocument();
			Element fault = XmlUtil.appendNewElement(doc, null, "Fault");
			addChildElement(fault, null, "faultcode", faultCode);
			addChildElement(fault, null, "faultstring", t.getMessage() == null ? "" : t.getMessage());
			Element detail = XmlUtil.appendNewElement(fault, null, "detail");
			addException(detail, exceptionName, t);
			return doc;
		}
		catch (ParserConfigurationException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private static void addException(Element parent, String name, Throwable t)
	{
		Element exception = addChildElement(parent, NS_COMMON, name, null);
		exception.setAttribute("errorMessage", t.getMessage() == null ? "" : t.getMessage());
		Element lines = addChildElement(exception, NS_COMMON, "StackTraceLines", null);
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		for (String line : trace.toString().split("\\r?\\n"))
			addChildElement(lines, NS_COMMON, "StackTraceLine", line);
		if (t.getCause() != null && t.getCause() != t)
			addException(exception, "CauseException", t.getCause());
	}
}
