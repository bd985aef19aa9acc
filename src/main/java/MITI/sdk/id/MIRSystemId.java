package MITI.sdk.id;

import MITI.sdk.MIRObject;
import MITI.sdk.id.objects.MIRObjectIdentity;

/**
 * This class represents the unique MIR Identifier(ID) for an object. The ID is
 * a compound identifier that represents the path of the object. When the
 * path-based ID is not unique, a generated unique suffix is appended.
 */
public class MIRSystemId {

	public enum Type {
		/**
		 * The object has a native system ID.
		 */
		NATIVE_ID("nid"),

		/**
		 * Name that identifies an object within a collection. Example: Table Name
		 * within a Model Package.
		 */
		LOGICAL("lid"),

		/**
		 * Physical name for an object within a collection. Example: Table Physical
		 * Name within a physical or Logical Model Package.
		 */
		PHYSICAL("pid"),

		/**
		 * Identifier that is not derived from a name.
		 */
		RANDOM("nsid");

		private String uri = null;

		private Type(String uri) {
			this.uri = uri;
		}

		@Override
		public String toString() {
			return this.uri;
		}
	};

	private Type type = null;
	private String id = "";
	private boolean isRandom = false;

	/**
	 * Builds content##parent/localPart from cached ancestor ids. Example: content "m", parent "p"
	 * and local part "[5]T" give "m##p/[5]T". A random ancestor makes this id random too.
	 */
	protected MIRSystemId(MIRSystemIdCache cache, MIRObject object) {
		final MIRObjectIdentity identity = MIRObjectIdentity.compute(object);
		type = identity.type;

		if (identity.content != null) {
			final MIRSystemId objectIdentity = cache.getObjectIdentity(identity.content);
			id += objectIdentity.getId() + "##";
			isRandom |= objectIdentity.isRandom();
		}
		if (identity.parent != null) {
			final MIRSystemId objectIdentity = cache.getObjectIdentity(identity.parent);
			id += objectIdentity.getId() + "/";
			isRandom |= objectIdentity.isRandom;
		}
		id += identity.localPart;
		isRandom |= type == Type.RANDOM;

		// The id must be complete before this check, since this is passed in; on a clash a "#"
		// suffix is appended and the id becomes random.
		if (!cache.isUnique(object, this)) {
			isRandom = true;
			id += "#" + cache.generateUniqueId();
		}
	}

	/**
	 * Only id counts for hashing and equality; type and isRandom are ignored.
	 */
	@Override
	public int hashCode() {
		return id.hashCode();
	}

	/**
	 * Returns the identifier in a path-based notation.
	 * @return String id
	 */
	public String getId() {
		return id;
	}

	public boolean isRandom() {
		return isRandom;
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof MIRSystemId) {
			MIRSystemId id = (MIRSystemId)o;
			return this.id.equals(id.id);
		}
		return false;
	}

}
