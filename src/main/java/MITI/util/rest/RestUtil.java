package MITI.util.rest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;

import MITI.util.XmlUtil;

/**
 * The HTTP transport of the REST clients: posts form parameters to a URL and reads the XML reply.
 */
public class RestUtil
{
	/** A form parameter of a call. */
	public static class Parameter
	{
		private final String name;
		private final String value;

		public Parameter(String name, String value)
		{
			this.name = name;
			this.value = value;
		}
	}

	public static Document callRestXmlApi(URL url, Parameter... parameters) throws RemoteException
	{
		return callRestXmlApi(url, Arrays.asList(parameters));
	}

	/**
	 * Posts the parameters form-encoded (a null value is sent empty) and returns the reply parsed
	 * namespace-aware. A reply with an error status (a SOAP fault comes with 500) is read too when
	 * it holds XML; a failed connection or a reply that is no XML is thrown as RemoteException.
	 */
	public static Document callRestXmlApi(URL url, List<Parameter> parameters) throws RemoteException
	{
		StringBuilder form = new StringBuilder();
		for (Parameter parameter : parameters)
		{
			if (form.length() > 0)
				form.append('&');
			form.append(URLEncoder.encode(parameter.name, StandardCharsets.UTF_8)).append('=');
			if (parameter.value != null)
				form.append(URLEncoder.encode(parameter.value, StandardCharsets.UTF_8));
		}
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream())
			{
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null)
				throw new RemoteException("HTTP " + status + " from " + url);
			try (InputStream body = in)
			{
				return XmlUtil.getDocumentBuilder().parse(body);
			}
			catch (Exception e)
			{
				throw new RemoteException("HTTP " + status + " from " + url + ": " + e.getMessage(), e);
			}
		}
		catch (IOException e)
		{
			throw new RemoteException(e.getMessage(), e);
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
	}
}
