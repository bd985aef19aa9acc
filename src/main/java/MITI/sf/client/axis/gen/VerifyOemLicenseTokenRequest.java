/*
 * Carries the temporary licence token to check together with the OEM partner token, the same pair
 * that OEMLicenseToken holds; the response names the partner token that the temporary token
 * belongs to.
 */
package MITI.sf.client.axis.gen;

/** Asks whether a temporary licence token holds. */
public class VerifyOemLicenseTokenRequest {
	private String temporaryLicenseToken;
	private String oemPartnerToken;

	public String getTemporaryLicenseToken() {
		return temporaryLicenseToken;
	}

	public void setTemporaryLicenseToken(String temporaryLicenseToken) {
		this.temporaryLicenseToken = temporaryLicenseToken;
	}

	public String getOemPartnerToken() {
		return oemPartnerToken;
	}

	public void setOemPartnerToken(String oemPartnerToken) {
		this.oemPartnerToken = oemPartnerToken;
	}
}
