package MITI.bridges.datatypelib;

/** A data store (e.g. "MONGODB") at a version: whose data types a MIRDataTypeConverter maps. */
public class MIRDataStoreVersion
{
	private final String storeType;
	private final int majorVersion;
	private final int minorVersion;
	private final int releaseVersion;

	public MIRDataStoreVersion(String storeType, int majorVersion, int minorVersion, int releaseVersion) {
		this.storeType = storeType;
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.releaseVersion = releaseVersion;
	}

	public String getStoreType() {
		return storeType;
	}

	@Override
	public String toString() {
		return storeType + " " + majorVersion + "." + minorVersion + "." + releaseVersion;
	}
}
