/*
 * Runs ETLProcessor2.convertJob on small jobs and checks the MIR data-integration model it builds.
 * The convert helper writes the job item, with contexts Default and Prod, into the temporary
 * project folder. It hangs a model under a design content and a directory structure, then converts
 * with the given context name. The static helpers build the XML of nodes, parameters, schemas,
 * links and repository items. The tests cover readers, writers and generic transformations with
 * their links, converter choice, connection naming, reject flows, stored procedures and ELT maps
 * turned into SQL queries.
 */
package MITI.bridges.Talend.Import.Processor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;
import MITI.bridges.Talend.Import.ProjectStructure;
import MITI.bridges.Talend.Import.ComponentConverters.ConverterFactory;
import MITI.bridges.Talend.Import.ComponentConverters.GenericComponent;
import MITI.bridges.Talend.Import.ComponentConverters.tFileOutputDelimitedMR;
import MITI.bridges.Talend.Import.ComponentConverters.tJoblet;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tMySqlInput;
import MITI.sdk.*;

/** The job driver and the converters it chooses, on small jobs of a project in a temporary directory. */
class ETLProcessor2Test {
	/**
	 * A new folder per test, used as the project root by ProjectStructure and by the item helper.
	 */
	@TempDir
	File project;

	/** The job of these nodes and connections (and contexts Default and Prod), converted with this context. */
	MIRDiModel convert(String context, String... parts) throws Exception {
		// Each call overwrites job.item, so a second conversion in one test reads only its own
		// nodes.
		File item = new File(project, "job.item");
		// The xsi namespace is declared for the nodeData elements of the ELT tests; Prod's port is
		// the expression 3300 + 7, which the tests expect as 3307.
		Files.writeString(item.toPath(), "<ProcessType xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' defaultContext='Default'>"
				+ "<context name='Default'><contextParameter name='host' type='id_String' value='localhost'/>"
				+ "<contextParameter name='port' type='id_Integer' value='3306'/></context>"
				+ "<context name='Prod'><contextParameter name='host' type='id_String' value='db.prod'/>"
				+ "<contextParameter name='port' type='id_Integer' value='3300 + 7'/></context>" + String.join("", parts) + "</ProcessType>");
		// The structure and content are built first because the connection naming test reaches the
		// structure through the model's content.
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		MIRDiDesignContent content = new MIRDiDesignContent();
		content.setName("job");
		structure.addFolderContent(content);
		MIRDiModel diModel = new MIRDiModel();
		diModel.setName("job");
		content.addModel(diModel);
		new ETLProcessor2(new ProjectStructure(project), context).convertJob(ProcessTypeWrapper.load(item, "job"), diModel);
		return diModel;
	}

	static String node(String component, String id, String... parts) {
		// UNIQUE_NAME is the name by which getNode finds the node and the tests find its
		// transformation.
		return "<node componentName='" + component + "'>" + p("UNIQUE_NAME", id) + String.join("", parts) + "</node>";
	}

	static String p(String name, String value) {
		// Escaped for a single-quoted attribute, ampersand first so the entities added next are
		// not escaped twice; a newline becomes &#10; because an XML parser turns a raw newline in
		// an attribute into a space.
		return "<elementParameter name='" + name + "' value='" + value.replace("&", "&amp;").replace("'", "&apos;").replace("<", "&lt;").replace("\n", "&#10;") + "'/>";
	}

	static String meta(String connector, String name, String... columns) {
		// Each column is a bare name or name:sourceType:length, so "id:INT:10" gives <column
		// name='id' sourceType='INT' length='10'/>.
		return "<metadata connector='" + connector + "' name='" + name + "' label='" + name + "'>"
				+ Arrays.stream(columns).map(c -> c.split(":")).map(c -> "<column name='" + c[0] + "'"
						+ (c.length > 1 ? " sourceType='" + c[1] + "' length='" + c[2] + "'" : "") + "/>").collect(Collectors.joining()) + "</metadata>";
	}

