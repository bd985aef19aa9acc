package MITI.bridges.mongodb.Import;

import MITI.MIRException;
import MITI.bridges.mongodb.Import.objects.ArrayFeature;
import MITI.bridges.mongodb.Import.objects.BaseFeature;
import MITI.bridges.mongodb.Import.objects.DbCollection;
import MITI.bridges.mongodb.Import.objects.DbDocument;
import MITI.bridges.mongodb.Import.objects.EmbeddedDocFeature;
import MITI.bridges.mongodb.Import.objects.RefDocFeature;
import MITI.bridges.mongodb.Import.objects.SimpleFeature;
import MITI.bridges.mongodb.Import.objects.Type;
import MITI.messages.MIRMongoDB.MBI_MONGODB;

import com.mongodb.MongoClient;
import com.mongodb.MongoException;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoDatabase;

import org.bson.BsonDocument;
import org.bson.BsonType;
import org.bson.BsonValue;
import org.bson.Document;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads a MongoDB database: its name, host and version, its collections, and the fields of a
 * sample of each collection's documents. A collection's documents are one document kind, named
 * after the collection; each field path that holds documents (embedded, or in an array) is another,
 * named by its path (e.g. "orders.items"). A field takes its kind (scalar, embedded document, array,
 * DBRef) and type from the first sampled document that holds a value for it: null and an empty
 * array hold none.
 */
public class MongoDbDatabaseImporter extends DatabaseImporter
{
	/** The most documents read from each collection (the first ones the server returns). */
	private static final int SAMPLE_SIZE = 1000;

	/** The type aliases of the BSON types, by type number; minKey (255) and maxKey (127) are apart. */
	private static final String[] TYPE_NAMES = { "", "double", "string", "object", "array", "binData", "undefined",
			"objectId", "bool", "date", "null", "regex", "dbPointer", "javascript", "symbol", "javascriptWithScope",
			"int", "timestamp", "long", "decimal" };

	private final Map<DbDocument, Map<String, BaseFeature>> fields = new HashMap<DbDocument, Map<String, BaseFeature>>();

	public MongoDbDatabaseImporter(MongoDbImportOptions opt) throws MIRException {
		super(opt);
	}

	@Override
	protected boolean isCaseSensitive() {
		return true;
	}

	@Override
	protected void loadProperties(MongoClient client, MongoDatabase db) throws MIRException {
		if (!testConnection())
			throw new MIRException(MBI_MONGODB.MSG_CONNECTION_TEST_FAILED.getMessage());
		hostName = client.getAddress().getHost();
		dbName = db.getName();
		vendorName = "MongoDB";
		try {
			Document buildInfo = db.runCommand(new Document("buildInfo", 1));
			productName = vendorName + " " + buildInfo.getString("version");
			List<?> version = buildInfo.get("versionArray", List.class);
			if (version != null && version.size() > 1) {
				majorVersion = ((Number) version.get(0)).intValue();
				minorVersion = ((Number) version.get(1)).intValue();
			}
		} catch (MongoException e) {
			throw prepareLoadDbObjectsException(MBI_MONGODB.MSG_CONNECTION_FAILED.getMessage(hostName, e.getMessage()), e);
		}
	}

	/** A MongoDB database keeps no creation or modification time: the model gets the import's. */
	@Override
	protected void loadTimeProperties(MongoDatabase db) {
	}

	@Override
	protected void loadCollections(MongoDatabase db, Set<String> databasesSchemas) throws MIRException {
		try {
			for (String name : db.listCollectionNames())
				if (databasesSchemas == null || databasesSchemas.contains(name)) {
					addCollection(new DbCollection(name));
				}
		} catch (MongoException e) {
			throw prepareLoadDbObjectsException(e.getMessage(), e);
		}
	}

	@Override
	protected void loadDocuments(MongoDatabase db) throws MIRException {
		Integer fetchSize = new MiscellaneousParser(options.getMiscellaneous()).getFetchSize();
		for (DbCollection collection : getCollections()) {
			DbDocument document = newDocument(collection.getName(), collection, DbDocument.DocumentType.IN_COLLECTION_DOC);
			try {
				FindIterable<BsonDocument> sample = db.getCollection(collection.getName(), BsonDocument.class).find().limit(SAMPLE_SIZE);
				if (fetchSize != null)
					sample.batchSize(fetchSize);
				for (BsonDocument value : sample)
					loadFields(document, value);
			} catch (MongoException e) {
				throw prepareLoadDbObjectsException(e.getMessage(), e);
			}
		}
	}

