/*
 * Carries two strings for the token step, the answer to the challenge and the partner token, with
 * no checks on either.
 */
package MITI.sf.client.axis.gen;

/** Answers the challenge to get a temporary licence token. */
public class GetOemLicenseTokenRequest {
	private String challengeResponse;
	private String oemPartnerToken;

	public String getChallengeResponse() {
		return challengeResponse;
	}

	public void setChallengeResponse(String challengeResponse) {
		this.challengeResponse = challengeResponse;
	}

	public String getOemPartnerToken() {
		return oemPartnerToken;
	}

	public void setOemPartnerToken(String oemPartnerToken) {
		this.oemPartnerToken = oemPartnerToken;
	}
}
