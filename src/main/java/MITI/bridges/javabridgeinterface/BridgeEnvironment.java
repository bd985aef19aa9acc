package MITI.bridges.javabridgeinterface;

import java.io.File;

import MITI.bridges.mimb.MIRSetup;
import MITI.sdk.validation.MIRValidationLevel;

/**
 * What a running bridge may know of the program: its setup, the caller's OEM token and the
 * validation level of the models it writes.
 */
public class BridgeEnvironment {
	private final MIRSetup setup;
	private final String oemToken;
	private final MIRValidationLevel.Enum validationLevel;

	public BridgeEnvironment(MIRSetup setup, String oemToken, MIRValidationLevel.Enum validationLevel) {
		this.setup = setup;
		this.oemToken = oemToken;
		this.validationLevel = validationLevel;
	}

	public MIRSetup getSetup() {
		return setup;
	}

	public String getOemToken() {
		return oemToken;
	}

	public MIRValidationLevel.Enum getValidationLevel() {
		return validationLevel;
	}

	/** The installation's folder of bridge jars. */
	public File getJavaDirectory() {
		return new File(setup.getHomeDirectory(), "java");
	}
}
