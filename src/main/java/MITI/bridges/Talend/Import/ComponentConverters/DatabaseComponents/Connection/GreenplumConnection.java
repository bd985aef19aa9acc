/*
 * Gives AbstractConnectionProperties the Greenplum parameter names for host, port, database,
 * SCHEMA_DB schema and user, the system type "TALEND.GREENPLUM" and name mask 47.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class GreenplumConnection extends AbstractConnectionProperties {

    public GreenplumConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Server="HOST";
        map.Port="PORT";
        map.Database="DBNAME";
        map.Schema="SCHEMA_DB";
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "TALEND.GREENPLUM";
    }

    @Override
    protected int getConnectionNameMask(){
        return 47;
    }

    @Override
    protected String getDefaultSchemaName(){
        // Unlike most database connections here, the default schema comes from getSchema rather
        // than from the user name.
        return getSchema();
    }


}
