/*
 * Stand-in for the ELT map data of the data integration studio's job model, which no registry
 * serves: only the members the Talend import bridge calls, read from the node's nodeData.
 */
package org.talend.designer.dbmap.model.emf.dbmap;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileLoader;
import org.w3c.dom.Element;

/** An output of an ELT map: its columns with their expressions, and its filter entries. */
public class OutputTable {
    private final String name;
    private final EList<DBMapperTableEntry> entries;
    private final EList<FilterEntry> filterEntries;

    public OutputTable(Element e) {
        name = TalendFileLoader.attribute(e, "name");
        entries = TalendFileLoader.children(e, "dBMapperTableEntries", DBMapperTableEntry::new);
        filterEntries = TalendFileLoader.children(e, "filterEntries", FilterEntry::new);
    }

    public String getName() {
        return name;
    }

    public EList<DBMapperTableEntry> getDBMapperTableEntries() {
        return entries;
    }

    public EList<FilterEntry> getFilterEntries() {
        return filterEntries;
    }
}
