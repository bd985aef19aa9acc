package MITI.bridges.javabridgeinterface;

import java.io.File;

import MITI.bridges.mimb.MIRSetup;
import MITI.sdk.validation.MIRValidationLevel;

/**
 * What a running bridge may know of the program: where its jars are and the validation level of
 * the models it writes.
 */
public class BridgeEnvironment {
	private final MIRSetup setup;
	private final MIRValidationLevel.Enum validationLevel;

	public BridgeEnvironment(MIRSetup setup, String oemToken, MIRValidationLevel.Enum validationLevel) {
		this.setup = setup;
		this.validationLevel = validationLevel;
	}

	public MIRValidationLevel.Enum getValidationLevel() {
		return validationLevel;
	}

	/** The installation's folder of bridge jars. */
	public File getJavaDirectory() {
		return new File(setup.getHomeDirectory(), "java");
	}
}
