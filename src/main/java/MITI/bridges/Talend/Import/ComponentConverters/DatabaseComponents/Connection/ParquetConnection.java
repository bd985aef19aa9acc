/*
 * Reads a Parquet component's FILENAME as the schema of a FILE-type store, with no default schema.
 * getStoreContentName folds that file path to its parent folder to form the store content name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class ParquetConnection extends AbstractConnectionProperties {

    public ParquetConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Schema = "FILENAME";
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
        // "out/data.parquet" becomes "out\data.parquet", the last backslash is at index 3, and
        // "out" is returned. A bare "data.parquet" has no separator and comes back unchanged.
        storeName = storeName.replace("/", "\\");
        int index = storeName.lastIndexOf("\\");
        if(index > 0){
            storeName = storeName.substring(0, index);
        }
        return storeName;
    }

}
