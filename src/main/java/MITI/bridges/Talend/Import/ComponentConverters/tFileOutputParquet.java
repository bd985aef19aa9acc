/*
 * Gives GenericFileWriter a ParquetConnection, whose schema GenericFileWriter unwraps into the
 * written path, or "" when the schema is null.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.ParquetConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Parquet file output component. */
public class tFileOutputParquet extends GenericFileWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // No folder kind is passed here, unlike the FileConnection writers.
        return new ParquetConnection(converter);
    }
}
