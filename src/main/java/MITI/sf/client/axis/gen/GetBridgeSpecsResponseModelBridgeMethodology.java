package MITI.sf.client.axis.gen;

/** The tool's methodology. */
public class GetBridgeSpecsResponseModelBridgeMethodology {
	private String summary;
	private String toolCategory;
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage;

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setToolCategory(String toolCategory) {
		this.toolCategory = toolCategory;
	}

	public void setMetadataCoverage(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage) {
		this.metadataCoverage = metadataCoverage;
	}
}
