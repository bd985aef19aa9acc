/*
 * Informix reading reuses GenericDatabaseReader unchanged apart from the connection-properties
 * hook overridden here.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.InformixConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Informix input component: reads through its Informix connection. */
public class tInformixInput extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call makes a new InformixConnection from the given converter, not from this
        // instance. The Informix output and SCD converters construct the same class.
        return new InformixConnection(converter);
    }
}
