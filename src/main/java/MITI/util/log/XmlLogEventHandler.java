/*
 * Serializes each log event as a single Message XML element, with threadId, type, code, timestamp
 * and optional stackTrace attributes and the text as its content. The element is written behind
 * the size header that MimbLogOutputStream parses back into an event. Stack traces passed on their
 * own are dropped.
 */
package MITI.util.log;

import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.text.MessageLiteral;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlLogEventHandler extends LogEventHandler 
{
	/**
	 * One static document, built once, serves all instances as the factory for Message elements;
	 * the elements are only created from it and never appended to it.
	 */
	private static Document eventDoc = null;
	
	static
	{
		try 
		{
			eventDoc = XmlUtil.getDocumentBuilder().newDocument();
		} 
		catch (ParserConfigurationException e) 
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private OutputStream output;

	public XmlLogEventHandler(OutputStream output) 
	{
		this.output = output;
	}

	@Override
	public void log(LogEvent event) 
	{
		try 
		{
			writeLogEventXml(event, output);
			// Flushing after every event lets a reading MimbLogOutputStream process it at once.
			output.flush();
		} 
		catch (IOException e) 
		{
			// A write failure is only printed, and the event is lost.
			e.printStackTrace();
		}
	}

	@Override
	public void logStackTrace(String trace) 
	{
		//ignore stack traces for XML
	}

	public static final void writeLogEventXml(LogEvent event, OutputStream stream) throws IOException 
	{
		Element element = eventDoc.createElement("Message");
		// The threadId and stackTrace attributes are omitted when null, and the reader then sees
		// them as empty strings.
		if (event.getThreadId() != null) 
		{
			element.setAttribute("threadId", event.getThreadId());
		}
		element.setAttribute("type", MessageLiteral.convertLevelToText(event.getLevel()));
		element.setAttribute("code", event.getCode());
		element.setAttribute("timestamp", DateUtil.formatUtcDate(event.getTime()));
		if (event.getStackTrace() != null) 
		{
			element.setAttribute("stackTrace", event.getStackTrace());
		}			
		XmlUtil.setElementValue(element, event.getText());
		
		StringBuffer buffer = new StringBuffer();
		XmlUtil.printXml(element, buffer, null, false);
		// The trailing newline is part of the body and is counted in the size header.
		buffer.append("\n");
		
		byte[] encodedBuffer = buffer.toString().getBytes("UTF-8");
		stream.write(MimbLogOutputStream.MIR_LOG_EVENT_HEADER_START);
		// The byte length is padded and cut to the eight-character size field, as in the CSV
		// writer; 130 bytes gives "130" followed by five spaces.
		stream.write(((Integer.toString(encodedBuffer.length) + "        ").substring(0, MimbLogOutputStream.MIR_LOG_EVENT_HEADER_SIZE_LEN)).getBytes("UTF-8"));
		stream.write(MimbLogOutputStream.MIR_LOG_EVENT_HEADER_END);
		stream.write(encodedBuffer);
	}
}
