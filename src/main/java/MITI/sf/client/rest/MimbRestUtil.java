/*
 * Shared transport for the REST clients. Both convenience overloads build a parameter list and
 * pass it to the list form. The list form posts through RestUtil, and when the reply root is a
 * Fault whose detail is a MimbAgentException, it throws a MimbAgentFault built from it. Nested
 * CauseException elements are parsed recursively into a cause chain. Any other document, including
 * other faults, is returned unchanged for the caller to inspect.
 */
package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbAgentFaultStackTraceLines;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.util.XmlUtil;
import MITI.util.rest.RestUtil;
import MITI.util.xml.SoapUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MimbRestUtil {
  
  /**
   * Wrapper for executing REST XML api's, passing the license token if we have one
   * 
   * @param url
   * @param token
   * @param requestXml
   * @return
   * @throws RemoteException
   */
  public static final Document callRestXmlApi(URL url, OEMLicenseToken token, String requestXml) throws RemoteException {
    // With a null token, only XmlRequest is sent, exactly as in the two-argument overload.
    List<RestUtil.Parameter> parameters = new ArrayList<RestUtil.Parameter>();
    if (token != null) {
      parameters.add(new RestUtil.Parameter("oemPartnerToken", token.getOemPartnerToken()));
      parameters.add(new RestUtil.Parameter("temporaryLicenseToken", token.getTemporaryLicenseToken()));
    }
    // XmlRequest always goes last, after the optional token pair.
    parameters.add(new RestUtil.Parameter("XmlRequest", requestXml));
    return callRestXmlApi(url, parameters);
  }
  
  /**
   * Wrapper for executing REST XML api's
   * @param url
   * @param requestXml
   * @return
   * @throws RemoteException
   */
  public static final Document callRestXmlApi(URL url, String requestXml) throws RemoteException {
    List<RestUtil.Parameter> parameters = new ArrayList<RestUtil.Parameter>();
    parameters.add(new RestUtil.Parameter("XmlRequest", requestXml));
    return callRestXmlApi(url, parameters);
  }

  /**
   * Wrapper for executing REST XML api's; a returned Fault is thrown as MimbAgentFault
   * @param url
   * @param parameters
   * @return
   * @throws RemoteException
   */
  public static final Document callRestXmlApi(URL url, List<RestUtil.Parameter> parameters) throws RemoteException {
    Document doc = RestUtil.callRestXmlApi(url, parameters);
    Element e = doc.getDocumentElement();
    // The Fault check passes null as the namespace, unlike the clients' checks on response roots.
    if (XmlUtil.isElementNode(e, null, "Fault")) {
      // This either throws or returns normally; it returns when the detail holds no
      // MimbAgentException, and then the Fault document itself is returned.
      parseFaultResponse(e);
    }
    return doc;
  }

  private static MimbAgentFaultStackTraceLines parseStackTraceLines(Element e) {
    MimbAgentFaultStackTraceLines stl = new MimbAgentFaultStackTraceLines();
    List<String> lines = new ArrayList<String>();
    // A fault without StackTraceLines gives an empty array rather than null.
    if (e != null) {
      List<Element> sfls = XmlUtil.getChildElements(e, SoapUtil.NS_COMMON, "StackTraceLine");
      for (Element sfl : sfls) {
        lines.add(XmlUtil.getElementValue(sfl));
      }
    }
    stl.setStackTraceLine(lines.toArray(new String[lines.size()]));
    return stl;
  }
  
  private static MimbAgentFault parseException(Element fault) {
    String errorMessage = fault.getAttribute("errorMessage");
    // Only the first StackTraceLines child is read.
    Element stackTraceLines = XmlUtil.getFirstElement(fault, SoapUtil.NS_COMMON, "StackTraceLines");
    MimbAgentFaultStackTraceLines stl = parseStackTraceLines(stackTraceLines);

    Element ce = XmlUtil.getFirstElement(fault, SoapUtil.NS_COMMON, "CauseException");
    MimbAgentFault  causeException = null;
    // Recursion follows nested CauseException elements, so a fault with two levels of cause yields
    // a MimbAgentFault whose cause also has a cause; the chain ends at the first level with no
    // CauseException.
    if (ce != null) {
      causeException = parseException(ce);
    }

    return new MimbAgentFault(errorMessage, stl, causeException);
  }

  private static void parseFaultResponse(Element fault) throws MimbAgentFault {
    // faultcode and faultstring are looked up without a namespace, matching the unqualified
    // children in the layout below.
    Element faultcodeElement = XmlUtil.getFirstElement(fault, "faultcode");
    Element faultstringElement = XmlUtil.getFirstElement(fault, "faultstring");
    String faultcode = XmlUtil.getElementValue(faultcodeElement);
    String faultstring =  XmlUtil.getElementValue(faultstringElement);
    // Expected fault layout:
    // <soapenv:Fault>
    //   <faultcode>Server</faultcode>
    //   <faultstring>Server Error</faultstring>
    //   <detail>
    //     <MimbAgentException xmlns="http://vendor.example/integration/common/5" errorMessage="...">
    //       <StackTraceLines>
    //         <StackTraceLine>...</StackTraceLine>
    //       </StackTraceLines>
    //     </MimbAgentException>
    //   </detail>
    // </soapenv:Fault>

    Element detailElement = XmlUtil.getFirstElement(fault, "detail");
    // Only the first child of detail is examined; any other exception elements after it are
    // ignored.
    Element exeptionElement = XmlUtil.getFirstElement(detailElement);
    if (exeptionElement != null) {
      String exeptionName = exeptionElement.getLocalName();
      // The match is on the local name only; a different local name falls through, so no exception
      // is thrown here.
      if (exeptionName.equals("MimbAgentException")) {
        MimbAgentFault e = parseException(exeptionElement);
        // The fault code and string are set only on the outermost fault, not on its causes.
        e.setFaultString(faultstring);
        e.setFaultCodeAsString(faultcode);
        // MimbAgentFault leaves callRestXmlApi even though that method declares only
        // RemoteException, so it must be a subtype of RemoteException.
        throw e;
      }
    }
  }
}
