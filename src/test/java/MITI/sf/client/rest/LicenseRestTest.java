/*
 * Starts an Agent on a free loopback port for the class and calls its LicenseProvider through a
 * LicenseRest client. A version request for 5.0 is answered with major version 5. An OEM licence
 * token request comes back as a MimbAgentFault whose message contains "refused". The agent is
 * stopped after all tests.
 */
package MITI.sf.client.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.agent.Agent;
import MITI.sf.client.axis.gen.GetOemLicenseTokenRequest;
import MITI.sf.client.axis.gen.GetVersionRequest;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.VersionNumber;

/** The version and the OEM licence tokens through LicenseRest, against the stand-in agent. */
class LicenseRestTest {
	@TempDir
	static Path work;
	private static Agent agent;
	private static LicenseRest license;

	@BeforeAll
	static void start() throws Exception {
		agent = Agent.start(0, work.resolve("logs").toFile(), work.resolve("home").toFile());
		license = new LicenseRest(new URL(agent.getURL(), "LicenseProvider"));
	}

	@AfterAll
	static void stop() throws Exception {
		agent.stop();
	}

	@Test
	void answersTheVersionAndRefusesTokens() throws Exception {
		GetVersionRequest version = new GetVersionRequest();
		version.setMajor(new VersionNumber(5));
		version.setMinor(new VersionNumber(0));
		assertEquals("5", license.getVersion(version).getMajor());

		GetOemLicenseTokenRequest token = new GetOemLicenseTokenRequest();
		token.setOemPartnerToken("partner");
		token.setChallengeResponse("answer");
		// The client throws the fault as a checked exception; assertThrows returns it so its error
		// message can be checked and shown when the check fails.
		MimbAgentFault fault = assertThrows(MimbAgentFault.class, () -> license.getOemLicenseToken(token));
		assertTrue(fault.getErrorMessage().contains("refused"), fault.getErrorMessage());
	}
}
