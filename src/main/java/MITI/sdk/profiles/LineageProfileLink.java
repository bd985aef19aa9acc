/*
 * Holds a lineage link between two profiled objects together with operation expressions and their
 * descriptions, both for the link itself and for its parent, plus an optional profiled database
 * operation. The list constructor converts each list to an array once, and the getters hand back
 * those arrays. The three-argument constructor leaves all four arrays unset. The database
 * operation is attached after construction through its setter and stays null until then.
 */
package MITI.sdk.profiles;

import MITI.util.ArrayUtil;

import java.util.List;

/**
 * Profile link that includes the operations associated to the relation.
 *
 */
public class LineageProfileLink extends ProfileLink {

	private String[] parentOperations;

	private String[] parentOperationDescriptions;

	private String[] operations;

	private String[] operationDescriptions;

	private ProfiledObject databaseOperation;

	/**
	 *
	 * @param sourceNode
	 * @param destinationNode
	 * @param linkType
	 */
	public LineageProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, LINK_TYPE linkType) {
		super(sourceNode, destinationNode, linkType);
	}

	/**
	 *
	 * @param sourceNode
	 * @param destinationNode
	 */
	public LineageProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, List<String> linkNames,
							  List<String> linkDescriptions, List<String> parentLinkNames,
							  List<String> parentLinkDescriptions, LINK_TYPE linkType) {
		super(sourceNode, destinationNode, linkType);
		// The getter names differ from the field names: getLinkExpressions returns this array and
		// getLinkExpressionDescriptions the next one, and the parent pair maps the same way.
		operations = (String[]) ArrayUtil.toArray(linkNames, String.class);
		operationDescriptions = (String[]) ArrayUtil.toArray(linkDescriptions, String.class);
		parentOperations = (String[]) ArrayUtil.toArray(parentLinkNames, String.class);
		parentOperationDescriptions = (String[]) ArrayUtil.toArray(parentLinkDescriptions, String.class);
	}

	/**
	 * @return the linkNames
	 */
	public String[] getLinkExpressions() {
		// Returns the stored array itself rather than a copy, so a caller that changes an element
		// changes it in the link too.
		return operations;
	}

	/**
	 * @return the parentLinkDescriptions
	 */
	public String[] getParentLinkExpressionDescriptions() {
		return parentOperationDescriptions;
	}

	/**
	 * @return the parentLinkNames
	 */
	public String[] getParentLinkExpressions() {
		return parentOperations;
	}

	/**
	 * @return the linkDescriptions
	 */
	public String[] getLinkExpressionDescriptions() {
		return operationDescriptions;
	}
	
	/**
	 * Null unless setDatabaseOperation has been called on this link.
	 */
	public ProfiledObject getDatabaseOperation() {
		return this.databaseOperation;
	}
	
	public void setDatabaseOperation(ProfiledObject operation) {
		this.databaseOperation = operation;
	}

}
