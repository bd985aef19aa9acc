/*
 * Builds an MD5 checksum of a directory structure model in which only the names of folder-content
 * elements feed the structural digest.
 */
package MITI.sdk.mix.checksum;

import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRObject;

public class DirectoryChecksum extends ModelChecksum {

	public static MixChecksum compute(MIRDirectoryStructureModel model) {
		DirectoryChecksum res = new DirectoryChecksum();
		((ModelChecksum) res).compute(model);

		return res;
	}

	@Override
	protected String getStructure(MIRObject element) {
		if (element instanceof MIRFolderContent) {
			return element.getName();
		}
		return null;
	}

	@Override
	protected String getLineage(MIRObject element) {
		// The lineage digest never receives input, so two directory checksums can differ only by
		// structure.
		return null;
	}

}
