package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.List;

import org.talend.designer.core.model.utils.emf.talendfile.ColumnType;
import org.talend.designer.core.model.utils.emf.talendfile.MetadataType;

/** The schema of one of a component's connectors: its columns. */
public class MetadataTypeWrapper {
	private final MetadataType metadata;
	private final List<ColumnTypeWrapper> columns = new ArrayList<ColumnTypeWrapper>();

	MetadataTypeWrapper(MetadataType metadata) {
		this.metadata = metadata;
		for (ColumnType column : metadata.getColumn())
			columns.add(new ColumnTypeWrapper(column));
	}

	public String getName() {
		return metadata.getName();
	}

	/** The label, or null when the schema has none. */
	public String getLabel() {
		return metadata.getLabel();
	}

	/** The connector of the schema, e.g. FLOW, REJECT, TABLE. */
	public String getConnector() {
		return metadata.getConnector();
	}

	public List<ColumnTypeWrapper> getColumns() {
		return columns;
	}
}
