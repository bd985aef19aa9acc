/*
 * Holds the metadata coverage of a bridge as two text fields and three nested parts: data store,
 * data integration and business intelligence. Each part is a separate class held by reference and
 * is null until set. The getters return the stored objects themselves, so changes made through
 * them show here.
 */
package MITI.sf.client.axis.gen;

/** The metadata that the bridge covers. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage {
	/**
	 * Plain text, stored as given; no format is checked.
	 */
	private String repository;
	private String summary;
	/**
	 * The data store part has only text fields.
	 */
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore;
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess;
	/**
	 * The business intelligence part nests one level further, into design and report parts.
	 */
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess;

	public String getRepository() {
		return repository;
	}

	public void setRepository(String repository) {
		this.repository = repository;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore getDataStore() {
		return dataStore;
	}

	public void setDataStore(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore) {
		this.dataStore = dataStore;
	}

	public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess getDataIntegrationProcess() {
		return dataIntegrationProcess;
	}

	public void setDataIntegrationProcess(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess) {
		this.dataIntegrationProcess = dataIntegrationProcess;
	}

	public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess getBusinessIntelligenceProcess() {
		return businessIntelligenceProcess;
	}

	public void setBusinessIntelligenceProcess(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess) {
		this.businessIntelligenceProcess = businessIntelligenceProcess;
	}
}
