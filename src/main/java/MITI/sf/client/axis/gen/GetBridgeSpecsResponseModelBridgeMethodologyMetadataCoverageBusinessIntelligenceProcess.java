package MITI.sf.client.axis.gen;

/** Business intelligence coverage. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess {
	private String modelGraphicalLayout;
	private String type;
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design;
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report;

	public void setModelGraphicalLayout(String modelGraphicalLayout) {
		this.modelGraphicalLayout = modelGraphicalLayout;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDesign(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design) {
		this.design = design;
	}

	public void setReport(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report) {
		this.report = report;
	}
}
