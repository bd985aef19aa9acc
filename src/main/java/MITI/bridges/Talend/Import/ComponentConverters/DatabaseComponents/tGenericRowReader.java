package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.ConverterFactory;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/**
 * Converter of the database RowReader components, which read the result of their QUERY through
 * their family's connection.
 */
public class tGenericRowReader extends GenericDatabaseReader {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        return ConverterFactory.gettRowConnection(converter);
    }
}
