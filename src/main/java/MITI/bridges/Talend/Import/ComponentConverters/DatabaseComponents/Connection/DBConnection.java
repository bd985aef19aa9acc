/*
 * Maps a generic ODBC database component onto AbstractConnectionProperties. Only the DBNAME and
 * USER parameters are read, so the server, port and schema slots of the returned map stay unset.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class DBConnection extends AbstractConnectionProperties {

    public DBConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Database="DBNAME";
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "ODBC";
    }

    @Override
    protected int getConnectionNameMask(){
        return 34;
    }

    @Override
    protected String getDefaultSchemaName(){
        // No schema parameter is mapped, so the default schema comes from the user name.
        return getUserName();
    }


}
