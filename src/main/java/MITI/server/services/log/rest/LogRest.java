package MITI.server.services.log.rest;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.log.Log;
import MITI.server.services.log.LogException;
import MITI.server.services.log.OperationStatus;
import MITI.server.services.log.RepositoryObjectRecord;
import MITI.server.services.log.SessionStatistics;
import MITI.util.XmlUtil;
import MITI.util.rest.RestUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This class provides a REST implementation of the Log API.
 * It allows the user to retrieve operation status, push log messages to the
 * server as well as query and purge the server log objects.
 */
public class LogRest extends Log
{
    /**
     * Endpoint that every API method posts its request to, set once by the constructor.
     */
    private URL url;

    /**
     * This url is used for every request made through this instance.
     */
    public LogRest(URL url)
    {
    	this.url = url;
    }
    
    // -----------------------------------------------------------------------------
    // P R I V A T E   C O N S T A N T S
    // -----------------------------------------------------------------------------
	private static final XmlUtil.NsName NS_MIR_LOG = new XmlUtil.NsName("mir:Log", "");
	/**
	 * NS_MIR_LOG matches the mir:Log namespace of the request and response wrappers. NS_MIR_SU
	 * matches mir:ServerUtil, the namespace of each log event's fields, as declared for ns1 in
	 * logEvents.
	 */
	private static final XmlUtil.NsName NS_MIR_SU = new XmlUtil.NsName("mir:ServerUtil", "");
    
    // -----------------------------------------------------------------------------
    // P R I V A T E   M E T H O D S
    // -----------------------------------------------------------------------------
	private LogEvent parseLogEvent(Element rootElement)
	{
		// Reads one log event, taking every field from the first child element of that name in the
		// mir:ServerUtil namespace.
		Element codeElement = XmlUtil.getFirstElement(rootElement, NS_MIR_SU, "code");
		Element levelElement = XmlUtil.getFirstElement(rootElement, NS_MIR_SU, "level");
		Element logObjectIdElement = XmlUtil.getFirstElement(rootElement, NS_MIR_SU, "logObjectId");
		Element logObjectModelIdElement = XmlUtil.getFirstElement(rootElement, NS_MIR_SU, "logObjectModelId");
		Element parametersElement = XmlUtil.getFirstElement(rootElement, NS_MIR_SU, "parameters");
		Element sequenceNumberElement = XmlUtil.getFirstElement(rootElement, NS_MIR_SU, "sequenceNumber");
		Element stackTraceElement = XmlUtil.getFirstElement(rootElement, NS_MIR_SU, "stackTrace");
		Element textElement = XmlUtil.getFirstElement(rootElement, NS_MIR_SU, "text");
		Element threadIdElement = XmlUtil.getFirstElement(rootElement, NS_MIR_SU, "threadId");
		Element timeElement = XmlUtil.getFirstElement(rootElement, NS_MIR_SU, "time");
		// The event is filled field by field. The first unparsable number throws, and no partial
		// event is returned.
		LogEvent logEvent = new LogEvent();
        
		String code = XmlUtil.getNonNullElementValue(codeElement);
		String level = XmlUtil.getNonNullElementValue(levelElement);
		String logObjectId = XmlUtil.getNonNullElementValue(logObjectIdElement);
		String logObjectModelId = XmlUtil.getNonNullElementValue(logObjectModelIdElement);
		String parameters = XmlUtil.getNonNullElementValue(parametersElement);
		String sequenceNumber = XmlUtil.getNonNullElementValue(sequenceNumberElement);
		String stackTrace = XmlUtil.getNonNullElementValue(stackTraceElement);
		String text = XmlUtil.getNonNullElementValue(textElement);
		String threadId = XmlUtil.getNonNullElementValue(threadIdElement);
		String time = XmlUtil.getNonNullElementValue(timeElement);

		logEvent.setCode(code);
		// level, logObjectId, logObjectModelId, sequenceNumber and time must hold decimal numbers.
		// Anything else makes parseInt or parseLong throw the unchecked NumberFormatException,
		// which lies outside the declared exceptions.
		logEvent.setLevel(Integer.parseInt(level));
		logEvent.setLogObjectId(Integer.parseInt(logObjectId));
		logEvent.setLogObjectModelId(Integer.parseInt(logObjectModelId));
		// The whole parameters text becomes a one-element array; it is not split into separate
		// values.
		logEvent.setParameters(new String[] {parameters});
		logEvent.setSequenceNumber(Long.parseLong(sequenceNumber));
		// No session id is read from the response, so parsed events always have a null one.
		logEvent.setSessionId(null);
		logEvent.setStackTrace(stackTrace);
		logEvent.setText(text);
		logEvent.setThreadId(threadId);
		logEvent.setTime(Long.parseLong(time));

		return logEvent;
	}
	
