package MITI.sf.client.axis.gen;

/** The tool a bridge reads or writes. */
public class BridgeSpecificationType {
	private boolean isMultiModel;
	private String methodology;
	private String productCompany;
	private String productName;
	private String productVersion;
	private String productWeb;
	private String version;

	public void setIsMultiModel(boolean isMultiModel) {
		this.isMultiModel = isMultiModel;
	}

	public void setMethodology(String methodology) {
		this.methodology = methodology;
	}

	public void setProductCompany(String productCompany) {
		this.productCompany = productCompany;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public void setProductWeb(String productWeb) {
		this.productWeb = productWeb;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
