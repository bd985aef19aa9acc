/*
 * Holds five text fields of data integration coverage, each stored and returned unchanged, with
 * null for any never set.
 */
package MITI.sf.client.axis.gen;

/** Data integration coverage. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess {
	/**
	 * Conversion and parsing are kept in separate fields, so either can be set without the other.
	 */
	private String expressionConversion;
	private String expressionParsing;
	private String sourceTargetDataStore;
	private String transformationLineage;
	/**
	 * A plain string, unlike the direction fields elsewhere that use DirectionType, so any text is
	 * accepted.
	 */
	private String type;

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

	public String getSourceTargetDataStore() {
		return sourceTargetDataStore;
	}

	public void setSourceTargetDataStore(String sourceTargetDataStore) {
		this.sourceTargetDataStore = sourceTargetDataStore;
	}

	public String getTransformationLineage() {
		return transformationLineage;
	}

	public void setTransformationLineage(String transformationLineage) {
		this.transformationLineage = transformationLineage;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
