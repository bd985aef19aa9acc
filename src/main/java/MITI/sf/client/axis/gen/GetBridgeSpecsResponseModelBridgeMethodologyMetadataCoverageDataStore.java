/*
 * Holds seven text fields of data store coverage, stored and returned as given, each null until
 * set; this part has no nested objects.
 */
package MITI.sf.client.axis.gen;

/** Data store coverage. */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore {
	private String dimensionalModel;
	/**
	 * One of four expression-parsing fields in the coverage tree; the others are in the data
	 * integration, design and report parts, and each is set separately.
	 */
	private String expressionParsing;
	private String logicalDataModel;
	private String objectModel;
	private String physicalDataModel;
	private String recordModel;
	/**
	 * Stored as one string; any structure inside it is left to the caller.
	 */
	private String xmlSchemas;

	public String getDimensionalModel() {
		return dimensionalModel;
	}

	public void setDimensionalModel(String dimensionalModel) {
		this.dimensionalModel = dimensionalModel;
	}

	public String getExpressionParsing() {
		return expressionParsing;
	}

	public void setExpressionParsing(String expressionParsing) {
		this.expressionParsing = expressionParsing;
	}

	public String getLogicalDataModel() {
		return logicalDataModel;
	}

	public void setLogicalDataModel(String logicalDataModel) {
		this.logicalDataModel = logicalDataModel;
	}

	public String getObjectModel() {
		return objectModel;
	}

	public void setObjectModel(String objectModel) {
		this.objectModel = objectModel;
	}

	public String getPhysicalDataModel() {
		return physicalDataModel;
	}

	public void setPhysicalDataModel(String physicalDataModel) {
		this.physicalDataModel = physicalDataModel;
	}

	public String getRecordModel() {
		return recordModel;
	}

	public void setRecordModel(String recordModel) {
		this.recordModel = recordModel;
	}

	public String getXmlSchemas() {
		return xmlSchemas;
	}

	public void setXmlSchemas(String xmlSchemas) {
		this.xmlSchemas = xmlSchemas;
	}
}
