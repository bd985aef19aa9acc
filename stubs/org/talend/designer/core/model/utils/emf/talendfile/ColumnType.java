/*
 * Stand-in for the job model of the data integration studio (its .item files), which no registry
 * serves: only the members the Talend import bridge calls, read from the XMI by TalendFileLoader.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.w3c.dom.Element;

/** A column of a component's schema. */
public class ColumnType {
    private final Element e;

    public ColumnType(Element e) {
        this.e = e;
    }

    public String getName() {
        return TalendFileLoader.attribute(e, "name");
    }

    public String getOriginalDbColumnName() {
        return TalendFileLoader.attribute(e, "originalDbColumnName");
    }
}
