package MITI.util.text;

/**
 * The specification of one bridge in one direction, as the bridge catalog (MBLST) declares it:
 * its id, direction ("Import" or "Export"), display name, vendor, tool, tool category, whether it
 * reads or writes a multi-model directory, and the class that runs it (a
 * MITI.bridges.javabridgeinterface.BridgeInterface).
 */
public class BridgeSpecificationLiteral
{
	private final String id;
	private final String direction;
	private final String displayName;
	private final String vendorId;
	private final String vendorName;
	private final String toolName;
	private final String toolVersions;
	private final String toolCategory;
	private final boolean repositoryMultiModel;
	private final String className;

	public BridgeSpecificationLiteral(String id, String direction, String displayName, String vendorId, String vendorName,
			String toolName, String toolVersions, String toolCategory, boolean repositoryMultiModel, String className)
	{
		this.id = id;
		this.direction = direction;
		this.displayName = displayName;
		this.vendorId = vendorId;
		this.vendorName = vendorName;
		this.toolName = toolName;
		this.toolVersions = toolVersions;
		this.toolCategory = toolCategory;
		this.repositoryMultiModel = repositoryMultiModel;
		this.className = className;
	}

	public String getBridge_Id()
	{
		return id;
	}

	public String getBridge_Direction()
	{
		return direction;
	}

	public boolean isExport()
	{
		return "Export".equalsIgnoreCase(direction);
	}

	public String getBridge_DisplayName()
	{
		return displayName;
	}

	public boolean isBridge_IsEnabled()
	{
		return true;
	}

	public boolean isBridge_IsRepositoryMultiModel()
	{
		return repositoryMultiModel;
	}

	public String getBridge_ClassName()
	{
		return className;
	}

	public String getVendor_Id()
	{
		return vendorId;
	}

	public String getVendor_Name()
	{
		return vendorName;
	}

	public String getTool_Name()
	{
		return toolName;
	}

	public String getTool_Versions()
	{
		return toolVersions;
	}

	public String getMethodology_ToolCategory()
	{
		return toolCategory;
	}
}
