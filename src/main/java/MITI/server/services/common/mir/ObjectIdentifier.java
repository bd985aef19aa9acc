package MITI.server.services.common.mir;

/**
 * Identity of an object in a set of model files: the id of its model (file) and its id within that model.
 */
public class ObjectIdentifier implements Comparable<ObjectIdentifier> {

	private final int modelId;
	private final int objectId;

	public ObjectIdentifier(int modelId, int objectId) {
		this.modelId = modelId;
		this.objectId = objectId;
	}

	public int getModelId() {
		return modelId;
	}

	public int getObjectId() {
		return objectId;
	}

	@Override
	public int compareTo(ObjectIdentifier o) {
		if (modelId != o.modelId) return Integer.compare(modelId, o.modelId);
		return Integer.compare(objectId, o.objectId);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ObjectIdentifier && compareTo((ObjectIdentifier) o) == 0;
	}

	@Override
	public int hashCode() {
		return modelId * 31 + objectId;
	}

	@Override
	public String toString() {
		return modelId + "#_" + objectId;
	}
}
