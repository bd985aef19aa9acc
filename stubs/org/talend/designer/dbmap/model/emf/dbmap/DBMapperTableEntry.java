/*
 * Stand-in for the ELT map data of the data integration studio's job model, which no registry
 * serves: only the members the Talend import bridge calls, read from the node's nodeData.
 */
package org.talend.designer.dbmap.model.emf.dbmap;

import org.talend.designer.core.model.utils.emf.talendfile.TalendFileLoader;
import org.w3c.dom.Element;

/** A column of an ELT map table: its expression and, on an input, its join flag and operator. */
public class DBMapperTableEntry {
    private final String name;
    private final String expression;
    private final String operator;
    private final boolean join;

    public DBMapperTableEntry(Element e) {
        name = TalendFileLoader.attribute(e, "name");
        expression = TalendFileLoader.attribute(e, "expression");
        operator = TalendFileLoader.attribute(e, "operator");
        join = "true".equals(e.getAttribute("join"));
    }

    public String getName() {
        return name;
    }

    public String getExpression() {
        return expression;
    }

    public String getOperator() {
        return operator;
    }

    public boolean isJoin() {
        return join;
    }
}
