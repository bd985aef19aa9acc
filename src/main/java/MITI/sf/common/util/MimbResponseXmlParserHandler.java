package MITI.sf.common.util;

import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.util.HashSet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that parses XML responses and generates SOAP document for error
 * messages.
 * 
 */
public class MimbResponseXmlParserHandler extends DefaultHandler
{
   /**
    * MIMB integration response namespace prefix.
    */
   public static final String NS_PREFIX_MIMB = "mimb";

   /*
    * MIMB WebService Interface Namespace
    */
   public static final String NS_URL_MIMB = "http://vendor.example/MIMB/Integration/5";

   /*
    * MIMB Service Provider Interface Namespace
    */

   /**
    * Service provider namespace prefix.
    */
   public static final String NS_PREFIX_PROVIDER = "mimbs";

   /**
    * MIMB service provider namespace.
    */
   public static final String NS_URL_PROVIDER = "http://vendor.example/integration/mimb/5";

   /**
    * Common xml tag names that have common namespace.
    */

   private static final HashSet<String> COMMON_NAMES;
   static {
      COMMON_NAMES = new HashSet<String>();
      COMMON_NAMES.add("Message");
      COMMON_NAMES.add("GeneralErrorResponse");
   }

   /**
    * Current child element that has been started.
    */
   private Element soapElement;

   /**
    * Current value for the xml element that is being parsed.
    */
   private StringBuffer currValue;

   /**
    * Constructs the sax handler.
    * 
    * @param xmlParent The element under which the xml document is parsed.
    */
   public MimbResponseXmlParserHandler(Element xmlParent)
   {
      // The handler starts at the given parent. Each start tag moves down and each end tag moves
      // back up, so a well-formed document ends back at this parent, with its root element copied
      // as a child.
      soapElement = xmlParent;
      currValue = new StringBuffer();
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
    * java.lang.String, java.lang.String, org.xml.sax.Attributes)
    */
   @Override
   public void startElement(String nsuri, String localName, String qname, Attributes attrs)
      throws SAXException
   {
      String xmlName = localName;
      if (xmlName == null || xmlName.length() == 0) {
         // The default SAXParserFactory is not namespace aware and passes an empty local name. The
         // qualified name is then used, including any prefix.
         xmlName = qname;
      }

      soapElement = SoapUtil.addChildElement(soapElement, getSoapNs(xmlName), xmlName, null);
      // Any text seen before a child start tag is discarded here, so only text after the last
      // child start reaches endElement.
      currValue.setLength(0);
      for (int i = 0; i < attrs.getLength(); i++) {
         String attrName = attrs.getLocalName(i);
         if (attrName == null || attrName.length() == 0) {
            attrName = attrs.getQName(i);
         }

         String attrValue = attrs.getValue(i);

         // Attributes are copied without their namespace, under the local or qualified name.
         soapElement.setAttribute(attrName, attrValue);
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
    * java.lang.String, java.lang.String)
    */
   @Override
   public void endElement(String nsURI, String localName, String qName) throws SAXException
   {
      // The value is set only on elements without child elements, so mixed content keeps just its
      // children. Whitespace-only text on a leaf is still set.
      if (currValue.length() > 0) {
         // Only set value if no child tag values.
         boolean hasChildElement = false;
         NodeList nl = soapElement.getChildNodes();
         for (int i = 0; i < nl.getLength(); i++) {
            if (nl.item(i).getNodeType() == Element.ELEMENT_NODE) {
               hasChildElement = true;
            }
         }

         if (hasChildElement == false) {
            String encodedValue = currValue.toString();
            XmlUtil.setElementValue(soapElement, encodedValue);
         }

         currValue.setLength(0);
      }
      // Go up the element chain:
      soapElement = (Element)soapElement.getParentNode();
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
    */
   @Override
   public void characters(char[] ch, int start, int length) throws SAXException
   {
      // SAX may deliver one text run in several chunks, so the chunks are appended rather than
      // replaced.
      currValue.append(ch, start, length);
   }

   /**
    * Returns the name space for the given xml tag name.
    * 
    * @param xmlName The xml tag name.
    * @return The namespace of the xml tag.
    */
   protected XmlUtil.NsName getSoapNs(String xmlName) throws SAXException
   {
      // Only exact unprefixed names match. For example, "mimb:Message" goes to NS_MIMB_EXE, not to
      // the common namespace.
      if (COMMON_NAMES.contains(xmlName)) {
         return SoapUtil.NS_COMMON;
      }

      return SoapUtil.NS_MIMB_EXE;
   }
}
