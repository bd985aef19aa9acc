/*
 * Netezza reading inherits GenericDatabaseReader's behaviour and changes only the
 * connection-properties hook.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.NetezzaConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Netezza input component: reads through its Netezza connection. */
public class tNetezzaInput extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call makes a new NetezzaConnection from the converter passed in. The Netezza output
        // and SCD converters build the same class.
        return new NetezzaConnection(converter);
    }
}
