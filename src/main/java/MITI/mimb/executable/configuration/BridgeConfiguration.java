package MITI.mimb.executable.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import MITI.messages.Mimb.MIMB;
import MITI.util.log.MIRLogger;

/**
 * A user's values of one bridge's parameters in one direction: the saved value and the historical
 * values (most recent first) of each, kept in
 * <history directory>/<user>/<bridge id>.<import|export>.properties. A parameter set hidden there
 * ("hidden.<name>=true") gets no history.
 */
public class BridgeConfiguration {
	private static final int MAX_HISTORY = 10;

	private final String userIdentity;
	private final Properties properties = new Properties();
	private File file;
	private MIRLogger log;

	public BridgeConfiguration(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public void loadBridgeConfiguration(MIRLogger log, File dataHistoryDirectory, String bridgeId, boolean isExport) {
		this.log = log;
		this.file = new File(new File(dataHistoryDirectory, userIdentity), bridgeId + (isExport ? ".export" : ".import") + ".properties");
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
			}
		}
	}

	public boolean isHidden(String name) {
		return Boolean.parseBoolean(properties.getProperty("hidden." + name));
	}

	public boolean hasSavedValue(String name) {
		return properties.containsKey("saved." + name);
	}

	public String getSavedValue(String name) {
		return properties.getProperty("saved." + name);
	}

	public void setSavedValue(String name, String value) {
		properties.setProperty("saved." + name, value == null ? "" : value);
	}

	/** The historical values, most recent first, or null when there are none. */
	public List<String> getHistoricalValues(String name) {
		List<String> values = new ArrayList<String>();
		for (int i = 0; properties.containsKey("history." + name + "." + i); i++)
			values.add(properties.getProperty("history." + name + "." + i));
		return values.isEmpty() ? null : values;
	}

	/** Puts the value first in the history, once, keeping the most recent values. */
	public void setHistoricalValue(String name, String value) {
		List<String> values = getHistoricalValues(name);
		if (values == null)
			values = new ArrayList<String>();
		values.remove(value);
		values.add(0, value == null ? "" : value);
		for (int i = 0; i < values.size() && i < MAX_HISTORY; i++)
			properties.setProperty("history." + name + "." + i, values.get(i));
	}

	public void save() {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		} catch (IOException e) {
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
		}
	}
}
