/*
 * SQLite reading keeps GenericDatabaseReader's behaviour and overrides only the
 * connection-properties hook.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.SQLiteConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the SQLite input component: reads through its SQLite connection. */
public class tSQLiteInput extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new SQLiteConnection from the converter passed in. tSQLiteOutput
        // constructs the same class for writes.
        return new SQLiteConnection(converter);
    }
}
