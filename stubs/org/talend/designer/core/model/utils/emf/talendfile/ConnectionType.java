/*
 * Stand-in for the job model of the data integration studio (its .item files), which no registry
 * serves: only the members the Talend import bridge calls, read from the XMI by TalendFileLoader.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.w3c.dom.Element;

/** A link between two components of a job, by their unique names. */
public class ConnectionType {
    private final String connectorName;
    private final String label;
    private final String metaname;
    private final String source;
    private final String target;

    public ConnectionType(Element e) {
        connectorName = TalendFileLoader.attribute(e, "connectorName");
        label = TalendFileLoader.attribute(e, "label");
        metaname = TalendFileLoader.attribute(e, "metaname");
        source = TalendFileLoader.attribute(e, "source");
        target = TalendFileLoader.attribute(e, "target");
    }

    public String getConnectorName() {
        return connectorName;
    }

    public String getLabel() {
        return label;
    }

    public String getMetaname() {
        return metaname;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }
}
