package MITI.sdk.mix;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRModel;

/**
 * Models of a multi-model directory loaded on demand through its MIRMixManager, and dropped again when no
 * longer needed (a model that was in memory before is kept).
 */
public class MIRMixCache {

	private final MIRMixManager manager;
	private final java.util.Set<MIRContent> loaded = new java.util.TreeSet<MIRContent>();

	public MIRMixCache(MIRMixManager manager) {
		this.manager = manager;
	}

	public MIRMixManager getMixManager() {
		return manager;
	}

	/** The model of the content, read from its file when it is not in memory; null when there is no file. */
	public MIRModel getModel(MIRContent content) throws MIRException {
		if (content.getModel() != null) return content.getModel();
		if (!manager.getFile(content).isFile()) return null;
		loaded.add(content);
		return manager.loadModel(content);
	}

	public void unload(MIRContent content) {
		if (loaded.remove(content)) content.removeModel();
	}
}
