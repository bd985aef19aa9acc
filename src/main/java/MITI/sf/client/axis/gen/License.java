/*
 * Declares four remote calls, each taking one request and returning one response, and each able to
 * throw RemoteException or MimbAgentFault.
 */
package MITI.sf.client.axis.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** The agent's version and the OEM licence token handshake. */
public interface License extends Remote {
	GetVersionResponse getVersion(GetVersionRequest request) throws RemoteException, MimbAgentFault;

	GetOemLicenseTokenChallengeResponse getOemLicenseTokenChallenge(GetOemLicenseTokenChallengeRequest request) throws RemoteException, MimbAgentFault;

	/**
	 * Its request needs a challenge response, and getOemLicenseTokenChallenge is the only call
	 * here that returns a challenge, so that call comes first.
	 */
	GetOemLicenseTokenResponse getOemLicenseToken(GetOemLicenseTokenRequest request) throws RemoteException, MimbAgentFault;

	VerifyOemLicenseTokenResponse verifyOemLicenseToken(VerifyOemLicenseTokenRequest request) throws RemoteException, MimbAgentFault;
}
