package MITI.sf.client.axis.gen;

/** Business intelligence report coverage. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport {
	private String dimensionalSource;
	private String expressionParsing;
	private String relationalSource;
	private String reportStructure;

	public void setDimensionalSource(String dimensionalSource) {
		this.dimensionalSource = dimensionalSource;
	}

	public void setExpressionParsing(String expressionParsing) {
		this.expressionParsing = expressionParsing;
	}

	public void setRelationalSource(String relationalSource) {
		this.relationalSource = relationalSource;
	}

	public void setReportStructure(String reportStructure) {
		this.reportStructure = reportStructure;
	}
}
