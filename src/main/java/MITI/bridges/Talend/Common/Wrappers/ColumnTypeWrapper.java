package MITI.bridges.Talend.Common.Wrappers;

import org.talend.designer.core.model.utils.emf.talendfile.ColumnType;

/** A column of a schema. */
public class ColumnTypeWrapper {
	private final ColumnType column;

	ColumnTypeWrapper(ColumnType column) {
		this.column = column;
	}

	public String getName() {
		return column.getName();
	}

	/** The name of the column in the database, or null when not given. */
	public String getOriginalDbColumnName() {
		return column.getOriginalDbColumnName();
	}
}
