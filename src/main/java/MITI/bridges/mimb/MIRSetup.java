package MITI.bridges.mimb;

import java.io.File;

import MITI.util.config.MitiConfig;

/**
 * The setup of one run of the program: the installation's configuration (conf/conf.properties
 * under the home directory) and the directories of the data directory that the runs use.
 */
public class MIRSetup extends MitiConfig {

	public MIRSetup(File homeDirectory) {
		super(MitiConfig.load(homeDirectory));
	}

	/** Where the job directories of the runs are made. */
	public File getTempDirectory() {
		return new File(getDataDirectory(), "temp");
	}

	/** Where the per-user settings and the parameter history are kept. */
	public File getDataHistoryDirectory() {
		return new File(getDataDirectory(), "history");
	}
}
