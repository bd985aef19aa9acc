package MITI.bridges.bridgelib;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import MITI.util.Encryption;

/**
 * Helpers of the bridges' runtime: job directories, and the encoding of password values kept in
 * the user's parameter history.
 */
public class MIRBridgeLib {

	/** A new, empty job directory for the bridge under the temporary directory. */
	public static File makeTempDir(File tempDir, String bridgeId) throws IOException {
		tempDir.mkdirs();
		return Files.createTempDirectory(tempDir.toPath(), bridgeId + "_").toFile();
	}

	/** The value as it is stored: never in clear. */
	public static String encodeMIRString(String value) {
		return Encryption.encrypt(value);
	}

	/** The clear value of what encodeMIRString stored. */
	public static String decodeMIRString(String value) {
		return Encryption.decrypt(value);
	}
}
