/*
 * STAND-IN for the remote agent (a server that is not in this tree): its log file service.
 */
package MITI.agent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import MITI.server.services.common.LogEvent;
import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.ServiceProvider;
import MITI.sf.common.ServiceProviderEnvironment;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.log.MimbLogOutputStream;
import MITI.util.text.MessageLiteral;
import MITI.util.xml.SoapUtil;

/**
 * Creates, deletes and reads log files under the root. A file handle is the file's path (a relative
 * one from the root), and it must lie under the root. A line is a log event as XmlLogEventHandler
 * writes it, or a line of text; lines are numbered from 0.
 */
public class LogFileProvider extends ServiceProvider
{
	private File root;

	@Override
	public String getName()
	{
		return "Log";
	}

	@Override
	protected void initProvider(ServiceProviderEnvironment env) throws ServiceFaultException
	{
		root = new File(env.getParameter(Agent.ROOT));
	}

	@Override
	public void executeServiceCall(Element reqCall, HttpServletRequest req, Document responseDoc, String serviceName)
			throws ServiceFaultException
	{
		switch (serviceName)
		{
		case "CreateLogFileRequest":
			String prefix = reqCall.getAttribute("prefix");
			File created;
			try
			{
				created = File.createTempFile(prefix.length() < 3 ? prefix + "log" : prefix, ".log", root);
			}
			catch (IOException | IllegalArgumentException e)
			{
				throw new ServiceFaultException(e.getMessage(), e);
			}
			Element answer = XmlUtil.appendNewElement(responseDoc, SoapUtil.NS_LOG, "CreateLogFileResponse");
			answer.setAttribute("fileHandle", created.getAbsolutePath());
			answer.setAttribute("filePath", created.getAbsolutePath());
			break;
		case "DeleteLogFileRequest":
			File file = file(reqCall);
			if (!file.delete())
				throw new ServiceFaultException("Can't delete " + file);
			XmlUtil.appendNewElement(responseDoc, SoapUtil.NS_LOG, "DeleteLogFileResponse");
			break;
		case "GetLogLinesRequest":
			int level = MessageLiteral.parseLevel(reqCall.getAttribute("level"));
			List<LogEvent> lines = new ArrayList<LogEvent>();
			for (LogEvent event : readLines(file(reqCall), true))
				if (event.getLevel() <= level)
					lines.add(event);
			int from = Math.min(lines.size(), Math.max(0, Agent.intAttribute(reqCall, "startLine")));
			int to = Math.min(lines.size(), from + Math.max(0, Agent.intAttribute(reqCall, "maxLines")));
			Element response = XmlUtil.appendNewElement(responseDoc, SoapUtil.NS_LOG, "GetLogLinesResponse");
			appendLines(response, lines.subList(from, to), to < lines.size());
			break;
		default:
			throw Agent.unknown(serviceName);
		}
	}

	private File file(Element reqCall) throws ServiceFaultException
	{
		File file = new File(reqCall.getAttribute("fileHandle"));
		validateFileHandle(file, root.getPath());
		return file.isAbsolute() ? file : new File(root, file.getPath());
	}

	/**
	 * The log events of the file, in order. A last record or line not written to its end comes as
	 * a line of text with the tail; without, it is left for a later read.
	 */
	static List<LogEvent> readLines(File file, boolean tail) throws ServiceFaultException
	{
		final List<LogEvent> events = new ArrayList<LogEvent>();
		MimbLogOutputStream out = new MimbLogOutputStream()
		{
			@Override
			protected void processEvent(LogEvent event)
			{
				events.add(event);
			}
		};
		try
		{
			Files.copy(file.toPath(), out);
			if (tail)
				out.close();
		}
		catch (IOException e)
		{
			throw new ServiceFaultException("Can't read the log file " + file + ": " + e, e);
		}
		return events;
	}

	/** The lines as Message elements (common namespace) under the parent, and whether more follow. */
	static void appendLines(Element parent, List<LogEvent> lines, boolean hasMoreLines)
	{
		parent.setAttribute("hasMoreLines", Boolean.toString(hasMoreLines));
		for (LogEvent event : lines)
		{
			Element message = XmlUtil.appendNewElement(parent, SoapUtil.NS_COMMON, "Message");
			message.setAttribute("timestamp", DateUtil.formatUtcDate(event.getTime()));
			message.setAttribute("type", MessageLiteral.convertLevelToText(event.getLevel()));
			if (event.getThreadId() != null)
				message.setAttribute("threadId", event.getThreadId());
			if (event.getCode() != null)
				message.setAttribute("code", event.getCode());
			if (event.getStackTrace() != null)
				message.setAttribute("stackTrace", event.getStackTrace());
			if (event.getText() != null)
				XmlUtil.setElementValue(message, event.getText());
		}
	}
}
