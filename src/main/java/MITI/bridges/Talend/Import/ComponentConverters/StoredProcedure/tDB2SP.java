package MITI.bridges.Talend.Import.ComponentConverters.StoredProcedure;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.DB2Connection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;

/** Converter of the DB2 stored procedure component: calls the procedure through its DB2 connection. */
public class tDB2SP extends GenericSP {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        return new DB2Connection(converter);
    }
}
