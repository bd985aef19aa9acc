/*
 * Supplies the AS/400 details to the shared connection logic: the HOST, DBNAME and USER parameter
 * keys, a connection name built from server, database and user, and the user value as the default
 * schema.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;

public class AS400Connection extends AbstractConnectionProperties {

	public AS400Connection(AbstractComponentConverter converter) {
		super(converter);		
	}

	@Override
	protected PropertyMap getPropertyMap() {
		PropertyMap map = new PropertyMap();
		map.Server = "HOST";
		map.Database = "DBNAME";
		map.User = "USER";
		
		return map;
	}

	@Override
	public String GetSystemType() {
		return "AS/400";
	}

	@Override
	protected int getConnectionNameMask() {
		return SERVER | DATABASE | USER;
	}

	@Override
	protected String getDefaultSchemaName() {
		return getUserName();
	}
}
