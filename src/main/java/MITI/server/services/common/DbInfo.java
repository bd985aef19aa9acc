package MITI.server.services.common;

/**
 * Encapsulates database information
 */
public class DbInfo {
    
    /**
     * Plain holder: every field starts null or zero, so readers must treat a null string or a 0 as
     * "not set".
     */
    private String dbType = null;
    private String dbVersion = null;
    private String jdbcDriver = null;
    private String jdbcDriverVersion = null;
    /**
     * 0 is java.sql.Connection.TRANSACTION_NONE, so an unset level cannot be told apart from "no
     * transactions".
     */
    private int transactionIsolationLevel = 0;
    private String dbConnectString = null;
    private String dbUserName = null;
    /**
     * Zero until set; a caller cannot tell an unset time from a real value of 0.
     */
    private long lastMaintenanceTime = 0;
    private String mirDatabaseVersion = null;
    /**
     * Free text, not a number; callers must not parse it for arithmetic.
     */
    private String databaseSizeInfo = null;
    
    /**
     * Constructs an instance
     */
    public DbInfo() {}
    
    /**
     * @return the db type
     */
    public String getDbType() {
        return dbType;
    }
    
    /**
     * @param dbType the db type
     */
    public void setDbType(String dbType) {
        this.dbType = dbType;
    }
    
    /**
     * @return the db JDBC string
     */
    public String getDbConnectString() {
        return dbConnectString;
    }
    
    /**
     * @param dbConnectString the db JDBC string
     */
    public void setDbConnectString(String dbConnectString) {
        this.dbConnectString = dbConnectString;
    }
    
    /**
     * @return the db user name
     */
    public String getDbUserName() {
        return dbUserName;
    }
    
    /**
     * @param dbUserName the db user name
     */
    public void setDbUserName(String dbUserName) {
        this.dbUserName = dbUserName;
    }
    
    /**
     * @return the last maintenance time
     */
    public long getLastMaintenanceTime() {
        return lastMaintenanceTime;
    }
    
    /**
     * @param lastMaintenanceTime the last maintenance time
     */
    public void setLastMaintenanceTime( long lastMaintenanceTime ) {
        this.lastMaintenanceTime = lastMaintenanceTime;
    }
    
    /**
     * @return the DB version
     */
    public String getDbVersion() {
        return dbVersion;
    }
    
    /**
     * @param dbVersion the DB version
     */
    public void setDbVersion(String dbVersion) {
        this.dbVersion = dbVersion;
    }
    
    /**
     * @return the db JDBC driver
     */
    public String getJdbcDriver() {
        return jdbcDriver;
    }
    
    /**
     * @param jdbcDriver the db JDBC driver
     */
    public void setJdbcDriver(String jdbcDriver) {
        this.jdbcDriver = jdbcDriver;
    }
    
    /**
     * @return the db JDBC driver version
     */
    public String getJdbcDriverVersion() {
        return jdbcDriverVersion;
    }
    
    /**
     * @param jdbcDriverVersion the db JDBC driver version
     */
    public void setJdbcDriverVersion(String jdbcDriverVersion) {
        this.jdbcDriverVersion = jdbcDriverVersion;
    }
    
    /**
     * @return the JDBC trx isolation level
     */
    public int getTransactionIsolationLevel() {
        return transactionIsolationLevel;
    }
    
    /**
     * @param transactionIsolationLevel the JDBC trx isolation level
     */
    public void setTransactionIsolationLevel(int transactionIsolationLevel) {
        this.transactionIsolationLevel = transactionIsolationLevel;
    }
    
    /**
     * Sets the MIR database version
     * 
     * @param mirDatabaseVersion the MIR database version
     */
    public void setMirDatabaseVersion( String mirDatabaseVersion ) {
        this.mirDatabaseVersion = mirDatabaseVersion;
    }
    
    /**
     * @return the MIR database version
     */
    public String getMirDatabaseVersion() {
        return this.mirDatabaseVersion;
    }
    
    /**
     * Sets the MIR database size info.
     * 
     * @param databaseSizeInfo the MIR database size info
     */
    public void setDatabaseSizeInfo( String databaseSizeInfo ) {
        this.databaseSizeInfo = databaseSizeInfo;
    }
    
    /**
     * @return the MIR database size info
     */
    public String getDatabaseSizeInfo() {
        return this.databaseSizeInfo;
    }
}
