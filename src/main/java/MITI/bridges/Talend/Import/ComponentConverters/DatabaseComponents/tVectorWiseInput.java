/*
 * VectorWise reading keeps GenericDatabaseReader's logic and overrides only the hook returning
 * connection properties.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.VectorWiseConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the VectorWise input component: reads through its VectorWise connection. */
public class tVectorWiseInput extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // Each call builds a new VectorWiseConnection from the converter passed in, nothing
        // cached. tVectorWiseOutput constructs the same class for writes.
        return new VectorWiseConnection(converter);
    }
}
