package MITI.converter;

import java.io.File;

import MITI.MIRException;
import MITI.util.log.MIRLogger;

/**
 * Prepares the model that an import left in a job directory for the kind of export bridge that
 * reads it next: false (logged) when it can't.
 */
public abstract class MIRModelConverter {
	public abstract boolean run(File dir, MIRLogger log) throws MIRException;
}