	/**
	 * Returns an array in the list's order, one event per element. An empty list gives an empty
	 * array.
	 */
	private LogEvent[] parseLogEvents(List<Element> logEventElements)
	{
		LogEvent[] logEvents = new LogEvent[logEventElements.size()];
		int i = 0;
		for (Element element : logEventElements)
		{
			LogEvent logEvent = parseLogEvent(element);
			logEvents[i++] = logEvent;
		}
		return logEvents;
	}
	
	/**
	 * When getOperationStatusReturn is absent, the result keeps its defaults: operation id 0,
	 * status 0 (STATUS_UNDEFINED), null events and no more events.
	 */
	private OperationStatus parseOperationStatusResponse(Element rootElement)
	{
		OperationStatus operationStatus = new OperationStatus();
		Element getOperationStatusReturnElement = XmlUtil.getFirstElement(rootElement, NS_MIR_LOG, "getOperationStatusReturn");
		if (getOperationStatusReturnElement != null)
		{
			Element logEventsElement = XmlUtil.getFirstElement(getOperationStatusReturnElement, NS_MIR_LOG, "logEvents");
			// Without a logEvents element the events stay null. An empty logEvents element gives
			// an empty array instead.
			if (logEventsElement != null)
			{
				List<Element> itemElements = XmlUtil.getChildElements(logEventsElement, NS_MIR_LOG, "item");
				LogEvent[] logEvents = parseLogEvents(itemElements);
				operationStatus.setLogEvents(logEvents);
			}

			Element operationIdElement = XmlUtil.getFirstElement(getOperationStatusReturnElement, NS_MIR_LOG, "operationId");
			Element statusCodeElement = XmlUtil.getFirstElement(getOperationStatusReturnElement, NS_MIR_LOG, "statusCode");
			Element thereMoreLogEventsElement = XmlUtil.getFirstElement(getOperationStatusReturnElement, NS_MIR_LOG, "thereMoreLogEvents");

			String operationId = XmlUtil.getNonNullElementValue(operationIdElement);
			String statusCode = XmlUtil.getNonNullElementValue(statusCodeElement);
			String thereMoreLogEvents = XmlUtil.getNonNullElementValue(thereMoreLogEventsElement);

			// parseInt and parseShort throw NumberFormatException for non-numeric text, and
			// parseShort also does so for values outside -32768..32767.
			operationStatus.setOperationId(Integer.parseInt(operationId));
			operationStatus.setStatusCode(Short.parseShort(statusCode));
			// Boolean.parseBoolean never throws. Only "true", in any letter case, gives true;
			// everything else gives false.
			operationStatus.setThereMoreLogEvents(Boolean.parseBoolean(thereMoreLogEvents));
		}
		return operationStatus;
	}
	
