/*
 * Stand-in for the job model of the data integration studio (its .item files), which no registry
 * serves: only the members the Talend import bridge calls, read from the XMI by TalendFileLoader.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileLoader;
import org.w3c.dom.Element;

/** A named set of context values of a job (e.g. Default, Prod). */
public class ContextTypeImpl {
    private final String name;
    private final EList<ContextParameterTypeImpl> contextParameter;

    public ContextTypeImpl(Element e) {
        name = TalendFileLoader.attribute(e, "name");
        contextParameter = TalendFileLoader.children(e, "contextParameter", ContextParameterTypeImpl::new);
    }

    public String getName() {
        return name;
    }

    public EList<ContextParameterTypeImpl> getContextParameter() {
        return contextParameter;
    }
}
