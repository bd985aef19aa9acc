package MITI.bridges.Talend.Common.Wrappers.Db;

import java.util.ArrayList;
import java.util.List;

import org.talend.designer.dbmap.model.emf.dbmap.DBMapperData;
import org.talend.designer.dbmap.model.emf.dbmap.InputTable;
import org.talend.designer.dbmap.model.emf.dbmap.OutputTable;

/** The tables of an ELT map: its inputs in their order (the first is the left side of the joins) and its outputs. */
public class DbMapDataWrapper {
	private final List<DbInputTableWrapper> inputs = new ArrayList<DbInputTableWrapper>();
	private final List<DbOutputTableWrapper> outputs = new ArrayList<DbOutputTableWrapper>();

	public DbMapDataWrapper(DBMapperData data) {
		for (InputTable t : data.getInputTables())
			inputs.add(new DbInputTableWrapper(t));
		for (OutputTable t : data.getOutputTables())
			outputs.add(new DbOutputTableWrapper(t));
	}

	public List<DbInputTableWrapper> getInputTables() {
		return inputs;
	}

	public List<DbOutputTableWrapper> getOutputTables() {
		return outputs;
	}

	/** The input of this name, or null. */
	public DbInputTableWrapper getInputTable(String name) {
		for (DbInputTableWrapper t : inputs)
			if (t.getName().equals(name))
				return t;
		return null;
	}

	/** The output of this name, or null. */
	public DbOutputTableWrapper getOutputTableByName(String name) {
		for (DbOutputTableWrapper t : outputs)
			if (t.getName().equals(name))
				return t;
		return null;
	}
}
