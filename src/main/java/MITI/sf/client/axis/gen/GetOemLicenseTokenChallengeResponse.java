/*
 * Holds the challenge string returned for a partner token, stored as given.
 */
package MITI.sf.client.axis.gen;

/** The challenge. */
public class GetOemLicenseTokenChallengeResponse {
	private String challenge;

	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}
}
