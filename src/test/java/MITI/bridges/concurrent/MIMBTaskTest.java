/*
 * Runs four conversion tasks through a two-thread MIRThreadPoolManager, each copying a model file
 * through the same XML bridge on both import and export. The first three have source files written
 * beforehand and must succeed, each leaving a '.written' marker next to its target. The fourth
 * names a missing source and must fail without leaving one.
 */
package MITI.bridges.concurrent;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

/** Conversions run in parallel through the start's in-process entry, each marking its cache file written. */
class MIMBTaskTest {
	@TempDir
	static Path work;

	/**
	 * Supplies the bridge names and file options through the prepareParameters hook; the export
	 * file comes from xmiResource, inherited from MIMBTask.
	 */
	static class ConvertTask extends MIMBTask {
		private final File source;

		ConvertTask(File source, MIMBCacheResourceFile target) {
			super(target);
			this.source = source;
		}

		@Override
		public void prepareParameters() {
			setImportBridge("MetaIntegrationMultiModelXml");
			addImportOption("File", source.getPath());
			setExportBridge("MetaIntegrationMultiModelXml");
			addExportOption("File", xmiResource.getFile().getPath());
		}
	}

	@Test
	void convertsInParallelAndMarksWhatItWrote() throws Exception {
		// mimb.home points at the temporary directory before any task runs; as a JVM-wide system
		// property it stays set for later tests in the same JVM.
		System.setProperty("mimb.home", work.toString());
		List<Task> tasks = new ArrayList<Task>();
		for (int i = 0; i < 3; i++) {
			MIRStoreModel model = new MIRStoreModel();
			model.setName("Model" + i);
			File source = work.resolve("in" + i + ".xml").toFile();
			new MIRMixManager(MIRLogger.getNullLogger()).writeFile(source, model);
			tasks.add(new ConvertTask(source, new MIMBCacheResourceFile(work.resolve("out" + i + ".xml").toFile())));
		}
		// none.xml is never written, so this fourth task's import has no source file.
		tasks.add(new ConvertTask(work.resolve("none.xml").toFile(), new MIMBCacheResourceFile(work.resolve("outX.xml").toFile())));
		// Two threads for four tasks, so the tasks overlap and some wait; the checks after
		// shutdown assume every task has finished by then.
		MIRThreadPoolManager pool = new MIRThreadPoolManager(2, MIRLogger.getLogger());
		pool.invokeTasks(tasks);
		pool.shutdown();
		for (int i = 0; i < 3; i++) {
			assertTrue(tasks.get(i).isSuccessful());
			// The marker is the target path plus '.written', for example out0.xml gives
			// out0.xml.written.
			assertTrue(work.resolve("out" + i + ".xml.written").toFile().exists());
		}
		// Index 3 is the task with the missing source.
		assertFalse(tasks.get(3).isSuccessful());
		assertFalse(work.resolve("outX.xml.written").toFile().exists());
	}
}
