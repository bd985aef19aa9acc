/*
 * Converts AS/400 output components by giving GenericDatabaseWriter an AS/400 connection as the
 * place their rows are written to.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.AS400Connection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the AS/400 output component: writes through its AS/400 connection. */
public class tAS400Output extends GenericDatabaseWriter {
    /**
     * Builds a new connection from the converter passed in, which holds the node, project
     * structure and context that convert has set.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        return new AS400Connection(converter);
    }
}
