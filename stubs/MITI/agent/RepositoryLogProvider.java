/*
 * STAND-IN for the repository server's Log service (a server that is not in this tree): the XML
 * form (namespace mir:Log, arguments in0 to in5, event fields in mir:ServerUtil) of MemoryLog.
 */
package MITI.agent;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import MITI.MIRException;
import MITI.server.services.common.LogEvent;
import MITI.server.services.log.OperationStatus;
import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.ServiceProvider;
import MITI.util.XmlUtil;

/** Answers each Log operation with its element named operation + "Response". */
public class RepositoryLogProvider extends ServiceProvider
{
	private static final XmlUtil.NsName NS_LOG = new XmlUtil.NsName("mir:Log", "log");
	private static final XmlUtil.NsName NS_SU = new XmlUtil.NsName("mir:ServerUtil", "ns1");
	private static final String[] FIELDS = { "code", "level", "logObjectId", "logObjectModelId", "sequenceNumber", "stackTrace", "text",
			"threadId", "time" };

	private final MemoryLog log = new MemoryLog();

	@Override
	public String getName()
	{
		return "mir:Log";
	}

	@Override
	public void executeServiceCall(Element reqCall, HttpServletRequest req, Document responseDoc, String serviceName)
			throws ServiceFaultException
	{
		Element answer = XmlUtil.appendNewElement(responseDoc, NS_LOG, serviceName + "Response");
		try
		{
			switch (serviceName)
			{
			case "getOperationStatus":
				OperationStatus status = log.getOperationStatus(null, in(reqCall, 1), in(reqCall, 2), Long.parseLong(text(reqCall, NS_LOG, "in3")),
						in(reqCall, 4), in(reqCall, 5));
				Element ret = XmlUtil.appendNewElement(answer, NS_LOG, "getOperationStatusReturn");
				Element events = XmlUtil.appendNewElement(ret, NS_LOG, "logEvents");
				for (LogEvent event : status.getLogEvents())
					writeEvent(XmlUtil.appendNewElement(events, NS_LOG, "item"), event);
				value(ret, "operationId", status.getOperationId());
				value(ret, "statusCode", status.getStatusCode());
				value(ret, "thereMoreLogEvents", status.isThereMoreLogEvents());
				break;
			case "logEvents":
				List<Element> items = XmlUtil.getChildElements(reqCall, NS_LOG, "in2");
				LogEvent[] logEvents = new LogEvent[items.size()];
				for (int i = 0; i < logEvents.length; i++)
					logEvents[i] = readEvent(items.get(i));
				log.logEvents(null, in(reqCall, 1), logEvents);
				break;
			case "getEventsPage":
				for (LogEvent event : log.getEventsPage(null, in(reqCall, 1), in(reqCall, 2), in(reqCall, 3), in(reqCall, 4)))
					writeEvent(XmlUtil.appendNewElement(answer, NS_LOG, "getEventsPageReturn"), event);
				break;
			case "getNextEvents":
				for (LogEvent event : log.getNextEvents(null, in(reqCall, 1), in(reqCall, 2), Long.parseLong(text(reqCall, NS_LOG, "in3")),
						in(reqCall, 4)))
					writeEvent(XmlUtil.appendNewElement(answer, NS_LOG, "getNextEventsReturn"), event);
				break;
			case "getEventPosition":
				value(answer, "getEventPositionReturn", log.getEventPosition(null, in(reqCall, 1), in(reqCall, 2), Long.parseLong(text(reqCall, NS_LOG, "in3"))));
				break;
			case "getEventsCount":
				value(answer, "getEventsCountReturn", log.getEventsCount(null, in(reqCall, 1), in(reqCall, 2)));
				break;
			case "purgeLogEvents":
				log.purgeLogEvents(null, in(reqCall, 1));
				break;
			default:
				throw Agent.unknown(serviceName);
			}
		}
		catch (MIRException | NumberFormatException e)
		{
			throw new ServiceFaultException(e.getMessage(), e);
		}
	}

	private static String text(Element parent, XmlUtil.NsName ns, String name)
	{
		return XmlUtil.getNonNullElementValue(XmlUtil.getFirstElement(parent, ns, name)).trim();
	}

	private static int in(Element reqCall, int i)
	{
		return Integer.parseInt(text(reqCall, NS_LOG, "in" + i));
	}

	private static void value(Element parent, String name, Object value)
	{
		XmlUtil.setElementValue(XmlUtil.appendNewElement(parent, NS_LOG, name), value.toString());
	}

	private static LogEvent readEvent(Element item)
	{
		LogEvent event = new LogEvent();
		event.setCode(text(item, NS_SU, "code"));
		event.setLevel(Integer.parseInt(text(item, NS_SU, "level")));
		event.setLogObjectId(Integer.parseInt(text(item, NS_SU, "logObjectId")));
		event.setLogObjectModelId(Integer.parseInt(text(item, NS_SU, "logObjectModelId")));
		event.setSequenceNumber(Long.parseLong(text(item, NS_SU, "sequenceNumber")));
		event.setStackTrace(XmlUtil.getNonNullElementValue(XmlUtil.getFirstElement(item, NS_SU, "stackTrace")));
		event.setText(XmlUtil.getNonNullElementValue(XmlUtil.getFirstElement(item, NS_SU, "text")));
		event.setThreadId(text(item, NS_SU, "threadId"));
		event.setTime(Long.parseLong(text(item, NS_SU, "time")));
		return event;
	}

	private static void writeEvent(Element item, LogEvent event)
	{
		Object[] values = { event.getCode(), event.getLevel(), event.getLogObjectId(), event.getLogObjectModelId(), event.getSequenceNumber(),
				event.getStackTrace(), event.getText(), event.getThreadId(), event.getTime() };
		for (int i = 0; i < FIELDS.length; i++)
			XmlUtil.setElementValue(XmlUtil.appendNewElement(item, NS_SU, FIELDS[i]), values[i] == null ? "" : values[i].toString());
	}
}
