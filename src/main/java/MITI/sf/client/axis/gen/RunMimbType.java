/*
 * Holds one conversion request as plain fields: settings for the whole run, and two bridge run
 * configurations, one for the import side and one for the export side. Nothing here checks a field
 * or gives it a default, so any field left unset stays null.
 */
package MITI.sf.client.axis.gen;

/** A conversion: an import bridge run, then an export bridge run. */
public class RunMimbType {
	private String language;
	private String logLevel;
	/**
	 * This is a Boolean rather than a boolean, so an unset value stays null and can be told apart
	 * from false.
	 */
	private Boolean resetCache;
	private String validationLevel;
	private String userIdentity;
	/**
	 * The leading underscore keeps the name clear of the Java keyword import, and its accessors
	 * keep the underscore too.
	 */
	private BridgeRunConfigurationType _import;
	private BridgeRunConfigurationType export;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public Boolean getResetCache() {
		return resetCache;
	}

	public void setResetCache(Boolean resetCache) {
		this.resetCache = resetCache;
	}

	public String getValidationLevel() {
		return validationLevel;
	}

	public void setValidationLevel(String validationLevel) {
		this.validationLevel = validationLevel;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public BridgeRunConfigurationType get_import() {
		return _import;
	}

	public void set_import(BridgeRunConfigurationType _import) {
		this._import = _import;
	}

	public BridgeRunConfigurationType getExport() {
		return export;
	}

	public void setExport(BridgeRunConfigurationType export) {
		this.export = export;
	}
}
