package MITI.bridges.mongodb.Import;

/** The options of one MongoDB import, as the user gave them ("" when not given). */
public class MongoDbImportOptions
{
	private final String host;
	private final String port;
	private final String user;
	private final String password;
	private final String databaseName;
	private final String collections;
	private String miscellaneous = "";

	public MongoDbImportOptions(String host, String port, String user, String password, String databaseName, String collections) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
		this.databaseName = databaseName;
		this.collections = collections;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	/** The collections to import, comma-separated; all when empty. */
	public String getCollections() {
		return collections;
	}

	public String getMiscellaneous() {
		return miscellaneous;
	}

	public void setMiscellaneous(String miscellaneous) {
		this.miscellaneous = miscellaneous;
	}
}
