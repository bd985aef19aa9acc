/*
 * Describes a Hive connection by naming the parameters its fields come from; one database
 * parameter fills both database and schema.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ProjectStructure;

/**
 * Hive connection: host, port and database, where the database is also the schema of the tables.
 */
public class tHiveConnection extends AbstractConnectionProperties {

    public tHiveConnection(NodeTypeWrapper componentNode, ProjectStructure pr, String context) {
        super(componentNode, pr, context);
    }

    public tHiveConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap() {
        PropertyMap map = new PropertyMap();
        map.Server = "HOST";
        map.Port = "PORT";
        map.Database = "DBNAME";
        // Same parameter as Database, so getSchema returns the database name, which
        // getDefaultSchemaName below also gives as the default schema.
        map.Schema = "DBNAME";
        map.User = "USER";
        return map;
    }

    @Override
    public String GetSystemType() {
        return "HIVE";
    }

    @Override
    protected int getConnectionNameMask() {
        // Server, port and database, joined as bit flags, are the fields the connection's name is
        // built from; user and schema are left out.
        return SERVER | PORT | DATABASE;
    }

    @Override
    protected String getDefaultSchemaName() {
        return getSchema();
    }
}
