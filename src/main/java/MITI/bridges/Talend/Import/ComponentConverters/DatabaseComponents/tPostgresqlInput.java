/*
 * PostgreSQL reading reuses GenericDatabaseReader and overrides just the hook that yields
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.PostgresqlConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the PostgreSQL input component: reads through its PostgreSQL connection. */
public class tPostgresqlInput extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call creates a fresh PostgresqlConnection from the converter argument. The
        // PostgreSQL output and SCD converters construct the same class.
        return new PostgresqlConnection(converter);
    }
}
