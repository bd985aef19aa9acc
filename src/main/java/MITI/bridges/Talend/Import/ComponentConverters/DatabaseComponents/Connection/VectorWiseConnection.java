/*
 * VectorWise connection with DBNAME, PORT and USER parameters, system type "TALEND.VECTORWISE" and
 * name mask 7. No schema is mapped, so the default schema is the user name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class VectorWiseConnection extends AbstractConnectionProperties {

    public VectorWiseConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        // Components that have a SERVER parameter take the server from it; all others use HOST.
        if(_connectionNode.isParameterExists("SERVER")){
            map.Server="SERVER";
        }else{
            map.Server="HOST";
        }
        map.Database="DBNAME";
        map.Port="PORT";
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "TALEND.VECTORWISE";
    }

    @Override
    protected int getConnectionNameMask(){
        return 7;
    }

    @Override
    protected String getDefaultSchemaName(){
        return getUserName();
    }


}