    // -----------------------------------------------------------------------------
    // A P I   M E T H O D S
    // -----------------------------------------------------------------------------
    /**
     * Returns the status of a specific operation.
     * 
     * @param sessionHandle The session handle (not sent to the server; the request always carries a nil handle).
     * @param operationId The identifier of the corresponding operation.
     * @param startMessageIndex The start index from which the operation log entities should be returned.
     * @param sequenceNumber The last sequence number returned to the client.
     * @param startMessageNumber The number of operation log entries that should be returned.
     * @param logLevelFilter The log level filter (returns entries whose level is lower or equal to the
     *        value of the parameter). 
     * @return The operation status parsed from the server response, or null if the response is not
     *         a getOperationStatusResponse element.
     * @throws RemoteException A remote exception is thrown by the corresponding remote call.
     * @throws LogException An exception is thrown if the internal processing of the method encounters an error. 
     * @throws AuthenticationException Thrown by the MIR server in case of an invalid session.
     * @throws AuthorizationException Thrown if the operation is not permitted.
     */
    @Override
    public OperationStatus getOperationStatus(SessionHandle sessionHandle,
            int operationId, int startMessageIndex,
            long sequenceNumber, int startMessageNumber, int logLevelFilter)
            throws RemoteException, LogException, AuthenticationException, AuthorizationException
    {
        // Arguments are sent as elements in0 to in5 in parameter order, with in0 always nil in
        // place of the session handle. Only numbers are interpolated, so none need XML escaping.
        StringBuffer soapRequestBuffer = new StringBuffer();
        soapRequestBuffer.append("<getOperationStatus");
        soapRequestBuffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        soapRequestBuffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        soapRequestBuffer.append(" xmlns=\"mir:Log\">");
        soapRequestBuffer.append("<in0 xsi:nil=\"true\"/>");
        soapRequestBuffer.append("<in1>" + operationId + "</in1>");
        soapRequestBuffer.append("<in2>" + startMessageIndex + "</in2>");
        soapRequestBuffer.append("<in3>" + sequenceNumber + "</in3>");
        // startMessageNumber, the count of entries to return, is sent as in4.
        soapRequestBuffer.append("<in4>" + startMessageNumber + "</in4>");
        soapRequestBuffer.append("<in5>" + logLevelFilter + "</in5>");
        soapRequestBuffer.append("</getOperationStatus>");
        String soapRequest = soapRequestBuffer.toString();

		RestUtil.Parameter param1 = new RestUtil.Parameter("XmlRequest", soapRequest);
		// The request text is passed as the XmlRequest parameter, and the reply's document element
		// is inspected.
		Element rootElement = RestUtil.callRestXmlApi(url, param1).getDocumentElement();

		// Any other root element makes this method return null rather than throw, so callers must
		// check for null.
		if (XmlUtil.isElementNode(rootElement, NS_MIR_LOG, "getOperationStatusResponse"))
			return parseOperationStatusResponse(rootElement);

		return null;
    }

	/**
	 * Reads nothing, because the logEvents reply carries no data this client uses.
	 */
	private void parseLogEventsResponse(Element responseElement)
	{
	}
	
