/*
 * Holds five version strings, stored and returned as given with no parsing.
 */
package MITI.sf.client.axis.gen;

/** The agent's version. */
public class GetVersionResponse {
	/**
	 * A string here, while GetVersionRequest sends its major and minor as VersionNumber, so a
	 * caller comparing the two must convert one side.
	 */
	private String major;
	private String minor;
	private String mimbBuildDate;
	private String mimbVersion;
	private String patch;

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getMinor() {
		return minor;
	}

	public void setMinor(String minor) {
		this.minor = minor;
	}

	public String getMimbBuildDate() {
		return mimbBuildDate;
	}

	public void setMimbBuildDate(String mimbBuildDate) {
		this.mimbBuildDate = mimbBuildDate;
	}

	public String getMimbVersion() {
		return mimbVersion;
	}

	public void setMimbVersion(String mimbVersion) {
		this.mimbVersion = mimbVersion;
	}

	public String getPatch() {
		return patch;
	}

	public void setPatch(String patch) {
		this.patch = patch;
	}
}