	private DbDocument newDocument(String name, DbCollection collection, DbDocument.DocumentType type) {
		DbDocument document = new DbDocument(name, collection, type);
		fields.put(document, new LinkedHashMap<String, BaseFeature>());
		addDocument(document);
		return document;
	}

	/** Adds the fields of one document to its kind, and those of the documents it holds to theirs. */
	private void loadFields(DbDocument document, BsonDocument value) {
		Map<String, BaseFeature> known = fields.get(document);
		for (Map.Entry<String, BsonValue> field : value.entrySet()) {
			BaseFeature feature = known.get(field.getKey());
			BsonValue fieldValue = field.getValue();
			if (feature == null) {
				feature = newFeature(document, field.getKey(), known.size(), fieldValue);
				known.put(field.getKey(), feature);
				addFeature(feature);
			} else if (!holdsValue(feature) && !fieldValue.isNull() && !(fieldValue.isArray() && fieldValue.asArray().isEmpty())) {
				BaseFeature first = feature;
				feature = newFeature(document, field.getKey(), first.getPosition(), fieldValue);
				known.put(field.getKey(), feature);
				getFeatures().set(getFeatures().indexOf(first), feature);
			}
			if (feature instanceof EmbeddedDocFeature && fieldValue.isDocument()) {
				loadFields(((EmbeddedDocFeature) feature).getDbEmbeddedDocument(), fieldValue.asDocument());
			} else if (feature instanceof ArrayFeature && ((ArrayFeature) feature).getReferencedDbDocument() != null && fieldValue.isArray()) {
				for (BsonValue element : fieldValue.asArray())
					if (element.isDocument())
						loadFields(((ArrayFeature) feature).getReferencedDbDocument(), element.asDocument());
			}
		}
	}

	/**
	 * A DBRef (or an array of them) is a reference typed by the referenced id; an array is typed by
	 * its first element, and holds a document kind when that element is a document.
	 */
	private BaseFeature newFeature(DbDocument document, String name, int position, BsonValue value) {
		BsonValue element = value.isArray() && !value.asArray().isEmpty() ? value.asArray().get(0) : null;
		BsonValue reference = isDbRef(value) ? value : isDbRef(element) ? element : null;
		if (reference != null)
			return new RefDocFeature(name, document, position, getType(reference.asDocument().get("$id")),
					reference.asDocument().getString("$ref").getValue());
		String path = document.getName() + "." + name;
		if (value.isDocument())
			return new EmbeddedDocFeature(name, document, position, getType(value),
					newDocument(path, document.getCollection(), DbDocument.DocumentType.EMBEDDED_DOC));
		if (element != null && element.isDocument())
			return new ArrayFeature(name, document, position, getType(value),
					newDocument(path, document.getCollection(), DbDocument.DocumentType.EMBEDDED_DOC));
		if (value.isArray())
			return new ArrayFeature(name, document, position, getType(element == null ? value : element), null);
		return new SimpleFeature(name, document, position, getType(value));
	}

	/** False for a field first seen null or as an empty array (an array of arrays looks the same, and is read again to the same kind). */
	private static boolean holdsValue(BaseFeature feature) {
		String type = feature.getType().getName();
		return !"null".equals(type) && !(feature instanceof ArrayFeature && "array".equals(type)
				&& ((ArrayFeature) feature).getReferencedDbDocument() == null);
	}

	private static boolean isDbRef(BsonValue value) {
		return value != null && value.isDocument() && value.asDocument().isString("$ref") && value.asDocument().containsKey("$id");
	}

	private static Type getType(BsonValue value) {
		int number = value == null ? BsonType.NULL.getValue() : value.getBsonType().getValue();
		return new Type(number < TYPE_NAMES.length ? TYPE_NAMES[number] : value.getBsonType() == BsonType.MIN_KEY ? "minKey" : "maxKey");
	}
}
