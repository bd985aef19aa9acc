/*
 * Greenplum reading keeps all of GenericDatabaseReader's behaviour and overrides a single hook,
 * the choice of connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.GreenplumConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Greenplum input component: reads through its Greenplum connection. */
public class tGreenplumInput extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new GreenplumConnection from the converter given, with nothing
        // cached. The Greenplum output and SCD converters build the same class.
        return new GreenplumConnection(converter);
    }
}
