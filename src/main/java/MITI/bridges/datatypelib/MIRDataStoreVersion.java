package MITI.bridges.datatypelib;

/** A data store (e.g. "MONGODB") at a version: whose data types a MIRDataTypeConverter maps (the version is not read). */
public class MIRDataStoreVersion
{
	private final String storeType;

	public MIRDataStoreVersion(String storeType, int majorVersion, int minorVersion, int releaseVersion) {
		this.storeType = storeType;
	}

	public String getStoreType() {
		return storeType;
	}
}
