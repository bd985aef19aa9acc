/*
 * JDBC writing keeps GenericDatabaseWriter's logic and overrides only the connection-properties
 * hook.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.JDBCConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the JDBC output component: writes through its JDBC connection. */
public class tJDBCOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new object from the converter passed in. tJDBCInput returns this same
        // class, so both JDBC directions see one connection model.
        return new JDBCConnection(converter);
    }
}
