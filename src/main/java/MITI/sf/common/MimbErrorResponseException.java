package MITI.sf.common;

import MITI.sf.common.util.MimbResponseXmlParserHandler;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The MIMB agent exception that gets translated to the MimbErrorResponse fault
 * detail.
 * 
 */
public class MimbErrorResponseException extends ServiceFaultException
{
   private static final long serialVersionUID = 1L;

   /**
    * The MIMB agent exception soap name.
    */
   public static final String MIMB_ERROR_RESPONSE = "MimbErrorResponse";

   /**
    * The exception to throw.
    */
   public static final String MIMB_EXCEPTION = MIMB_ERROR_RESPONSE;
   
   /**
    * Given error response xml.
    */
   private String xml;
   
   private String errorCode = null;

   /**
    * Constructs the Mimb agent exception.
    * 
    * @param xml Error mimb response.
    * @param message The error message.
    * @param code The error code.
    */
   public MimbErrorResponseException(String xml, String message, String code)
   {
      // The xml is parsed only later, when generateFaultMessage runs, so a malformed or null
      // string is not detected here.
      super(message);
      this.xml = xml;
      this.errorCode = code;
   }
   
   /**
    * Returns the error code.
    * @return The error code.
    */
   public String getErrorCode(){
	   return this.errorCode;
   }

   @Override
   public Document generateFaultMessage()
   {
      try {
         // The fault is built as Fault, then faultcode, faultstring and detail, in that order. The
         // faultcode is always MimbErrorResponse; the error code given to the constructor is not
         // used here.
         Document doc = XmlUtil.getDocumentBuilder().newDocument();
         Element fault = XmlUtil.appendNewElement(doc, null, "Fault");
         XmlUtil.addNamespaceAttribute(fault, SoapUtil.NS_COMMON);

         Element faultcode = XmlUtil.appendNewElement(fault, null, "faultcode");
         XmlUtil.setElementValue(faultcode, MIMB_ERROR_RESPONSE);

         Element faultstr = XmlUtil.appendNewElement(fault, null, "faultstring");
         String msg = getMessage();
         // A null message becomes an empty faultstring instead of a missing value.
         if (msg == null) {
            msg = "";
         }
         XmlUtil.setElementValue(faultstr, msg);

         Element detail = XmlUtil.appendNewElement(fault, null, "detail");

         // Parse the MimbErrorResonse section of the response and generate
         // detail for the soap fault.

         SAXParserFactory spf = SAXParserFactory.newInstance();
         // Do not resolve external entities of the response.
         spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
         // Both features are set before the parser is created so that the parser built from this
         // factory uses them.
         spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         // Create the sax handler that fills in the soap fault.
         MimbResponseXmlParserHandler handler = new MimbResponseXmlParserHandler(detail);
         // Parse.
         spf.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);

         // The handler has copied the response elements under detail.
         return doc;
      }
      catch (Exception ex) {
         // Any failure, including a null xml string, surfaces as IllegalStateException. Only the
         // message is kept; the original exception is not attached as its cause.
         ex.printStackTrace();
         throw new IllegalStateException(ex.getMessage());
      }
   }
}
