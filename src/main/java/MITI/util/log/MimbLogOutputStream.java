/*
 * Splits a raw byte stream back into log events and passes each one to the subclass through
 * processEvent. A three-state machine drives append. While reading a header, bytes are checked
 * against the header start; a mismatch switches to text mode, where each newline-terminated line
 * becomes a plain text event. Once a full header matches, its digits give the body size, and that
 * many bytes are parsed as a Message XML element. If parsing fails, the raw body is kept as the
 * event's text. After every event, reset returns the machine to header mode with an empty buffer.
 */
package MITI.util.log;

import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.text.MessageLiteral;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class MimbLogOutputStream extends OutputStream 
{
	private static final int PROCESSING_HEADER = 1;
	private static final int PROCESSING_TEXT = 2;
	private static final int PROCESSING_XML = 3;
	
	public static final byte[] MIR_LOG_EVENT_HEADER_START;
	
	static 
	{
		try 
		{
			MIR_LOG_EVENT_HEADER_START = "<!-- MIRLog size=".getBytes("UTF-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			throw new IllegalStateException(e);
		}
	}
	
	public static final byte[] MIR_LOG_EVENT_HEADER_END;
	
	static 
	{
		try 
		{
			MIR_LOG_EVENT_HEADER_END = " -->".getBytes("UTF-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			throw new IllegalStateException(e);
		}
	}
	public static final int MIR_LOG_EVENT_HEADER_SIZE_LEN = 8;
	
	/**
	 * The header is the 17-byte start, the 8-byte size field and the 4-byte end, 29 bytes in all.
	 */
	private static final int MIR_LOG_EVENT_HEADER_TOTAL_LEN =  MIR_LOG_EVENT_HEADER_START.length + MIR_LOG_EVENT_HEADER_SIZE_LEN + MIR_LOG_EVENT_HEADER_END.length;	
	
	/**
	 * The buffer holds the partial header, text line or XML body; 100 KB is only its initial
	 * capacity, and it grows as needed.
	 */
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream(100 * 1024);  	//Buffer size 100KB
	private int state = PROCESSING_HEADER;
	/**
	 * This holds the body size decoded from the header digits; it must be zero when a new header
	 * starts.
	 */
	private int bytesToProcess = 0;
	private DocumentBuilder documentBuilder;

	protected MimbLogOutputStream() 
	{
		super();
		try 
		{
			documentBuilder = XmlUtil.getDocumentBuilder();
		} 
		catch (ParserConfigurationException e) 
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Any pending bytes are forced out as a text event by feeding a newline in text mode. That
	 * resets the buffer, so the loop ends after one pass.
	 */
	public void close() throws IOException 
	{
		while(buffer.size() > 0)
		{
			state = PROCESSING_TEXT;
			append("\n".getBytes("UTF-8"), 0, 1);
		}
	} 

	@Override
	public void write(byte[] b, int off, int len) throws IOException 
	{
		append(b, off, len);
	}

	@Override
	public void write(byte[] b) throws IOException 
	{
		write(b, 0, b.length);
	}

	@Override
	public void write(int b) throws IOException 
	{
		byte[] bytes = new byte[1];
		bytes[0] = (byte)b;
		write(bytes);
	}

	protected abstract void processEvent(LogEvent event);

	private void append(byte[] bytes, int pos, int maxlen) throws UnsupportedEncodingException 
	{
		Byte wc;
		// The loop stops at maxlen bytes or at the end of the array, whichever comes first.
		for(int i=0; i < maxlen && i+pos < bytes.length ; i++)
		{
			wc = bytes[i+pos];
			if (state == PROCESSING_HEADER)
			{
				// Only the fixed start is compared byte by byte; the size and end bytes that
				// follow are accepted as they come. On a mismatch, the bytes already matched stay
				// in the buffer and the current byte falls through to text mode, so "<!-- hi"
				// becomes a text line read whole.
				if (buffer.size() < MIR_LOG_EVENT_HEADER_START.length && wc != MIR_LOG_EVENT_HEADER_START[buffer.size()])
				{
					state = PROCESSING_TEXT;
				}
				else
				{
					buffer.write(wc);
					
					//Try to extract the number of bytes to process
					if ((buffer.size() > MIR_LOG_EVENT_HEADER_START.length) && 
							(buffer.size() <= MIR_LOG_EVENT_HEADER_START.length + MIR_LOG_EVENT_HEADER_SIZE_LEN))
					{
						// Non-digit bytes, such as the padding spaces, are skipped; "42" followed
						// by six spaces yields 4 and then 42.
						int n = wc - '0';
						if (n >= 0 && n <= 9)
						{
							bytesToProcess = bytesToProcess * 10 + n;
						}
					}
					else if (buffer.size() == MIR_LOG_EVENT_HEADER_TOTAL_LEN)
					{
						//We've successfully identified the header. Now processing xml
						buffer.reset();
						state = PROCESSING_XML;
					}
					
					// Header bytes must never reach the text or XML handling below.
					continue;
				}
			}
			
			if (state == PROCESSING_TEXT)
			{
				// An empty line yields no event, and carriage returns are dropped so CRLF input
				// gives the same text.
				if (wc == '\n')
				{
					if (buffer.size() > 0)
					{
						LogEvent event = new LogEvent();
						event.setText(buffer.toString("UTF-8"));
						processEvent(event);
					}
					reset();
				}
				else if (wc != '\r')
				{
					buffer.write(wc);
				}
			}
			else if (state == PROCESSING_XML)
			{
				buffer.write(wc);
				
				// The body is complete once exactly the announced number of bytes, including the
				// writer's trailing newline, has been buffered.
				if (buffer.size() == bytesToProcess)
				{
					//Process the LogEvent xml
					LogEvent event = new LogEvent();
					if (!deserializeLogEvent(event, buffer.toByteArray(), 0, buffer.size()))
					{
						// The event could not be parsed, keep the raw text
						event.setText(buffer.toString("UTF-8"));
					}
					
					processEvent(event);
					reset();
				}
			}
		}
	}
	private void reset()
	{
		state = PROCESSING_HEADER;
		bytesToProcess = 0;
		buffer.reset();
	}

	/**
	 * Missing attributes come back from the DOM as empty strings, and the time is set only when a
	 * timestamp is present. Any parse or conversion exception makes the method return false.
	 */
	private boolean deserializeLogEvent(LogEvent event, byte[] buffer, int pos, int maxlen)
	{
		try 
		{
			Document eventDoc = documentBuilder.parse(new ByteArrayInputStream(buffer, pos, maxlen));		
			Element messageElement = eventDoc.getDocumentElement();
			if (messageElement == null)
				return false;
			
			event.setThreadId(messageElement.getAttribute("threadId"));
			event.setCode(messageElement.getAttribute("code"));
			event.setLevel(MessageLiteral.parseLevel(messageElement.getAttribute("type")));
			event.setStackTrace(messageElement.getAttribute("stackTrace"));
			String timestamp = messageElement.getAttribute("timestamp");
			if (timestamp != null && timestamp.length() > 0)
				event.setTime(DateUtil.parseUtcDate(timestamp).getTime());
			event.setText(XmlUtil.getElementValue(messageElement));
			
			return true;
		}
		catch(Exception e) 
		{
			return false;
		}
	}

	
}
