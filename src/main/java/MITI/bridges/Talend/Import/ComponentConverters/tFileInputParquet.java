/*
 * Gives GenericFileReader a ParquetConnection, whose schema GenericFileReader unwraps into the
 * read path, or "" when the schema is null.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.ParquetConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Parquet file input component. */
public class tFileInputParquet extends GenericFileReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // No folder kind is passed here, unlike the FileConnection readers.
        return new ParquetConnection(converter);
    }
}
