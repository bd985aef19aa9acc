/*
 * Sybase connection that reads the server name from SERVER rather than HOST, along with DBNAME,
 * DB_SCHEMA, PORT and USER. It reports system type "SYBASE AS ENTERPRISE" and name mask 47.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class SybaseConnection extends AbstractConnectionProperties {

    public SybaseConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Server="SERVER";
        map.Database="DBNAME";
        map.Schema="DB_SCHEMA";
        map.Port="PORT";
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "SYBASE AS ENTERPRISE";
    }

    @Override
    protected int getConnectionNameMask(){
        return 47;
    }

    @Override
    protected String getDefaultSchemaName(){
        // The default schema is the user name.
        return getUserName();
    }


}
