package MITI.sdk.validation;

/**
 * How much of a model is checked before it is saved or handed to a bridge: NONE checks nothing,
 * TREE checks the composition tree (every object but the root has one parent, names are unique
 * among siblings), FULL adds the links (multiplicity and target types).
 */
public class MIRValidationLevel
{
	public static final class Enum
	{
		private final String name;
		private final int value;

		private Enum(String name, int value)
		{
			this.name = name;
			this.value = value;
		}

		public String getName()
		{
			return name;
		}

		/** True when this level checks at least what the given level checks. */
		public boolean includes(Enum other)
		{
			return value >= other.value;
		}

		@Override
		public String toString()
		{
			return name;
		}
	}

	public static final Enum NONE = new Enum("NONE", 0);
	public static final Enum TREE = new Enum("TREE", 1);
	public static final Enum FULL = new Enum("FULL", 2);

	private static final Enum[] LEVELS = { NONE, TREE, FULL };

	public static Enum getDefaultLevel()
	{
		return FULL;
	}

	/** The level of that name (ignoring case), or null when there is none. */
	public static Enum getByName(String name)
	{
		for (Enum level : LEVELS)
			if (level.name.equalsIgnoreCase(name))
				return level;
		return null;
	}
}