	static String link(String connector, String label, String metaname, String source, String target) {
		// The label names the classifier map the tests look up, metaname is the source's schema
		// name, and source and target are UNIQUE_NAME values.
		return "<connection connectorName='" + connector + "' label='" + label + "' metaname='" + metaname + "' source='" + source
				+ "' target='" + target + "'/>";
	}

	static String mysql(String host) {
		// PORT is always context.port, so the port follows the chosen context, while DBNAME and
		// USER are quoted literals that evaluate to db and u.
		return p("HOST", host) + p("PORT", "context.port") + p("DBNAME", "\"db\"") + p("USER", "\"u\"");
	}

	static void item(File folder, String name, String id) throws Exception {
		// The Property id is what a node's PROPERTY:REPOSITORY_PROPERTY_TYPE refers to, and the
		// label is the name its connection gets.
		folder.mkdirs();
		Files.writeString(new File(folder, name + "_0.1.item").toPath(), "<x/>");
		Files.writeString(new File(folder, name + "_0.1.properties").toPath(),
				"<XMI><Property id='" + id + "' label='" + name + "' version='0.1'/></XMI>");
	}

	static Set<String> names(java.util.Collection<? extends MIRObject> objects) {
		return objects.stream().map(MIRObject::getName).collect(Collectors.toCollection(TreeSet::new));
	}

	static String connection(MIRDiModel diModel, String transformation) {
		return ((MIRConnectedTransformation) diModel.getTransformation(transformation)).getConnectionName();
	}

