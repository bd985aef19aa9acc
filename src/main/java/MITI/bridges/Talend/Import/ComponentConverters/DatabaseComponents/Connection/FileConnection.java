/*
 * Describes a file component as a FILE-type store. A constructor fixes which parameter holds the
 * path and sets the inherited default folder type. getPropertyMap then picks that parameter, or
 * FOLDER, as the schema. getStoreContentName cuts the path back to its folder, so files in the
 * same folder give the same store content name.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.DirectoryProcessor;

public class FileConnection extends AbstractConnectionProperties {

    /**
     * Both constructors overwrite this initial value.
     */
    private String filePropertyName = "FILENAME";

    /**
     * defaultFolderType is a base-class field, assigned here after the super constructor returns.
     */
    public FileConnection(AbstractComponentConverter componentConverter, DirectoryProcessor.TalendFolderType defaultFolderType, String filePropertyName) {
        super(componentConverter);
        this.defaultFolderType = defaultFolderType;
        this.filePropertyName = filePropertyName;
    }

    public FileConnection(AbstractComponentConverter componentConverter, DirectoryProcessor.TalendFolderType defaultFolderType) {
        this(componentConverter, defaultFolderType, "FILENAME");
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap() {
        PropertyMap map = new PropertyMap();
        // A component without the chosen file parameter is read as folder-based and names FOLDER
        // instead.
        if(_connectionNode.isParameterExists(filePropertyName)) {
            map.Schema = filePropertyName;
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
        storeName = storeName.replace("/", "\\");
        // For example, "C:/data/in.csv" becomes "C:\data\in.csv", the last backslash is at index
        // 7, and "C:\data" is returned. "\in.csv" (index 0) and "in.csv" (index -1) come back
        // unchanged.
        int index = storeName.lastIndexOf("\\");
        if(index > 0){
            storeName = storeName.substring(0, index);
        }
        return storeName;
    }
}
