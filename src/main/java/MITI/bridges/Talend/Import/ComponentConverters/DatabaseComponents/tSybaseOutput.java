/*
 * Sybase writing inherits GenericDatabaseWriter as is, except the hook that supplies connection
 * properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.SybaseConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Sybase output component: writes through its Sybase connection. */
public class tSybaseOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new object from the passed converter, with no caching. tSybaseInput
        // and tSybaseSCD construct the same connection class.
        return new SybaseConnection(converter);
    }
}
