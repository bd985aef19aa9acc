package MITI.bridges.Talend.Import.ComponentConverters.StoredProcedure;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.SybaseConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Sybase stored procedure component: calls the procedure through its Sybase connection. */
public class tSybaseSP extends GenericSP {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        return new SybaseConnection(converter);
    }
}
