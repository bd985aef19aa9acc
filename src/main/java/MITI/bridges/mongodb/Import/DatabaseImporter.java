/*
 * Connects to a MongoDB server when constructed and, through loadMetadata, runs subclass hooks
 * that fill shared lists of databases, collections, documents and features for callers to read
 * afterward. The constructor builds a client from the options and opens the named database. On any
 * failure it only logs, leaving db null, which testConnection reports. loadMetadata calls
 * loadProperties, loadTimeProperties, loadCollections and loadDocuments in that order and then
 * closes the client, so subclasses must finish all server reads inside those hooks. The getters
 * return the live lists, and the clear methods empty them in place.
 */
package MITI.bridges.mongodb.Import;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.mongodb.Import.objects.BaseFeature;
import MITI.bridges.mongodb.Import.objects.DbCollection;
import MITI.bridges.mongodb.Import.objects.DbDocument;
import MITI.messages.MIRMongoDB.MBI_MONGODB;
import MITI.sdk.MIRDate;

import com.mongodb.MongoClient;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DatabaseImporter
{
    /**
     * Null until the constructor builds a client, and it may stay null if that step failed;
     * closeConnection skips it then.
     */
    protected MongoClient client = null;
	/**
	 * Assigned only as the last step of the constructor's try block, so a non-null value means the
	 * whole connect path ran without an exception.
	 */
	protected MongoDatabase db = null;
    protected MongoDbImportOptions options = null;
	protected MIRDataTypeConverter typeConverter;

	protected String hostName = "";
    protected String domainName = "";
    protected String dbName = "";
    protected String vendorName = "";
    protected String productName = "";
    protected String dbDescription = "";
    protected String dbType = "";
    /**
     * Both versions stay at zero unless a subclass sets them.
     */
    protected int minorVersion;
    protected int majorVersion;

	/**
	 * A set, so a name added twice is stored once; addDatabase drops null names.
	 */
	private HashSet<String> databases = new HashSet<String>();
	private ArrayList<DbCollection> collections = new ArrayList<DbCollection>();
	private ArrayList<DbDocument> documents = new ArrayList<DbDocument>();
	private ArrayList<BaseFeature> features = new ArrayList<BaseFeature>();

    static boolean isDriverSupport = true;

	public DatabaseImporter(MongoDbImportOptions opt) throws MIRException {
		options = opt;

		// This local shadows the dbName field; it names both the database that is opened and the
		// source database for the credential.
		String dbName = opt.getDatabaseName();
		try {
			// There are three cases. If host, port, user and password are all null or empty, the
			// driver's default client is used. If only the user is empty, host and port are used
			// without credentials. Otherwise the user authenticates against the database named in
			// the options.
			if (credentialsNotSpecified()){
				client = new MongoClient();
			} else if (isNullOrEmpty(opt.getUser())) {
				client = new MongoClient(new ServerAddress(opt.getHost(), Integer.parseInt(opt.getPort())));
			} else {
				MongoCredential credential;
				credential = MongoCredential.createCredential(opt.getUser(), dbName, opt.getPassword().toCharArray());

				// Reached when a user is set, so the port must parse as an
				// int. A bad port or a null password throws here and goes to the catch below.
				client = new MongoClient(
						new ServerAddress(opt.getHost(), Integer.parseInt(opt.getPort())),
						Arrays.asList(credential));
			}
			ServerAddress addr = client.getAddress();
			MBI_MONGODB.DBG_CONNECTED.log(addr.getHost() + ":" + addr.getPort());
			db = client.getDatabase(dbName);
		} catch ( Exception ex ){
			// Failures are logged here rather than thrown, so callers learn of them only through
			// testConnection.
			MBI_MONGODB.MSG_CONNECTION_FAILED.log(opt.getHost(), ex.getMessage());
		}
	}

	private boolean isNullOrEmpty(String str) {
		return str == null || str.isEmpty();
	}

	private boolean credentialsNotSpecified() {
		return isNullOrEmpty(options.getHost()) && isNullOrEmpty(options.getPort()) && isNullOrEmpty(options.getUser())  && isNullOrEmpty(options.getPassword());
	}

	protected final void addDatabase(String dbName){
		if ( dbName != null ){
			databases.add(dbName);
		}
	}

	protected final void addCollection(DbCollection dbCollection){
		if ( dbCollection != null ){
			collections.add(dbCollection);
		}
	}

	/**
	 * Returns the live list, not a copy, so additions and clearCollections are visible to every
	 * holder of it.
	 */
	public final List<DbCollection> getCollections(){
		return collections;
	}

	public void clearCollections(){
		collections.clear();
	}

	/**
	 * This method is synchronized, as addFeature is, while addCollection and addDatabase are not;
	 * null arguments are ignored.
	 */
	protected final synchronized void addDocument(DbDocument dbDocument){
		if ( dbDocument != null ){
			documents.add(dbDocument);
		}
	}

	public final List<DbDocument> getDocuments(){
		return documents;
	}

	public void clearDocuments(){
		documents.clear();
	}

	protected final synchronized void addFeature(BaseFeature feature) {
		if (feature != null){
			features.add(feature);
		}
	}

	/**
	 * Each item goes through addFeature, so nulls are skipped and each add takes the lock
	 * separately; the parameter shadows the features field.
	 */
	protected final void addFeatures(ArrayList<BaseFeature> features) {
		for (BaseFeature baseFeature: features){
			addFeature(baseFeature);
		}
	}

	public final List<BaseFeature> getFeatures() {
		return features;
	}

	public void clearFeatures(){
		features.clear();
	}

	protected boolean isSingleThreaded() {
		return true;
	}

	/**
	 * The order is fixed. Properties load first, and the product name logged next is whatever
	 * loadProperties left. Time properties, collections filtered by databasesSchemas, and
	 * documents follow, and the client is closed last.
	 */
	public final void loadMetadata(Set<String> databasesSchemas) throws MIRException {
		loadProperties(client, db);

		MBI_MONGODB.MSG_LOADING_METADATA_FROM_DBMS.log(getProductName());

        loadTimeProperties(db);

		loadCollections(db, databasesSchemas);

		MBI_MONGODB.MSG_LOADING_CLASSIFIERS.log();

		loadDocuments(db);

		closeConnection();
	}

	protected abstract boolean isCaseSensitive();

	protected abstract void loadProperties(MongoClient client, MongoDatabase db) throws MIRException;
	
	protected abstract void loadCollections(MongoDatabase db, Set<String> databasesSchemas) throws MIRException;
	
	protected abstract void loadDocuments(MongoDatabase db) throws MIRException;
	protected abstract void loadTimeProperties(MongoDatabase db) throws MIRException;

	public String getHostName() {
		return hostName;
	}

	public String getDomainName() {
		return domainName;
	}

	public String getDbName() {
		return dbName;
	}

	public String getVendorName() {
		return vendorName;
	}

	public String getProductName() {
		return productName;
	}

	public String getDescription() {
		return dbDescription;
	}

	/**
	 * Checks the field only and sends nothing to the server.
	 */
	protected boolean testConnection() {
		return db != null;
	}

	protected String escapeQuotes(String s) {
		// Doubles each single quote, so o'b becomes o''b; null is returned as null.
		return s == null ? null : s.replaceAll("'", "''");
	}

	protected String getSchemaList(Collection<DbCollection> collections) {
		return getCommaSeparatedList( collections);
	}

	/**
	 * Escapes each element's toString, wraps it in single quotes and joins the results with
	 * commas: a and o'b give 'a','o''b'. An empty collection gives an empty string.
	 */
	protected <T> String getCommaSeparatedList(Collection<T> values) {
		StringBuilder str = new StringBuilder();
		for ( T value : values )
		{
			if ( str.length() != 0 ) str.append(",");
			String name = escapeQuotes(value.toString());
			if ( name != null )
				str.append("'").append(name).append("'");
		}
		return str.toString();
	}

	protected void close() {
		closeConnection();
	}

	protected void handleLoadingDbObjectException(Exception e, String object) throws MIRException
	{
	}

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public String getDbType() {
        return dbType;
    }

	private void closeConnection()
	{
		// The client is null here when the constructor never built one.
		if (client != null) client.close();
	}

	protected MIRDate getDefaultDate() {
		// Creates a new date at the current time on each call.
		return new MIRDate(new Date());
	}

	protected MIRException prepareLoadDbObjectsException(String message, Exception ex) {
		return new MIRException(message, ex);
	}

    public MIRDataTypeConverter getTypeConverter() {
        // Built lazily on the first call. If construction throws MIRException, the field stays
        // null, null is returned, and the next call tries again.
        if (typeConverter == null) {
            try {
                MIRDataStoreVersion clientVersion = new MIRDataStoreVersion("MONGODB", 1, 0, 0);
                typeConverter = new MIRDataTypeConverter(clientVersion, "MIRGENERIC");
            } catch (MIRException e) {
            }
        }
        return typeConverter;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }
}
