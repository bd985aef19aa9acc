/*
 * SQL Server reading inherits everything from GenericDatabaseReader except the hook that chooses
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.MSSQLConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the SQL Server input component: reads through its SQL Server connection. */
public class tMSSqlInput extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call creates a new MSSQLConnection from the given converter. The SQL Server output
        // and SCD converters construct the same class.
        return new MSSQLConnection(converter);
    }
}
