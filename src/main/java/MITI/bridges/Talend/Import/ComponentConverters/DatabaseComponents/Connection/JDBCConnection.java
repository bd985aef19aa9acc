/*
 * Maps a generic JDBC component onto the shared connection slots. The URL fills the server slot,
 * the driver jar fills the database slot and the driver class fills the schema slot. The system
 * type is "JDBC" and the name mask is 33.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class JDBCConnection extends AbstractConnectionProperties {

    public JDBCConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Server="URL";
        map.Database="DRIVER_JAR";
        map.Schema="DRIVER_CLASS";
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "JDBC";
    }

    @Override
    protected int getConnectionNameMask(){
        return 33;
    }

    @Override
    protected String getDefaultSchemaName(){
        // The default schema is the user name from the base class.
        return getUserName();
    }


}
