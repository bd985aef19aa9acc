/*
 * STAND-IN for the remote agent (a server that is not in this tree), which runs this program's
 * bridges for the REST clients of MITI.sf.client.rest and MITI.server.services.log.rest. It is
 * built on the program's own server skeleton (MITI.sf.common): an embedded servlet container
 * (Jetty) serves one servlet that hands each XmlRequest to the ServiceProvider registered in Uddi
 * under the URL's last path segment.
 */
package MITI.agent;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;

import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.ServiceProvider;
import MITI.sf.common.ServiceProviderEnvironment;
import MITI.sf.common.Uddi;

/**
 * Starts the stand-in agent on the loopback address: {@code Agent <port> <root directory> [<mimb
 * home>]}. Port 0 takes a free port. Log files and the processes' logs are kept under the root;
 * the bridges run with the installation at the mimb home (default: the current directory).
 * The services answer at http://127.0.0.1:port/ followed by MimbProvider, LicenseProvider,
 * LogFileProvider or RepositoryLogProvider.
 */
public class Agent
{
	/** The global parameter that names the root of the log files. */
	public static final String ROOT = "agent.root";
	/** The global parameter that names the installation the bridges run with. */
	public static final String HOME = "mimb.home";

	private final Server server;
	private final URL url;
	private final ServiceProvider[] providers;

	private Agent(Server server, URL url, ServiceProvider[] providers)
	{
		this.server = server;
		this.url = url;
		this.providers = providers;
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 2)
		{
			System.err.println("Usage: Agent <port> <root directory> [<mimb home>]");
			System.exit(1);
		}
		Agent agent = start(Integer.parseInt(args[0]), new File(args[1]), new File(args.length > 2 ? args[2] : "."));
		System.out.println("Agent listening on " + agent.getURL());
		agent.server.join();
	}

	/** Registers the providers with the root and the home, and serves them on the loopback port. */
	public static Agent start(int port, File root, File home) throws Exception
	{
		root.mkdirs();
		ServiceProviderEnvironment.setGlobalValue(ROOT, root.getAbsolutePath());
		ServiceProviderEnvironment.setGlobalValue(HOME, home.getAbsolutePath());
		ServiceProviderEnvironment env = new ServiceProviderEnvironment();
		ServiceProvider[] providers = { new MimbProvider(), new LicenseProvider(), new LogFileProvider(), new RepositoryLogProvider() };
		for (ServiceProvider provider : providers)
		{
			provider.init(env);
			Uddi.registerProvider(provider);
		}
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		String host = InetAddress.getLoopbackAddress().getHostAddress();
		connector.setHost(host);
		connector.setPort(port);
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/");
		context.addServlet(new ServletHolder(new AgentServlet()), "/*");
		server.setHandler(context);
		server.start();
		return new Agent(server, new URL("http", host, connector.getLocalPort(), "/"), providers);
	}

	/** The agent's base URL; a service's URL adds the provider's class name. */
	public URL getURL()
	{
		return url;
	}

	/** Stops serving, then deinitializes the providers. */
	public void stop() throws Exception
	{
		server.stop();
		for (ServiceProvider provider : providers)
			provider.deinit();
	}

	/** Writes the node as XML, declaring the namespaces its names use. */
	static void write(Node node, OutputStream out)
	{
		DOMImplementationLS ls = (DOMImplementationLS) (node instanceof Document ? (Document) node : node.getOwnerDocument()).getImplementation();
		LSOutput output = ls.createLSOutput();
		output.setByteStream(out);
		output.setEncoding("UTF-8");
		ls.createLSSerializer().write(node, output);
	}

	/** The node as XML text, without a declaration. */
	static String toXml(Node node)
	{
		DOMImplementationLS ls = (DOMImplementationLS) node.getOwnerDocument().getImplementation();
		LSSerializer serializer = ls.createLSSerializer();
		serializer.getDomConfig().setParameter("xml-declaration", false);
		return serializer.writeToString(node);
	}

	static ServiceFaultException unknown(String serviceName)
	{
		return new ServiceFaultException("Unknown request: " + serviceName);
	}

	/** An attribute holding a number; an absent one is 0. */
	static int intAttribute(org.w3c.dom.Element element, String name) throws ServiceFaultException
	{
		String value = element.getAttribute(name);
		try
		{
			return value.isEmpty() ? 0 : Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			throw new ServiceFaultException("Not a number: " + name + "=\"" + value + "\"", e);
		}
	}
}
