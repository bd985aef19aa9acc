/*
 * Lineage link of type SUMMARY_LINEAGE that carries link names and descriptions but no parent
 * expressions, plus free-form decoration and runtime path strings. Both strings start empty rather
 * than null and change only through their setters.
 */
package MITI.sdk.profiles;

import java.util.List;

/**
 *	Profile link used for generating summary lineage.
 */
public class SummaryLineageProfileLink extends LineageProfileLink {
	
	private String decorations = "";
	
	private String runtimePath = "";
	
	/**
	 * @param sourceNode
	 * @param destinationNode
	 * @param linkNames
	 * @param linkDescriptions
	 */
	public SummaryLineageProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, List<String> linkNames, List<String> linkDescriptions) {
		// Parent names and descriptions are passed as null, since summary links have no parent
		// expressions.
		super(sourceNode, destinationNode, linkNames, linkDescriptions, null, null, LINK_TYPE.SUMMARY_LINEAGE);
	}

	public String getDecorations() {
		return this.decorations;
	}
	
	public void setDecorations(String decorations) {
		this.decorations = decorations;
	}
	
	public String getRuntimePath() {
		return this.runtimePath;
	}

	public void setRuntimePath(String runtimePath) {
		this.runtimePath = runtimePath;
	}

	
}
