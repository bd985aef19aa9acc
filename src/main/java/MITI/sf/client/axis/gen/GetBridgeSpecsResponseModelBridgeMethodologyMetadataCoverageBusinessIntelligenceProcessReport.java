/*
 * Holds four text fields of report coverage, stored and returned as given, each null until set.
 */
package MITI.sf.client.axis.gen;

/** Business intelligence report coverage. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport {
	private String dimensionalSource;
	/**
	 * Separate from the expression-parsing field of the design part beside it in the business
	 * intelligence coverage; setting one leaves the other unchanged.
	 */
	private String expressionParsing;
	private String relationalSource;
	/**
	 * Plain text, with no structure checked by this class.
	 */
	private String reportStructure;

	public String getDimensionalSource() {
		return dimensionalSource;
	}

	public void setDimensionalSource(String dimensionalSource) {
		this.dimensionalSource = dimensionalSource;
	}

	public String getExpressionParsing() {
		return expressionParsing;
	}

	public void setExpressionParsing(String expressionParsing) {
		this.expressionParsing = expressionParsing;
	}

	public String getRelationalSource() {
		return relationalSource;
	}

	public void setRelationalSource(String relationalSource) {
		this.relationalSource = relationalSource;
	}

	public String getReportStructure() {
		return reportStructure;
	}

	public void setReportStructure(String reportStructure) {
		this.reportStructure = reportStructure;
	}
}
