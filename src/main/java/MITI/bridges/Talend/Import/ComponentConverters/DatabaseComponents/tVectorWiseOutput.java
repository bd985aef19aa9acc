/*
 * VectorWise writing keeps GenericDatabaseWriter's logic and overrides only the hook returning
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.VectorWiseConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the VectorWise output component: writes through its VectorWise connection. */
public class tVectorWiseOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new object from the converter argument. tVectorWiseInput returns the
        // same class, so reads and writes share one connection model.
        return new VectorWiseConnection(converter);
    }
}
