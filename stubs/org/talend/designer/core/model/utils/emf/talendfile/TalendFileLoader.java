/*
 * Stand-in for the job model of the data integration studio (its .item files), which no registry
 * serves: only the members the Talend import bridge calls, read from the XMI by TalendFileLoader.
 */
package org.talend.designer.core.model.utils.emf.talendfile;

import java.io.File;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ProcessTypeImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Reads a job's .item file (XMI) into the job model. */
public class TalendFileLoader {

    public static ProcessTypeImpl load(File itemFile) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return new ProcessTypeImpl(factory.newDocumentBuilder().parse(itemFile).getDocumentElement());
    }

    /** The element's child elements with the given local name, each made into a model object. */
    public static <T> EList<T> children(Element parent, String name, Function<Element, T> maker) {
        EList<T> list = new BasicEList<T>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && name.equals(n.getLocalName()))
                list.add(maker.apply((Element) n));
        return list;
    }

    /** The first child element with the given local name, or null. */
    public static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && name.equals(n.getLocalName()))
                return (Element) n;
        return null;
    }

    /** The attribute's value, or null when the element has no such attribute. */
    public static String attribute(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }
}
