/*
 * Sends the SQL Server parameter names HOST, DBNAME, DB_SCHEMA, PORT and USER to
 * AbstractConnectionProperties, and reports system type "MICROSOFT SQL SERVER" with name mask 47.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class MSSQLConnection extends AbstractConnectionProperties {

    public MSSQLConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Server="HOST";
        map.Database="DBNAME";
        map.Schema="DB_SCHEMA";
        map.Port="PORT";
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "MICROSOFT SQL SERVER";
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
