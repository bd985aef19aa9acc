/*
 * Converts Access output components by giving GenericDatabaseWriter an Access connection as the
 * place their rows are written to.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.AccessConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Access output component: writes through its Access connection. */
public class tAccessOutput extends GenericDatabaseWriter {
    /**
     * Builds a new connection from the converter passed in, which holds the node, project
     * structure and context that convert has set.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        return new AccessConnection(converter);
    }
}
