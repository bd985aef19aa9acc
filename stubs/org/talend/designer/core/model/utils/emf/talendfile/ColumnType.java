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

    /** The job's type of the column, e.g. id_String. */
    public String getType() {
        return TalendFileLoader.attribute(e, "type");
    }

    /** The database type of the column, e.g. VARCHAR. */
    public String getSourceType() {
        return TalendFileLoader.attribute(e, "sourceType");
    }

    public int getLength() {
        return number("length");
    }

    public int getPrecision() {
        return number("precision");
    }

    private int number(String name) {
        try {
            return Integer.parseInt(e.getAttribute(name).trim());
        } catch (NumberFormatException x) {
            return -1;
        }
    }
}
