/*
 * Loads and saves the display names of a user's last import and export bridges as a properties
 * file in that user's folder of the history directory. loadMIMBConfiguration must be called first,
 * because it sets the file and the logger that save uses. It reads the file only when one exists.
 * The getters return an empty string for a bridge that was never set.
 */
package MITI.mimb.executable.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import MITI.messages.Mimb.MIMB;
import MITI.util.log.MIRLogger;

/**
 * A user's program settings: the display names of the last import and export bridges, kept in
 * <history directory>/<user>/mimb.properties.
 */
public class MIMBConfiguration {
	private static final String IMPORT_BRIDGE = "importBridge";
	private static final String EXPORT_BRIDGE = "exportBridge";

	private final String userIdentity;
	private final Properties properties = new Properties();
	private File file;
	private MIRLogger log;

	public MIMBConfiguration(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public void loadMIMBConfiguration(MIRLogger log, File dataHistoryDirectory) {
		this.log = log;
		this.file = new File(new File(dataHistoryDirectory, userIdentity), "mimb.properties");
		// A missing file leaves the settings empty; a read failure is logged, not thrown.
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
			}
		}
	}

	public String getImportBridge() {
		return properties.getProperty(IMPORT_BRIDGE, "");
	}

	public void setImportBridge(String bridge) {
		// Properties rejects a null bridge with a NullPointerException, so callers must pass a
		// name.
		properties.setProperty(IMPORT_BRIDGE, bridge);
	}

	public String getExportBridge() {
		return properties.getProperty(EXPORT_BRIDGE, "");
	}

	public void setExportBridge(String bridge) {
		properties.setProperty(EXPORT_BRIDGE, bridge);
	}

	public void save() {
		// Creates the user's folder on the first save. A write failure is only logged, so the
		// caller sees no difference from a successful save.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		} catch (IOException e) {
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
		}
	}
}
