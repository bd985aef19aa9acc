/*
 * Models a query expression node with three independent one-to-one links: to an element node, a
 * delimiter node and a statement node. Each link keeps a field here and a back-reference on the
 * other object. Each add/remove pair writes both ends, so they stay mirrored. The links do not
 * read each other, so any combination of them may be set. Static metadata lists the same three
 * links by their ids and is built once when the class loads.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Generated model class QueryNode (element type 339). */
@SuppressWarnings("unused")
public class MIRQueryNode extends MIRExpressionNode
{
	public MIRQueryNode() { }
	/**
	 * Copy constructor used by clone. This class's setFrom adds no copying of its own, so whatever
	 * is copied comes from the superclass.
	 */
	public MIRQueryNode(MIRQueryNode source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRQueryNode(this); }
	@Override
	public short getElementType() { return 339; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * Takes the exact type instead of overriding a broader signature. A null argument gives false
	 * before the superclass comparison, and none of the three links is compared.
	 */
	public boolean isSimilar(MIRQueryNode source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link ClassifierElementNode (1083) with ElementNode, reverse QueryNode (1082)
	protected transient MIRElementNode hasClassifierElementNode = null;
	/**
	 * Rejects, in order, a null child, this node itself, an element node already owned by another
	 * query node, and a second link from this side. Adding the same child again gives
	 * CANNOT_ADD_TWICE and a different one gives ALREADY_LINKED. Both ends are written only after
	 * every check passes.
	 */
	public void addClassifierElementNode(MIRElementNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryNode", "ClassifierElementNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryNode", "ClassifierElementNode"));
		if (child.hasQueryNode != null && !child.hasQueryNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementNode", "QueryNode"));
		if (hasClassifierElementNode != null) {
			if (hasClassifierElementNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryNode", "ClassifierElementNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode", "ClassifierElementNode"));
		}
		hasClassifierElementNode = child;
		child.hasQueryNode = this;
	}
	public MIRElementNode getClassifierElementNode() { return hasClassifierElementNode; }
	/**
	 * Clears the element node's back-reference before dropping this side, so neither end keeps
	 * pointing at the other. Returns false when no element node is linked.
	 */
	public boolean removeClassifierElementNode() {
		if (hasClassifierElementNode == null) return false;
		hasClassifierElementNode.hasQueryNode = null;
		hasClassifierElementNode = null;
		return true;
	}

	// Link FeatureDelimiterNode (2192) with DelimiterNode, reverse FeatureOfQueryNode (2193)
	protected transient MIRDelimiterNode hasFeatureDelimiterNode = null;
	/**
	 * Same check order and two-sided write as addClassifierElementNode, applied to the delimiter
	 * node's hasFeatureOfQueryNode back-reference.
	 */
	public void addFeatureDelimiterNode(MIRDelimiterNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryNode", "FeatureDelimiterNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryNode", "FeatureDelimiterNode"));
		if (child.hasFeatureOfQueryNode != null && !child.hasFeatureOfQueryNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DelimiterNode", "FeatureOfQueryNode"));
		if (hasFeatureDelimiterNode != null) {
			if (hasFeatureDelimiterNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryNode", "FeatureDelimiterNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode", "FeatureDelimiterNode"));
		}
		hasFeatureDelimiterNode = child;
		child.hasFeatureOfQueryNode = this;
	}
	public MIRDelimiterNode getFeatureDelimiterNode() { return hasFeatureDelimiterNode; }
	public boolean removeFeatureDelimiterNode() {
		if (hasFeatureDelimiterNode == null) return false;
		hasFeatureDelimiterNode.hasFeatureOfQueryNode = null;
		hasFeatureDelimiterNode = null;
		return true;
	}

	// Link QueryStatementNode (2194) with StatementNode, reverse QueryOfQueryNode (2195)
	protected transient MIRStatementNode hasQueryStatementNode = null;
	/**
	 * Same pattern for the statement node. To replace an existing statement node, call
	 * removeQueryStatementNode first, because a second add always throws.
	 */
	public void addQueryStatementNode(MIRStatementNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("QueryNode", "QueryStatementNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("QueryNode", "QueryStatementNode"));
		if (child.hasQueryOfQueryNode != null && !child.hasQueryOfQueryNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StatementNode", "QueryOfQueryNode"));
		if (hasQueryStatementNode != null) {
			if (hasQueryStatementNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("QueryNode", "QueryStatementNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode", "QueryStatementNode"));
		}
		hasQueryStatementNode = child;
		child.hasQueryOfQueryNode = this;
	}
	public MIRStatementNode getQueryStatementNode() { return hasQueryStatementNode; }
	public boolean removeQueryStatementNode() {
		if (hasQueryStatementNode == null) return false;
		hasQueryStatementNode.hasQueryOfQueryNode = null;
		hasQueryStatementNode = null;
		return true;
	}

	/**
	 * Built during class loading because the initializer calls staticGetMetaClass while the field
	 * is still null. Each link is registered with the id of its reverse, matching the pairs named
	 * in the field comments.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 339, "QueryNode", false);
			new MIRMetaLink(metaClass, (short) 1083, "ClassifierElementNode", true, (byte) 3, (short) 111, (short) 1082);
			new MIRMetaLink(metaClass, (short) 2192, "FeatureDelimiterNode", true, (byte) 3, (short) 107, (short) 2193);
			new MIRMetaLink(metaClass, (short) 2194, "QueryStatementNode", true, (byte) 3, (short) 134, (short) 2195);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
