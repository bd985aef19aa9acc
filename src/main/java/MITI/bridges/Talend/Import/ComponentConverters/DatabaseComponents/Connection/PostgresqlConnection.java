/*
 * Gives AbstractConnectionProperties the PostgreSQL parameter names HOST, DBNAME, SCHEMA_DB, PORT
 * and USER, with system type "POSTGRESQL" and name mask 47.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class PostgresqlConnection extends AbstractConnectionProperties {

    public PostgresqlConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Server="HOST";
        map.Database="DBNAME";
        map.Schema="SCHEMA_DB";
        map.Port="PORT";
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "POSTGRESQL";
    }

    @Override
    protected int getConnectionNameMask(){
        return 47;
    }

    @Override
    protected String getDefaultSchemaName(){
        // The default schema is the user name from getUserName.
        return getUserName();
    }


}
