package MITI.expression.analyzer.decoration;

import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStatementNode;

import java.util.IdentityHashMap;

/**
 * The decors of one decoration run, one per expression node. A statement node gets its own
 * statement decor; every other node shares the statement decor of the nearest statement above it.
 */
public class MIRDecors {
	private final IdentityHashMap<MIRExpressionNode, MIRDecor> decors = new IdentityHashMap<MIRExpressionNode, MIRDecor>();

	/** The node's decor, or null when none is built yet. */
	public MIRDecor getDecor(MIRExpressionNode node) {
		return decors.get(node);
	}

	public boolean hasDecor(MIRExpressionNode node) {
		return decors.containsKey(node);
	}

	/**
	 * Builds the node's decor with the flags of its first visit. A node visited as a condition
	 * marks its statement as having a condition.
	 */
	public MIRDecor buildDecor(MIRExpressionNode node, boolean isData, boolean isCondition) {
		MIRStatementDecor statementDecor;
		if (node.getElementType() == 134) {
			statementDecor = new MIRStatementDecor(this, (MIRStatementNode) node);
		} else {
			MIRObject parent = node.getParent();
			while (parent != null && parent.getElementType() != 134)
				parent = parent.getParent();
			MIRStatementNode statement = (MIRStatementNode) parent;
			MIRDecor statementNodeDecor = statement == null ? null : getDecor(statement);
			if (statement != null && statementNodeDecor == null)
				statementNodeDecor = buildDecor(statement, isData, isCondition);
			statementDecor = statementNodeDecor == null ? null : statementNodeDecor.getStatementDecor();
			if (isCondition && statementDecor != null)
				statementDecor.hasCondition = true;
		}
		MIRDecor decor = new MIRDecor(statementDecor, isData, isCondition);
		decors.put(node, decor);
		return decor;
	}
}
