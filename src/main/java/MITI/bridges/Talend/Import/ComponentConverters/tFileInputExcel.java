/*
 * Gives GenericFileReader a FileConnection of the Excel kind, whose schema GenericFileReader
 * unwraps into the read path, or "" when the schema is null.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.FileConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;

/** Converter of the Excel file input component. */
public class tFileInputExcel extends GenericFileReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // FileExcel is the same kind DirectoryProcessor gives the metadata/fileExcel folder.
        return new FileConnection(converter, TalendFolderType.FileExcel);
    }
}
