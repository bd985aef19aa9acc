package MITI.sdk.profiles;

/**
 * An attribute value of a profiled object.
 */
public class ProfiledAttribute {

	private final String name;
	private final String value;

	public ProfiledAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
