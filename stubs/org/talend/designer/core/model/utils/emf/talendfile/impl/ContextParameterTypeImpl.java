/*
 * Stand-in for the job model of the data integration studio (its .item files), which no registry
 * serves: only the members the Talend import bridge calls, read from the XMI by TalendFileLoader.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.talend.designer.core.model.utils.emf.talendfile.TalendFileLoader;
import org.w3c.dom.Element;

/** One context value: its name, type (e.g. id_String, id_Integer) and text as written. */
public class ContextParameterTypeImpl {
    private final String name;
    private final String type;
    private final String rawValue;
    private final String repositoryContextId;

    public ContextParameterTypeImpl(Element e) {
        name = TalendFileLoader.attribute(e, "name");
        type = e.getAttribute("type");
        rawValue = e.getAttribute("value");
        repositoryContextId = TalendFileLoader.attribute(e, "repositoryContextId");
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getRepositoryContextId() {
        return repositoryContextId;
    }
}
