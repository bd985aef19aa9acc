/*
 * Gives GenericFileWriter a FileConnection of the JSON kind, whose schema GenericFileWriter
 * unwraps into the written path, or "" when the schema is null.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.FileConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;

/** Converter of the JSON file output component. */
public class tFileOutputJSON extends GenericFileWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // FileJson is the same kind DirectoryProcessor gives the metadata/fileJson folder.
        return new FileConnection(converter, TalendFolderType.FileJson);
    }
}
