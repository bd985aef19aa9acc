/*
 * Holds a methodology summary, a tool category and a nested metadata coverage part, all set and
 * read through plain accessors.
 */
package MITI.sf.client.axis.gen;

/** The tool's methodology. */
public class GetBridgeSpecsResponseModelBridgeMethodology {
	private String summary;
	private String toolCategory;
	/**
	 * Null until set; the coverage object breaks down into data store, data integration and
	 * business intelligence parts.
	 */
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage;

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getToolCategory() {
		return toolCategory;
	}

	public void setToolCategory(String toolCategory) {
		this.toolCategory = toolCategory;
	}

	public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage getMetadataCoverage() {
		return metadataCoverage;
	}

	public void setMetadataCoverage(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage) {
		this.metadataCoverage = metadataCoverage;
	}
}
