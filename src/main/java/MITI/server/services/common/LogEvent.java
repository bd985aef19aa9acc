package MITI.server.services.common;

import MITI.util.DateUtil;
import MITI.util.log.LogContext;
import MITI.util.text.MessageLiteral;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One log record. The session and thread name come from whichever thread builds the event, not the
 * one that writes it.
 */
public class LogEvent
{
	private String threadId = 
		null;

	private String text = 
		null;
	
	private String code = 
		null;
	
	private int level =  
		MessageLiteral.NONE;
	
	private String stackTrace = 
		null;
	
	/**
	 * Taken when the object is built, not when it is written; setTime overrides it.
	 */
	private long time = 
		System.currentTimeMillis();

	private SessionHandle sessionId = 
		null;

	private int logObjectModelId = 0;

    private int logObjectId = 0;

    private long sequenceNumber = 0;

    /*
     * TODO: Check concurrency issue. SimpleDateFormat is not thread safe.
     */
    private static final SimpleDateFormat DATE_FORMAT_LOCAL = DateUtil.getSimpleFormat(false);
    private static final SimpleDateFormat DATE_FORMAT_UTC = DateUtil.getSimpleFormat(true);

    /**
     * Package-visible. Because the setter uses varargs, setParameters() stores an empty array,
     * while setParameters((String[]) null) stores null.
     */
    String[] parameters = null; 

	public LogEvent()
	{
		// Session comes from the current LogContext; the field stays null when the context has
		// none.
		SessionHandle sessionId =
			LogContext.getLogContext().getSessionId();
		
		if( sessionId != null )
		{
			this.sessionId =
				sessionId;
		}
		else
		{
			this.sessionId = null;
		}

		// Stores the thread name, not a numeric id, so whatever name the thread has shows up in
		// toString.
		this.threadId =
            Thread.currentThread().getName();
	}
	
	
	public LogEvent( String text, int level, String code, String stackTrace )
	{
		// Runs first so that session and thread are captured for this constructor too.
		this();
		
		this.text =
			text;

		this.code =
			code;
		
		this.level =
			level;

		this.stackTrace =
			stackTrace;
	}

	/**
	 * Sets the stackTrace using the Throwable
	 * 
	 * @param e the throwable
	 */
	public void setStackTrace( Throwable e ) 
	{
		// If anything below throws, the error is swallowed and the previous stackTrace is kept.
		try
		{
			ByteArrayOutputStream baos =
				 new ByteArrayOutputStream();
			
			// UTF-8 is used for both encoding and decoding, so the text round-trips for any
			// characters.
			PrintStream ps =
				new PrintStream(baos,
						        false,
						        "UTF-8"
						        );
			
			e.printStackTrace(ps);
			
			stackTrace = baos.toString("UTF-8");
		}
		catch( Throwable t )
		{
		}
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuffer builder =
			new StringBuffer();
		
		// Shapes: "[12/main] time CODE text", or "[main] ..." without a session, or "[12] ..."
		// without a thread, or no prefix with neither. A null code or text prints as "null".
		if( threadId != null )
		{
			if( sessionId != null )
			{
				builder.append('[').append(sessionId.getSessionId()).append('/').append(getThreadId()).append("] ");
			}
			else
			{
				builder.append('[').append(getThreadId()).append("] ");
			}
		}
		else
		{
			if( sessionId != null )
			{
				builder.
					append('[').
					append(sessionId.getSessionId()).
                    append("] ");
			}
		}

		builder.
			append(formatLogEventTime(getTime())).append(' ');

		builder.
			append(getCode()).append(' ');
		
		builder.
			append(getText());
		
		return
			builder.toString();
	}


	/**
	 * Pretty prints a UTC time in the local timezone
	 * 
	 * @param time
	 * @return 
	 */
	public static String formatLogEventTime( long time )
    {
	    // Defaults to the local timezone.
	    return 
	    	formatLogEventTime(time, false);
    }
	
	
	/**
	 * Pretty prints a UTC time
	 * 
	 * @param time
	 * @param utc
	 * @return 
	 */
	public static String formatLogEventTime( long time, boolean utc )
    {
	    return 
	        DateUtil.formatDate(time, 
	        					utc ?
	        						DATE_FORMAT_UTC : 
	    	        				DATE_FORMAT_LOCAL
	    	        			   );
    }
	
    
	/**
	 * Converts a time stamp to a Date instance
	 * 
	 * @param time
	 * @param utc
	 * @return
	 */
	public static Date parseLogEventTime( String time, boolean utc )
    {
		// Use the same utc flag that formatted the string; otherwise the result shifts by the zone
		// offset.
		return
			DateUtil.parseDate(time, 
							   utc ?
								DATE_FORMAT_UTC : 
	    	        			DATE_FORMAT_LOCAL
	    	        		  );
    }
    
    /**
     * @return Returns the threadId.
     */
    public String getThreadId()
	{
		return threadId;
	}

	/**
     * @param threadId
     *            The threadId to set.
     */
	public void setThreadId( String threadId )
	{
		this.threadId =
			threadId;
	}

	/**
	 * @return Returns the code.
	 */
	public String getCode()
	{
		return code;
	}

	/**
     * @param code The code to set.
     */
	public void setCode( String code )
	{
		this.code =
			code;
	}
	

	/**
	 * @return Returns the level.
	 */
	public int getLevel()
	{
		return level;
	}

	/**
     * @param level The level to set.
     */
	public void setLevel( int level )
	{
		this.level =
			level;
	}


    /**
     * Returns the id of source model in which the error or warning occurred.
     * 
     * @return int
     */
    public int getLogObjectModelId() {
        return logObjectModelId;
    }


    public void setLogObjectModelId(int sourceModelId) {
        this.logObjectModelId = sourceModelId;
    }


    /**
     * Returns the id of source object from which the error or warning occurred.
     *
     * @return the id of the source object from which the error or warning occurred
     */
    public int getLogObjectId() {
        return logObjectId;
    }


    public void setLogObjectId(int sourceId) {
        this.logObjectId = sourceId;
    }

    /**
     * @return Returns the session handle.
     */
	public SessionHandle getSessionId()
	{
		return sessionId;
	}

	/**
     * @param sessionId The sessionId to set.
     */
	public void setSessionId( SessionHandle sessionId )
	{
		this.sessionId =
			sessionId;
	}

	/**
	 * @return Returns the stackTrace.
	 */
	public String getStackTrace()
	{
		return stackTrace;
	}


	/**
     * @param stackTrace The stackTrace to set.
     */
	public void setStackTrace( String stackTrace )
	{
		this.stackTrace =
			stackTrace;
	}
	

	/**
	 * @return Returns the text.
	 */
	public String getText()
	{
		return text;
	}


	/**
     * @param text The text to set.
     */
	public void setText( String text )
	{
		this.text =
			text;
	}


	/**
	 * @return Returns the time.
	 */
	public long getTime()
	{
		return time;
	}


	/**
     * @param time The time to set.
     */
	public void setTime( long time )
	{
		this.time =
			time;
	}


    /**
     * @return Returns the sequence number.
     */
    public long getSequenceNumber() {
        return sequenceNumber;
    }

    
    public void setSequenceNumber( long number ) {
        this.sequenceNumber =
            number;
    }


    /**
     * Returns the message parameters
     * 
     * @return the message parameters
     */
    public String[] getParameters() {
        return parameters;
    }


    public void setParameters( String... p ) {
        this.parameters = p;
    }
}
