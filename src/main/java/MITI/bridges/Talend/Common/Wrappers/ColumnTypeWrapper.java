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

	/** The job's type of the column, e.g. id_String. */
	public String getType() {
		return column.getType();
	}

	/** The database type of the column, e.g. VARCHAR, or null. */
	public String getSourceType() {
		return column.getSourceType();
	}

	/** The length, or -1 when not given. */
	public int getLength() {
		return column.getLength();
	}

	/** The precision (scale), or -1 when not given. */
	public int getPrecision() {
		return column.getPrecision();
	}
}
