package MITI.stitching.memory;

import MITI.sdk.MIRObject;

/**
 * A model object in memory taking part in a stitching.
 */
public class MemoryStitchableObject {

	private final MIRObject object;

	public MemoryStitchableObject(MIRObject object) {
		this.object = object;
	}

	public MIRObject getObject() {
		return object;
	}
}
