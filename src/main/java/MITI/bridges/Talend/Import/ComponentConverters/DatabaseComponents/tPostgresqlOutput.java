/*
 * PostgreSQL writing reuses GenericDatabaseWriter and overrides just the hook that yields
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.PostgresqlConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the PostgreSQL output component: writes through its PostgreSQL connection. */
public class tPostgresqlOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new object from the given converter, with nothing cached.
        // tPostgresqlInput and tPostgresqlSCD return this same connection class.
        return new PostgresqlConnection(converter);
    }
}
