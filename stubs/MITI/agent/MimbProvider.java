/*
 * STAND-IN for the remote agent (a server that is not in this tree): its bridge service. The
 * bridges themselves run for real, in this process, through MimbExecutable.executeRequest.
 */
package MITI.agent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import MITI.MIRException;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.server.services.common.LogEvent;
import MITI.sf.client.axis.gen.MimbExecutionState;
import MITI.sf.common.MimbErrorResponseException;
import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.ServiceProvider;
import MITI.sf.common.ServiceProviderEnvironment;
import MITI.util.XmlUtil;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogContext;
import MITI.util.log.MIRLogger;
import MITI.util.log.XmlLogEventHandler;
import MITI.util.text.MessageLiteral;
import MITI.util.xml.SoapUtil;

/**
 * Answers the executable's requests (bridge list, specifications, information, run, test) with
 * the executable's response, or with a fault holding its error messages. A process runs one of
 * those requests in a thread, logging to a log file under the root; its status gives the log
 * lines not given yet, and a stop ends the run at its next log event.
 */
public class MimbProvider extends ServiceProvider
{
	private File home;
	private File root;
	private final Map<String, MimbProcess> processes = new ConcurrentHashMap<String, MimbProcess>();
	private final AtomicInteger lastId = new AtomicInteger();

	@Override
	public String getName()
	{
		return "MIMB";
	}

	@Override
	protected void initProvider(ServiceProviderEnvironment env) throws ServiceFaultException
	{
		home = new File(env.getParameter(Agent.HOME));
		root = new File(env.getParameter(Agent.ROOT));
	}

