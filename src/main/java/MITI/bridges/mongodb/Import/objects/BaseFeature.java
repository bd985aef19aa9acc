package MITI.bridges.mongodb.Import.objects;

/** A field of a document kind, at its position (from 0, in the order the fields were first seen). */
public abstract class BaseFeature extends DbObject
{
	private final DbDocument dbDocument;
	private final int position;
	private final Type type;

	protected BaseFeature(String name, DbDocument dbDocument, int position, Type type) {
		super(name);
		this.dbDocument = dbDocument;
		this.position = position;
		this.type = type;
	}

	public DbDocument getDbDocument() {
		return dbDocument;
	}

	public int getPosition() {
		return position;
	}

	public Type getType() {
		return type;
	}

	public String getComment() {
		return "";
	}

	public String getDefaultValue() {
		return "";
	}
}
