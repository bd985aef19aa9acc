/*
 * Supplies the Access details to the shared connection logic: only DBNAME and USER are mapped, so
 * server, port, schema and table lookups give null, the name combines database and user, and the
 * user is the default schema.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class AccessConnection extends AbstractConnectionProperties {

	public AccessConnection(AbstractComponentConverter converter) {
		super(converter);		
	}

	@Override
	protected PropertyMap getPropertyMap() {
		PropertyMap map = new PropertyMap();
		map.Database = "DBNAME";
		map.User = "USER";
		
		return map;
	}

	@Override
	public String GetSystemType() {
		return "ACCESS";
	}

	@Override
	protected int getConnectionNameMask() {
		return DATABASE | USER;
	}

	@Override
	protected String getDefaultSchemaName() {
		return getUserName();
	}

}
