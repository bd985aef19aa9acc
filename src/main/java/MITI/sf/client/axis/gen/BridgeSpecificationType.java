/*
 * Mutable bean of descriptive text fields plus one multi-model flag; each field is read and
 * written only through its own accessor pair.
 */
package MITI.sf.client.axis.gen;

/** The tool a bridge reads or writes. */
public class BridgeSpecificationType {
	/**
	 * A primitive boolean, so it reads false until set, unlike the Boolean fields of the request
	 * types.
	 */
	private boolean isMultiModel;
	private String methodology;
	private String productCompany;
	private String productName;
	private String productVersion;
	private String productWeb;
	private String version;

	/**
	 * The field's "is" prefix and the getter's own "is" prefix combine into isIsMultiModel, and
	 * the setter is setIsMultiModel; callers must use these exact names.
	 */
	public boolean isIsMultiModel() {
		return isMultiModel;
	}

	public void setIsMultiModel(boolean isMultiModel) {
		this.isMultiModel = isMultiModel;
	}

	public String getMethodology() {
		return methodology;
	}

	public void setMethodology(String methodology) {
		this.methodology = methodology;
	}

	public String getProductCompany() {
		return productCompany;
	}

	public void setProductCompany(String productCompany) {
		this.productCompany = productCompany;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public String getProductWeb() {
		return productWeb;
	}

	public void setProductWeb(String productWeb) {
		this.productWeb = productWeb;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
