package MITI.sdk.mix.checksum;

public abstract class MixChecksum {

	/**
	 * Differences when comparing objects.
	 */
	public enum ChecksumDiff {
		/** At least an object was not checksumed. */
		MISSING,

		/** Object structures differs. */
		STRUCTURE,

		/** Object lineages differs. */
		LINEAGE,

		/** Both object structures and objects lineages are identical. */
		EQUAL;
	}

	/**
	 * Get the structural checksum.
	 * @return the structural checksum.
	 */
	public abstract String getStructure();

	/**
	 * Get the semantic lineage checksum.
	 * @return the semantic lineage checksum.
	 */
	public abstract String getLineage();

	/**
	 * Compare both objects.
	 * @param source the original checksum.
	 * @param target the comparisant checksum.
	 * @return the {@link ChecksumDiff} of the objects.
	 */
	public static ChecksumDiff compare(MixChecksum source, MixChecksum target) {
		// Structure is checked first, so a structure mismatch is reported even when a lineage is
		// missing, and lineage is only compared once structures match.
		if (source.getStructure() == null || target.getStructure() == null) {
			return ChecksumDiff.MISSING;
		}
		if (!source.getStructure().equals(target.getStructure())) {
			return ChecksumDiff.STRUCTURE;
		}
		if (source.getLineage() == null || target.getLineage() == null) {
			return ChecksumDiff.MISSING;
		}
		if (!source.getLineage().equals(target.getLineage())) {
			return ChecksumDiff.LINEAGE;
		}
		return ChecksumDiff.EQUAL;
	}
}
