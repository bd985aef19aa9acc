package MITI.bridges.Talend.Import.ComponentConverters.StoredProcedure;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.InformixConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the Informix stored procedure component: calls the procedure through its Informix connection. */
public class tInformixSP extends GenericSP {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        return new InformixConnection(converter);
    }
}
