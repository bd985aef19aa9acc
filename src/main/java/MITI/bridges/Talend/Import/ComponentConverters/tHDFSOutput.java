/*
 * Gives GenericFileWriter an HDFSStandartConnection, whose schema GenericFileWriter unwraps into
 * the written path, or "" when the schema is null.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.HDFSStandartConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the HDFS file output component. */
public class tHDFSOutput extends GenericFileWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call makes a new connection object from the given converter.
        return new HDFSStandartConnection(converter);
    }
}
