/*
 * Feeds the names of namespaces, classifiers, non-condition features and operations into the
 * structural digest, and view statements and stored procedure semantics into the lineage digest.
 */
package MITI.sdk.mix.checksum;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoredProcedure;

public class SimpleChecksum extends ModelChecksum {

	/**
	 * Features add their position after a newline, so reordering features changes the structure
	 * checksum even when every name stays the same.
	 */
	@Override
	protected String getStructure(final MIRObject element) {
		if (element instanceof MIRNamespace) {
			return element.getName();
		} else if (element instanceof MIRClassifier) {
			return element.getName();
		} else if (element instanceof MIRFeature && !(element instanceof MIRCondition)) {
			// use current position for checksum.
			return element.getName() + "\n" + ((MIRFeature) element).getPosition();
		} else if (element instanceof MIROperation) {
			return ((MIROperation) element).getName();
		}
		return null;
	}

	@Override
	protected String getLineage(MIRObject element) {
		// Other elements return null, which the digest update skips, so they leave the lineage
		// checksum unchanged.
		if (element instanceof MIRSQLViewEntity) {
			return ((MIRSQLViewEntity) element).getViewStatement();
		} else if (element instanceof MIRStoredProcedure) {
			return ((MIRStoredProcedure) element).getSemantics();
		}
		return null;
	}

}
