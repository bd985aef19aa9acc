/*
 * Converts Access input components by giving GenericDatabaseReader an Access connection as the
 * place their rows are read from.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.AccessConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Access input component: reads through its Access connection. */
public class tAccessInput extends GenericDatabaseReader {
    /**
     * Builds a new connection from the converter passed in, which holds the node, project
     * structure and context that convert has set.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        return new AccessConnection(converter);
    }
}
