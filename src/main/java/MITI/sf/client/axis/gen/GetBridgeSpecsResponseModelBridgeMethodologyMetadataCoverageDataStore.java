package MITI.sf.client.axis.gen;

/** Data store coverage. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore {
	private String dimensionalModel;
	private String expressionParsing;
	private String logicalDataModel;
	private String objectModel;
	private String physicalDataModel;
	private String recordModel;
	private String xmlSchemas;

	public void setDimensionalModel(String dimensionalModel) {
		this.dimensionalModel = dimensionalModel;
	}

	public void setExpressionParsing(String expressionParsing) {
		this.expressionParsing = expressionParsing;
	}

	public void setLogicalDataModel(String logicalDataModel) {
		this.logicalDataModel = logicalDataModel;
	}

	public void setObjectModel(String objectModel) {
		this.objectModel = objectModel;
	}

	public void setPhysicalDataModel(String physicalDataModel) {
		this.physicalDataModel = physicalDataModel;
	}

	public void setRecordModel(String recordModel) {
		this.recordModel = recordModel;
	}

	public void setXmlSchemas(String xmlSchemas) {
		this.xmlSchemas = xmlSchemas;
	}
}
