/*
 * JDBC reading keeps GenericDatabaseReader's logic and overrides only the hook that selects the
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.JDBCConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the JDBC input component: reads through its JDBC connection. */
public class tJDBCInput extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new JDBCConnection from the supplied converter, with no caching.
        // tJDBCOutput constructs the same class, so reads and writes resolve alike.
        return new JDBCConnection(converter);
    }
}
