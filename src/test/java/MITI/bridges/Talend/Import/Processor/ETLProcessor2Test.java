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
	@TempDir
	File project;

	/** The job of these nodes and connections (and contexts Default and Prod), converted with this context. */
	MIRDiModel convert(String context, String... parts) throws Exception {
		File item = new File(project, "job.item");
		Files.writeString(item.toPath(), "<ProcessType xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' defaultContext='Default'>"
				+ "<context name='Default'><contextParameter name='host' type='id_String' value='localhost'/>"
				+ "<contextParameter name='port' type='id_Integer' value='3306'/></context>"
				+ "<context name='Prod'><contextParameter name='host' type='id_String' value='db.prod'/>"
				+ "<contextParameter name='port' type='id_Integer' value='3300 + 7'/></context>" + String.join("", parts) + "</ProcessType>");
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
		return "<node componentName='" + component + "'>" + p("UNIQUE_NAME", id) + String.join("", parts) + "</node>";
	}

	static String p(String name, String value) {
		return "<elementParameter name='" + name + "' value='" + value.replace("&", "&amp;").replace("'", "&apos;").replace("<", "&lt;").replace("\n", "&#10;") + "'/>";
	}

	static String meta(String connector, String name, String... columns) {
		return "<metadata connector='" + connector + "' name='" + name + "' label='" + name + "'>"
				+ Arrays.stream(columns).map(c -> "<column name='" + c + "'/>").collect(Collectors.joining()) + "</metadata>";
	}

	static String link(String connector, String label, String metaname, String source, String target) {
		return "<connection connectorName='" + connector + "' label='" + label + "' metaname='" + metaname + "' source='" + source
				+ "' target='" + target + "'/>";
	}

	static String mysql(String host) {
		return p("HOST", host) + p("PORT", "context.port") + p("DBNAME", "\"db\"") + p("USER", "\"u\"");
	}

	static void item(File folder, String name, String id) throws Exception {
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
		MIRDiModel diModel = convert(null,
				node("tMysqlInput", "in", mysql("context.host"), p("QUERY", "\"SELECT id,\nname FROM t\""), meta("FLOW", "in", "id", "name")),
				node("tFileInputDelimited", "file", p("FILENAME", "\"/data/in/c.csv\""), meta("FLOW", "file", "id", "country")),
				node("tMap", "map", meta("FLOW", "out1", "id", "name", "country")),
				node("tMysqlOutput", "out", mysql("context.host"), p("TABLE", "\"dim\""), meta("FLOW", "out", "id", "name", "country")),
				link("FLOW", "row1", "in", "in", "map"), link("FLOW", "row2", "file", "file", "map"), link("FLOW", "out1", "out1", "map", "out"),
				link("SUBJOB_OK", "OnSubjobOk", "", "in", "out"));

		assertEquals(Set.of("in", "file", "map", "out"), names(diModel.getTransformations()));
		MIRReaderTransformation reader = (MIRReaderTransformation) diModel.getTransformation("in");
		assertEquals("MYSQL localhost 3306 db u", reader.getConnectionName());
		assertEquals("SELECT id,\nname FROM t", reader.getClassifierMaps().first().getOperation());
		assertEquals("/data/in/c.csv", diModel.getTransformation("file").getClassifierMaps().first().getOperation());
		MIRWriterTransformation writer = (MIRWriterTransformation) diModel.getTransformation("out");
		assertEquals("INSERT INTO `dim` (`id`,`name`,`country`) VALUES($id,$name,$country)", writer.getClassifierMaps().first().getOperation());
		// a generic transformation: an input per connection, each output column mapped from the inputs' columns of its name
		MIRTransformation map = diModel.getTransformation("map");
		assertEquals(Set.of("row1", "row2"), names(map.getInputTransformationDataSets()));
		MIRTransformationDataSet out1 = map.getOutputTransformationDataSet("out1");
		assertEquals(3, map.getClassifierMaps().first().getFeatureMapCount());
		assertEquals(2, out1.getFeature("id").getDestinationOfFeatureMap().getSourceFeatureCount());

		// one classifier map per data connection, from the source's output to the target's input, column by column
		assertEquals(Set.of("row1", "row2", "out1"), names(diModel.getClassifierMaps()));
		assertSame(reader.getOutputTransformationDataSets().first(), diModel.getClassifierMap("row1").getSourceClassifiers().first());
		assertSame(map.getInputTransformationDataSet("row1"), diModel.getClassifierMap("row1").getDestinationClassifier());
		assertSame(out1, diModel.getClassifierMap("out1").getSourceClassifiers().first());
		assertSame(writer.getInputTransformationDataSet(), diModel.getClassifierMap("out1").getDestinationClassifier());
		for (MIRClassifierMap link : diModel.getClassifierMaps()) {
			assertEquals(((MIRClassifier) link.getDestinationClassifier()).getFeatureCount(), link.getFeatureMapCount());
			for (MIRFeatureMap featureMap : link.getFeatureMaps())
				assertEquals(featureMap.getDestinationFeature().getName(), featureMap.getSourceFeatures().first().getName());
		}
		assertEquals(Set.of("MYSQL localhost 3306 db u", "FILE \\data\\in"), names(diModel.getStoreConnections()));
		assertEquals(ETLProcessor2.currentJobName.size(), 0);
	}
}