	@Test
	void aJobIsConvertedNodeByNodeAndLinkedAlongItsRows() throws Exception {
		// The QUERY value is a Java expression over two lines; the SUBJOB_OK link carries no rows,
		// so only row1, row2 and out1 become classifier maps.
		MIRDiModel diModel = convert(null,
				node("tMysqlInput", "in", mysql("context.host"), p("QUERY", "\"SELECT id,\nname \" +\n\"FROM t\""), meta("FLOW", "in", "id:INT:10", "name:VARCHAR:80")),
				node("tFileInputDelimited", "file", p("FILENAME", "\"/data/in/c.csv\""), meta("FLOW", "file", "id:INT:10", "country")),
				node("tMap", "map", meta("FLOW", "out1", "id", "name", "country")),
				node("tMysqlOutput", "out", mysql("context.host"), p("TABLE", "\"dim\""), meta("FLOW", "out", "id", "name", "country")),
				link("FLOW", "row1", "in", "in", "map"), link("FLOW", "row2", "file", "file", "map"), link("FLOW", "out1", "out1", "map", "out"),
				link("SUBJOB_OK", "OnSubjobOk", "", "in", "out"));

		assertEquals(Set.of("in", "file", "map", "out"), names(diModel.getTransformations()));
		MIRReaderTransformation reader = (MIRReaderTransformation) diModel.getTransformation("in");
		// The name joins system, host, port, database and user, here with Default's values since
		// no context is given.
		assertEquals("MYSQL localhost 3306 db u", reader.getConnectionName());
		// The two literals are concatenated, keeping the newline inside the first and dropping
		// those between the operands.
		assertEquals("SELECT id,\nname FROM t", reader.getClassifierMaps().first().getOperation());
		// each column has its type, the same for the columns of the same data type and size
		MIRFeature name = reader.getOutputTransformationDataSets().first().getFeature("name");
		// VARCHAR of length 80 becomes a STRING type of length 80.
		assertEquals("STRING", ((MIRDerivedType) name.getType()).getDataType());
		assertEquals(80, ((MIRDerivedType) name.getType()).getLength());
		// Both id columns are INT of length 10, so the two readers share one type object.
		assertSame(reader.getOutputTransformationDataSets().first().getFeature("id").getType(),
				diModel.getTransformation("file").getOutputTransformationDataSets().first().getFeature("id").getType());
		assertEquals("/data/in/c.csv", diModel.getTransformation("file").getClassifierMaps().first().getOperation());
		MIRWriterTransformation writer = (MIRWriterTransformation) diModel.getTransformation("out");
		// MySQL identifiers are quoted with backquotes, and each value is the column name after a
		// dollar sign.
		assertEquals("INSERT INTO `dim` (`id`,`name`,`country`) VALUES($id,$name,$country)", writer.getClassifierMaps().first().getOperation());
		// a generic transformation: an input per connection, each output column mapped from the inputs' columns of its name
		MIRTransformation map = diModel.getTransformation("map");
		// The map's inputs are named after the connections, not after the source nodes.
		assertEquals(Set.of("row1", "row2"), names(map.getInputTransformationDataSets()));
		MIRTransformationDataSet out1 = map.getOutputTransformationDataSet("out1");
		assertEquals(3, map.getClassifierMaps().first().getFeatureMapCount());
		// id comes from both inputs, since row1 and row2 each have an id column.
		assertEquals(2, out1.getFeature("id").getDestinationOfFeatureMap().getSourceFeatureCount());

		// one classifier map per data connection, from the source's output to the target's input, column by column
		assertEquals(Set.of("row1", "row2", "out1"), names(diModel.getClassifierMaps()));
		// row1 runs from the reader's output data set to the map's input data set of the same
		// name.
		assertSame(reader.getOutputTransformationDataSets().first(), diModel.getClassifierMap("row1").getSourceClassifiers().first());
		assertSame(map.getInputTransformationDataSet("row1"), diModel.getClassifierMap("row1").getDestinationClassifier());
		assertSame(out1, diModel.getClassifierMap("out1").getSourceClassifiers().first());
		assertSame(writer.getInputTransformationDataSet(), diModel.getClassifierMap("out1").getDestinationClassifier());
		// Every link maps each destination column from the source column with the same name, so
		// the counts match the destination's columns.
		for (MIRClassifierMap link : diModel.getClassifierMaps()) {
			assertEquals(((MIRClassifier) link.getDestinationClassifier()).getFeatureCount(), link.getFeatureMapCount());
			for (MIRFeatureMap featureMap : link.getFeatureMaps())
				assertEquals(featureMap.getDestinationFeature().getName(), featureMap.getSourceFeatures().first().getName());
		}
		// A file's store connection is named after its folder with backslashes, so /data/in/c.csv
		// gives FILE \data\in.
		assertEquals(Set.of("MYSQL localhost 3306 db u", "FILE \\data\\in"), names(diModel.getStoreConnections()));
		assertEquals(ETLProcessor2.currentJobName.size(), 0);
	}

