/*
 * Treats an HDFS component as a FILE-type store. Its path comes from FILENAME when the node has
 * that parameter and from FOLDER otherwise. getStoreContentName runs the same FILENAME check, so a
 * file path is cut back to its folder while a folder path is kept whole.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class HDFSConnection extends AbstractConnectionProperties {

    public HDFSConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap() {
        PropertyMap map = new PropertyMap();
        if (_connectionNode.isParameterExists("FILENAME")) {
            map.Schema = "FILENAME";
        } else {
            map.Schema = "FOLDER";
        }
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
       String path = storeName.replace("/", "\\");
       // Only a file path is trimmed: "/data/in/part.csv" becomes "\data\in". A FOLDER value of
       // "/data/in" comes back as "\data\in" with nothing removed.
       if (_connectionNode.isParameterExists("FILENAME")) {
           int sep = path.lastIndexOf('\\');
           if (sep > 0) {
               path = path.substring(0, sep);
           }
       }
       return path;
    }
}
