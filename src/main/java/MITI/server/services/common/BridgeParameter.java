/*
 * Holds one bridge parameter as an id and value pair, set through the constructor or the setters.
 */
package MITI.server.services.common;

/**
 * A MIMB bridge parameter: its id and its value.
 */
public class BridgeParameter
{
	private String id;
	private String value;

	public BridgeParameter()
	{
	}

	public BridgeParameter(String id, String value)
	{
		this.id = id;
		this.value = value;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		// A field that was never set prints as null, so the no-argument constructor gives
		// "null=null".
		return id + "=" + value;
	}
}
