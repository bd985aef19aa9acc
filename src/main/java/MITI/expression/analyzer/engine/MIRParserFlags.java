package MITI.expression.analyzer.engine;

/**
 * Use class MIRParserFlags to keep track of various flags used while parsing.
 */
public class MIRParserFlags
{
	public static int NONE = 0;
	public static int NEW_STATEMENT = 1;
	/**
	 * Holds the bitwise flags.
	 */
	private int flags;

	public int getParserFlags()
	{
		return flags;
	}

	/**
	 * Sets or clears only the NEW_STATEMENT bit and leaves any other bits as they are.
	 */
	public void flagNewStatement(boolean enable)
	{
		if (enable)
		{
			flags |= NEW_STATEMENT;
		} else
		{
			flags &= ~NEW_STATEMENT;
		}
	}

	public boolean isNewStatement()
	{
		return (flags & NEW_STATEMENT) == NEW_STATEMENT;
	}

	public void reset()
	{
		flags = 0;
	}
}
