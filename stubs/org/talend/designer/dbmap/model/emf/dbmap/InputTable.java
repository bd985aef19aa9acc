/*
 * Stand-in for the ELT map data of the data integration studio's job model, which no registry
 * serves: only the members the Talend import bridge calls, read from the node's nodeData.
 */
package org.talend.designer.dbmap.model.emf.dbmap;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileLoader;
import org.w3c.dom.Element;

/** An input of an ELT map: the connection it comes by (name), its alias, join and database table. */
public class InputTable {
    private final String name;
    private final String alias;
    private final String joinType;
    private final String tableName;
    private final EList<DBMapperTableEntry> entries;

    public InputTable(Element e) {
        name = TalendFileLoader.attribute(e, "name");
        alias = TalendFileLoader.attribute(e, "alias");
        joinType = TalendFileLoader.attribute(e, "joinType");
        tableName = TalendFileLoader.attribute(e, "tableName");
        entries = TalendFileLoader.children(e, "dBMapperTableEntries", DBMapperTableEntry::new);
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getJoinType() {
        return joinType;
    }

    public String getTableName() {
        return tableName;
    }

    public EList<DBMapperTableEntry> getDBMapperTableEntries() {
        return entries;
    }
}