	@Test
	void theConverterFollowsTheComponentNameItsParametersAndWhetherItIsActive() throws Exception {
		// One node per rule of the converter choice: two of one component, an unknown one, an
		// inactive one, a FOLDER variant, a joblet by family and a bulk load.
		String[] nodes = { node("tMysqlInput", "in1", mysql("\"a\""), meta("FLOW", "in1", "id")),
				node("tMysqlInput", "in2", mysql("\"b\""), meta("FLOW", "in2", "id")),
				node("tBrandNewComponent", "new", meta("FLOW", "new", "id")),
				node("tMysqlOutput", "off", p("ACTIVATE", "false"), mysql("\"a\""), meta("FLOW", "off", "id")),
				node("tFileOutputDelimited", "mr", p("FOLDER", "\"/out\""), meta("FLOW", "mr", "id")),
				node("tFileOutputXML", "xml", meta("FLOW", "xml", "id")), node("myJoblet", "joblet", p("FAMILY", "Joblets")),
				node("tMysqlBulkExec", "bulk", mysql("\"a\""), p("FILENAME", "\"/tmp/load.csv\""), p("TABLE", "\"t\""), meta("FLOW", "bulk", "id")) };
		MIRDiModel diModel = convert(null, nodes);
		ProcessTypeWrapper job = ProcessTypeWrapper.load(new File(project, "job.item"), "job");

		// by name, one shared converter per name; the FOLDER variants; joblets by family; else, or when inactive, generic
		assertTrue(ConverterFactory.getConverter(job.getNode("in1")) instanceof tMySqlInput);
		// Both nodes get the same converter instance, which is why in2's connection below is
		// checked for leftovers of in1.
		assertSame(ConverterFactory.getConverter(job.getNode("in1")), ConverterFactory.getConverter(job.getNode("in2")));
		assertTrue(ConverterFactory.getConverter(job.getNode("mr")) instanceof tFileOutputDelimitedMR);
		assertTrue(ConverterFactory.getConverter(job.getNode("joblet")) instanceof tJoblet);
		for (String generic : new String[] { "new", "off", "xml" })
			assertEquals(GenericComponent.class, ConverterFactory.getConverter(job.getNode(generic)).getClass());
		assertEquals(MIRGenericTransformation.class, diModel.getTransformation("new").getClass());
		assertEquals("tBrandNewComponent", diModel.getTransformation("new").getNativeType());
		assertEquals(MIRGenericTransformation.class, diModel.getTransformation("off").getClass());

		// a shared converter keeps nothing of the node before
		assertEquals("MYSQL a 3306 db u", connection(diModel, "in1"));
		assertEquals("MYSQL b 3306 db u", connection(diModel, "in2"));

		// a bulk load: a reader of the file, whose rows the table's writer takes
		MIRReaderTransformation file = (MIRReaderTransformation) diModel.getTransformation("bulk");
		// The bulk load's reader is connected to the folder of FILENAME, /tmp/load.csv.
		assertEquals("FILE \\tmp", file.getConnectionName());
		// Only the classifier map belonging to this model is taken; the writer is reached through
		// that map's destination data set.
		MIRClassifierMap load = file.getOutputTransformationDataSets().first().getSourceOfClassifierMaps().stream()
				.filter(m -> m.getDiModel() == diModel).findFirst().get();
		MIRWriterTransformation table = (MIRWriterTransformation) ((MIRTransformationDataSet) load.getDestinationClassifier()).getInputOfWriterTransformation();
		assertEquals("MYSQL a 3306 db u", table.getConnectionName());
		assertEquals("tMysqlBulkExec", table.getNativeType());
	}

