/*
 * Informix writing reuses GenericDatabaseWriter unchanged, except that the connection-properties
 * hook returns the Informix connection.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.InformixConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Informix output component: writes through its Informix connection. */
public class tInformixOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new object from the converter argument, so nothing is shared between
        // calls. tInformixInput and tInformixSCD use the same class.
        return new InformixConnection(converter);
    }
}
