/*
 * Treats an S3 component as a FILE-type store. S3_BUCKET fills the schema slot and S3_USERNAME
 * fills the user slot, and getSchema supplies the default schema. The store content name is the
 * path, with slashes turned into backslashes, cut back at its last backslash.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class S3Connection extends AbstractConnectionProperties {

    public S3Connection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Schema = "S3_BUCKET";
        map.User = "S3_USERNAME";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "FILE";
    }

    @Override
    protected int getConnectionNameMask(){
        return 8;
    }

    @Override
    protected String getDefaultSchemaName(){
        return getSchema();
    }

    @Override
    public byte GetStoreType(){
        return 2;
    }

   @Override
   protected String getStoreContentName(String storeName) {
        storeName = storeName.replace("/", "\\");
        // "bucket/dir/f.csv" becomes "bucket\dir\f.csv", the last backslash is at index 10, and
        // "bucket\dir" is returned.
        int index = storeName.lastIndexOf("\\");
        if(index > 0){
            storeName = storeName.substring(0, index);
        }
       return storeName;
   }
}
