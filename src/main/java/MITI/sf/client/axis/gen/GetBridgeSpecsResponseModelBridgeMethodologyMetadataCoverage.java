package MITI.sf.client.axis.gen;

/** The metadata that the bridge covers. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage {
	private String repository;
	private String summary;
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore;
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess;
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess;

	public void setRepository(String repository) {
		this.repository = repository;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setDataStore(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore) {
		this.dataStore = dataStore;
	}

	public void setDataIntegrationProcess(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess) {
		this.dataIntegrationProcess = dataIntegrationProcess;
	}

	public void setBusinessIntelligenceProcess(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess) {
		this.businessIntelligenceProcess = businessIntelligenceProcess;
	}
}
