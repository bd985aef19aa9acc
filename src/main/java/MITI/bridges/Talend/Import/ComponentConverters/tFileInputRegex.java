/*
 * Gives GenericFileReader a FileConnection of the regex kind, whose schema GenericFileReader
 * unwraps into the read path, or "" when the schema is null.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.FileConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;

/** Converter of the regular expression file input component. */
public class tFileInputRegex extends GenericFileReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // FileRegex is the same kind DirectoryProcessor gives the metadata/fileRegex folder.
        return new FileConnection(converter, TalendFolderType.FileRegex);
    }
}