	@Test
	void connectionsAreNamedFromTheRepositoryOrFromTheirFieldsInTheContextAndReused() throws Exception {
		// A database connection item under metadata/connections and a delimited file item in a
		// subfolder of metadata/fileDelimited.
		item(new File(project, "metadata/connections"), "Warehouse", "_w");
		item(new File(project, "metadata/fileDelimited/sub"), "Countries", "_f");
		// Marks a node as taking its settings from the repository item whose Property id is given
		// in PROPERTY:REPOSITORY_PROPERTY_TYPE.
		String repository = p("PROPERTY:PROPERTY_TYPE", "REPOSITORY");
		// Context prod makes context.host db.prod and context.port 3307.
		MIRDiModel diModel = convert("prod",
				node("tMysqlInput", "in1", mysql("context.host"), meta("FLOW", "in1", "id")),
				node("tMysqlInput", "in2", mysql("context.host"), meta("FLOW", "in2", "id")),
				node("tMysqlInput", "lost", repository, p("PROPERTY:REPOSITORY_PROPERTY_TYPE", "_none"), mysql("context.host"), meta("FLOW", "lost", "id")),
				node("tOracleInput", "dwh", repository, p("PROPERTY:REPOSITORY_PROPERTY_TYPE", "_w"), meta("FLOW", "dwh", "id")),
				node("tFileInputDelimited", "countries", repository, p("PROPERTY:REPOSITORY_PROPERTY_TYPE", "_f"), meta("FLOW", "countries", "id")),
				node("tFileInputDelimited", "a", p("FILENAME", "\"/data/in/a.csv\""), meta("FLOW", "a", "id")),
				node("tFileInputDelimited", "b", p("FILENAME", "\"/data/in/\" + context.host + \".csv\""), meta("FLOW", "b", "id")),
				node("tOracleConnection", "conn", p("HOST", "\"ora\""), p("PORT", "\"1521\""), p("DBNAME", "\"orcl\""), p("TABLESCHEMA", "\"dw\""), p("USER", "\"scott\"")),
				node("tOracleOutput", "shared", p("USE_EXISTING_CONNECTION", "true"), p("CONNECTION", "conn"), p("TABLE", "\"t\""), meta("FLOW", "shared", "id")));

		// built from the fields with the chosen context's values (the default context without one); one per name
		assertEquals("MYSQL db.prod 3307 db u", connection(diModel, "in1"));
		// Nodes with the same fields get the same name and so share one store connection.
		assertEquals(connection(diModel, "in1"), connection(diModel, "in2"));
		// _none matches no item, so lost is named from its own fields.
		assertEquals(connection(diModel, "in1"), connection(diModel, "lost"));
		assertEquals(Set.of("u"), names(diModel.getStoreConnection("MYSQL db.prod 3307 db u").getConnectionPackages()));
		// repository items by name, those outside the database connections' folder as files
		assertEquals("Warehouse", connection(diModel, "dwh"));
		assertEquals("ORACLE", diModel.getStoreConnection("Warehouse").getSystemType());
		assertEquals("FILE.Countries", connection(diModel, "countries"));
		// a file connection is the file's folder; a component on an existing connection takes that connection's fields
		assertEquals("FILE \\data\\in", connection(diModel, "a"));
		// context.host appears only in b's file name, so its folder, and connection, are the same
		// as a's.
		assertEquals(connection(diModel, "a"), connection(diModel, "b"));
		// shared uses conn's fields; the Oracle name also holds the schema, between database and
		// user.
		assertEquals("ORACLE ora 1521 orcl dw scott", connection(diModel, "shared"));
		// Oracle identifiers are quoted with double quotes and the table is prefixed by the
		// schema.
		assertEquals("INSERT INTO \"dw\".\"t\" (\"id\") VALUES($id)", diModel.getTransformation("shared").getClassifierMaps().first().getOperation());

		MIRDirectoryStructureModel structure = (MIRDirectoryStructureModel) diModel.getContent().getRootModel();
		assertEquals(names(diModel.getStoreConnections()), names(structure.getConnectionStoreContents()));
		assertEquals("FileDelimited", structure.getConnectionStoreContent("FILE.Countries").getNativeType());
		// A second conversion without a context names the connection from Default's values, so
		// nothing of the prod conversion carries over.
		assertEquals("MYSQL localhost 3306 db u", connection(convert(null, node("tMysqlInput", "in1", mysql("context.host"), meta("FLOW", "in1", "id"))), "in1"));
	}

	@Test
	void aWriterHasTheRejectDataSetOfAnActiveRejectTarget() throws Exception {
		// Runs once with the reject target active and once inactive.
		for (String active : new String[] { "true", "false" }) {
			// out has a FLOW schema and a REJECT schema with an extra errorMessage column; rej
			// goes from out to log, passed from out to after.
			MIRDiModel diModel = convert(null, node("tFixedFlowInput", "rows", meta("FLOW", "rows", "id", "name")),
					node("tMysqlOutput", "out", mysql("\"h\""), p("TABLE", "\"t\""), meta("FLOW", "out", "id", "name"),
							meta("REJECT", "rejects", "id", "name", "errorMessage")),
					node("tLogRow", "log", p("ACTIVATE", active)), node("tLogRow", "after"),
					link("FLOW", "row1", "rows", "rows", "out"), link("REJECT", "rej", "rejects", "out", "log"),
					link("FLOW", "passed", "out", "out", "after"));
			// the rows a writer passes on are no data set of it
			assertNull(diModel.getClassifierMap("passed"));
			MIRTransformationDataSet errors = ((MIRWriterTransformation) diModel.getTransformation("out")).getErrorTransformationDataSet();
			// An inactive reject target leaves the writer with no error data set.
			if (active.equals("false")) {
				assertNull(errors);
				continue;
			}
			assertEquals("rejects", errors.getName());
			assertEquals(3, errors.getFeatureCount());
			// The rej link runs from the error data set to log's input of the same name.
			assertSame(errors, diModel.getClassifierMap("rej").getSourceClassifiers().first());
			assertSame(diModel.getTransformation("log").getInputTransformationDataSet("rej"), diModel.getClassifierMap("rej").getDestinationClassifier());
		}
	}

