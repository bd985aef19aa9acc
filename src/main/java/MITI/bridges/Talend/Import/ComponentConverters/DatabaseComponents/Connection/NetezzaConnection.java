/*
 * Netezza connection with host, port, database and user parameter names, system type "NETEZZA" and
 * name mask 39. No schema parameter is mapped, so the default schema is the user name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class NetezzaConnection extends AbstractConnectionProperties {

    public NetezzaConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Server="HOST";
        map.Port="PORT";
        map.Database="DBNAME";
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "NETEZZA";
    }

    @Override
    protected int getConnectionNameMask(){
        return 39;
    }

    @Override
    protected String getDefaultSchemaName(){
        return getUserName();
    }


}
