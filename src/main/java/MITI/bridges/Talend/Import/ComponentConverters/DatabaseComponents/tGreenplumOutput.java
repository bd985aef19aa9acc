/*
 * Greenplum writing keeps GenericDatabaseWriter's behaviour and overrides only the hook that picks
 * the connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.GreenplumConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Greenplum output component: writes through its Greenplum connection. */
public class tGreenplumOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a fresh object from the passed converter. tGreenplumInput and
        // tGreenplumSCD return this same connection class, so all three resolve connections alike.
        return new GreenplumConnection(converter);
    }
}
