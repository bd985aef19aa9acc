/*
 * SQLite connection that maps only DBNAME, so the server, port, schema and user slots stay unset.
 * It reports system type "ORACLE" and name mask 2.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class SQLiteConnection extends AbstractConnectionProperties {

    public SQLiteConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Database="DBNAME";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "ORACLE";
    }

    @Override
    protected int getConnectionNameMask(){
        return 2;
    }

    @Override
    protected String getDefaultSchemaName(){
        // The default schema comes from getUserName in the base class.
        return getUserName();
    }


}
