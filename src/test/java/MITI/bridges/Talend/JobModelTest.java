package MITI.bridges.Talend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;

/** A job's .item file read into the job model, and the rules of the wrappers over it (the ELT map's tables: ETLProcessor2Test). */
class JobModelTest {
	static final File PROJECT = new File("src/test/resources/MITI/bridges/Talend/project");

	static ProcessTypeWrapper job(String path) throws Exception {
		return ProcessTypeWrapper.load(new File(PROJECT, path), "job");
	}

	@Test
	void componentsConnectionsAndSchemasOfAJob() throws Exception {
		ProcessTypeWrapper job = job("process/sales/LoadCustomers_0.2.item");
		NodeTypeWrapper input = job.getNode("tMysqlInput_1");
		NodeTypeWrapper map = job.getNode("tMap_1");
		NodeTypeWrapper output = job.getNode("tMysqlOutput_1");

		// rows and run order are told apart; both ends are the job's own node wrappers
		assertEquals("row1", input.getOutputDataConnections().stream().map(ConnectionTypeWrapper::getLabel).collect(Collectors.joining(",")));
		assertEquals("OnSubjobOk", input.getOutputActivityConnections().get(0).getLabel());
		assertSame(map, input.getOutputDataConnections().get(0).getTargetNode());
		assertEquals(2, map.getInputDataConnections().size());
		assertSame(job.getNode("tMysqlSP_1"), input.getTargetNode("SUBJOB_OK", -1));
		assertNull(input.getTargetNode("REJECT", -1));
		assertEquals(1, job.getConnections(null, "tMap_1", "tMysqlOutput_1").size());

		// the input schema is the source's schema that the connection names (metaname)
		assertEquals("out1", output.getInputMetadata().getName());
		assertEquals("id", output.getInputMetadata().getColumns().get(0).getName());
		assertNull(input.getInputMetadata());
		assertEquals("name", input.getOutputMetadataType("FLOW").getColumns().get(1).getOriginalDbColumnName());
		assertNull(input.getOutputMetadataType("REJECT"));

		// a deactivated component; a label naming the unique name; lookups by unique name, then by label
		assertFalse(job.getNode("tLogRow_1").isEnabledInTalend());
		assertTrue(map.isEnabledInTalend());
		assertEquals("score of tCustomScore_1", job.getNode("tCustomScore_1").getLabel());
		assertNull(job.getNode("Score of tCustomScore_1"));
		assertSame(job.getNode("tCustomScore_1"), job.getNodeAlternate("Score of tCustomScore_1"));
		assertNull(map.getDbMapperData());

	}
}
