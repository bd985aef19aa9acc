/*
 * Describes a MySQL component with host, port, user and database parameters but no schema
 * parameter, so the default schema comes from the user name. It can be built from a component
 * converter, or directly from a node, a project structure and a path. It overrides the escape
 * symbol with a backtick.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ProjectStructure;

public class MySqlConnection extends AbstractConnectionProperties {

    /**
     * Lets a caller build the connection from a node without a component converter; all three
     * values go straight to the base constructor.
     */
    public MySqlConnection(NodeTypeWrapper componentNode, ProjectStructure pr, String path){
        super(componentNode, pr, path);
    }

    public MySqlConnection(AbstractComponentConverter componentConverter) {
        super(componentConverter);
    }

    @Override
    protected AbstractConnectionProperties.PropertyMap getPropertyMap(){
        PropertyMap map = new PropertyMap();
        map.Server="HOST";
        map.Port="PORT";
        map.User="USER";
        map.Database="DBNAME";
        return map;
    }

    @Override
    public String GetSystemType(){
        return "MYSQL";
    }

    @Override
    protected int getConnectionNameMask(){
        return 39;
    }

    @Override
    protected String getDefaultSchemaName(){
        return getUserName();
    }

    @Override
    public String getEscapeSymbol(){
        // Backtick, the character MySQL uses to quote identifiers.
        return "`";
    }
}
