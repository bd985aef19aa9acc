/*
 * Checks that MimbTransformationParameter keeps parameters in insertion order. It also checks that
 * adding an existing id replaces its value instead of adding a duplicate, and that the map and
 * text forms show the result.
 */
package MITI.server.services.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** A bridge's parameters as an array and as a map. */
class MimbTransformationParameterTest {
	@Test
	void setsAddsAndGivesBackTheParametersAsAMap() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("File", "a.xml");
		map.put("Level", "Low");
		MimbTransformationParameter parameters = new MimbTransformationParameter();
		parameters.setBridgeId("MetaIntegrationMultiModelXml");
		parameters.setParameters(map);
		// Level already exists, so the array stays at three entries with Level changed to High,
		// and Directory goes last.
		parameters.addParameter("Level", "High");
		parameters.addParameter("Directory", "out");
		assertEquals(3, parameters.getParameters().length);
		assertEquals("Directory", parameters.getParameters()[2].getId());
		map.put("Level", "High");
		map.put("Directory", "out");
		assertEquals(map, parameters.generateParametersMap());
		assertEquals("Bridge ID: MetaIntegrationMultiModelXml\n    File=a.xml\n    Level=High\n    Directory=out\n", parameters.toString());
	}
}