    /**
     * Adds one or more LogEvent objects to a MIR Log object. The Log object
     * is defined by the corresponding Id.
     * 
     * @param sessionHandle The session handle (not sent to the server; the request always carries a nil handle).
     * @param logObjectId The identifier of the log instance where the log events should be stored.
     * @param logEvents An array of entity objects to be added to the corresponding operation log. If the
     *        array is null, a NullPointerException is thrown.
     * @throws RemoteException A remote exception is thrown by the corresponding remote call.
     * @throws LogException An exception is thrown if the internal processing of the method encounters an error. 
     * @throws AuthenticationException Thrown by the MIR server in case of an invalid session.
     * @throws AuthorizationException Thrown if the operation is not permitted.
     */
	@Override
	public void logEvents(SessionHandle sessionHandle, int logObjectId, LogEvent[] logEvents)
            throws RemoteException, LogException, AuthenticationException, AuthorizationException
	{
    	// One request holds all the events, so a single call carries the whole batch.
    	StringBuffer soapRequestBuffer = new StringBuffer();
        soapRequestBuffer.append("<logEvents");
        soapRequestBuffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        soapRequestBuffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        soapRequestBuffer.append(" xmlns=\"mir:Log\">");
        soapRequestBuffer.append("<in0 xsi:nil=\"true\"/>");
        soapRequestBuffer.append("<in1>" + logObjectId + "</in1>");
        // A null array throws NullPointerException here, before any request is sent. An empty
        // array sends only in0 and in1. Each event becomes one repeated in2 element.
        for (LogEvent logEvent : logEvents)
        {
        	soapRequestBuffer.append("<in2>");
        	// Free-text fields (code, stackTrace, text, threadId) go through escapeXml so
        	// characters like < and & cannot break the document. Numeric fields are written as
        	// they are.
        	soapRequestBuffer.append("<ns1:code xmlns:ns1=\"mir:ServerUtil\">" + XmlUtil.escapeXml(logEvent.getCode()) + "</ns1:code>");
        	soapRequestBuffer.append("<ns1:level xmlns:ns1=\"mir:ServerUtil\">" + logEvent.getLevel() + "</ns1:level>");
        	soapRequestBuffer.append("<ns1:logObjectId xmlns:ns1=\"mir:ServerUtil\">" + logEvent.getLogObjectId() + "</ns1:logObjectId>");
        	soapRequestBuffer.append("<ns1:logObjectModelId xmlns:ns1=\"mir:ServerUtil\">" + logEvent.getLogObjectModelId() + "</ns1:logObjectModelId>");
        	// parameters and sessionId are always sent as nil, whatever the event holds.
        	soapRequestBuffer.append("<ns1:parameters xmlns:ns1=\"mir:ServerUtil\" xsi:nil=\"true\"/>");
        	soapRequestBuffer.append("<ns1:sequenceNumber xmlns:ns1=\"mir:ServerUtil\">" + logEvent.getSequenceNumber() + "</ns1:sequenceNumber>");
        	soapRequestBuffer.append("<ns1:sessionId xmlns:ns1=\"mir:ServerUtil\" xsi:nil=\"true\"/>");
        	soapRequestBuffer.append("<ns1:stackTrace xmlns:ns1=\"mir:ServerUtil\">" + XmlUtil.escapeXml(logEvent.getStackTrace()) + "</ns1:stackTrace>");
        	soapRequestBuffer.append("<ns1:text xmlns:ns1=\"mir:ServerUtil\">" + XmlUtil.escapeXml(logEvent.getText()) + "</ns1:text>");
        	soapRequestBuffer.append("<ns1:threadId xmlns:ns1=\"mir:ServerUtil\">" + XmlUtil.escapeXml(logEvent.getThreadId()) + "</ns1:threadId>");
        	soapRequestBuffer.append("<ns1:time xmlns:ns1=\"mir:ServerUtil\">" + logEvent.getTime() + "</ns1:time>");
        	soapRequestBuffer.append("</in2>");
        }
        soapRequestBuffer.append("</logEvents>");
        String soapRequest = soapRequestBuffer.toString();

		RestUtil.Parameter param1 = new RestUtil.Parameter("XmlRequest", soapRequest);
		Element rootElement = RestUtil.callRestXmlApi(url, param1).getDocumentElement();

		// The reply's content is not used, and a reply with any other root element is ignored too,
		// so this method returns normally either way.
		if (XmlUtil.isElementNode(rootElement, NS_MIR_LOG, "logEventsResponse"))
			parseLogEventsResponse(rootElement);
	}
	
	private LogEvent[] parseEventPageResponse(Element rootElement)
	{
		// Each getEventsPageReturn child of the response is one event, with no item wrapper as in
		// getOperationStatus. No such children give an empty array.
		List<Element> logEventElements = XmlUtil.getChildElements(rootElement, NS_MIR_LOG, "getEventsPageReturn");
		return parseLogEvents(logEventElements);
	}
	
    /**
     * Returns a page of log entities. In general, the result should contain
     * log entries with a severity level less or equal to the logLevelFilter value.
     * 
     * @param sessionHandle The session handle (not sent to the server; the request always carries a nil handle).
     * @param logObjectId The identifier of the corresponding log instance.
     * @param logPageSize The maximum number of log entries that should be returned.
     * @param logPageNumber The page to be retrieved.
     * @param logLevelFilter The log level filter (returns entries whose level is lower or equal to the
     *        value of the parameter).
     * @return Returns an array of matching log entities, or null if the response is not a
     *         getEventsPageResponse element.
     * @throws RemoteException A remote exception is thrown by the corresponding remote call.
     * @throws LogException An exception is thrown if the internal processing of the method encounters an error.
     * @throws AuthenticationException Thrown by the MIR server in case of an invalid session.
     * @throws AuthorizationException Thrown if the operation is not permitted.
     */
	@Override
	public LogEvent[] getEventsPage(SessionHandle sessionHandle, int logObjectId,
            int logPageSize, int logPageNumber, int logLevelFilter)
            throws RemoteException, LogException, AuthenticationException, AuthorizationException
	{
    	// Same request layout as getOperationStatus, with in1 to in4 holding the log id, page
    	// size, page number and level filter.
    	StringBuffer soapRequestBuffer = new StringBuffer();
        soapRequestBuffer.append("<getEventsPage");
        soapRequestBuffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        soapRequestBuffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        soapRequestBuffer.append(" xmlns=\"mir:Log\">");
        soapRequestBuffer.append("<in0 xsi:nil=\"true\"/>");
        soapRequestBuffer.append("<in1>" + logObjectId + "</in1>");
        soapRequestBuffer.append("<in2>" + logPageSize + "</in2>");
        soapRequestBuffer.append("<in3>" + logPageNumber + "</in3>");
        soapRequestBuffer.append("<in4>" + logLevelFilter + "</in4>");
        soapRequestBuffer.append("</getEventsPage>");
        String soapRequest = soapRequestBuffer.toString();

		RestUtil.Parameter param1 = new RestUtil.Parameter("XmlRequest", soapRequest);
		Element rootElement = RestUtil.callRestXmlApi(url, param1).getDocumentElement();

		// A different root element returns null, not an empty array.
		if (XmlUtil.isElementNode(rootElement, NS_MIR_LOG, "getEventsPageResponse"))
			return parseEventPageResponse(rootElement);

		return null;
	}
	
