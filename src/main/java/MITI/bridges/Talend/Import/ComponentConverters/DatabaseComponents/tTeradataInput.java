/*
 * Teradata reading uses GenericDatabaseReader unchanged apart from the overridden hook that picks
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.TeradataConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Teradata input component: reads through its Teradata connection. */
public class tTeradataInput extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call creates a new TeradataConnection from the converter argument, not from this
        // instance. tTeradataOutput constructs the same class.
        return new TeradataConnection(converter);
    }
}
