/*
 * Gives GenericFileReader an HDFSStandartConnection, whose schema GenericFileReader unwraps into
 * the read path, or "" when the schema is null.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.HDFSStandartConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the HDFS file input component. */
public class tHDFSInput extends GenericFileReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call makes a new connection object from the given converter.
        return new HDFSStandartConnection(converter);
    }
}