	private LogEvent[] parseNextEventsResponse(Element rootElement)
	{
		// Events come back as repeated getNextEventsReturn children and are parsed the same way as
		// a page.
		List<Element> logEventElements = XmlUtil.getChildElements(rootElement, NS_MIR_LOG, "getNextEventsReturn");
		return parseLogEvents(logEventElements);
	}
    
    /**
     * Returns the next set of log events after the last retrieved value.
     * 
     * @param sessionHandle The session handle (not sent to the server; the request always carries a nil handle).
     * @param logObjectId The identifier of the associated log object (identifies a specific log instance).
     * @param lastLogEventId The eventId of the last retrieved log event.
     * @param sequenceNumber The sequenceNumber of the last retrieved log event.
     * @param logLevelFilter The log level filter (returns entries whose level is lower or equal to the
     *        value of the parameter).
     * @return The array of log entries, or null if the response is not a getNextEventsResponse element.
     * @throws RemoteException A remote exception is thrown by the corresponding remote call.
     * @throws LogException An exception is thrown if the internal processing of the method encounters an error.
     * @throws AuthenticationException Thrown by the MIR server in case of an invalid session.
     * @throws AuthorizationException Thrown if the operation is not permitted.
     */
	@Override
	public LogEvent[] getNextEvents(SessionHandle sessionHandle, int logObjectId,
            int lastLogEventId, long sequenceNumber, int logLevelFilter)
            throws RemoteException, LogException, AuthenticationException, AuthorizationException
	{
    	// in2 carries lastLogEventId, and in3 the sequence number of the last event the caller
    	// already holds.
    	StringBuffer soapRequestBuffer = new StringBuffer();
        soapRequestBuffer.append("<getNextEvents");
        soapRequestBuffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        soapRequestBuffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        soapRequestBuffer.append(" xmlns=\"mir:Log\">");
        soapRequestBuffer.append("<in0 xsi:nil=\"true\"/>");
        soapRequestBuffer.append("<in1>" + logObjectId + "</in1>");
        soapRequestBuffer.append("<in2>" + lastLogEventId + "</in2>");
        soapRequestBuffer.append("<in3>" + sequenceNumber + "</in3>");
        soapRequestBuffer.append("<in4>" + logLevelFilter + "</in4>");
        soapRequestBuffer.append("</getNextEvents>");
        String soapRequest = soapRequestBuffer.toString();

		RestUtil.Parameter param1 = new RestUtil.Parameter("XmlRequest", soapRequest);
		Element rootElement = RestUtil.callRestXmlApi(url, param1).getDocumentElement();

		if (XmlUtil.isElementNode(rootElement, NS_MIR_LOG, "getNextEventsResponse"))
			return parseNextEventsResponse(rootElement);

		return null;
	}
	
	private int parseEventPositionResponse(Element rootElement)
	{
		Element getEventPositionReturnElement = XmlUtil.getFirstElement(rootElement, NS_MIR_LOG, "getEventPositionReturn");
		// A null value, handled below, maps to 0, which callers cannot tell apart from a real
		// position 0. Non-numeric text throws NumberFormatException.
		String eventPos = XmlUtil.getElementValue(getEventPositionReturnElement);
		if (eventPos != null)
			return Integer.parseInt(eventPos);
		else
			return 0;
	}
	
