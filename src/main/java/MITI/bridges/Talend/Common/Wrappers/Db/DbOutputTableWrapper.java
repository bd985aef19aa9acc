package MITI.bridges.Talend.Common.Wrappers.Db;

import org.talend.designer.dbmap.model.emf.dbmap.DBMapperTableEntry;
import org.talend.designer.dbmap.model.emf.dbmap.OutputTable;

/** An output of an ELT map. */
public class DbOutputTableWrapper {
	private final OutputTable table;

	DbOutputTableWrapper(OutputTable table) {
		this.table = table;
	}

	public String getName() {
		return table.getName();
	}

	/** The output column of this name, with its expression, or null. */
	public DBMapperTableEntry getColumn(String name) {
		for (DBMapperTableEntry e : table.getDBMapperTableEntries())
			if (e.getName().equals(name))
				return e;
		return null;
	}

	public OutputTable getOutputTable() {
		return table;
	}
}
