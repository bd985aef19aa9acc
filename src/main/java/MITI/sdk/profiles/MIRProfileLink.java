package MITI.sdk.profiles;

/**
 * A link a profile follows, identified by the class that declares it and its name.
 */
public class MIRProfileLink {

	/** Identifier of a meta link; its MPath is "Class/Link". */
	public static class LinkIdentifier {
		private final String className;
		private final String linkName;

		public LinkIdentifier(String className, String linkName) {
			this.className = className;
			this.linkName = linkName;
		}

		public String toMPath() {
			return className + "/" + linkName;
		}
	}

	private final LinkIdentifier linkIdentifier;

	public MIRProfileLink(LinkIdentifier linkIdentifier) {
		this.linkIdentifier = linkIdentifier;
	}

	public LinkIdentifier getLinkIdentifier() {
		return linkIdentifier;
	}
}
