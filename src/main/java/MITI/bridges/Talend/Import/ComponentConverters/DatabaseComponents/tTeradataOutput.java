/*
 * Teradata writing uses GenericDatabaseWriter unchanged apart from the overridden hook that picks
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.TeradataConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Teradata output component: writes through its Teradata connection. */
public class tTeradataOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a fresh object from the given converter. tTeradataInput returns the
        // same class, so both directions resolve the connection identically.
        return new TeradataConnection(converter);
    }
}
