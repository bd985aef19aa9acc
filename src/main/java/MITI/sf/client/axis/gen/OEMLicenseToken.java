package MITI.sf.client.axis.gen;

/** The OEM partner token and the temporary licence token that LicenseRest obtained; MimbRest sends both with each call. */
public class OEMLicenseToken {
	private String oemPartnerToken;
	private String temporaryLicenseToken;

	public String getOemPartnerToken() {
		return oemPartnerToken;
	}

	public void setOemPartnerToken(String oemPartnerToken) {
		this.oemPartnerToken = oemPartnerToken;
	}

	public String getTemporaryLicenseToken() {
		return temporaryLicenseToken;
	}

	public void setTemporaryLicenseToken(String temporaryLicenseToken) {
		this.temporaryLicenseToken = temporaryLicenseToken;
	}
}
