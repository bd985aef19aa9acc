package MITI.bridges.bridgelib.parsers;

import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.MIRExpressionLangType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSystemPackage;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An expression analyzer for SQL against a relational store model: it looks tables up in the
 * model's schemas and columns in tables, by name and ignoring case, as the names of the parsed
 * code resolve.
 */
public abstract class RelationalParser extends MIRExpressionAnalyzer {

	/** The store model the tables and columns belong to. */
	protected MIRStoreModel model;

	/** The schema of the tables whose name gives none. */
	protected MIRDataPackage defaultSchema;

	/** The catalog that holds the schemas, when there is one. */
	protected MIRSystemPackage defaultCatalog;

	/**
	 * @param log A parsing and decoration logger.
	 * @param model The store model.
	 * @param defaultSchema The schema of unqualified tables, or null to set later.
	 * @param parserType The expression tool type.
	 * @param dbType The expression language type.
	 */
	public RelationalParser(MIRLogger log, MIRStoreModel model, MIRDataPackage defaultSchema, int parserType, int dbType) {
		super(log, parserType, dbType);
		this.model = model;
		this.defaultSchema = defaultSchema;
	}

	/**
	 * The expression language of the model's database, from its store connections' system types;
	 * the given type when none names a known database.
	 */
	protected int detectDbType(int type) {
		for (MIRStoreConnection connection : model.getStoreConnections()) {
			int dbType = getExpressionDatabaseType(connection.getSystemType());
			if (dbType != MIRExpressionLangType.GENERIC)
				return dbType;
		}
		return type;
	}

	/**
	 * The schema of a table name: the default schema for a name of one part, else the schema its
	 * second last part names, in the catalog or else beside the default schema. A schema that does
	 * not exist is created when create is set, else the result is null.
	 */
	protected MIRDataPackage getDataPackage(MIRElementNode node, boolean create) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		if (parts.size() < 2)
			return defaultSchema;
		String name = parts.get(parts.size() - 2).getName();
		if (defaultCatalog != null) {
			for (MIRNamespaceElement element : defaultCatalog.getNamespaceElements())
				if (element instanceof MIRDataPackage && element.getName().equalsIgnoreCase(name))
					return (MIRDataPackage) element;
			if (!create)
				return null;
			MIRDatabaseSchema schema = new MIRDatabaseSchema();
			schema.setName(name);
			defaultCatalog.addNamespaceElement(schema);
			return schema;
		}
		MIRStoreConnection connection = defaultSchema instanceof MIRConnectionPackage ? ((MIRConnectionPackage) defaultSchema).getStoreConnection() : null;
		if (connection == null)
			return defaultSchema;
		for (MIRConnectionPackage schema : connection.getConnectionPackages())
			if (schema.getName().equalsIgnoreCase(name))
				return schema;
		if (!create)
			return null;
		MIRConnectionPackage schema = new MIRConnectionPackage();
		schema.setName(name);
		connection.addConnectionPackage(schema);
		return schema;
	}

	/** The table of this name in the schema, or null. */
	protected MIRClassifier getClassifier(String name, MIRDataPackage schema) {
		if (schema == null)
			return null;
		for (MIRNamespaceElement element : schema.getNamespaceElements())
			if (element.isInstanceOf((short) 75) && element.getName().equalsIgnoreCase(name))
				return (MIRClassifier) element;
		return null;
	}

	/** The columns of this name in the tables. */
	protected List<MIRFeature> getFeatures(String name, Collection<MIRClassifier> classifiers) {
		List<MIRFeature> features = new ArrayList<MIRFeature>();
		for (MIRClassifier classifier : classifiers) {
			MIRFeature feature = getFeatureIgnoreCase(name, classifier);
			if (feature != null)
				features.add(feature);
		}
		return features;
	}

	/** The column of this name in the table, or null. */
	protected MIRFeature getFeatureIgnoreCase(String name, MIRClassifier classifier) {
		for (MIRFeature feature : classifier.getFeatures())
			if (feature.getName().equalsIgnoreCase(name))
				return feature;
		return null;
	}
}
