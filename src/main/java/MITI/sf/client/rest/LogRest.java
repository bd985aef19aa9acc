/*
 * Implements the Log operations (create a log file, delete it, read its lines) by posting XML
 * built as strings through MimbRestUtil. Each operation builds a self-closing request in the log
 * namespace, checks that the reply root is the expected element in SoapUtil.NS_LOG, and maps it to
 * a generated type, returning null for any other root. Deletion and line reads identify the file
 * by a fileHandle attribute, the same attribute createLogFile reads from its reply. The public
 * static parseLog turns a Log element with Message children into a LogType.
 */
package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.CreateLogFileRequest;
import MITI.sf.client.axis.gen.CreateLogFileResponse;
import MITI.sf.client.axis.gen.DeleteLogFileRequest;
import MITI.sf.client.axis.gen.DeleteLogFileResponse;
import MITI.sf.client.axis.gen.GetLogLinesRequest;
import MITI.sf.client.axis.gen.Log;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LogRest implements Log {

  /**
   * Endpoint shared by all three operations; it is fixed at construction.
   */
  private URL url;
  
  public LogRest(URL url){
    this.url = url;
  }

  // CreateLogFile
  private String createRequestXml(CreateLogFileRequest request) {
    StringBuffer sb = new StringBuffer();
    sb.append("<CreateLogFileRequest");
    // The prefix is escaped because it goes inside a double-quoted attribute.
    sb.append(" prefix=\""+XmlUtil.escapeXml(request.getPrefix())+"\"");
    sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
    sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    sb.append(" xmlns=\"http://vendor.example/integration/log/5\"/>");
    return sb.toString();
  }

  /**
   * Parse SOAP response message into formatted object
   */
  private CreateLogFileResponse parseCreateLogFileResponse(Element e) {
    CreateLogFileResponse response = new CreateLogFileResponse();
    // Both values come from attributes, so a missing one becomes an empty string.
    response.setFileHandle(e.getAttribute("fileHandle"));
    response.setFilePath(e.getAttribute("filePath"));
    return response;
  }
  
  @Override
  public CreateLogFileResponse createLogFile(CreateLogFileRequest request)  throws RemoteException, MimbAgentFault {
    String xml = createRequestXml(request);
    Document doc = MimbRestUtil.callRestXmlApi(url, xml);
    Element e = doc.getDocumentElement();
    if (XmlUtil.isElementNode(e, SoapUtil.NS_LOG, "CreateLogFileResponse")) {
      return parseCreateLogFileResponse(e);
    } else {
      return null;
    }
  }

  // DeleteLogFile
  private String createRequestXml(DeleteLogFileRequest request) {
    StringBuffer sb = new StringBuffer();
    sb.append("<DeleteLogFileRequest");
    sb.append(" fileHandle=\""+XmlUtil.escapeXml(request.getFileHandle())+"\"");
    sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
    sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    sb.append(" xmlns=\"http://vendor.example/integration/log/5\"/>");
    return sb.toString();
  }

  /**
   * Parse SOAP response message into formatted object
   */
  private DeleteLogFileResponse parseDeleteLogFileResponse(Element e) {
    // The reply's content is ignored; success is shown only by the root name matching in
    // deleteLogFile, and any other reply gives null.
    return new DeleteLogFileResponse();
  }
  
  @Override
  public DeleteLogFileResponse deleteLogFile(DeleteLogFileRequest request)  throws RemoteException, MimbAgentFault {
    String xml = createRequestXml(request);
    Document doc = MimbRestUtil.callRestXmlApi(url, xml);
    Element e = doc.getDocumentElement();
    if (XmlUtil.isElementNode(e, SoapUtil.NS_LOG, "DeleteLogFileResponse")) {
      return parseDeleteLogFileResponse(e);
    } else {
      return null;
    }
  }

  // GetLogLines
  private String createRequestXml(GetLogLinesRequest request) {
    StringBuffer sb = new StringBuffer();
    sb.append("<GetLogLinesRequest");
    sb.append(" fileHandle=\""+XmlUtil.escapeXml(request.getFileHandle())+"\""  );
    // startLine, maxLines and level are joined by string concatenation without escaping, so their
    // toString forms are what go on the wire.
    sb.append(" startLine=\""+request.getStartLine()+"\"");
    sb.append(" maxLines=\""+request.getMaxLines()+"\"");
    sb.append(" level=\""+request.getLevel()+"\"");
    sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
    sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    sb.append(" xmlns=\"http://vendor.example/integration/log/5\"/>");
    return sb.toString();
  }

  /**
   * Parse SOAP Log message into formatted object
   */
  public static LogType parseLog(Element e) {
    // <Log hasMoreLines="false">
    //   <Message timestamp="2008-06-03T19:03:10.712Z" threadId="1" type="INFO"><![CDATA[Starting]]></Message>
    // </Log>

    LogType pl = new LogType();
    // parseBoolean gives true only for "true" in any letter case, so a missing or empty
    // hasMoreLines attribute reads as false.
    pl.setHasMoreLines(Boolean.parseBoolean(e.getAttribute("hasMoreLines")));
    // Only Message children in the common namespace are counted, so messages in other namespaces
    // are skipped.
    List<Element> les = XmlUtil.getChildElements(e, SoapUtil.NS_COMMON, "Message");
    // The array is sized to the matched children, so an empty Log gives a zero-length array, not
    // null.
    MessageType messages[] = new MessageType[les.size()];
    int i = 0;
    for (Element le : les) {
      MessageType pm = new MessageType();
      
      // The timestamp is parsed as UTC and stored in a UTC Calendar, so a value like
      // 2008-06-03T19:03:10.712Z keeps its instant and zone.
      Calendar cal = DateUtil.getUtcCalendar();
      Date ts = DateUtil.parseUtcDate(le.getAttribute("timestamp"));
      cal.setTime(ts);
      pm.setTimestamp(cal);
      
      pm.setThreadId(le.getAttribute("threadId"));
      pm.setType(MessageLevel.fromString(le.getAttribute("type")));
      // The text content (for example the CDATA "Starting") becomes the value; the helper is used
      // so the value is not null.
      pm.set_value(XmlUtil.getNonNullElementValue(le));
      // code and stackTrace are optional, so they become empty strings when absent.
      pm.setCode(le.getAttribute("code"));
      pm.setStackTrace(le.getAttribute("stackTrace"));      
      // i advances once per message, so the array keeps the document order of the Message
      // elements.
      messages[i++] = pm;
    }
    pl.setMessage(messages);
    return pl;
  }

  /**
   * Parse SOAP response message into formatted object
   */
  private LogType parseGetLogLinesResponse(Element e) {
    // Line replies use the same Log layout, so parsing is delegated unchanged.
    return parseLog(e);
  }
  
  @Override
  public LogType getLogLines(GetLogLinesRequest request)  throws RemoteException, MimbAgentFault {
    String xml = createRequestXml(request);
    Document doc = MimbRestUtil.callRestXmlApi(url, xml);
    Element e = doc.getDocumentElement();
    // The root must be GetLogLinesResponse in the log namespace, but its body is read as a Log
    // element.
    if (XmlUtil.isElementNode(e, SoapUtil.NS_LOG, "GetLogLinesResponse")) {
      return parseGetLogLinesResponse(e);
    } else {
      return null;
    }
  }
}
