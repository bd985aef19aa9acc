/*
 * Holds business intelligence coverage as two text fields plus a design part and a report part,
 * each a separate class that is null until set.
 */
package MITI.sf.client.axis.gen;

/** Business intelligence coverage. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess {
	private String modelGraphicalLayout;
	/**
	 * Kept as a plain string, so any text is stored unchanged.
	 */
	private String type;
	/**
	 * Design and report each have their own expression-parsing field, so a reader must pick the
	 * part it means.
	 */
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design;
	/**
	 * Null until setReport runs.
	 */
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report;

	public String getModelGraphicalLayout() {
		return modelGraphicalLayout;
	}

	public void setModelGraphicalLayout(String modelGraphicalLayout) {
		this.modelGraphicalLayout = modelGraphicalLayout;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign getDesign() {
		return design;
	}

	public void setDesign(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design) {
		this.design = design;
	}

	public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport getReport() {
		return report;
	}

	public void setReport(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report) {
		this.report = report;
	}
}
