/*
 * Describes a Hive table's file location as a FILE-type store for the shared logic in
 * AbstractConnectionProperties, which calls these overrides. The schema slot is filled from the
 * FILE_LOCATION parameter, and there is no default schema. The store content name is that location
 * with each forward slash turned into a backslash.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class CreateHiveTableFileConnection extends AbstractConnectionProperties {

    public CreateHiveTableFileConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Schema="FILE_LOCATION";
        return map;
    }

    @Override
    protected int getConnectionNameMask(){
        return 8;
    }

    @Override
    protected String getDefaultSchemaName(){
        return "";
    }

    @Override
    public String GetSystemType(){
        return "FILE";
    }

    @Override
    public byte GetStoreType(){
        return 2;
    }

    @Override
    protected String getStoreContentName(String storeName) {
       return storeName.replace("/", "\\");
    }

}
