package MITI.util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * DOM helpers shared by the program's XML readers and writers, and the namespaces of the model
 * files.
 */
public class XmlUtil
{
	/** A namespace: its URI (interned, so that SAX readers may compare it with ==) and its prefix. */
	public static class NsName
	{
		private final String uri;
		private final String prefix;

		public NsName(String uri, String prefix)
		{
			this.uri = uri == null ? null : uri.intern();
			this.prefix = prefix;
		}

		public String getUri()
		{
			return uri;
		}

		public String getPrefix()
		{
			return prefix;
		}
	}

	public static final NsName NS_XMI = new NsName("http://www.omg.org/XMI", "XMI");
	public static final NsName NS_MIR = new NsName("http://vendor.example/MIR", "MIR");
	public static final NsName NS_XMLNS_XSI = new NsName("http://www.w3.org/2001/XMLSchema-instance", "xsi");

	public static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// Errors are thrown to the caller, not also printed on the console.
		builder.setErrorHandler(new DefaultHandler());
		return builder;
	}

	/** A new element of that namespace (none when ns is null) appended to the parent node. */
	public static Element appendNewElement(Node parent, NsName ns, String localName)
	{
		Document doc = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
		Element element = ns == null ? doc.createElementNS(null, localName)
				: doc.createElementNS(ns.getUri(), ns.getPrefix() == null ? localName : ns.getPrefix() + ":" + localName);
		parent.appendChild(element);
		return element;
	}

	/** Declares the namespace's prefix on the element. */
	public static void addNamespaceAttribute(Element element, NsName ns)
	{
		element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + ns.getPrefix(), ns.getUri());
	}

	/** The element's text, or null when it has none. */
	public static String getElementValue(Element element)
	{
		if (element == null)
			return null;
		String text = element.getTextContent();
		return text == null || text.length() == 0 ? null : text;
	}

	public static String getNonNullElementValue(Element element)
	{
		String text = getElementValue(element);
		return text == null ? "" : text;
	}

	public static void setElementValue(Element element, String value)
	{
		element.setTextContent(value);
	}

	public static boolean isElementNode(Node node, NsName ns, String localName)
	{
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
		if (!name.equals(localName))
			return false;
		return ns == null || ns.getUri().equals(node.getNamespaceURI());
	}

	public static Element getFirstElement(Element parent)
	{
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE)
				return (Element) n;
		return null;
	}

	/** The first child element of that local name, in any namespace. */
	public static Element getFirstElement(Element parent, String localName)
	{
		return getFirstElement(parent, null, localName);
	}

	public static Element getFirstElement(Element parent, NsName ns, String localName)
	{
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (isElementNode(n, ns, localName))
				return (Element) n;
		return null;
	}

	public static List<Element> getChildElements(Element parent, NsName ns, String localName)
	{
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (isElementNode(n, ns, localName))
				list.add((Element) n);
		return list;
	}

	/**
	 * Writes the element as XML text to the buffer, with its names and attributes as they stand
	 * (an xmlns attribute set on an element declares its namespace): on new lines indented by the
	 * given text when it is not null, and headed by the XML declaration when asked.
	 */
	public static void printXml(Element element, StringBuffer buffer, String indent, boolean declaration)
	{
		if (declaration)
			buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		printNode(element, buffer, indent, 0);
	}

	private static void printNode(Node node, StringBuffer buffer, String indent, int depth)
	{
		if (node.getNodeType() != Node.ELEMENT_NODE)
		{
			if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
				buffer.append(escapeXml(node.getNodeValue()));
			return;
		}
		if (indent != null && depth > 0)
			buffer.append('\n').append(indent.repeat(depth));
		buffer.append('<').append(node.getNodeName());
		for (int i = 0; i < node.getAttributes().getLength(); i++)
		{
			Node attribute = node.getAttributes().item(i);
			buffer.append(' ').append(attribute.getNodeName()).append("=\"").append(escapeXml(attribute.getNodeValue())).append('"');
		}
		if (!node.hasChildNodes())
		{
			buffer.append("/>");
			return;
		}
		buffer.append('>');
		boolean elements = false;
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
		{
			elements |= child.getNodeType() == Node.ELEMENT_NODE;
			printNode(child, buffer, indent, depth + 1);
		}
		if (indent != null && elements)
			buffer.append('\n').append(indent.repeat(depth));
		buffer.append("</").append(node.getNodeName()).append('>');
	}

	/** Escapes the characters that XML 1.0 text and attribute values can't hold as they are; a null is empty text. */
	public static String escapeXml(String text)
	{
		return escape(text, false);
	}

	/** As escapeXml, with the control characters that XML 1.1 allows written as references. */
	public static String escapeXml11(String text)
	{
		return escape(text, true);
	}

	private static String escape(String text, boolean xml11)
	{
		if (text == null)
			return "";
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default:
				if (c < 0x20 && c != '\t' && c != '\n' && c != '\r')
				{
					if (xml11)
						sb.append("&#").append((int) c).append(';');
				}
				else
					sb.append(c);
			}
		}
		return sb.toString();
	}
}
