/*
 * SQLite writing keeps GenericDatabaseWriter's behaviour and overrides only the
 * connection-properties hook.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.SQLiteConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the SQLite output component: writes through its SQLite connection. */
public class tSQLiteOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a fresh object from the converter argument. tSQLiteInput returns the
        // same class, so reads and writes share one connection model.
        return new SQLiteConnection(converter);
    }
}
