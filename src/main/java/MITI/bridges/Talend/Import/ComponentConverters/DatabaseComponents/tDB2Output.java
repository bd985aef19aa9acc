/*
 * Converts DB2 output components by giving GenericDatabaseWriter a DB2 connection as the place
 * their rows are written to.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.DB2Connection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the DB2 output component: writes through its DB2 connection. */
public class tDB2Output extends GenericDatabaseWriter {
    /**
     * Builds a new connection from the converter passed in, which holds the node, project
     * structure and context that convert has set.
     */
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        return new DB2Connection(converter);
    }
}
