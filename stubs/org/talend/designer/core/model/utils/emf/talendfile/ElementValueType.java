/*
 * Stand-in for the job model of the data integration studio (its .item files), which no registry
 * serves: only the members the Talend import bridge calls, read from the XMI by TalendFileLoader.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.w3c.dom.Element;

/** One cell of a table parameter: the column it belongs to (elementRef) and its value. */
public class ElementValueType {
    private final String elementRef;
    private final String value;

    public ElementValueType(Element e) {
        elementRef = TalendFileLoader.attribute(e, "elementRef");
        value = TalendFileLoader.attribute(e, "value");
    }

    public String getElementRef() {
        return elementRef;
    }

    public String getValue() {
        return value;
    }
}
