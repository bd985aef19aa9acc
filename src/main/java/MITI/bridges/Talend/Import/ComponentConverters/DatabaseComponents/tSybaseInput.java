/*
 * Sybase reading inherits GenericDatabaseReader as is, except the hook that supplies connection
 * properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.SybaseConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Sybase input component: reads through its Sybase connection. */
public class tSybaseInput extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call makes a new SybaseConnection from the given converter. The Sybase output and
        // SCD converters build this same class.
        return new SybaseConnection(converter);
    }
}
