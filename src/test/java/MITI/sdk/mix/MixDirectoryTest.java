package MITI.sdk.mix;

import static org.junit.jupiter.api.Assertions.*;

import MITI.MIRException;
import MITI.sdk.*;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A multi-model directory (main.xml and one file per content) saved and loaded through MIRMixManager. */
class MixDirectoryTest
{
	@TempDir
	File dir;

	static MIRDirectoryStructureModel repository(MIRModel... models)
	{
		MIRDirectoryStructureModel ds = new MIRDirectoryStructureModel();
		ds.setName("Repository");
		MIRFolder folder = new MIRFolder();
		folder.setName("Finance");
		ds.addFolderContent(folder);
		for (MIRModel model : models)
		{
			MIRStoreContent content = new MIRStoreContent();
			content.setName(model.getName() + "Db");
			folder.addFolderContent(content);
			content.addModel(model);
		}
		return ds;
	}

	@Test
	void saveAndLoadDirectory() throws Exception
	{
		MIRStoreModel sales = MixTestModels.sales();
		MIRStoreModel hr = new MIRStoreModel();
		hr.setName("HR");
		MIRDirectoryStructureModel ds = repository(sales, hr);
		MIRFolder folder = (MIRFolder) ds.getFolderContent("Finance");
		MIRContent salesDb = (MIRContent) folder.getFolderContent("SalesDb");

		MIRLogger log = MIRLogger.getLogger("MixDirectoryTest");
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		log.addHandler(events);
		MIRMixManager manager = new MIRMixManager(log, dir);
		File main = manager.saveDirectoryStructure(ds);
		assertEquals(new File(dir, "main.xml"), main);
		File salesFile = manager.saveModel(salesDb);
		File hrFile = manager.saveModel((MIRContent) folder.getFolderContent("HRDb"));
		assertNotEquals(salesFile, hrFile);
		assertEquals(salesFile, manager.getFile(salesDb));
		assertTrue(main.isFile() && salesFile.isFile() && hrFile.isFile());
		assertTrue(events.getEvents().isEmpty(), "a valid model is saved without problems");

		// a new manager reads the directory, then each model on demand, into its content
		MIRMixManager reader = new MIRMixManager(null, dir);
		MIRDirectoryStructureModel ds2 = reader.loadDirectoryStructure();
		MIRFolder folder2 = (MIRFolder) ds2.getFolderContent("Finance");
		MIRContent salesDb2 = (MIRContent) folder2.getFolderContent("SalesDb");
		assertNull(salesDb2.getModel());
		MIRModel sales2 = reader.loadModel(salesDb2);
		assertEquals("HR", reader.loadModel((MIRContent) folder2.getFolderContent("HRDb")).getName());
		assertEquals(MixTestModels.describe(ds), MixTestModels.describe(ds2));
		assertSame(sales2, salesDb2.getModel());
		assertSame(salesDb2, sales2.getParent());
		assertEquals(MixTestModels.describe(sales), MixTestModels.describe(sales2));
		assertEquals(salesFile, reader.getFile(salesDb2));

		// saved again after a change, the model keeps its file and the ids of its objects
		int id = ((MIRClass) ((MIRStoreModel) sales2).getDataPackage("dbo").getNamespaceElement("Customer")).getObjectId();
		((MIRStoreModel) sales2).getDataPackage("dbo").setName("sales");
		assertEquals(salesFile, reader.saveModel(salesDb2));
		MIRStoreModel sales3 = (MIRStoreModel) MIRMIXImport.load(salesFile, null);
		assertEquals(id, sales3.getDataPackage("sales").getNamespaceElement("Customer").getObjectId());

		// validation before saving: the problems of an invalid model (a table with two owners) are logged
		MIRReport report = new MIRReport();
		report.setName("Report");
		report.addClassifier((MIRClass) sales.getDataPackage("dbo").getNamespaceElement("Customer"));
		// the export then refuses the references that lead out of the model
		MIRException e = assertThrows(MIRException.class, () -> manager.saveModel(salesDb));
		assertTrue(e.getMessage().contains("which is in no model file"), e.getMessage());
		assertTrue(events.getEvents().stream().map(LogEvent::getText).anyMatch(t -> t.contains("Customer")), events.getEvents().toString());
	}
}