	@Test
	void aWriterWithAnEmptySchemaInsertsIntoTheTableAlone() throws Exception {
		// TABLESCHEMA evaluates to the empty string, so no schema or dot comes before the table.
		MIRDiModel diModel = convert(null, node("tOracleOutput", "out", p("HOST", "\"ora\""), p("TABLESCHEMA", "\"\""), p("TABLE", "\"t\""), meta("FLOW", "out", "id")));
		assertEquals("INSERT INTO \"t\" (\"id\") VALUES($id)", diModel.getTransformation("out").getClassifierMaps().first().getOperation());
	}

	@Test
	void anAvroFileIsStoredInItsFolder() throws Exception {
		MIRDiModel diModel = convert(null, node("tAvroInput", "avro", p("FILENAME", "\"/data/in/c.avro\""), meta("FLOW", "avro", "id")));
		assertEquals("FILE \\data\\in", connection(diModel, "avro"));
	}

	@Test
	void aStoredProcedureSplitsItsArgumentsByKind() throws Exception {
		// SP_ARGS lists COLUMN and TYPE values in pairs: a IN, b OUT, c INOUT and d RECORDSET.
		String args = "<elementParameter name='SP_ARGS'>" + "<elementValue elementRef='COLUMN' value='a'/><elementValue elementRef='TYPE' value='IN'/>"
				+ "<elementValue elementRef='COLUMN' value='b'/><elementValue elementRef='TYPE' value='OUT'/>"
				+ "<elementValue elementRef='COLUMN' value='c'/><elementValue elementRef='TYPE' value='INOUT'/>"
				+ "<elementValue elementRef='COLUMN' value='d'/><elementValue elementRef='TYPE' value='RECORDSET'/></elementParameter>";
		// The incoming rows have only a and c, the columns sent into the procedure.
		MIRDiModel diModel = convert(null, node("tFixedFlowInput", "rows", meta("FLOW", "rows", "a", "c")),
				node("tOracleSP", "sp", p("HOST", "\"ora\""), p("SP_NAME", "\"proc\""), args, meta("FLOW", "sp", "a", "b", "c", "d")),
				link("FLOW", "row1", "rows", "rows", "sp"));

		MIRGenericConnectedTransformation sp = (MIRGenericConnectedTransformation) diModel.getTransformation("sp");
		// The procedure's parameters form one connection data set, named after SP_NAME with _param
		// added.
		MIRConnectionDataSet parameters = sp.getConnectionDataSets().first();
		assertEquals("proc_param", parameters.getName());
		assertEquals(Set.of("a", "b", "c", "d"), names(parameters.getFeatures()));
		MIRClassifierMap in = parameters.getDestinationOfClassifierMap();
		assertEquals("proc()", in.getOperation());
		// IN and INOUT go in, from the input's columns; OUT, INOUT and RECORDSET come out, into the output's
		assertEquals(Set.of("a", "c"), names(in.getFeatureMaps().stream().map(MIRFeatureMap::getDestinationFeature).toList()));
		assertEquals(Set.of("a", "c"), names(in.getFeatureMaps().stream().map(m -> m.getSourceFeatures().first()).toList()));
		MIRClassifierMap out = parameters.getSourceOfClassifierMaps().first();
		assertEquals(Set.of("b", "c", "d"), names(out.getFeatureMaps().stream().map(m -> m.getSourceFeatures().first()).toList()));
		assertSame(sp.getOutputTransformationDataSets().first(), out.getDestinationClassifier());
		assertEquals(3, sp.getClassifierMapCount());
		assertSame(diModel.getTransformation("rows").getOutputTransformationDataSets().first(),
				diModel.getClassifierMap("row1").getSourceClassifiers().first());
	}

