/*
 * Holds the returned token string unchanged; it reads as null until setTemporaryLicenseToken runs.
 */
package MITI.sf.client.axis.gen;

/** The temporary licence token. */
public class GetOemLicenseTokenResponse {
	private String temporaryLicenseToken;

	public String getTemporaryLicenseToken() {
		return temporaryLicenseToken;
	}

	public void setTemporaryLicenseToken(String temporaryLicenseToken) {
		this.temporaryLicenseToken = temporaryLicenseToken;
	}
}
