package MITI.sf.client.axis.gen;

/** The partner token that the temporary token belongs to. */
public class VerifyOemLicenseTokenResponse {
	private String oemPartnerToken;

	public String getOemPartnerToken() {
		return oemPartnerToken;
	}

	public void setOemPartnerToken(String oemPartnerToken) {
		this.oemPartnerToken = oemPartnerToken;
	}
}
