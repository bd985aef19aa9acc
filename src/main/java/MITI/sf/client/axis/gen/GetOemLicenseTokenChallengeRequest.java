package MITI.sf.client.axis.gen;

/** Asks for a challenge for an OEM partner token. */
public class GetOemLicenseTokenChallengeRequest {
	private String oemPartnerToken;

	public String getOemPartnerToken() {
		return oemPartnerToken;
	}

	public void setOemPartnerToken(String oemPartnerToken) {
		this.oemPartnerToken = oemPartnerToken;
	}
}
