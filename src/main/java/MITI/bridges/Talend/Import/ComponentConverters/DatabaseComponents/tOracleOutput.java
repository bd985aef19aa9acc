/*
 * Oracle writing keeps GenericDatabaseWriter's logic and overrides only the hook that picks
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.OracleConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Oracle output component: writes through its Oracle connection. */
public class tOracleOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new object from the passed converter. The second argument false
        // matches tOracleInput and tOracleSCD, so all three build the connection the same way.
        return new OracleConnection(converter, false);
    }
}
