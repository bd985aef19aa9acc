/*
 * Stand-in for the ELT map data of the data integration studio's job model, which no registry
 * serves: only the members the Talend import bridge calls, read from the node's nodeData.
 */
package org.talend.designer.dbmap.model.emf.dbmap;

import org.w3c.dom.Element;

/** A filter entry of an ELT map output: a condition, or an ORDER BY or GROUP BY clause. */
public class FilterEntry {
    private final String expression;

    public FilterEntry(Element e) {
        expression = e.getAttribute("expression");
    }

    public String getExpression() {
        return expression;
    }
}