	static String entry(String name, String expression, String more) {
		return "<dBMapperTableEntries name='" + name + "' expression='" + expression + "' " + more + "/>";
	}

	@Test
	void anEltMapBecomesAQueryWithItsJoinsFiltersSortsAndGroups() throws Exception {
		// tb, aliased b, is left-joined on ta.id; tc is right-joined on b.id with a trailing
		// semicolon, and its w entry with operator = and value 3 adds a condition; the output's
		// filter entries add ORDER BY and GROUP BY.
		String data = "<nodeData xsi:type='dbmap:DBMapperData'>"
				+ "<inputTables name='ta' tableName='ta'>" + entry("id", "", "") + "</inputTables>"
				+ "<inputTables name='tb' alias='b' tableName='tb' joinType='LEFT_OUTER_JOIN'>" + entry("id", "ta.id", "join='true'") + "</inputTables>"
				+ "<inputTables name='tc' tableName='tc' joinType='RIGHT_OUTER_JOIN'>" + entry("id", "b.id;", "join='true'")
				+ entry("w", "3", "operator='='") + "</inputTables>"
				+ "<outputTables name='out'>" + entry("id", "ta.id", "") + entry("w", "tc.w", "") + entry("x", "MAX(b.v)", "")
				+ "<filterEntries expression='x &gt; 1'/><filterEntries expression='ORDER BY x DESC, zz'/><filterEntries expression='GROUP BY id'/>"
				+ "</outputTables></nodeData>";
		// Each ELT input feeds the map through a TABLE link named after its input table, and the
		// map's out table feeds the output.
		MIRDiModel diModel = convert(null, node("tELTMysqlInput", "A", meta("TABLE", "A", "id")),
				node("tELTMysqlInput", "B", meta("TABLE", "B", "id", "v")), node("tELTMysqlInput", "C", meta("TABLE", "C", "id", "w")),
				node("tELTMysqlMap", "M", mysql("\"h\""), meta("TABLE", "out", "id", "w", "x"), data),
				node("tELTMysqlOutput", "O", p("DATA_ACTION", "UPDATE"), p("WHERE_CLAUSE", "\"id > \" + 0"), meta("FLOW", "O", "id", "w", "x")),
				link("TABLE", "ta", "A", "A", "M"), link("TABLE", "tb", "B", "B", "M"), link("TABLE", "tc", "C", "C", "M"), link("TABLE", "out", "out", "M", "O"));

		// the ELT components make one query, the map's a sub-query of the output's
		assertEquals(Set.of("O"), names(diModel.getTransformations()));
		// The output is the only transformation and a SQL query, with the map as its sub-query.
		MIRSqlQuery output = (MIRSqlQuery) diModel.getTransformation("O");
		assertEquals(3, output.getType()); // the output's UPDATE
		// WHERE_CLAUSE is evaluated like any expression, "id > " + 0 giving id > 0.
		assertEquals("id > 0", output.getOutputTransformationDataSet("out").getFeature("Filter").getDestinationOfFeatureMap().getOperation());
		MIRSqlQuery map = output.getSubSqlQueries().first();
		// Inputs are named by alias when there is one, b for tb, and keep the table name as
		// physical name.
		assertEquals(Set.of("ta", "b", "tc"), names(map.getInputTransformationDataSets()));
		assertEquals(Set.of("ta", "tb", "tc"), map.getInputTransformationDataSets().stream().map(MIRModelObject::getPhysicalName).collect(Collectors.toSet()));
		MIRQueryTable out = (MIRQueryTable) map.getOutputTransformationDataSet("out");
		assertEquals("MAX(b.v)", out.getFeature("x").getDestinationOfFeatureMap().getOperation());

		// JOIN(JOIN(ta, b), tc), each with the right table's join type and conditions
		MIRQueryJoin first = null, second = null;
		// The first join has a left query table; the second's left side is the first join, which
		// gives the nesting JOIN(JOIN(ta, b), tc).
		for (MIRFeature feature : out.getFeatures())
			if (feature instanceof MIRQueryJoin join) {
				if (join.getLeftQueryTable() != null)
					first = join;
				else
					second = join;
			}
		assertEquals("ta", first.getLeftQueryTable().getName());
		assertEquals("b", first.getRightQueryTable().getName());
		assertEquals(2, first.getJoinType());
		// A condition is the entry's expression == the right table and column, tb rather than the
		// alias b, so tb's id entry on ta.id gives ta.id==tb.id.
		assertEquals("ta.id==tb.id", first.getDestinationOfFeatureMap().getOperation());
		assertSame(first, second.getLeftQueryJoin());
		assertEquals("tc", second.getRightQueryTable().getName());
		assertEquals(3, second.getJoinType());
		// The trailing semicolon is dropped, the operator entry is written value==column, and
		// conditions are joined with &&.
		assertEquals("b.id==tc.id && 3==tc.w", second.getDestinationOfFeatureMap().getOperation());

		// input filters, then the output's, as one filter; ORDER BY and GROUP BY on the columns, an unknown one kept as a column
		assertEquals("(tc.w == 3) AND (x > 1)", out.getFeature("Filter").getDestinationOfFeatureMap().getOperation());
		assertEquals(2, out.getQuerySort().getQuerySortItemCount());
		MIRQuerySortItem x = ((MIRQueryColumn) out.getFeature("x")).getQuerySortItems().first();
		assertEquals(false, x.getAscending());
		// zz is no output column, so it becomes a feature named sort holding zz.
		assertEquals("zz", out.getFeature("sort").getDestinationOfFeatureMap().getOperation());
		assertEquals(Set.of("id"), names(out.getQueryGroupBy().getQueryColumns()));
	}

