package MITI.converter;

import java.io.File;

import MITI.util.log.MIRLogger;

/**
 * Leaves the model as it is: the export bridge reads what the import wrote.
 */
public class MIRNoModelConverter extends MIRModelConverter {
	@Override
	public boolean run(File dir, MIRLogger log) {
		return true;
	}
}
