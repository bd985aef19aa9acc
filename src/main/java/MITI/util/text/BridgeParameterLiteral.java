package MITI.util.text;

/**
 * One parameter of a bridge as its catalog declares it: the id that options, requests and the saved
 * history use, its type (a MITI.bridges.javabridgeinterface.Parameter.Type name), the text shown to
 * the user, its default and, for an enumerated parameter, the possible values.
 */
public class BridgeParameterLiteral
{
	private final String parameterId;
	private final String type;
	private final String displayName;
	private final String description;
	private final String defaultValue;
	private final String[] possibleValues;

	public BridgeParameterLiteral(String parameterId, String type, String displayName, String description,
			String defaultValue, String... possibleValues)
	{
		this.parameterId = parameterId;
		this.type = type;
		this.displayName = displayName;
		this.description = description;
		this.defaultValue = defaultValue;
		this.possibleValues = possibleValues;
	}

	public String getParameterId()
	{
		return parameterId;
	}

	public String getType()
	{
		return type;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getDescription()
	{
		return description;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public String[] getPossibleValues()
	{
		return possibleValues;
	}
}
