/*
 * Tests how ProjectStructure indexes a project directory's items by repository id. One test runs
 * against the shared fixture project, and the other against a small project built in a temporary
 * directory. The second test writes its own .item and .properties pairs through the item helper,
 * so its expectations rest only on the ids, versions and item states written there.
 */
package MITI.bridges.Talend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.Talend.Import.DirectoryProcessor;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;
import MITI.bridges.Talend.Import.ProjectStructure;
import MITI.bridges.Talend.Import.ProjectStructure.ProjectItem;

/** A project's items by repository id, with their folders. */
class ProjectStructureTest {

	@Test
	void itemsByIdInTheirFolders() throws Exception {
		// Reads the same fixture directory JobModelTest loads jobs from; the ids looked up below
		// are expected to exist in it.
		ProjectStructure project = new ProjectStructure(JobModelTest.PROJECT);
		ProjectItem connection = project.getProjectItemById("_conn1");
		assertEquals("SalesDb", connection.getName());
		assertEquals(TalendFolderType.DbConnection, connection.getFolder().getGroupType());
		// of two versions of a job the latest is kept; a sub-folder of process/ holds jobs too
		ProjectItem job = project.getProjectItemById("_job1");
		assertEquals("0.2", job.getVersion());
		assertEquals("LoadCustomers_0.2.item", job.getItemFile().getName());
		assertEquals("sales", job.getFolder().getName());
		assertEquals(TalendFolderType.Process, job.getFolder().getGroupType());
		// The names are sorted, so the check does not depend on the order getItems returns them
		// in; the job in the sales sub-folder is counted among the Process items.
		assertEquals("EltSales,LoadCustomers", project.getItems(TalendFolderType.Process).stream().map(ProjectItem::getName).sorted()
				.collect(Collectors.joining(",")));
		assertNull(project.getProjectItemById("_none"));
		// isProject is expected to be true for the project root and false for its parent, one
		// level up.
		assertTrue(new DirectoryProcessor(JobModelTest.PROJECT).isProject());
		assertFalse(new DirectoryProcessor(JobModelTest.PROJECT.getParentFile()).isProject());
	}

	@Test
	void versionsCountNumberByNumberAndDeletedItemsAreLeftOut(@TempDir Path dir) throws Exception {
		Path process = Files.createDirectories(dir.resolve("process"));
		// Versions compare part by part as numbers, so 0.10 (ten) beats 0.9; a plain string
		// comparison would keep 0.9, because '9' sorts after '1'.
		item(process, "A_0.9", "_a", "0.9", "");
		item(process, "A_0.10", "_a", "0.10", "");
		// The state text is spliced into the ItemState element, giving <P:ItemState
		// deleted="true"/>; the other items pass an empty string and get a bare element.
		item(process, "B_0.1", "_b", "0.1", " deleted=\"true\"");
		ProjectStructure project = new ProjectStructure(dir.toFile());
		assertEquals("0.10", project.getProjectItemById("_a").getVersion());
		assertNull(project.getProjectItemById("_b"));
	}

	/**
	 * Writes a minimal item file and its .properties companion: a Property element carrying id,
	 * label (the file's base name) and version, followed by an ItemState element.
	 */
	private static void item(Path folder, String file, String id, String version, String state) throws Exception {
		Files.writeString(folder.resolve(file + ".item"), "<ProcessType/>");
		Files.writeString(folder.resolve(file + ".properties"), "<xmi:XMI xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:P=\"p\"><P:Property id=\"" + id
				+ "\" label=\"" + file + "\" version=\"" + version + "\"/><P:ItemState" + state + "/></xmi:XMI>");
	}
}
