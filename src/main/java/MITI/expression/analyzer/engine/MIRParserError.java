package MITI.expression.analyzer.engine;

/**
 * One parsing error: where it stands ("(first line,first column,last line,last column)"), what
 * went wrong, and the text of the last tokens read.
 */
public class MIRParserError
{
	private final String location;
	private final String message;
	private final String context;

	public MIRParserError(String location, String message, String context)
	{
		this.location = location;
		this.message = message;
		this.context = context;
	}

	public String getLocation()
	{
		return location;
	}

	public String getMessage()
	{
		return message;
	}

	public String getContext()
	{
		return context;
	}
}
