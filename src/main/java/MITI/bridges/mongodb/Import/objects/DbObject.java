package MITI.bridges.mongodb.Import.objects;

import java.util.Collections;
import java.util.Map;

/**
 * An object read from the database (collection, document kind or field), with its name and the
 * user-defined properties that the model gets for it (the database reports none so far).
 */
public abstract class DbObject
{
	private final String name;

	protected DbObject(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Iterable<Map.Entry<String, String>> getUDPs() {
		return Collections.<String, String>emptyMap().entrySet();
	}
}
