package MITI.sf.client.axis.gen;

/** Asks whether a temporary licence token holds. */
public class VerifyOemLicenseTokenRequest {
	private String temporaryLicenseToken;
	private String oemPartnerToken;

	public String getTemporaryLicenseToken() {
		return temporaryLicenseToken;
	}

	public String getOemPartnerToken() {
		return oemPartnerToken;
	}
}
