package MITI.sf.client.axis.gen;

/** Business intelligence design coverage. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign {
	private String dimensionalTarget;
	private String expressionConversion;
	private String expressionParsing;
	private String olapSource;
	private String rdbmsSource;
	private String transformationLineage;

	public void setDimensionalTarget(String dimensionalTarget) {
		this.dimensionalTarget = dimensionalTarget;
	}

	public void setExpressionConversion(String expressionConversion) {
		this.expressionConversion = expressionConversion;
	}

	public void setExpressionParsing(String expressionParsing) {
		this.expressionParsing = expressionParsing;
	}

	public void setOlapSource(String olapSource) {
		this.olapSource = olapSource;
	}

	public void setRdbmsSource(String rdbmsSource) {
		this.rdbmsSource = rdbmsSource;
	}

	public void setTransformationLineage(String transformationLineage) {
		this.transformationLineage = transformationLineage;
	}
}
