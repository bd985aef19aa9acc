/*
 * Gives a writer converter two hooks: a connection found through a factory lookup instead of a
 * fixed database class, and query text taken from the node's QUERY parameter.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.ConverterFactory;
import MITI.bridges.Talend.Import.ComponentConverters.GenericDatabaseWriter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.Talend.Import.Processor.TalendHelper;

/**
 * Converter of the database Row components, which run their QUERY statement on the database of
 * their family's connection.
 */
public class tGenericRow extends GenericDatabaseWriter {
    @Override
    protected IConnectionProperties getConnectionProperties(AbstractComponentConverter converter) {
        // tGenericRowReader makes the same factory call, so both Row variants resolve their
        // connection the same way from the converter passed in.
        return ConverterFactory.gettRowConnection(converter);
    }

    @Override
    protected String GetQueryText() {
        NodeTypeWrapper node = GetNode();
        // A node without a QUERY parameter yields an empty string, never null, so callers need no
        // null check.
        if (!node.isParameterExists("QUERY"))
            return "";
        // The raw value is trimmed before replaceRN. unwrapValue and then replaceRNPlaceHolder run
        // on that result, in that order.
        String query = TalendHelper.replaceRN(node.getParameterValue("QUERY").trim());
        return TalendHelper.replaceRNPlaceHolder(unwrapValue(query));
    }
}
