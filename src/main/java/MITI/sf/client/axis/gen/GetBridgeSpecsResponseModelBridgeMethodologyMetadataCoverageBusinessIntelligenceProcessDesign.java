/*
 * Holds six text fields of design coverage, each set and read as given with no parsing or checks;
 * unset fields read as null.
 */
package MITI.sf.client.axis.gen;

/** Business intelligence design coverage. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign {
	private String dimensionalTarget;
	/**
	 * Conversion and parsing are separate fields here, as in the data integration coverage, while
	 * the report coverage has parsing only.
	 */
	private String expressionConversion;
	private String expressionParsing;
	private String olapSource;
	private String rdbmsSource;
	/**
	 * Shares its name with a field of the data integration coverage class, but the two are stored
	 * in separate objects and never linked.
	 */
	private String transformationLineage;

	public String getDimensionalTarget() {
		return dimensionalTarget;
	}

	public void setDimensionalTarget(String dimensionalTarget) {
		this.dimensionalTarget = dimensionalTarget;
	}

	public String getExpressionConversion() {
		return expressionConversion;
	}

	public void setExpressionConversion(String expressionConversion) {
		this.expressionConversion = expressionConversion;
	}

	public String getExpressionParsing() {
		return expressionParsing;
	}

	public void setExpressionParsing(String expressionParsing) {
		this.expressionParsing = expressionParsing;
	}

	public String getOlapSource() {
		return olapSource;
	}

	public void setOlapSource(String olapSource) {
		this.olapSource = olapSource;
	}

	public String getRdbmsSource() {
		return rdbmsSource;
	}

	public void setRdbmsSource(String rdbmsSource) {
		this.rdbmsSource = rdbmsSource;
	}

	public String getTransformationLineage() {
		return transformationLineage;
	}

	public void setTransformationLineage(String transformationLineage) {
		this.transformationLineage = transformationLineage;
	}
}
