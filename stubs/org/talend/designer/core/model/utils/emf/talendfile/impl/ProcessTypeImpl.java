/*
 * Stand-in for the job model of the data integration studio (its .item files), which no registry
 * serves: only the members the Talend import bridge calls, read from the XMI by TalendFileLoader.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileLoader;
import org.w3c.dom.Element;

/** A job: its contexts, components and connections. */
public class ProcessTypeImpl {
    private final String defaultContext;
    private final EList<ContextTypeImpl> context;
    private final EList<NodeType> node;
    private final EList<ConnectionType> connection;

    public ProcessTypeImpl(Element e) {
        defaultContext = TalendFileLoader.attribute(e, "defaultContext");
        context = TalendFileLoader.children(e, "context", ContextTypeImpl::new);
        node = TalendFileLoader.children(e, "node", NodeType::new);
        connection = TalendFileLoader.children(e, "connection", ConnectionType::new);
    }

    /** The name of the job's default context. */
    public String getDefaultContext() {
        return defaultContext;
    }

    public EList<ContextTypeImpl> getContext() {
        return context;
    }

    public EList<NodeType> getNode() {
        return node;
    }

    public EList<ConnectionType> getConnection() {
        return connection;
    }
}
