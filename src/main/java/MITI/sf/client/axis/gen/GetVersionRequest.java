package MITI.sf.client.axis.gen;

/** Asks for the agent's version, giving the interface version the caller speaks. */
public class GetVersionRequest {
	private VersionNumber major;
	private VersionNumber minor;

	public VersionNumber getMajor() {
		return major;
	}

	public void setMajor(VersionNumber major) {
		this.major = major;
	}

	public VersionNumber getMinor() {
		return minor;
	}

	public void setMinor(VersionNumber minor) {
		this.minor = minor;
	}
}
