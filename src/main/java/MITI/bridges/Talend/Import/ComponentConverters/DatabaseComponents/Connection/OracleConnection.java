/*
 * Oracle connection for AbstractConnectionProperties with host, database, port and user
 * parameters, system type "ORACLE" and name mask 47. The schema parameter depends on the
 * component: TABLESCHEMA when the node has it, otherwise SCHEMA_DB. The default schema name comes
 * from getSchema.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class OracleConnection extends AbstractConnectionProperties {

    public OracleConnection(AbstractComponentConverter componentConverter, boolean forceCreation) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Server="HOST";
        map.Database="DBNAME";
        map.Port="PORT";
        // Components that expose TABLESCHEMA use it; every other component falls back to
        // SCHEMA_DB.
        if(_connectionNode.isParameterExists("TABLESCHEMA")){
            map.Schema="TABLESCHEMA";
        }else{
            map.Schema="SCHEMA_DB";
        }
        map.User="USER";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "ORACLE";
    }

    @Override
    protected int getConnectionNameMask(){
        return 47;
    }

    @Override
    protected String getDefaultSchemaName(){
        return getSchema();
    }
}
