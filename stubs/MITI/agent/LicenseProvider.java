/*
 * STAND-IN for the remote agent (a server that is not in this tree): its licence service. It
 * grants no OEM licence token: every token request, and every call that carries a token, is
 * refused.
 */
package MITI.agent;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import MITI.mimb.executable.MimbExecutable;
import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.ServiceProvider;
import MITI.util.VersionInfo;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

/** Answers the version (the interface version that the namespaces name, and the jar's version). */
public class LicenseProvider extends ServiceProvider
{
	@Override
	public String getName()
	{
		return "License";
	}

	/** The answer to a call with an OEM licence token: always a refusal. */
	static ServiceFaultException refused()
	{
		return new ServiceFaultException("The OEM licence token is refused: this stand-in agent grants none.");
	}

	@Override
	public void executeServiceCall(Element reqCall, HttpServletRequest req, Document responseDoc, String serviceName)
			throws ServiceFaultException
	{
		switch (serviceName)
		{
		case "GetVersionRequest":
			Element root = XmlUtil.appendNewElement(responseDoc, SoapUtil.NS_LICENSE, "GetVersionResponse");
			String uri = SoapUtil.NS_LICENSE.getUri();
			root.setAttribute("major", uri.substring(uri.lastIndexOf('/') + 1));
			root.setAttribute("minor", "0");
			root.setAttribute("patch", "0");
			VersionInfo version = VersionInfo.loadMitiJar(MimbExecutable.class);
			root.setAttribute("mimbVersion", version == null || version.getVersionString() == null ? "" : version.getVersionString());
			root.setAttribute("mimbBuildDate", version == null || version.getDate() == null ? "" : version.getDate());
			break;
		case "GetOemLicenseTokenChallengeRequest":
		case "GetOemLicenseTokenRequest":
		case "VerifyOemLicenseTokenRequest":
			throw refused();
		default:
			throw Agent.unknown(serviceName);
		}
	}
}
