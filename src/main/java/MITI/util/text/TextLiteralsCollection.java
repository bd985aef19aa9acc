package MITI.util.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The literals of one catalog, registered under the catalog's prefix when the catalog class loads.
 */
public class TextLiteralsCollection
{
	private static final Map<String, TextLiteralsCollection> collections = new HashMap<String, TextLiteralsCollection>();

	private final List<Object> literals = new ArrayList<Object>();

	/** Registers the literals under the prefix. */
	public TextLiteralsCollection(String prefix, Object... literals)
	{
		Collections.addAll(this.literals, literals);
		synchronized (collections)
		{
			collections.put(prefix, this);
		}
	}

	/** The collection registered under the prefix, or null. */
	public static TextLiteralsCollection getByPrefix(String prefix)
	{
		synchronized (collections)
		{
			return collections.get(prefix);
		}
	}

	public List<Object> getAllLiterals()
	{
		return literals;
	}
}
