/*
 * Supplies the DB2 specifics to AbstractConnectionProperties: the parameter names for host,
 * database, table schema, port and user, the system type "DB2/390" and a fixed name mask of 47.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class DB2Connection extends AbstractConnectionProperties {

    public DB2Connection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Server="HOST";
        map.Database="DBNAME";
        map.Schema="TABLESCHEMA";
        map.Port="PORT";
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "DB2/390";
    }

    @Override
    protected int getConnectionNameMask(){
        return 47;
    }

    @Override
    protected String getDefaultSchemaName(){
        // The default schema name is the user name returned by the base class.
        return getUserName();
    }


}
