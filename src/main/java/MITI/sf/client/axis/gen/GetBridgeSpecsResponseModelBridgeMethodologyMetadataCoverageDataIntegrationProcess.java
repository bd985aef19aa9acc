package MITI.sf.client.axis.gen;

/** Data integration coverage. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess {
	private String expressionConversion;
	private String expressionParsing;
	private String sourceTargetDataStore;
	private String transformationLineage;
	private String type;

	public void setExpressionConversion(String expressionConversion) {
		this.expressionConversion = expressionConversion;
	}

	public void setExpressionParsing(String expressionParsing) {
		this.expressionParsing = expressionParsing;
	}

	public void setSourceTargetDataStore(String sourceTargetDataStore) {
		this.sourceTargetDataStore = sourceTargetDataStore;
	}

	public void setTransformationLineage(String transformationLineage) {
		this.transformationLineage = transformationLineage;
	}

	public void setType(String type) {
		this.type = type;
	}
}
