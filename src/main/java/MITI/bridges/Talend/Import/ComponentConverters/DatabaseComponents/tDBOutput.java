package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.DBConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the generic ODBC database output component: writes through its generic ODBC database connection. */
public class tDBOutput extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        return new DBConnection(converter);
    }
}