	/** Stops the processes that run, and waits for their ends. */
	@Override
	public void deinit()
	{
		for (MimbProcess process : processes.values())
		{
			process.stop();
			Thread thread = process.thread;
			try
			{
				if (thread != null)
					thread.join();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	@Override
	public void executeServiceCall(Element reqCall, HttpServletRequest req, Document responseDoc, String serviceName)
			throws ServiceFaultException
	{
		if (req.getParameter("oemPartnerToken") != null)
			throw LicenseProvider.refused();
		switch (serviceName)
		{
		case "CreateProcessRequest":
			answerStart(responseDoc, newProcess());
			break;
		case "StartMimbRequest":
		case "StartTestRequest":
		case "StartBrowseRequest":
			start(reqCall, responseDoc);
			break;
		case "GetMimbExecutionStatusRequest":
			status(reqCall, responseDoc);
			break;
		case "StopMimbExecutionRequest":
			MimbProcess process = process(reqCall.getAttribute("mimbProcessId"));
			Element answer = XmlUtil.appendNewElement(responseDoc, SoapUtil.NS_MIMB, "StopMimbExecutionResponse");
			answer.setAttribute("status", process.stop().toString());
			break;
		default:
			BufferedLogEventHandler events = new BufferedLogEventHandler();
			MIRLogger log = new MIRLogger(false) {};
			log.addHandler(events);
			Response response = execute(Agent.toXml(reqCall), log, events);
			try
			{
				Element root = XmlUtil.getDocumentBuilder().parse(new InputSource(new StringReader(response.toXmlString(events.getEvents()))))
						.getDocumentElement();
				responseDoc.appendChild(responseDoc.importNode(root, true));
			}
			catch (Exception e)
			{
				throw new ServiceFaultException("The response can't be written: " + e.getMessage(), e);
			}
		}
	}

	/**
	 * The executable's response to the request; an error response is thrown as a fault with the
	 * error messages of the log, caused by the error response and its return code.
	 */
	private Response execute(String xml, MIRLogger log, BufferedLogEventHandler events) throws ServiceFaultException
	{
		Response response;
		// The bridges that log to the thread's logger log to this one too.
		LogContext context = LogContext.getLogContext();
		MIRLogger previous = context.getLogger();
		context.setLogger(log);
		try
		{
			response = MimbExecutable.executeRequest(Request.parse(xml, log), log, home);
		}
		catch (MIRException e)
		{
			throw new ServiceFaultException(e.getMessage(), e);
		}
		finally
		{
			context.setLogger(previous);
		}
		if (response == null || response instanceof ErrorResponse)
		{
			StringBuilder message = new StringBuilder();
			for (LogEvent event : events.getEvents())
				if (event.getLevel() <= MessageLiteral.ERROR && event.getText() != null)
					message.append(message.length() == 0 ? "" : "\n").append(event.getText());
			String code = response == null ? MimbExecutable.MIMBReturnCode.ERROR_EXE.name() : response.getReturnCode().name();
			if (message.length() == 0)
				message.append(code);
			throw new ServiceFaultException(message.toString(), new MimbErrorResponseException(
					response == null ? null : response.toXmlString(events.getEvents()), message.toString(), code));
		}
		return response;
	}

	private MimbProcess newProcess() throws ServiceFaultException
	{
		try
		{
			MimbProcess process = new MimbProcess(Integer.toString(lastId.incrementAndGet()), File.createTempFile("mimb", ".log", root));
			processes.put(process.id, process);
			return process;
		}
		catch (IOException e)
		{
			throw new ServiceFaultException(e.getMessage(), e);
		}
	}

	private MimbProcess process(String id) throws ServiceFaultException
	{
		MimbProcess process = processes.get(id);
		if (process == null)
			throw new ServiceFaultException("Unknown process: " + id);
		return process;
	}

	private void answerStart(Document responseDoc, MimbProcess process)
	{
		Element answer = XmlUtil.appendNewElement(responseDoc, SoapUtil.NS_MIMB, "StartMimbResponse");
		answer.setAttribute("mimbProcessId", process.id);
		answer.setAttribute("logFileHandle", process.logFile.getAbsolutePath());
	}

	/** Runs the request that the start request wraps, in a new process or the one it reuses. */
	private void start(Element reqCall, Document responseDoc) throws ServiceFaultException
	{
		Element request = XmlUtil.getFirstElement(reqCall);
		if (request == null)
			throw new ServiceFaultException("The start request holds no request");
		String reuse = reqCall.getAttribute("reuseMimbProcessId");
		MimbProcess process = reuse.isEmpty() ? newProcess() : process(reuse);
		process.start(Agent.toXml(request));
		answerStart(responseDoc, process);
	}

	/** Waits up to the seconds asked while the process runs, then gives its state and next log lines. */
	private void status(Element reqCall, Document responseDoc) throws ServiceFaultException
	{
		MimbProcess process = process(reqCall.getAttribute("mimbProcessId"));
		int seconds = Agent.intAttribute(reqCall, "waitForSecondsIfRunning");
		Thread thread = process.thread;
		if (thread != null && seconds > 0)
		{
			try
			{
				thread.join(seconds * 1000L);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		MimbExecutionState state = process.state;
		// A record that the run writes still comes with a later status.
		List<LogEvent> lines = LogFileProvider.readLines(process.logFile, false);
		int from, to;
		synchronized (process)
		{
			from = Math.min(process.linesGiven, lines.size());
			to = Math.min(lines.size(), from + Math.max(0, Agent.intAttribute(reqCall, "maxLogLines")));
			process.linesGiven = to;
		}
		Element answer = XmlUtil.appendNewElement(responseDoc, SoapUtil.NS_MIMB, "GetMimbExecutionStatusResponse");
		answer.setAttribute("isRunning", Boolean.toString(state == MimbExecutionState.RUNNING));
		answer.setAttribute("isSuccessful", Boolean.toString(state == MimbExecutionState.SUCCEEDED));
		LogFileProvider.appendLines(XmlUtil.appendNewElement(answer, SoapUtil.NS_MIMB, "Log"), lines.subList(from, to), to < lines.size());
	}

	/** A request run in a thread, logging to its log file. */
	private class MimbProcess implements Runnable
	{
		final String id;
		final File logFile;
		volatile MimbExecutionState state = MimbExecutionState.CREATED;
		volatile Thread thread;
		int linesGiven;
		private String xml;

		MimbProcess(String id, File logFile)
		{
			this.id = id;
			this.logFile = logFile;
		}

		synchronized void start(String xml) throws ServiceFaultException
		{
			if (state == MimbExecutionState.RUNNING)
				throw new ServiceFaultException("The process " + id + " runs already");
			this.xml = xml;
			state = MimbExecutionState.RUNNING;
			thread = new Thread(this, "mimb-process-" + id);
			thread.start();
		}

		synchronized MimbExecutionState stop()
		{
			if (state == MimbExecutionState.RUNNING || state == MimbExecutionState.CREATED)
				state = MimbExecutionState.STOPPED;
			if (thread != null)
				thread.interrupt();
			return state;
		}

		private synchronized void end(MimbExecutionState end)
		{
			if (state == MimbExecutionState.RUNNING)
				state = end;
		}

		@Override
		public void run()
		{
			MIRLogger log = new MIRLogger(false) {};
			BufferedLogEventHandler events = new BufferedLogEventHandler();
			try (OutputStream out = new FileOutputStream(logFile, true))
			{
				log.addHandler(new XmlLogEventHandler(out)
				{
					@Override
					public void log(LogEvent event)
					{
						// A stopped run ends at its next log event.
						if (state == MimbExecutionState.STOPPED)
							throw new IllegalStateException("The process " + id + " is stopped");
						super.log(event);
					}
				});
				log.addHandler(events);
				execute(xml, log, events);
				end(MimbExecutionState.SUCCEEDED);
			}
			catch (ServiceFaultException | IOException | RuntimeException e)
			{
				end(MimbExecutionState.FAILED);
			}
		}
	}
}
