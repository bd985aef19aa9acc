package MITI.bridges.mongodb.Import.objects;

/** The BSON type of a field's values, by the name the database gives it (e.g. "string", "objectId"). */
public class Type
{
	private final String name;

	public Type(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public int getSize() {
		return 0;
	}

	public int getScale() {
		return 0;
	}
}
