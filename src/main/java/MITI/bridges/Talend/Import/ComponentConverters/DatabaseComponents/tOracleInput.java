/*
 * Oracle reading keeps GenericDatabaseReader's logic and overrides only the hook that picks
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.OracleConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Oracle input component: reads through its Oracle connection. */
public class tOracleInput extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new OracleConnection from the given converter. false is passed as the
        // second argument, exactly as in tOracleOutput and tOracleSCD.
        return new OracleConnection(converter, false);
    }
}
