package MITI.sf.client.axis.gen;

/** The agent's version. */
public class GetVersionResponse {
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

	public void setMinor(String minor) {
		this.minor = minor;
	}

	public void setMimbBuildDate(String mimbBuildDate) {
		this.mimbBuildDate = mimbBuildDate;
	}

	public void setMimbVersion(String mimbVersion) {
		this.mimbVersion = mimbVersion;
	}

	public void setPatch(String patch) {
		this.patch = patch;
	}
}
