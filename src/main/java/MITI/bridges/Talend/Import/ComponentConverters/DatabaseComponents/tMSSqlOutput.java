/*
 * SQL Server writing inherits everything from GenericDatabaseWriter except the hook that chooses
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.MSSQLConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the SQL Server output component: writes through its SQL Server connection. */
public class tMSSqlOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a fresh object from the converter argument, with nothing kept between
        // calls. tMSSqlInput and tMSSqlSCD return the same connection class.
        return new MSSQLConnection(converter);
    }
}
