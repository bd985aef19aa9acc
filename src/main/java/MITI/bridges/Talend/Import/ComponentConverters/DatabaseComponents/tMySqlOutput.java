/*
 * MySQL writing uses GenericDatabaseWriter as is and overrides only the hook that supplies
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.MySqlConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the MySQL output component: writes through its MySQL connection. */
public class tMySqlOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new object from the given converter, not cached. tMySqlInput and
        // tMysqlSCD construct the same connection class.
        return new MySqlConnection(converter);
    }
}
