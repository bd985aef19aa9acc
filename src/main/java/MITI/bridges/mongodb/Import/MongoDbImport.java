package MITI.bridges.mongodb.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMongoDB.MBI_MONGODB;

/** The MongoDB import bridge: reads the structure of a database's documents into a store model. */
public class MongoDbImport extends ImportBridge
{
	/** The store type of the model, and of the data types that MIRDataTypeConverter maps. */
	private static final String SYSTEM_TYPE = "MONGODB";

	@Override
	protected MongoDbImportOptions createOptions(BridgeOptions options) throws MIRException {
		MongoDbImportOptions importOptions = new MongoDbImportOptions(options.getValue(MBI_MONGODB.BP_HOST, false),
				options.getValue(MBI_MONGODB.BP_PORT, false), options.getValue(MBI_MONGODB.BP_USER, false),
				options.getValue(MBI_MONGODB.BP_PASSWORD, false), options.getValue(MBI_MONGODB.BP_DATABASE, true),
				options.getValue(MBI_MONGODB.BP_COLLECTIONS, false));
		setMiscellaneous(options, importOptions);
		return importOptions;
	}

	@Override
	protected DatabaseImporter getDatabaseImporter() throws MIRException {
		return new MongoDbDatabaseImporter(options);
	}

	@Override
	public String getSystemType() {
		return SYSTEM_TYPE;
	}
}
