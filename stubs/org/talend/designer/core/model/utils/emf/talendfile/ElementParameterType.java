/*
 * Stand-in for the job model of the data integration studio (its .item files), which no registry
 * serves: only the members the Talend import bridge calls, read from the XMI by TalendFileLoader.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;

/** A component's parameter: its name, value and, for a table parameter, its cells. */
public class ElementParameterType {
    private final String name;
    private final String value;
    private final EList<ElementValueType> elementValue;

    public ElementParameterType(Element e) {
        name = TalendFileLoader.attribute(e, "name");
        value = TalendFileLoader.attribute(e, "value");
        elementValue = TalendFileLoader.children(e, "elementValue", ElementValueType::new);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public EList<ElementValueType> getElementValue() {
        return elementValue;
    }
}
