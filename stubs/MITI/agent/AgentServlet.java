/*
 * STAND-IN for the remote agent (a server that is not in this tree): its one servlet.
 */
package MITI.agent;

import java.io.IOException;
import java.io.StringReader;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.ServiceProvider;
import MITI.sf.common.ServiceProviderEnvironment;
import MITI.sf.common.Uddi;
import MITI.util.XmlUtil;

/**
 * Reads the form parameter XmlRequest, hands its root element to the provider that the path names
 * (service name: the root's local name) and writes the provider's document, or the fault of a
 * ServiceFaultException (HTTP status 500).
 */
public class AgentServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException
	{
		ServiceProviderEnvironment.updateLastRequestTime();
		req.setCharacterEncoding("UTF-8");
		String name = req.getPathInfo() == null ? "" : req.getPathInfo().substring(1);
		ServiceProvider provider = Uddi.getServiceProvider(name);
		if (provider == null)
		{
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "No service provider " + name);
			return;
		}
		Document answer;
		try
		{
			String xml = req.getParameter("XmlRequest");
			if (xml == null)
				throw new ServiceFaultException("The request has no XmlRequest parameter");
			Element call;
			try
			{
				call = XmlUtil.getDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
				answer = XmlUtil.getDocumentBuilder().newDocument();
			}
			catch (Exception e)
			{
				throw new ServiceFaultException("The XmlRequest can't be read: " + e.getMessage(), e);
			}
			provider.executeServiceCall(call, req, answer, call.getLocalName());
		}
		catch (ServiceFaultException e)
		{
			answer = e.generateFaultMessage();
		}
		catch (RuntimeException e)
		{
			answer = new ServiceFaultException(String.valueOf(e.getMessage()), e).generateFaultMessage();
		}
		if (XmlUtil.isElementNode(answer.getDocumentElement(), null, "Fault"))
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		resp.setContentType("text/xml; charset=UTF-8");
		Agent.write(answer, resp.getOutputStream());
	}
}
