/*
 * Stand-in for the ELT map data of the data integration studio's job model, which no registry
 * serves: only the members the Talend import bridge calls, read from the node's nodeData.
 */
package org.talend.designer.dbmap.model.emf.dbmap;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileLoader;
import org.w3c.dom.Element;

/** The tables of an ELT map: its inputs, in order, and its outputs. */
public class DBMapperData {
    private final EList<InputTable> inputTables;
    private final EList<OutputTable> outputTables;

    public DBMapperData(Element e) {
        inputTables = TalendFileLoader.children(e, "inputTables", InputTable::new);
        outputTables = TalendFileLoader.children(e, "outputTables", OutputTable::new);
    }

    public EList<InputTable> getInputTables() {
        return inputTables;
    }

    public EList<OutputTable> getOutputTables() {
        return outputTables;
    }
}
