/*
 * Stand-in for the job model of the data integration studio (its .item files), which no registry
 * serves: only the members the Talend import bridge calls, read from the XMI by TalendFileLoader.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.dbmap.model.emf.dbmap.DBMapperData;
import org.w3c.dom.Element;

/** A component of a job: its name, parameters, schemas and, for an ELT map, its map data. */
public class NodeType {
    private final String componentName;
    private final EList<ElementParameterType> elementParameter;
    private final EList<MetadataType> metadata;
    private final Object nodeData;

    public NodeType(Element e) {
        componentName = TalendFileLoader.attribute(e, "componentName");
        elementParameter = TalendFileLoader.children(e, "elementParameter", ElementParameterType::new);
        metadata = TalendFileLoader.children(e, "metadata", MetadataType::new);
        Element data = TalendFileLoader.child(e, "nodeData");
        // Only the ELT map's data (xsi:type dbmap:DBMapperData) is read.
        nodeData = data != null && data.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type")
                .endsWith("DBMapperData") ? new DBMapperData(data) : null;
    }

    public String getComponentName() {
        return componentName;
    }

    public EList<ElementParameterType> getElementParameter() {
        return elementParameter;
    }

    public EList<MetadataType> getMetadata() {
        return metadata;
    }

    public Object getNodeData() {
        return nodeData;
    }
}