	@Test
	void anEltJoinFindsItsInputsByTheirAliases() throws Exception {
		// Inputs with aliases c and o and schema-qualified table names; orders joins on c.id,
		// written with the alias.
		String data = "<nodeData xsi:type='dbmap:DBMapperData'>"
				+ "<inputTables name='customers' alias='c' tableName='crm.customers'>" + entry("id", "", "") + "</inputTables>"
				+ "<inputTables name='orders' alias='o' tableName='crm.orders' joinType='INNER_JOIN'>" + entry("cid", "c.id", "join='true'") + "</inputTables>"
				+ "<outputTables name='out'>" + entry("id", "c.id", "") + "</outputTables></nodeData>";
		MIRDiModel diModel = convert(null, node("tELTMysqlInput", "C", meta("TABLE", "C", "id")), node("tELTMysqlInput", "O", meta("TABLE", "O", "cid")),
				node("tELTMysqlMap", "M", mysql("\"h\""), meta("TABLE", "out", "id"), data), node("tELTMysqlOutput", "X", meta("FLOW", "X", "id")),
				link("TABLE", "customers", "C", "C", "M"), link("TABLE", "orders", "O", "O", "M"), link("TABLE", "out", "out", "M", "X"));

		MIRSqlQuery map = ((MIRSqlQuery) diModel.getTransformation("X")).getSubSqlQueries().first();
		MIRQueryJoin join = (MIRQueryJoin) map.getOutputTransformationDataSet("out").getFeature("JOIN");
		// Both sides are the inputs named by their aliases, so the condition's c finds customers.
		assertEquals("c", join.getLeftQueryTable().getName());
		assertEquals("o", join.getRightQueryTable().getName());
	}
}
