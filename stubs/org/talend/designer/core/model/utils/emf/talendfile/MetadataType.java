/*
 * Stand-in for the job model of the data integration studio (its .item files), which no registry
 * serves: only the members the Talend import bridge calls, read from the XMI by TalendFileLoader.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;

/** The schema of one of a component's connectors. */
public class MetadataType {
    private final String name;
    private final String label;
    private final String connector;
    private final EList<ColumnType> column;

    public MetadataType(Element e) {
        name = TalendFileLoader.attribute(e, "name");
        label = TalendFileLoader.attribute(e, "label");
        connector = TalendFileLoader.attribute(e, "connector");
        column = TalendFileLoader.children(e, "column", ColumnType::new);
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getConnector() {
        return connector;
    }

    public EList<ColumnType> getColumn() {
        return column;
    }
}