    /**
     * Returns the index of a log entry with a specific sequence number.
     * 
     * @param sessionHandle The session handle (not sent to the server; the request always carries a nil handle).
     * @param logObjectId The identifier of the corresponding log instance.
     * @param logLevelFilter The log level filter (returns entries whose level is lower or equal to the
     *        value of the parameter).
     * @param sequenceNumber The sequence number to look for.
     * @return The index of the log event, or 0 if the server returned no position.
     * @throws RemoteException A remote exception is thrown by the corresponding remote call.
     * @throws LogException An exception is thrown if the internal processing of the method encounters an error.
     * @throws AuthenticationException Thrown by the MIR server in case of an invalid session.
     * @throws AuthorizationException Thrown if the operation is not permitted.
     */
	@Override
	public int getEventPosition(SessionHandle sessionHandle, int logObjectId,
			int logLevelFilter, long sequenceNumber) throws RemoteException,
			LogException, AuthenticationException, AuthorizationException
	{
    	StringBuffer soapRequestBuffer = new StringBuffer();
        soapRequestBuffer.append("<getEventPosition");
        soapRequestBuffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        soapRequestBuffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        soapRequestBuffer.append(" xmlns=\"mir:Log\">");
        soapRequestBuffer.append("<in0 xsi:nil=\"true\"/>");
        // Arguments go in parameter order: in1 log id, in2 level filter, in3 sequence number.
        soapRequestBuffer.append("<in1>" + logObjectId + "</in1>");
        soapRequestBuffer.append("<in2>" + logLevelFilter + "</in2>");
        soapRequestBuffer.append("<in3>" + sequenceNumber + "</in3>");
        soapRequestBuffer.append("</getEventPosition>");
        String soapRequest = soapRequestBuffer.toString();

		RestUtil.Parameter param1 = new RestUtil.Parameter("XmlRequest", soapRequest);
		Element rootElement = RestUtil.callRestXmlApi(url, param1).getDocumentElement();

		if (XmlUtil.isElementNode(rootElement, NS_MIR_LOG, "getEventPositionResponse"))
			return parseEventPositionResponse(rootElement);

		// An unexpected root element also gives 0.
		return 0;
	}

	private int parseEventsCountResponse(Element rootElement)
	{
		Element getEventsCountReturn = XmlUtil.getFirstElement(rootElement, NS_MIR_LOG, "getEventsCountReturn");
		// A missing count element gives 0, the same as an empty log.
		if (getEventsCountReturn != null)
			return Integer.parseInt(XmlUtil.getNonNullElementValue(getEventsCountReturn));
		else
			return 0;
	}

	/**
     * Returns the count of log entries for a MIR Log instance.
     * 
     * @param sessionHandle The session handle (not sent to the server; the request always carries a nil handle).
     * @param logObjectId The identifier of the corresponding log instance.
     * @param logLevelFilter The log level filter (returns count of events whose level is lower or equal to the
     *        value of the parameter).
     * @return The total number of log entities matching the threshold criteria, or 0 if the server
     *         returned no count.
     * @throws RemoteException A remote exception is thrown by the corresponding remote call.
     * @throws LogException An exception is thrown if the internal processing of the method encounters an error.
     * @throws AuthenticationException Thrown by the MIR server in case of an invalid session.
     * @throws AuthorizationException Thrown if the operation is not permitted.
     */
	@Override
	public int getEventsCount(SessionHandle sessionHandle, int logObjectId, int logLevelFilter) throws RemoteException,
			LogException, AuthenticationException, AuthorizationException
	{
    	StringBuffer soapRequestBuffer = new StringBuffer();
		soapRequestBuffer.append("<getEventsCount");
		soapRequestBuffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		soapRequestBuffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		soapRequestBuffer.append(" xmlns=\"mir:Log\">");
		soapRequestBuffer.append("<in0 xsi:nil=\"true\"/>");
		soapRequestBuffer.append("<in1>" + logObjectId + "</in1>");
		// in2 is the level filter, so the count covers only events at or below that level.
		soapRequestBuffer.append("<in2>" + logLevelFilter + "</in2>");
		soapRequestBuffer.append("</getEventsCount>");
        String soapRequest = soapRequestBuffer.toString();

		RestUtil.Parameter param1 = new RestUtil.Parameter("XmlRequest", soapRequest);
		Element rootElement = RestUtil.callRestXmlApi(url, param1).getDocumentElement();

		if (XmlUtil.isElementNode(rootElement, NS_MIR_LOG, "getEventsCountResponse"))
			return parseEventsCountResponse(rootElement);

		// An unexpected root element also gives 0, so 0 does not prove the log is empty.
		return 0;
	}

