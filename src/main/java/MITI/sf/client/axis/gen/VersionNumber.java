package MITI.sf.client.axis.gen;

/** A part of an interface version (major or minor) that the caller speaks. */
public class VersionNumber {
	private int value;

	public VersionNumber(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
