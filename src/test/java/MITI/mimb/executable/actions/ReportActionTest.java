/*
 * Writes a store model with one package and two tables into a directory with MIRMixManager, runs
 * ReportAction on it and checks the counts it logs. Then the model file is swapped for an empty
 * file and the same action is run again, which must fail.
 */
package MITI.mimb.executable.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

/** The report that the start runs on the model an import wrote to its job directory. */
class ReportActionTest {
	@TempDir
	Path dir;

	@Test
	void reportsTheObjectsOfTheImportedModelByType() throws Exception {
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		MIRDataPackage schema = new MIRDataPackage();
		schema.setName("dbo");
		model.addDataPackage(schema);
		for (String name : new String[] { "Customer", "Order" }) {
			MIRClass table = new MIRClass();
			table.setName(name);
			schema.addNamespaceElement(table);
		}
		// Written where getModelFile places it inside dir, the same directory setDir points the
		// report at.
		new MIRMixManager(MIRLogger.getNullLogger()).writeFile(MIRMixManager.getModelFile(dir.toFile()), model);
		MIRLogger log = MIRLogger.getLogger("ReportActionTest");
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		log.addHandler(events);
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId("SqlScript");
		ReportAction report = new ReportAction(log, new MIRSetup(dir.toFile()), "", request);
		report.setDir(dir.toFile());
		report.run();
		assertEquals(MIMBReturnCode.SUCCESS, report.getResult());
		StringBuilder text = new StringBuilder();
		for (LogEvent event : events.getEvents())
			text.append(event.getText()).append('\n');
		// Four objects matches the model, the dbo package and the two tables.
		assertTrue(text.indexOf("The model Sales holds 4 objects") >= 0, text.toString());
		assertTrue(text.indexOf("  Class: 2") >= 0, text.toString());

		new File(dir.toFile(), "model.xml").delete();
		new File(dir.toFile(), "model.xml").createNewFile();
		// The same action runs again on an empty model.xml, and getResult then reports
		// ERROR_REPORT.
		report.run();
		assertEquals(MIMBReturnCode.ERROR_REPORT, report.getResult(), "a file that is no model fails the report");
	}
}
