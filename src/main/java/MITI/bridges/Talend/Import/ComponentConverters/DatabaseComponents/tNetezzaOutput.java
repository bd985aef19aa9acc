/*
 * Netezza writing inherits GenericDatabaseWriter's behaviour and changes only the hook that
 * returns connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.NetezzaConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Netezza output component: writes through its Netezza connection. */
public class tNetezzaOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a fresh object from the converter argument. tNetezzaInput and
        // tNetezzaSCD return the same class, so the three resolve connections identically.
        return new NetezzaConnection(converter);
    }
}
