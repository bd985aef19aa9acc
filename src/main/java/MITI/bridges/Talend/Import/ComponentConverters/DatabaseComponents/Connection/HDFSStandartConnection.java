/*
 * Reads an HDFS component whose path is always named in FILENAME and reports it as a FILE-type
 * store with no default schema. getStoreContentName reduces that file path to the folder that
 * holds it.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class HDFSStandartConnection extends AbstractConnectionProperties {

    public HDFSStandartConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap() {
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
        storeName = storeName.replace("/", "\\");
        // "/data/in/part.csv" becomes "\data\in\part.csv", the last backslash is at index 8, and
        // "\data\in" is returned. A path whose only separator is at index 0, such as "\part.csv",
        // is kept as is.
        int index = storeName.lastIndexOf("\\");
        if(index > 0){
            storeName = storeName.substring(0, index);
        }
        return storeName;
    }
}
