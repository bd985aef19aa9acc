/*
 * Formats each log event as one CSV row of thread id, level text, code, UTC time, stack trace,
 * text and any parameters. Each row goes out behind the same size header that MimbLogOutputStream
 * recognizes. Stack traces passed on their own are dropped, so a trace appears only as the event's
 * column.
 */
package MITI.util.log;

import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.text.MessageLiteral;

import java.io.IOException;
import java.io.OutputStream;

public class CSVLogEventHandler extends LogEventHandler 
{
	private static final String COMMA_DELIMITER = ",";
	private static final String NEW_LINE_SEPARATOR = "\n";

	private OutputStream output;

	public CSVLogEventHandler(OutputStream output) 
	{
		this.output = output;
	}

	@Override
	public void log(LogEvent event) 
	{
		try 
		{
			writeLogEventCSV(event, output);
			// Flushing after every row makes each event reach the stream as soon as it is logged.
			output.flush();
		} 
		catch (IOException e) 
		{
			// A write failure is only printed; the event is lost and the logger never sees the
			// exception.
			e.printStackTrace();
		}
	}

	@Override
	public void logStackTrace(String trace) 
	{
		//ignore stack traces for CSV
	}

	/**
	 * Encloses a value holding a comma, a quote or a line break in quotes, with its quotes doubled,
	 * so that it stays one column.
	 */
	private static String quote(String value)
	{
		if (value == null || value.indexOf(',') < 0 && value.indexOf('"') < 0 && value.indexOf('\n') < 0 && value.indexOf('\r') < 0)
		{
			return value;
		}
		return "\"" + value.replace("\"", "\"\"") + "\"";
	}

	public static final void writeLogEventCSV(LogEvent event, OutputStream stream) throws IOException 
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(quote(event.getThreadId()));
		buffer.append(COMMA_DELIMITER);
		
		buffer.append(MessageLiteral.convertLevelToText(event.getLevel()));
		buffer.append(COMMA_DELIMITER);
	
		// The code is appended unquoted, so it is assumed to hold no comma or line break.
		buffer.append(event.getCode());
		buffer.append(COMMA_DELIMITER);
		
		buffer.append(DateUtil.formatUtcDate(event.getTime()));
		buffer.append(COMMA_DELIMITER);

		// A null stack trace leaves the column empty, but the comma below is still written so that
		// the text always stays in the sixth column.
		if (event.getStackTrace() != null) 
		{
			buffer.append(quote(event.getStackTrace()));
		}
		buffer.append(COMMA_DELIMITER);
						
		buffer.append(quote(event.getText()));
		
		if(event.getParameters() != null)
		{
			for(String param: event.getParameters())
			{
				buffer.append(COMMA_DELIMITER);
				buffer.append(quote(param));
			}
		}
		buffer.append(NEW_LINE_SEPARATOR);
		
		// The size header counts UTF-8 bytes, not characters, because the reader counts raw bytes.
		byte[] encodedBuffer = buffer.toString().getBytes("UTF-8");
		stream.write(MimbLogOutputStream.MIR_LOG_EVENT_HEADER_START);
		// The size is padded with eight spaces and cut to the eight-character field; a 42-byte row
		// gives "42" followed by six spaces.
		stream.write(((Integer.toString(encodedBuffer.length) + "        ").substring(0, MimbLogOutputStream.MIR_LOG_EVENT_HEADER_SIZE_LEN)).getBytes("UTF-8"));
		stream.write(MimbLogOutputStream.MIR_LOG_EVENT_HEADER_END);
		stream.write(encodedBuffer);
	}
}
