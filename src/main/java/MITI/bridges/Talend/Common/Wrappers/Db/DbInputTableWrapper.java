package MITI.bridges.Talend.Common.Wrappers.Db;

import org.talend.designer.dbmap.model.emf.dbmap.InputTable;

/** An input of an ELT map. */
public class DbInputTableWrapper {
	private final InputTable table;

	DbInputTableWrapper(InputTable table) {
		this.table = table;
	}

	/** The name of the connection the input comes by. */
	public String getName() {
		return table.getName();
	}

	/** The alias of the input in the map, or null when it has none. */
	public String getAlias() {
		String alias = table.getAlias();
		return alias == null || alias.isEmpty() ? null : alias;
	}

	/** The join with the inputs before it, e.g. INNER_JOIN, LEFT_OUTER_JOIN; NO_JOIN when not given. */
	public String getJoinType() {
		return table.getJoinType() == null ? "NO_JOIN" : table.getJoinType();
	}

	public InputTable getInputTable() {
		return table;
	}
}
