/*
 * Implements the License operations by sending hand-built XML over REST instead of a SOAP stub.
 * Each of the four operations follows the same steps: a createRequestXml overload turns the
 * request object into a self-closing element in the license namespace, MimbRestUtil.callRestXmlApi
 * posts it and parses the reply, the root element's name and namespace are checked, and a parse
 * method copies its attributes into the generated response type. A reply with any other root gives
 * null rather than an exception, so every caller must check for null.
 */
package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeRequest;
import MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeResponse;
import MITI.sf.client.axis.gen.GetOemLicenseTokenRequest;
import MITI.sf.client.axis.gen.GetOemLicenseTokenResponse;
import MITI.sf.client.axis.gen.GetVersionRequest;
import MITI.sf.client.axis.gen.GetVersionResponse;
import MITI.sf.client.axis.gen.License;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.VerifyOemLicenseTokenRequest;
import MITI.sf.client.axis.gen.VerifyOemLicenseTokenResponse;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.net.URL;
import java.rmi.RemoteException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LicenseRest implements License {

  /**
   * Endpoint that every operation posts to; it is set only by the constructor and is not checked
   * for null here.
   */
  private URL url;
  
  public LicenseRest(URL url){
    this.url = url;
  }
  
  // GetVersion
  private String createRequestXml(GetVersionRequest request) {
    // The overloads of createRequestXml are chosen by the request type. Here major and minor are
    // read through getValue(), so both must be set or this throws NullPointerException; with major
    // 10 and minor 1 the output starts <GetVersionRequest major="10" minor="1".
    StringBuffer sb = new StringBuffer();
    sb.append("<GetVersionRequest");
    sb.append(" major=\""+request.getMajor().getValue()+"\"");
    sb.append(" minor=\""+request.getMinor().getValue()+"\"");
    sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
    sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    // The element is self-closing because all data travels in attributes, and the default
    // namespace here decides which service handles it.
    sb.append(" xmlns=\"http://vendor.example/integration/license/5\"/>");
    return sb.toString();
  }

  /**
   * Parse SOAP response message into formatted object
   */
  private GetVersionResponse parseVersionResponse(Element e) {
    // DOM getAttribute gives an empty string for an attribute that is absent, so each field is
    // empty rather than null when the server leaves it out.
    GetVersionResponse response = new GetVersionResponse();
    response.setMajor(e.getAttribute("major"));
    response.setMinor(e.getAttribute("minor"));
    response.setMimbBuildDate(e.getAttribute("mimbBuildDate"));
    response.setMimbVersion(e.getAttribute("mimbVersion"));
    response.setPatch(e.getAttribute("patch"));
    return response;
  }
  
  @Override
  public GetVersionResponse getVersion(GetVersionRequest request)  throws RemoteException, MimbAgentFault {
    String xml = createRequestXml(request);
    // A Fault whose detail is a MimbAgentException is thrown as MimbAgentFault inside this call,
    // so it never reaches the root check below.
    Document doc = MimbRestUtil.callRestXmlApi(url, xml);
    Element e = doc.getDocumentElement();
    // Both the name and the namespace must match, so any other reply falls to the null branch,
    // including a Fault with some other kind of detail.
    if (XmlUtil.isElementNode(e, SoapUtil.NS_LICENSE, "GetVersionResponse")) {
      return parseVersionResponse(e);
    } else {
      return null;
    }
  }

  // GetOemLicenseTokenChallenge
  private String createRequestXml(GetOemLicenseTokenChallengeRequest request) {
    StringBuffer sb = new StringBuffer();
    sb.append("<GetOemLicenseTokenChallengeRequest");
    // The token is escaped because it is placed inside a double-quoted attribute, where a raw
    // quote or ampersand would make the request malformed.
    sb.append(" oemPartnerToken=\""+XmlUtil.escapeXml(request.getOemPartnerToken())+"\"");
    sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
    sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    sb.append(" xmlns=\"http://vendor.example/integration/license/5\"/>");
    return sb.toString();
  }

  /**
   * Parse SOAP response message into formatted object
   */
  private GetOemLicenseTokenChallengeResponse parseTokenChallengeResponse(Element e) {
    GetOemLicenseTokenChallengeResponse response = new GetOemLicenseTokenChallengeResponse();
    // Only the challenge attribute is read; anything else on the reply element is ignored.
    response.setChallenge(e.getAttribute("challenge"));
    return response;
  }
  
  @Override
  public GetOemLicenseTokenChallengeResponse getOemLicenseTokenChallenge(GetOemLicenseTokenChallengeRequest request)  throws RemoteException, MimbAgentFault {
    String xml = createRequestXml(request);
    Document doc = MimbRestUtil.callRestXmlApi(url, xml);
    Element e = doc.getDocumentElement();
    // Returns null, not an exception, when the root is not GetOemLicenseTokenChallengeResponse.
    if (XmlUtil.isElementNode(e, SoapUtil.NS_LICENSE, "GetOemLicenseTokenChallengeResponse")) {
      return parseTokenChallengeResponse(e);
    } else {
      return null;
    }
  }

  // GetOemLicenseToken
  private String createRequestXml(GetOemLicenseTokenRequest request) {
    StringBuffer sb = new StringBuffer();
    sb.append("<GetOemLicenseTokenRequest");
    // Both caller-supplied values are escaped before being placed in attributes, in the same way
    // as the challenge request.
    sb.append(" challengeResponse=\""+XmlUtil.escapeXml(request.getChallengeResponse())+"\""  );
    sb.append(" oemPartnerToken=\""+XmlUtil.escapeXml(request.getOemPartnerToken())+"\"");
    sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
    sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    sb.append(" xmlns=\"http://vendor.example/integration/license/5\"/>");
    return sb.toString();
  }

  /**
   * Parse SOAP response message into formatted object
   */
  private GetOemLicenseTokenResponse parseOemLicenseTokenResponse(Element e) {
    GetOemLicenseTokenResponse response = new GetOemLicenseTokenResponse();
    // The reply yields only temporaryLicenseToken; it is empty if the attribute is missing.
    response.setTemporaryLicenseToken(e.getAttribute("temporaryLicenseToken"));
    return response;
  }
  
  @Override
  public GetOemLicenseTokenResponse getOemLicenseToken(GetOemLicenseTokenRequest request)  throws RemoteException, MimbAgentFault {
    String xml = createRequestXml(request);
    Document doc = MimbRestUtil.callRestXmlApi(url, xml);
    Element e = doc.getDocumentElement();
    if (XmlUtil.isElementNode(e, SoapUtil.NS_LICENSE, "GetOemLicenseTokenResponse")) {
      return parseOemLicenseTokenResponse(e);
    } else {
      return null;
    }
  }

  // VerifyOemLicenseToken
  private String createRequestXml(VerifyOemLicenseTokenRequest request) {
    StringBuffer sb = new StringBuffer();
    sb.append("<VerifyOemLicenseTokenRequest");
    // Sends temporaryLicenseToken alongside oemPartnerToken, using the same attribute names that
    // the token reply and the challenge request use.
    sb.append(" temporaryLicenseToken=\""+XmlUtil.escapeXml(request.getTemporaryLicenseToken())+"\"");
    sb.append(" oemPartnerToken=\""+XmlUtil.escapeXml(request.getOemPartnerToken())+"\"");
    sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
    sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    sb.append(" xmlns=\"http://vendor.example/integration/license/5\"/>");
    return sb.toString();
  }

  /**
   * Parse SOAP response message into formatted object
   */
  private VerifyOemLicenseTokenResponse parseVerifyOemLicenseTokenResponse(Element e) {
    VerifyOemLicenseTokenResponse response = new VerifyOemLicenseTokenResponse();
    // The verified reply carries back an oemPartnerToken attribute, which is the only value
    // copied.
    response.setOemPartnerToken(e.getAttribute("oemPartnerToken"));
    return response;
  }
  
  @Override
  public VerifyOemLicenseTokenResponse verifyOemLicenseToken(VerifyOemLicenseTokenRequest request)  throws RemoteException, MimbAgentFault {
    String xml = createRequestXml(request);
    Document doc = MimbRestUtil.callRestXmlApi(url, xml);
    Element e = doc.getDocumentElement();
    // As with the other operations, a reply with a mismatched root comes back as null.
    if (XmlUtil.isElementNode(e, SoapUtil.NS_LICENSE, "VerifyOemLicenseTokenResponse")) {
      return parseVerifyOemLicenseTokenResponse(e);
    } else {
      return null;
    }
  }
}
