/*
 * Describes each bridge as a BridgeSpecificationLiteral constant, then passes all of them, under
 * the class prefix, to one TextLiteralsCollection built when the class is initialized.
 */
package MITI.messages.MIRBridgeConstants;

import MITI.util.text.BridgeSpecificationLiteral;
import MITI.util.text.TextLiteralsCollection;

/** The bridge catalog: the specification of each bridge whose code is in this program. */
public class MBLST
{
	public static String prefix()
	{
		return "MBLST";
	}

	/**
	 * The last argument is a fully qualified class name held as a string, so the compiler does not
	 * catch a rename or move of that class. The import and export entries share their first
	 * argument and differ in the second.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MULTIMODELXML_IMPORT = new BridgeSpecificationLiteral(
			"MetaIntegrationMultiModelXml", "Import", "Multi-model XML (the program's own model files)", "MITI", "This program",
			"Multi-model XML", "1.0", "Metadata Management", true, "MITI.bridges.mimb.MultiModelXmlImportInterface");
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MULTIMODELXML_EXPORT = new BridgeSpecificationLiteral(
			"MetaIntegrationMultiModelXml", "Export", "Multi-model XML (the program's own model files)", "MITI", "This program",
			"Multi-model XML", "1.0", "Metadata Management", true, "MITI.bridges.mimb.MultiModelXmlExportInterface");
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPT_IMPORT = new BridgeSpecificationLiteral(
			"SqlScript", "Import", "SQL script files (DDL and DML)", "ANSI", "ANSI",
			"SQL Script", "SQL:2003", "Database", false, "MITI.bridges.sqlscript.Import.MIRSqlScriptImportInterface");
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MONGODB_IMPORT = new BridgeSpecificationLiteral(
			"MongoDb", "Import", "MongoDB database", "MongoDB", "MongoDB",
			"MongoDB", "3.x", "Database", false, "MITI.bridges.mongodb.Import.MongoDbImportInterface");
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_TALEND_IMPORT = new BridgeSpecificationLiteral(
			"Talend", "Import", "Talend Data Integration jobs", "Talend", "Talend",
			"Talend Data Integration", "6.x", "Data Integration", true, "MITI.bridges.Talend.Import.TalendImportInterface");

	/**
	 * Runs once at class initialization, after the fields above, because static initializers run
	 * in textual order; so every spec passed below is already set.
	 */
	static
	{
		// The collection is not kept, so anything it does with the specs happens in its
		// constructor. A spec left out of this list is never passed to it.
		new TextLiteralsCollection(prefix(), BRIDGE_SPEC_MULTIMODELXML_IMPORT, BRIDGE_SPEC_MULTIMODELXML_EXPORT,
				BRIDGE_SPEC_SQLSCRIPT_IMPORT, BRIDGE_SPEC_MONGODB_IMPORT, BRIDGE_SPEC_TALEND_IMPORT);
	}
}