	/** Empty post processor (hook method). */
	private void parsePurgeLogEventsResponse(Element responseElement)
	{
		// Do nothing
	}
    
    /**
     * Deletes all log entries for a specific log object instance.
     * 
     * @param sessionHandle The session handle (not sent to the server; the request always carries a nil handle).
     * @param logObjectId The identifier of the associated log object (identifies a specific log instance).
     * @throws RemoteException A remote exception is thrown by the corresponding remote call.
     * @throws LogException An exception is thrown if the internal processing of the method encounters an error.
     * @throws AuthenticationException Thrown by the MIR server in case of an invalid session.
     * @throws AuthorizationException Thrown if the operation is not permitted.
     */
	@Override
	public void purgeLogEvents(SessionHandle sessionHandle, int logObjectId) throws RemoteException,
			LogException, AuthenticationException, AuthorizationException
	{
    	// The request names only the log id in in1. There is no filter, so the whole log is
    	// targeted.
    	StringBuffer soapRequestBuffer = new StringBuffer();
		soapRequestBuffer.append("<purgeLogEvents");
		soapRequestBuffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		soapRequestBuffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		soapRequestBuffer.append(" xmlns=\"mir:Log\">");
		soapRequestBuffer.append("<in0 xsi:nil=\"true\"/>");
		soapRequestBuffer.append("<in1>" + logObjectId + "</in1>");
		soapRequestBuffer.append("</purgeLogEvents>");
        String soapRequest = soapRequestBuffer.toString();

		RestUtil.Parameter param1 = new RestUtil.Parameter("XmlRequest", soapRequest);
		Element rootElement = RestUtil.callRestXmlApi(url, param1).getDocumentElement();

		// The purge reply carries nothing that is read, and any other root element is ignored, so
		// the method returns normally in both cases.
		if (XmlUtil.isElementNode(rootElement, NS_MIR_LOG, "purgeLogEventsResponse"))
			parsePurgeLogEventsResponse(rootElement);
	}
    
    /**
     * Performs an empty operation; the REST client has nothing to flush.
     * 
     * @throws RemoteException A remote exception is thrown by the corresponding remote call.
     * @throws LogException An exception is thrown if the internal processing of the method encounters an error.
     * @throws AuthenticationException Thrown by the MIR server in case of an invalid session.
     */
	@Override
	public void flush() throws RemoteException, LogException, AuthenticationException
	{
	}

	/**
     * User session management statistics are not supported by the REST client.
     * 
     * @param sessionHandle The session handle.
     * @param fromTime The start time of the interval to retrieve statistics for.
     * @param toTime The end time of the interval to retrieve statistics for.
     * @return Always null.
     * @throws RemoteException A remote exception is thrown by the corresponding remote call.
     * @throws LogException An exception is thrown if the internal processing of the method encounters an error.
     * @throws AuthenticationException Thrown by the MIR server in case of an invalid session.
     * @throws AuthorizationException Thrown if the operation is not permitted.
     * @see SessionStatistics
     */
	@Override
	public SessionStatistics[] getUserStatistics(SessionHandle sessionHandle, long fromTime, long toTime)
			throws RemoteException, LogException, AuthenticationException, AuthorizationException
	{
		// Always null, whatever the interval, so callers must handle null rather than an empty
		// array.
		return null;
	}

	/**
     * Repository objects statistics are not supported by the REST client.
     * 
     * @param sessionHandle The session handle.
     * @param logLevelFilter The log level filter.
     * @return Always null.
     * @throws RemoteException A remote exception is thrown by the corresponding remote call.
     * @throws AuthorizationException Thrown if the operation is not permitted.
     * @throws AuthenticationException Thrown by the MIR server in case of an invalid session.
     * @throws LogException An exception is thrown if the internal processing of the method encounters an error.
     * @see RepositoryObjectRecord 
     */
	@Override
	public RepositoryObjectRecord getRepositoryObjectsStatistic(SessionHandle sessionHandle, int logLevelFilter)
			throws RemoteException, AuthorizationException, AuthenticationException, LogException
	{
		// Always null, whatever the filter.
		return null;
	}
}
