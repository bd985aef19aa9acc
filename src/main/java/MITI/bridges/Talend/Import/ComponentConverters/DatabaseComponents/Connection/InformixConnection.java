/*
 * Gives AbstractConnectionProperties the Informix parameter names for host, database, port,
 * SCHEMA_DB schema and user, with system type "INFORMIX" and name mask 47.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class InformixConnection extends AbstractConnectionProperties {

    public InformixConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Server="HOST";
        map.Database="DBNAME";
        map.Port="PORT";
        map.Schema="SCHEMA_DB";
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "INFORMIX";
    }

    @Override
    protected int getConnectionNameMask(){
        return 47;
    }

    @Override
    protected String getDefaultSchemaName(){
        // The user name from the base class is returned as the default schema name.
        return getUserName();
    }


}
