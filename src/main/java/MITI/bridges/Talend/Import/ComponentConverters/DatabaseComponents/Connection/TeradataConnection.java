/*
 * Teradata connection that maps host, database and user but no port or schema parameter. It
 * reports "TERADATA" with name mask 35 and takes the default schema from the user name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class TeradataConnection extends AbstractConnectionProperties {

    public TeradataConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Server="HOST";
        map.Database="DBNAME";
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "TERADATA";
    }

    @Override
    protected int getConnectionNameMask(){
        return 35;
    }

    @Override
    protected String getDefaultSchemaName(){
        return getUserName();
    }


}
